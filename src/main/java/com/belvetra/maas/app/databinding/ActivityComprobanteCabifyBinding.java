/*
 * Gives typed access to the views of the activity_comprobante_cabify layout. inflate creates the
 * tree and passes its root to bind. bind fetches twenty children by id, in alphabetical order of
 * their field names, and hands them with the root to the private constructor. The root
 * RelativeLayout is kept twice, as rootView for getRoot and as the public field main. Any child
 * that cannot be found stops bind with a NullPointerException naming it, so callers never receive
 * a partly filled binding.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class ActivityComprobanteCabifyBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final ImageView btnBack;

   @NonNull
   public final CustomButton btnClose;

   @NonNull
   public final ImageView imageInicio;

   @NonNull
   public final ImageView imgMedioPago;

   @NonNull
   public final LinearLayout lyFinViaje;

   @NonNull
   public final LinearLayout lyInicioViaje;

   @NonNull
   public final LinearLayout lyTarifaCancelacion;

   @NonNull
   public final LinearLayout lyTarifaViaje;

   @NonNull
   public final LinearLayout lyTranx;

   /**
    * Not found by a lookup: this is the inflated root itself, so changes made through main apply
    * to the whole layout.
    */
   @NonNull
   public final RelativeLayout main;

   @NonNull
   public final TextView tvConductor;

   @NonNull
   public final TextView tvCuentaPago;

   @NonNull
   public final TextView tvFecha;

   @NonNull
   public final TextView tvFinViaje;

   @NonNull
   public final TextView tvInicioViaje;

   @NonNull
   public final TextView tvTarifaCancelacion;

   @NonNull
   public final TextView tvTarifaViaje;

   @NonNull
   public final TextView tvTitulo;

   @NonNull
   public final TextView tvTotalPagarPagado;

   @NonNull
   public final TextView tvTranx;

   @NonNull
   public final TextView tvValor;

   /**
    * Private, so instances come only from bind. bind has already rejected a null for every child
    * argument before it calls this.
    */
   private ActivityComprobanteCabifyBinding(@NonNull RelativeLayout rootView,
       @NonNull ImageView btnBack, @NonNull CustomButton btnClose, @NonNull ImageView imageInicio,
       @NonNull ImageView imgMedioPago, @NonNull LinearLayout lyFinViaje,
       @NonNull LinearLayout lyInicioViaje, @NonNull LinearLayout lyTarifaCancelacion,
       @NonNull LinearLayout lyTarifaViaje, @NonNull LinearLayout lyTranx,
       @NonNull RelativeLayout main, @NonNull TextView tvConductor, @NonNull TextView tvCuentaPago,
       @NonNull TextView tvFecha, @NonNull TextView tvFinViaje, @NonNull TextView tvInicioViaje,
       @NonNull TextView tvTarifaCancelacion, @NonNull TextView tvTarifaViaje,
       @NonNull TextView tvTitulo, @NonNull TextView tvTotalPagarPagado, @NonNull TextView tvTranx,
       @NonNull TextView tvValor) {
     this.rootView = rootView;
     this.btnBack = btnBack;
     this.btnClose = btnClose;
     this.imageInicio = imageInicio;
     this.imgMedioPago = imgMedioPago;
     this.lyFinViaje = lyFinViaje;
     this.lyInicioViaje = lyInicioViaje;
     this.lyTarifaCancelacion = lyTarifaCancelacion;
     this.lyTarifaViaje = lyTarifaViaje;
     this.lyTranx = lyTranx;
     this.main = main;
     this.tvConductor = tvConductor;
     this.tvCuentaPago = tvCuentaPago;
     this.tvFecha = tvFecha;
     this.tvFinViaje = tvFinViaje;
     this.tvInicioViaje = tvInicioViaje;
     this.tvTarifaCancelacion = tvTarifaCancelacion;
     this.tvTarifaViaje = tvTarifaViaje;
     this.tvTitulo = tvTitulo;
     this.tvTotalPagarPagado = tvTotalPagarPagado;
     this.tvTranx = tvTranx;
     this.tvValor = tvValor;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ActivityComprobanteCabifyBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityComprobanteCabifyBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // attachToParent is not forwarded to the inflater, so the call returns the layout root rather
     // than the parent, and bind can cast it. The view is added afterwards, which requires a
     // non-null parent when attachToParent is true.
     View root = inflater.inflate(R.layout.activity_comprobante_cabify, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ActivityComprobanteCabifyBinding bind(@NonNull View rootView) {
     int id;
     // id is overwritten before each lookup, so when a break leaves this block it names the
     // failing view. If several views are absent, only the first in this alphabetical order is
     // reported.
     missingId: {
       id = R.id.btn_back;
       // findChildViewById returns null when no child of the root carries the id. Each null check
       // relies on that to reach the break.
       ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
       if (btnBack == null) {
         break missingId;
       }

       id = R.id.btn_close;
       CustomButton btnClose = ViewBindings.findChildViewById(rootView, id);
       if (btnClose == null) {
         break missingId;
       }

       id = R.id.image_inicio;
       ImageView imageInicio = ViewBindings.findChildViewById(rootView, id);
       if (imageInicio == null) {
         break missingId;
       }

       id = R.id.img_medio_pago;
       ImageView imgMedioPago = ViewBindings.findChildViewById(rootView, id);
       if (imgMedioPago == null) {
         break missingId;
       }

       id = R.id.ly_fin_viaje;
       LinearLayout lyFinViaje = ViewBindings.findChildViewById(rootView, id);
       if (lyFinViaje == null) {
         break missingId;
       }

       id = R.id.ly_inicio_viaje;
       LinearLayout lyInicioViaje = ViewBindings.findChildViewById(rootView, id);
       if (lyInicioViaje == null) {
         break missingId;
       }

       id = R.id.ly_tarifa_cancelacion;
       LinearLayout lyTarifaCancelacion = ViewBindings.findChildViewById(rootView, id);
       if (lyTarifaCancelacion == null) {
         break missingId;
       }

       id = R.id.ly_tarifa_viaje;
       LinearLayout lyTarifaViaje = ViewBindings.findChildViewById(rootView, id);
       if (lyTarifaViaje == null) {
         break missingId;
       }

       id = R.id.ly_tranx;
       LinearLayout lyTranx = ViewBindings.findChildViewById(rootView, id);
       if (lyTranx == null) {
         break missingId;
       }

       // The cast stands between the lyTranx and tvConductor lookups to match the constructor's
       // argument order. It does not touch id, so a later failure still reports the right view. A
       // root that is not a RelativeLayout throws ClassCastException here, not the missing-view
       // exception.
       RelativeLayout main = (RelativeLayout) rootView;

       id = R.id.tv_conductor;
       TextView tvConductor = ViewBindings.findChildViewById(rootView, id);
       if (tvConductor == null) {
         break missingId;
       }

       id = R.id.tv_cuenta_pago;
       TextView tvCuentaPago = ViewBindings.findChildViewById(rootView, id);
       if (tvCuentaPago == null) {
         break missingId;
       }

       id = R.id.tv_fecha;
       TextView tvFecha = ViewBindings.findChildViewById(rootView, id);
       if (tvFecha == null) {
         break missingId;
       }

       id = R.id.tv_fin_viaje;
       TextView tvFinViaje = ViewBindings.findChildViewById(rootView, id);
       if (tvFinViaje == null) {
         break missingId;
       }

       id = R.id.tv_inicio_viaje;
       TextView tvInicioViaje = ViewBindings.findChildViewById(rootView, id);
       if (tvInicioViaje == null) {
         break missingId;
       }

       id = R.id.tv_tarifa_cancelacion;
       TextView tvTarifaCancelacion = ViewBindings.findChildViewById(rootView, id);
       if (tvTarifaCancelacion == null) {
         break missingId;
       }

       id = R.id.tv_tarifa_viaje;
       TextView tvTarifaViaje = ViewBindings.findChildViewById(rootView, id);
       if (tvTarifaViaje == null) {
         break missingId;
       }

       id = R.id.tv_titulo;
       TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
       if (tvTitulo == null) {
         break missingId;
       }

       id = R.id.tv_total_pagar_pagado;
       TextView tvTotalPagarPagado = ViewBindings.findChildViewById(rootView, id);
       if (tvTotalPagarPagado == null) {
         break missingId;
       }

       id = R.id.tv_tranx;
       TextView tvTranx = ViewBindings.findChildViewById(rootView, id);
       if (tvTranx == null) {
         break missingId;
       }

       id = R.id.tv_valor;
       TextView tvValor = ViewBindings.findChildViewById(rootView, id);
       if (tvValor == null) {
         break missingId;
       }

       // The root is cast again for the rootView argument. It is the same object already passed as
       // main.
       return new ActivityComprobanteCabifyBinding((RelativeLayout) rootView, btnBack, btnClose,
           imageInicio, imgMedioPago, lyFinViaje, lyInicioViaje, lyTarifaCancelacion, lyTarifaViaje,
           lyTranx, main, tvConductor, tvCuentaPago, tvFecha, tvFinViaje, tvInicioViaje,
           tvTarifaCancelacion, tvTarifaViaje, tvTitulo, tvTotalPagarPagado, tvTranx, tvValor);
     }
     // Example: with all nine image and layout children present but tv_conductor absent, id holds
     // R.id.tv_conductor. getResourceName turns it into a name of the form
     // package:id/tv_conductor, and the exception message reads Missing required view with ID:
     // followed by that name.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
