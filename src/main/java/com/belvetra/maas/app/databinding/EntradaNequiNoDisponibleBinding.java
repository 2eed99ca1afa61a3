/*
 * Wraps R.layout.entrada_nequi_no_disponible, whose only required child is the label carrying the
 * Nequi number. inflate builds the layout unattached, and bind finds the label by ID and stores it
 * with the root LinearLayout.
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

/** Entry shown when the Nequi service does not answer. Included by activity_payment_methods. */
public final class EntradaNequiNoDisponibleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvNumeroNequiNoDisponible;

    private EntradaNequiNoDisponibleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNumeroNequiNoDisponible) {
        this.rootView = rootView;
        this.tvNumeroNequiNoDisponible = tvNumeroNequiNoDisponible;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EntradaNequiNoDisponibleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EntradaNequiNoDisponibleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.entrada_nequi_no_disponible, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EntradaNequiNoDisponibleBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: break skips the return and leaves id holding the ID that was not found.
        // The code after the block then names it with getResourceName, which gives a
        // package:type/entry string.
        missingId: {
            id = R.id.tv_numero_nequi_no_disponible;
            // findChildViewById searches only the root's descendants and returns null if the root
            // is not a ViewGroup. A view with this ID that is not a TextView throws
            // ClassCastException at this assignment instead.
            TextView tvNumeroNequiNoDisponible = ViewBindings.findChildViewById(rootView, id);
            if (tvNumeroNequiNoDisponible == null) {
                break missingId;
            }

            return new EntradaNequiNoDisponibleBinding((LinearLayout) rootView, tvNumeroNequiNoDisponible);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
