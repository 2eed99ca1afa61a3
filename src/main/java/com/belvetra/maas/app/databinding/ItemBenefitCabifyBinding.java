/*
 * Binds a LinearLayout-rooted benefit row with an ImageView imgBenefit and three TextViews,
 * tvLegal, tvText and tvTitle. Either inflate overload ends in bind, which finds the four children
 * in a fixed order and builds the instance only if all are present. Any absent child makes bind
 * throw with that child's resource name.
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

public final class ItemBenefitCabifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBenefit;

  @NonNull
  public final TextView tvLegal;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  private ItemBenefitCabifyBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBenefit,
      @NonNull TextView tvLegal, @NonNull TextView tvText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgBenefit = imgBenefit;
    this.tvLegal = tvLegal;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBenefitCabifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBenefitCabifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot is false so the returned view is
    // the row root bind needs, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_benefit_cabify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBenefitCabifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Shares R.id.img_benefit with ItemBenefitBinding; each binding searches only its own root,
      // so both layouts can reuse the ID.
      id = R.id.img_benefit;
      ImageView imgBenefit = ViewBindings.findChildViewById(rootView, id);
      if (imgBenefit == null) {
        break missingId;
      }

      // id is set before every lookup so a break leaves it pointing at the child that was not
      // found, the first one missing in this order.
      id = R.id.tvLegal;
      TextView tvLegal = ViewBindings.findChildViewById(rootView, id);
      if (tvLegal == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemBenefitCabifyBinding((LinearLayout) rootView, imgBenefit, tvLegal, tvText,
          tvTitle);
    }
    // Example: if tvText is absent, id holds R.id.tvText and the message ends with its resource
    // name of the form package:id/tvText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
