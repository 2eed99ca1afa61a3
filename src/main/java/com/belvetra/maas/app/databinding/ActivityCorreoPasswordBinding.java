/*
 * Binds the views of the activity_correo_password layout to typed final fields for its callers.
 * inflate builds the tree from that layout and hands it to bind. bind looks up each required child
 * by id, throws on the first one missing, and otherwise fills the private constructor. The
 * ConstraintLayout root is both rootView and mainClyActivityCorreoPassword.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;
import com.belvetra.maas.app.presentation.components.components.NoPasteEditText;

public final class ActivityCorreoPasswordBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same object as mainClyActivityCorreoPassword, since bind
   * casts rootView once for each.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAtras;

  @NonNull
  public final CustomButton btnRegistro;

  @NonNull
  public final NoPasteEditText edCorreo;

  @NonNull
  public final CardView lyCorreo;

  @NonNull
  public final LinearLayout lyCorreo2;

  @NonNull
  public final ConstraintLayout mainClyActivityCorreoPassword;

  @NonNull
  public final TextView tvCorreo;

  @NonNull
  public final TextView tvErrorCorreo;

  @NonNull
  public final TextView tvTitulo;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so no field is ever null.
   */
  private ActivityCorreoPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAtras, @NonNull CustomButton btnRegistro,
      @NonNull NoPasteEditText edCorreo, @NonNull CardView lyCorreo,
      @NonNull LinearLayout lyCorreo2, @NonNull ConstraintLayout mainClyActivityCorreoPassword,
      @NonNull TextView tvCorreo, @NonNull TextView tvErrorCorreo, @NonNull TextView tvTitulo) {
    this.rootView = rootView;
    this.btnAtras = btnAtras;
    this.btnRegistro = btnRegistro;
    this.edCorreo = edCorreo;
    this.lyCorreo = lyCorreo;
    this.lyCorreo2 = lyCorreo2;
    this.mainClyActivityCorreoPassword = mainClyActivityCorreoPassword;
    this.tvCorreo = tvCorreo;
    this.tvErrorCorreo = tvErrorCorreo;
    this.tvTitulo = tvTitulo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCorreoPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCorreoPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps one path for both cases, but when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_correo_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCorreoPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any null result breaks to the code after this block with id set to the failing lookup; a
    // complete set returns from inside, so the throw is reached only when a view is missing.
    missingId: {
      id = R.id.btn_atras;
      ImageView btnAtras = ViewBindings.findChildViewById(rootView, id);
      if (btnAtras == null) {
        break missingId;
      }

      id = R.id.btn_registro;
      CustomButton btnRegistro = ViewBindings.findChildViewById(rootView, id);
      if (btnRegistro == null) {
        break missingId;
      }

      id = R.id.ed_correo;
      // The generic lookup casts to the declared type, so a view with this id that is not a
      // NoPasteEditText throws ClassCastException instead of taking the missing-view path.
      NoPasteEditText edCorreo = ViewBindings.findChildViewById(rootView, id);
      if (edCorreo == null) {
        break missingId;
      }

      id = R.id.ly_correo;
      CardView lyCorreo = ViewBindings.findChildViewById(rootView, id);
      if (lyCorreo == null) {
        break missingId;
      }

      id = R.id.ly_correo2;
      LinearLayout lyCorreo2 = ViewBindings.findChildViewById(rootView, id);
      if (lyCorreo2 == null) {
        break missingId;
      }

      // The root is not among its own descendants, so it is taken by a cast rather than by id, and
      // no id is recorded for it.
      ConstraintLayout mainClyActivityCorreoPassword = (ConstraintLayout) rootView;

      id = R.id.tv_correo;
      TextView tvCorreo = ViewBindings.findChildViewById(rootView, id);
      if (tvCorreo == null) {
        break missingId;
      }

      id = R.id.tv_error_correo;
      TextView tvErrorCorreo = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCorreo == null) {
        break missingId;
      }

      id = R.id.tv_titulo;
      TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitulo == null) {
        break missingId;
      }

      return new ActivityCorreoPasswordBinding((ConstraintLayout) rootView, btnAtras, btnRegistro,
          edCorreo, lyCorreo, lyCorreo2, mainClyActivityCorreoPassword, tvCorreo, tvErrorCorreo,
          tvTitulo);
    }
    // getResourceName turns the numeric id saved before the break into its resource name, so the
    // message names the layout entry, for example one ending in id/tv_titulo when that view is the
    // first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
