/*
 * Binds the qualification layout, whose root is a ScrollView, to twenty-three typed public fields
 * plus the private root. Both inflate overloads inflate R.layout.activity_qualification and pass
 * its root to bind. bind looks up twenty-two views by id in a fixed order and takes the root
 * itself as main. The first id that cannot be found ends the search with a NullPointerException
 * naming it; otherwise every reference goes to the private constructor once and never changes. The
 * views include a project CustomButton and a RecyclerView, which are only referenced here, not
 * configured.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class ActivityQualificationBinding implements ViewBinding {
  /**
   * Same instance as main; getRoot returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnReceipt;

  /**
   * Project view type. bind requires the view under R.id.btnRequest to be a CustomButton, or the
   * assignment fails with ClassCastException.
   */
  @NonNull
  public final CustomButton btnRequest;

  @NonNull
  public final LinearLayout contentTop;

  @NonNull
  public final LinearLayout groupRatings;

  @NonNull
  public final ImageView ivCardBrand;

  @NonNull
  public final ImageView ivRatingBad;

  @NonNull
  public final ImageView ivRatingGood;

  @NonNull
  public final ImageView ivRatingNeutral;

  @NonNull
  public final LinearLayout lyDriver;

  @NonNull
  public final LinearLayout lyOther;

  @NonNull
  public final LinearLayout lyVehicle;

  @NonNull
  public final ScrollView main;

  /**
   * Only the reference is kept; no adapter or layout manager is set anywhere in this class.
   */
  @NonNull
  public final RecyclerView rvGoodChips;

  @NonNull
  public final LinearLayout sectionBadOrNeutral;

  @NonNull
  public final LinearLayout sectionGood;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvLostItem;

  @NonNull
  public final TextView tvMood;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvRequestDate;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  /**
   * All twenty-four parameters are positional, and nine of them are TextView and seven
   * LinearLayout. Swapping two of the same type in the call from bind would still compile but wire
   * fields to the wrong views.
   */
  private ActivityQualificationBinding(@NonNull ScrollView rootView, @NonNull TextView btnReceipt,
      @NonNull CustomButton btnRequest, @NonNull LinearLayout contentTop,
      @NonNull LinearLayout groupRatings, @NonNull ImageView ivCardBrand,
      @NonNull ImageView ivRatingBad, @NonNull ImageView ivRatingGood,
      @NonNull ImageView ivRatingNeutral, @NonNull LinearLayout lyDriver,
      @NonNull LinearLayout lyOther, @NonNull LinearLayout lyVehicle, @NonNull ScrollView main,
      @NonNull RecyclerView rvGoodChips, @NonNull LinearLayout sectionBadOrNeutral,
      @NonNull LinearLayout sectionGood, @NonNull TextView tvCardNumber,
      @NonNull TextView tvLostItem, @NonNull TextView tvMood, @NonNull TextView tvQuestion,
      @NonNull TextView tvRequestDate, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.btnReceipt = btnReceipt;
    this.btnRequest = btnRequest;
    this.contentTop = contentTop;
    this.groupRatings = groupRatings;
    this.ivCardBrand = ivCardBrand;
    this.ivRatingBad = ivRatingBad;
    this.ivRatingGood = ivRatingGood;
    this.ivRatingNeutral = ivRatingNeutral;
    this.lyDriver = lyDriver;
    this.lyOther = lyOther;
    this.lyVehicle = lyVehicle;
    this.main = main;
    this.rvGoodChips = rvGoodChips;
    this.sectionBadOrNeutral = sectionBadOrNeutral;
    this.sectionGood = sectionGood;
    this.tvCardNumber = tvCardNumber;
    this.tvLostItem = tvLostItem;
    this.tvMood = tvMood;
    this.tvQuestion = tvQuestion;
    this.tvRequestDate = tvRequestDate;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQualificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQualificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent. Attaching
    // happens just after and calls addView on parent, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_qualification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQualificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Assigning id before each lookup is what lets the code after the block report which view
      // was missing. The break skips the remaining lookups, so only the first absent id in this
      // order is reported.
      id = R.id.btnReceipt;
      // findChildViewById looks below rootView rather than at it, which is why the root is never
      // looked up by id in this method.
      TextView btnReceipt = ViewBindings.findChildViewById(rootView, id);
      if (btnReceipt == null) {
        break missingId;
      }

      id = R.id.btnRequest;
      CustomButton btnRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnRequest == null) {
        break missingId;
      }

      id = R.id.contentTop;
      LinearLayout contentTop = ViewBindings.findChildViewById(rootView, id);
      if (contentTop == null) {
        break missingId;
      }

      id = R.id.groupRatings;
      LinearLayout groupRatings = ViewBindings.findChildViewById(rootView, id);
      if (groupRatings == null) {
        break missingId;
      }

      id = R.id.ivCardBrand;
      ImageView ivCardBrand = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBrand == null) {
        break missingId;
      }

      id = R.id.ivRatingBad;
      ImageView ivRatingBad = ViewBindings.findChildViewById(rootView, id);
      if (ivRatingBad == null) {
        break missingId;
      }

      id = R.id.ivRatingGood;
      ImageView ivRatingGood = ViewBindings.findChildViewById(rootView, id);
      if (ivRatingGood == null) {
        break missingId;
      }

      id = R.id.ivRatingNeutral;
      ImageView ivRatingNeutral = ViewBindings.findChildViewById(rootView, id);
      if (ivRatingNeutral == null) {
        break missingId;
      }

      id = R.id.lyDriver;
      LinearLayout lyDriver = ViewBindings.findChildViewById(rootView, id);
      if (lyDriver == null) {
        break missingId;
      }

      id = R.id.lyOther;
      LinearLayout lyOther = ViewBindings.findChildViewById(rootView, id);
      if (lyOther == null) {
        break missingId;
      }

      id = R.id.lyVehicle;
      LinearLayout lyVehicle = ViewBindings.findChildViewById(rootView, id);
      if (lyVehicle == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException here, after the eleven lookups
      // above have already succeeded.
      ScrollView main = (ScrollView) rootView;

      id = R.id.rvGoodChips;
      RecyclerView rvGoodChips = ViewBindings.findChildViewById(rootView, id);
      if (rvGoodChips == null) {
        break missingId;
      }

      id = R.id.sectionBadOrNeutral;
      LinearLayout sectionBadOrNeutral = ViewBindings.findChildViewById(rootView, id);
      if (sectionBadOrNeutral == null) {
        break missingId;
      }

      id = R.id.sectionGood;
      LinearLayout sectionGood = ViewBindings.findChildViewById(rootView, id);
      if (sectionGood == null) {
        break missingId;
      }

      id = R.id.tvCardNumber;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tvLostItem;
      TextView tvLostItem = ViewBindings.findChildViewById(rootView, id);
      if (tvLostItem == null) {
        break missingId;
      }

      id = R.id.tvMood;
      TextView tvMood = ViewBindings.findChildViewById(rootView, id);
      if (tvMood == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvRequestDate;
      TextView tvRequestDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestDate == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Example: when the layout has every view except tvTotal, all twenty-one earlier checks pass
      // and this one returns null. The exception message then ends with the full name of tvTotal,
      // of the form package:id/tvTotal.
      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      return new ActivityQualificationBinding((ScrollView) rootView, btnReceipt, btnRequest,
          contentTop, groupRatings, ivCardBrand, ivRatingBad, ivRatingGood, ivRatingNeutral,
          lyDriver, lyOther, lyVehicle, main, rvGoodChips, sectionBadOrNeutral, sectionGood,
          tvCardNumber, tvLostItem, tvMood, tvQuestion, tvRequestDate, tvSubtitle, tvTitle,
          tvTotal);
    }
    // getResourceName turns the numeric id into a package:type/entry string, and it throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
