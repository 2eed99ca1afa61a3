/*
 * Gives typed access to the views of the activity_donde_quieres_ir layout, including text fields,
 * lists, a map and a CustomButton from the app's own components. A caller either uses one of the
 * inflate overloads, both of which end in bind, or calls bind on a view it already has. bind
 * checks the required ids under the root one by one and reports the first absent one as a
 * NullPointerException. Otherwise it builds the binding through the private constructor, after
 * which none of its fields change.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class ActivityDondeQuieresIrBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind passes the same cast root here and to main.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnBorrarDestino;

  @NonNull
  public final ImageView btnBorrarOrigen;

  @NonNull
  public final CustomButton btnBuscar;

  @NonNull
  public final CardView cardDestino;

  @NonNull
  public final CardView cardFavoritos;

  @NonNull
  public final CardView cardOrigen;

  @NonNull
  public final EditText edDestino;

  @NonNull
  public final EditText edOrigen;

  @NonNull
  public final MapView fragmentMap;

  @NonNull
  public final LinearLayout lyErrorDestino;

  @NonNull
  public final LinearLayout lyErrorOrigen;

  @NonNull
  public final LinearLayout lyInicio;

  @NonNull
  public final LinearLayout lySenalaUbicacionDestino;

  @NonNull
  public final LinearLayout lySenalaUbicacionOrigen;

  /**
   * The same object as rootView, because bind fills it from the root instead of by a child lookup.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RecyclerView rvDestino;

  @NonNull
  public final RecyclerView rvFavoritos;

  @NonNull
  public final RecyclerView rvOrigen;

  @NonNull
  public final TextView senalaUbicacionMapaDestinoError;

  @NonNull
  public final TextView senalaUbicacionMapaOrigenError;

  @NonNull
  public final TextView tvSinFavoritos;

  @NonNull
  public final TextView verFavoritos;

  private ActivityDondeQuieresIrBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnBorrarDestino,
      @NonNull ImageView btnBorrarOrigen, @NonNull CustomButton btnBuscar,
      @NonNull CardView cardDestino, @NonNull CardView cardFavoritos, @NonNull CardView cardOrigen,
      @NonNull EditText edDestino, @NonNull EditText edOrigen, @NonNull MapView fragmentMap,
      @NonNull LinearLayout lyErrorDestino, @NonNull LinearLayout lyErrorOrigen,
      @NonNull LinearLayout lyInicio, @NonNull LinearLayout lySenalaUbicacionDestino,
      @NonNull LinearLayout lySenalaUbicacionOrigen, @NonNull RelativeLayout main,
      @NonNull RecyclerView rvDestino, @NonNull RecyclerView rvFavoritos,
      @NonNull RecyclerView rvOrigen, @NonNull TextView senalaUbicacionMapaDestinoError,
      @NonNull TextView senalaUbicacionMapaOrigenError, @NonNull TextView tvSinFavoritos,
      @NonNull TextView verFavoritos) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBorrarDestino = btnBorrarDestino;
    this.btnBorrarOrigen = btnBorrarOrigen;
    this.btnBuscar = btnBuscar;
    this.cardDestino = cardDestino;
    this.cardFavoritos = cardFavoritos;
    this.cardOrigen = cardOrigen;
    this.edDestino = edDestino;
    this.edOrigen = edOrigen;
    this.fragmentMap = fragmentMap;
    this.lyErrorDestino = lyErrorDestino;
    this.lyErrorOrigen = lyErrorOrigen;
    this.lyInicio = lyInicio;
    this.lySenalaUbicacionDestino = lySenalaUbicacionDestino;
    this.lySenalaUbicacionOrigen = lySenalaUbicacionOrigen;
    this.main = main;
    this.rvDestino = rvDestino;
    this.rvFavoritos = rvFavoritos;
    this.rvOrigen = rvOrigen;
    this.senalaUbicacionMapaDestinoError = senalaUbicacionMapaDestinoError;
    this.senalaUbicacionMapaOrigenError = senalaUbicacionMapaOrigenError;
    this.tvSinFavoritos = tvSinFavoritos;
    this.verFavoritos = verFavoritos;
  }

  /**
   * Returns the root RelativeLayout supplied at construction, the same instance on every call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout_ attributes on the root element have no parent
   * LayoutParams to apply to until the caller adds the view somewhere.
   */
  @NonNull
  public static ActivityDondeQuieresIrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added with
   * parent.addView.
   */
  @NonNull
  public static ActivityDondeQuieresIrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested. The inflater still uses parent to
    // create matching LayoutParams, but it returns the inflated root, which is the view bind
    // needs, rather than the parent.
    View root = inflater.inflate(R.layout.activity_donde_quieres_ir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If attaching was requested, the view is already in parent at this point, even when bind then
    // throws for a missing id.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids. Lookups run in the order written and the
   * first failure ends the scan, so a layout missing both ed_destino and rv_origen reports only
   * ed_destino.
   */
  @NonNull
  public static ActivityDondeQuieresIrBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_borrar_destino;
      ImageView btnBorrarDestino = ViewBindings.findChildViewById(rootView, id);
      if (btnBorrarDestino == null) {
        break missingId;
      }

      id = R.id.btn_borrar_origen;
      ImageView btnBorrarOrigen = ViewBindings.findChildViewById(rootView, id);
      if (btnBorrarOrigen == null) {
        break missingId;
      }

      // The view under btnBuscar must be a CustomButton or a subclass of it. findChildViewById
      // returns it through an unchecked generic cast, so a view of another class fails with
      // ClassCastException at this assignment instead of reaching the null check.
      id = R.id.btnBuscar;
      CustomButton btnBuscar = ViewBindings.findChildViewById(rootView, id);
      if (btnBuscar == null) {
        break missingId;
      }

      id = R.id.card_destino;
      CardView cardDestino = ViewBindings.findChildViewById(rootView, id);
      if (cardDestino == null) {
        break missingId;
      }

      id = R.id.card_favoritos;
      CardView cardFavoritos = ViewBindings.findChildViewById(rootView, id);
      if (cardFavoritos == null) {
        break missingId;
      }

      id = R.id.card_origen;
      CardView cardOrigen = ViewBindings.findChildViewById(rootView, id);
      if (cardOrigen == null) {
        break missingId;
      }

      id = R.id.ed_destino;
      EditText edDestino = ViewBindings.findChildViewById(rootView, id);
      if (edDestino == null) {
        break missingId;
      }

      id = R.id.ed_origen;
      EditText edOrigen = ViewBindings.findChildViewById(rootView, id);
      if (edOrigen == null) {
        break missingId;
      }

      // A plain lookup that does not start the map. MapView needs its lifecycle methods forwarded
      // by its host, and this class does not do that.
      id = R.id.fragmentMap;
      MapView fragmentMap = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMap == null) {
        break missingId;
      }

      id = R.id.ly_error_destino;
      LinearLayout lyErrorDestino = ViewBindings.findChildViewById(rootView, id);
      if (lyErrorDestino == null) {
        break missingId;
      }

      id = R.id.ly_error_origen;
      LinearLayout lyErrorOrigen = ViewBindings.findChildViewById(rootView, id);
      if (lyErrorOrigen == null) {
        break missingId;
      }

      id = R.id.ly_inicio;
      LinearLayout lyInicio = ViewBindings.findChildViewById(rootView, id);
      if (lyInicio == null) {
        break missingId;
      }

      id = R.id.ly_senala_ubicacion_destino;
      LinearLayout lySenalaUbicacionDestino = ViewBindings.findChildViewById(rootView, id);
      if (lySenalaUbicacionDestino == null) {
        break missingId;
      }

      id = R.id.ly_senala_ubicacion_origen;
      LinearLayout lySenalaUbicacionOrigen = ViewBindings.findChildViewById(rootView, id);
      if (lySenalaUbicacionOrigen == null) {
        break missingId;
      }

      // The root is cast, not searched for, so this step cannot break out of the block. A root of
      // any other type throws ClassCastException here, but only after all the lookups above have
      // found their views.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.rv_destino;
      RecyclerView rvDestino = ViewBindings.findChildViewById(rootView, id);
      if (rvDestino == null) {
        break missingId;
      }

      id = R.id.rv_favoritos;
      RecyclerView rvFavoritos = ViewBindings.findChildViewById(rootView, id);
      if (rvFavoritos == null) {
        break missingId;
      }

      id = R.id.rv_origen;
      RecyclerView rvOrigen = ViewBindings.findChildViewById(rootView, id);
      if (rvOrigen == null) {
        break missingId;
      }

      id = R.id.senala_ubicacion_mapa_destino_error;
      TextView senalaUbicacionMapaDestinoError = ViewBindings.findChildViewById(rootView, id);
      if (senalaUbicacionMapaDestinoError == null) {
        break missingId;
      }

      id = R.id.senala_ubicacion_mapa_origen_error;
      TextView senalaUbicacionMapaOrigenError = ViewBindings.findChildViewById(rootView, id);
      if (senalaUbicacionMapaOrigenError == null) {
        break missingId;
      }

      id = R.id.tv_sin_favoritos;
      TextView tvSinFavoritos = ViewBindings.findChildViewById(rootView, id);
      if (tvSinFavoritos == null) {
        break missingId;
      }

      id = R.id.ver_favoritos;
      TextView verFavoritos = ViewBindings.findChildViewById(rootView, id);
      if (verFavoritos == null) {
        break missingId;
      }

      // Reached only when every lookup is non-null. rootView is given twice, as the private root
      // and as main.
      return new ActivityDondeQuieresIrBinding((RelativeLayout) rootView, btnBack,
          btnBorrarDestino, btnBorrarOrigen, btnBuscar, cardDestino, cardFavoritos, cardOrigen,
          edDestino, edOrigen, fragmentMap, lyErrorDestino, lyErrorOrigen, lyInicio,
          lySenalaUbicacionDestino, lySenalaUbicacionOrigen, main, rvDestino, rvFavoritos, rvOrigen,
          senalaUbicacionMapaDestinoError, senalaUbicacionMapaOrigenError, tvSinFavoritos,
          verFavoritos);
    }
    // id still holds the value of the failed lookup, and getResourceName renders it as a full
    // resource name, so the message identifies the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
