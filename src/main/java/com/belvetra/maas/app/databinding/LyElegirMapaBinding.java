/*
 * Inflates or wraps the ly_elegir_mapa layout and exposes its RelativeLayout root and nine
 * required children as final fields: four ImageViews, a Button, two CardViews, a MapView and a
 * TextView. Both inflate overloads end in bind, which looks up each child by id in a fixed order
 * and throws on the first one missing. A returned binding therefore has every view set, and the
 * root must be a RelativeLayout for the final cast to pass.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

@SuppressWarnings("all")
public final class LyElegirMapaBinding implements ViewBinding {
  /**
   * Returned through getRoot. bind casts the passed view to RelativeLayout, so any other root type
   * throws ClassCastException.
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
  public final Button btnElegirUbicacion;

  /**
   * Typed and looked up as a CardView, not a Button, so click handling goes through the CardView.
   */
  @NonNull
  public final CardView btnMiUbicacion;

  @NonNull
  public final CardView cardInfo;

  /**
   * A MapView, not a fragment, despite the field name. This binding only finds it, and any MapView
   * lifecycle forwarding is left to the code holding the binding.
   */
  @NonNull
  public final MapView fragmentMap;

  @NonNull
  public final ImageView imgBuscar;

  @NonNull
  public final TextView tvDireccion;

  /**
   * Called only from bind, with the nine children in lookup order.
   */
  private LyElegirMapaBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnAcercar,
      @NonNull ImageView btnAlejar, @NonNull ImageView btnBack,
      @NonNull Button btnElegirUbicacion, @NonNull CardView btnMiUbicacion,
      @NonNull CardView cardInfo, @NonNull MapView fragmentMap, @NonNull ImageView imgBuscar,
      @NonNull TextView tvDireccion) {
    this.rootView = rootView;
    this.btnAcercar = btnAcercar;
    this.btnAlejar = btnAlejar;
    this.btnBack = btnBack;
    this.btnElegirUbicacion = btnElegirUbicacion;
    this.btnMiUbicacion = btnMiUbicacion;
    this.cardInfo = cardInfo;
    this.fragmentMap = fragmentMap;
    this.imgBuscar = imgBuscar;
    this.tvDireccion = tvDireccion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LyElegirMapaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only, and the view is attached later with addView.
   * attachToParent true with a null parent therefore throws NullPointerException.
   */
  @NonNull
  public static LyElegirMapaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ly_elegir_mapa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyElegirMapaBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; id keeps the last one tried so a missing
    // view can be named in the exception.
    int id;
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
      Button btnElegirUbicacion = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_direccion;
      TextView tvDireccion = ViewBindings.findChildViewById(rootView, id);
      if (tvDireccion == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root cast can still throw
      // ClassCastException if the root is not a RelativeLayout.
      return new LyElegirMapaBinding((RelativeLayout) rootView, btnAcercar, btnAlejar, btnBack,
          btnElegirUbicacion, btnMiUbicacion, cardInfo, fragmentMap, imgBuscar, tvDireccion);
    }
    // Example: the first six views are found but fragmentMap is absent. id holds R.id.fragmentMap,
    // img_buscar and tv_direccion are never checked, and the message names fragmentMap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
