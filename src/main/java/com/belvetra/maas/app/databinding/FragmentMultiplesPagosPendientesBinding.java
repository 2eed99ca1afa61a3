/*
 * Gives typed, non-null access to the views of the fragment_multiples_pagos_pendientes layout.
 * Either inflate overload builds the view tree and hands its root to bind. bind looks up six child
 * views by id and passes them with the root to the private constructor, and it may also be called
 * on a tree that was inflated elsewhere. An instance exists only if every lookup succeeded, so no
 * public field of a returned binding is null.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class FragmentMultiplesPagosPendientesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnHamburger;

  @NonNull
  public final CustomButton btnPagar;

  @NonNull
  public final LinearLayout lyHeader;

  @NonNull
  public final RecyclerView rvPagosPendientes;

  @NonNull
  public final TextView tvSubtitulo;

  @NonNull
  public final TextView tvTitulo;

  private FragmentMultiplesPagosPendientesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnHamburger, @NonNull CustomButton btnPagar,
      @NonNull LinearLayout lyHeader, @NonNull RecyclerView rvPagosPendientes,
      @NonNull TextView tvSubtitulo, @NonNull TextView tvTitulo) {
    this.rootView = rootView;
    this.btnHamburger = btnHamburger;
    this.btnPagar = btnPagar;
    this.lyHeader = lyHeader;
    this.rvPagosPendientes = rvPagosPendientes;
    this.tvSubtitulo = tvSubtitulo;
    this.tvTitulo = tvTitulo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiplesPagosPendientesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiplesPagosPendientesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params fitted to it. Attaching happens
    // separately below so that bind receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.fragment_multiples_pagos_pendientes, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiplesPagosPendientesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so after a break id still holds the id that was not
    // found. Only the first missing view in this order is reported.
    missingId: {
      id = R.id.btn_hamburger;
      ImageButton btnHamburger = ViewBindings.findChildViewById(rootView, id);
      if (btnHamburger == null) {
        break missingId;
      }

      id = R.id.btn_pagar;
      CustomButton btnPagar = ViewBindings.findChildViewById(rootView, id);
      if (btnPagar == null) {
        break missingId;
      }

      id = R.id.ly_header;
      LinearLayout lyHeader = ViewBindings.findChildViewById(rootView, id);
      if (lyHeader == null) {
        break missingId;
      }

      id = R.id.rv_pagos_pendientes;
      RecyclerView rvPagosPendientes = ViewBindings.findChildViewById(rootView, id);
      if (rvPagosPendientes == null) {
        break missingId;
      }

      id = R.id.tv_subtitulo;
      TextView tvSubtitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitulo == null) {
        break missingId;
      }

      id = R.id.tv_titulo;
      TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitulo == null) {
        break missingId;
      }

      return new FragmentMultiplesPagosPendientesBinding((ConstraintLayout) rootView, btnHamburger,
          btnPagar, lyHeader, rvPagosPendientes, tvSubtitulo, tvTitulo);
    }
    // getResourceName turns the numeric id into its full package:type/name text, so the exception
    // names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
