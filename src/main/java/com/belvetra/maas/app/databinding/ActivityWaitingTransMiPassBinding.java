/*
 * Gives typed access to the views of the activity_waiting_trans_mi_pass layout: an ImageButton, a
 * CustomButton, two LinearLayouts, a ScrollView and four TextViews. inflate inflates the layout,
 * optionally attaches it to a parent and passes the root to bind. bind checks nine child IDs in a
 * fixed order, casts the root to ConstraintLayout and hands everything to the private constructor.
 * Any absent child stops construction with an exception naming that ID.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class ActivityWaitingTransMiPassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final CustomButton btnClosedSession;

  @NonNull
  public final LinearLayout lyBottom;

  @NonNull
  public final LinearLayout lyHeader;

  /**
   * Holds the root itself, cast by bind rather than found by ID, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvLegal;

  @NonNull
  public final TextView tvSubtitulo;

  @NonNull
  public final TextView tvTitulo;

  /**
   * Reached only through bind, which has already verified each view; fields are assigned once and
   * never change.
   */
  private ActivityWaitingTransMiPassBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull CustomButton btnClosedSession,
      @NonNull LinearLayout lyBottom, @NonNull LinearLayout lyHeader,
      @NonNull ConstraintLayout main, @NonNull ScrollView scrollview, @NonNull TextView tvDays,
      @NonNull TextView tvLegal, @NonNull TextView tvSubtitulo, @NonNull TextView tvTitulo) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClosedSession = btnClosedSession;
    this.lyBottom = lyBottom;
    this.lyHeader = lyHeader;
    this.main = main;
    this.scrollview = scrollview;
    this.tvDays = tvDays;
    this.tvLegal = tvLegal;
    this.tvSubtitulo = tvSubtitulo;
    this.tvTitulo = tvTitulo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaitingTransMiPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaitingTransMiPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent; attaching,
    // when asked, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_waiting_trans_mi_pass, parent, false);
    // parent must be non-null whenever this flag is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaitingTransMiPassBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // On any failed lookup the break leaves id holding the ID that failed; a full success returns
    // from inside the block.
    missingId: {
      // This layout uses the ID btnBack, not the btn_back used by the other bindings, and the view
      // must be an ImageButton.
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_closed_session;
      CustomButton btnClosedSession = ViewBindings.findChildViewById(rootView, id);
      if (btnClosedSession == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      LinearLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.ly_header;
      LinearLayout lyHeader = ViewBindings.findChildViewById(rootView, id);
      if (lyHeader == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails with ClassCastException at this cast, after
      // the four lookups above.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_legal;
      TextView tvLegal = ViewBindings.findChildViewById(rootView, id);
      if (tvLegal == null) {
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

      // Reached only when all nine lookups returned views; rootView and main are the same object.
      return new ActivityWaitingTransMiPassBinding((ConstraintLayout) rootView, btnBack,
          btnClosedSession, lyBottom, lyHeader, main, scrollview, tvDays, tvLegal, tvSubtitulo,
          tvTitulo);
    }
    // Example: with tv_titulo alone missing, the last check breaks with id set to R.id.tv_titulo,
    // and the message ends with id/tv_titulo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
