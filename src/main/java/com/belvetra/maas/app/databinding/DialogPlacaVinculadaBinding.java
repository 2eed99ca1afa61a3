/*
 * Wraps the dialog_placa_vinculada layout, whose LinearLayout root holds a button and a text view
 * that callers reach through final fields. The inflate overloads create the view and defer to
 * bind, and bind alone decides whether the binding exists. It looks up the button first and then
 * the text view, throwing with the resource name of whichever is missing first.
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

public final class DialogPlacaVinculadaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnEntendidoPlacaVinculada;

  @NonNull
  public final TextView textoSubtituloPlacaVinculada;

  private DialogPlacaVinculadaBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnEntendidoPlacaVinculada,
      @NonNull TextView textoSubtituloPlacaVinculada) {
    this.rootView = rootView;
    this.btnEntendidoPlacaVinculada = btnEntendidoPlacaVinculada;
    this.textoSubtituloPlacaVinculada = textoSubtituloPlacaVinculada;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlacaVinculadaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlacaVinculadaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root and then attaching it separately means the binding's root is
    // always this layout, whether or not it was added to parent; attaching needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_placa_vinculada, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlacaVinculadaBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_entendido_placa_vinculada;
      CustomButton btnEntendidoPlacaVinculada = ViewBindings.findChildViewById(rootView, id);
      if (btnEntendidoPlacaVinculada == null) {
        break missingId;
      }

      id = R.id.texto_subtitulo_placa_vinculada;
      TextView textoSubtituloPlacaVinculada = ViewBindings.findChildViewById(rootView, id);
      if (textoSubtituloPlacaVinculada == null) {
        break missingId;
      }

      return new DialogPlacaVinculadaBinding((LinearLayout) rootView, btnEntendidoPlacaVinculada,
          textoSubtituloPlacaVinculada);
    }
    // Reached only through a break, so id holds the lookup that failed; for example, a missing
    // texto_subtitulo_placa_vinculada leaves id at that resource and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
