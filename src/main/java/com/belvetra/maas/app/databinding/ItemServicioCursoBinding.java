/*
 * Holds typed references to the item_servicio_curso layout's root and nine child views. inflate
 * turns the layout into a view tree and passes it to bind. bind looks up each child by id, in the
 * order the fields are declared, and either returns a fully populated binding or throws an
 * exception naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;

public final class ItemServicioCursoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a TextView, so the element with id btn_cambiar must be a TextView or a subclass; a
   * Button qualifies, since it extends TextView.
   */
  @NonNull
  public final TextView btnCambiar;

  /**
   * A child CardView, separate from the RelativeLayout root held in rootView.
   */
  @NonNull
  public final CardView cardServicioCurso;

  @NonNull
  public final ImageView logoTarjeta;

  @NonNull
  public final TextView tvCuenta;

  @NonNull
  public final TextView tvHoraEntrada;

  @NonNull
  public final TextView tvNombreParqueadero;

  @NonNull
  public final TextView tvPlaca;

  @NonNull
  public final TextView tvTiempoHoras;

  @NonNull
  public final TextView tvTiempoMinutos;

  private ItemServicioCursoBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCambiar,
      @NonNull CardView cardServicioCurso, @NonNull ImageView logoTarjeta, @NonNull TextView tvCuenta,
      @NonNull TextView tvHoraEntrada, @NonNull TextView tvNombreParqueadero,
      @NonNull TextView tvPlaca, @NonNull TextView tvTiempoHoras, @NonNull TextView tvTiempoMinutos) {
    this.rootView = rootView;
    this.btnCambiar = btnCambiar;
    this.cardServicioCurso = cardServicioCurso;
    this.logoTarjeta = logoTarjeta;
    this.tvCuenta = tvCuenta;
    this.tvHoraEntrada = tvHoraEntrada;
    this.tvNombreParqueadero = tvNombreParqueadero;
    this.tvPlaca = tvPlaca;
    this.tvTiempoHoras = tvTiempoHoras;
    this.tvTiempoMinutos = tvTiempoMinutos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServicioCursoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServicioCursoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params while keeping the
    // returned view as this layout's root, which bind needs; attaching is then done by hand.
    View root = inflater.inflate(R.layout.item_servicio_curso, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServicioCursoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: a null lookup breaks out past the return, so control reaches the throw only
    // when a required child is absent, with id naming that child.
    missingId: {
      id = R.id.btn_cambiar;
      TextView btnCambiar = ViewBindings.findChildViewById(rootView, id);
      if (btnCambiar == null) {
        break missingId;
      }

      id = R.id.card_servicio_curso;
      CardView cardServicioCurso = ViewBindings.findChildViewById(rootView, id);
      if (cardServicioCurso == null) {
        break missingId;
      }

      id = R.id.logo_tarjeta;
      ImageView logoTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (logoTarjeta == null) {
        break missingId;
      }

      id = R.id.tv_cuenta;
      TextView tvCuenta = ViewBindings.findChildViewById(rootView, id);
      if (tvCuenta == null) {
        break missingId;
      }

      id = R.id.tv_hora_entrada;
      TextView tvHoraEntrada = ViewBindings.findChildViewById(rootView, id);
      if (tvHoraEntrada == null) {
        break missingId;
      }

      id = R.id.tv_nombre_parqueadero;
      TextView tvNombreParqueadero = ViewBindings.findChildViewById(rootView, id);
      if (tvNombreParqueadero == null) {
        break missingId;
      }

      id = R.id.tv_placa;
      TextView tvPlaca = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaca == null) {
        break missingId;
      }

      id = R.id.tv_tiempo_horas;
      TextView tvTiempoHoras = ViewBindings.findChildViewById(rootView, id);
      if (tvTiempoHoras == null) {
        break missingId;
      }

      id = R.id.tv_tiempo_minutos;
      TextView tvTiempoMinutos = ViewBindings.findChildViewById(rootView, id);
      if (tvTiempoMinutos == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root cast throws ClassCastException if
      // the layout's top element is not a RelativeLayout.
      return new ItemServicioCursoBinding((RelativeLayout) rootView, btnCambiar, cardServicioCurso,
          logoTarjeta, tvCuenta, tvHoraEntrada, tvNombreParqueadero, tvPlaca, tvTiempoHoras,
          tvTiempoMinutos);
    }
    // For example, with tv_placa missing, btn_cambiar through tv_nombre_parqueadero are found, id
    // is left at R.id.tv_placa, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
