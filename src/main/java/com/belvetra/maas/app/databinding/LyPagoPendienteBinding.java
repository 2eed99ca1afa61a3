/*
 * Gives typed access to the ly_pago_pendiente layout: a RelativeLayout root with two CustomButton
 * views, a LinearLayout and two TextView views. Both inflate overloads end in bind, and bind also
 * works on a root inflated elsewhere. bind checks the five children one after another and builds
 * the binding only when all of them exist. Otherwise it reports the first id that failed. Every
 * field is final and non-null after construction, so code holding a binding needs no null checks
 * on them.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class LyPagoPendienteBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CustomButton btnReintentarPago;

    @NonNull
    public final CustomButton btnVincularAhora;

    @NonNull
    public final LinearLayout lyTxt;

    @NonNull
    public final TextView tvDescrip;

    @NonNull
    public final TextView tvTitulo;

    /**
     * Takes views that bind has already checked and does no lookups of its own.
     */
    private LyPagoPendienteBinding(@NonNull RelativeLayout rootView,
            @NonNull CustomButton btnReintentarPago, @NonNull CustomButton btnVincularAhora,
            @NonNull LinearLayout lyTxt, @NonNull TextView tvDescrip, @NonNull TextView tvTitulo) {
        this.rootView = rootView;
        this.btnReintentarPago = btnReintentarPago;
        this.btnVincularAhora = btnVincularAhora;
        this.lyTxt = lyTxt;
        this.tvDescrip = tvDescrip;
        this.tvTitulo = tvTitulo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LyPagoPendienteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LyPagoPendienteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately below. If attachToParent is true and parent is null, the
        // addView call throws NullPointerException.
        View root = inflater.inflate(R.layout.ly_pago_pendiente, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LyPagoPendienteBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.btn_reintentar_pago;
            CustomButton btnReintentarPago = ViewBindings.findChildViewById(rootView, id);
            if (btnReintentarPago == null) {
                break missingId;
            }

            id = R.id.btn_vincular_ahora;
            CustomButton btnVincularAhora = ViewBindings.findChildViewById(rootView, id);
            if (btnVincularAhora == null) {
                break missingId;
            }

            // Lookups run from btn_reintentar_pago to tv_titulo. A miss here means both buttons
            // were found, and ly_txt is the id reported.
            id = R.id.ly_txt;
            LinearLayout lyTxt = ViewBindings.findChildViewById(rootView, id);
            if (lyTxt == null) {
                break missingId;
            }

            id = R.id.tv_descrip;
            TextView tvDescrip = ViewBindings.findChildViewById(rootView, id);
            if (tvDescrip == null) {
                break missingId;
            }

            id = R.id.tv_titulo;
            TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
            if (tvTitulo == null) {
                break missingId;
            }

            return new LyPagoPendienteBinding((RelativeLayout) rootView, btnReintentarPago,
                    btnVincularAhora, lyTxt, tvDescrip, tvTitulo);
        }
        // getResourceName turns the int id back into its resource name, so the exception text
        // shows a readable name rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
