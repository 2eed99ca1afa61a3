/*
 * Binds the activity_web_view_politica_de_datos layout to typed fields over a ConstraintLayout
 * root. It uses the same child IDs as the menu binding above: btn_back_policy, layout_top,
 * progressbar and webView. bind resolves them in that order and throws at the first absent ID;
 * inflate only builds the tree and delegates to bind.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;

public final class ActivityWebViewPoliticaDeDatosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBackPolicy;

  @NonNull
  public final LinearLayout layoutTop;

  /**
   * The root, stored under this public name and also as rootView; both refer to one object.
   */
  @NonNull
  public final ConstraintLayout mainClyWebPoliticaPrivacidad;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind, and every argument has been checked for null first.
   */
  private ActivityWebViewPoliticaDeDatosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBackPolicy, @NonNull LinearLayout layoutTop,
      @NonNull ConstraintLayout mainClyWebPoliticaPrivacidad, @NonNull ProgressBar progressbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnBackPolicy = btnBackPolicy;
    this.layoutTop = layoutTop;
    this.mainClyWebPoliticaPrivacidad = mainClyWebPoliticaPrivacidad;
    this.progressbar = progressbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewPoliticaDeDatosBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree detached and without a parent's layout params; the caller must attach
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewPoliticaDeDatosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The XML root here must be a ConstraintLayout, since bind casts it to one.
    View root = inflater.inflate(R.layout.activity_web_view_politica_de_datos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewPoliticaDeDatosBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_back_policy;
      ImageButton btnBackPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnBackPolicy == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      // There is no lookup for the root, so it can never be the ID named in the error.
      ConstraintLayout mainClyWebPoliticaPrivacidad = (ConstraintLayout) rootView;

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebViewPoliticaDeDatosBinding((ConstraintLayout) rootView, btnBackPolicy,
          layoutTop, mainClyWebPoliticaPrivacidad, progressbar, webView);
    }
    // Example: with btn_back_policy present and layout_top missing, the second check breaks out
    // with id set to R.id.layout_top. That name ends up in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
