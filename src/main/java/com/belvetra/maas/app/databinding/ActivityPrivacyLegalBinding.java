/*
 * Turns the privacy and legal screen layout into an object whose final fields hold its views, so
 * callers skip repeated id lookups. Both inflate overloads build the tree from
 * R.layout.activity_privacy_legal and hand its root to bind, and bind can also be called directly
 * on a tree inflated elsewhere. bind resolves each required child in a fixed order and stops at
 * the first one that is absent to report it. Otherwise it passes all of them to the private
 * constructor.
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

public final class ActivityPrivacyLegalBinding implements ViewBinding {
  /**
   * Same object as mainRlyPrivacyLegal, since bind passes the root cast to RelativeLayout for
   * both; getRoot exposes it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBackHamburgerOptions;

  @NonNull
  public final TextView linkPoliticasTratamiento;

  @NonNull
  public final TextView linkTermsMaas;

  @NonNull
  public final TextView linkTermsTransmipass;

  @NonNull
  public final LinearLayout ly1;

  @NonNull
  public final LinearLayout ly2;

  @NonNull
  public final LinearLayout ly3;

  @NonNull
  public final RelativeLayout mainRlyPrivacyLegal;

  @NonNull
  public final TextView wuestions;

  private ActivityPrivacyLegalBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBackHamburgerOptions, @NonNull TextView linkPoliticasTratamiento,
      @NonNull TextView linkTermsMaas, @NonNull TextView linkTermsTransmipass,
      @NonNull LinearLayout ly1, @NonNull LinearLayout ly2, @NonNull LinearLayout ly3,
      @NonNull RelativeLayout mainRlyPrivacyLegal, @NonNull TextView wuestions) {
    this.rootView = rootView;
    this.btnBackHamburgerOptions = btnBackHamburgerOptions;
    this.linkPoliticasTratamiento = linkPoliticasTratamiento;
    this.linkTermsMaas = linkTermsMaas;
    this.linkTermsTransmipass = linkTermsTransmipass;
    this.ly1 = ly1;
    this.ly2 = ly2;
    this.ly3 = ly3;
    this.mainRlyPrivacyLegal = mainRlyPrivacyLegal;
    this.wuestions = wuestions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyLegalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params because attachToRoot is false, so inflate returns
    // the layout root, which bind needs. Attaching is done below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_privacy_legal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyLegalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the view that was not
      // found. Since checks run in this order, only the first absent view is reported.
      id = R.id.btn_back_hamburger_options;
      // findChildViewById searches below the root. A view found under this id but of another type
      // fails with ClassCastException here, not with the missing-view message.
      ImageView btnBackHamburgerOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnBackHamburgerOptions == null) {
        break missingId;
      }

      id = R.id.link_politicas_tratamiento;
      TextView linkPoliticasTratamiento = ViewBindings.findChildViewById(rootView, id);
      if (linkPoliticasTratamiento == null) {
        break missingId;
      }

      id = R.id.link_terms_maas;
      TextView linkTermsMaas = ViewBindings.findChildViewById(rootView, id);
      if (linkTermsMaas == null) {
        break missingId;
      }

      id = R.id.link_terms_transmipass;
      TextView linkTermsTransmipass = ViewBindings.findChildViewById(rootView, id);
      if (linkTermsTransmipass == null) {
        break missingId;
      }

      id = R.id.ly1;
      LinearLayout ly1 = ViewBindings.findChildViewById(rootView, id);
      if (ly1 == null) {
        break missingId;
      }

      id = R.id.ly2;
      LinearLayout ly2 = ViewBindings.findChildViewById(rootView, id);
      if (ly2 == null) {
        break missingId;
      }

      id = R.id.ly3;
      LinearLayout ly3 = ViewBindings.findChildViewById(rootView, id);
      if (ly3 == null) {
        break missingId;
      }

      // The layout root carries this field itself and is not searched for, so it is taken by cast;
      // a root of another type throws ClassCastException.
      RelativeLayout mainRlyPrivacyLegal = (RelativeLayout) rootView;

      id = R.id.wuestions;
      TextView wuestions = ViewBindings.findChildViewById(rootView, id);
      if (wuestions == null) {
        break missingId;
      }

      return new ActivityPrivacyLegalBinding((RelativeLayout) rootView, btnBackHamburgerOptions,
          linkPoliticasTratamiento, linkTermsMaas, linkTermsTransmipass, ly1, ly2, ly3,
          mainRlyPrivacyLegal, wuestions);
    }
    // Example: if ly2 is absent and the five views checked before it exist, id holds R.id.ly2 and
    // the message ends with its full resource name, of the form package:id/ly2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
