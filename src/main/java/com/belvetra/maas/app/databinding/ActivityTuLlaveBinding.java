/*
 * Builds a typed handle onto the views of the activity_tu_llave layout, so callers reach each
 * child as a field instead of by id lookup. The inflate overloads turn the layout resource into a
 * view tree and hand its root to bind, and bind is the only place instances are made. bind looks
 * up the required ids below the root in a fixed sequence and wraps two included sub-layouts in
 * their own binding types. It then either returns a fully populated object or throws, naming the
 * first id it could not find. Every field is final and set once, so a binding always reflects the
 * tree it was built from.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.belvetra.maas.app.R;

/**
 * Instances come only from bind because the constructor is private. Holding one keeps every
 * referenced view reachable for as long as the binding lives.
 */
public final class ActivityTuLlaveBinding implements ViewBinding {
  /**
   * Same object as constraintBaseTuLlave: both are the cast root passed to bind, and getRoot
   * returns this one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final CardView cardViewDelete;

  /**
   * Not found by id. bind fills it with the root view itself, so it equals getRoot() and is never
   * a separate child.
   */
  @NonNull
  public final RelativeLayout constraintBaseTuLlave;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imagenActivaRecarga;

  @NonNull
  public final ImageView imagenRecargaTuLlave;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView ivSnackbar;

  /**
   * Holds a nested binding rather than the raw view, so the included layout's children are reached
   * through that object's own fields. It wraps the view found at R.id.layout_card_tullave.
   */
  @NonNull
  public final LayoutCreditCardTullaveBinding layoutCardTullave;

  /**
   * Also a nested binding, built over the view found at R.id.lower_menu.
   */
  @NonNull
  public final FooterPlanningBinding lowerMenu;

  @NonNull
  public final LinearLayout lyMenus;

  @NonNull
  public final LinearLayout lyRecargaTuLlave;

  @NonNull
  public final TextView mensajeRecargaBoton;

  @NonNull
  public final CardView menuActivaRecarga;

  @NonNull
  public final CardView menuMovimientosTuLlave;

  @NonNull
  public final CardView menuRecargarLlave;

  @NonNull
  public final CardView pendingRecharge;

  @NonNull
  public final LinearLayout recargaBloqueada;

  @NonNull
  public final LinearLayout rechargeInProgress;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textoActivarRecarga;

  @NonNull
  public final TextView textoTiempoSaldo;

  @NonNull
  public final TextView tvRecargaPendiente;

  @NonNull
  public final TextView tvValorTransaccion;

  @NonNull
  public final TextView txtFechaActulizacion;

  @NonNull
  public final ViewPager2 viewPagerPublicidad;

  @NonNull
  public final ConstraintLayout viewPagerPublicity;

