/*
 * Holds typed references to the views of the activity_mis_viajes layout. inflate builds the tree
 * and passes its root to bind, which finds seven required children by id in order, uses the root
 * itself as main, and passes them to the private constructor; a missing child makes bind throw.
 * The binding only finds the views: it sets no adapter on the RecyclerView and calls no MapView
 * lifecycle methods, so whoever holds the binding must do both.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.belvetra.maas.app.R;

public final class ActivityMisViajesBinding implements ViewBinding {
  /**
   * Same object as main; bind casts the layout root to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CardView cardUltimoViaje;

  /**
   * A MapView found like any other view; nothing here forwards lifecycle calls to it.
   */
  @NonNull
  public final MapView fragmentMap;

  @NonNull
  public final ImageView imgLlamar;

  /**
   * Filled by casting the root in bind, not by a lookup, so it cannot be reported missing.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RecyclerView rvViajes;

  @NonNull
  public final TextView tvDireccionDestino;

  @NonNull
  public final TextView tvEmptyTrips;

  @NonNull
  public final TextView tvFechaHoraViaje;

  /**
   * Only bind calls this, with arguments in the same order as its return statement; fields are
   * never reassigned.
   */
  private ActivityMisViajesBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull CardView cardUltimoViaje, @NonNull MapView fragmentMap, @NonNull ImageView imgLlamar,
      @NonNull RelativeLayout main, @NonNull RecyclerView rvViajes,
      @NonNull TextView tvDireccionDestino, @NonNull TextView tvEmptyTrips,
      @NonNull TextView tvFechaHoraViaje) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.cardUltimoViaje = cardUltimoViaje;
    this.fragmentMap = fragmentMap;
    this.imgLlamar = imgLlamar;
    this.main = main;
    this.rvViajes = rvViajes;
    this.tvDireccionDestino = tvDireccionDestino;
    this.tvEmptyTrips = tvEmptyTrips;
    this.tvFechaHoraViaje = tvFechaHoraViaje;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMisViajesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMisViajesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root instead of parent, which bind relies on;
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_mis_viajes, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMisViajesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Checks run from btn_back to tv_fecha_hora_viaje and stop at the first id not found, so only
    // that one is named in the exception.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The lookups use the ids exactly as declared in the layout, including the mixed-case
      // card_UltimoViaje and fragmentMap.
      id = R.id.card_UltimoViaje;
      CardView cardUltimoViaje = ViewBindings.findChildViewById(rootView, id);
      if (cardUltimoViaje == null) {
        break missingId;
      }

      id = R.id.fragmentMap;
      MapView fragmentMap = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMap == null) {
        break missingId;
      }

      id = R.id.img_llamar;
      ImageView imgLlamar = ViewBindings.findChildViewById(rootView, id);
      if (imgLlamar == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after the first four
      // lookups succeeded.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.rv_viajes;
      RecyclerView rvViajes = ViewBindings.findChildViewById(rootView, id);
      if (rvViajes == null) {
        break missingId;
      }

      id = R.id.tv_direccion_destino;
      TextView tvDireccionDestino = ViewBindings.findChildViewById(rootView, id);
      if (tvDireccionDestino == null) {
        break missingId;
      }

      id = R.id.tv_empty_trips;
      TextView tvEmptyTrips = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTrips == null) {
        break missingId;
      }

      id = R.id.tv_fecha_hora_viaje;
      TextView tvFechaHoraViaje = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaHoraViaje == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new ActivityMisViajesBinding((RelativeLayout) rootView, btnBack, cardUltimoViaje,
          fragmentMap, imgLlamar, main, rvViajes, tvDireccionDestino, tvEmptyTrips,
          tvFechaHoraViaje);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked exception whose message ends with the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
