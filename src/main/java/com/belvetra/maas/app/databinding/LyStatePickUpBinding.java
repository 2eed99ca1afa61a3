/*
 * Binds the ly_state_pick_up layout to typed fields, so callers reach its views without looking
 * them up. Both inflate methods end in bind, and callers with an already inflated root can call
 * bind directly. bind looks up seventeen child views by id in a fixed order and builds the object
 * only when every one is found. The first missing id stops it with a NullPointerException that
 * names that id. All fields are final, so an instance stays tied to the one view tree it was bound
 * to.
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

public final class LyStatePickUpBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout; bind casts the root to this type, so a layout topped by
   * another view type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once by the constructor from a lookup in bind that was checked for
   * null, so none of them is null on a built instance.
   */
  @NonNull
  public final FloatingActionButton btnCallDriver;

  @NonNull
  public final CustomButton btnEntendido;

  @NonNull
  public final TextView btnVerFactura;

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

  @NonNull
  public final TextView tvTimeToArrival;

  @NonNull
  public final TextView tvTotal;

  /**
   * Bound from R.id.view_pager_publicidad; the field name is the camel-case form of that
   * underscore id.
   */
  @NonNull
  public final ViewPager2 viewPagerPublicidad;

  /**
   * Private, so bind is the only way to build an instance; it stores the views already found and
   * checks nothing itself.
   */
  private LyStatePickUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnCallDriver, @NonNull CustomButton btnEntendido,
      @NonNull TextView btnVerFactura, @NonNull LinearLayout content, @NonNull ImageView ivCar,
      @NonNull ImageView ivCardBrand, @NonNull ImageView ivDriverAvatar,
      @NonNull LinearLayout paymentSummary, @NonNull TextView tvCarInfo,
      @NonNull TextView tvCardNumber, @NonNull TextView tvDestination,
      @NonNull TextView tvDriverName, @NonNull TextView tvOrigin, @NonNull TextView tvPlate,
      @NonNull TextView tvTimeToArrival, @NonNull TextView tvTotal,
      @NonNull ViewPager2 viewPagerPublicidad) {
    this.rootView = rootView;
    this.btnCallDriver = btnCallDriver;
    this.btnEntendido = btnEntendido;
    this.btnVerFactura = btnVerFactura;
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

  /**
   * Returns the same root that bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout attributes have nothing to be resolved against, and the
   * caller must add getRoot to a container itself.
   */
  @NonNull
  public static LyStatePickUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyStatePickUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so a given parent only supplies layout
    // parameters; any attach happens on the next lines.
    View root = inflater.inflate(R.layout.ly_state_pick_up, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so when a view is missing the root has already been added to the
    // parent before the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static LyStatePickUpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so after a break id still holds the view that was not
    // found. Because of this order, if btnCallDriver is found but btnEntendido and tvTotal are
    // both missing, id ends as R.id.btnEntendido and tvTotal is never looked up. The lookup
    // searches only below rootView, so shared ids such as R.id.content do not clash with other
    // layouts.
    missingId: {
      id = R.id.btnCallDriver;
      FloatingActionButton btnCallDriver = ViewBindings.findChildViewById(rootView, id);
      if (btnCallDriver == null) {
        break missingId;
      }

      id = R.id.btnEntendido;
      CustomButton btnEntendido = ViewBindings.findChildViewById(rootView, id);
      if (btnEntendido == null) {
        break missingId;
      }

      id = R.id.btnVerFactura;
      TextView btnVerFactura = ViewBindings.findChildViewById(rootView, id);
      if (btnVerFactura == null) {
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

      // Reached only when all seventeen lookups succeeded.
      return new LyStatePickUpBinding((ConstraintLayout) rootView, btnCallDriver, btnEntendido,
          btnVerFactura, content, ivCar, ivCardBrand, ivDriverAvatar, paymentSummary, tvCarInfo,
          tvCardNumber, tvDestination, tvDriverName, tvOrigin, tvPlate, tvTimeToArrival, tvTotal,
          viewPagerPublicidad);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
