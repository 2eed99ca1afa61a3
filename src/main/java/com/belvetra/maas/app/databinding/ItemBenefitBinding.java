/*
 * Binds a LinearLayout-rooted row that shows an ImageView imgBenefit and a TextView tvBenefit. The
 * inflate overloads delegate to bind, which looks up both children in order and either builds the
 * instance or throws with the name of the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;

public final class ItemBenefitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBenefit;

  @NonNull
  public final TextView tvBenefit;

  private ItemBenefitBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBenefit,
      @NonNull TextView tvBenefit) {
    this.rootView = rootView;
    this.imgBenefit = imgBenefit;
    this.tvBenefit = tvBenefit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so bind gets the row root; attaching is then done by addView,
    // which fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBenefitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // R.id.img_benefit is also used by another binding in this package; the search is limited to
      // this rootView, so the same ID in other layouts does not interfere.
      id = R.id.img_benefit;
      ImageView imgBenefit = ViewBindings.findChildViewById(rootView, id);
      if (imgBenefit == null) {
        break missingId;
      }

      id = R.id.tv_benefit;
      TextView tvBenefit = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefit == null) {
        break missingId;
      }

      // Both children were found; the root must be a LinearLayout or this cast throws.
      return new ItemBenefitBinding((LinearLayout) rootView, imgBenefit, tvBenefit);
    }
    // Example: a row missing tv_benefit exits after the second lookup, so the message names
    // tv_benefit, not img_benefit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
