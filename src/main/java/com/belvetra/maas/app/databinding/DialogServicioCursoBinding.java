/*
 * Gives typed access to the thirteen child views of the dialog_servicio_curso layout, rooted in a
 * RelativeLayout, among them a CardView, a RecyclerView and several TextView fields. Both inflate
 * overloads pass the inflated root to bind, which resolves the children one by one by id in field
 * order. The binding is constructed only after every lookup succeeds, so all public fields are
 * non-null. The first child not found stops the lookups, and bind throws with that child's
 * resource name. The binding only stores references; it sets no text, listeners or adapters.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;

public final class DialogServicioCursoBinding implements ViewBinding {
  /**
   * Returned by getRoot(); no public field refers to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnCambiar;

  @NonNull
  public final CardView cardServicioCurso;

  @NonNull
  public final ImageView logoTarjeta;

  @NonNull
  public final LinearLayout lyAyuda;

  /**
   * Only the view reference is held; nothing in this class sets an adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rvServicioCurso;

  @NonNull
  public final TextView tvAyuda;

  @NonNull
  public final TextView tvCuenta;

  @NonNull
  public final TextView tvHoraEntrada;

  @NonNull
  public final TextView tvNombreParqueadero;

  @NonNull
  public final TextView tvTiempoHoras;

  @NonNull
  public final TextView tvTiempoMinutos;

  @NonNull
  public final TextView txtTitulo;

  private DialogServicioCursoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnCambiar, @NonNull CardView cardServicioCurso,
      @NonNull ImageView logoTarjeta, @NonNull LinearLayout lyAyuda,
      @NonNull RecyclerView rvServicioCurso, @NonNull TextView tvAyuda, @NonNull TextView tvCuenta,
      @NonNull TextView tvHoraEntrada, @NonNull TextView tvNombreParqueadero,
      @NonNull TextView tvTiempoHoras, @NonNull TextView tvTiempoMinutos,
      @NonNull TextView txtTitulo) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCambiar = btnCambiar;
    this.cardServicioCurso = cardServicioCurso;
    this.logoTarjeta = logoTarjeta;
    this.lyAyuda = lyAyuda;
    this.rvServicioCurso = rvServicioCurso;
    this.tvAyuda = tvAyuda;
    this.tvCuenta = tvCuenta;
    this.tvHoraEntrada = tvHoraEntrada;
    this.tvNombreParqueadero = tvNombreParqueadero;
    this.tvTiempoHoras = tvTiempoHoras;
    this.tvTiempoMinutos = tvTiempoMinutos;
    this.txtTitulo = txtTitulo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServicioCursoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServicioCursoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. With attachToRoot false, root is the dialog
    // layout itself, and attaching happens below.
    View root = inflater.inflate(R.layout.dialog_servicio_curso, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServicioCursoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id always holds the id of the lookup in progress; lookups run in field order and stop at
      // the first miss. For example, if btn_back and btn_cambiar resolve but card_servicio_curso
      // does not, the break leaves id at R.id.card_servicio_curso and the ten later views are
      // never searched.
      id = R.id.btn_back;
      // The generic lookup result is cast to the local's type on assignment, so a view with this
      // id but another class throws ClassCastException.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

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

      id = R.id.ly_ayuda;
      LinearLayout lyAyuda = ViewBindings.findChildViewById(rootView, id);
      if (lyAyuda == null) {
        break missingId;
      }

      id = R.id.rv_servicio_curso;
      RecyclerView rvServicioCurso = ViewBindings.findChildViewById(rootView, id);
      if (rvServicioCurso == null) {
        break missingId;
      }

      id = R.id.tv_ayuda;
      TextView tvAyuda = ViewBindings.findChildViewById(rootView, id);
      if (tvAyuda == null) {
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

      id = R.id.txt_titulo;
      TextView txtTitulo = ViewBindings.findChildViewById(rootView, id);
      if (txtTitulo == null) {
        break missingId;
      }

      // The root itself is never looked up. This cast throws ClassCastException if bind got a view
      // that is not a RelativeLayout.
      return new DialogServicioCursoBinding((RelativeLayout) rootView, btnBack, btnCambiar,
          cardServicioCurso, logoTarjeta, lyAyuda, rvServicioCurso, tvAyuda, tvCuenta, tvHoraEntrada,
          tvNombreParqueadero, tvTiempoHoras, tvTiempoMinutos, txtTitulo);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name, for
    // example ending in id/rv_servicio_curso.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
