/*
 * Binds the views of the activity_confirmar_recarga_tu_llave layout to typed final fields, so
 * callers reach them without doing their own lookups. Either inflate overload builds the view tree
 * and passes it to bind. bind finds each required child by id, stops at the first one that is
 * absent, and only then creates the object through the private constructor. The RelativeLayout
 * root is held twice: as rootView for getRoot, and as mainConfirmarRecargaTuLlave.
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
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class ActivityConfirmarRecargaTuLlaveBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind passes the same cast rootView object for
   * mainConfirmarRecargaTuLlave too.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CustomButton btnRecargar;

  @NonNull
  public final TextView costoIva;

  @NonNull
  public final ImageView imagenFranquicia;

  @NonNull
  public final LinearLayout lyNumeroCuotas;

  /**
   * This field is not found by an id lookup: bind casts the root to RelativeLayout for it, so a
   * layout whose root has another type fails there with ClassCastException.
   */
  @NonNull
  public final RelativeLayout mainConfirmarRecargaTuLlave;

  @NonNull
  public final TextView medioDePago;

  @NonNull
  public final TextView tarjetaTuLlave;

  @NonNull
  public final TextView totalAPagar;

  @NonNull
  public final TextView tvMontosMaxMin;

  @NonNull
  public final TextView tvNumeroCuotas;

  @NonNull
  public final TextView valorARecargar;

  /**
   * The constructor is private, so every instance comes from bind with each field already checked
   * non-null.
   */
  private ActivityConfirmarRecargaTuLlaveBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull CustomButton btnRecargar, @NonNull TextView costoIva,
      @NonNull ImageView imagenFranquicia, @NonNull LinearLayout lyNumeroCuotas,
      @NonNull RelativeLayout mainConfirmarRecargaTuLlave, @NonNull TextView medioDePago,
      @NonNull TextView tarjetaTuLlave, @NonNull TextView totalAPagar,
      @NonNull TextView tvMontosMaxMin, @NonNull TextView tvNumeroCuotas,
      @NonNull TextView valorARecargar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRecargar = btnRecargar;
    this.costoIva = costoIva;
    this.imagenFranquicia = imagenFranquicia;
    this.lyNumeroCuotas = lyNumeroCuotas;
    this.mainConfirmarRecargaTuLlave = mainConfirmarRecargaTuLlave;
    this.medioDePago = medioDePago;
    this.tarjetaTuLlave = tarjetaTuLlave;
    this.totalAPagar = totalAPagar;
    this.tvMontosMaxMin = tvMontosMaxMin;
    this.tvNumeroCuotas = tvNumeroCuotas;
    this.valorARecargar = valorARecargar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmarRecargaTuLlaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root gets no layout params derived from a parent, and it is
    // left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmarRecargaTuLlaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it; attaching is
    // always left to the next step, so with attachToParent true the parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_confirmar_recarga_tu_llave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmarRecargaTuLlaveBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Labeled block: a null lookup breaks out to the throw below with id still naming the missing
    // view, while success returns from inside, so the code after the block runs only on failure.
    // Lookups follow field order and stop at the first gap, so only one missing id is reported.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has this id.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_recargar;
      CustomButton btnRecargar = ViewBindings.findChildViewById(rootView, id);
      if (btnRecargar == null) {
        break missingId;
      }

      id = R.id.costo_iva;
      TextView costoIva = ViewBindings.findChildViewById(rootView, id);
      if (costoIva == null) {
        break missingId;
      }

      id = R.id.imagen_franquicia;
      ImageView imagenFranquicia = ViewBindings.findChildViewById(rootView, id);
      if (imagenFranquicia == null) {
        break missingId;
      }

      id = R.id.ly_numero_cuotas;
      LinearLayout lyNumeroCuotas = ViewBindings.findChildViewById(rootView, id);
      if (lyNumeroCuotas == null) {
        break missingId;
      }

      // A child search cannot find the root, so it is cast instead of looked up; id is left
      // unchanged here, and a failed cast throws ClassCastException rather than the missing-view
      // error.
      RelativeLayout mainConfirmarRecargaTuLlave = (RelativeLayout) rootView;

      id = R.id.medio_de_pago;
      TextView medioDePago = ViewBindings.findChildViewById(rootView, id);
      if (medioDePago == null) {
        break missingId;
      }

      id = R.id.tarjeta_tu_llave;
      TextView tarjetaTuLlave = ViewBindings.findChildViewById(rootView, id);
      if (tarjetaTuLlave == null) {
        break missingId;
      }

      id = R.id.total_a_pagar;
      TextView totalAPagar = ViewBindings.findChildViewById(rootView, id);
      if (totalAPagar == null) {
        break missingId;
      }

      id = R.id.tv_montos_max_min;
      TextView tvMontosMaxMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMontosMaxMin == null) {
        break missingId;
      }

      id = R.id.tv_numero_cuotas;
      TextView tvNumeroCuotas = ViewBindings.findChildViewById(rootView, id);
      if (tvNumeroCuotas == null) {
        break missingId;
      }

      id = R.id.valor_a_recargar;
      TextView valorARecargar = ViewBindings.findChildViewById(rootView, id);
      if (valorARecargar == null) {
        break missingId;
      }

      return new ActivityConfirmarRecargaTuLlaveBinding((RelativeLayout) rootView, btnBack,
          btnRecargar, costoIva, imagenFranquicia, lyNumeroCuotas, mainConfirmarRecargaTuLlave,
          medioDePago, tarjetaTuLlave, totalAPagar, tvMontosMaxMin, tvNumeroCuotas,
          valorARecargar);
    }
    // Example: if costo_iva is absent, id still holds R.id.costo_iva, getResourceName yields a
    // name ending in id/costo_iva, and the message is Missing required view with ID: followed by
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
