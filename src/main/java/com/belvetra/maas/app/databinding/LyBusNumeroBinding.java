/*
 * Inflates or wraps the ly_bus_numero layout and exposes its RelativeLayout root, an ImageView and
 * a TextView as final fields. Both inflate overloads end in bind, which checks both ids before
 * constructing, so a returned binding never holds a null view.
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

@SuppressWarnings("all")
public final class LyBusNumeroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBus;

  @NonNull
  public final TextView txtNumeroBus;

  private LyBusNumeroBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBus,
      @NonNull TextView txtNumeroBus) {
    this.rootView = rootView;
    this.imgBus = imgBus;
    this.txtNumeroBus = txtNumeroBus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LyBusNumeroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater. Attaching happens through addView
   * afterwards, so a null parent with attachToParent true throws NullPointerException.
   */
  @NonNull
  public static LyBusNumeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ly_bus_numero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyBusNumeroBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; id keeps the last one tried so a missing
    // view can be named in the exception.
    int id;
    missingId: {
      id = R.id.img_bus;
      ImageView imgBus = ViewBindings.findChildViewById(rootView, id);
      if (imgBus == null) {
        break missingId;
      }

      id = R.id.txt_numero_bus;
      TextView txtNumeroBus = ViewBindings.findChildViewById(rootView, id);
      if (txtNumeroBus == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. Any other type throws
      // ClassCastException, even though both children were found.
      return new LyBusNumeroBinding((RelativeLayout) rootView, imgBus, txtNumeroBus);
    }
    // Example: with img_bus present and txt_numero_bus absent, id ends as R.id.txt_numero_bus and
    // the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
