/*
 * Turns the ly_paso_paso layout, a LinearLayout root with two ImageView views, two nested
 * LinearLayout groups and five TextView views, into a binding with one final field per view.
 * Callers either inflate through this class or pass an existing root to bind, and both paths end
 * in the same nine id lookups in a fixed order. bind builds the binding only when every lookup
 * returns a view. Otherwise it throws a NullPointerException naming the first id not found, so a
 * layout edit that drops or renames one of these ids fails at bind time rather than later as a
 * null field.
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

public final class LyPasoPasoBinding implements ViewBinding {
    /**
     * Private, with getRoot as the accessor that ViewBinding requires.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgEst;

    @NonNull
    public final ImageView imgInstruccion;

    @NonNull
    public final TextView instruccion;

    @NonNull
    public final LinearLayout lyInstrucciones;

    @NonNull
    public final LinearLayout lyRutas;

    @NonNull
    public final TextView nombreParada;

    @NonNull
    public final TextView tvDistancia;

    @NonNull
    public final TextView tvIni;

    @NonNull
    public final TextView tvNext;

    /**
     * The ten arguments come in the same order bind passes them. Keep that order when adding a
     * view: five share the TextView type, so a swap would still compile.
     */
    private LyPasoPasoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgEst,
            @NonNull ImageView imgInstruccion, @NonNull TextView instruccion,
            @NonNull LinearLayout lyInstrucciones, @NonNull LinearLayout lyRutas,
            @NonNull TextView nombreParada, @NonNull TextView tvDistancia, @NonNull TextView tvIni,
            @NonNull TextView tvNext) {
        this.rootView = rootView;
        this.imgEst = imgEst;
        this.imgInstruccion = imgInstruccion;
        this.instruccion = instruccion;
        this.lyInstrucciones = lyInstrucciones;
        this.lyRutas = lyRutas;
        this.nombreParada = nombreParada;
        this.tvDistancia = tvDistancia;
        this.tvIni = tvIni;
        this.tvNext = tvNext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LyPasoPasoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the returned root is detached and its XML layout params are not applied
        // to any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LyPasoPasoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, supplies layout params, and attaching waits for the check below.
        // That check calls addView on parent, so parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.ly_paso_paso, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LyPasoPasoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.img_est;
            ImageView imgEst = ViewBindings.findChildViewById(rootView, id);
            if (imgEst == null) {
                break missingId;
            }

            id = R.id.img_instruccion;
            ImageView imgInstruccion = ViewBindings.findChildViewById(rootView, id);
            if (imgInstruccion == null) {
                break missingId;
            }

            // A miss here means img_est and img_instruccion were found. The message names
            // instruccion even if later views are missing too.
            id = R.id.instruccion;
            TextView instruccion = ViewBindings.findChildViewById(rootView, id);
            if (instruccion == null) {
                break missingId;
            }

            id = R.id.ly_instrucciones;
            LinearLayout lyInstrucciones = ViewBindings.findChildViewById(rootView, id);
            if (lyInstrucciones == null) {
                break missingId;
            }

            id = R.id.ly_rutas;
            LinearLayout lyRutas = ViewBindings.findChildViewById(rootView, id);
            if (lyRutas == null) {
                break missingId;
            }

            id = R.id.nombre_parada;
            TextView nombreParada = ViewBindings.findChildViewById(rootView, id);
            if (nombreParada == null) {
                break missingId;
            }

            id = R.id.tv_distancia;
            TextView tvDistancia = ViewBindings.findChildViewById(rootView, id);
            if (tvDistancia == null) {
                break missingId;
            }

            id = R.id.tv_ini;
            TextView tvIni = ViewBindings.findChildViewById(rootView, id);
            if (tvIni == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout. A different root type throws
            // ClassCastException instead of the NullPointerException below.
            return new LyPasoPasoBinding((LinearLayout) rootView, imgEst, imgInstruccion,
                    instruccion, lyInstrucciones, lyRutas, nombreParada, tvDistancia, tvIni, tvNext);
        }
        // id is left at the value of the step that failed. For example, when only tv_ini and
        // tv_next are absent, id is R.id.tv_ini and the message names tv_ini.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
