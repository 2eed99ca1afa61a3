/*
 * Binds a dialog layout with a RelativeLayout root and exposes its two required children, a
 * CustomButton and a TextView, as final fields. inflate builds the tree from the layout resource
 * and delegates to bind. bind looks up both children by id and throws if either is absent, so an
 * instance never holds a null view.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class DialogAlgoSalioMalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnEntendido;

  @NonNull
  public final TextView tvIni;

  private DialogAlgoSalioMalBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnEntendido, @NonNull TextView tvIni) {
    this.rootView = rootView;
    this.btnEntendido = btnEntendido;
    this.tvIni = tvIni;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlgoSalioMalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlgoSalioMalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root. When attachToParent is true,
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_algo_salio_mal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlgoSalioMalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If btn_entendido is missing, the block is left with id still equal to R.id.btn_entendido and
    // tv_ini is never looked up, so the message names btn_entendido.
    missingId: {
      id = R.id.btn_entendido;
      CustomButton btnEntendido = ViewBindings.findChildViewById(rootView, id);
      if (btnEntendido == null) {
        break missingId;
      }

      id = R.id.tv_ini;
      TextView tvIni = ViewBindings.findChildViewById(rootView, id);
      if (tvIni == null) {
        break missingId;
      }

      return new DialogAlgoSalioMalBinding((RelativeLayout) rootView, btnEntendido, tvIni);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
