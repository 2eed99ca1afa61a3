/*
 * Inflates the item_parada_estacion layout and binds four child views, an image, two text views
 * and a RelativeLayout, plus the root. Calls to inflate end in bind. bind checks each looked-up id
 * in turn and throws naming the first one absent. The root RelativeLayout is exposed twice,
 * through getRoot and through rlIni, because bind reuses the root for rlIni instead of searching
 * for it.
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

public final class ItemParadaEstacionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgEstPunto;

  @NonNull
  public final TextView nombreParadaEstacion;

  @NonNull
  public final RelativeLayout rlImg;

  /**
   * Same reference as rootView, so changes made through rlIni act on the whole row.
   */
  @NonNull
  public final RelativeLayout rlIni;

  @NonNull
  public final TextView tvFinalP;

  private ItemParadaEstacionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgEstPunto, @NonNull TextView nombreParadaEstacion,
      @NonNull RelativeLayout rlImg, @NonNull RelativeLayout rlIni, @NonNull TextView tvFinalP) {
    this.rootView = rootView;
    this.imgEstPunto = imgEstPunto;
    this.nombreParadaEstacion = nombreParadaEstacion;
    this.rlImg = rlImg;
    this.rlIni = rlIni;
    this.tvFinalP = tvFinalP;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParadaEstacionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's width and height attributes are not applied against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParadaEstacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the inflater only builds LayoutParams from the parent; a true
    // attachToParent with a null parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.item_parada_estacion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParadaEstacionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Each missing view breaks out here with id naming it, in order: img_est_punto,
    // nombre_parada_estacion, rl_img, tv_final_p.
    missingId: {
      id = R.id.img_est_punto;
      ImageView imgEstPunto = ViewBindings.findChildViewById(rootView, id);
      if (imgEstPunto == null) {
        break missingId;
      }

      id = R.id.nombre_parada_estacion;
      TextView nombreParadaEstacion = ViewBindings.findChildViewById(rootView, id);
      if (nombreParadaEstacion == null) {
        break missingId;
      }

      id = R.id.rl_img;
      RelativeLayout rlImg = ViewBindings.findChildViewById(rootView, id);
      if (rlImg == null) {
        break missingId;
      }

      // No lookup here, because findChildViewById skips the root itself; id is not updated, so
      // this step can never be the one reported as missing.
      RelativeLayout rlIni = (RelativeLayout) rootView;

      id = R.id.tv_final_p;
      TextView tvFinalP = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalP == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a RelativeLayout.
      return new ItemParadaEstacionBinding((RelativeLayout) rootView, imgEstPunto,
          nombreParadaEstacion, rlImg, rlIni, tvFinalP);
    }
    // Resolves the last id stored before the break into its full resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
