/*
 * Binds the views of the dialog_eliminar_tarjeta layout to typed fields: a ScrollView root, two
 * CustomButtons and two LinearLayouts, cardRoot and content. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up the four children by id and constructs the binding
 * only once all are found, so each public field is non-null. The first absent id stops binding
 * with a NullPointerException that carries that id's resource name.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class DialogEliminarTarjetaBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomButton btnCancelarEliminar;

  @NonNull
  public final CustomButton btnEliminarTarjeta;

  @NonNull
  public final LinearLayout cardRoot;

  @NonNull
  public final LinearLayout content;

  private DialogEliminarTarjetaBinding(@NonNull ScrollView rootView,
      @NonNull CustomButton btnCancelarEliminar, @NonNull CustomButton btnEliminarTarjeta,
      @NonNull LinearLayout cardRoot, @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.btnCancelarEliminar = btnCancelarEliminar;
    this.btnEliminarTarjeta = btnEliminarTarjeta;
    this.cardRoot = cardRoot;
    this.content = content;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEliminarTarjetaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEliminarTarjetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so passing parent only gives the root its
    // layout params. The addView below attaches it, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_eliminar_tarjeta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEliminarTarjetaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order, so the error reports the first missing view: if both buttons
      // were absent, the message names btn_cancelar_eliminar, never btn_eliminar_tarjeta.
      id = R.id.btn_cancelar_eliminar;
      CustomButton btnCancelarEliminar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelarEliminar == null) {
        break missingId;
      }

      id = R.id.btn_eliminar_tarjeta;
      CustomButton btnEliminarTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (btnEliminarTarjeta == null) {
        break missingId;
      }

      id = R.id.cardRoot;
      LinearLayout cardRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardRoot == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ScrollView; a different root type throws
      // ClassCastException here.
      return new DialogEliminarTarjetaBinding((ScrollView) rootView, btnCancelarEliminar,
          btnEliminarTarjeta, cardRoot, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
