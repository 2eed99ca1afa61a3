/*
 * Wraps the entrada_tarjeta_tarjetas_cuotas layout and keeps references to six child views: an
 * AutoCompleteTextView, an image, two text fields and two LinearLayout containers
 * (ly_cuotas_tarjeta and pendingRecharge). Both inflate overloads inflate the layout detached and
 * pass the root to bind. bind looks up each child by id and stops at the first one it cannot find,
 * throwing an exception that names it. A binding exists only when all six children are present
 * under a LinearLayout root.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;

public final class EntradaTarjetaTarjetasCuotasBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AutoCompleteTextView autoComplete;

    @NonNull
    public final ImageView circularImageView;

    @NonNull
    public final TextView entradaTarjetaFechaVencimiento;

    @NonNull
    public final TextView entradaTarjetaNumeroTarjeta;

    @NonNull
    public final LinearLayout lyCuotasTarjeta;

    @NonNull
    public final LinearLayout pendingRecharge;

    /**
     * Private, so every instance comes from bind with all six references already checked as
     * non-null.
     */
    private EntradaTarjetaTarjetasCuotasBinding(@NonNull LinearLayout rootView,
                                                @NonNull AutoCompleteTextView autoComplete, @NonNull ImageView circularImageView,
                                                @NonNull TextView entradaTarjetaFechaVencimiento,
                                                @NonNull TextView entradaTarjetaNumeroTarjeta, @NonNull LinearLayout lyCuotasTarjeta,
                                                @NonNull LinearLayout pendingRecharge) {
        this.rootView = rootView;
        this.autoComplete = autoComplete;
        this.circularImageView = circularImageView;
        this.entradaTarjetaFechaVencimiento = entradaTarjetaFechaVencimiento;
        this.entradaTarjetaNumeroTarjeta = entradaTarjetaNumeroTarjeta;
        this.lyCuotasTarjeta = lyCuotasTarjeta;
        this.pendingRecharge = pendingRecharge;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EntradaTarjetaTarjetasCuotasBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, which leaves the returned root unattached and without
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EntradaTarjetaTarjetasCuotasBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout root itself, which bind expects.
        // Attaching is then done by hand, so a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.entrada_tarjeta_tarjetas_cuotas, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EntradaTarjetaTarjetasCuotasBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the first missing view can be reported.
        int id;
        // Checks run from auto_complete down to pendingRecharge. If auto_complete is missing, none
        // of the other five lookups run, and the message names auto_complete even when others are
        // missing too.
        missingId: {
            id = R.id.auto_complete;
            AutoCompleteTextView autoComplete = ViewBindings.findChildViewById(rootView, id);
            if (autoComplete == null) {
                break missingId;
            }

            id = R.id.circular_image_view;
            ImageView circularImageView = ViewBindings.findChildViewById(rootView, id);
            if (circularImageView == null) {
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

            id = R.id.ly_cuotas_tarjeta;
            LinearLayout lyCuotasTarjeta = ViewBindings.findChildViewById(rootView, id);
            if (lyCuotasTarjeta == null) {
                break missingId;
            }

            // This id uses camelCase, unlike the snake_case ids above, so a rename in the layout
            // must keep R.id.pendingRecharge matching here.
            id = R.id.pendingRecharge;
            LinearLayout pendingRecharge = ViewBindings.findChildViewById(rootView, id);
            if (pendingRecharge == null) {
                break missingId;
            }

            // The root is cast to LinearLayout after all lookups succeed, so a layout whose root
            // is a different type fails here with ClassCastException instead of with the
            // missing-view message.
            return new EntradaTarjetaTarjetasCuotasBinding((LinearLayout) rootView, autoComplete,
                    circularImageView, entradaTarjetaFechaVencimiento, entradaTarjetaNumeroTarjeta,
                    lyCuotasTarjeta, pendingRecharge);
        }
        // id still holds the value set just before the failed lookup; getResourceName resolves it
        // to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
