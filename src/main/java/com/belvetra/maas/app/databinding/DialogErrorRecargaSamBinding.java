/*
 * Binds the views of the dialog_error_recarga_sam layout to typed fields: a LinearLayout root, two
 * CustomButtons and an ImageView. Both inflate overloads build the view tree and pass its root to
 * bind, which looks up the three children by id. The binding is constructed only when all are
 * present. A missing child stops binding with a NullPointerException that carries its resource
 * name, so every public field of a built instance is non-null.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class DialogErrorRecargaSamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnCancelarRecargaSam;

  @NonNull
  public final CustomButton btnContinuarErrorRecargaSam;

  @NonNull
  public final ImageView btnInfoErrorSam;

  private DialogErrorRecargaSamBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnCancelarRecargaSam,
      @NonNull CustomButton btnContinuarErrorRecargaSam, @NonNull ImageView btnInfoErrorSam) {
    this.rootView = rootView;
    this.btnCancelarRecargaSam = btnCancelarRecargaSam;
    this.btnContinuarErrorRecargaSam = btnContinuarErrorRecargaSam;
    this.btnInfoErrorSam = btnInfoErrorSam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorRecargaSamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorRecargaSamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, so parent only supplies layout params. The
    // addView below attaches it, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_error_recarga_sam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorRecargaSamBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.btn_cancelar_recarga_sam;
      CustomButton btnCancelarRecargaSam = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelarRecargaSam == null) {
        break missingId;
      }

      id = R.id.btn_continuar_error_recarga_sam;
      CustomButton btnContinuarErrorRecargaSam = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuarErrorRecargaSam == null) {
        break missingId;
      }

      // The generic lookup casts to the declared type, so the view with this id must be an
      // ImageView or a subclass. Otherwise a ClassCastException is thrown here rather than the
      // missing-view error.
      id = R.id.btn_info_error_sam;
      ImageView btnInfoErrorSam = ViewBindings.findChildViewById(rootView, id);
      if (btnInfoErrorSam == null) {
        break missingId;
      }

      return new DialogErrorRecargaSamBinding((LinearLayout) rootView, btnCancelarRecargaSam,
          btnContinuarErrorRecargaSam, btnInfoErrorSam);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
