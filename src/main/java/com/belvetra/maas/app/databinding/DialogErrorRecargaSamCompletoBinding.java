/*
 * Binds the views of the dialog_error_recarga_sam_completo layout to typed fields: a LinearLayout
 * root, a CustomButton, an ImageView and two TextViews. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks up the four children by id and builds the binding only
 * when every one is found. The first absent id stops binding with a NullPointerException that
 * names it, so each field of a returned instance is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class DialogErrorRecargaSamCompletoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnContinuarErrorRecargaSamCompleto;

  @NonNull
  public final ImageView btnInfoErrorSam;

  @NonNull
  public final TextView tvCorreoSalioMal;

  @NonNull
  public final TextView tvTelefonoSalioMal;

  private DialogErrorRecargaSamCompletoBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnContinuarErrorRecargaSamCompleto, @NonNull ImageView btnInfoErrorSam,
      @NonNull TextView tvCorreoSalioMal, @NonNull TextView tvTelefonoSalioMal) {
    this.rootView = rootView;
    this.btnContinuarErrorRecargaSamCompleto = btnContinuarErrorRecargaSamCompleto;
    this.btnInfoErrorSam = btnInfoErrorSam;
    this.tvCorreoSalioMal = tvCorreoSalioMal;
    this.tvTelefonoSalioMal = tvTelefonoSalioMal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorRecargaSamCompletoBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent, so the root gets no container layout params
    // and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorRecargaSamCompletoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is attached by addView below instead,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_error_recarga_sam_completo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorRecargaSamCompletoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.btn_continuar_error_recarga_sam_completo;
      CustomButton btnContinuarErrorRecargaSamCompleto = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuarErrorRecargaSamCompleto == null) {
        break missingId;
      }

      // R.id.btn_info_error_sam is the same id that DialogErrorRecargaSamBinding binds. The lookup
      // searches only under this rootView, so sharing the id across layouts does not clash.
      id = R.id.btn_info_error_sam;
      ImageView btnInfoErrorSam = ViewBindings.findChildViewById(rootView, id);
      if (btnInfoErrorSam == null) {
        break missingId;
      }

      id = R.id.tv_correo_salio_mal;
      TextView tvCorreoSalioMal = ViewBindings.findChildViewById(rootView, id);
      if (tvCorreoSalioMal == null) {
        break missingId;
      }

      id = R.id.tv_telefono_salio_mal;
      TextView tvTelefonoSalioMal = ViewBindings.findChildViewById(rootView, id);
      if (tvTelefonoSalioMal == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new DialogErrorRecargaSamCompletoBinding((LinearLayout) rootView,
          btnContinuarErrorRecargaSamCompleto, btnInfoErrorSam, tvCorreoSalioMal,
          tvTelefonoSalioMal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
