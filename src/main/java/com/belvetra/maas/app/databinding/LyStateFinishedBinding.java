/*
 * Wraps the ly_state_finished layout in an object holding final references to ten of its
 * descendant views. inflate builds the tree and hands the root to bind. bind looks up each
 * required id in a fixed order and builds the binding only when all ten are found; otherwise it
 * throws a NullPointerException naming the first id it could not find. There is no call-to-call
 * cache: each bind call searches the tree again and returns a new instance.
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

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class LyStateFinishedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnEntendido;

  /**
   * Declared as a TextView, so callers get only the TextView API from this field without casting.
   */
  @NonNull
  public final TextView btnReceipt;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView ivCardBrand;

  @NonNull
  public final LinearLayout paymentSummary;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvOrigin;

  @NonNull
  public final TextView tvTotal;

  /**
   * Looked up under R.id.view_pager_publicidad, which is spelled differently from this field.
   * Renaming the id in the layout means updating that reference in bind.
   */
  @NonNull
  public final ViewPager2 viewPagerPublicidad;

  private LyStateFinishedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnEntendido, @NonNull TextView btnReceipt,
      @NonNull LinearLayout content, @NonNull ImageView ivCardBrand,
      @NonNull LinearLayout paymentSummary, @NonNull TextView tvCardNumber,
      @NonNull TextView tvDestination, @NonNull TextView tvOrigin, @NonNull TextView tvTotal,
      @NonNull ViewPager2 viewPagerPublicidad) {
    this.rootView = rootView;
    this.btnEntendido = btnEntendido;
    this.btnReceipt = btnReceipt;
    this.content = content;
    this.ivCardBrand = ivCardBrand;
    this.paymentSummary = paymentSummary;
    this.tvCardNumber = tvCardNumber;
    this.tvDestination = tvDestination;
    this.tvOrigin = tvOrigin;
    this.tvTotal = tvTotal;
    this.viewPagerPublicidad = viewPagerPublicidad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LyStateFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root carries no LayoutParams from the
    // XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyStateFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so that bind receives the layout's root rather
    // than parent. The manual addView then needs parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.ly_state_finished, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyStateFinishedBinding bind(@NonNull View rootView) {
    int id;
    // Falling out of this block through any break skips the return and reaches the exception.
    // Reaching the return means all ten lookups succeeded, in the order btnEntendido first and
    // view_pager_publicidad last.
    missingId: {
      id = R.id.btnEntendido;
      CustomButton btnEntendido = ViewBindings.findChildViewById(rootView, id);
      if (btnEntendido == null) {
        break missingId;
      }

      id = R.id.btnReceipt;
      TextView btnReceipt = ViewBindings.findChildViewById(rootView, id);
      if (btnReceipt == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ivCardBrand;
      ImageView ivCardBrand = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBrand == null) {
        break missingId;
      }

      id = R.id.paymentSummary;
      LinearLayout paymentSummary = ViewBindings.findChildViewById(rootView, id);
      if (paymentSummary == null) {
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

      id = R.id.tvOrigin;
      TextView tvOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigin == null) {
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

      // Needs the root to be a ConstraintLayout; any other root type fails here with a
      // ClassCastException.
      return new LyStateFinishedBinding((ConstraintLayout) rootView, btnEntendido, btnReceipt,
          content, ivCardBrand, paymentSummary, tvCardNumber, tvDestination, tvOrigin, tvTotal,
          viewPagerPublicidad);
    }
    // id still holds the value set just before the failed lookup. getResourceName converts it to
    // the full name, such as one ending in id/btnReceipt, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
