/*
 * Binds a dialog layout whose root is a LinearLayout and whose only required child is one
 * CustomButton. inflate builds the tree and passes the root to bind. bind finds the button by id
 * and either returns a binding holding the root and button, or throws NullPointerException naming
 * the missing id.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class DialogBateriaBajaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnContinuarYVincularCvv;

  private DialogBateriaBajaBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnContinuarYVincularCvv) {
    this.rootView = rootView;
    this.btnContinuarYVincularCvv = btnContinuarYVincularCvv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBateriaBajaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBateriaBajaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; attaching is done separately below, so
    // bind always receives the layout root.
    View root = inflater.inflate(R.layout.dialog_bateria_baja, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBateriaBajaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_continuar_y_vincular_cvv;
      CustomButton btnContinuarYVincularCvv = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuarYVincularCvv == null) {
        break missingId;
      }

      // The root must be a LinearLayout here; a view of another type passed to bind fails with
      // ClassCastException after the button is found.
      return new DialogBateriaBajaBinding((LinearLayout) rootView, btnContinuarYVincularCvv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
