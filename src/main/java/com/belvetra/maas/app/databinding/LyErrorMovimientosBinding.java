/*
 * Holds typed references to the views of the ly_error_movimientos layout: an image, two linear
 * containers and an error text. Both inflate methods end in bind, which finds each required child
 * by id and only then calls the private constructor, so every public field is non-null once an
 * instance exists.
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

public final class LyErrorMovimientosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageNfc;

  @NonNull
  public final LinearLayout lyCancelar;

  @NonNull
  public final LinearLayout rvTop;

  @NonNull
  public final TextView tvError;

  private LyErrorMovimientosBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageNfc,
      @NonNull LinearLayout lyCancelar, @NonNull LinearLayout rvTop, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.imageNfc = imageNfc;
    this.lyCancelar = lyCancelar;
    this.rvTop = rvTop;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LyErrorMovimientosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyErrorMovimientosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies layout params;
    // attaching, if asked for, is done on the next line.
    View root = inflater.inflate(R.layout.ly_error_movimientos, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyErrorMovimientosBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it on the first missing view; a tree
    // lacking both ly_cancelar and tv_error reports ly_cancelar.
    missingId: {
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

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new LyErrorMovimientosBinding((LinearLayout) rootView, imageNfc, lyCancelar, rvTop,
          tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
