/*
 * Turns R.layout.entrada_add_cards into a holder of its root and two children. inflate builds the
 * views and passes the root to bind. bind finds the icon and the label by ID and keeps them as
 * final references. It checks the views in a fixed order and throws at the first one missing,
 * naming it by resource name. A root that is not a LinearLayout fails only at the cast, after both
 * lookups have passed.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;

/** Entry that opens the add-card screen. Included by activity_payment_methods. */
public final class EntradaAddCardsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAddCard;

    @NonNull
    public final TextView tvAgregarTarjeta;

    private EntradaAddCardsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAddCard, @NonNull TextView tvAgregarTarjeta) {
        this.rootView = rootView;
        this.ivAddCard = ivAddCard;
        this.tvAgregarTarjeta = tvAgregarTarjeta;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EntradaAddCardsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EntradaAddCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is passed only so the inflater can build matching layout params. With false, the
        // returned view is the layout's own root, which bind needs, and attaching is then done by
        // hand. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.entrada_add_cards, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EntradaAddCardsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivAddCard;
            ImageView ivAddCard = ViewBindings.findChildViewById(rootView, id);
            if (ivAddCard == null) {
                break missingId;
            }

            id = R.id.tv_agregar_tarjeta;
            TextView tvAgregarTarjeta = ViewBindings.findChildViewById(rootView, id);
            if (tvAgregarTarjeta == null) {
                break missingId;
            }

            return new EntradaAddCardsBinding((LinearLayout) rootView, ivAddCard, tvAgregarTarjeta);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
