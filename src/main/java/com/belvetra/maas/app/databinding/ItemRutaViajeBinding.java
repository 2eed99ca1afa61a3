/*
 * Holds typed references to the root and fifteen child views of the item_ruta_viaje layout.
 * inflate creates the tree from the layout and passes it to bind, which resolves each child by id
 * in a fixed order and stops at the first one that is absent. The constructor is private and is
 * called only from bind, so an instance exists only once every child has been found, and each
 * field is final and set once.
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

public final class ItemRutaViajeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardBus;

  /**
   * Despite its name this is a RelativeLayout, while cardBus above is a CardView; bind assigns
   * each lookup to these declared types.
   */
  @NonNull
  public final RelativeLayout cardRuta;

  @NonNull
  public final ImageView icReloj;

  @NonNull
  public final RelativeLayout lyTimer;

  @NonNull
  public final RelativeLayout rlIni;

  @NonNull
  public final RelativeLayout rvDatos;

  @NonNull
  public final RelativeLayout rvRecycler;

  /**
   * The only RecyclerView here; this class sets neither its adapter nor its layout manager, so the
   * caller must attach them.
   */
  @NonNull
  public final RecyclerView rvRuta;

  @NonNull
  public final TextView tvFin;

  @NonNull
  public final TextView tvHoraFin;

  @NonNull
  public final TextView tvHoraInicio;

  @NonNull
  public final TextView tvIni;

  @NonNull
  public final TextView tvSiguienteBus;

  @NonNull
  public final TextView tvTiempo;

  @NonNull
  public final TextView tvValorPasaje;

  private ItemRutaViajeBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardBus,
      @NonNull RelativeLayout cardRuta, @NonNull ImageView icReloj, @NonNull RelativeLayout lyTimer,
      @NonNull RelativeLayout rlIni, @NonNull RelativeLayout rvDatos,
      @NonNull RelativeLayout rvRecycler, @NonNull RecyclerView rvRuta, @NonNull TextView tvFin,
      @NonNull TextView tvHoraFin, @NonNull TextView tvHoraInicio, @NonNull TextView tvIni,
      @NonNull TextView tvSiguienteBus, @NonNull TextView tvTiempo,
      @NonNull TextView tvValorPasaje) {
    this.rootView = rootView;
    this.cardBus = cardBus;
    this.cardRuta = cardRuta;
    this.icReloj = icReloj;
    this.lyTimer = lyTimer;
    this.rlIni = rlIni;
    this.rvDatos = rvDatos;
    this.rvRecycler = rvRecycler;
    this.rvRuta = rvRuta;
    this.tvFin = tvFin;
    this.tvHoraFin = tvHoraFin;
    this.tvHoraInicio = tvHoraInicio;
    this.tvIni = tvIni;
    this.tvSiguienteBus = tvSiguienteBus;
    this.tvTiempo = tvTiempo;
    this.tvValorPasaje = tvValorPasaje;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRutaViajeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRutaViajeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's own root, which
    // bind needs, while a non-null parent still supplies layout params; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.item_ruta_viaje, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRutaViajeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id to id before searching, and any null result breaks out of this
    // labeled block to the throw below, skipping the remaining lookups. Lookups search the root's
    // descendants, and each result is assigned to the declared type, so a view with the right id
    // but another class fails with ClassCastException.
    missingId: {
      id = R.id.card_bus;
      CardView cardBus = ViewBindings.findChildViewById(rootView, id);
      if (cardBus == null) {
        break missingId;
      }

      id = R.id.card_ruta;
      RelativeLayout cardRuta = ViewBindings.findChildViewById(rootView, id);
      if (cardRuta == null) {
        break missingId;
      }

      id = R.id.ic_reloj;
      ImageView icReloj = ViewBindings.findChildViewById(rootView, id);
      if (icReloj == null) {
        break missingId;
      }

      id = R.id.ly_timer;
      RelativeLayout lyTimer = ViewBindings.findChildViewById(rootView, id);
      if (lyTimer == null) {
        break missingId;
      }

      id = R.id.rl_ini;
      RelativeLayout rlIni = ViewBindings.findChildViewById(rootView, id);
      if (rlIni == null) {
        break missingId;
      }

      id = R.id.rv_datos;
      RelativeLayout rvDatos = ViewBindings.findChildViewById(rootView, id);
      if (rvDatos == null) {
        break missingId;
      }

      id = R.id.rv_recycler;
      RelativeLayout rvRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rvRecycler == null) {
        break missingId;
      }

      id = R.id.rv_ruta;
      RecyclerView rvRuta = ViewBindings.findChildViewById(rootView, id);
      if (rvRuta == null) {
        break missingId;
      }

      id = R.id.tv_fin;
      TextView tvFin = ViewBindings.findChildViewById(rootView, id);
      if (tvFin == null) {
        break missingId;
      }

      id = R.id.tv_hora_fin;
      TextView tvHoraFin = ViewBindings.findChildViewById(rootView, id);
      if (tvHoraFin == null) {
        break missingId;
      }

      id = R.id.tv_hora_inicio;
      TextView tvHoraInicio = ViewBindings.findChildViewById(rootView, id);
      if (tvHoraInicio == null) {
        break missingId;
      }

      id = R.id.tv_ini;
      TextView tvIni = ViewBindings.findChildViewById(rootView, id);
      if (tvIni == null) {
        break missingId;
      }

      id = R.id.tv_siguiente_bus;
      TextView tvSiguienteBus = ViewBindings.findChildViewById(rootView, id);
      if (tvSiguienteBus == null) {
        break missingId;
      }

      id = R.id.tv_tiempo;
      TextView tvTiempo = ViewBindings.findChildViewById(rootView, id);
      if (tvTiempo == null) {
        break missingId;
      }

      id = R.id.tv_valor_pasaje;
      TextView tvValorPasaje = ViewBindings.findChildViewById(rootView, id);
      if (tvValorPasaje == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout whose top element is any other class fails
      // here with ClassCastException even when all fifteen children were found.
      return new ItemRutaViajeBinding((RelativeLayout) rootView, cardBus, cardRuta, icReloj,
          lyTimer, rlIni, rvDatos, rvRecycler, rvRuta, tvFin, tvHoraFin, tvHoraInicio, tvIni,
          tvSiguienteBus, tvTiempo, tvValorPasaje);
    }
    // If card_bus and tv_fin are both missing, the block exits at the first check, so the message
    // names card_bus only; supplying one missing view can reveal the next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
