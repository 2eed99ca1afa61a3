/*
 * Gives typed access to the views of the activity_como_activar_recargas layout. inflate builds the
 * view tree and hands its root to bind. bind looks up five required children by id and passes
 * them, with the root, to the private constructor. The root RelativeLayout is stored twice: as
 * rootView for getRoot and as mainRlyComoActivarRecargas.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;
import com.belvetra.maas.app.presentation.components.components.CustomButton2;

public final class ActivityComoActivarRecargasBinding implements ViewBinding {
   /**
    * Holds the same object as mainRlyComoActivarRecargas, because bind uses one cast of the root
    * for both.
    */
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final ImageView btnBack;

   @NonNull
   public final CustomButton2 btnContinuarActivacionDespuesRecarga;

   @NonNull
   public final CustomButton btnUnderstood;

   @NonNull
   public final ScrollView layoutActivarNfc;

   @NonNull
   public final ScrollView layoutActivarNormal;

   @NonNull
   public final RelativeLayout mainRlyComoActivarRecargas;

   private ActivityComoActivarRecargasBinding(@NonNull RelativeLayout rootView,
       @NonNull ImageView btnBack, @NonNull CustomButton2 btnContinuarActivacionDespuesRecarga,
       @NonNull CustomButton btnUnderstood, @NonNull ScrollView layoutActivarNfc,
       @NonNull ScrollView layoutActivarNormal, @NonNull RelativeLayout mainRlyComoActivarRecargas) {
     this.rootView = rootView;
     this.btnBack = btnBack;
     this.btnContinuarActivacionDespuesRecarga = btnContinuarActivacionDespuesRecarga;
     this.btnUnderstood = btnUnderstood;
     this.layoutActivarNfc = layoutActivarNfc;
     this.layoutActivarNormal = layoutActivarNormal;
     this.mainRlyComoActivarRecargas = mainRlyComoActivarRecargas;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ActivityComoActivarRecargasBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityComoActivarRecargasBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The inflater is never asked to attach, so it returns the layout's own root, which is what
     // bind needs. Attaching is done by hand below, so parent must be non-null whenever
     // attachToParent is true.
     View root = inflater.inflate(R.layout.activity_como_activar_recargas, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ActivityComoActivarRecargasBinding bind(@NonNull View rootView) {
     int id;
     // Each lookup stores its id before searching. A break therefore leaves the id of the first
     // missing view for the message below, and lookups after it never run.
     missingId: {
       id = R.id.btn_back;
       ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
       if (btnBack == null) {
         break missingId;
       }

       id = R.id.btn_continuar_activacion_despues_recarga;
       CustomButton2 btnContinuarActivacionDespuesRecarga = ViewBindings.findChildViewById(rootView, id);
       if (btnContinuarActivacionDespuesRecarga == null) {
         break missingId;
       }

       id = R.id.btnUnderstood;
       CustomButton btnUnderstood = ViewBindings.findChildViewById(rootView, id);
       if (btnUnderstood == null) {
         break missingId;
       }

       id = R.id.layout_activar_nfc;
       ScrollView layoutActivarNfc = ViewBindings.findChildViewById(rootView, id);
       if (layoutActivarNfc == null) {
         break missingId;
       }

       id = R.id.layout_activar_normal;
       ScrollView layoutActivarNormal = ViewBindings.findChildViewById(rootView, id);
       if (layoutActivarNormal == null) {
         break missingId;
       }

       // The root is cast instead of looked up because findChildViewById searches only the root's
       // children. A root that is not a RelativeLayout fails here with ClassCastException.
       RelativeLayout mainRlyComoActivarRecargas = (RelativeLayout) rootView;

       return new ActivityComoActivarRecargasBinding((RelativeLayout) rootView, btnBack,
           btnContinuarActivacionDespuesRecarga, btnUnderstood, layoutActivarNfc,
           layoutActivarNormal, mainRlyComoActivarRecargas);
     }
     // Example: if btn_back, btn_continuar_activacion_despues_recarga and btnUnderstood are found
     // but layout_activar_nfc is not, id still holds R.id.layout_activar_nfc. The message then
     // ends with a name of the form package:id/layout_activar_nfc.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
