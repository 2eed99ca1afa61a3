/*
 * Binds the activity_listar_tickets_parking layout, exposing a back button, a card, a RecyclerView
 * and a TextView found by id, plus the root RelativeLayout under two names. bind either returns a
 * binding with all fields set or throws naming the first missing id.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;

public final class ActivityListarTicketsParkingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CardView cardNoPark;

  /**
   * Same object as rootView and as the result of getRoot.
   */
  @NonNull
  public final RelativeLayout mainRlyListarTicketsPlanning;

  @NonNull
  public final RecyclerView rvTickets;

  @NonNull
  public final TextView tvSinParqueaderos;

  private ActivityListarTicketsParkingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull CardView cardNoPark,
      @NonNull RelativeLayout mainRlyListarTicketsPlanning, @NonNull RecyclerView rvTickets,
      @NonNull TextView tvSinParqueaderos) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.cardNoPark = cardNoPark;
    this.mainRlyListarTicketsPlanning = mainRlyListarTicketsPlanning;
    this.rvTickets = rvTickets;
    this.tvSinParqueaderos = tvSinParqueaderos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListarTicketsParkingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, LayoutInflater cannot build layout params for the root, so its layout_
    // attributes are dropped until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListarTicketsParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_listar_tickets_parking, parent, false);
    // The parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListarTicketsParkingBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view in "id".
    int id;
    // Four lookups run in order: btn_back, card_no_park, rv_tickets, tv_sin_parqueaderos; the
    // first null one is the only id reported.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.card_no_park;
      CardView cardNoPark = ViewBindings.findChildViewById(rootView, id);
      if (cardNoPark == null) {
        break missingId;
      }

      // Cast, not looked up, so the layout's top element must be a RelativeLayout.
      RelativeLayout mainRlyListarTicketsPlanning = (RelativeLayout) rootView;

      id = R.id.rv_tickets;
      RecyclerView rvTickets = ViewBindings.findChildViewById(rootView, id);
      if (rvTickets == null) {
        break missingId;
      }

      id = R.id.tv_sin_parqueaderos;
      TextView tvSinParqueaderos = ViewBindings.findChildViewById(rootView, id);
      if (tvSinParqueaderos == null) {
        break missingId;
      }

      return new ActivityListarTicketsParkingBinding((RelativeLayout) rootView, btnBack, cardNoPark,
          mainRlyListarTicketsPlanning, rvTickets, tvSinParqueaderos);
    }
    // Turns the failing id into its full resource name, for example one ending in :id/rv_tickets,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller gets a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
