/*
 * Inflates the item_parada layout and binds its five child views to final fields: a card, two
 * image views, a text view and an inner LinearLayout. Both inflate overloads funnel into bind.
 * bind resolves the ids one by one and stops at the first that is absent, raising an error that
 * names it. The RelativeLayout root is taken from the bound view by a cast and is returned by
 * getRoot.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;

public final class ItemParadaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardBus;

  @NonNull
  public final ImageView icImagenRuta;

  @NonNull
  public final ImageView icLineaRuta;

  @NonNull
  public final TextView icNumeroBus;

  @NonNull
  public final LinearLayout lyBus;

  private ItemParadaBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardBus,
      @NonNull ImageView icImagenRuta, @NonNull ImageView icLineaRuta,
      @NonNull TextView icNumeroBus, @NonNull LinearLayout lyBus) {
    this.rootView = rootView;
    this.cardBus = cardBus;
    this.icImagenRuta = icImagenRuta;
    this.icLineaRuta = icLineaRuta;
    this.icNumeroBus = icNumeroBus;
    this.lyBus = lyBus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParadaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root's layout params from XML are not resolved against
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParadaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce LayoutParams here; attaching happens below, and asking to
    // attach with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_parada, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParadaBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this block leaves id set to the lookup that failed; for example, a missing
    // ic_linea_ruta aborts before ic_numero_bus and ly_bus are checked.
    missingId: {
      id = R.id.card_bus;
      CardView cardBus = ViewBindings.findChildViewById(rootView, id);
      if (cardBus == null) {
        break missingId;
      }

      id = R.id.ic_imagen_ruta;
      ImageView icImagenRuta = ViewBindings.findChildViewById(rootView, id);
      if (icImagenRuta == null) {
        break missingId;
      }

      id = R.id.ic_linea_ruta;
      ImageView icLineaRuta = ViewBindings.findChildViewById(rootView, id);
      if (icLineaRuta == null) {
        break missingId;
      }

      id = R.id.ic_numero_bus;
      TextView icNumeroBus = ViewBindings.findChildViewById(rootView, id);
      if (icNumeroBus == null) {
        break missingId;
      }

      id = R.id.ly_bus;
      LinearLayout lyBus = ViewBindings.findChildViewById(rootView, id);
      if (lyBus == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed, so no field of the new object is ever null.
      return new ItemParadaBinding((RelativeLayout) rootView, cardBus, icImagenRuta, icLineaRuta,
          icNumeroBus, lyBus);
    }
    // Turns the numeric id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
