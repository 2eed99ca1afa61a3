/*
 * Binds the ly_last_transactions_trans_mi_pass layout, whose LinearLayout root holds a button, a
 * RecyclerView and a text view. inflate builds the tree and passes the root to bind. bind finds
 * the three children by id in order and returns a holder. If any child is absent, it throws a
 * NullPointerException naming the first missing id.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;

public final class LyLastTransactionsTransMiPassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinuar;

  @NonNull
  public final RecyclerView rvResult;

  @NonNull
  public final TextView tvTarjeta;

  private LyLastTransactionsTransMiPassBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnContinuar, @NonNull RecyclerView rvResult, @NonNull TextView tvTarjeta) {
    this.rootView = rootView;
    this.btnContinuar = btnContinuar;
    this.rvResult = rvResult;
    this.tvTarjeta = tvTarjeta;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LyLastTransactionsTransMiPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyLastTransactionsTransMiPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the new root itself and uses parent only for layout params.
    // Attaching, when requested, happens on the next line.
    View root = inflater.inflate(R.layout.ly_last_transactions_trans_mi_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyLastTransactionsTransMiPassBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before each lookup. If btn_continuar exists but rv_result does not, the
      // break leaves id as R.id.rv_result, and tv_tarjeta is not checked.
      id = R.id.btn_continuar;
      Button btnContinuar = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuar == null) {
        break missingId;
      }

      id = R.id.rv_result;
      RecyclerView rvResult = ViewBindings.findChildViewById(rootView, id);
      if (rvResult == null) {
        break missingId;
      }

      id = R.id.tv_tarjeta;
      TextView tvTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (tvTarjeta == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LyLastTransactionsTransMiPassBinding((LinearLayout) rootView, btnContinuar,
          rvResult, tvTarjeta);
    }
    // Converts the int id held at the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
