/*
 * Inflates the item_plan layout, whose root is a CardView, and binds a LinearLayout and four text
 * views to final fields. Both inflate overloads finish in bind. bind resolves the ids in
 * declaration order and throws at the first one that is missing. getRoot returns the card itself.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;

public final class ItemPlanBinding implements ViewBinding {
  /**
   * Unlike most rows here, the root is a CardView; bind casts to it, so a different root element
   * throws ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cost;

  @NonNull
  public final LinearLayout lyMain;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView saving;

  @NonNull
  public final TextView tickets;

  private ItemPlanBinding(@NonNull CardView rootView, @NonNull TextView cost,
      @NonNull LinearLayout lyMain, @NonNull TextView name, @NonNull TextView saving,
      @NonNull TextView tickets) {
    this.rootView = rootView;
    this.cost = cost;
    this.lyMain = lyMain;
    this.name = name;
    this.saving = saving;
    this.tickets = tickets;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the card's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides LayoutParams only; attaching is done separately, and a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The first absent view breaks out with id naming it; for example, a layout lacking both name
    // and tickets is reported as missing name.
    missingId: {
      id = R.id.cost;
      TextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.ly_main;
      LinearLayout lyMain = ViewBindings.findChildViewById(rootView, id);
      if (lyMain == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.saving;
      TextView saving = ViewBindings.findChildViewById(rootView, id);
      if (saving == null) {
        break missingId;
      }

      id = R.id.tickets;
      TextView tickets = ViewBindings.findChildViewById(rootView, id);
      if (tickets == null) {
        break missingId;
      }

      // Only reached once all five lookups succeeded, so every field is non-null.
      return new ItemPlanBinding((CardView) rootView, cost, lyMain, name, saving, tickets);
    }
    // Resolves the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
