/*
 * Binds the ly_leer_movimientos layout, exposing its image and two linear containers; the view set
 * matches LyErrorMovimientosBinding minus the error text. Inflate creates the tree and hands it to
 * bind, which checks the three ids in order and only then builds the object.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;

public final class LyLeerMovimientosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageNfc;

  @NonNull
  public final LinearLayout lyCancelar;

  @NonNull
  public final LinearLayout rvTop;

  private LyLeerMovimientosBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageNfc,
      @NonNull LinearLayout lyCancelar, @NonNull LinearLayout rvTop) {
    this.rootView = rootView;
    this.imageNfc = imageNfc;
    this.lyCancelar = lyCancelar;
    this.rvTop = rvTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * One-argument form: the root gets no parent layout params and stays unattached.
   */
  @NonNull
  public static LyLeerMovimientosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyLeerMovimientosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ly_leer_movimientos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyLeerMovimientosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A view missing from the layout ends the labeled block at once; for example, without rv_top
      // the first two lookups succeed and the error then names rv_top.
      id = R.id.image_nfc;
      ImageView imageNfc = ViewBindings.findChildViewById(rootView, id);
      if (imageNfc == null) {
        break missingId;
      }

      id = R.id.ly_cancelar;
      LinearLayout lyCancelar = ViewBindings.findChildViewById(rootView, id);
      if (lyCancelar == null) {
        break missingId;
      }

      id = R.id.rv_top;
      LinearLayout rvTop = ViewBindings.findChildViewById(rootView, id);
      if (rvTop == null) {
        break missingId;
      }

      // rootView must be the LinearLayout itself; a different root type causes a
      // ClassCastException here.
      return new LyLeerMovimientosBinding((LinearLayout) rootView, imageNfc, lyCancelar, rvTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
