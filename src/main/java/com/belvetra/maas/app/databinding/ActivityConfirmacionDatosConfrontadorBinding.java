/*
 * Gives typed access to the activity_confirmacion_datos_confrontador layout. inflate creates the
 * tree and hands its root to bind. bind checks thirteen children by id: the back image, a
 * CustomButton and eleven TextViews. Once all are found it builds the binding through the private
 * constructor. The root RelativeLayout serves both as getRoot's result and as
 * mainRyConfirmacionConfrontador. A missing child stops bind with a NullPointerException whose
 * message carries the resource name of the first id that failed.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class ActivityConfirmacionDatosConfrontadorBinding implements ViewBinding {
   /**
    * Same object as mainRyConfirmacionConfrontador, because both come from casting the view given
    * to bind.
    */
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final ImageView btnBack;

   @NonNull
   public final CustomButton btnContinuarConfrontadorDatos;

   /**
    * Not found by a lookup: this is the inflated root itself, so it refers to the whole layout.
    */
   @NonNull
   public final RelativeLayout mainRyConfirmacionConfrontador;

   @NonNull
   public final TextView tvApellido;

   @NonNull
   public final TextView tvCorreoElectronico;

   @NonNull
   public final TextView tvDireccion;

   @NonNull
   public final TextView tvFechaExpedicion;

   @NonNull
   public final TextView tvFechaNacimiento;

   @NonNull
   public final TextView tvNombre;

   @NonNull
   public final TextView tvNumeroCelular;

   @NonNull
   public final TextView tvNumeroDocumento;

   @NonNull
   public final TextView tvTipoDocumento;

   @NonNull
   public final TextView txtSubtitulo;

   @NonNull
   public final TextView txtTile;

   /**
    * Private, so instances come only from bind. bind has already rejected a null for every
    * argument before calling this.
    */
   private ActivityConfirmacionDatosConfrontadorBinding(@NonNull RelativeLayout rootView,
       @NonNull ImageView btnBack, @NonNull CustomButton btnContinuarConfrontadorDatos,
       @NonNull RelativeLayout mainRyConfirmacionConfrontador, @NonNull TextView tvApellido,
       @NonNull TextView tvCorreoElectronico, @NonNull TextView tvDireccion,
       @NonNull TextView tvFechaExpedicion, @NonNull TextView tvFechaNacimiento,
       @NonNull TextView tvNombre, @NonNull TextView tvNumeroCelular,
       @NonNull TextView tvNumeroDocumento, @NonNull TextView tvTipoDocumento,
       @NonNull TextView txtSubtitulo, @NonNull TextView txtTile) {
     this.rootView = rootView;
     this.btnBack = btnBack;
     this.btnContinuarConfrontadorDatos = btnContinuarConfrontadorDatos;
     this.mainRyConfirmacionConfrontador = mainRyConfirmacionConfrontador;
     this.tvApellido = tvApellido;
     this.tvCorreoElectronico = tvCorreoElectronico;
     this.tvDireccion = tvDireccion;
     this.tvFechaExpedicion = tvFechaExpedicion;
     this.tvFechaNacimiento = tvFechaNacimiento;
     this.tvNombre = tvNombre;
     this.tvNumeroCelular = tvNumeroCelular;
     this.tvNumeroDocumento = tvNumeroDocumento;
     this.tvTipoDocumento = tvTipoDocumento;
     this.txtSubtitulo = txtSubtitulo;
     this.txtTile = txtTile;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ActivityConfirmacionDatosConfrontadorBinding inflate(
       @NonNull LayoutInflater inflater) {
     // A null parent means nothing is attached, and the inflater has no container from which to
     // build the root's layout parameters.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityConfirmacionDatosConfrontadorBinding inflate(
       @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
     // false is always passed here so the inflater returns the layout root that bind expects. When
     // attachToParent is true the root is added by hand, so parent must not be null in that case.
     View root = inflater.inflate(R.layout.activity_confirmacion_datos_confrontador, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ActivityConfirmacionDatosConfrontadorBinding bind(@NonNull View rootView) {
     int id;
     // Each lookup writes its id first. A break therefore carries the id of the first missing view
     // to the code after the block, and no later lookups run.
     missingId: {
       id = R.id.btn_back;
       ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
       if (btnBack == null) {
         break missingId;
       }

       id = R.id.btn_continuar_confrontador_datos;
       CustomButton btnContinuarConfrontadorDatos = ViewBindings.findChildViewById(rootView, id);
       if (btnContinuarConfrontadorDatos == null) {
         break missingId;
       }

       // The cast sits between the button and tv_apellido lookups to follow the constructor's
       // argument order. It leaves id alone. A root that is not a RelativeLayout fails here with
       // ClassCastException rather than the missing-view message.
       RelativeLayout mainRyConfirmacionConfrontador = (RelativeLayout) rootView;

       id = R.id.tv_apellido;
       TextView tvApellido = ViewBindings.findChildViewById(rootView, id);
       if (tvApellido == null) {
         break missingId;
       }

       id = R.id.tv_correo_electronico;
       TextView tvCorreoElectronico = ViewBindings.findChildViewById(rootView, id);
       if (tvCorreoElectronico == null) {
         break missingId;
       }

       id = R.id.tv_direccion;
       TextView tvDireccion = ViewBindings.findChildViewById(rootView, id);
       if (tvDireccion == null) {
         break missingId;
       }

       id = R.id.tv_fecha_expedicion;
       TextView tvFechaExpedicion = ViewBindings.findChildViewById(rootView, id);
       if (tvFechaExpedicion == null) {
         break missingId;
       }

       id = R.id.tv_fecha_nacimiento;
       TextView tvFechaNacimiento = ViewBindings.findChildViewById(rootView, id);
       if (tvFechaNacimiento == null) {
         break missingId;
       }

       id = R.id.tv_nombre;
       TextView tvNombre = ViewBindings.findChildViewById(rootView, id);
       if (tvNombre == null) {
         break missingId;
       }

       id = R.id.tv_numero_celular;
       TextView tvNumeroCelular = ViewBindings.findChildViewById(rootView, id);
       if (tvNumeroCelular == null) {
         break missingId;
       }

       id = R.id.tv_numero_documento;
       TextView tvNumeroDocumento = ViewBindings.findChildViewById(rootView, id);
       if (tvNumeroDocumento == null) {
         break missingId;
       }

       id = R.id.tv_tipo_documento;
       TextView tvTipoDocumento = ViewBindings.findChildViewById(rootView, id);
       if (tvTipoDocumento == null) {
         break missingId;
       }

       id = R.id.txt_subtitulo;
       TextView txtSubtitulo = ViewBindings.findChildViewById(rootView, id);
       if (txtSubtitulo == null) {
         break missingId;
       }

       id = R.id.txt_tile;
       TextView txtTile = ViewBindings.findChildViewById(rootView, id);
       if (txtTile == null) {
         break missingId;
       }

       // The root is cast once more for the rootView argument. It is the same object passed as
       // mainRyConfirmacionConfrontador.
       return new ActivityConfirmacionDatosConfrontadorBinding((RelativeLayout) rootView, btnBack,
           btnContinuarConfrontadorDatos, mainRyConfirmacionConfrontador, tvApellido,
           tvCorreoElectronico, tvDireccion, tvFechaExpedicion, tvFechaNacimiento, tvNombre,
           tvNumeroCelular, tvNumeroDocumento, tvTipoDocumento, txtSubtitulo, txtTile);
     }
     // Example: if btn_back, btn_continuar_confrontador_datos and tv_apellido are found but
     // tv_correo_electronico is not, id holds R.id.tv_correo_electronico. getResourceName yields a
     // name of the form package:id/tv_correo_electronico, which is appended to the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
