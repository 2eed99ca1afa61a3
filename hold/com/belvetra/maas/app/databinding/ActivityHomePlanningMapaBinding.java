/*
 * Binds the views of the activity_home_planning_mapa layout into one object of final, typed
 * references. Either inflate overload builds the view tree and passes its root to bind. bind looks
 * up each required child by id in a fixed order, then either builds the binding or throws
 * NullPointerException naming the first id it could not find. Callers reach the root through
 * getRoot and the children through the public fields.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sytenix.mapping.view.MapView;
import com.belvetra.maas.app.R;

public final class ActivityHomePlanningMapaBinding implements ViewBinding {
    /**
     * Root of the bound tree; the same object is also exposed as main, because bind casts the root
     * for both.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final CardView btnCerrarMapa;

    @NonNull
    public final CardView btnMiUbicacion;

    @NonNull
    public final LinearLayout lyInicio;

    @NonNull
    public final RelativeLayout main;

    @NonNull
    public final MapView mapView;

    private ActivityHomePlanningMapaBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
            @NonNull CardView btnCerrarMapa, @NonNull CardView btnMiUbicacion, @NonNull LinearLayout lyInicio,
            @NonNull RelativeLayout main, @NonNull MapView mapView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnCerrarMapa = btnCerrarMapa;
        this.btnMiUbicacion = btnMiUbicacion;
        this.lyInicio = lyInicio;
        this.main = main;
        this.mapView = mapView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomePlanningMapaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomePlanningMapaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // parent, while passing parent still lets the root's layout attributes be resolved for it.
        // Attaching happens separately below and needs a non-null parent whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.activity_home_planning_mapa, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomePlanningMapaBinding bind(@NonNull View rootView) {
        // On a missing view the block is left with id holding that view's id.
        int id;
        missingId: {
            // Lookups run in this order and stop at the first miss: if btn_back is found but
            // btn_cerrar_mapa is not, the exception names btn_cerrar_mapa, and ly_inicio and
            // mapView are never searched.
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_cerrar_mapa;
            CardView btnCerrarMapa = ViewBindings.findChildViewById(rootView, id);
            if (btnCerrarMapa == null) {
                break missingId;
            }

            id = R.id.btn_mi_ubicacion;
            CardView btnMiUbicacion = ViewBindings.findChildViewById(rootView, id);
            if (btnMiUbicacion == null) {
                break missingId;
            }

            id = R.id.ly_inicio;
            LinearLayout lyInicio = ViewBindings.findChildViewById(rootView, id);
            if (lyInicio == null) {
                break missingId;
            }

            // main is the root itself, so it is cast rather than searched for; this cast throws
            // ClassCastException if the layout's root is not a RelativeLayout.
            RelativeLayout main = (RelativeLayout) rootView;

            id = R.id.mapView;
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            return new ActivityHomePlanningMapaBinding((RelativeLayout) rootView, btnBack, btnCerrarMapa,
                    btnMiUbicacion, lyInicio, main, mapView);
        }
        // id still holds the value set just before the failed lookup, so getResourceName gives the
        // package:id/name form, for example <package>:id/mapView when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
