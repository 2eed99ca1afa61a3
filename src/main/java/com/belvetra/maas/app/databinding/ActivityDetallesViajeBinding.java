/*
 * Binds the views of the activity_detalles_viaje layout to typed fields so callers need no
 * findViewById calls or casts. Both inflate overloads inflate the layout and pass the result to
 * bind, the one place a binding is built. bind looks up each required id under the root in a fixed
 * order, stops at the first one that is absent and throws a NullPointerException naming it.
 * Otherwise it passes every view to the private constructor. Once built, the binding only holds
 * references, and reading its fields or getRoot changes nothing.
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

import com.google.android.gms.maps.MapView;
import com.belvetra.maas.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityDetallesViajeBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot. bind passes the same cast rootView here and to the
   * public main field, so the two are one object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnFactura;

  @NonNull
  public final CardView cardEstadoViaje;

  @NonNull
  public final CardView cardUltimoViaje;

  /**
   * This is only found and exposed here. MapView expects its host to forward lifecycle calls such
   * as onCreate and onResume, and nothing in this class does that.
   */
  @NonNull
  public final MapView fragmentMap;

  @NonNull
  public final CircleImageView imgCalificacion;

  @NonNull
  public final ImageView imgHelp;

  @NonNull
  public final ImageView imgLlamar;

  @NonNull
  public final CircleImageView ivDriverAvatar;

  @NonNull
  public final LinearLayout lyDestination;

  @NonNull
  public final LinearLayout lyDriverInformation;

  @NonNull
  public final LinearLayout lyOrigin;

  @NonNull
  public final LinearLayout lyOriginAndDestination;

  /**
   * Filled with the root view itself rather than by a child lookup, so changing its visibility or
   * layout params affects the whole tree that getRoot returns.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final LinearLayout rlHelp;

  @NonNull
  public final TextView tvCalificacion;

  @NonNull
  public final TextView tvCalificacionUsuario;

  @NonNull
  public final TextView tvCosto;

  @NonNull
  public final TextView tvEstadoViaje;

  @NonNull
  public final TextView tvFechaViaje;

  @NonNull
  public final TextView tvHoraDestino;

  @NonNull
  public final TextView tvHoraOrigen;

  @NonNull
  public final TextView tvMsj;

  @NonNull
  public final TextView tvNombreConductor;

  @NonNull
  public final TextView tvPuntoDestino;

  @NonNull
  public final TextView tvPuntoOrigen;

  @NonNull
  public final TextView tvTituloViaje;

  private ActivityDetallesViajeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnFactura, @NonNull CardView cardEstadoViaje,
      @NonNull CardView cardUltimoViaje, @NonNull MapView fragmentMap,
      @NonNull CircleImageView imgCalificacion, @NonNull ImageView imgHelp,
      @NonNull ImageView imgLlamar, @NonNull CircleImageView ivDriverAvatar,
      @NonNull LinearLayout lyDestination, @NonNull LinearLayout lyDriverInformation,
      @NonNull LinearLayout lyOrigin, @NonNull LinearLayout lyOriginAndDestination,
      @NonNull RelativeLayout main, @NonNull LinearLayout rlHelp,
      @NonNull TextView tvCalificacion, @NonNull TextView tvCalificacionUsuario,
      @NonNull TextView tvCosto, @NonNull TextView tvEstadoViaje, @NonNull TextView tvFechaViaje,
      @NonNull TextView tvHoraDestino, @NonNull TextView tvHoraOrigen, @NonNull TextView tvMsj,
      @NonNull TextView tvNombreConductor, @NonNull TextView tvPuntoDestino,
      @NonNull TextView tvPuntoOrigen, @NonNull TextView tvTituloViaje) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFactura = btnFactura;
    this.cardEstadoViaje = cardEstadoViaje;
    this.cardUltimoViaje = cardUltimoViaje;
    this.fragmentMap = fragmentMap;
    this.imgCalificacion = imgCalificacion;
    this.imgHelp = imgHelp;
    this.imgLlamar = imgLlamar;
    this.ivDriverAvatar = ivDriverAvatar;
    this.lyDestination = lyDestination;
    this.lyDriverInformation = lyDriverInformation;
    this.lyOrigin = lyOrigin;
    this.lyOriginAndDestination = lyOriginAndDestination;
    this.main = main;
    this.rlHelp = rlHelp;
    this.tvCalificacion = tvCalificacion;
    this.tvCalificacionUsuario = tvCalificacionUsuario;
    this.tvCosto = tvCosto;
    this.tvEstadoViaje = tvEstadoViaje;
    this.tvFechaViaje = tvFechaViaje;
    this.tvHoraDestino = tvHoraDestino;
    this.tvHoraOrigen = tvHoraOrigen;
    this.tvMsj = tvMsj;
    this.tvNombreConductor = tvNombreConductor;
    this.tvPuntoDestino = tvPuntoDestino;
    this.tvPuntoOrigen = tvPuntoOrigen;
    this.tvTituloViaje = tvTituloViaje;
  }

  /**
   * Returns the same RelativeLayout instance on every call, the one that inflate or bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root element have no parent LayoutParams
   * to be built from until the caller adds the view somewhere.
   */
  @NonNull
  public static ActivityDetallesViajeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true needs a non-null parent, because the view is then added
   * through parent.addView.
   */
  @NonNull
  public static ActivityDetallesViajeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build LayoutParams that
    // match the parent type. It still returns the inflated root rather than the parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.activity_detalles_viaje, parent, false);
    // Attaching by hand after inflation has the same effect as letting the inflater attach, while
    // root keeps pointing at the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent was true, the view is already inside parent here, even if bind then
    // throws for a missing id.
    return bind(root);
  }

  /**
   * Can be called on an already inflated view as well as from inflate. Only the first missing id
   * in the order below is reported, so a layout lacking several views shows one of them per run.
   */
  @NonNull
  public static ActivityDetallesViajeBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // Each step writes id first and then searches for it, so at every break id holds exactly the
      // lookup that failed. For example, if btn_back is found but btn_factura is not, the block
      // exits with id equal to R.id.btn_factura and none of the later lookups run.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_factura;
      TextView btnFactura = ViewBindings.findChildViewById(rootView, id);
      if (btnFactura == null) {
        break missingId;
      }

      id = R.id.card_estado_viaje;
      CardView cardEstadoViaje = ViewBindings.findChildViewById(rootView, id);
      if (cardEstadoViaje == null) {
        break missingId;
      }

      id = R.id.card_UltimoViaje;
      CardView cardUltimoViaje = ViewBindings.findChildViewById(rootView, id);
      if (cardUltimoViaje == null) {
        break missingId;
      }

      id = R.id.fragmentMap;
      MapView fragmentMap = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMap == null) {
        break missingId;
      }

      id = R.id.img_calificacion;
      CircleImageView imgCalificacion = ViewBindings.findChildViewById(rootView, id);
      if (imgCalificacion == null) {
        break missingId;
      }

      id = R.id.img_help;
      ImageView imgHelp = ViewBindings.findChildViewById(rootView, id);
      if (imgHelp == null) {
        break missingId;
      }

      id = R.id.img_llamar;
      ImageView imgLlamar = ViewBindings.findChildViewById(rootView, id);
      if (imgLlamar == null) {
        break missingId;
      }

      id = R.id.ivDriverAvatar;
      CircleImageView ivDriverAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivDriverAvatar == null) {
        break missingId;
      }

      id = R.id.lyDestination;
      LinearLayout lyDestination = ViewBindings.findChildViewById(rootView, id);
      if (lyDestination == null) {
        break missingId;
      }

      id = R.id.lyDriverInformation;
      LinearLayout lyDriverInformation = ViewBindings.findChildViewById(rootView, id);
      if (lyDriverInformation == null) {
        break missingId;
      }

      id = R.id.lyOrigin;
      LinearLayout lyOrigin = ViewBindings.findChildViewById(rootView, id);
      if (lyOrigin == null) {
        break missingId;
      }

      id = R.id.lyOriginAndDestination;
      LinearLayout lyOriginAndDestination = ViewBindings.findChildViewById(rootView, id);
      if (lyOriginAndDestination == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this step never breaks out of the block. A
      // RelativeLayout root passes; any other type throws ClassCastException here, but only after
      // every lookup above has succeeded.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.rl_help;
      LinearLayout rlHelp = ViewBindings.findChildViewById(rootView, id);
      if (rlHelp == null) {
        break missingId;
      }

      id = R.id.tv_calificacion;
      TextView tvCalificacion = ViewBindings.findChildViewById(rootView, id);
      if (tvCalificacion == null) {
        break missingId;
      }

      id = R.id.tv_calificacion_usuario;
      TextView tvCalificacionUsuario = ViewBindings.findChildViewById(rootView, id);
      if (tvCalificacionUsuario == null) {
        break missingId;
      }

      id = R.id.tv_costo;
      TextView tvCosto = ViewBindings.findChildViewById(rootView, id);
      if (tvCosto == null) {
        break missingId;
      }

      id = R.id.tv_estado_viaje;
      TextView tvEstadoViaje = ViewBindings.findChildViewById(rootView, id);
      if (tvEstadoViaje == null) {
        break missingId;
      }

      id = R.id.tv_fecha_viaje;
      TextView tvFechaViaje = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaViaje == null) {
        break missingId;
      }

      id = R.id.tv_hora_destino;
      TextView tvHoraDestino = ViewBindings.findChildViewById(rootView, id);
      if (tvHoraDestino == null) {
        break missingId;
      }

      id = R.id.tv_hora_origen;
      TextView tvHoraOrigen = ViewBindings.findChildViewById(rootView, id);
      if (tvHoraOrigen == null) {
        break missingId;
      }

      id = R.id.tvMsj;
      TextView tvMsj = ViewBindings.findChildViewById(rootView, id);
      if (tvMsj == null) {
        break missingId;
      }

      id = R.id.tv_nombre_conductor;
      TextView tvNombreConductor = ViewBindings.findChildViewById(rootView, id);
      if (tvNombreConductor == null) {
        break missingId;
      }

      id = R.id.tv_punto_destino;
      TextView tvPuntoDestino = ViewBindings.findChildViewById(rootView, id);
      if (tvPuntoDestino == null) {
        break missingId;
      }

      id = R.id.tv_punto_origen;
      TextView tvPuntoOrigen = ViewBindings.findChildViewById(rootView, id);
      if (tvPuntoOrigen == null) {
        break missingId;
      }

      id = R.id.tv_titulo_viaje;
      TextView tvTituloViaje = ViewBindings.findChildViewById(rootView, id);
      if (tvTituloViaje == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so no argument is null. The root is
      // passed twice, once as rootView and once as main.
      return new ActivityDetallesViajeBinding((RelativeLayout) rootView, btnBack, btnFactura,
          cardEstadoViaje, cardUltimoViaje, fragmentMap, imgCalificacion, imgHelp, imgLlamar,
          ivDriverAvatar, lyDestination, lyDriverInformation, lyOrigin, lyOriginAndDestination,
          main, rlHelp, tvCalificacion, tvCalificacionUsuario, tvCosto, tvEstadoViaje, tvFechaViaje,
          tvHoraDestino, tvHoraOrigen, tvMsj, tvNombreConductor, tvPuntoDestino, tvPuntoOrigen,
          tvTituloViaje);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view, such as an entry ending in id/btn_factura, instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates out of bind and either inflate overload without any throws
    // clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
