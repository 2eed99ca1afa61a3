/*
 * Binds the eight required views of the ly_tullave_options_no_nfc layout, a LinearLayout root
 * holding images, text views, nested LinearLayouts and CardViews. inflate builds the tree from
 * that layout and passes its root to bind. bind looks up each child by id in order and, when all
 * are present, returns a holder with fixed references. It throws a NullPointerException naming the
 * first missing id.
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

public final class LyTullaveOptionsNoNfcBinding implements ViewBinding {
  /**
   * Private root reference; callers read it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imagenRecargaTuLlave;

  @NonNull
  public final ImageView imagenTransMiPass;

  @NonNull
  public final LinearLayout lyMenusSinNfc;

  @NonNull
  public final LinearLayout lyRecargaTuLlave;

  @NonNull
  public final TextView mensajeRecargaBoton;

  @NonNull
  public final CardView menuRecargarLlave;

  @NonNull
  public final CardView menuTransmipass;

  @NonNull
  public final TextView tvTransMiPass;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private LyTullaveOptionsNoNfcBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imagenRecargaTuLlave, @NonNull ImageView imagenTransMiPass,
      @NonNull LinearLayout lyMenusSinNfc, @NonNull LinearLayout lyRecargaTuLlave,
      @NonNull TextView mensajeRecargaBoton, @NonNull CardView menuRecargarLlave,
      @NonNull CardView menuTransmipass, @NonNull TextView tvTransMiPass) {
    this.rootView = rootView;
    this.imagenRecargaTuLlave = imagenRecargaTuLlave;
    this.imagenTransMiPass = imagenTransMiPass;
    this.lyMenusSinNfc = lyMenusSinNfc;
    this.lyRecargaTuLlave = lyRecargaTuLlave;
    this.mensajeRecargaBoton = mensajeRecargaBoton;
    this.menuRecargarLlave = menuRecargarLlave;
    this.menuTransmipass = menuTransmipass;
    this.tvTransMiPass = tvTransMiPass;
  }

  /**
   * Returns the LinearLayout root, narrowing the View type declared by ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller gets a detached root.
   */
  @NonNull
  public static LyTullaveOptionsNoNfcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyTullaveOptionsNoNfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated root rather than parent. A true attachToParent
    // then needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.ly_tullave_options_no_nfc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyTullaveOptionsNoNfcBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id before looking the view up, so a failed lookup breaks out with id naming
      // that view. If only menu_transmipass is absent, the first six checks pass, id equals
      // R.id.menu_transmipass, and tv_trans_mi_pass is not checked.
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

      id = R.id.ly_menus_sin_nfc;
      LinearLayout lyMenusSinNfc = ViewBindings.findChildViewById(rootView, id);
      if (lyMenusSinNfc == null) {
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

      id = R.id.tv_trans_mi_pass;
      TextView tvTransMiPass = ViewBindings.findChildViewById(rootView, id);
      if (tvTransMiPass == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed. The layout root must be a LinearLayout for the
      // cast to hold.
      return new LyTullaveOptionsNoNfcBinding((LinearLayout) rootView, imagenRecargaTuLlave,
          imagenTransMiPass, lyMenusSinNfc, lyRecargaTuLlave, mensajeRecargaBoton, menuRecargarLlave,
          menuTransmipass, tvTransMiPass);
    }
    // Only a break reaches here. The id left from that break is turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
