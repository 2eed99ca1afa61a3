/*
 * Binds the ly_movimientos_tullave layout, a LinearLayout root holding a CustomButton, a
 * RecyclerView and a TextView, to typed final fields. inflate creates the views and hands them to
 * bind. bind finds the three children by id in a fixed order and throws, naming the first one that
 * is absent. Callers get the tree from getRoot and attach it themselves unless they ask inflate to
 * do it.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class LyMovimientosTullaveBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomButton btnContinuar;

    @NonNull
    public final RecyclerView rvResult;

    @NonNull
    public final TextView tvTarjeta;

    private LyMovimientosTullaveBinding(@NonNull LinearLayout rootView,
            @NonNull CustomButton btnContinuar, @NonNull RecyclerView rvResult,
            @NonNull TextView tvTarjeta) {
        this.rootView = rootView;
        this.btnContinuar = btnContinuar;
        this.rvResult = rvResult;
        this.tvTarjeta = tvTarjeta;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LyMovimientosTullaveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LyMovimientosTullaveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's layout params here, and attaching is left to the next
        // step. That step needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.ly_movimientos_tullave, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LyMovimientosTullaveBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.btn_continuar;
            CustomButton btnContinuar = ViewBindings.findChildViewById(rootView, id);
            if (btnContinuar == null) {
                break missingId;
            }

            // Checked only after btn_continuar was found. If both it and rv_result were missing,
            // the message would name btn_continuar alone.
            id = R.id.rv_result;
            RecyclerView rvResult = ViewBindings.findChildViewById(rootView, id);
            if (rvResult == null) {
                break missingId;
            }

            id = R.id.tv_tarjeta;
            TextView tvTarjeta = ViewBindings.findChildViewById(rootView, id);
            if (tvTarjeta == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other type throws
            // ClassCastException.
            return new LyMovimientosTullaveBinding((LinearLayout) rootView, btnContinuar, rvResult,
                    tvTarjeta);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
