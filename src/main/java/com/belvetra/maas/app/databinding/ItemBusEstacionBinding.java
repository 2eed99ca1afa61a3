/*
 * Binds a RelativeLayout row that holds two parallel sets of views: each of imagenTipoBus,
 * imgHora, lyInformacion, lyOrigenDestino, nombreDestino, nombreOrigen and numeroBus has a twin
 * with a 2 suffix, and tvHoraLlegada stands alone. That gives fifteen required children: four
 * ImageViews, four LinearLayouts and seven TextViews. Both inflate overloads end in bind, which
 * looks up all fifteen in a fixed order and builds the instance only if every one is found.
 * Otherwise it throws with the resource name of the first missing child.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;

public final class ItemBusEstacionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imagenTipoBus;

  @NonNull
  public final ImageView imagenTipoBus2;

  @NonNull
  public final ImageView imgHora;

  @NonNull
  public final ImageView imgHora2;

  @NonNull
  public final LinearLayout lyInformacion;

  @NonNull
  public final LinearLayout lyInformacion2;

  @NonNull
  public final LinearLayout lyOrigenDestino;

  @NonNull
  public final LinearLayout lyOrigenDestino2;

  @NonNull
  public final TextView nombreDestino;

  @NonNull
  public final TextView nombreDestino2;

  @NonNull
  public final TextView nombreOrigen;

  @NonNull
  public final TextView nombreOrigen2;

  @NonNull
  public final TextView numeroBus;

  @NonNull
  public final TextView numeroBus2;

  /**
   * tvHoraLlegada is the only bound view with no 2-suffixed counterpart.
   */
  @NonNull
  public final TextView tvHoraLlegada;

  /**
   * Private, so only bind creates instances, after all fifteen lookups have returned non-null
   * views.
   */
  private ItemBusEstacionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imagenTipoBus, @NonNull ImageView imagenTipoBus2,
      @NonNull ImageView imgHora, @NonNull ImageView imgHora2,
      @NonNull LinearLayout lyInformacion, @NonNull LinearLayout lyInformacion2,
      @NonNull LinearLayout lyOrigenDestino, @NonNull LinearLayout lyOrigenDestino2,
      @NonNull TextView nombreDestino, @NonNull TextView nombreDestino2,
      @NonNull TextView nombreOrigen, @NonNull TextView nombreOrigen2, @NonNull TextView numeroBus,
      @NonNull TextView numeroBus2, @NonNull TextView tvHoraLlegada) {
    this.rootView = rootView;
    this.imagenTipoBus = imagenTipoBus;
    this.imagenTipoBus2 = imagenTipoBus2;
    this.imgHora = imgHora;
    this.imgHora2 = imgHora2;
    this.lyInformacion = lyInformacion;
    this.lyInformacion2 = lyInformacion2;
    this.lyOrigenDestino = lyOrigenDestino;
    this.lyOrigenDestino2 = lyOrigenDestino2;
    this.nombreDestino = nombreDestino;
    this.nombreDestino2 = nombreDestino2;
    this.nombreOrigen = nombreOrigen;
    this.nombreOrigen2 = nombreOrigen2;
    this.numeroBus = numeroBus;
    this.numeroBus2 = numeroBus2;
    this.tvHoraLlegada = tvHoraLlegada;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBusEstacionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against a container; pass the
    // RecyclerView or other parent through the three-argument overload when one exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusEstacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because true would make inflate return the parent
    // and bind would then search the wrong root; addView attaches instead, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_bus_estacion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusEstacionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups follow field order with id assigned first, so after a break id names the first
      // child in this sequence that was not found, even if later ones are also missing.
      id = R.id.imagen_tipo_bus;
      ImageView imagenTipoBus = ViewBindings.findChildViewById(rootView, id);
      if (imagenTipoBus == null) {
        break missingId;
      }

      // The second-set IDs mostly add _2, as in imagen_tipo_bus_2, but ly_informacion2 below has
      // no underscore; layout IDs must match these spellings exactly or bind throws.
      id = R.id.imagen_tipo_bus_2;
      ImageView imagenTipoBus2 = ViewBindings.findChildViewById(rootView, id);
      if (imagenTipoBus2 == null) {
        break missingId;
      }

      id = R.id.img_hora;
      ImageView imgHora = ViewBindings.findChildViewById(rootView, id);
      if (imgHora == null) {
        break missingId;
      }

      id = R.id.img_hora_2;
      ImageView imgHora2 = ViewBindings.findChildViewById(rootView, id);
      if (imgHora2 == null) {
        break missingId;
      }

      id = R.id.ly_informacion;
      LinearLayout lyInformacion = ViewBindings.findChildViewById(rootView, id);
      if (lyInformacion == null) {
        break missingId;
      }

      // Spelled ly_informacion2 without the underscore used by the other second-set IDs; renaming
      // it in the layout to match them would make this lookup fail.
      id = R.id.ly_informacion2;
      LinearLayout lyInformacion2 = ViewBindings.findChildViewById(rootView, id);
      if (lyInformacion2 == null) {
        break missingId;
      }

      id = R.id.ly_origen_destino;
      LinearLayout lyOrigenDestino = ViewBindings.findChildViewById(rootView, id);
      if (lyOrigenDestino == null) {
        break missingId;
      }

      id = R.id.ly_origen_destino_2;
      LinearLayout lyOrigenDestino2 = ViewBindings.findChildViewById(rootView, id);
      if (lyOrigenDestino2 == null) {
        break missingId;
      }

      id = R.id.nombre_destino;
      TextView nombreDestino = ViewBindings.findChildViewById(rootView, id);
      if (nombreDestino == null) {
        break missingId;
      }

      id = R.id.nombre_destino_2;
      TextView nombreDestino2 = ViewBindings.findChildViewById(rootView, id);
      if (nombreDestino2 == null) {
        break missingId;
      }

      id = R.id.nombre_origen;
      TextView nombreOrigen = ViewBindings.findChildViewById(rootView, id);
      if (nombreOrigen == null) {
        break missingId;
      }

      id = R.id.nombre_origen_2;
      TextView nombreOrigen2 = ViewBindings.findChildViewById(rootView, id);
      if (nombreOrigen2 == null) {
        break missingId;
      }

      id = R.id.numero_bus;
      TextView numeroBus = ViewBindings.findChildViewById(rootView, id);
      if (numeroBus == null) {
        break missingId;
      }

      id = R.id.numero_bus_2;
      TextView numeroBus2 = ViewBindings.findChildViewById(rootView, id);
      if (numeroBus2 == null) {
        break missingId;
      }

      // The last of the fifteen checks; reaching the return below means every required child is
      // present.
      id = R.id.tv_hora_llegada;
      TextView tvHoraLlegada = ViewBindings.findChildViewById(rootView, id);
      if (tvHoraLlegada == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here,
      // after the lookups and not as a missing-view error.
      return new ItemBusEstacionBinding((RelativeLayout) rootView, imagenTipoBus, imagenTipoBus2,
          imgHora, imgHora2, lyInformacion, lyInformacion2, lyOrigenDestino, lyOrigenDestino2,
          nombreDestino, nombreDestino2, nombreOrigen, nombreOrigen2, numeroBus, numeroBus2,
          tvHoraLlegada);
    }
    // Example: if img_hora_2 is missing, the first three lookups succeed, the fourth breaks with
    // id equal to R.id.img_hora_2, and the message ends with package:id/img_hora_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
