/*
 * Turns the ly_state_arrived layout into an object whose final fields point at sixteen of its
 * descendant views, so callers reach them without their own findViewById calls. Both inflate
 * overloads build the view tree and pass its root to bind. bind can also be called directly on a
 * tree inflated elsewhere. bind checks every required id in a fixed order and either builds the
 * instance through the private constructor or throws a NullPointerException naming the first id it
 * could not find. The references never change after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class LyStateArrivedBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btnCallDriver;

  @NonNull
  public final CustomButton btnCancel;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final ImageView ivCardBrand;

  @NonNull
  public final ImageView ivDriverAvatar;

  @NonNull
  public final LinearLayout paymentSummary;

  @NonNull
  public final TextView tvCarInfo;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvOrigin;

  @NonNull
  public final TextView tvPickupCountdown;

  @NonNull
  public final TextView tvPlate;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final ViewPager2 viewPagerPublicidad;

  private LyStateArrivedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnCallDriver, @NonNull CustomButton btnCancel,
      @NonNull LinearLayout content, @NonNull ImageView ivCar, @NonNull ImageView ivCardBrand,
      @NonNull ImageView ivDriverAvatar, @NonNull LinearLayout paymentSummary,
      @NonNull TextView tvCarInfo, @NonNull TextView tvCardNumber, @NonNull TextView tvDestination,
      @NonNull TextView tvDriverName, @NonNull TextView tvOrigin,
      @NonNull TextView tvPickupCountdown, @NonNull TextView tvPlate, @NonNull TextView tvTotal,
      @NonNull ViewPager2 viewPagerPublicidad) {
    this.rootView = rootView;
    this.btnCallDriver = btnCallDriver;
    this.btnCancel = btnCancel;
    this.content = content;
    this.ivCar = ivCar;
    this.ivCardBrand = ivCardBrand;
    this.ivDriverAvatar = ivDriverAvatar;
    this.paymentSummary = paymentSummary;
    this.tvCarInfo = tvCarInfo;
    this.tvCardNumber = tvCardNumber;
    this.tvDestination = tvDestination;
    this.tvDriverName = tvDriverName;
    this.tvOrigin = tvOrigin;
    this.tvPickupCountdown = tvPickupCountdown;
    this.tvPlate = tvPlate;
    this.tvTotal = tvTotal;
    this.viewPagerPublicidad = viewPagerPublicidad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LyStateArrivedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build LayoutParams from, so the root's
    // layout_* attributes are dropped until the caller sets params when adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyStateArrivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's LayoutParams, and
    // attachToRoot is always false. With true, inflate would return parent instead of the layout's
    // own root, and bind would then search the wrong tree. Attaching by hand below avoids that. A
    // true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.ly_state_arrived, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyStateArrivedBinding bind(@NonNull View rootView) {
    // Assigned before each search, so after a break it names exactly the view that was missing.
    int id;
    // Any failed lookup breaks out of this labelled block to the error path below. The checks run
    // in the order written, so when both btnCallDriver and btnCancel are absent, only
    // btnCallDriver is reported.
    missingId: {
      id = R.id.btnCallDriver;
      FloatingActionButton btnCallDriver = ViewBindings.findChildViewById(rootView, id);
      if (btnCallDriver == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      CustomButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ivCar;
      ImageView ivCar = ViewBindings.findChildViewById(rootView, id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.ivCardBrand;
      ImageView ivCardBrand = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBrand == null) {
        break missingId;
      }

      id = R.id.ivDriverAvatar;
      ImageView ivDriverAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivDriverAvatar == null) {
        break missingId;
      }

      id = R.id.paymentSummary;
      LinearLayout paymentSummary = ViewBindings.findChildViewById(rootView, id);
      if (paymentSummary == null) {
        break missingId;
      }

      id = R.id.tvCarInfo;
      TextView tvCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCarInfo == null) {
        break missingId;
      }

      id = R.id.tvCardNumber;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tvDestination;
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tvDriverName;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tvOrigin;
      TextView tvOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigin == null) {
        break missingId;
      }

      id = R.id.tvPickupCountdown;
      TextView tvPickupCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupCountdown == null) {
        break missingId;
      }

      id = R.id.tvPlate;
      TextView tvPlate = ViewBindings.findChildViewById(rootView, id);
      if (tvPlate == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.view_pager_publicidad;
      ViewPager2 viewPagerPublicidad = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerPublicidad == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. It runs only after every
      // lookup succeeds, so a wrong root type appears as a ClassCastException, not as the
      // missing-view message.
      return new LyStateArrivedBinding((ConstraintLayout) rootView, btnCallDriver, btnCancel,
          content, ivCar, ivCardBrand, ivDriverAvatar, paymentSummary, tvCarInfo, tvCardNumber,
          tvDestination, tvDriverName, tvOrigin, tvPickupCountdown, tvPlate, tvTotal,
          viewPagerPublicidad);
    }
    // Turns the numeric id into its full resource name, for example one ending in id/tvTotal when
    // that view is absent, so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is thrown, never returned as null, so bind and both inflate overloads yield a
    // complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
