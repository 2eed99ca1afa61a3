/*
 * Binds one recharge screen layout to typed view references so callers avoid repeated findViewById
 * calls. A caller gets an instance from inflate, which builds the layout from resources and hands
 * the new tree to bind, or from bind directly with a tree that already exists. bind looks up every
 * required child by id, stops at the first one it cannot find and throws. Otherwise it passes all
 * the views to the private constructor, which only stores them. The fields are final and set once,
 * so an instance is a fixed snapshot of one view tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

/**
 * Each public field refers to a view inside the tree returned by getRoot and none is ever
 * reassigned, so a new tree needs a new instance from bind.
 */
public final class ActivityRecargaTuLlaveBinding implements ViewBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnCambiarMetodoPago;

  @NonNull
  public final CustomButton btnRecargar;

  @NonNull
  public final TextView btnValor1;

  @NonNull
  public final TextView btnValor2;

  @NonNull
  public final TextView btnValor3;

  @NonNull
  public final TextView btnValor4;

  @NonNull
  public final CardView cvAlertaTransmipass;

  @NonNull
  public final CardView cvSeleccionaBanco;

  @NonNull
  public final CardView cvValor1;

  @NonNull
  public final CardView cvValor2;

  @NonNull
  public final CardView cvValor3;

  @NonNull
  public final CardView cvValor4;

  @NonNull
  public final EditText edRecarga;

  @NonNull
  public final ImageView imgBanco;

  @NonNull
  public final ImageView imgSelectBanco;

  /**
   * Holds a nested binding rather than a view, so the included layout's children are reached
   * through that object; bind builds it by passing the view found under
   * include_metodo_seleccionado_tarjeta to that binding's bind.
   */
  @NonNull
  public final EntradaTarjetaTarjetasCuotasBinding includeMetodoSeleccionadoTarjeta;

  @NonNull
  public final LinearLayout lyBanco;

  @NonNull
  public final LinearLayout lyInicio;

  @NonNull
  public final LinearLayout lySaldo;

  @NonNull
  public final LinearLayout lySelectBanco;

  /**
   * Kept private and exposed only through getRoot, which satisfies the ViewBinding contract.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by looking up a
   * child.
   */
  @NonNull
  public final RelativeLayout mainRecargaTuLlave;

  @NonNull
  public final ShimmerFrameLayout shimmerBancosPse;

  @NonNull
  public final ShimmerFrameLayout shimmerMetodoPago;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvIni;

  @NonNull
  public final TextView tvMontosMaxMin;

  @NonNull
  public final TextView tvNombreBanco;

  @NonNull
  public final TextView tvValorTransaccion;

  private ActivityRecargaTuLlaveBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnCambiarMetodoPago, @NonNull CustomButton btnRecargar, @NonNull TextView btnValor1,
      @NonNull TextView btnValor2, @NonNull TextView btnValor3, @NonNull TextView btnValor4,
      @NonNull CardView cvAlertaTransmipass, @NonNull CardView cvSeleccionaBanco, @NonNull CardView cvValor1,
      @NonNull CardView cvValor2, @NonNull CardView cvValor3, @NonNull CardView cvValor4, @NonNull EditText edRecarga,
      @NonNull ImageView imgBanco, @NonNull ImageView imgSelectBanco,
      @NonNull EntradaTarjetaTarjetasCuotasBinding includeMetodoSeleccionadoTarjeta, @NonNull LinearLayout lyBanco,
      @NonNull LinearLayout lyInicio, @NonNull LinearLayout lySaldo, @NonNull LinearLayout lySelectBanco,
      @NonNull RelativeLayout mainRecargaTuLlave, @NonNull ShimmerFrameLayout shimmerBancosPse,
      @NonNull ShimmerFrameLayout shimmerMetodoPago, @NonNull TextView tvError, @NonNull TextView tvIni,
      @NonNull TextView tvMontosMaxMin, @NonNull TextView tvNombreBanco, @NonNull TextView tvValorTransaccion) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCambiarMetodoPago = btnCambiarMetodoPago;
    this.btnRecargar = btnRecargar;
    this.btnValor1 = btnValor1;
    this.btnValor2 = btnValor2;
    this.btnValor3 = btnValor3;
    this.btnValor4 = btnValor4;
    this.cvAlertaTransmipass = cvAlertaTransmipass;
    this.cvSeleccionaBanco = cvSeleccionaBanco;
    this.cvValor1 = cvValor1;
    this.cvValor2 = cvValor2;
    this.cvValor3 = cvValor3;
    this.cvValor4 = cvValor4;
    this.edRecarga = edRecarga;
    this.imgBanco = imgBanco;
    this.imgSelectBanco = imgSelectBanco;
    this.includeMetodoSeleccionadoTarjeta = includeMetodoSeleccionadoTarjeta;
    this.lyBanco = lyBanco;
    this.lyInicio = lyInicio;
    this.lySaldo = lySaldo;
    this.lySelectBanco = lySelectBanco;
    this.mainRecargaTuLlave = mainRecargaTuLlave;
    this.shimmerBancosPse = shimmerBancosPse;
    this.shimmerMetodoPago = shimmerMetodoPago;
    this.tvError = tvError;
    this.tvIni = tvIni;
    this.tvMontosMaxMin = tvMontosMaxMin;
    this.tvNombreBanco = tvNombreBanco;
    this.tvValorTransaccion = tvValorTransaccion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the top of the bound tree; the same object is also reachable as mainRecargaTuLlave.
    return rootView;
  }

  @NonNull
  public static ActivityRecargaTuLlaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecargaTuLlaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true. The parent still
    // lets LayoutInflater build matching layout parameters, and the return value is then the new
    // root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_recarga_tu_llave, parent, false);
    if (attachToParent) {
      // Attached by hand after inflation; a null parent with attachToParent true fails here with a
      // NullPointerException before any lookup runs.
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing it throws with the tree already
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRecargaTuLlaveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed lookup breaks out of this labeled block, which skips the constructor and falls
    // through to the exception below; reaching the return inside means all lookups succeeded.
    missingId: {
      // id is written before each lookup so that, on a break, it still holds the id that failed.
      id = R.id.btn_back;
      // findChildViewById searches beneath rootView and returns null when no view carries the id;
      // a view of another type under the same id would fail this assignment with a
      // ClassCastException.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cambiar_metodo_pago;
      TextView btnCambiarMetodoPago = ViewBindings.findChildViewById(rootView, id);
      if (btnCambiarMetodoPago == null) {
        break missingId;
      }

      id = R.id.btn_recargar;
      CustomButton btnRecargar = ViewBindings.findChildViewById(rootView, id);
      if (btnRecargar == null) {
        break missingId;
      }

      id = R.id.btn_valor1;
      TextView btnValor1 = ViewBindings.findChildViewById(rootView, id);
      if (btnValor1 == null) {
        break missingId;
      }

      id = R.id.btn_valor2;
      TextView btnValor2 = ViewBindings.findChildViewById(rootView, id);
      if (btnValor2 == null) {
        break missingId;
      }

      id = R.id.btn_valor3;
      TextView btnValor3 = ViewBindings.findChildViewById(rootView, id);
      if (btnValor3 == null) {
        break missingId;
      }

      id = R.id.btn_valor4;
      TextView btnValor4 = ViewBindings.findChildViewById(rootView, id);
      if (btnValor4 == null) {
        break missingId;
      }

      id = R.id.cvAlertaTransmipass;
      CardView cvAlertaTransmipass = ViewBindings.findChildViewById(rootView, id);
      if (cvAlertaTransmipass == null) {
        break missingId;
      }

      id = R.id.cv_selecciona_banco;
      CardView cvSeleccionaBanco = ViewBindings.findChildViewById(rootView, id);
      if (cvSeleccionaBanco == null) {
        break missingId;
      }

      id = R.id.cv_valor1;
      CardView cvValor1 = ViewBindings.findChildViewById(rootView, id);
      if (cvValor1 == null) {
        break missingId;
      }

      id = R.id.cv_valor2;
      CardView cvValor2 = ViewBindings.findChildViewById(rootView, id);
      if (cvValor2 == null) {
        break missingId;
      }

      id = R.id.cv_valor3;
      CardView cvValor3 = ViewBindings.findChildViewById(rootView, id);
      if (cvValor3 == null) {
        break missingId;
      }

      id = R.id.cv_valor4;
      CardView cvValor4 = ViewBindings.findChildViewById(rootView, id);
      if (cvValor4 == null) {
        break missingId;
      }

      id = R.id.ed_recarga;
      EditText edRecarga = ViewBindings.findChildViewById(rootView, id);
      if (edRecarga == null) {
        break missingId;
      }

      id = R.id.img_banco;
      ImageView imgBanco = ViewBindings.findChildViewById(rootView, id);
      if (imgBanco == null) {
        break missingId;
      }

      id = R.id.img_selectBanco;
      ImageView imgSelectBanco = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectBanco == null) {
        break missingId;
      }

      id = R.id.include_metodo_seleccionado_tarjeta;
      View includeMetodoSeleccionadoTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (includeMetodoSeleccionadoTarjeta == null) {
        break missingId;
      }
      // Only reached once the include view exists; any exception the nested bind throws propagates
      // unchanged instead of going through the message below.
      EntradaTarjetaTarjetasCuotasBinding binding_includeMetodoSeleccionadoTarjeta = EntradaTarjetaTarjetasCuotasBinding.bind(includeMetodoSeleccionadoTarjeta);

      id = R.id.ly_banco;
      LinearLayout lyBanco = ViewBindings.findChildViewById(rootView, id);
      if (lyBanco == null) {
        break missingId;
      }

      id = R.id.ly_inicio;
      LinearLayout lyInicio = ViewBindings.findChildViewById(rootView, id);
      if (lyInicio == null) {
        break missingId;
      }

      id = R.id.ly_saldo;
      LinearLayout lySaldo = ViewBindings.findChildViewById(rootView, id);
      if (lySaldo == null) {
        break missingId;
      }

      id = R.id.ly_select_banco;
      LinearLayout lySelectBanco = ViewBindings.findChildViewById(rootView, id);
      if (lySelectBanco == null) {
        break missingId;
      }

      // No lookup here and id is untouched; the cast throws ClassCastException if the supplied
      // root is not a RelativeLayout, even when every child exists.
      RelativeLayout mainRecargaTuLlave = (RelativeLayout) rootView;

      id = R.id.shimmer_bancos_pse;
      ShimmerFrameLayout shimmerBancosPse = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBancosPse == null) {
        break missingId;
      }

      id = R.id.shimmer_metodo_pago;
      ShimmerFrameLayout shimmerMetodoPago = ViewBindings.findChildViewById(rootView, id);
      if (shimmerMetodoPago == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_ini;
      TextView tvIni = ViewBindings.findChildViewById(rootView, id);
      if (tvIni == null) {
        break missingId;
      }

      id = R.id.tv_montos_max_min;
      TextView tvMontosMaxMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMontosMaxMin == null) {
        break missingId;
      }

      id = R.id.tv_nombreBanco;
      TextView tvNombreBanco = ViewBindings.findChildViewById(rootView, id);
      if (tvNombreBanco == null) {
        break missingId;
      }

      id = R.id.tv_valor_transaccion;
      TextView tvValorTransaccion = ViewBindings.findChildViewById(rootView, id);
      if (tvValorTransaccion == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so rootView and mainRecargaTuLlave
      // end up as one object.
      return new ActivityRecargaTuLlaveBinding((RelativeLayout) rootView, btnBack, btnCambiarMetodoPago,
          btnRecargar, btnValor1, btnValor2, btnValor3, btnValor4, cvAlertaTransmipass, cvSeleccionaBanco, cvValor1,
          cvValor2, cvValor3, cvValor4, edRecarga, imgBanco, imgSelectBanco, binding_includeMetodoSeleccionadoTarjeta,
          lyBanco, lyInicio, lySaldo, lySelectBanco, mainRecargaTuLlave, shimmerBancosPse, shimmerMetodoPago, tvError,
          tvIni, tvMontosMaxMin, tvNombreBanco, tvValorTransaccion);
    }
    // Turns the failed id into its full resource name. For example, if btn_back is found but
    // btn_cambiar_metodo_pago is not, id still holds R.id.btn_cambiar_metodo_pago and the message
    // names that view, never a later one.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as a NullPointerException rather than by returning a partial
    // binding, so no instance ever holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
