/*
 * Binds the dialog_no_activaciones layout to a typed holder: a LinearLayout root and one
 * CustomButton. Both inflate overloads build the view tree and pass its root to bind, which finds
 * the button by id. If the button is absent, bind throws a NullPointerException with the id's
 * resource name, so the button field of a built instance is never null.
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

public final class DialogNoActivacionesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnContinuarYVincularCvv;

  private DialogNoActivacionesBinding(@NonNull LinearLayout rootView,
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
  public static DialogNoActivacionesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoActivacionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater. Attaching happens by addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_no_activaciones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoActivacionesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.btn_continuar_y_vincular_cvv;
      CustomButton btnContinuarYVincularCvv = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuarYVincularCvv == null) {
        break missingId;
      }

      // Only reached once the button is found; the cast requires the layout root to be a
      // LinearLayout.
      return new DialogNoActivacionesBinding((LinearLayout) rootView, btnContinuarYVincularCvv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
