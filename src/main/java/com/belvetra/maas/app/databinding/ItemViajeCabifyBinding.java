/*
 * Binds the item_viaje_cabify layout, whose root is a RelativeLayout, to six typed fields: two
 * images, three texts and one LinearLayout. The inflate overloads create the tree and delegate to
 * bind. bind resolves each child by id, and the binding is produced only if all six are found.
 * After that, each field refers to that single tree for the binding's lifetime.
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

public final class ItemViajeCabifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icFlecha;

  @NonNull
  public final ImageView imgCar;

  @NonNull
  public final TextView tvFechaViaje;

  @NonNull
  public final TextView tvOrigenViaje;

  @NonNull
  public final TextView tvPrecioViaje;

  @NonNull
  public final LinearLayout tvSiguienteClic;

  private ItemViajeCabifyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icFlecha,
      @NonNull ImageView imgCar, @NonNull TextView tvFechaViaje, @NonNull TextView tvOrigenViaje,
      @NonNull TextView tvPrecioViaje, @NonNull LinearLayout tvSiguienteClic) {
    this.rootView = rootView;
    this.icFlecha = icFlecha;
    this.imgCar = imgCar;
    this.tvFechaViaje = tvFechaViaje;
    this.tvOrigenViaje = tvOrigenViaje;
    this.tvPrecioViaje = tvPrecioViaje;
    this.tvSiguienteClic = tvSiguienteClic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViajeCabifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Having no parent, the root is attached nowhere and gets default layout params. The caller
    // must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViajeCabifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_viaje_cabify, parent, false);
    // attachToParent may be true only when parent is non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViajeCabifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The ids are checked in the order ic_flecha, img_car, tv_fecha_viaje, tv_origen_viaje,
    // tv_precio_viaje, tv_siguiente_clic. If img_car is missing, id still holds img_car when the
    // block is left, and the later views are never looked up.
    missingId: {
      id = R.id.ic_flecha;
      ImageView icFlecha = ViewBindings.findChildViewById(rootView, id);
      if (icFlecha == null) {
        break missingId;
      }

      id = R.id.img_car;
      ImageView imgCar = ViewBindings.findChildViewById(rootView, id);
      if (imgCar == null) {
        break missingId;
      }

      id = R.id.tv_fecha_viaje;
      TextView tvFechaViaje = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaViaje == null) {
        break missingId;
      }

      id = R.id.tv_origen_viaje;
      TextView tvOrigenViaje = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigenViaje == null) {
        break missingId;
      }

      id = R.id.tv_precio_viaje;
      TextView tvPrecioViaje = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecioViaje == null) {
        break missingId;
      }

      id = R.id.tv_siguiente_clic;
      LinearLayout tvSiguienteClic = ViewBindings.findChildViewById(rootView, id);
      if (tvSiguienteClic == null) {
        break missingId;
      }

      // tv_siguiente_clic is resolved as a LinearLayout despite its name. A view with that id of
      // another type would not satisfy the declared field type.
      return new ItemViajeCabifyBinding((RelativeLayout) rootView, icFlecha, imgCar, tvFechaViaje,
          tvOrigenViaje, tvPrecioViaje, tvSiguienteClic);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception names the
    // layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
