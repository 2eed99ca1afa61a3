/*
 * Binds the dialog_eliminar_nequi layout, whose root is a ScrollView holding two CustomButton
 * views and two LinearLayout containers. inflate creates the tree and delegates to bind. bind
 * looks up the four ids in order and either returns a binding with every field set or throws
 * NullPointerException naming the first absent id.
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

public final class DialogEliminarNequiBinding implements ViewBinding {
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

  private DialogEliminarNequiBinding(@NonNull ScrollView rootView,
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
  public static DialogEliminarNequiBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEliminarNequiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is a separate step.
    View root = inflater.inflate(R.layout.dialog_eliminar_nequi, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEliminarNequiBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the error names the missing view.
    int id;
    // A break skips the return and reaches the throw with id naming the failed lookup.
    missingId: {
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

      // R is the app's resource class, so this is the app's own content id and not the platform's
      // android.R.id.content.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView, even when all four children
      // were found.
      return new DialogEliminarNequiBinding((ScrollView) rootView, btnCancelarEliminar,
          btnEliminarTarjeta, cardRoot, content);
    }
    // If cardRoot is missing, content is never searched and the message names id/cardRoot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
