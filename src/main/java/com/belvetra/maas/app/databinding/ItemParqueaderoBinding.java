/*
 * Inflates the item_parqueadero layout and binds a card and two text views to final fields. The
 * LinearLayout root is returned by getRoot. Both inflate overloads pass through bind. bind looks
 * the three ids up in order and throws naming the first that is absent.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;

public final class ItemParqueaderoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardPark;

  @NonNull
  public final TextView tvDireccionPark;

  @NonNull
  public final TextView tvNombrePark;

  private ItemParqueaderoBinding(@NonNull LinearLayout rootView, @NonNull CardView cardPark,
      @NonNull TextView tvDireccionPark, @NonNull TextView tvNombrePark) {
    this.rootView = rootView;
    this.cardPark = cardPark;
    this.tvDireccionPark = tvDireccionPark;
    this.tvNombrePark = tvNombrePark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParqueaderoBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root is created without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParqueaderoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only to build LayoutParams, then attaches by hand; attachToParent true with
    // a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_parqueadero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParqueaderoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // On the first missing view the break leaves id set to it; if card_park is missing, the two
    // text views are never looked up.
    missingId: {
      id = R.id.card_park;
      CardView cardPark = ViewBindings.findChildViewById(rootView, id);
      if (cardPark == null) {
        break missingId;
      }

      id = R.id.tv_direccion_park;
      TextView tvDireccionPark = ViewBindings.findChildViewById(rootView, id);
      if (tvDireccionPark == null) {
        break missingId;
      }

      id = R.id.tv_nombre_park;
      TextView tvNombrePark = ViewBindings.findChildViewById(rootView, id);
      if (tvNombrePark == null) {
        break missingId;
      }

      // Only reached once every lookup returned a view, so all fields are non-null.
      return new ItemParqueaderoBinding((LinearLayout) rootView, cardPark, tvDireccionPark,
          tvNombrePark);
    }
    // The message carries the resource name for the id that failed, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
