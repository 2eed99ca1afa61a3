/*
 * Binds the ly_state_hired layout to an object with final references to sixteen of its descendant
 * views. Its lookups match those of LyStateArrivedBinding, except that tvTimeToArrival takes the
 * place of tvPickupCountdown and is checked after tvPlate. Callers get an instance from inflate,
 * which builds the tree and calls bind, or from bind directly on an existing tree. bind either
 * returns a binding where every field is set, or throws a NullPointerException naming the first
 * required id that was absent.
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

public final class LyStateHiredBinding implements ViewBinding {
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
  public final TextView tvPlate;

  /**
   * A TextView that LyStateArrivedBinding does not have. Its lookup runs after tvPlate and before
   * tvTotal.
   */
  @NonNull
  public final TextView tvTimeToArrival;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final ViewPager2 viewPagerPublicidad;

  /**
   * Private, so every instance comes from bind and every field has passed its null check.
   */
  private LyStateHiredBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnCallDriver, @NonNull CustomButton btnCancel,
      @NonNull LinearLayout content, @NonNull ImageView ivCar, @NonNull ImageView ivCardBrand,
      @NonNull ImageView ivDriverAvatar, @NonNull LinearLayout paymentSummary,
      @NonNull TextView tvCarInfo, @NonNull TextView tvCardNumber, @NonNull TextView tvDestination,
      @NonNull TextView tvDriverName, @NonNull TextView tvOrigin, @NonNull TextView tvPlate,
      @NonNull TextView tvTimeToArrival, @NonNull TextView tvTotal,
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
    this.tvPlate = tvPlate;
    this.tvTimeToArrival = tvTimeToArrival;
    this.tvTotal = tvTotal;
    this.viewPagerPublicidad = viewPagerPublicidad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LyStateHiredBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached root whose layout_* attributes are not applied until the caller
    // adds it with its own LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyStateHiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams from the XML but still
    // returns the root itself. That return value is what bind needs to find the child ids.
    View root = inflater.inflate(R.layout.ly_state_hired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyStateHiredBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id and then breaks out on null, so the code after this block
    // always sees the id of the first view that was not found.
    missingId: {
      id = R.id.btnCallDriver;
      // findChildViewById walks the children of rootView and their subtrees, but never rootView
      // itself, and returns null for a root that is not a ViewGroup; in that case the very first
      // id is reported. The result is assigned to the declared type, so a view with this id but of
      // another class fails with a ClassCastException.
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

      id = R.id.tvPlate;
      TextView tvPlate = ViewBindings.findChildViewById(rootView, id);
      if (tvPlate == null) {
        break missingId;
      }

      id = R.id.tvTimeToArrival;
      TextView tvTimeToArrival = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeToArrival == null) {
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

      // Reached only when all sixteen lookups are non-null. The cast then needs the root to be a
      // ConstraintLayout.
      return new LyStateHiredBinding((ConstraintLayout) rootView, btnCallDriver, btnCancel, content,
          ivCar, ivCardBrand, ivDriverAvatar, paymentSummary, tvCarInfo, tvCardNumber, tvDestination,
          tvDriverName, tvOrigin, tvPlate, tvTimeToArrival, tvTotal, viewPagerPublicidad);
    }
    // The resource name of the stored id, for example one ending in id/tvTimeToArrival, makes the
    // error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: the caller gets a full binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
