/*
 * Gives typed access to the views of the dialog_request_vincular_nequi layout, rooted in a
 * RelativeLayout. Both inflate overloads end in bind. bind finds the two CustomButton fields,
 * lyTxt and the two TextView fields by id, and constructs the binding only when all five exist;
 * otherwise it throws with the missing id's name.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class DialogRequestVincularNequiBinding implements ViewBinding {
  /**
   * Only exposed through getRoot(); no public field refers to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnEntendidoNoNequi;

  @NonNull
  public final CustomButton btnVincularNequi;

  @NonNull
  public final LinearLayout lyTxt;

  @NonNull
  public final TextView tvDescrip;

  @NonNull
  public final TextView tvTitulo;

  private DialogRequestVincularNequiBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnEntendidoNoNequi, @NonNull CustomButton btnVincularNequi,
      @NonNull LinearLayout lyTxt, @NonNull TextView tvDescrip, @NonNull TextView tvTitulo) {
    this.rootView = rootView;
    this.btnEntendidoNoNequi = btnEntendidoNoNequi;
    this.btnVincularNequi = btnVincularNequi;
    this.lyTxt = lyTxt;
    this.tvDescrip = tvDescrip;
    this.tvTitulo = tvTitulo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestVincularNequiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestVincularNequiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so root is the layout's own root. Attaching, if asked
    // for, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_request_vincular_nequi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestVincularNequiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so when a lookup fails the break leaves id at that
      // view. For example, if btn_entendido_no_nequi is missing, the later four views are never
      // searched.
      id = R.id.btn_entendido_no_nequi;
      CustomButton btnEntendidoNoNequi = ViewBindings.findChildViewById(rootView, id);
      if (btnEntendidoNoNequi == null) {
        break missingId;
      }

      id = R.id.btn_vincular_nequi;
      CustomButton btnVincularNequi = ViewBindings.findChildViewById(rootView, id);
      if (btnVincularNequi == null) {
        break missingId;
      }

      id = R.id.ly_txt;
      LinearLayout lyTxt = ViewBindings.findChildViewById(rootView, id);
      if (lyTxt == null) {
        break missingId;
      }

      id = R.id.tv_descrip;
      TextView tvDescrip = ViewBindings.findChildViewById(rootView, id);
      if (tvDescrip == null) {
        break missingId;
      }

      id = R.id.tv_titulo;
      TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitulo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a view that is not a RelativeLayout.
      return new DialogRequestVincularNequiBinding((RelativeLayout) rootView, btnEntendidoNoNequi,
          btnVincularNequi, lyTxt, tvDescrip, tvTitulo);
    }
    // The message carries the resource name, not the raw int, for example ending in id/tv_titulo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
