/*
 * Wraps one dialog layout whose root is a RelativeLayout and exposes fourteen of its child views
 * as final fields. Both inflate methods build the view tree from the layout resource and pass its
 * root to bind. bind looks up each required child by id and builds an instance only when every one
 * is present. Callers either inflate here or pass an already inflated view to bind. After that,
 * the fields and getRoot are fixed references into that same tree, and nothing else is stored.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;
import com.belvetra.maas.app.presentation.components.components.NoPasteEditText;

public final class DialogAgregarFavoritoCabifyBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts the passed view to RelativeLayout only after
   * all lookups succeed, so a missing child is reported before a root of the wrong type raises
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is non-null by construction: the only constructor is private, and bind
   * calls it only after each lookup has returned a view.
   */
  @NonNull
  public final CustomButton btnCancelar;

  @NonNull
  public final CustomButton btnConfirmar;

  @NonNull
  public final NoPasteEditText edNombre;

  @NonNull
  public final FrameLayout frameCambiarIcono;

  @NonNull
  public final ImageView iconoAgregarFavorito;

  @NonNull
  public final ImageView iconoMas;

  @NonNull
  public final LinearLayout lyAll;

  @NonNull
  public final LinearLayout lyDireccion;

  @NonNull
  public final LinearLayout lyNombre;

  @NonNull
  public final TextView tvDireccion;

  @NonNull
  public final TextView tvDireccion2;

  @NonNull
  public final TextView tvErrorNomre;

  @NonNull
  public final TextView tvNombre;

  @NonNull
  public final TextView tvTitulo;

  /**
   * Private, so bind is the one way to create an instance. It only stores the references and
   * checks nothing itself.
   */
  private DialogAgregarFavoritoCabifyBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnCancelar, @NonNull CustomButton btnConfirmar,
      @NonNull NoPasteEditText edNombre, @NonNull FrameLayout frameCambiarIcono,
      @NonNull ImageView iconoAgregarFavorito, @NonNull ImageView iconoMas,
      @NonNull LinearLayout lyAll, @NonNull LinearLayout lyDireccion,
      @NonNull LinearLayout lyNombre, @NonNull TextView tvDireccion, @NonNull TextView tvDireccion2,
      @NonNull TextView tvErrorNomre, @NonNull TextView tvNombre, @NonNull TextView tvTitulo) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnConfirmar = btnConfirmar;
    this.edNombre = edNombre;
    this.frameCambiarIcono = frameCambiarIcono;
    this.iconoAgregarFavorito = iconoAgregarFavorito;
    this.iconoMas = iconoMas;
    this.lyAll = lyAll;
    this.lyDireccion = lyDireccion;
    this.lyNombre = lyNombre;
    this.tvDireccion = tvDireccion;
    this.tvDireccion2 = tvDireccion2;
    this.tvErrorNomre = tvErrorNomre;
    this.tvNombre = tvNombre;
    this.tvTitulo = tvTitulo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout params written on the root in the layout file are not
   * applied and the root is returned detached.
   */
  @NonNull
  public static DialogAgregarFavoritoCabifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgregarFavoritoCabifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true. The parent only supplies the root's layout
    // params, and the addView below does the attaching, so the inflater returns the layout root
    // rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.dialog_agregar_favorito_cabify, parent, false);
    // attachToParent true requires a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the listed ids, including one inflated elsewhere. The first
   * missing child, in the order below, aborts the whole bind.
   */
  @NonNull
  public static DialogAgregarFavoritoCabifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break out of this block leaves it naming the view that
    // was not found. Reaching the end of the block means every lookup succeeded, and the method
    // returns from inside it.
    missingId: {
      // The lookup order decides which id is reported when several are missing: only the first
      // absent one in this sequence appears in the message.
      id = R.id.btnCancelar;
      CustomButton btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btn_confirmar;
      CustomButton btnConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.ed_nombre;
      NoPasteEditText edNombre = ViewBindings.findChildViewById(rootView, id);
      if (edNombre == null) {
        break missingId;
      }

      id = R.id.frame_cambiar_icono;
      FrameLayout frameCambiarIcono = ViewBindings.findChildViewById(rootView, id);
      if (frameCambiarIcono == null) {
        break missingId;
      }

      id = R.id.icono_agregar_favorito;
      ImageView iconoAgregarFavorito = ViewBindings.findChildViewById(rootView, id);
      if (iconoAgregarFavorito == null) {
        break missingId;
      }

      id = R.id.icono_mas;
      ImageView iconoMas = ViewBindings.findChildViewById(rootView, id);
      if (iconoMas == null) {
        break missingId;
      }

      id = R.id.ly_all;
      LinearLayout lyAll = ViewBindings.findChildViewById(rootView, id);
      if (lyAll == null) {
        break missingId;
      }

      id = R.id.ly_direccion;
      LinearLayout lyDireccion = ViewBindings.findChildViewById(rootView, id);
      if (lyDireccion == null) {
        break missingId;
      }

      id = R.id.ly_nombre;
      LinearLayout lyNombre = ViewBindings.findChildViewById(rootView, id);
      if (lyNombre == null) {
        break missingId;
      }

      id = R.id.tv_direccion;
      TextView tvDireccion = ViewBindings.findChildViewById(rootView, id);
      if (tvDireccion == null) {
        break missingId;
      }

      id = R.id.tv_direccion_2;
      TextView tvDireccion2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDireccion2 == null) {
        break missingId;
      }

      id = R.id.tv_error_nomre;
      TextView tvErrorNomre = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorNomre == null) {
        break missingId;
      }

      id = R.id.tv_nombre;
      TextView tvNombre = ViewBindings.findChildViewById(rootView, id);
      if (tvNombre == null) {
        break missingId;
      }

      id = R.id.tv_titulo;
      TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitulo == null) {
        break missingId;
      }

      return new DialogAgregarFavoritoCabifyBinding((RelativeLayout) rootView, btnCancelar,
          btnConfirmar, edNombre, frameCambiarIcono, iconoAgregarFavorito, iconoMas, lyAll,
          lyDireccion, lyNombre, tvDireccion, tvDireccion2, tvErrorNomre, tvNombre, tvTitulo);
    }
    // getResourceName turns the int id into its package:type/entry form. For example, if
    // btnCancelar exists but btn_confirmar does not, id still holds R.id.btn_confirmar and the
    // message ends with ":id/btn_confirmar".
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here at bind time, rather than leaving a null
    // field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
