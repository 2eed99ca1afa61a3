/*
 * Inflates or wraps the ly_dialog_retirar_protector layout and exposes its RelativeLayout root and
 * ten required children as final fields: a CustomButton, two ImageViews, three LinearLayouts, a
 * ScrollView and three TextViews. Both inflate overloads funnel into bind, which resolves the
 * children one by one in a fixed order. The first id not found makes bind throw, so a constructed
 * binding never has a null field. Each field is assigned once in the private constructor and never
 * changes.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

@SuppressWarnings("all")
public final class LyDialogRetirarProtectorBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to RelativeLayout, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnEntendido;

  @NonNull
  public final ImageView imageViewAlert;

  @NonNull
  public final ImageView ivSnackbar;

  @NonNull
  public final LinearLayout layoutInformacionTiempoNequi;

  @NonNull
  public final LinearLayout lyIni;

  @NonNull
  public final LinearLayout lyMsj;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView tvSubtitulo;

  @NonNull
  public final TextView tvSubtituloActivacion;

  @NonNull
  public final TextView tvTitulo;

  /**
   * Takes the root and ten children in the same order that bind resolves them. Only bind calls it.
   */
  private LyDialogRetirarProtectorBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnEntendido, @NonNull ImageView imageViewAlert,
      @NonNull ImageView ivSnackbar, @NonNull LinearLayout layoutInformacionTiempoNequi,
      @NonNull LinearLayout lyIni, @NonNull LinearLayout lyMsj, @NonNull ScrollView scroll,
      @NonNull TextView tvSubtitulo, @NonNull TextView tvSubtituloActivacion,
      @NonNull TextView tvTitulo) {
    this.rootView = rootView;
    this.btnEntendido = btnEntendido;
    this.imageViewAlert = imageViewAlert;
    this.ivSnackbar = ivSnackbar;
    this.layoutInformacionTiempoNequi = layoutInformacionTiempoNequi;
    this.lyIni = lyIni;
    this.lyMsj = lyMsj;
    this.scroll = scroll;
    this.tvSubtitulo = tvSubtitulo;
    this.tvSubtituloActivacion = tvSubtituloActivacion;
    this.tvTitulo = tvTitulo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static LyDialogRetirarProtectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false makes the inflater return the new root, which bind needs.
   * The parent still supplies layout params, and addView attaches afterwards. That call fails with
   * NullPointerException if attachToParent is true and parent is null.
   */
  @NonNull
  public static LyDialogRetirarProtectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ly_dialog_retirar_protector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyDialogRetirarProtectorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; id keeps the last one tried so a missing
    // view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error path with one break.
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

      id = R.id.iv_snackbar;
      ImageView ivSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (ivSnackbar == null) {
        break missingId;
      }

      id = R.id.layout_informacion_tiempo_Nequi;
      LinearLayout layoutInformacionTiempoNequi = ViewBindings.findChildViewById(rootView, id);
      if (layoutInformacionTiempoNequi == null) {
        break missingId;
      }

      id = R.id.ly_ini;
      LinearLayout lyIni = ViewBindings.findChildViewById(rootView, id);
      if (lyIni == null) {
        break missingId;
      }

      id = R.id.ly_msj;
      LinearLayout lyMsj = ViewBindings.findChildViewById(rootView, id);
      if (lyMsj == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tv_subtitulo;
      TextView tvSubtitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitulo == null) {
        break missingId;
      }

      id = R.id.tv_subtitulo_activacion;
      TextView tvSubtituloActivacion = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtituloActivacion == null) {
        break missingId;
      }

      id = R.id.tv_titulo;
      TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitulo == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast still requires the root to be a
      // RelativeLayout.
      return new LyDialogRetirarProtectorBinding((RelativeLayout) rootView, btnEntendido,
          imageViewAlert, ivSnackbar, layoutInformacionTiempoNequi, lyIni, lyMsj, scroll,
          tvSubtitulo, tvSubtituloActivacion, tvTitulo);
    }
    // Example: the first seven lookups succeed and tv_subtitulo is absent. id holds
    // R.id.tv_subtitulo, the last two views are never searched, and the message names
    // tv_subtitulo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
