/*
 * Holds typed references to the views of the activity_payment_methods layout, so callers can reach
 * them without repeated lookups. A caller gets an instance from one of the inflate methods, which
 * inflate the layout and pass its root to bind, or calls bind directly on a tree that is already
 * inflated. bind looks up every required child by id, wraps each included sub-layout in that
 * sub-layout's own binding class, and then either builds the object or throws when a view is
 * absent. Every field is final and set once in the private constructor, so the references stay
 * fixed for the life of the instance.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;

public final class ActivityPaymentMethodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnBackContainer;

  @NonNull
  public final ConstraintLayout contraintBase;

  /**
   * The include fields hold nested binding objects rather than views. Their own fields reach into
   * each included layout.
   */
  @NonNull
  public final EntradaAddCardsBinding includeAddCard;

  @NonNull
  public final EntradaNequiNoDisponibleBinding includeNequiNoDisponible;

  @NonNull
  public final EntradaNequiNoVinculadoBinding includeNequiNoVinculado;

  @NonNull
  public final EntradaNequiVinculadoOProcesoBinding includeNequiVinculadoOEnProceso;

  @NonNull
  public final EntradaPseBinding includePse;

  @NonNull
  public final EntradaPseNoDisponibleBinding includePseNoDisponible;

  @NonNull
  public final EntradaTarjetasNoDisponiblesBinding includeTarjetasNoDisponibles;

  @NonNull
  public final FooterPlanningBinding lowerMenu;

  @NonNull
  public final LinearLayout lyMenus;

  @NonNull
  public final LinearLayout lyMetodos;

  @NonNull
  public final RecyclerView recyclerTarjetas;

  @NonNull
  public final TextView subtituloAddCard;

  @NonNull
  public final TextView txtTile;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private ActivityPaymentMethodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull LinearLayout btnBackContainer,
      @NonNull ConstraintLayout contraintBase, @NonNull EntradaAddCardsBinding includeAddCard,
      @NonNull EntradaNequiNoDisponibleBinding includeNequiNoDisponible,
      @NonNull EntradaNequiNoVinculadoBinding includeNequiNoVinculado,
      @NonNull EntradaNequiVinculadoOProcesoBinding includeNequiVinculadoOEnProceso,
      @NonNull EntradaPseBinding includePse,
      @NonNull EntradaPseNoDisponibleBinding includePseNoDisponible,
      @NonNull EntradaTarjetasNoDisponiblesBinding includeTarjetasNoDisponibles,
      @NonNull FooterPlanningBinding lowerMenu, @NonNull LinearLayout lyMenus,
      @NonNull LinearLayout lyMetodos, @NonNull RecyclerView recyclerTarjetas,
      @NonNull TextView subtituloAddCard, @NonNull TextView txtTile) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBackContainer = btnBackContainer;
    this.contraintBase = contraintBase;
    this.includeAddCard = includeAddCard;
    this.includeNequiNoDisponible = includeNequiNoDisponible;
    this.includeNequiNoVinculado = includeNequiNoVinculado;
    this.includeNequiVinculadoOEnProceso = includeNequiVinculadoOEnProceso;
    this.includePse = includePse;
    this.includePseNoDisponible = includePseNoDisponible;
    this.includeTarjetasNoDisponibles = includeTarjetasNoDisponibles;
    this.lowerMenu = lowerMenu;
    this.lyMenus = lyMenus;
    this.lyMetodos = lyMetodos;
    this.recyclerTarjetas = recyclerTarjetas;
    this.subtituloAddCard = subtituloAddCard;
    this.txtTile = txtTile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters, but attachment is false
    // here. Attaching is done by addView below, so bind receives the same root in both cases.
    View root = inflater.inflate(R.layout.activity_payment_methods, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentMethodsBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after any break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each lookup sets id first and breaks out on null, so only the first missing view in this
    // order is reported. For example, if btn_back is found but btn_back_container is not, id still
    // holds R.id.btn_back_container when control reaches the throw.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_back_container;
      LinearLayout btnBackContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnBackContainer == null) {
        break missingId;
      }

      // The root itself is the base layout, so no lookup or id update is needed. The cast throws
      // ClassCastException if the inflated root is not a ConstraintLayout.
      ConstraintLayout contraintBase = (ConstraintLayout) rootView;

      id = R.id.include_add_card;
      // Included layouts are found as plain View, because only their root is needed here. The
      // matching binding class's bind then resolves the views inside that sub-tree.
      View includeAddCard = ViewBindings.findChildViewById(rootView, id);
      if (includeAddCard == null) {
        break missingId;
      }
      EntradaAddCardsBinding binding_includeAddCard = EntradaAddCardsBinding.bind(includeAddCard);

      id = R.id.include_nequi_no_disponible;
      View includeNequiNoDisponible = ViewBindings.findChildViewById(rootView, id);
      if (includeNequiNoDisponible == null) {
        break missingId;
      }
      EntradaNequiNoDisponibleBinding binding_includeNequiNoDisponible = EntradaNequiNoDisponibleBinding.bind(includeNequiNoDisponible);

      id = R.id.include_nequi_no_vinculado;
      View includeNequiNoVinculado = ViewBindings.findChildViewById(rootView, id);
      if (includeNequiNoVinculado == null) {
        break missingId;
      }
      EntradaNequiNoVinculadoBinding binding_includeNequiNoVinculado = EntradaNequiNoVinculadoBinding.bind(includeNequiNoVinculado);

      id = R.id.include_nequi_vinculado_o_en_proceso;
      View includeNequiVinculadoOEnProceso = ViewBindings.findChildViewById(rootView, id);
      if (includeNequiVinculadoOEnProceso == null) {
        break missingId;
      }
      EntradaNequiVinculadoOProcesoBinding binding_includeNequiVinculadoOEnProceso = EntradaNequiVinculadoOProcesoBinding.bind(includeNequiVinculadoOEnProceso);

      id = R.id.include_pse;
      View includePse = ViewBindings.findChildViewById(rootView, id);
      if (includePse == null) {
        break missingId;
      }
      EntradaPseBinding binding_includePse = EntradaPseBinding.bind(includePse);

      id = R.id.include_pse_no_disponible;
      View includePseNoDisponible = ViewBindings.findChildViewById(rootView, id);
      if (includePseNoDisponible == null) {
        break missingId;
      }
      EntradaPseNoDisponibleBinding binding_includePseNoDisponible = EntradaPseNoDisponibleBinding.bind(includePseNoDisponible);

      id = R.id.include_tarjetas_no_disponibles;
      View includeTarjetasNoDisponibles = ViewBindings.findChildViewById(rootView, id);
      if (includeTarjetasNoDisponibles == null) {
        break missingId;
      }
      EntradaTarjetasNoDisponiblesBinding binding_includeTarjetasNoDisponibles = EntradaTarjetasNoDisponiblesBinding.bind(includeTarjetasNoDisponibles);

      id = R.id.lower_menu;
      View lowerMenu = ViewBindings.findChildViewById(rootView, id);
      if (lowerMenu == null) {
        break missingId;
      }
      FooterPlanningBinding binding_lowerMenu = FooterPlanningBinding.bind(lowerMenu);

      id = R.id.ly_menus;
      LinearLayout lyMenus = ViewBindings.findChildViewById(rootView, id);
      if (lyMenus == null) {
        break missingId;
      }

      id = R.id.ly_metodos;
      LinearLayout lyMetodos = ViewBindings.findChildViewById(rootView, id);
      if (lyMetodos == null) {
        break missingId;
      }

      id = R.id.recycler_tarjetas;
      RecyclerView recyclerTarjetas = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTarjetas == null) {
        break missingId;
      }

      id = R.id.subtitulo_add_card;
      TextView subtituloAddCard = ViewBindings.findChildViewById(rootView, id);
      if (subtituloAddCard == null) {
        break missingId;
      }

      id = R.id.txt_tile;
      TextView txtTile = ViewBindings.findChildViewById(rootView, id);
      if (txtTile == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the private rootView
      // field.
      return new ActivityPaymentMethodsBinding((ConstraintLayout) rootView, btnBack,
          btnBackContainer, contraintBase, binding_includeAddCard, binding_includeNequiNoDisponible,
          binding_includeNequiNoVinculado, binding_includeNequiVinculadoOEnProceso,
          binding_includePse, binding_includePseNoDisponible, binding_includeTarjetasNoDisponibles,
          binding_lowerMenu, lyMenus, lyMetodos, recyclerTarjetas, subtituloAddCard, txtTile);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown instead of returning null, so callers of bind and inflate
    // never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
