/*
 * Inflates the item_placa_parking layout and binds six text views to final fields under a
 * LinearLayout root, which getRoot returns. Both inflate overloads delegate to bind. bind searches
 * the ids in a fixed sequence and aborts with an error naming the first one that is absent. The
 * four point views tv_punto to tv_punto_4 are separate ids and are each required.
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

public final class ItemPlacaParkingBinding implements ViewBinding {
  /**
   * Bound view after the cast in bind; the layout root must be a LinearLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLicensePlate;

  @NonNull
  public final TextView tvOwner;

  @NonNull
  public final TextView tvPunto;

  @NonNull
  public final TextView tvPunto2;

  @NonNull
  public final TextView tvPunto3;

  @NonNull
  public final TextView tvPunto4;

  private ItemPlacaParkingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLicensePlate, @NonNull TextView tvOwner, @NonNull TextView tvPunto,
      @NonNull TextView tvPunto2, @NonNull TextView tvPunto3, @NonNull TextView tvPunto4) {
    this.rootView = rootView;
    this.tvLicensePlate = tvLicensePlate;
    this.tvOwner = tvOwner;
    this.tvPunto = tvPunto;
    this.tvPunto2 = tvPunto2;
    this.tvPunto3 = tvPunto3;
    this.tvPunto4 = tvPunto4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlacaParkingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout params are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlacaParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams here; attaching is done after, and a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_placa_parking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlacaParkingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A missing view breaks out with id set to it, and later ids are not checked; with tv_punto_2
    // and tv_punto_4 both absent, only tv_punto_2 is named.
    missingId: {
      id = R.id.tv_license_plate;
      TextView tvLicensePlate = ViewBindings.findChildViewById(rootView, id);
      if (tvLicensePlate == null) {
        break missingId;
      }

      id = R.id.tv_owner;
      TextView tvOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvOwner == null) {
        break missingId;
      }

      id = R.id.tv_punto;
      TextView tvPunto = ViewBindings.findChildViewById(rootView, id);
      if (tvPunto == null) {
        break missingId;
      }

      id = R.id.tv_punto_2;
      TextView tvPunto2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPunto2 == null) {
        break missingId;
      }

      id = R.id.tv_punto_3;
      TextView tvPunto3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPunto3 == null) {
        break missingId;
      }

      id = R.id.tv_punto_4;
      TextView tvPunto4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPunto4 == null) {
        break missingId;
      }

      // Reached only when all six text views were found.
      return new ItemPlacaParkingBinding((LinearLayout) rootView, tvLicensePlate, tvOwner, tvPunto,
          tvPunto2, tvPunto3, tvPunto4);
    }
    // Converts the stored id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
