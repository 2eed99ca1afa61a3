/*
 * Inflates the item_pago_pendiente layout and gathers its seven child views into final public
 * fields: a card, an icon, a radio button and four text views. Callers can then reach these views
 * without repeating lookups. Both inflate overloads end in bind, which looks each id up in a fixed
 * order and throws at the first id it cannot find. The LinearLayout root is cast rather than
 * looked up, and it is what getRoot returns. The private constructor sets every field once, and
 * the object holds no other state.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;

public final class ItemPagoPendienteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardVencido;

  @NonNull
  public final ImageView ivIconoServicio;

  @NonNull
  public final RadioButton rbSeleccion;

  @NonNull
  public final TextView tvFecha;

  @NonNull
  public final TextView tvMonto;

  @NonNull
  public final TextView tvNombreServicio;

  @NonNull
  public final TextView tvVencido;

  private ItemPagoPendienteBinding(@NonNull LinearLayout rootView, @NonNull CardView cardVencido,
      @NonNull ImageView ivIconoServicio, @NonNull RadioButton rbSeleccion,
      @NonNull TextView tvFecha, @NonNull TextView tvMonto, @NonNull TextView tvNombreServicio,
      @NonNull TextView tvVencido) {
    this.rootView = rootView;
    this.cardVencido = cardVencido;
    this.ivIconoServicio = ivIconoServicio;
    this.rbSeleccion = rbSeleccion;
    this.tvFecha = tvFecha;
    this.tvMonto = tvMonto;
    this.tvNombreServicio = tvNombreServicio;
    this.tvVencido = tvVencido;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPagoPendienteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container; use the three-argument
    // overload when the row goes into a list so its sizing attributes apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPagoPendienteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the parent build LayoutParams for the root while
    // this method decides about attaching; attachToParent true with a null parent makes
    // parent.addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_pago_pendiente, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPagoPendienteBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block with id still holding the failing id, which
    // skips the constructor; the return inside is the only way out without an exception. Because
    // lookups run in field order, if both card_vencido and tv_fecha are absent only card_vencido
    // is reported.
    missingId: {
      id = R.id.card_vencido;
      // findChildViewById searches the root's descendants, not the root itself, so the root
      // carrying this id would not satisfy the lookup.
      CardView cardVencido = ViewBindings.findChildViewById(rootView, id);
      if (cardVencido == null) {
        break missingId;
      }

      id = R.id.iv_icono_servicio;
      ImageView ivIconoServicio = ViewBindings.findChildViewById(rootView, id);
      if (ivIconoServicio == null) {
        break missingId;
      }

      id = R.id.rb_seleccion;
      RadioButton rbSeleccion = ViewBindings.findChildViewById(rootView, id);
      if (rbSeleccion == null) {
        break missingId;
      }

      id = R.id.tv_fecha;
      TextView tvFecha = ViewBindings.findChildViewById(rootView, id);
      if (tvFecha == null) {
        break missingId;
      }

      id = R.id.tv_monto;
      TextView tvMonto = ViewBindings.findChildViewById(rootView, id);
      if (tvMonto == null) {
        break missingId;
      }

      id = R.id.tv_nombre_servicio;
      TextView tvNombreServicio = ViewBindings.findChildViewById(rootView, id);
      if (tvNombreServicio == null) {
        break missingId;
      }

      id = R.id.tv_vencido;
      TextView tvVencido = ViewBindings.findChildViewById(rootView, id);
      if (tvVencido == null) {
        break missingId;
      }

      return new ItemPagoPendienteBinding((LinearLayout) rootView, cardVencido, ivIconoServicio,
          rbSeleccion, tvFecha, tvMonto, tvNombreServicio, tvVencido);
    }
    // getResourceName gives the full package:type/entry form, which makes the message identify the
    // exact view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
