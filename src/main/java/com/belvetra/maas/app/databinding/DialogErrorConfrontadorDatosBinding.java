/*
 * Binds the views of the dialog_error_confrontador_datos layout to typed fields: a LinearLayout
 * root, one CustomButton and two TextViews. Both inflate overloads build the view tree and pass
 * its root to bind. bind finds the three children by id before calling the private constructor, so
 * a returned binding never holds a null view. A missing child stops binding with a
 * NullPointerException that names it.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class DialogErrorConfrontadorDatosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnEntendidoErrorConfrontador;

  @NonNull
  public final TextView tvSubtituloValidacion;

  @NonNull
  public final TextView tvTituloValidacion;

  private DialogErrorConfrontadorDatosBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnEntendidoErrorConfrontador,
      @NonNull TextView tvSubtituloValidacion, @NonNull TextView tvTituloValidacion) {
    this.rootView = rootView;
    this.btnEntendidoErrorConfrontador = btnEntendidoErrorConfrontador;
    this.tvSubtituloValidacion = tvSubtituloValidacion;
    this.tvTituloValidacion = tvTituloValidacion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorConfrontadorDatosBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without layout params from a container and is left
    // unattached, so the caller places it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorConfrontadorDatosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater whatever attachToParent is. Attaching is done by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_error_confrontador_datos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorConfrontadorDatosBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.btn_entendido_error_confrontador;
      CustomButton btnEntendidoErrorConfrontador = ViewBindings.findChildViewById(rootView, id);
      if (btnEntendidoErrorConfrontador == null) {
        break missingId;
      }

      id = R.id.tv_subtitulo_validacion;
      TextView tvSubtituloValidacion = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtituloValidacion == null) {
        break missingId;
      }

      id = R.id.tv_titulo_validacion;
      TextView tvTituloValidacion = ViewBindings.findChildViewById(rootView, id);
      if (tvTituloValidacion == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null; the cast needs the layout root to be
      // a LinearLayout.
      return new DialogErrorConfrontadorDatosBinding((LinearLayout) rootView,
          btnEntendidoErrorConfrontador, tvSubtituloValidacion, tvTituloValidacion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
