/*
 * Binds a LinearLayout-rooted row exposing an ImageView imgCambiarImagenFavorito, a TextView
 * tvSubtitulo and lyFondoCambioFavorito. Only two children are looked up by ID;
 * lyFondoCambioFavorito is the root itself, so it cannot be reported as missing. Either inflate
 * overload or a direct bind call yields the instance, and bind throws with the first missing ID's
 * name when a child is absent.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;

public final class ItemCambiarIconoDireccionFavoritaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCambiarImagenFavorito;

  @NonNull
  public final LinearLayout lyFondoCambioFavorito;

  @NonNull
  public final TextView tvSubtitulo;

  private ItemCambiarIconoDireccionFavoritaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCambiarImagenFavorito, @NonNull LinearLayout lyFondoCambioFavorito,
      @NonNull TextView tvSubtitulo) {
    this.rootView = rootView;
    this.imgCambiarImagenFavorito = imgCambiarImagenFavorito;
    this.lyFondoCambioFavorito = lyFondoCambioFavorito;
    this.tvSubtitulo = tvSubtitulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCambiarIconoDireccionFavoritaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCambiarIconoDireccionFavoritaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind receives the row root rather than the parent; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_cambiar_icono_direccion_favorita, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCambiarIconoDireccionFavoritaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before the lookup so that, if this view is absent, the exception below names
      // img_cambiar_imagen_favorito.
      id = R.id.img_cambiar_imagen_favorito;
      ImageView imgCambiarImagenFavorito = ViewBindings.findChildViewById(rootView, id);
      if (imgCambiarImagenFavorito == null) {
        break missingId;
      }

      // Taken as the root cast directly, with no lookup, so this field and getRoot() refer to the
      // same view and id is not changed here.
      LinearLayout lyFondoCambioFavorito = (LinearLayout) rootView;

      id = R.id.tv_subtitulo;
      TextView tvSubtitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitulo == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at the earlier cast for
      // lyFondoCambioFavorito, before this constructor call.
      return new ItemCambiarIconoDireccionFavoritaBinding((LinearLayout) rootView,
          imgCambiarImagenFavorito, lyFondoCambioFavorito, tvSubtitulo);
    }
    // Example: if tv_subtitulo is missing, the image lookup has succeeded, id holds
    // R.id.tv_subtitulo, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
