/*
 * Binds the ly_state_searching layout to typed fields with the same flow: inflate builds the tree,
 * optionally adds it to a parent, and calls bind. bind then resolves eleven child views in order.
 * It returns an instance only when every view is present; otherwise it throws a
 * NullPointerException naming the first id it could not find.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class LyStateSearchingBinding implements ViewBinding {
  /**
   * Holds the root as a LinearLayout; bind's cast makes a root of any other type fail with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnCancel;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView ivCardBrand;

  /**
   * Bound from R.id.linear_progress, the underscore id in camel case.
   */
  @NonNull
  public final LinearProgressIndicator linearProgress;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvOrigin;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final ViewPager2 viewPagerPublicidad;

  /**
   * Reached only from bind, after every argument has passed its null check.
   */
  private LyStateSearchingBinding(@NonNull LinearLayout rootView, @NonNull CustomButton btnCancel,
      @NonNull LinearLayout content, @NonNull ImageView ivCardBrand,
      @NonNull LinearProgressIndicator linearProgress, @NonNull TextView tvCardNumber,
      @NonNull TextView tvDestination, @NonNull TextView tvOrigin, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull TextView tvTotal,
      @NonNull ViewPager2 viewPagerPublicidad) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.content = content;
    this.ivCardBrand = ivCardBrand;
    this.linearProgress = linearProgress;
    this.tvCardNumber = tvCardNumber;
    this.tvDestination = tvDestination;
    this.tvOrigin = tvOrigin;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.viewPagerPublicidad = viewPagerPublicidad;
  }

  /**
   * Gives back the root passed to bind, with its LinearLayout type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach; the caller places getRoot itself.
   */
  @NonNull
  public static LyStateSearchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyStateSearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the layout parameters here, because the attach happens after
    // inflation.
    View root = inflater.inflate(R.layout.ly_state_searching, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyStateSearchingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup, so a break leaves it pointing at the missing view. If
    // btnCancel and content exist but ivCardBrand does not, the message reports ivCardBrand and
    // the remaining eight lookups are skipped.
    missingId: {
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

      id = R.id.ivCardBrand;
      ImageView ivCardBrand = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBrand == null) {
        break missingId;
      }

      id = R.id.linear_progress;
      LinearProgressIndicator linearProgress = ViewBindings.findChildViewById(rootView, id);
      if (linearProgress == null) {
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

      // Runs only when none of the eleven lookups returned null.
      return new LyStateSearchingBinding((LinearLayout) rootView, btnCancel, content, ivCardBrand,
          linearProgress, tvCardNumber, tvDestination, tvOrigin, tvTime, tvTitle, tvTotal,
          viewPagerPublicidad);
    }
    // The message carries the resource name for id, not its raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
