/*
 * Wraps R.layout.ly_recarga_curso: inflate builds it, and bind looks up the button by ID and pairs
 * it with the root.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;

/**
 * Binding for ly_recarga_curso (the recharge-in-progress notice): the root LinearLayout and its
 * continue button.
 */
public final class LyRecargaCursoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinuar;

  private LyRecargaCursoBinding(@NonNull LinearLayout rootView, @NonNull Button btnContinuar) {
    this.rootView = rootView;
    this.btnContinuar = btnContinuar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LyRecargaCursoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyRecargaCursoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root. With attachToParent true,
    // that root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.ly_recarga_curso, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyRecargaCursoBinding bind(@NonNull View rootView) {
    // With one required child, no labelled block is needed: a failed lookup throws directly,
    // naming the button's resource. The root is cast to LinearLayout only after the button is
    // found.
    int id = R.id.btn_continuar;
    Button btnContinuar = ViewBindings.findChildViewById(rootView, id);
    if (btnContinuar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LyRecargaCursoBinding((LinearLayout) rootView, btnContinuar);
  }
}
