/*
 * Wraps the activity_card_link_manual layout in one object with typed, non-null fields for its
 * required views, reached through inflate or bind. bind checks each id in turn and returns a
 * binding only when every view is found; otherwise it throws with the name of the first missing
 * id. One child, card_back_menu, is kept as a nested FooterPlanningBinding built from that
 * subtree, so the views inside it are reached through cardBackMenu rather than through fields
 * here. The root view is used directly as a ConstraintLayout and appears under two fields.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;
import com.belvetra.maas.app.presentation.components.components.NoPasteEditText;

public final class ActivityCardLinkManualBinding implements ViewBinding {
  /**
   * The same object as constraintBaseLinkCardManual; both come from the single cast of the root in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton addManualCard;

  @NonNull
  public final ImageView btnBackLinkTullave;

  /**
   * Holds a binding object, not a View; callers reach the footer views through that binding's own
   * fields and root.
   */
  @NonNull
  public final FooterPlanningBinding cardBackMenu;

  @NonNull
  public final ConstraintLayout constraintBaseLinkCardManual;

  @NonNull
  public final LinearLayout cvNumeroTarjeta;

  @NonNull
  public final NoPasteEditText edNumeroTarjeta;

  @NonNull
  public final LinearLayout homeButtons;

  @NonNull
  public final ImageView imgTokenRetirement;

  @NonNull
  public final LinearLayout lyNumeroTarjeta;

  @NonNull
  public final RelativeLayout rvTarjeta;

  @NonNull
  public final ScrollView scrollViewCardManual;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout textCardManual;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView tvNumeroTarjeta;

  @NonNull
  public final ViewPager2 viewPagerPublicidad;

  /**
   * Called only by bind, with every argument already checked; the order matters because several
   * parameters share a type, such as the four LinearLayouts, and a swap would still compile.
   */
  private ActivityCardLinkManualBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton addManualCard, @NonNull ImageView btnBackLinkTullave,
      @NonNull FooterPlanningBinding cardBackMenu,
      @NonNull ConstraintLayout constraintBaseLinkCardManual,
      @NonNull LinearLayout cvNumeroTarjeta, @NonNull NoPasteEditText edNumeroTarjeta,
      @NonNull LinearLayout homeButtons, @NonNull ImageView imgTokenRetirement,
      @NonNull LinearLayout lyNumeroTarjeta, @NonNull RelativeLayout rvTarjeta,
      @NonNull ScrollView scrollViewCardManual, @NonNull TabLayout tabLayout,
      @NonNull LinearLayout textCardManual, @NonNull TextView textError,
      @NonNull TextView tvNumeroTarjeta, @NonNull ViewPager2 viewPagerPublicidad) {
    this.rootView = rootView;
    this.addManualCard = addManualCard;
    this.btnBackLinkTullave = btnBackLinkTullave;
    this.cardBackMenu = cardBackMenu;
    this.constraintBaseLinkCardManual = constraintBaseLinkCardManual;
    this.cvNumeroTarjeta = cvNumeroTarjeta;
    this.edNumeroTarjeta = edNumeroTarjeta;
    this.homeButtons = homeButtons;
    this.imgTokenRetirement = imgTokenRetirement;
    this.lyNumeroTarjeta = lyNumeroTarjeta;
    this.rvTarjeta = rvTarjeta;
    this.scrollViewCardManual = scrollViewCardManual;
    this.tabLayout = tabLayout;
    this.textCardManual = textCardManual;
    this.textError = textError;
    this.tvNumeroTarjeta = tvNumeroTarjeta;
    this.viewPagerPublicidad = viewPagerPublicidad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardLinkManualBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardLinkManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only supplies layout params here; adding happens in the step below,
    // so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_card_link_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardLinkManualBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.add_manual_card;
      CustomButton addManualCard = ViewBindings.findChildViewById(rootView, id);
      if (addManualCard == null) {
        break missingId;
      }

      id = R.id.btn_back_link_tullave;
      ImageView btnBackLinkTullave = ViewBindings.findChildViewById(rootView, id);
      if (btnBackLinkTullave == null) {
        break missingId;
      }

      id = R.id.card_back_menu;
      // Looked up as a plain View because its subtree is bound separately in the next step.
      View cardBackMenu = ViewBindings.findChildViewById(rootView, id);
      if (cardBackMenu == null) {
        break missingId;
      }
      // FooterPlanningBinding.bind runs on the footer subtree before the lookups that follow, so
      // anything it throws comes before cv_numero_tarjeta and later ids are checked.
      FooterPlanningBinding binding_cardBackMenu = FooterPlanningBinding.bind(cardBackMenu);

      // Taken by cast, not lookup; a root that is not a ConstraintLayout throws ClassCastException
      // once the three lookups above and the footer bind have succeeded.
      ConstraintLayout constraintBaseLinkCardManual = (ConstraintLayout) rootView;

      id = R.id.cv_numero_tarjeta;
      LinearLayout cvNumeroTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (cvNumeroTarjeta == null) {
        break missingId;
      }

      id = R.id.ed_numero_tarjeta;
      NoPasteEditText edNumeroTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (edNumeroTarjeta == null) {
        break missingId;
      }

      id = R.id.home_buttons;
      LinearLayout homeButtons = ViewBindings.findChildViewById(rootView, id);
      if (homeButtons == null) {
        break missingId;
      }

      id = R.id.img_token_retirement;
      ImageView imgTokenRetirement = ViewBindings.findChildViewById(rootView, id);
      if (imgTokenRetirement == null) {
        break missingId;
      }

      id = R.id.ly_numero_tarjeta;
      LinearLayout lyNumeroTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (lyNumeroTarjeta == null) {
        break missingId;
      }

      id = R.id.rv_tarjeta;
      RelativeLayout rvTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (rvTarjeta == null) {
        break missingId;
      }

      id = R.id.scroll_view_card_manual;
      ScrollView scrollViewCardManual = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewCardManual == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_card_manual;
      LinearLayout textCardManual = ViewBindings.findChildViewById(rootView, id);
      if (textCardManual == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.tv_numero_tarjeta;
      TextView tvNumeroTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (tvNumeroTarjeta == null) {
        break missingId;
      }

      id = R.id.view_pager_publicidad;
      ViewPager2 viewPagerPublicidad = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerPublicidad == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cardBackMenu field receives
      // binding_cardBackMenu, not the raw footer View.
      return new ActivityCardLinkManualBinding((ConstraintLayout) rootView, addManualCard,
          btnBackLinkTullave, binding_cardBackMenu, constraintBaseLinkCardManual, cvNumeroTarjeta,
          edNumeroTarjeta, homeButtons, imgTokenRetirement, lyNumeroTarjeta, rvTarjeta,
          scrollViewCardManual, tabLayout, textCardManual, textError, tvNumeroTarjeta,
          viewPagerPublicidad);
    }
    // Example: if scroll_view_card_manual is absent, id still holds R.id.scroll_view_card_manual
    // at the break, and getResourceName turns it into the package:id/name text placed in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
