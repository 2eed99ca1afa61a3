/*
 * Holds typed references to the item_vehicle_option layout, whose root is a CardView. inflate
 * creates the tree and passes it to bind. bind takes the root itself as card, then looks up nine
 * descendants by id in declaration order, throwing a NullPointerException that names the first one
 * it cannot find. The result exposes the root twice, through getRoot and through card.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;

public final class ItemVehicleOptionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView, assigned from the root without a lookup, so changes through
   * either reference affect one view.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final LinearLayout content;

  /**
   * A nested CardView distinct from the root; it is found among the root's descendants and is
   * never matched to the root itself.
   */
  @NonNull
  public final CardView cvBadgeCheapest;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivVehicle;

  @NonNull
  public final TextView tvBadgeCheapest;

  @NonNull
  public final TextView tvPrefix;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemVehicleOptionBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull LinearLayout content, @NonNull CardView cvBadgeCheapest, @NonNull ImageView ivInfo,
      @NonNull ImageView ivVehicle, @NonNull TextView tvBadgeCheapest, @NonNull TextView tvPrefix,
      @NonNull TextView tvPrice, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.card = card;
    this.content = content;
    this.cvBadgeCheapest = cvBadgeCheapest;
    this.ivInfo = ivInfo;
    this.ivVehicle = ivVehicle;
    this.tvBadgeCheapest = tvBadgeCheapest;
    this.tvPrefix = tvPrefix;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehicleOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVehicleOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params at inflation; the view is attached
    // separately below, so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.item_vehicle_option, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleOptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a CardView fails with
      // ClassCastException before a missing child could be reported.
      CardView card = (CardView) rootView;

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.cvBadgeCheapest;
      CardView cvBadgeCheapest = ViewBindings.findChildViewById(rootView, id);
      if (cvBadgeCheapest == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivVehicle;
      ImageView ivVehicle = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicle == null) {
        break missingId;
      }

      id = R.id.tvBadgeCheapest;
      TextView tvBadgeCheapest = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeCheapest == null) {
        break missingId;
      }

      id = R.id.tvPrefix;
      TextView tvPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvPrefix == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemVehicleOptionBinding((CardView) rootView, card, content, cvBadgeCheapest,
          ivInfo, ivVehicle, tvBadgeCheapest, tvPrefix, tvPrice, tvTime, tvTitle);
    }
    // For example, if tvPrice is absent, content through tvPrefix are found, id holds
    // R.id.tvPrice, and the message ends with package:id/tvPrice; tvTime and tvTitle are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
