/*
 * Holds typed references to the views of the activity_servicios_curso layout, whose root is a
 * RelativeLayout. Both inflate overloads build the tree and delegate to bind. bind looks up
 * thirteen child IDs in a fixed order and takes the root itself as mainRlyActivityServiciosCurso.
 * It builds the instance only if no ID is missing; otherwise it throws, naming the first missing
 * ID by its resource name.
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

public final class ActivityServiciosCursoBinding implements ViewBinding {
  /**
   * The same object as mainRlyActivityServiciosCurso, since bind derives both from the single
   * rootView it is given.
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

  @NonNull
  public final RelativeLayout mainRlyActivityServiciosCurso;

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

  /**
   * Private, so instances come only from bind, after all thirteen lookups have returned non-null
   * views.
   */
  private ActivityServiciosCursoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnCambiar, @NonNull CardView cardServicioCurso,
      @NonNull ImageView logoTarjeta, @NonNull LinearLayout lyAyuda,
      @NonNull RelativeLayout mainRlyActivityServiciosCurso, @NonNull RecyclerView rvServicioCurso,
      @NonNull TextView tvAyuda, @NonNull TextView tvCuenta, @NonNull TextView tvHoraEntrada,
      @NonNull TextView tvNombreParqueadero, @NonNull TextView tvTiempoHoras,
      @NonNull TextView tvTiempoMinutos, @NonNull TextView txtTitulo) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCambiar = btnCambiar;
    this.cardServicioCurso = cardServicioCurso;
    this.logoTarjeta = logoTarjeta;
    this.lyAyuda = lyAyuda;
    this.mainRlyActivityServiciosCurso = mainRlyActivityServiciosCurso;
    this.rvServicioCurso = rvServicioCurso;
    this.tvAyuda = tvAyuda;
    this.tvCuenta = tvCuenta;
    this.tvHoraEntrada = tvHoraEntrada;
    this.tvNombreParqueadero = tvNombreParqueadero;
    this.tvTiempoHoras = tvTiempoHoras;
    this.tvTiempoMinutos = tvTiempoMinutos;
    this.txtTitulo = txtTitulo;
  }

  /**
   * Returns the RelativeLayout type itself, so callers need no cast to use RelativeLayout methods
   * on the root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the caller that places the returned root decides its
   * layout parameters.
   */
  @NonNull
  public static ActivityServiciosCursoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiciosCursoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, so the return value is this layout's
    // root and not the parent.
    View root = inflater.inflate(R.layout.activity_servicios_curso, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a RelativeLayout root containing every ID below. The first absent ID ends the
   * lookups, and the views found so far are dropped.
   */
  @NonNull
  public static ActivityServiciosCursoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id set to the ID whose lookup just failed; the throw after the block relies
    // on that value.
    missingId: {
      // Layout IDs here are snake_case, and each field uses the camelCase form, so btn_back binds
      // to btnBack.
      id = R.id.btn_back;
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

      // No lookup and no update to id: the root is cast directly, so a root of another type raises
      // ClassCastException instead of the missing-view message.
      RelativeLayout mainRlyActivityServiciosCurso = (RelativeLayout) rootView;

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

      // rootView is passed both as the root and, already cast, as mainRlyActivityServiciosCurso,
      // so the two fields share one object.
      return new ActivityServiciosCursoBinding((RelativeLayout) rootView, btnBack, btnCambiar,
          cardServicioCurso, logoTarjeta, lyAyuda, mainRlyActivityServiciosCurso, rvServicioCurso,
          tvAyuda, tvCuenta, tvHoraEntrada, tvNombreParqueadero, tvTiempoHoras, tvTiempoMinutos,
          txtTitulo);
    }
    // For example, if tv_cuenta is absent, the message ends in id/tv_cuenta, and tv_hora_entrada
    // and the lookups after it are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
