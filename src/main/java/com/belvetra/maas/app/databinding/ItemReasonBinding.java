/*
 * Inflates the item_reason layout and binds a divider view and a text view into final fields. The
 * root LinearLayout is also exposed as rootItem. Both inflate overloads lead to bind. bind looks
 * up the two child ids in order, reuses the root for rootItem, and throws naming the first missing
 * id.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;

public final class ItemReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerBottom;

  /**
   * Same object as rootView, because bind assigns the root here rather than searching for it.
   */
  @NonNull
  public final LinearLayout rootItem;

  @NonNull
  public final TextView tvReason;

  private ItemReasonBinding(@NonNull LinearLayout rootView, @NonNull View dividerBottom,
      @NonNull LinearLayout rootItem, @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.rootItem = rootItem;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutParams come from the parent, and attaching is done by hand; attachToParent true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReasonBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still set to it; dividerBottom is checked before
    // tvReason.
    missingId: {
      id = R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      // findChildViewById never matches the root, so the root is reused directly; id is left
      // unchanged because this step cannot fail for a missing view.
      LinearLayout rootItem = (LinearLayout) rootView;

      id = R.id.tvReason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      return new ItemReasonBinding((LinearLayout) rootView, dividerBottom, rootItem, tvReason);
    }
    // Turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
