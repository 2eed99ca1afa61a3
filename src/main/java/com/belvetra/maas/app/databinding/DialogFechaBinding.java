/*
 * Binds the views of the dialog_fecha layout to typed fields: a RelativeLayout root, a TimePicker,
 * a DatePicker, two CustomButtons and two TextViews. Both inflate overloads build the view tree
 * and pass its root to bind, which looks up the six children by id in a fixed order. The private
 * constructor is called only when all six are found. The first id that finds no view stops binding
 * with a NullPointerException that names it, so every public field of a built instance is
 * non-null.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class DialogFechaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field shares its name with its type because it follows the layout id. Where a simple name
   * could mean either, Java resolves it to the variable, so static members of the class need the
   * qualified name.
   */
  @NonNull
  public final TimePicker TimePicker;

  @NonNull
  public final CustomButton btnCancelarDialogFecha;

  @NonNull
  public final TextView btnLlegada;

  @NonNull
  public final CustomButton btnLlevameAhora;

  @NonNull
  public final TextView btnSalida;

  @NonNull
  public final DatePicker datePicker;

  private DialogFechaBinding(@NonNull RelativeLayout rootView, @NonNull TimePicker TimePicker,
      @NonNull CustomButton btnCancelarDialogFecha, @NonNull TextView btnLlegada,
      @NonNull CustomButton btnLlevameAhora, @NonNull TextView btnSalida,
      @NonNull DatePicker datePicker) {
    this.rootView = rootView;
    this.TimePicker = TimePicker;
    this.btnCancelarDialogFecha = btnCancelarDialogFecha;
    this.btnLlegada = btnLlegada;
    this.btnLlevameAhora = btnLlevameAhora;
    this.btnSalida = btnSalida;
    this.datePicker = datePicker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFechaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFechaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. addView below attaches the root, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fecha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFechaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.TimePicker;
      TimePicker TimePicker = ViewBindings.findChildViewById(rootView, id);
      if (TimePicker == null) {
        break missingId;
      }

      id = R.id.btn_cancelar_dialog_fecha;
      CustomButton btnCancelarDialogFecha = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelarDialogFecha == null) {
        break missingId;
      }

      // btnLlegada and btnSalida are bound as TextViews, so their views in the layout must be
      // TextView or a subclass for the typed lookup to succeed.
      id = R.id.btn_llegada;
      TextView btnLlegada = ViewBindings.findChildViewById(rootView, id);
      if (btnLlegada == null) {
        break missingId;
      }

      id = R.id.btn_llevame_ahora;
      CustomButton btnLlevameAhora = ViewBindings.findChildViewById(rootView, id);
      if (btnLlevameAhora == null) {
        break missingId;
      }

      id = R.id.btn_salida;
      TextView btnSalida = ViewBindings.findChildViewById(rootView, id);
      if (btnSalida == null) {
        break missingId;
      }

      id = R.id.datePicker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      return new DialogFechaBinding((RelativeLayout) rootView, TimePicker, btnCancelarDialogFecha,
          btnLlegada, btnLlevameAhora, btnSalida, datePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
