/*
 * Binds the entry used both for a linked Nequi wallet and for one awaiting approval. It holds a
 * status label, the number, a delete icon and a block of timing details, which the payment screen
 * shows only while the wallet is pending. bind resolves the four children by ID in a fixed order
 * and stores them with the root LinearLayout, so callers reach them without further lookups.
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

/** Entry of a linked Nequi wallet or of one waiting for approval in Nequi. Included by activity_payment_methods. */
public final class EntradaNequiVinculadoOProcesoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvEstadoNequi;

    @NonNull
    public final TextView tvNumeroNequi;

    @NonNull
    public final ImageView nequiBotonBorrar;

    @NonNull
    public final LinearLayout layoutInformacionTiempoNequi;

    private EntradaNequiVinculadoOProcesoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEstadoNequi, @NonNull TextView tvNumeroNequi, @NonNull ImageView nequiBotonBorrar, @NonNull LinearLayout layoutInformacionTiempoNequi) {
        this.rootView = rootView;
        this.tvEstadoNequi = tvEstadoNequi;
        this.tvNumeroNequi = tvNumeroNequi;
        this.nequiBotonBorrar = nequiBotonBorrar;
        this.layoutInformacionTiempoNequi = layoutInformacionTiempoNequi;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EntradaNequiVinculadoOProcesoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EntradaNequiVinculadoOProcesoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the view itself, so bind always receives the layout's own
        // root. A true attachToParent adds it afterwards and then needs a non-null parent.
        View root = inflater.inflate(R.layout.entrada_nequi_vinculado_o_proceso, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EntradaNequiVinculadoOProcesoBinding bind(@NonNull View rootView) {
        int id;
        // Views are checked in declaration order. If several are missing, only the first is
        // reported, because break leaves the block at once with id still set to that view.
        missingId: {
            id = R.id.tv_estado_nequi;
            // The target type is inferred from the variable. A view with this ID of another class
            // therefore throws ClassCastException at this assignment rather than yielding null.
            TextView tvEstadoNequi = ViewBindings.findChildViewById(rootView, id);
            if (tvEstadoNequi == null) {
                break missingId;
            }

            id = R.id.tv_numero_nequi;
            TextView tvNumeroNequi = ViewBindings.findChildViewById(rootView, id);
            if (tvNumeroNequi == null) {
                break missingId;
            }

            id = R.id.nequi_boton_borrar;
            ImageView nequiBotonBorrar = ViewBindings.findChildViewById(rootView, id);
            if (nequiBotonBorrar == null) {
                break missingId;
            }

            id = R.id.layout_informacion_tiempo_Nequi;
            LinearLayout layoutInformacionTiempoNequi = ViewBindings.findChildViewById(rootView, id);
            if (layoutInformacionTiempoNequi == null) {
                break missingId;
            }

            return new EntradaNequiVinculadoOProcesoBinding((LinearLayout) rootView, tvEstadoNequi, tvNumeroNequi, nequiBotonBorrar, layoutInformacionTiempoNequi);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
