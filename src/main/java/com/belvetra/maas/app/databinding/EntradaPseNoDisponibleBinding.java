/*
 * Wraps R.layout.entrada_pse_no_disponible with its root LinearLayout and its one label. Both
 * inflate overloads funnel into bind, which finds that label by ID and builds the holder, or
 * throws naming the missing view.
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

/** Entry shown while PSE payments are switched off. Included by activity_payment_methods. */
public final class EntradaPseNoDisponibleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvPseNoDisponible;

    private EntradaPseNoDisponibleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPseNoDisponible) {
        this.rootView = rootView;
        this.tvPseNoDisponible = tvPseNoDisponible;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EntradaPseNoDisponibleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EntradaPseNoDisponibleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The single-argument overload passes null and false, so the view gets no parent layout
        // params and stays detached until the caller adds it.
        View root = inflater.inflate(R.layout.entrada_pse_no_disponible, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EntradaPseNoDisponibleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If the lookup returns null, id still holds this constant when the block exits, and
            // that is how the error message names the label's resource.
            id = R.id.tv_pse_no_disponible;
            TextView tvPseNoDisponible = ViewBindings.findChildViewById(rootView, id);
            if (tvPseNoDisponible == null) {
                break missingId;
            }

            return new EntradaPseNoDisponibleBinding((LinearLayout) rootView, tvPseNoDisponible);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
