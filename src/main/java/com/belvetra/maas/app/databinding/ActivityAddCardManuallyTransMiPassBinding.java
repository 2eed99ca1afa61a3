/*
 * Binds the activity_add_card_manually_trans_mi_pass layout: inflate builds the tree and passes it
 * to bind, which looks up each required child by ID. bind then returns a binding whose final
 * fields all point into that tree, or throws NullPointerException naming the first missing ID.
 * main and the private root are the same ConstraintLayout, taken by cast rather than by lookup.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;
import com.belvetra.maas.app.presentation.components.components.NoPasteEditText;

public final class ActivityAddCardManuallyTransMiPassBinding implements ViewBinding {
  /**
   * Same object as main; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final CustomButton btnClosedSession;

  @NonNull
  public final NoPasteEditText edNumberCard;

  /**
   * Declared as CardView, so the view with ID ly_error must be a CardView, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final CardView lyError;

  @NonNull
  public final LinearLayout lyHeader;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView tvError;

  private ActivityAddCardManuallyTransMiPassBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull CustomButton btnClosedSession,
      @NonNull NoPasteEditText edNumberCard, @NonNull CardView lyError,
      @NonNull LinearLayout lyHeader, @NonNull ConstraintLayout main, @NonNull ScrollView scrollview,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClosedSession = btnClosedSession;
    this.edNumberCard = edNumberCard;
    this.lyError = lyError;
    this.lyHeader = lyHeader;
    this.main = main;
    this.scrollview = scrollview;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCardManuallyTransMiPassBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCardManuallyTransMiPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflate time, so the returned view is the layout's own root; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_add_card_manually_trans_mi_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCardManuallyTransMiPassBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the ID that was not found.
    // For example, if btnBack is present but btn_closed_session is absent, the error names
    // btn_closed_session and the later IDs are never searched.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_closed_session;
      CustomButton btnClosedSession = ViewBindings.findChildViewById(rootView, id);
      if (btnClosedSession == null) {
        break missingId;
      }

      id = R.id.ed_number_card;
      NoPasteEditText edNumberCard = ViewBindings.findChildViewById(rootView, id);
      if (edNumberCard == null) {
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

      // The root itself, obtained by cast; a root that is not a ConstraintLayout throws
      // ClassCastException here, but only after the five lookups above succeed.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Positional arguments must follow the constructor's parameter order; rootView and main are
      // passed as the same object.
      return new ActivityAddCardManuallyTransMiPassBinding((ConstraintLayout) rootView, btnBack,
          btnClosedSession, edNumberCard, lyError, lyHeader, main, scrollview, tvError);
    }
    // The name has the form "package:id/entry", for example "com.belvetra.maas.app:id/ly_error"
    // when lyError is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
