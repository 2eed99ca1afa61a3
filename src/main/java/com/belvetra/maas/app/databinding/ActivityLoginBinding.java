/*
 * Holds typed references to the views of the activity_login layout, so callers reach them without
 * their own lookups. Either inflate method builds the view tree and hands its root to bind, which
 * looks up each required child by id in a fixed order and passes them all to the private
 * constructor; bind can also be called directly on a tree inflated elsewhere. If any required
 * child is absent, bind throws instead of returning a partly filled binding. The fields are final
 * and set once, so a binding always points at the one tree it was made from.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton2;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The layout's top-level view; bind casts it to RelativeLayout, so the layout root must be that
   * type, and the same object is also stored in mainRlyActivityLogin.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is one view found by id in bind; none is null on a returned binding, because
   * the constructor is private and bind calls it only after every lookup has passed.
   */
  @NonNull
  public final ImageView borrarSesionCorreo;

  @NonNull
  public final ImageView borrarSesionFacebook;

  @NonNull
  public final ImageView borrarSesionGoogle;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CustomButton2 buttonAnotherAccount;

  @NonNull
  public final CustomButton2 buttonContinue;

  @NonNull
  public final LinearLayout layoutCorreoReciente;

  @NonNull
  public final LinearLayout layoutFacebook;

  @NonNull
  public final LinearLayout layoutFacebookReciente;

  @NonNull
  public final LinearLayout layoutGoogle;

  @NonNull
  public final LinearLayout layoutGoogleReciente;

  @NonNull
  public final LinearLayout layoutO;

  @NonNull
  public final LinearLayout layoutOB;

  @NonNull
  public final LinearLayout lyEnd;

  /**
   * Not looked up like the other fields: bind fills it with the root view itself, so it is the
   * object getRoot returns and can never be the view reported as missing.
   */
  @NonNull
  public final RelativeLayout mainRlyActivityLogin;

  @NonNull
  public final TextView tvAmbienteDesarrollo;

  @NonNull
  public final TextView txtCorreo2;

  @NonNull
  public final TextView txtDescripcion;

  @NonNull
  public final TextView txtFacebook;

  @NonNull
  public final TextView txtFacebookDos;

  @NonNull
  public final TextView txtFacebookTres;

  @NonNull
  public final TextView txtGoogle;

  @NonNull
  public final TextView txtGoogleDos;

  @NonNull
  public final TextView txtGoogleTres;

  @NonNull
  public final TextView txtO;

  @NonNull
  public final TextView txtOB;

  @NonNull
  public final TextView txtRegistarme;

  @NonNull
  public final TextView txtRegistarmeTxt;

  @NonNull
  public final TextView txtTile;

  /**
   * Private, so the only route to an instance is bind, which has already checked every view; the
   * constructor only stores its arguments. The argument order must match the call at the end of
   * bind, since many parameters share a type and a swapped pair would still compile.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView borrarSesionCorreo, @NonNull ImageView borrarSesionFacebook,
      @NonNull ImageView borrarSesionGoogle, @NonNull ImageView btnBack,
      @NonNull CustomButton2 buttonAnotherAccount, @NonNull CustomButton2 buttonContinue,
      @NonNull LinearLayout layoutCorreoReciente, @NonNull LinearLayout layoutFacebook,
      @NonNull LinearLayout layoutFacebookReciente, @NonNull LinearLayout layoutGoogle,
      @NonNull LinearLayout layoutGoogleReciente, @NonNull LinearLayout layoutO,
      @NonNull LinearLayout layoutOB, @NonNull LinearLayout lyEnd,
      @NonNull RelativeLayout mainRlyActivityLogin, @NonNull TextView tvAmbienteDesarrollo,
      @NonNull TextView txtCorreo2, @NonNull TextView txtDescripcion, @NonNull TextView txtFacebook,
      @NonNull TextView txtFacebookDos, @NonNull TextView txtFacebookTres,
      @NonNull TextView txtGoogle, @NonNull TextView txtGoogleDos, @NonNull TextView txtGoogleTres,
      @NonNull TextView txtO, @NonNull TextView txtOB, @NonNull TextView txtRegistarme,
      @NonNull TextView txtRegistarmeTxt, @NonNull TextView txtTile) {
    this.rootView = rootView;
    this.borrarSesionCorreo = borrarSesionCorreo;
    this.borrarSesionFacebook = borrarSesionFacebook;
    this.borrarSesionGoogle = borrarSesionGoogle;
    this.btnBack = btnBack;
    this.buttonAnotherAccount = buttonAnotherAccount;
    this.buttonContinue = buttonContinue;
    this.layoutCorreoReciente = layoutCorreoReciente;
    this.layoutFacebook = layoutFacebook;
    this.layoutFacebookReciente = layoutFacebookReciente;
    this.layoutGoogle = layoutGoogle;
    this.layoutGoogleReciente = layoutGoogleReciente;
    this.layoutO = layoutO;
    this.layoutOB = layoutOB;
    this.lyEnd = lyEnd;
    this.mainRlyActivityLogin = mainRlyActivityLogin;
    this.tvAmbienteDesarrollo = tvAmbienteDesarrollo;
    this.txtCorreo2 = txtCorreo2;
    this.txtDescripcion = txtDescripcion;
    this.txtFacebook = txtFacebook;
    this.txtFacebookDos = txtFacebookDos;
    this.txtFacebookTres = txtFacebookTres;
    this.txtGoogle = txtGoogle;
    this.txtGoogleDos = txtGoogleDos;
    this.txtGoogleTres = txtGoogleTres;
    this.txtO = txtO;
    this.txtOB = txtOB;
    this.txtRegistarme = txtRegistarme;
    this.txtRegistarmeTxt = txtRegistarmeTxt;
    this.txtTile = txtTile;
  }

  /**
   * Returns the stored root typed as RelativeLayout rather than View, so callers need no cast;
   * this is the view to place on screen.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * For a standalone tree: with no parent, the root gets no layout parameters from a container and
   * is attached nowhere.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching is wanted: with true, inflate would
    // return parent instead of the layout root, and bind would then search and cast the wrong
    // view. Passing parent still lets it supply the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Attaching is done by hand after inflation; attachToParent true with a null parent calls
    // addView on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required child is missing, bind throws here, after the root may already have been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in the fixed order below and stop at the first failure, so if both btn_back and
    // txt_tile are absent, the message names btn_back and the later ids are never checked.
    missingId: {
      id = R.id.borrar_sesion_correo;
      // findChildViewById returns null when no view with this id is found under rootView; a view
      // with the id but of another type fails the assignment with ClassCastException instead of
      // reaching the null check.
      ImageView borrarSesionCorreo = ViewBindings.findChildViewById(rootView, id);
      if (borrarSesionCorreo == null) {
        break missingId;
      }

      id = R.id.borrar_sesion_facebook;
      ImageView borrarSesionFacebook = ViewBindings.findChildViewById(rootView, id);
      if (borrarSesionFacebook == null) {
        break missingId;
      }

      id = R.id.borrar_sesion_google;
      ImageView borrarSesionGoogle = ViewBindings.findChildViewById(rootView, id);
      if (borrarSesionGoogle == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.button_another_account;
      // The view with this id must be an instance of CustomButton2, or the assignment throws
      // ClassCastException.
      CustomButton2 buttonAnotherAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonAnotherAccount == null) {
        break missingId;
      }

      id = R.id.button_continue;
      CustomButton2 buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.layout_correo_reciente;
      LinearLayout layoutCorreoReciente = ViewBindings.findChildViewById(rootView, id);
      if (layoutCorreoReciente == null) {
        break missingId;
      }

      id = R.id.layout_facebook;
      LinearLayout layoutFacebook = ViewBindings.findChildViewById(rootView, id);
      if (layoutFacebook == null) {
        break missingId;
      }

      id = R.id.layout_facebook_reciente;
      LinearLayout layoutFacebookReciente = ViewBindings.findChildViewById(rootView, id);
      if (layoutFacebookReciente == null) {
        break missingId;
      }

      id = R.id.layout_google;
      LinearLayout layoutGoogle = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoogle == null) {
        break missingId;
      }

      id = R.id.layout_google_reciente;
      LinearLayout layoutGoogleReciente = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoogleReciente == null) {
        break missingId;
      }

      id = R.id.layout_o;
      LinearLayout layoutO = ViewBindings.findChildViewById(rootView, id);
      if (layoutO == null) {
        break missingId;
      }

      id = R.id.layout_o_b;
      LinearLayout layoutOB = ViewBindings.findChildViewById(rootView, id);
      if (layoutOB == null) {
        break missingId;
      }

      id = R.id.ly_end;
      LinearLayout lyEnd = ViewBindings.findChildViewById(rootView, id);
      if (lyEnd == null) {
        break missingId;
      }

      // Cast rather than looked up, because the root is the view stored in this field; a root of
      // another type throws ClassCastException here, after the first fourteen ids were found.
      RelativeLayout mainRlyActivityLogin = (RelativeLayout) rootView;

      id = R.id.tv_ambiente_desarrollo;
      TextView tvAmbienteDesarrollo = ViewBindings.findChildViewById(rootView, id);
      if (tvAmbienteDesarrollo == null) {
        break missingId;
      }

      id = R.id.txt_correo2;
      TextView txtCorreo2 = ViewBindings.findChildViewById(rootView, id);
      if (txtCorreo2 == null) {
        break missingId;
      }

      id = R.id.txt_descripcion;
      TextView txtDescripcion = ViewBindings.findChildViewById(rootView, id);
      if (txtDescripcion == null) {
        break missingId;
      }

      id = R.id.txt_facebook;
      TextView txtFacebook = ViewBindings.findChildViewById(rootView, id);
      if (txtFacebook == null) {
        break missingId;
      }

      id = R.id.txt_facebook_dos;
      TextView txtFacebookDos = ViewBindings.findChildViewById(rootView, id);
      if (txtFacebookDos == null) {
        break missingId;
      }

      id = R.id.txt_facebook_tres;
      TextView txtFacebookTres = ViewBindings.findChildViewById(rootView, id);
      if (txtFacebookTres == null) {
        break missingId;
      }

      id = R.id.txt_google;
      TextView txtGoogle = ViewBindings.findChildViewById(rootView, id);
      if (txtGoogle == null) {
        break missingId;
      }

      id = R.id.txt_google_dos;
      TextView txtGoogleDos = ViewBindings.findChildViewById(rootView, id);
      if (txtGoogleDos == null) {
        break missingId;
      }

      id = R.id.txt_google_tres;
      TextView txtGoogleTres = ViewBindings.findChildViewById(rootView, id);
      if (txtGoogleTres == null) {
        break missingId;
      }

      id = R.id.txt_o;
      TextView txtO = ViewBindings.findChildViewById(rootView, id);
      if (txtO == null) {
        break missingId;
      }

      id = R.id.txt_o_b;
      TextView txtOB = ViewBindings.findChildViewById(rootView, id);
      if (txtOB == null) {
        break missingId;
      }

      id = R.id.txt_registarme;
      TextView txtRegistarme = ViewBindings.findChildViewById(rootView, id);
      if (txtRegistarme == null) {
        break missingId;
      }

      id = R.id.txt_registarme_txt;
      TextView txtRegistarmeTxt = ViewBindings.findChildViewById(rootView, id);
      if (txtRegistarmeTxt == null) {
        break missingId;
      }

      id = R.id.txt_tile;
      TextView txtTile = ViewBindings.findChildViewById(rootView, id);
      if (txtTile == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView and mainRlyActivityLogin are passed as
      // the same object.
      return new ActivityLoginBinding((RelativeLayout) rootView, borrarSesionCorreo,
          borrarSesionFacebook, borrarSesionGoogle, btnBack, buttonAnotherAccount, buttonContinue,
          layoutCorreoReciente, layoutFacebook, layoutFacebookReciente, layoutGoogle,
          layoutGoogleReciente, layoutO, layoutOB, lyEnd, mainRlyActivityLogin, tvAmbienteDesarrollo,
          txtCorreo2, txtDescripcion, txtFacebook, txtFacebookDos, txtFacebookTres, txtGoogle,
          txtGoogleDos, txtGoogleTres, txtO, txtOB, txtRegistarme, txtRegistarmeTxt, txtTile);
    }
    // Turns the numeric id into its full resource name for a readable message, for example
    // "com.belvetra.maas.app:id/btn_back".
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as an unchecked NullPointerException, so callers need no throws clause and the
    // failure surfaces at the call to bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
