/*
 * Holds typed references to the views of the activity_acivity_elegir_mapa layout: a MapView,
 * ImageViews, CardViews, a CustomButton and a TextView. The inflate methods build the layout and
 * pass its root to bind. bind looks up each required child by ID and throws a NullPointerException
 * naming the first missing one. The root must be a RelativeLayout, and it serves both as getRoot()
 * and as mainMapa.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

@SuppressWarnings("unchecked")
public final class ActivityAcivityElegirMapaBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to RelativeLayout. It is the same object as mainMapa.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnAcercar;

  @NonNull
  public final ImageView btnAlejar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CustomButton btnElegirUbicacion;

  @NonNull
  public final CardView btnMiUbicacion;

  @NonNull
  public final CardView cardInfo;

  @NonNull
  public final MapView fragmentMap;

  @NonNull
  public final ImageView imgBuscar;

  @NonNull
  public final RelativeLayout mainMapa;

  @NonNull
  public final TextView tvDireccion;

  private ActivityAcivityElegirMapaBinding(@NonNull final RelativeLayout rootView,
      @NonNull final ImageView btnAcercar, @NonNull final ImageView btnAlejar,
      @NonNull final ImageView btnBack, @NonNull final CustomButton btnElegirUbicacion,
      @NonNull final CardView btnMiUbicacion, @NonNull final CardView cardInfo,
      @NonNull final MapView fragmentMap, @NonNull final ImageView imgBuscar,
      @NonNull final RelativeLayout mainMapa, @NonNull final TextView tvDireccion) {
    this.rootView = rootView;
    this.btnAcercar = btnAcercar;
    this.btnAlejar = btnAlejar;
    this.btnBack = btnBack;
    this.btnElegirUbicacion = btnElegirUbicacion;
    this.btnMiUbicacion = btnMiUbicacion;
    this.cardInfo = cardInfo;
    this.fragmentMap = fragmentMap;
    this.imgBuscar = imgBuscar;
    this.mainMapa = mainMapa;
    this.tvDireccion = tvDireccion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached to anything nor given layout params from a
   * parent.
   */
  @NonNull
  public static ActivityAcivityElegirMapaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcivityElegirMapaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root; it is added by hand below. When attachToParent is true,
    // parent must be non-null, otherwise addView throws.
    View root = inflater.inflate(R.layout.activity_acivity_elegir_mapa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcivityElegirMapaBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the ID that failed. For
    // example, if btn_back is missing, the first two lookups succeed and the exception names
    // R.id.btn_back.
    missingId: {
      id = R.id.btn_acercar;
      ImageView btnAcercar = ViewBindings.findChildViewById(rootView, id);
      if (btnAcercar == null) {
        break missingId;
      }

      id = R.id.btn_alejar;
      ImageView btnAlejar = ViewBindings.findChildViewById(rootView, id);
      if (btnAlejar == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_elegir_ubicacion;
      CustomButton btnElegirUbicacion = ViewBindings.findChildViewById(rootView, id);
      if (btnElegirUbicacion == null) {
        break missingId;
      }

      id = R.id.btn_mi_ubicacion;
      CardView btnMiUbicacion = ViewBindings.findChildViewById(rootView, id);
      if (btnMiUbicacion == null) {
        break missingId;
      }

      id = R.id.card_info;
      CardView cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.fragmentMap;
      MapView fragmentMap = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMap == null) {
        break missingId;
      }

      id = R.id.img_buscar;
      ImageView imgBuscar = ViewBindings.findChildViewById(rootView, id);
      if (imgBuscar == null) {
        break missingId;
      }

      // mainMapa is not looked up; it is the root itself, cast. A root that is not a
      // RelativeLayout throws ClassCastException here instead of the missing-view exception.
      RelativeLayout mainMapa = (RelativeLayout) rootView;

      id = R.id.tv_direccion;
      TextView tvDireccion = ViewBindings.findChildViewById(rootView, id);
      if (tvDireccion == null) {
        break missingId;
      }

      // Reached only when all nine lookups have returned a view.
      return new ActivityAcivityElegirMapaBinding((RelativeLayout) rootView, btnAcercar, btnAlejar,
          btnBack, btnElegirUbicacion, btnMiUbicacion, cardInfo, fragmentMap, imgBuscar, mainMapa,
          tvDireccion);
    }
    // Converts the numeric ID into its resource name, so the message names the missing view
    // instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
