/*
 * Gives typed references to the views of the item_maas_pay layout. The inflate methods build the
 * view tree from that layout and pass its root to bind. bind looks up seven required children by
 * id, in a fixed order. If all are found it returns a holder whose fields never change; if one is
 * absent it throws a NullPointerException naming the first id that was missing. bind casts the
 * root to LinearLayout, so a root of any other type fails with a ClassCastException.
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

public final class ItemMaasPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView circularImageView;

  @NonNull
  public final LinearLayout maasPayDisabled;

  @NonNull
  public final LinearLayout maasPayEnabled;

  @NonNull
  public final LinearLayout pendingRecharge;

  @NonNull
  public final TextView tvAccountBankDisabled;

  @NonNull
  public final TextView tvAccountBankEnabled;

  @NonNull
  public final TextView tvBalance;

  /**
   * Private, so bind is the only way to create an instance, and every field it sets points to a
   * view that was found.
   */
  private ItemMaasPayBinding(@NonNull LinearLayout rootView, @NonNull ImageView circularImageView,
      @NonNull LinearLayout maasPayDisabled, @NonNull LinearLayout maasPayEnabled,
      @NonNull LinearLayout pendingRecharge, @NonNull TextView tvAccountBankDisabled,
      @NonNull TextView tvAccountBankEnabled, @NonNull TextView tvBalance) {
    this.rootView = rootView;
    this.circularImageView = circularImageView;
    this.maasPayDisabled = maasPayDisabled;
    this.maasPayEnabled = maasPayEnabled;
    this.pendingRecharge = pendingRecharge;
    this.tvAccountBankDisabled = tvAccountBankDisabled;
    this.tvAccountBankEnabled = tvAccountBankEnabled;
    this.tvBalance = tvBalance;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, which matches the cast done in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the root gets no layout params from a container until
   * someone adds it to one.
   */
  @NonNull
  public static ItemMaasPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaasPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the inflated root itself rather
    // than the parent. The parent still supplies layout params, and any attaching is done
    // afterwards by addView.
    View root = inflater.inflate(R.layout.item_maas_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaasPayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so a null result breaks out with id naming that view. For
      // example, if circularImageView is found but maasPayDisabled is not, id holds
      // R.id.maasPayDisabled and the five later ids are never checked.
      id = R.id.circularImageView;
      ImageView circularImageView = ViewBindings.findChildViewById(rootView, id);
      if (circularImageView == null) {
        break missingId;
      }

      id = R.id.maasPayDisabled;
      LinearLayout maasPayDisabled = ViewBindings.findChildViewById(rootView, id);
      if (maasPayDisabled == null) {
        break missingId;
      }

      id = R.id.maasPayEnabled;
      LinearLayout maasPayEnabled = ViewBindings.findChildViewById(rootView, id);
      if (maasPayEnabled == null) {
        break missingId;
      }

      id = R.id.pendingRecharge;
      LinearLayout pendingRecharge = ViewBindings.findChildViewById(rootView, id);
      if (pendingRecharge == null) {
        break missingId;
      }

      id = R.id.tv_account_bank_disabled;
      TextView tvAccountBankDisabled = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountBankDisabled == null) {
        break missingId;
      }

      id = R.id.tv_account_bank_enabled;
      TextView tvAccountBankEnabled = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountBankEnabled == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      return new ItemMaasPayBinding((LinearLayout) rootView, circularImageView, maasPayDisabled,
          maasPayEnabled, pendingRecharge, tvAccountBankDisabled, tvAccountBankEnabled, tvBalance);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message is
    // readable rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
