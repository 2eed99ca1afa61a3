/*
 * Inflates the item_placa layout and binds an image view and two text views into final fields.
 * getRoot returns the LinearLayout root. Both inflate methods finish in bind. bind resolves the
 * ids in order and throws naming the first missing one.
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

public final class ItemPlacaBinding implements ViewBinding {
  /**
   * Set from the bound view by a cast; a non-LinearLayout root makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgVerMas;

  @NonNull
  public final TextView tvNombrePlaca;

  @NonNull
  public final TextView tvPlaca;

  private ItemPlacaBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgVerMas,
      @NonNull TextView tvNombrePlaca, @NonNull TextView tvPlaca) {
    this.rootView = rootView;
    this.imgVerMas = imgVerMas;
    this.tvNombrePlaca = tvNombrePlaca;
    this.tvPlaca = tvPlaca;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlacaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlacaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so the parent can still supply LayoutParams; a null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_placa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlacaBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks here with id holding it; for instance, a missing img_ver_mas is
    // reported and tv_nombre_placa and tv_placa are never searched.
    missingId: {
      id = R.id.img_ver_mas;
      ImageView imgVerMas = ViewBindings.findChildViewById(rootView, id);
      if (imgVerMas == null) {
        break missingId;
      }

      id = R.id.tv_nombre_placa;
      TextView tvNombrePlaca = ViewBindings.findChildViewById(rootView, id);
      if (tvNombrePlaca == null) {
        break missingId;
      }

      id = R.id.tv_placa;
      TextView tvPlaca = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaca == null) {
        break missingId;
      }

      // Constructed only after every lookup succeeded, so no field is null.
      return new ItemPlacaBinding((LinearLayout) rootView, imgVerMas, tvNombrePlaca, tvPlaca);
    }
    // Builds the exception text from the failing id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
