/*
 * Gives typed access to the activity_web_view layout: thirteen children found by ID, plus the
 * RelativeLayout root. The root is held both as the private rootView returned by getRoot and as
 * the public mainRlyWebView. inflate builds the tree and hands the root to bind. bind checks the
 * children in a fixed order and leaves through one error path at the first absent ID; otherwise it
 * passes all references to the private constructor.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCerrar;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final LinearLayout layoutTop2;

  @NonNull
  public final ImageView loaderImage;

  /**
   * Declared as ImageButton, unlike the ImageView fields. If the view at logomassp is of another
   * class, the assignment in bind throws ClassCastException instead of reporting a missing ID.
   */
  @NonNull
  public final ImageButton logomassp;

  @NonNull
  public final LinearLayout lyCorreo;

  @NonNull
  public final RelativeLayout mainRlyWebView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvCorreo;

  @NonNull
  public final TextView tvLinkChatBot;

  @NonNull
  public final TextView tvLinkUrlAyuda;

  @NonNull
  public final TextView tvNecesitasMasAyuda;

  @NonNull
  public final WebView webView;

  /**
   * Only bind calls this. Several parameters share a type (three ImageViews, four TextViews), so
   * swapped arguments at the call would still compile; the call must keep this order.
   */
  private ActivityWebViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnCerrar, @NonNull LinearLayout layoutTop,
      @NonNull LinearLayout layoutTop2, @NonNull ImageView loaderImage,
      @NonNull ImageButton logomassp, @NonNull LinearLayout lyCorreo,
      @NonNull RelativeLayout mainRlyWebView, @NonNull ProgressBar progressbar,
      @NonNull TextView tvCorreo, @NonNull TextView tvLinkChatBot, @NonNull TextView tvLinkUrlAyuda,
      @NonNull TextView tvNecesitasMasAyuda, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCerrar = btnCerrar;
    this.layoutTop = layoutTop;
    this.layoutTop2 = layoutTop2;
    this.loaderImage = loaderImage;
    this.logomassp = logomassp;
    this.lyCorreo = lyCorreo;
    this.mainRlyWebView = mainRlyWebView;
    this.progressbar = progressbar;
    this.tvCorreo = tvCorreo;
    this.tvLinkChatBot = tvLinkChatBot;
    this.tvLinkUrlAyuda = tvLinkUrlAyuda;
    this.tvNecesitasMasAyuda = tvNecesitasMasAyuda;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attach: the root's layout params from the XML aren't
    // applied, and the tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose. With true, inflate would return parent instead of the
    // layout root, and bind would search and cast the wrong view. Attaching is done by addView
    // below instead.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each failed check breaks out of this block to the shared throw after it, skipping the
    // constructor.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cerrar;
      ImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layout_top2;
      LinearLayout layoutTop2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop2 == null) {
        break missingId;
      }

      id = R.id.loaderImage;
      ImageView loaderImage = ViewBindings.findChildViewById(rootView, id);
      if (loaderImage == null) {
        break missingId;
      }

      id = R.id.logomassp;
      ImageButton logomassp = ViewBindings.findChildViewById(rootView, id);
      if (logomassp == null) {
        break missingId;
      }

      id = R.id.ly_correo;
      LinearLayout lyCorreo = ViewBindings.findChildViewById(rootView, id);
      if (lyCorreo == null) {
        break missingId;
      }

      // The root itself, taken by cast rather than lookup. A root of another class fails here with
      // ClassCastException before progressbar and the later children are checked.
      RelativeLayout mainRlyWebView = (RelativeLayout) rootView;

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tv_correo;
      TextView tvCorreo = ViewBindings.findChildViewById(rootView, id);
      if (tvCorreo == null) {
        break missingId;
      }

      id = R.id.tv_link_chat_bot;
      TextView tvLinkChatBot = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkChatBot == null) {
        break missingId;
      }

      id = R.id.tv_link_url_ayuda;
      TextView tvLinkUrlAyuda = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkUrlAyuda == null) {
        break missingId;
      }

      id = R.id.tv_necesitas_mas_ayuda;
      TextView tvNecesitasMasAyuda = ViewBindings.findChildViewById(rootView, id);
      if (tvNecesitasMasAyuda == null) {
        break missingId;
      }

      // Checked last, so when tv_correo and webView are both absent, the message names tv_correo.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebViewBinding((RelativeLayout) rootView, btnBack, btnCerrar, layoutTop,
          layoutTop2, loaderImage, logomassp, lyCorreo, mainRlyWebView, progressbar, tvCorreo,
          tvLinkChatBot, tvLinkUrlAyuda, tvNecesitasMasAyuda, webView);
    }
    // getResourceName returns id in package:type/entry form. For an ID unknown to these resources
    // it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
