/*
 * Binds the activity_listar_placas layout to typed fields, including a CustomButton from the app's
 * own components package. inflate produces the view tree, bind looks up ten required children
 * under the root and casts the root itself, and the private constructor stores them. Because bind
 * either returns a complete object or throws, code holding a binding can read any field without
 * null checks.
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

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class ActivityListarPlacasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Found by the btn_ingresar id and typed as CustomButton; the element with that id must be a
   * CustomButton or a subclass, since the generic result of findChildViewById is cast on
   * assignment.
   */
  @NonNull
  public final CustomButton btnIngresar;

  @NonNull
  public final CardView cardLimitePlacas;

  @NonNull
  public final ImageView imgCloseToast;

  @NonNull
  public final ImageView imgSimbolo;

  @NonNull
  public final CardView lyNoTienesCarrosRegistrados;

  /**
   * Same object as rootView; the two fields differ only in name.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RecyclerView rvPlacas;

  @NonNull
  public final TextView tvLimitePlacas;

  @NonNull
  public final TextView tvNoCarrosRegistrados;

  @NonNull
  public final TextView tvTituloPlacas;

  /**
   * Stores references only; every argument arrives already checked by bind.
   */
  private ActivityListarPlacasBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull CustomButton btnIngresar, @NonNull CardView cardLimitePlacas,
      @NonNull ImageView imgCloseToast, @NonNull ImageView imgSimbolo,
      @NonNull CardView lyNoTienesCarrosRegistrados, @NonNull RelativeLayout main,
      @NonNull RecyclerView rvPlacas, @NonNull TextView tvLimitePlacas,
      @NonNull TextView tvNoCarrosRegistrados, @NonNull TextView tvTituloPlacas) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnIngresar = btnIngresar;
    this.cardLimitePlacas = cardLimitePlacas;
    this.imgCloseToast = imgCloseToast;
    this.imgSimbolo = imgSimbolo;
    this.lyNoTienesCarrosRegistrados = lyNoTienesCarrosRegistrados;
    this.main = main;
    this.rvPlacas = rvPlacas;
    this.tvLimitePlacas = tvLimitePlacas;
    this.tvNoCarrosRegistrados = tvNoCarrosRegistrados;
    this.tvTituloPlacas = tvTituloPlacas;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListarPlacasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root is not yet in any view
    // hierarchy and its layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListarPlacasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root; passing true would return
    // the parent instead and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_listar_placas, parent, false);
    // Needs a non-null parent; attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListarPlacasBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view in "id".
    int id;
    // Views are checked in declaration order; if img_close_toast and tv_titulo_placas are both
    // missing, the error names img_close_toast because its lookup comes fourth and breaks out
    // first.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_ingresar;
      CustomButton btnIngresar = ViewBindings.findChildViewById(rootView, id);
      if (btnIngresar == null) {
        break missingId;
      }

      id = R.id.card_limite_placas;
      CardView cardLimitePlacas = ViewBindings.findChildViewById(rootView, id);
      if (cardLimitePlacas == null) {
        break missingId;
      }

      id = R.id.img_close_toast;
      ImageView imgCloseToast = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseToast == null) {
        break missingId;
      }

      id = R.id.img_simbolo;
      ImageView imgSimbolo = ViewBindings.findChildViewById(rootView, id);
      if (imgSimbolo == null) {
        break missingId;
      }

      id = R.id.ly_no_tienes_carros_registrados;
      CardView lyNoTienesCarrosRegistrados = ViewBindings.findChildViewById(rootView, id);
      if (lyNoTienesCarrosRegistrados == null) {
        break missingId;
      }

      // There is no lookup for the root: it is cast directly, so the layout's top element must be
      // a RelativeLayout or a ClassCastException follows.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.rv_placas;
      RecyclerView rvPlacas = ViewBindings.findChildViewById(rootView, id);
      if (rvPlacas == null) {
        break missingId;
      }

      id = R.id.tv_limite_placas;
      TextView tvLimitePlacas = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitePlacas == null) {
        break missingId;
      }

      id = R.id.tv_no_carros_registrados;
      TextView tvNoCarrosRegistrados = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCarrosRegistrados == null) {
        break missingId;
      }

      id = R.id.tv_titulo_placas;
      TextView tvTituloPlacas = ViewBindings.findChildViewById(rootView, id);
      if (tvTituloPlacas == null) {
        break missingId;
      }

      return new ActivityListarPlacasBinding((RelativeLayout) rootView, btnBack, btnIngresar,
          cardLimitePlacas, imgCloseToast, imgSimbolo, lyNoTienesCarrosRegistrados, main, rvPlacas,
          tvLimitePlacas, tvNoCarrosRegistrados, tvTituloPlacas);
    }
    // Only reached through a break; getResourceName turns the int back into a name ending in :id/
    // plus the entry, such as :id/rv_placas.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
