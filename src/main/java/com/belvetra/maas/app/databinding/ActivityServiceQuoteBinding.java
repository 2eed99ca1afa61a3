/*
 * Holds typed references to the views of the activity_service_quote layout, so callers can reach
 * them without repeated lookups. Both inflate overloads create the view tree and hand it to bind.
 * bind looks up each required child by ID, casts the root to CoordinatorLayout and passes
 * everything to the private constructor. bind can also be called directly on a tree that is
 * already inflated. If any child is absent, binding stops with an exception naming the missing ID,
 * so no instance ever holds only part of the views.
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
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class ActivityServiceQuoteBinding implements ViewBinding {
  /**
   * Root of the bound tree, reachable only through getRoot. It is the same object as main, because
   * bind casts the one rootView it receives for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView bannerHighDemand;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final TextView btnAgregar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnCambiar;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final TextView btnChange;

  @NonNull
  public final CustomButton btnRequest;

  @NonNull
  public final CardView cancelInfoCard;

  @NonNull
  public final MapView fragmentMap;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final ImageView ivAddCard;

  @NonNull
  public final ImageView ivCancelBadge;

  @NonNull
  public final ImageView ivHighDemand;

  @NonNull
  public final LinearLayout lyAddPaymentMethod;

  @NonNull
  public final LinearLayout lyDestino;

  @NonNull
  public final LinearLayout lyNoFee;

  @NonNull
  public final LinearLayout lyOrigen;

  @NonNull
  public final LinearLayout lyWithFee;

  /**
   * Not found by ID: bind takes the root itself, so main and getRoot() return the same
   * CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final RecyclerView rvVehicleOptions;

  @NonNull
  public final NestedScrollView sheetScroll;

  @NonNull
  public final TextView tvAddPayment;

  @NonNull
  public final TextView tvBannerText;

  @NonNull
  public final TextView tvCancelSubtitle;

  @NonNull
  public final TextView tvCancelTitle;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTo;

  private ActivityServiceQuoteBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView bannerHighDemand, @NonNull LinearLayout bottomSheet,
      @NonNull TextView btnAgregar, @NonNull ImageView btnBack, @NonNull TextView btnCambiar,
      @NonNull ImageView btnCancel, @NonNull TextView btnChange, @NonNull CustomButton btnRequest,
      @NonNull CardView cancelInfoCard, @NonNull MapView fragmentMap,
      @NonNull LinearLayout headerContainer, @NonNull ImageView ivAddCard,
      @NonNull ImageView ivCancelBadge, @NonNull ImageView ivHighDemand,
      @NonNull LinearLayout lyAddPaymentMethod, @NonNull LinearLayout lyDestino,
      @NonNull LinearLayout lyNoFee, @NonNull LinearLayout lyOrigen,
      @NonNull LinearLayout lyWithFee, @NonNull CoordinatorLayout main,
      @NonNull RecyclerView rvVehicleOptions, @NonNull NestedScrollView sheetScroll,
      @NonNull TextView tvAddPayment, @NonNull TextView tvBannerText,
      @NonNull TextView tvCancelSubtitle, @NonNull TextView tvCancelTitle, @NonNull TextView tvFee,
      @NonNull TextView tvFrom, @NonNull TextView tvSubtitle, @NonNull TextView tvTo) {
    this.rootView = rootView;
    this.bannerHighDemand = bannerHighDemand;
    this.bottomSheet = bottomSheet;
    this.btnAgregar = btnAgregar;
    this.btnBack = btnBack;
    this.btnCambiar = btnCambiar;
    this.btnCancel = btnCancel;
    this.btnChange = btnChange;
    this.btnRequest = btnRequest;
    this.cancelInfoCard = cancelInfoCard;
    this.fragmentMap = fragmentMap;
    this.headerContainer = headerContainer;
    this.ivAddCard = ivAddCard;
    this.ivCancelBadge = ivCancelBadge;
    this.ivHighDemand = ivHighDemand;
    this.lyAddPaymentMethod = lyAddPaymentMethod;
    this.lyDestino = lyDestino;
    this.lyNoFee = lyNoFee;
    this.lyOrigen = lyOrigen;
    this.lyWithFee = lyWithFee;
    this.main = main;
    this.rvVehicleOptions = rvVehicleOptions;
    this.sheetScroll = sheetScroll;
    this.tvAddPayment = tvAddPayment;
    this.tvBannerText = tvBannerText;
    this.tvCancelSubtitle = tvCancelSubtitle;
    this.tvCancelTitle = tvCancelTitle;
    this.tvFee = tvFee;
    this.tvFrom = tvFrom;
    this.tvSubtitle = tvSubtitle;
    this.tvTo = tvTo;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. Because no parent is given, the inflater builds
   * no LayoutParams from the root element's layout attributes; whoever adds the root later
   * supplies them.
   */
  @NonNull
  public static ActivityServiceQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater uses parent only to build layout parameters. Attaching
    // is done by hand below, so the method returns the layout's own root rather than the parent,
    // which an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_service_quote, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a CoordinatorLayout and that contains every listed ID somewhere
   * below it. Lookups run in a fixed order and stop at the first ID that is absent.
   */
  @NonNull
  public static ActivityServiceQuoteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block while id still holds the ID just tried, so the
    // code after the block knows which view was missing. Only a complete set of views reaches the
    // return inside.
    missingId: {
      // id is set before each lookup, not after, so a break reports this ID and not the one before
      // it.
      id = R.id.bannerHighDemand;
      // findChildViewById searches the root's descendants for the ID. If the view found has a
      // different class than the declared variable, the assignment fails with ClassCastException
      // here rather than at a later use.
      CardView bannerHighDemand = ViewBindings.findChildViewById(rootView, id);
      if (bannerHighDemand == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.btnAgregar;
      TextView btnAgregar = ViewBindings.findChildViewById(rootView, id);
      if (btnAgregar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCambiar;
      TextView btnCambiar = ViewBindings.findChildViewById(rootView, id);
      if (btnCambiar == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnChange;
      TextView btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btnRequest;
      CustomButton btnRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnRequest == null) {
        break missingId;
      }

      id = R.id.cancelInfoCard;
      CardView cancelInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (cancelInfoCard == null) {
        break missingId;
      }

      id = R.id.fragmentMap;
      MapView fragmentMap = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMap == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.ivAddCard;
      ImageView ivAddCard = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCard == null) {
        break missingId;
      }

      id = R.id.ivCancelBadge;
      ImageView ivCancelBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelBadge == null) {
        break missingId;
      }

      id = R.id.ivHighDemand;
      ImageView ivHighDemand = ViewBindings.findChildViewById(rootView, id);
      if (ivHighDemand == null) {
        break missingId;
      }

      // The lookup uses the ID as written in the layout (ly_add_payment_method), while the field
      // takes the camelCase form lyAddPaymentMethod.
      id = R.id.ly_add_payment_method;
      LinearLayout lyAddPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (lyAddPaymentMethod == null) {
        break missingId;
      }

      id = R.id.ly_destino;
      LinearLayout lyDestino = ViewBindings.findChildViewById(rootView, id);
      if (lyDestino == null) {
        break missingId;
      }

      id = R.id.ly_no_fee;
      LinearLayout lyNoFee = ViewBindings.findChildViewById(rootView, id);
      if (lyNoFee == null) {
        break missingId;
      }

      id = R.id.ly_origen;
      LinearLayout lyOrigen = ViewBindings.findChildViewById(rootView, id);
      if (lyOrigen == null) {
        break missingId;
      }

      id = R.id.ly_with_fee;
      LinearLayout lyWithFee = ViewBindings.findChildViewById(rootView, id);
      if (lyWithFee == null) {
        break missingId;
      }

      // The root is cast, not searched for, because main names the root view itself. A root of
      // another type fails here with ClassCastException, and since id is not updated, this step
      // never produces the missing-ID message.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.rvVehicleOptions;
      RecyclerView rvVehicleOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvVehicleOptions == null) {
        break missingId;
      }

      id = R.id.sheetScroll;
      NestedScrollView sheetScroll = ViewBindings.findChildViewById(rootView, id);
      if (sheetScroll == null) {
        break missingId;
      }

      id = R.id.tvAddPayment;
      TextView tvAddPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPayment == null) {
        break missingId;
      }

      id = R.id.tvBannerText;
      TextView tvBannerText = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerText == null) {
        break missingId;
      }

      id = R.id.tvCancelSubtitle;
      TextView tvCancelSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSubtitle == null) {
        break missingId;
      }

      id = R.id.tvCancelTitle;
      TextView tvCancelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelTitle == null) {
        break missingId;
      }

      id = R.id.tvFee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTo;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so the instance's root and main end up as
      // the same object.
      return new ActivityServiceQuoteBinding((CoordinatorLayout) rootView, bannerHighDemand,
          bottomSheet, btnAgregar, btnBack, btnCambiar, btnCancel, btnChange, btnRequest,
          cancelInfoCard, fragmentMap, headerContainer, ivAddCard, ivCancelBadge, ivHighDemand,
          lyAddPaymentMethod, lyDestino, lyNoFee, lyOrigen, lyWithFee, main, rvVehicleOptions,
          sheetScroll, tvAddPayment, tvBannerText, tvCancelSubtitle, tvCancelTitle, tvFee, tvFrom,
          tvSubtitle, tvTo);
    }
    // Reached only by a break. getResourceName turns the integer ID into a package:id/entry
    // string. For example, if bannerHighDemand is found but bottomSheet is not, the message ends
    // in id/bottomSheet, and the views already found are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull return type honest. Callers
    // therefore fail at inflation time whenever the layout lacks a view this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
