/*
 * Binds the ly_listar_bancos layout: a RelativeLayout with a continue button, a search EditText, a
 * linear container and a RecyclerView for results. bind checks the four ids in declaration order
 * and returns a binding only when all are found; both inflate overloads end there.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class LyListarBancosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnContinuarBancoRecargaPse;

  @NonNull
  public final EditText edBuscar;

  @NonNull
  public final LinearLayout lyBuscar;

  /**
   * Only the RecyclerView itself is bound; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView rvResult;

  private LyListarBancosBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnContinuarBancoRecargaPse, @NonNull EditText edBuscar,
      @NonNull LinearLayout lyBuscar, @NonNull RecyclerView rvResult) {
    this.rootView = rootView;
    this.btnContinuarBancoRecargaPse = btnContinuarBancoRecargaPse;
    this.edBuscar = edBuscar;
    this.lyBuscar = lyBuscar;
    this.rvResult = rvResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LyListarBancosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyListarBancosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root, which bind
    // requires to be a RelativeLayout.
    View root = inflater.inflate(R.layout.ly_listar_bancos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyListarBancosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_continuar_banco_recarga_pse;
      CustomButton btnContinuarBancoRecargaPse = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuarBancoRecargaPse == null) {
        break missingId;
      }

      id = R.id.ed_buscar;
      // Typed by assignment only: if the view under ed_buscar is not an EditText, the generic
      // lookup's implicit cast fails with ClassCastException here.
      EditText edBuscar = ViewBindings.findChildViewById(rootView, id);
      if (edBuscar == null) {
        break missingId;
      }

      id = R.id.ly_buscar;
      LinearLayout lyBuscar = ViewBindings.findChildViewById(rootView, id);
      if (lyBuscar == null) {
        break missingId;
      }

      id = R.id.rv_result;
      RecyclerView rvResult = ViewBindings.findChildViewById(rootView, id);
      if (rvResult == null) {
        break missingId;
      }

      return new LyListarBancosBinding((RelativeLayout) rootView, btnContinuarBancoRecargaPse,
          edBuscar, lyBuscar, rvResult);
    }
    // getResourceName gives the full name of the first missing id, so a layout lacking rv_result
    // alone produces a message ending in id/rv_result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
