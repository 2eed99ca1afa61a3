/*
 * Inflates or wraps the ly_dialog_finalizar_nequi layout and exposes its RelativeLayout root and
 * five required children as final fields: a CustomButton, an ImageView, a LinearLayout and two
 * TextViews. Both inflate overloads end in bind, which resolves each child by id in a fixed order.
 * bind throws on the first one it cannot find, so a returned binding always has every view set.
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

@SuppressWarnings("all")
public final class LyDialogFinalizarNequiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnEntendido;

  @NonNull
  public final ImageView imageViewAlert;

  @NonNull
  public final LinearLayout lyIni;

  @NonNull
  public final TextView tvSubtitulo;

  @NonNull
  public final TextView tvTitulo;

  /**
   * Private, so the only way to get an instance is through bind or the inflate methods that call
   * it.
   */
  private LyDialogFinalizarNequiBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnEntendido, @NonNull ImageView imageViewAlert,
      @NonNull LinearLayout lyIni, @NonNull TextView tvSubtitulo, @NonNull TextView tvTitulo) {
    this.rootView = rootView;
    this.btnEntendido = btnEntendido;
    this.imageViewAlert = imageViewAlert;
    this.lyIni = lyIni;
    this.tvSubtitulo = tvSubtitulo;
    this.tvTitulo = tvTitulo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LyDialogFinalizarNequiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only, and the view is added by addView afterwards.
   * attachToParent true therefore requires a non-null parent, or NullPointerException is thrown.
   */
  @NonNull
  public static LyDialogFinalizarNequiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ly_dialog_finalizar_nequi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyDialogFinalizarNequiBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; id keeps the last one tried so a missing
    // view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_entendido;
      CustomButton btnEntendido = ViewBindings.findChildViewById(rootView, id);
      if (btnEntendido == null) {
        break missingId;
      }

      id = R.id.image_view_alert;
      ImageView imageViewAlert = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAlert == null) {
        break missingId;
      }

      id = R.id.ly_ini;
      LinearLayout lyIni = ViewBindings.findChildViewById(rootView, id);
      if (lyIni == null) {
        break missingId;
      }

      id = R.id.tv_subtitulo;
      TextView tvSubtitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitulo == null) {
        break missingId;
      }

      id = R.id.tv_titulo;
      TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitulo == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed. Otherwise ClassCastException
      // is thrown after all five lookups passed.
      return new LyDialogFinalizarNequiBinding((RelativeLayout) rootView, btnEntendido,
          imageViewAlert, lyIni, tvSubtitulo, tvTitulo);
    }
    // Example: btn_entendido, image_view_alert and ly_ini are found but tv_subtitulo is not. id
    // holds R.id.tv_subtitulo, tv_titulo is never checked, and the message names tv_subtitulo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
