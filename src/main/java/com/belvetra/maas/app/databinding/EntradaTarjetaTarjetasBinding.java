/*
 * Wraps the entrada_tarjeta_tarjetas layout and keeps direct references to its four named child
 * views, so callers do not have to look them up again. Both inflate overloads inflate the layout
 * and pass its root to bind. bind finds each child by id in a fixed order, then either builds the
 * binding or throws an exception naming the first id it could not find. The only state is these
 * final references, and they all point into the single view tree given to bind.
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

public final class EntradaTarjetaTarjetasBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView circularImageView;

    @NonNull
    public final ImageView entradaTarjetaBotonBorrar;

    @NonNull
    public final TextView entradaTarjetaFechaVencimiento;

    @NonNull
    public final TextView entradaTarjetaNumeroTarjeta;

    /**
     * Private, so the only way to get an instance is through bind, which ensures every field is
     * non-null and belongs to the same tree.
     */
    private EntradaTarjetaTarjetasBinding(@NonNull LinearLayout rootView,
                                          @NonNull ImageView circularImageView, @NonNull ImageView entradaTarjetaBotonBorrar,
                                          @NonNull TextView entradaTarjetaFechaVencimiento,
                                          @NonNull TextView entradaTarjetaNumeroTarjeta) {
        this.rootView = rootView;
        this.circularImageView = circularImageView;
        this.entradaTarjetaBotonBorrar = entradaTarjetaBotonBorrar;
        this.entradaTarjetaFechaVencimiento = entradaTarjetaFechaVencimiento;
        this.entradaTarjetaNumeroTarjeta = entradaTarjetaNumeroTarjeta;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EntradaTarjetaTarjetasBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a parent and stays detached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EntradaTarjetaTarjetasBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than parent, and that
        // root is what bind needs; parent still supplies the root's layout params. If
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.entrada_tarjeta_tarjetas, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EntradaTarjetaTarjetasBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the first missing view can be reported.
        int id;
        // The lookup order decides which id is reported. If entrada_tarjeta_boton_borrar and
        // entrada_tarjeta_numero_tarjeta are both absent, the block breaks at the second lookup
        // and the message names only boton_borrar.
        missingId: {
            id = R.id.circular_image_view;
            ImageView circularImageView = ViewBindings.findChildViewById(rootView, id);
            if (circularImageView == null) {
                break missingId;
            }

            id = R.id.entrada_tarjeta_boton_borrar;
            ImageView entradaTarjetaBotonBorrar = ViewBindings.findChildViewById(rootView, id);
            if (entradaTarjetaBotonBorrar == null) {
                break missingId;
            }

            id = R.id.entrada_tarjeta_fecha_vencimiento;
            TextView entradaTarjetaFechaVencimiento = ViewBindings.findChildViewById(rootView, id);
            if (entradaTarjetaFechaVencimiento == null) {
                break missingId;
            }

            id = R.id.entrada_tarjeta_numero_tarjeta;
            TextView entradaTarjetaNumeroTarjeta = ViewBindings.findChildViewById(rootView, id);
            if (entradaTarjetaNumeroTarjeta == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a LinearLayout, even if all
            // four children were found.
            return new EntradaTarjetaTarjetasBinding((LinearLayout) rootView, circularImageView,
                    entradaTarjetaBotonBorrar, entradaTarjetaFechaVencimiento,
                    entradaTarjetaNumeroTarjeta);
        }
        // This line is reached only through a break, so id holds the first missing resource id;
        // getResourceName turns it into the package:type/name form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
