/*
 * Holds typed references to the views of the activity_mantenimiento layout. inflate builds the
 * tree and passes its root to bind, which finds the seven required children by id in order, takes
 * the root itself as mainMant, and hands everything to the private constructor, throwing if any
 * child is absent.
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

public final class ActivityMantenimientoBinding implements ViewBinding {
  /**
   * Same object as mainMant; bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both buttons are CustomButton; a view of another class under either id fails with
   * ClassCastException during bind.
   */
  @NonNull
  public final CustomButton btnEntendidoMant;

  @NonNull
  public final CustomButton btnWebMant;

  @NonNull
  public final ImageView imagenMant;

  @NonNull
  public final LinearLayout lyIni;

  /**
   * The root view itself, filled by a cast in bind rather than by a lookup, so it is the object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout mainMant;

  @NonNull
  public final TextView tvLegal;

  @NonNull
  public final TextView tvSubtituloMant;

  @NonNull
  public final TextView tvTituloMant;

  /**
   * Only bind calls this, after every view was found; the arguments must follow the order used in
   * bind's return statement.
   */
  private ActivityMantenimientoBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnEntendidoMant, @NonNull CustomButton btnWebMant,
      @NonNull ImageView imagenMant, @NonNull LinearLayout lyIni, @NonNull RelativeLayout mainMant,
      @NonNull TextView tvLegal, @NonNull TextView tvSubtituloMant,
      @NonNull TextView tvTituloMant) {
    this.rootView = rootView;
    this.btnEntendidoMant = btnEntendidoMant;
    this.btnWebMant = btnWebMant;
    this.imagenMant = imagenMant;
    this.lyIni = lyIni;
    this.mainMant = mainMant;
    this.tvLegal = tvLegal;
    this.tvSubtituloMant = tvSubtituloMant;
    this.tvTituloMant = tvTituloMant;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMantenimientoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMantenimientoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout root rather than parent, which bind needs to
    // cast; parent here only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_mantenimiento, parent, false);
    // When true, parent must be non-null, or addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMantenimientoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // A tree lacking both imagen_mant and tv_legal reports only imagen_mant, since it is checked
    // first and the search stops there.
    missingId: {
      id = R.id.btn_entendido_mant;
      CustomButton btnEntendidoMant = ViewBindings.findChildViewById(rootView, id);
      if (btnEntendidoMant == null) {
        break missingId;
      }

      id = R.id.btn_web_mant;
      CustomButton btnWebMant = ViewBindings.findChildViewById(rootView, id);
      if (btnWebMant == null) {
        break missingId;
      }

      id = R.id.imagen_mant;
      ImageView imagenMant = ViewBindings.findChildViewById(rootView, id);
      if (imagenMant == null) {
        break missingId;
      }

      id = R.id.ly_ini;
      LinearLayout lyIni = ViewBindings.findChildViewById(rootView, id);
      if (lyIni == null) {
        break missingId;
      }

      // Sits between lookups, so a root that is not a RelativeLayout throws ClassCastException
      // only after the first four ids were found.
      RelativeLayout mainMant = (RelativeLayout) rootView;

      id = R.id.tv_legal;
      TextView tvLegal = ViewBindings.findChildViewById(rootView, id);
      if (tvLegal == null) {
        break missingId;
      }

      id = R.id.tv_subtitulo_mant;
      TextView tvSubtituloMant = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtituloMant == null) {
        break missingId;
      }

      id = R.id.tv_titulo_mant;
      TextView tvTituloMant = ViewBindings.findChildViewById(rootView, id);
      if (tvTituloMant == null) {
        break missingId;
      }

      return new ActivityMantenimientoBinding((RelativeLayout) rootView, btnEntendidoMant,
          btnWebMant, imagenMant, lyIni, mainMant, tvLegal, tvSubtituloMant, tvTituloMant);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Every failed lookup ends here, with the resource name of the id that was being searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
