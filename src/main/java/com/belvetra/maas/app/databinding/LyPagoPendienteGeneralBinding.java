/*
 * Binds ly_pago_pendiente_general, a RelativeLayout root with two Button views, a LinearLayout and
 * two TextView views. It uses the same ids as LyPagoPendienteBinding but types both buttons as
 * plain Button. inflate builds the tree and calls bind. bind looks up each child in a fixed order,
 * then either builds the binding through the private constructor or throws, naming the first
 * missing id. The fields are final, so a binding reflects one view tree for its whole lifetime.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;

public final class LyPagoPendienteGeneralBinding implements ViewBinding {
    /**
     * getRoot returns this field typed as RelativeLayout, matching the cast done in bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnReintentarPago;

    @NonNull
    public final Button btnVincularAhora;

    @NonNull
    public final LinearLayout lyTxt;

    @NonNull
    public final TextView tvDescrip;

    @NonNull
    public final TextView tvTitulo;

    private LyPagoPendienteGeneralBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnReintentarPago, @NonNull Button btnVincularAhora,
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
    public static LyPagoPendienteGeneralBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching, so the caller must add
        // getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LyPagoPendienteGeneralBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching on its own. The branch below adds root when
        // asked, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.ly_pago_pendiente_general, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LyPagoPendienteGeneralBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.btn_reintentar_pago;
            // findChildViewById searches the views under rootView but not rootView itself. It
            // returns null rather than throwing when the id is absent, which is what lets each
            // step break out.
            Button btnReintentarPago = ViewBindings.findChildViewById(rootView, id);
            if (btnReintentarPago == null) {
                break missingId;
            }

            id = R.id.btn_vincular_ahora;
            Button btnVincularAhora = ViewBindings.findChildViewById(rootView, id);
            if (btnVincularAhora == null) {
                break missingId;
            }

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

            // Reached only with all five views non-null. The cast fails with ClassCastException if
            // the root is not a RelativeLayout.
            return new LyPagoPendienteGeneralBinding((RelativeLayout) rootView, btnReintentarPago,
                    btnVincularAhora, lyTxt, tvDescrip, tvTitulo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
