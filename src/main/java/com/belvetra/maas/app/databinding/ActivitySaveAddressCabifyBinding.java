/*
 * Binds the address-saving layout to typed fields: a RelativeLayout root holding a map view, an
 * origin text field in a card, a results list and error views. inflate builds the tree from
 * resources and passes it to bind. bind resolves every child by id in a fixed order and either
 * returns a fully populated instance or throws, naming the first id it could not find. Every field
 * is final and non-null once construction succeeds.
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

public final class ActivitySaveAddressCabifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnBorrarOrigen;

  @NonNull
  public final CardView cardOrigen;

  @NonNull
  public final EditText edOrigen;

  @NonNull
  public final MapView fragmentMap;

  @NonNull
  public final LinearLayout lyErrorOrigen;

  @NonNull
  public final LinearLayout lyInicio;

  /**
   * Same object as rootView, filled by casting the root in bind rather than by a child lookup.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RecyclerView rvOrigen;

  @NonNull
  public final TextView senalaUbicacionMapaOrigenError;

  @NonNull
  public final TextView tvSenalarUbicacion;

  /**
   * Private, so an instance only exists after every lookup in bind has succeeded.
   */
  private ActivitySaveAddressCabifyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnBorrarOrigen, @NonNull CardView cardOrigen, @NonNull EditText edOrigen,
      @NonNull MapView fragmentMap, @NonNull LinearLayout lyErrorOrigen, @NonNull LinearLayout lyInicio,
      @NonNull RelativeLayout main, @NonNull RecyclerView rvOrigen,
      @NonNull TextView senalaUbicacionMapaOrigenError, @NonNull TextView tvSenalarUbicacion) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBorrarOrigen = btnBorrarOrigen;
    this.cardOrigen = cardOrigen;
    this.edOrigen = edOrigen;
    this.fragmentMap = fragmentMap;
    this.lyErrorOrigen = lyErrorOrigen;
    this.lyInicio = lyInicio;
    this.main = main;
    this.rvOrigen = rvOrigen;
    this.senalaUbicacionMapaOrigenError = senalaUbicacionMapaOrigenError;
    this.tvSenalarUbicacion = tvSenalarUbicacion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaveAddressCabifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaveAddressCabifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_save_address_cabify, parent, false);
    // With attachToParent true, addView runs before bind and needs a non-null parent; if bind then
    // throws, the new tree stays attached to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaveAddressCabifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break anywhere inside skips the constructor call and lands on the exception code after the
    // block.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_borrar_origen;
      ImageView btnBorrarOrigen = ViewBindings.findChildViewById(rootView, id);
      if (btnBorrarOrigen == null) {
        break missingId;
      }

      id = R.id.card_origen;
      CardView cardOrigen = ViewBindings.findChildViewById(rootView, id);
      if (cardOrigen == null) {
        break missingId;
      }

      id = R.id.ed_origen;
      EditText edOrigen = ViewBindings.findChildViewById(rootView, id);
      if (edOrigen == null) {
        break missingId;
      }

      id = R.id.fragmentMap;
      MapView fragmentMap = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMap == null) {
        break missingId;
      }

      id = R.id.ly_error_origen;
      LinearLayout lyErrorOrigen = ViewBindings.findChildViewById(rootView, id);
      if (lyErrorOrigen == null) {
        break missingId;
      }

      // The same lookup style as every other view: the result is checked for null before the next
      // id is assigned, so id always names the last view attempted.
      id = R.id.ly_inicio;
      LinearLayout lyInicio = ViewBindings.findChildViewById(rootView, id);
      if (lyInicio == null) {
        break missingId;
      }

      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.rv_origen;
      // The RecyclerView is only located here; this class sets up no adapter or layout manager.
      RecyclerView rvOrigen = ViewBindings.findChildViewById(rootView, id);
      if (rvOrigen == null) {
        break missingId;
      }

      id = R.id.senala_ubicacion_mapa_origen_error;
      TextView senalaUbicacionMapaOrigenError = ViewBindings.findChildViewById(rootView, id);
      if (senalaUbicacionMapaOrigenError == null) {
        break missingId;
      }

      id = R.id.tv_senalar_ubicacion;
      TextView tvSenalarUbicacion = ViewBindings.findChildViewById(rootView, id);
      if (tvSenalarUbicacion == null) {
        break missingId;
      }

      // Both rootView and main receive the same root object, cast to RelativeLayout.
      return new ActivitySaveAddressCabifyBinding((RelativeLayout) rootView, btnBack, btnBorrarOrigen, cardOrigen,
          edOrigen, fragmentMap, lyErrorOrigen, lyInicio, main, rvOrigen, senalaUbicacionMapaOrigenError,
          tvSenalarUbicacion);
    }
    // For example, if ed_origen is missing, id still holds R.id.ed_origen and the message ends
    // with its full resource name, because every later assignment of id was skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
