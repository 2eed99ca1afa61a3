/*
 * Holds typed references to the item_ticket_parking layout's LinearLayout root and its seven child
 * views. inflate creates that tree and passes it to bind. bind confirms that each child exists and
 * has the declared type before building the object, so code using a returned binding can read any
 * field without null checks.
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

public final class ItemTicketParkingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardPark;

  /**
   * A LinearLayout found by id among the root's descendants; it is a separate view from rootView
   * even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout lyTicket;

  @NonNull
  public final TextView tvDireccionPark;

  @NonNull
  public final TextView tvFecha;

  @NonNull
  public final TextView tvNombrePark;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvValor;

  private ItemTicketParkingBinding(@NonNull LinearLayout rootView, @NonNull CardView cardPark,
      @NonNull LinearLayout lyTicket, @NonNull TextView tvDireccionPark, @NonNull TextView tvFecha,
      @NonNull TextView tvNombrePark, @NonNull TextView tvStatus, @NonNull TextView tvValor) {
    this.rootView = rootView;
    this.cardPark = cardPark;
    this.lyTicket = lyTicket;
    this.tvDireccionPark = tvDireccionPark;
    this.tvFecha = tvFecha;
    this.tvNombrePark = tvNombrePark;
    this.tvStatus = tvStatus;
    this.tvValor = tvValor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketParkingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root is not attached and its own layout params from
    // the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the view is added just below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ticket_parking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketParkingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so on a null result the break leaves id pointing
    // at the missing view for the message below.
    missingId: {
      id = R.id.card_park;
      CardView cardPark = ViewBindings.findChildViewById(rootView, id);
      if (cardPark == null) {
        break missingId;
      }

      id = R.id.ly_ticket;
      LinearLayout lyTicket = ViewBindings.findChildViewById(rootView, id);
      if (lyTicket == null) {
        break missingId;
      }

      id = R.id.tv_direccion_park;
      TextView tvDireccionPark = ViewBindings.findChildViewById(rootView, id);
      if (tvDireccionPark == null) {
        break missingId;
      }

      id = R.id.tv_fecha;
      TextView tvFecha = ViewBindings.findChildViewById(rootView, id);
      if (tvFecha == null) {
        break missingId;
      }

      id = R.id.tv_nombre_park;
      TextView tvNombrePark = ViewBindings.findChildViewById(rootView, id);
      if (tvNombrePark == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_valor;
      TextView tvValor = ViewBindings.findChildViewById(rootView, id);
      if (tvValor == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other class throws
      // ClassCastException here.
      return new ItemTicketParkingBinding((LinearLayout) rootView, cardPark, lyTicket,
          tvDireccionPark, tvFecha, tvNombrePark, tvStatus, tvValor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