  /**
   * Only stores its arguments. All checking happens in bind before this runs, so every argument
   * has already been found and typed.
   */
  private ActivityTuLlaveBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageButton btnBack, @NonNull CardView cardViewDelete,
      @NonNull RelativeLayout constraintBaseTuLlave, @NonNull ImageView imageView4,
      @NonNull ImageView imagenActivaRecarga, @NonNull ImageView imagenRecargaTuLlave,
      @NonNull ImageView imgDelete, @NonNull ImageView ivSnackbar,
      @NonNull LayoutCreditCardTullaveBinding layoutCardTullave,
      @NonNull FooterPlanningBinding lowerMenu, @NonNull LinearLayout lyMenus,
      @NonNull LinearLayout lyRecargaTuLlave, @NonNull TextView mensajeRecargaBoton,
      @NonNull CardView menuActivaRecarga, @NonNull CardView menuMovimientosTuLlave,
      @NonNull CardView menuRecargarLlave, @NonNull CardView pendingRecharge,
      @NonNull LinearLayout recargaBloqueada, @NonNull LinearLayout rechargeInProgress,
      @NonNull ScrollView scrollView2, @NonNull TabLayout tabLayout, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull TextView textoActivarRecarga,
      @NonNull TextView textoTiempoSaldo, @NonNull TextView tvRecargaPendiente,
      @NonNull TextView tvValorTransaccion, @NonNull TextView txtFechaActulizacion,
      @NonNull ViewPager2 viewPagerPublicidad, @NonNull ConstraintLayout viewPagerPublicity) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.btnBack = btnBack;
    this.cardViewDelete = cardViewDelete;
    this.constraintBaseTuLlave = constraintBaseTuLlave;
    this.imageView4 = imageView4;
    this.imagenActivaRecarga = imagenActivaRecarga;
    this.imagenRecargaTuLlave = imagenRecargaTuLlave;
    this.imgDelete = imgDelete;
    this.ivSnackbar = ivSnackbar;
    this.layoutCardTullave = layoutCardTullave;
    this.lowerMenu = lowerMenu;
    this.lyMenus = lyMenus;
    this.lyRecargaTuLlave = lyRecargaTuLlave;
    this.mensajeRecargaBoton = mensajeRecargaBoton;
    this.menuActivaRecarga = menuActivaRecarga;
    this.menuMovimientosTuLlave = menuMovimientosTuLlave;
    this.menuRecargarLlave = menuRecargarLlave;
    this.pendingRecharge = pendingRecharge;
    this.recargaBloqueada = recargaBloqueada;
    this.rechargeInProgress = rechargeInProgress;
    this.scrollView2 = scrollView2;
    this.tabLayout = tabLayout;
    this.textView = textView;
    this.textView2 = textView2;
    this.textoActivarRecarga = textoActivarRecarga;
    this.textoTiempoSaldo = textoTiempoSaldo;
    this.tvRecargaPendiente = tvRecargaPendiente;
    this.tvValorTransaccion = tvValorTransaccion;
    this.txtFechaActulizacion = txtFechaActulizacion;
    this.viewPagerPublicidad = viewPagerPublicidad;
    this.viewPagerPublicity = viewPagerPublicity;
  }

  /**
   * Gives ViewBinding callers the top of the tree as a RelativeLayout, the same instance as
   * constraintBaseTuLlave.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The returned root has no parent, and the caller
   * must place it in a hierarchy itself.
   */
  @NonNull
  public static ActivityTuLlaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * view. When false, parent may be null and serves only to supply layout parameters during
   * inflation.
   */
  @NonNull
  public static ActivityTuLlaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach. This makes
    // inflate return the layout's own root rather than parent; with attach true, LayoutInflater
    // would return parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_tu_llave, parent, false);
    if (attachToParent) {
      // Attachment happens here, after inflation, so the view added is the layout root.
      parent.addView(root);
    }
    // bind may throw if the inflated layout lacks a required id. In that case the view has already
    // been added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, or the casts below throw ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public static ActivityTuLlaveBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block and is reported by its resource name.
    int viewId;
    // viewId is reassigned before each lookup, so at a break it holds the id that just failed, and
    // the first absent view in this sequence is the one reported. If imgDelete and tabLayout were
    // both absent, the message names imgDelete because it is checked earlier.
    missingId: {
      viewId = R.id.arrow;
      // findChildViewById searches below rootView, and its return type is inferred from the
      // variable. An id that exists on a view of another class therefore fails here with
      // ClassCastException rather than with the missing-view message.
      ImageView arrow = ViewBindings.findChildViewById(rootView, viewId);
      if (arrow == null) {
        break missingId;
      }

      viewId = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, viewId);
      if (btnBack == null) {
        break missingId;
      }

      viewId = R.id.cardViewDelete;
      CardView cardViewDelete = ViewBindings.findChildViewById(rootView, viewId);
      if (cardViewDelete == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so viewId is not updated and this step cannot reach
      // the missing-view path. A root that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout constraintBaseTuLlave = (RelativeLayout) rootView;

      viewId = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, viewId);
      if (imageView4 == null) {
        break missingId;
      }

      viewId = R.id.imagen_activa_recarga;
      ImageView imagenActivaRecarga = ViewBindings.findChildViewById(rootView, viewId);
      if (imagenActivaRecarga == null) {
        break missingId;
      }

      viewId = R.id.imagen_recarga_tu_llave;
      ImageView imagenRecargaTuLlave = ViewBindings.findChildViewById(rootView, viewId);
      if (imagenRecargaTuLlave == null) {
        break missingId;
      }

      viewId = R.id.imgDelete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, viewId);
      if (imgDelete == null) {
        break missingId;
      }

      viewId = R.id.iv_snackbar;
      ImageView ivSnackbar = ViewBindings.findChildViewById(rootView, viewId);
      if (ivSnackbar == null) {
        break missingId;
      }

      viewId = R.id.layout_card_tullave;
      // Typed as plain View because only the included layout's own binding class deals with its
      // structure.
      View layoutCardTullave = ViewBindings.findChildViewById(rootView, viewId);
      if (layoutCardTullave == null) {
        break missingId;
      }
      // The found view is handed to the nested binding's bind, which works inside that sub-tree.
      // This happens before the remaining ids below are checked.
      LayoutCreditCardTullaveBinding binding_layoutCardTullave = LayoutCreditCardTullaveBinding.bind(layoutCardTullave);

      viewId = R.id.lower_menu;
      View lowerMenu = ViewBindings.findChildViewById(rootView, viewId);
      if (lowerMenu == null) {
        break missingId;
      }
      // Same pattern as layout_card_tullave, so both included layouts are bound as part of this
      // one bind call.
      FooterPlanningBinding binding_lowerMenu = FooterPlanningBinding.bind(lowerMenu);

      viewId = R.id.ly_menus;
      LinearLayout lyMenus = ViewBindings.findChildViewById(rootView, viewId);
      if (lyMenus == null) {
        break missingId;
      }

      viewId = R.id.ly_recarga_tu_llave;
      LinearLayout lyRecargaTuLlave = ViewBindings.findChildViewById(rootView, viewId);
      if (lyRecargaTuLlave == null) {
        break missingId;
      }

      viewId = R.id.mensaje_recarga_boton;
      TextView mensajeRecargaBoton = ViewBindings.findChildViewById(rootView, viewId);
      if (mensajeRecargaBoton == null) {
        break missingId;
      }

      viewId = R.id.menu_activa_recarga;
      CardView menuActivaRecarga = ViewBindings.findChildViewById(rootView, viewId);
      if (menuActivaRecarga == null) {
        break missingId;
      }

      viewId = R.id.menu_movimientos_tu_llave;
      CardView menuMovimientosTuLlave = ViewBindings.findChildViewById(rootView, viewId);
      if (menuMovimientosTuLlave == null) {
        break missingId;
      }

      viewId = R.id.menu_recargar_llave;
      CardView menuRecargarLlave = ViewBindings.findChildViewById(rootView, viewId);
      if (menuRecargarLlave == null) {
        break missingId;
      }

      viewId = R.id.pendingRecharge;
      CardView pendingRecharge = ViewBindings.findChildViewById(rootView, viewId);
      if (pendingRecharge == null) {
        break missingId;
      }

      viewId = R.id.recarga_bloqueada;
      LinearLayout recargaBloqueada = ViewBindings.findChildViewById(rootView, viewId);
      if (recargaBloqueada == null) {
        break missingId;
      }

      viewId = R.id.rechargeInProgress;
      LinearLayout rechargeInProgress = ViewBindings.findChildViewById(rootView, viewId);
      if (rechargeInProgress == null) {
        break missingId;
      }

      viewId = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, viewId);
      if (scrollView2 == null) {
        break missingId;
      }

      viewId = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, viewId);
      if (tabLayout == null) {
        break missingId;
      }

      viewId = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, viewId);
      if (textView == null) {
        break missingId;
      }

      viewId = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, viewId);
      if (textView2 == null) {
        break missingId;
      }

      viewId = R.id.texto_activar_recarga;
      TextView textoActivarRecarga = ViewBindings.findChildViewById(rootView, viewId);
      if (textoActivarRecarga == null) {
        break missingId;
      }

      viewId = R.id.texto_tiempo_saldo;
      TextView textoTiempoSaldo = ViewBindings.findChildViewById(rootView, viewId);
      if (textoTiempoSaldo == null) {
        break missingId;
      }

      viewId = R.id.tv_recarga_pendiente;
      TextView tvRecargaPendiente = ViewBindings.findChildViewById(rootView, viewId);
      if (tvRecargaPendiente == null) {
        break missingId;
      }

      viewId = R.id.tv_valor_transaccion;
      TextView tvValorTransaccion = ViewBindings.findChildViewById(rootView, viewId);
      if (tvValorTransaccion == null) {
        break missingId;
      }

      viewId = R.id.txt_fecha_actulizacion;
      TextView txtFechaActulizacion = ViewBindings.findChildViewById(rootView, viewId);
      if (txtFechaActulizacion == null) {
        break missingId;
      }

      viewId = R.id.view_pager_publicidad;
      ViewPager2 viewPagerPublicidad = ViewBindings.findChildViewById(rootView, viewId);
      if (viewPagerPublicidad == null) {
        break missingId;
      }

      // Final lookup. Getting past it means all 30 id lookups found a view, and the object is
      // built only in that case.
      viewId = R.id.viewPagerPublicity;
      ConstraintLayout viewPagerPublicity = ViewBindings.findChildViewById(rootView, viewId);
      if (viewPagerPublicity == null) {
        break missingId;
      }

      // rootView is cast a second time here on the same object, so rootView and
      // constraintBaseTuLlave in the result are identical.
      return new ActivityTuLlaveBinding((RelativeLayout) rootView, arrow, btnBack, cardViewDelete,
          constraintBaseTuLlave, imageView4, imagenActivaRecarga, imagenRecargaTuLlave, imgDelete,
          ivSnackbar, binding_layoutCardTullave, binding_lowerMenu, lyMenus, lyRecargaTuLlave,
          mensajeRecargaBoton, menuActivaRecarga, menuMovimientosTuLlave, menuRecargarLlave,
          pendingRecharge, recargaBloqueada, rechargeInProgress, scrollView2, tabLayout, textView,
          textView2, textoActivarRecarga, textoTiempoSaldo, tvRecargaPendiente, tvValorTransaccion,
          txtFechaActulizacion, viewPagerPublicidad, viewPagerPublicity);
    }
    // getResourceName gives the full "package:type/entry" form, so a missing R.id.arrow yields
    // "Missing required view with ID: com.belvetra.maas.app:id/arrow".
    String missingId = rootView.getResources().getResourceName(viewId);
    // Throwing instead of returning null means callers of bind and inflate get either a complete
    // binding or none at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
