/*
 * Binds the eleven required views of the ly_tullave_options_nfc layout: image views, nested
 * LinearLayouts, text views and androidx CardViews under a LinearLayout root. The inflate methods
 * create that tree and always route its root through bind. bind resolves each child by id in a
 * fixed order. On full success it returns a holder whose public final fields keep those
 * references. At the first child that is absent, it stops and throws a NullPointerException with
 * that id's resource name, so callers never get a partly filled binding.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;

public final class LyTullaveOptionsNfcBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. Its type must match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imagenActivaRecarga;

  @NonNull
  public final ImageView imagenRecargaTuLlave;

  @NonNull
  public final ImageView imagenTransMiPass;

  @NonNull
  public final LinearLayout lyMenusConNfc;

  @NonNull
  public final LinearLayout lyRecargaTuLlave;

  @NonNull
  public final TextView mensajeRecargaBoton;

  @NonNull
  public final CardView menuActivaRecarga;

  @NonNull
  public final CardView menuMovimientosTuLlave;

  @NonNull
  public final CardView menuRecargarLlave;

  @NonNull
  public final CardView menuTransmipass;

  @NonNull
  public final TextView textoActivarRecarga;

  /**
   * Private constructor that stores the views bind has already checked. It does no lookups or
   * checks of its own.
   */
  private LyTullaveOptionsNfcBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imagenActivaRecarga, @NonNull ImageView imagenRecargaTuLlave,
      @NonNull ImageView imagenTransMiPass, @NonNull LinearLayout lyMenusConNfc,
      @NonNull LinearLayout lyRecargaTuLlave, @NonNull TextView mensajeRecargaBoton,
      @NonNull CardView menuActivaRecarga, @NonNull CardView menuMovimientosTuLlave,
      @NonNull CardView menuRecargarLlave, @NonNull CardView menuTransmipass,
      @NonNull TextView textoActivarRecarga) {
    this.rootView = rootView;
    this.imagenActivaRecarga = imagenActivaRecarga;
    this.imagenRecargaTuLlave = imagenRecargaTuLlave;
    this.imagenTransMiPass = imagenTransMiPass;
    this.lyMenusConNfc = lyMenusConNfc;
    this.lyRecargaTuLlave = lyRecargaTuLlave;
    this.mensajeRecargaBoton = mensajeRecargaBoton;
    this.menuActivaRecarga = menuActivaRecarga;
    this.menuMovimientosTuLlave = menuMovimientosTuLlave;
    this.menuRecargarLlave = menuRecargarLlave;
    this.menuTransmipass = menuTransmipass;
    this.textoActivarRecarga = textoActivarRecarga;
  }

  /**
   * Returns the root as LinearLayout instead of the plain View that ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, leaving the caller to place the returned root.
   */
  @NonNull
  public static LyTullaveOptionsNfcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyTullaveOptionsNfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root even when a parent is given.
    // The parent is still used to build layout params.
    View root = inflater.inflate(R.layout.ly_tullave_options_nfc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyTullaveOptionsNfcBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Eleven lookups follow, each setting id first. If the first ten succeed and
      // texto_activar_recarga is absent, id ends as R.id.texto_activar_recarga. R.id values are
      // one per name across the app, but each lookup here is limited to the tree under rootView.
      id = R.id.imagen_activa_recarga;
      ImageView imagenActivaRecarga = ViewBindings.findChildViewById(rootView, id);
      if (imagenActivaRecarga == null) {
        break missingId;
      }

      id = R.id.imagen_recarga_tu_llave;
      ImageView imagenRecargaTuLlave = ViewBindings.findChildViewById(rootView, id);
      if (imagenRecargaTuLlave == null) {
        break missingId;
      }

      id = R.id.imagen_trans_mi_pass;
      ImageView imagenTransMiPass = ViewBindings.findChildViewById(rootView, id);
      if (imagenTransMiPass == null) {
        break missingId;
      }

      id = R.id.ly_menus_con_nfc;
      LinearLayout lyMenusConNfc = ViewBindings.findChildViewById(rootView, id);
      if (lyMenusConNfc == null) {
        break missingId;
      }

      id = R.id.ly_recarga_tu_llave;
      LinearLayout lyRecargaTuLlave = ViewBindings.findChildViewById(rootView, id);
      if (lyRecargaTuLlave == null) {
        break missingId;
      }

      id = R.id.mensaje_recarga_boton;
      TextView mensajeRecargaBoton = ViewBindings.findChildViewById(rootView, id);
      if (mensajeRecargaBoton == null) {
        break missingId;
      }

      id = R.id.menu_activa_recarga;
      CardView menuActivaRecarga = ViewBindings.findChildViewById(rootView, id);
      if (menuActivaRecarga == null) {
        break missingId;
      }

      id = R.id.menu_movimientos_tu_llave;
      CardView menuMovimientosTuLlave = ViewBindings.findChildViewById(rootView, id);
      if (menuMovimientosTuLlave == null) {
        break missingId;
      }

      id = R.id.menu_recargar_llave;
      CardView menuRecargarLlave = ViewBindings.findChildViewById(rootView, id);
      if (menuRecargarLlave == null) {
        break missingId;
      }

      id = R.id.menu_transmipass;
      CardView menuTransmipass = ViewBindings.findChildViewById(rootView, id);
      if (menuTransmipass == null) {
        break missingId;
      }

      id = R.id.texto_activar_recarga;
      TextView textoActivarRecarga = ViewBindings.findChildViewById(rootView, id);
      if (textoActivarRecarga == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view. The cast to LinearLayout throws a
      // ClassCastException if the layout root is another type.
      return new LyTullaveOptionsNfcBinding((LinearLayout) rootView, imagenActivaRecarga,
          imagenRecargaTuLlave, imagenTransMiPass, lyMenusConNfc, lyRecargaTuLlave,
          mensajeRecargaBoton, menuActivaRecarga, menuMovimientosTuLlave, menuRecargarLlave,
          menuTransmipass, textoActivarRecarga);
    }
    // Builds the exception text from the resource name of the id that broke the block, not from
    // its raw integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
