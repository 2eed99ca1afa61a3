/*
 * Inflates or wraps the ly_add_trans_mi_pass_card_nfc_dialog layout and exposes its LinearLayout
 * root and four required children as final fields. Both inflate overloads end in bind. bind finds
 * every child by id before the private constructor runs, so a returned binding never holds a null
 * view. Callers either inflate a new view tree or pass an already inflated root to bind.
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

@SuppressWarnings("all")
public final class LyAddTransMiPassCardNfcDialogBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. bind casts the passed view to LinearLayout, so a
   * root of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnClosedSession;

  @NonNull
  public final ImageView imageViewAlert;

  @NonNull
  public final LinearLayout lyIni;

  @NonNull
  public final TextView tvTitulo;

  /**
   * Only bind calls this, and only after all four lookups have succeeded.
   */
  private LyAddTransMiPassCardNfcDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnClosedSession, @NonNull ImageView imageViewAlert,
      @NonNull LinearLayout lyIni, @NonNull TextView tvTitulo) {
    this.rootView = rootView;
    this.btnClosedSession = btnClosedSession;
    this.imageViewAlert = imageViewAlert;
    this.lyIni = lyIni;
    this.tvTitulo = tvTitulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and attachToParent false, so the root gets
   * no parent-derived layout params and stays detached.
   */
  @NonNull
  public static LyAddTransMiPassCardNfcDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so it can supply layout params. Attaching happens
   * afterwards through addView, so attachToParent true with a null parent throws
   * NullPointerException.
   */
  @NonNull
  public static LyAddTransMiPassCardNfcDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ly_add_trans_mi_pass_card_nfc_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyAddTransMiPassCardNfcDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; id keeps the last one tried so a missing
    // view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_closed_session;
      CustomButton btnClosedSession = ViewBindings.findChildViewById(rootView, id);
      if (btnClosedSession == null) {
        break missingId;
      }

      id = R.id.image_view_alert;
      ImageView imageViewAlert = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAlert == null) {
        break missingId;
      }

      id = R.id.ly_ini;
      LinearLayout lyIni = ViewBindings.findChildViewById(rootView, id);
      if (lyIni == null) {
        break missingId;
      }

      id = R.id.tv_titulo;
      TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitulo == null) {
        break missingId;
      }

      return new LyAddTransMiPassCardNfcDialogBinding((LinearLayout) rootView, btnClosedSession,
          imageViewAlert, lyIni, tvTitulo);
    }
    // Example: if btn_closed_session is found but image_view_alert is not, id still holds
    // R.id.image_view_alert. The message names that view, and ly_ini and tv_titulo are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
