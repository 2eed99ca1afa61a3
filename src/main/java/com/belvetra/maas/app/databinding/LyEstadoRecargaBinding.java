/*
 * Binds the ly_estado_recarga layout, a RelativeLayout holding an accept button of the app's
 * CustomButton type, a close image, a second image and title and message texts. Instances come
 * only from bind, which both inflate overloads call once the tree exists; it resolves the five
 * children in a fixed order and fails on the first one absent.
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

public final class LyEstadoRecargaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnAceptar;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView imgRecarga;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitulo;

  private LyEstadoRecargaBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnAceptar, @NonNull ImageView close, @NonNull ImageView imgRecarga,
      @NonNull TextView tvMsg, @NonNull TextView tvTitulo) {
    this.rootView = rootView;
    this.btnAceptar = btnAceptar;
    this.close = close;
    this.imgRecarga = imgRecarga;
    this.tvMsg = tvMsg;
    this.tvTitulo = tvTitulo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LyEstadoRecargaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyEstadoRecargaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to inflate for its layout params even when the root will not be
    // attached.
    View root = inflater.inflate(R.layout.ly_estado_recarga, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyEstadoRecargaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in field order; if btn_aceptar is missing, none of the later ids are
      // searched and the exception names btn_aceptar.
      id = R.id.btn_aceptar;
      // findChildViewById searches the root's children and their descendants, and returns null
      // rather than throwing when the id is absent.
      CustomButton btnAceptar = ViewBindings.findChildViewById(rootView, id);
      if (btnAceptar == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.img_recarga;
      ImageView imgRecarga = ViewBindings.findChildViewById(rootView, id);
      if (imgRecarga == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_titulo;
      TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitulo == null) {
        break missingId;
      }

      return new LyEstadoRecargaBinding((RelativeLayout) rootView, btnAceptar, close, imgRecarga,
          tvMsg, tvTitulo);
    }
    // Turns the integer id of the first missing view into its full resource name, such as
    // package:id/tv_msg, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
