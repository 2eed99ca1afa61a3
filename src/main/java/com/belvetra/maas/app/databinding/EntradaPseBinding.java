/*
 * Wraps R.layout.entrada_pse, holding its root LinearLayout and the PSE label. inflate creates the
 * views and bind resolves the label by ID. If the label is absent, bind fails with a
 * NullPointerException carrying the resource name.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;

/** Entry of the PSE bank transfer, available for recharges. Included by activity_payment_methods. */
public final class EntradaPseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvPse;

    private EntradaPseBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPse) {
        this.rootView = rootView;
        this.tvPse = tvPse;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EntradaPseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EntradaPseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is applied after inflation with addView, so the returned root is the
        // layout's own. Passing true with a null parent throws.
        View root = inflater.inflate(R.layout.entrada_pse, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EntradaPseBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_pse;
            TextView tvPse = ViewBindings.findChildViewById(rootView, id);
            if (tvPse == null) {
                break missingId;
            }

            // This (LinearLayout) cast is the only check on the root's type and throws
            // ClassCastException for any other root class.
            return new EntradaPseBinding((LinearLayout) rootView, tvPse);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
