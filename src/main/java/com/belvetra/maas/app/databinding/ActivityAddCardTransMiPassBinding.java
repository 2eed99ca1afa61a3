/*
 * Binds the activity_add_card_trans_mi_pass layout, whose root is a ConstraintLayout holding three
 * CardViews, an ImageButton, a LinearLayout and a ScrollView. inflate creates the tree and hands
 * it to bind. bind finds each required child by ID and either constructs the binding or throws
 * NullPointerException naming the first ID it could not find.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;

public final class ActivityAddCardTransMiPassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView addManualCard;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final CardView linkNfcCard;

  @NonNull
  public final CardView lyError;

  @NonNull
  public final LinearLayout lyHeader;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ScrollView scrollview;

  /**
   * Private; bind is its only caller, so every argument has already been checked for null.
   */
  private ActivityAddCardTransMiPassBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView addManualCard, @NonNull ImageButton btnBack,
      @NonNull CardView linkNfcCard, @NonNull CardView lyError, @NonNull LinearLayout lyHeader,
      @NonNull ConstraintLayout main, @NonNull ScrollView scrollview) {
    this.rootView = rootView;
    this.addManualCard = addManualCard;
    this.btnBack = btnBack;
    this.linkNfcCard = linkNfcCard;
    this.lyError = lyError;
    this.lyHeader = lyHeader;
    this.main = main;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCardTransMiPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCardTransMiPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view to parent separately, so the binding's root is always
    // the layout root; parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_add_card_trans_mi_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCardTransMiPassBinding bind(@NonNull View rootView) {
    int id;
    // Failure path: a null lookup breaks out here and leaves id set to that lookup's ID for the
    // message after the block; reaching the return means every view was found.
    missingId: {
      // Lookups search the root's descendants; add_manual_card, link_nfc_card and ly_error must
      // all resolve to CardView instances, or the unchecked cast throws ClassCastException.
      id = R.id.add_manual_card;
      CardView addManualCard = ViewBindings.findChildViewById(rootView, id);
      if (addManualCard == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.link_nfc_card;
      CardView linkNfcCard = ViewBindings.findChildViewById(rootView, id);
      if (linkNfcCard == null) {
        break missingId;
      }

      id = R.id.ly_error;
      CardView lyError = ViewBindings.findChildViewById(rootView, id);
      if (lyError == null) {
        break missingId;
      }

      id = R.id.ly_header;
      LinearLayout lyHeader = ViewBindings.findChildViewById(rootView, id);
      if (lyHeader == null) {
        break missingId;
      }

      // The root view itself, cast rather than looked up, and the same object that is later stored
      // as rootView.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      return new ActivityAddCardTransMiPassBinding((ConstraintLayout) rootView, addManualCard,
          btnBack, linkNfcCard, lyError, lyHeader, main, scrollview);
    }
    // getResourceName turns the numeric ID back into its resource name for the message; it throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
