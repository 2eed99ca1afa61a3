/*
 * Holds typed references to the views of an agreement screen: an accept button, a back image, two
 * checkboxes with their text views, a recycler view, a web view and two linear sections. inflate
 * builds the layout from its resource and hands the root to bind, or a caller can pass an existing
 * root to bind. bind finds each child by id in declaration order and stops at the first one it
 * cannot find, naming it in the exception. A binding that bind returns has every field set.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

/**
 * Created only by bind, through the private constructor, so a binding never mixes views from
 * different trees.
 */
public final class ActivityTerminosCondicionesCabifyBinding implements ViewBinding {
  /**
   * Root view, a RelativeLayout; the main field refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton bntAceptarTerminos;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView lineaEnd;

  @NonNull
  public final LinearLayout lyEnd;

  @NonNull
  public final LinearLayout lyInicio;

  /**
   * Filled by casting the root, not by an id lookup, so it always equals getRoot().
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final MaterialCheckBox politicaCabify;

  @NonNull
  public final RecyclerView recyclerContratos;

  @NonNull
  public final MaterialCheckBox terminosCabify;

  @NonNull
  public final TextView txtPoliticaCabify;

  @NonNull
  public final TextView txtTerminosCabify;

  @NonNull
  public final WebView webviewTerminosCabify;

  /**
   * Assigns the arguments as given; bind has already confirmed that every one is non-null before
   * calling.
   */
  private ActivityTerminosCondicionesCabifyBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton bntAceptarTerminos, @NonNull ImageView btnBack,
      @NonNull TextView lineaEnd, @NonNull LinearLayout lyEnd, @NonNull LinearLayout lyInicio,
      @NonNull RelativeLayout main, @NonNull MaterialCheckBox politicaCabify,
      @NonNull RecyclerView recyclerContratos, @NonNull MaterialCheckBox terminosCabify,
      @NonNull TextView txtPoliticaCabify, @NonNull TextView txtTerminosCabify,
      @NonNull WebView webviewTerminosCabify) {
    this.rootView = rootView;
    this.bntAceptarTerminos = bntAceptarTerminos;
    this.btnBack = btnBack;
    this.lineaEnd = lineaEnd;
    this.lyEnd = lyEnd;
    this.lyInicio = lyInicio;
    this.main = main;
    this.politicaCabify = politicaCabify;
    this.recyclerContratos = recyclerContratos;
    this.terminosCabify = terminosCabify;
    this.txtPoliticaCabify = txtPoliticaCabify;
    this.txtTerminosCabify = txtTerminosCabify;
    this.webviewTerminosCabify = webviewTerminosCabify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent and without attaching it.
   */
  @NonNull
  public static ActivityTerminosCondicionesCabifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since it is used directly to add the
   * root when attaching.
   */
  @NonNull
  public static ActivityTerminosCondicionesCabifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout params that match
    // the parent's type, while the addView below does the single attach.
    View root = inflater.inflate(R.layout.activity_terminos_condiciones_cabify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, or the casts that fill main and the returned binding throw
   * ClassCastException.
   */
  @NonNull
  public static ActivityTerminosCondicionesCabifyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is updated before every lookup so that the error path reports whichever view came back
      // null; for example, if btn_back is absent, the lookup for linea_end and the later ones
      // never runs.
      id = R.id.bnt_aceptar_terminos;
      CustomButton bntAceptarTerminos = ViewBindings.findChildViewById(rootView, id);
      if (bntAceptarTerminos == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.linea_end;
      TextView lineaEnd = ViewBindings.findChildViewById(rootView, id);
      if (lineaEnd == null) {
        break missingId;
      }

      id = R.id.ly_end;
      LinearLayout lyEnd = ViewBindings.findChildViewById(rootView, id);
      if (lyEnd == null) {
        break missingId;
      }

      id = R.id.ly_inicio;
      LinearLayout lyInicio = ViewBindings.findChildViewById(rootView, id);
      if (lyInicio == null) {
        break missingId;
      }

      // Placed between lookups but needs no id, since it only reinterprets the root that was
      // passed in.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.politica_cabify;
      MaterialCheckBox politicaCabify = ViewBindings.findChildViewById(rootView, id);
      if (politicaCabify == null) {
        break missingId;
      }

      id = R.id.recycler_contratos;
      RecyclerView recyclerContratos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContratos == null) {
        break missingId;
      }

      id = R.id.terminos_cabify;
      MaterialCheckBox terminosCabify = ViewBindings.findChildViewById(rootView, id);
      if (terminosCabify == null) {
        break missingId;
      }

      id = R.id.txt_politica_cabify;
      TextView txtPoliticaCabify = ViewBindings.findChildViewById(rootView, id);
      if (txtPoliticaCabify == null) {
        break missingId;
      }

      id = R.id.txt_terminos_cabify;
      TextView txtTerminosCabify = ViewBindings.findChildViewById(rootView, id);
      if (txtTerminosCabify == null) {
        break missingId;
      }

      id = R.id.webview_terminos_cabify;
      WebView webviewTerminosCabify = ViewBindings.findChildViewById(rootView, id);
      if (webviewTerminosCabify == null) {
        break missingId;
      }

      return new ActivityTerminosCondicionesCabifyBinding((RelativeLayout) rootView,
          bntAceptarTerminos, btnBack, lineaEnd, lyEnd, lyInicio, main, politicaCabify,
          recyclerContratos, terminosCabify, txtPoliticaCabify, txtTerminosCabify,
          webviewTerminosCabify);
    }
    // Resolves the last id that was set into its resource name, such as package:id/btn_back, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with that name; no binding object is returned for an
    // incomplete layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
