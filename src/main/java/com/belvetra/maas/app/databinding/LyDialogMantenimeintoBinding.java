/*
 * Binds the ten required views of the ly_dialog_mantenimeinto layout, whose root is a
 * RelativeLayout, to public final fields. inflate creates the tree and always hands the inflated
 * root to bind. bind checks the children one by one in declaration order and stops at the first
 * one it cannot find. It either builds a complete holder or throws a NullPointerException that
 * carries the resource name of the missing id. No instance ever has some views set and others not.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;

public final class LyDialogMantenimeintoBinding implements ViewBinding {
  /**
   * Private root of the tree. It is reached only through getRoot, which returns it typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnEntendido;

  @NonNull
  public final Button btnEntendido2;

  @NonNull
  public final Button btnEntendidoAlm;

  @NonNull
  public final Button btnRecargaWeb;

  @NonNull
  public final ImageView imageViewAlert;

  @NonNull
  public final LinearLayout lyIni;

  @NonNull
  public final LinearLayout lyServicios;

  @NonNull
  public final TextView tvLegal;

  @NonNull
  public final TextView tvSubtitulo;

  @NonNull
  public final TextView tvTitulo;

  /**
   * Only bind calls this, after all ten lookups have succeeded, so each field is non-null for the
   * life of the object.
   */
  private LyDialogMantenimeintoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnEntendido, @NonNull Button btnEntendido2, @NonNull Button btnEntendidoAlm,
      @NonNull Button btnRecargaWeb, @NonNull ImageView imageViewAlert, @NonNull LinearLayout lyIni,
      @NonNull LinearLayout lyServicios, @NonNull TextView tvLegal, @NonNull TextView tvSubtitulo,
      @NonNull TextView tvTitulo) {
    this.rootView = rootView;
    this.btnEntendido = btnEntendido;
    this.btnEntendido2 = btnEntendido2;
    this.btnEntendidoAlm = btnEntendidoAlm;
    this.btnRecargaWeb = btnRecargaWeb;
    this.imageViewAlert = imageViewAlert;
    this.lyIni = lyIni;
    this.lyServicios = lyServicios;
    this.tvLegal = tvLegal;
    this.tvSubtitulo = tvSubtitulo;
    this.tvTitulo = tvTitulo;
  }

  /**
   * Covariant override of getRoot, so callers get the RelativeLayout without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root is left detached and its layout params are not
   * resolved against any container.
   */
  @NonNull
  public static LyDialogMantenimeintoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyDialogMantenimeintoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, not the parent. When
    // attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.ly_dialog_mantenimeinto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyDialogMantenimeintoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in a fixed order, and id always holds the one being checked. If only
      // tv_titulo is absent, the nine earlier checks pass and the break leaves id equal to
      // R.id.tv_titulo.
      id = R.id.btn_entendido;
      Button btnEntendido = ViewBindings.findChildViewById(rootView, id);
      if (btnEntendido == null) {
        break missingId;
      }

      id = R.id.btn_entendido2;
      Button btnEntendido2 = ViewBindings.findChildViewById(rootView, id);
      if (btnEntendido2 == null) {
        break missingId;
      }

      id = R.id.btn_entendido_alm;
      Button btnEntendidoAlm = ViewBindings.findChildViewById(rootView, id);
      if (btnEntendidoAlm == null) {
        break missingId;
      }

      id = R.id.btn_recarga_web;
      Button btnRecargaWeb = ViewBindings.findChildViewById(rootView, id);
      if (btnRecargaWeb == null) {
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

      id = R.id.ly_servicios;
      LinearLayout lyServicios = ViewBindings.findChildViewById(rootView, id);
      if (lyServicios == null) {
        break missingId;
      }

      id = R.id.tv_legal;
      TextView tvLegal = ViewBindings.findChildViewById(rootView, id);
      if (tvLegal == null) {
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

      // The cast requires the layout's root to be a RelativeLayout. Any other root type throws a
      // ClassCastException here rather than the missing-view error.
      return new LyDialogMantenimeintoBinding((RelativeLayout) rootView, btnEntendido,
          btnEntendido2, btnEntendidoAlm, btnRecargaWeb, imageViewAlert, lyIni, lyServicios, tvLegal,
          tvSubtitulo, tvTitulo);
    }
    // Reached only by a break, so id is the first absent view. Its resource name is appended to
    // the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
