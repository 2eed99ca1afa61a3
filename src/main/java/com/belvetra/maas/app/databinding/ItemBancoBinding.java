/*
 * Binds a row layout whose root is a LinearLayout, exposing the ImageView check, the TextView
 * tvNombre and lnBanco. Only two children are looked up by ID; lnBanco is the root view itself, so
 * it can never be the cause of a missing-view failure. Instances come from either inflate overload
 * or from bind on an existing view.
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

public final class ItemBancoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final LinearLayout lnBanco;

  @NonNull
  public final TextView tvNombre;

  private ItemBancoBinding(@NonNull LinearLayout rootView, @NonNull ImageView check,
      @NonNull LinearLayout lnBanco, @NonNull TextView tvNombre) {
    this.rootView = rootView;
    this.check = check;
    this.lnBanco = lnBanco;
    this.tvNombre = tvNombre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBancoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBancoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind receives the row root and not the parent; a true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_banco, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBancoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      // lnBanco is the root cast directly, not searched for, so it is the same object getRoot()
      // returns; no ID is assigned or checked for it.
      LinearLayout lnBanco = (LinearLayout) rootView;

      id = R.id.tv_nombre;
      TextView tvNombre = ViewBindings.findChildViewById(rootView, id);
      if (tvNombre == null) {
        break missingId;
      }

      // The root is cast to LinearLayout twice, here and for lnBanco above; a root of another type
      // throws ClassCastException at the first of these casts.
      return new ItemBancoBinding((LinearLayout) rootView, check, lnBanco, tvNombre);
    }
    // id holds R.id.check or R.id.tv_nombre, whichever lookup failed first, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
