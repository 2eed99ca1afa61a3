/*
 * Binds the ride booking layout, whose root is a CoordinatorLayout, to typed references: a back
 * button, a map view, a scroll container, a frame container and five nested bindings for included
 * state layouts. inflate creates the tree and hands it to bind. bind finds each required child,
 * wraps each include view in its own binding, and throws on the first id it cannot resolve. The
 * private constructor only stores what bind found.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.belvetra.maas.app.R;

public final class ActivityRideBookingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MapView fragmentMap;

  /**
   * main and rootView hold the same CoordinatorLayout, because bind casts the root for both.
   */
  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Each state field is a nested binding built from an included view, not the view itself; bind
   * resolves the five one after another.
   */
  @NonNull
  public final LyStateArrivedBinding stateArrived;

  @NonNull
  public final FrameLayout stateContainer;

  @NonNull
  public final LyStateFinishedBinding stateFinished;

  @NonNull
  public final LyStateHiredBinding stateHired;

  @NonNull
  public final LyStatePickUpBinding statePickUp;

  @NonNull
  public final LyStateSearchingBinding stateSearching;

  private ActivityRideBookingBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView btnBack,
      @NonNull MapView fragmentMap, @NonNull CoordinatorLayout main, @NonNull NestedScrollView nestedScrollView,
      @NonNull LyStateArrivedBinding stateArrived, @NonNull FrameLayout stateContainer,
      @NonNull LyStateFinishedBinding stateFinished, @NonNull LyStateHiredBinding stateHired,
      @NonNull LyStatePickUpBinding statePickUp, @NonNull LyStateSearchingBinding stateSearching) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.fragmentMap = fragmentMap;
    this.main = main;
    this.nestedScrollView = nestedScrollView;
    this.stateArrived = stateArrived;
    this.stateContainer = stateContainer;
    this.stateFinished = stateFinished;
    this.stateHired = stateHired;
    this.statePickUp = statePickUp;
    this.stateSearching = stateSearching;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRideBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRideBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the new root; when attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_ride_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRideBookingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // A failed lookup leaves id set to the missing view's id, which the exception below turns
      // into a resource name. Checks run in the order written, so the first absent view is the one
      // reported.
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fragmentMap;
      // The Google Maps MapView is only located here; this class makes none of its lifecycle
      // calls, so they stay with the caller.
      MapView fragmentMap = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMap == null) {
        break missingId;
      }

      // A cast rather than a lookup, so it cannot break out of the block; a root of any other type
      // throws ClassCastException here.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.stateArrived;
      View stateArrived = ViewBindings.findChildViewById(rootView, id);
      if (stateArrived == null) {
        break missingId;
      }
      // Each include is wrapped right after its own null check, so a later missing view still
      // discards the nested bindings already built.
      LyStateArrivedBinding binding_stateArrived = LyStateArrivedBinding.bind(stateArrived);

      id = R.id.stateContainer;
      FrameLayout stateContainer = ViewBindings.findChildViewById(rootView, id);
      if (stateContainer == null) {
        break missingId;
      }

      id = R.id.stateFinished;
      View stateFinished = ViewBindings.findChildViewById(rootView, id);
      if (stateFinished == null) {
        break missingId;
      }
      LyStateFinishedBinding binding_stateFinished = LyStateFinishedBinding.bind(stateFinished);

      id = R.id.stateHired;
      View stateHired = ViewBindings.findChildViewById(rootView, id);
      if (stateHired == null) {
        break missingId;
      }
      LyStateHiredBinding binding_stateHired = LyStateHiredBinding.bind(stateHired);

      id = R.id.statePickUp;
      View statePickUp = ViewBindings.findChildViewById(rootView, id);
      if (statePickUp == null) {
        break missingId;
      }
      LyStatePickUpBinding binding_statePickUp = LyStatePickUpBinding.bind(statePickUp);

      id = R.id.stateSearching;
      View stateSearching = ViewBindings.findChildViewById(rootView, id);
      if (stateSearching == null) {
        break missingId;
      }
      LyStateSearchingBinding binding_stateSearching = LyStateSearchingBinding.bind(stateSearching);

      // rootView and main both receive the same root object.
      return new ActivityRideBookingBinding((CoordinatorLayout) rootView, btnBack, fragmentMap, main,
          nestedScrollView, binding_stateArrived, stateContainer, binding_stateFinished, binding_stateHired,
          binding_statePickUp, binding_stateSearching);
    }
    // For example, if stateHired is absent, id holds R.id.stateHired and the message reads the
    // full resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
