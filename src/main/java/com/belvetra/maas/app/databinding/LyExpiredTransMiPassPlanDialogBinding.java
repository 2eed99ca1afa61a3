/*
 * Binds the ly_expired_trans_mi_pass_plan_dialog layout, rooted in a LinearLayout, to typed fields
 * for its confirm button, alert image, inner linear container and title and subtitle texts. bind
 * is the single place that builds an instance: it resolves all five children in order and either
 * returns a complete binding or throws, never a partial one. The two inflate overloads only create
 * the view tree and delegate to it.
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
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class LyExpiredTransMiPassPlanDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  private LyExpiredTransMiPassPlanDialogBinding(@NonNull LinearLayout rootView,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LyExpiredTransMiPassPlanDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyExpiredTransMiPassPlanDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the layout's own root, which bind
    // needs, rather than the parent it would return if attaching.
    View root = inflater.inflate(R.layout.ly_expired_trans_mi_pass_plan_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyExpiredTransMiPassPlanDialogBinding bind(@NonNull View rootView) {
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

      // Containers are checked like leaf views: a missing ly_ini fails the bind just as a missing
      // text would.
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

      // Reached only when all five lookups found their views, which is what lets the fields be
      // declared NonNull.
      return new LyExpiredTransMiPassPlanDialogBinding((LinearLayout) rootView, btnEntendido,
          imageViewAlert, lyIni, tvSubtitulo, tvTitulo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so a layout whose ids differ
    // from these fields fails at bind time with the id named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
