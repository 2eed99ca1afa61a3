/*
 * Binds the views of the activity_data_confirmation_trans_mi_pass layout to typed final fields,
 * including a RecyclerView, a ScrollView and a NoPasteEditText. Both inflate overloads produce the
 * tree from that layout and pass it to bind. bind resolves each child by id in field order, raises
 * an exception naming the first one that is missing, and builds the binding only when all are
 * found. The ConstraintLayout root serves as both rootView and main.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;
import com.belvetra.maas.app.presentation.components.components.NoPasteEditText;

public final class ActivityDataConfirmationTransMiPassBinding implements ViewBinding {
  /**
   * Backs getRoot; bind passes the same cast object as main, so the two fields always refer to one
   * view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final CustomButton btnClosedSession;

  @NonNull
  public final TextView cedulaLabel;

  @NonNull
  public final NoPasteEditText edDirection;

  @NonNull
  public final LinearLayout lyDirection;

  @NonNull
  public final LinearLayout lyDirection2;

  @NonNull
  public final LinearLayout lyHeader;

  /**
   * This is the root itself rather than a child with its own id lookup; it is filled by casting
   * rootView, so a root of another type ends bind with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvTermsAndConditions;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvDocument;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvFullName;

  @NonNull
  public final TextView tvPhone;

  /**
   * The constructor is private, so instances only come from bind, after each required view has
   * been found, and never hold a null field.
   */
  private ActivityDataConfirmationTransMiPassBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull CustomButton btnClosedSession,
      @NonNull TextView cedulaLabel, @NonNull NoPasteEditText edDirection,
      @NonNull LinearLayout lyDirection, @NonNull LinearLayout lyDirection2,
      @NonNull LinearLayout lyHeader, @NonNull ConstraintLayout main,
      @NonNull RecyclerView rvTermsAndConditions, @NonNull ScrollView scrollView,
      @NonNull TextView tvDirection, @NonNull TextView tvDocument, @NonNull TextView tvEmail,
      @NonNull TextView tvError, @NonNull TextView tvFullName, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClosedSession = btnClosedSession;
    this.cedulaLabel = cedulaLabel;
    this.edDirection = edDirection;
    this.lyDirection = lyDirection;
    this.lyDirection2 = lyDirection2;
    this.lyHeader = lyHeader;
    this.main = main;
    this.rvTermsAndConditions = rvTermsAndConditions;
    this.scrollView = scrollView;
    this.tvDirection = tvDirection;
    this.tvDocument = tvDocument;
    this.tvEmail = tvEmail;
    this.tvError = tvError;
    this.tvFullName = tvFullName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataConfirmationTransMiPassBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot derive layout params from one, and the returned root is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataConfirmationTransMiPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attach false here, and attaching happens through addView below, so
    // a null parent with attachToParent true fails with NullPointerException.
    View root = inflater.inflate(R.layout.activity_data_confirmation_trans_mi_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataConfirmationTransMiPassBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block with id naming the view that was not
    // found; the only normal exit is the return inside, so code after the block means a missing
    // view. Checking stops at the first absence, so a later missing view is reported only after
    // the earlier one is present.
    missingId: {
      // This resource id is spelled btnBack, unlike the underscore ids below; the field name and
      // id must match the layout exactly, or this lookup returns null.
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

      id = R.id.cedula_label;
      TextView cedulaLabel = ViewBindings.findChildViewById(rootView, id);
      if (cedulaLabel == null) {
        break missingId;
      }

      id = R.id.ed_direction;
      NoPasteEditText edDirection = ViewBindings.findChildViewById(rootView, id);
      if (edDirection == null) {
        break missingId;
      }

      id = R.id.ly_direction;
      LinearLayout lyDirection = ViewBindings.findChildViewById(rootView, id);
      if (lyDirection == null) {
        break missingId;
      }

      id = R.id.ly_direction2;
      LinearLayout lyDirection2 = ViewBindings.findChildViewById(rootView, id);
      if (lyDirection2 == null) {
        break missingId;
      }

      id = R.id.ly_header;
      LinearLayout lyHeader = ViewBindings.findChildViewById(rootView, id);
      if (lyHeader == null) {
        break missingId;
      }

      // findChildViewById only searches below the root, so the root is cast directly and no id is
      // recorded before the cast.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rv_terms_and_conditions;
      // The lookup only checks that the view exists and has the declared type; the binding does no
      // other setup of the list.
      RecyclerView rvTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (rvTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_direction;
      TextView tvDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.tv_document;
      TextView tvDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvDocument == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_full_name;
      TextView tvFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      return new ActivityDataConfirmationTransMiPassBinding((ConstraintLayout) rootView, btnBack,
          btnClosedSession, cedulaLabel, edDirection, lyDirection, lyDirection2, lyHeader, main,
          rvTermsAndConditions, scrollView, tvDirection, tvDocument, tvEmail, tvError, tvFullName,
          tvPhone);
    }
    // Example: if tv_email is the first view absent, id still holds R.id.tv_email, its resource
    // name ends in id/tv_email, and it is appended to the fixed message in the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
