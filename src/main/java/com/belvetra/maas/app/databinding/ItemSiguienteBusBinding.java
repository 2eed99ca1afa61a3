/*
 * Holds typed references to the item_siguiente_bus layout: a LinearLayout root, one ImageView and
 * three TextViews. inflate creates the tree and defers to bind, which resolves the four children
 * by id and fails fast with a NullPointerException that names the first one absent.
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

public final class ItemSiguienteBusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgHoraBus;

  /**
   * Unlike the other fields, this name carries no type prefix, yet it is still a TextView,
   * resolved from the id nombre_de_la_estacion.
   */
  @NonNull
  public final TextView nombreDeLaEstacion;

  @NonNull
  public final TextView tvHoraBus;

  @NonNull
  public final TextView tvNumeroDeBus;

  private ItemSiguienteBusBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgHoraBus,
      @NonNull TextView nombreDeLaEstacion, @NonNull TextView tvHoraBus,
      @NonNull TextView tvNumeroDeBus) {
    this.rootView = rootView;
    this.imgHoraBus = imgHoraBus;
    this.nombreDeLaEstacion = nombreDeLaEstacion;
    this.tvHoraBus = tvHoraBus;
    this.tvNumeroDeBus = tvNumeroDeBus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSiguienteBusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not applied; use the
    // three-argument form when the view will live inside a list or another container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSiguienteBusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_siguiente_bus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSiguienteBusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order; a null at any step jumps straight to the throw, so later
    // ids are never checked.
    missingId: {
      id = R.id.img_hora_bus;
      ImageView imgHoraBus = ViewBindings.findChildViewById(rootView, id);
      if (imgHoraBus == null) {
        break missingId;
      }

      id = R.id.nombre_de_la_estacion;
      TextView nombreDeLaEstacion = ViewBindings.findChildViewById(rootView, id);
      if (nombreDeLaEstacion == null) {
        break missingId;
      }

      id = R.id.tv_hora_bus;
      TextView tvHoraBus = ViewBindings.findChildViewById(rootView, id);
      if (tvHoraBus == null) {
        break missingId;
      }

      id = R.id.tv_numero_de_bus;
      TextView tvNumeroDeBus = ViewBindings.findChildViewById(rootView, id);
      if (tvNumeroDeBus == null) {
        break missingId;
      }

      return new ItemSiguienteBusBinding((LinearLayout) rootView, imgHoraBus, nombreDeLaEstacion,
          tvHoraBus, tvNumeroDeBus);
    }
    // getResourceName turns the int id back into a readable name, such as package:id/tv_hora_bus
    // when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
