/*
 * Binds the ly_trans_mi_pass layout, whose root is a CardView, to four typed fields. inflate leads
 * to bind, and bind checks the four ids in order. It throws a NullPointerException naming the
 * first missing one; otherwise it builds an instance with every field non-null.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;

public final class LyTransMiPassBinding implements ViewBinding {
  /**
   * A non-CardView root makes bind's cast throw a ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Bound from R.id.trans_mi_pass, the underscore id in camel case.
   */
  @NonNull
  public final ImageView transMiPass;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvFullName;

  @NonNull
  public final TextView tvQtyLimitDaily;

  private LyTransMiPassBinding(@NonNull CardView rootView, @NonNull ImageView transMiPass,
      @NonNull TextView tvCardNumber, @NonNull TextView tvFullName,
      @NonNull TextView tvQtyLimitDaily) {
    this.rootView = rootView;
    this.transMiPass = transMiPass;
    this.tvCardNumber = tvCardNumber;
    this.tvFullName = tvFullName;
    this.tvQtyLimitDaily = tvQtyLimitDaily;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LyTransMiPassBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyTransMiPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred past inflation, so a parent here only provides layout parameters; a true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.ly_trans_mi_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyTransMiPassBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so if tv_full_name is the first missing view, the error
    // reports it and tv_qty_limit_daily is never searched.
    missingId: {
      id = R.id.trans_mi_pass;
      ImageView transMiPass = ViewBindings.findChildViewById(rootView, id);
      if (transMiPass == null) {
        break missingId;
      }

      id = R.id.tv_card_number;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tv_full_name;
      TextView tvFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      id = R.id.tv_qty_limit_daily;
      TextView tvQtyLimitDaily = ViewBindings.findChildViewById(rootView, id);
      if (tvQtyLimitDaily == null) {
        break missingId;
      }

      return new LyTransMiPassBinding((CardView) rootView, transMiPass, tvCardNumber, tvFullName,
          tvQtyLimitDaily);
    }
    // Reports the missing view by resource name instead of the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
