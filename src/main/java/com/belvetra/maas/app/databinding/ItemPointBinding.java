/*
 * Inflates the item_point layout and binds its two text views to final fields. getRoot returns the
 * LinearLayout root. Both inflate overloads end in bind. bind looks the ids up in order and throws
 * naming the first that is absent.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;

public final class ItemPointBinding implements ViewBinding {
  /**
   * Root after the cast in bind; a non-LinearLayout root element throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nombreLugar;

  @NonNull
  public final TextView ubicacionLugar;

  private ItemPointBinding(@NonNull LinearLayout rootView, @NonNull TextView nombreLugar,
      @NonNull TextView ubicacionLugar) {
    this.rootView = rootView;
    this.nombreLugar = nombreLugar;
    this.ubicacionLugar = ubicacionLugar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so container-derived layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the parent can produce LayoutParams; a true flag with a null parent
    // fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.item_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPointBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // If nombre_lugar is missing the break fires before ubicacion_lugar is searched, so only the
    // first gap is reported.
    missingId: {
      id = R.id.nombre_lugar;
      TextView nombreLugar = ViewBindings.findChildViewById(rootView, id);
      if (nombreLugar == null) {
        break missingId;
      }

      id = R.id.ubicacion_lugar;
      TextView ubicacionLugar = ViewBindings.findChildViewById(rootView, id);
      if (ubicacionLugar == null) {
        break missingId;
      }

      return new ItemPointBinding((LinearLayout) rootView, nombreLugar, ubicacionLugar);
    }
    // Names the missing view by its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
