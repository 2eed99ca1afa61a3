/*
 * Holds typed references to the views of the activity_web_pse_recarga layout, so a screen can
 * reach them without its own lookups. Both inflate overloads build the view tree and pass its root
 * to bind. bind resolves each child by ID, takes the root itself as mainWebPseRecarga, and calls
 * the private constructor only when every lookup has succeeded. bind can also be used on a tree
 * inflated elsewhere.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;

public final class ActivityWebPseRecargaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout lyTop;

  @NonNull
  public final RelativeLayout mainWebPseRecarga;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final WebView webView;

  private ActivityWebPseRecargaBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgClose, @NonNull LinearLayout lyTop,
      @NonNull RelativeLayout mainWebPseRecarga, @NonNull ProgressBar progressbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.lyTop = lyTop;
    this.mainWebPseRecarga = mainWebPseRecarga;
    this.progressbar = progressbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebPseRecargaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebPseRecargaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the layout root that bind
    // needs, while parent still supplies layout params. If attachToParent is true and parent is
    // null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_web_pse_recarga, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebPseRecargaBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ly_top;
      LinearLayout lyTop = ViewBindings.findChildViewById(rootView, id);
      if (lyTop == null) {
        break missingId;
      }

      // The cast runs before the progressbar and webView lookups. A root that is not a
      // RelativeLayout therefore throws ClassCastException even when those children are also
      // missing.
      RelativeLayout mainWebPseRecarga = (RelativeLayout) rootView;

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

      return new ActivityWebPseRecargaBinding((RelativeLayout) rootView, imgClose, lyTop,
          mainWebPseRecarga, progressbar, webView);
    }
    // id keeps the last ID tried. With img_close present and ly_top absent, the break leaves id at
    // R.id.ly_top, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
