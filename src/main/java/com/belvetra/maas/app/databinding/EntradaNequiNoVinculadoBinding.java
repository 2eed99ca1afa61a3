/*
 * Wraps R.layout.entrada_nequi_no_vinculado, the entry holding the link-Nequi label. inflate
 * produces the layout root and bind pairs it with that label, found by ID. If the label is absent,
 * bind throws a NullPointerException naming the missing resource.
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

/** Entry shown while no Nequi wallet is linked; it opens the Nequi form. Included by activity_payment_methods. */
public final class EntradaNequiNoVinculadoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvVincularNequi;

    private EntradaNequiNoVinculadoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvVincularNequi) {
        this.rootView = rootView;
        this.tvVincularNequi = tvVincularNequi;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EntradaNequiNoVinculadoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EntradaNequiNoVinculadoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false returns the layout root rather than the parent, while
        // the parent still shapes the layout params. When attachToParent is true, the root is
        // added to a parent that must not be null.
        View root = inflater.inflate(R.layout.entrada_nequi_no_vinculado, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EntradaNequiNoVinculadoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_vincular_nequi;
            TextView tvVincularNequi = ViewBindings.findChildViewById(rootView, id);
            if (tvVincularNequi == null) {
                break missingId;
            }

            // The root is cast only after the lookup, so a missing label is reported before a root
            // of the wrong type; a wrong root type throws ClassCastException here.
            return new EntradaNequiNoVinculadoBinding((LinearLayout) rootView, tvVincularNequi);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
