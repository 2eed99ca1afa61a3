/*
 * Binds the layout activity_transaction_waiting to typed references for its card, bank icon,
 * message row and text, progress indicator and button. Both inflate methods end in bind, which
 * resolves all six ids under the root and only then builds the binding, so every field is
 * non-null. The first absent id raises an exception that names it. mainClyTransactionWaiting is
 * the root itself, the same object getRoot returns.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class ActivityTransactionWaitingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ImageView icBank;

  @NonNull
  public final LinearLayout lyMessage;

  /**
   * Filled in bind from the root view, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout mainClyTransactionWaiting;

  @NonNull
  public final CustomButton next;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final TextView tvMessage;

  /**
   * Called only from bind once all six lookups have succeeded.
   */
  private ActivityTransactionWaitingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView2, @NonNull ImageView icBank, @NonNull LinearLayout lyMessage,
      @NonNull ConstraintLayout mainClyTransactionWaiting, @NonNull CustomButton next,
      @NonNull CircularProgressIndicator progressBar, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.icBank = icBank;
    this.lyMessage = lyMessage;
    this.mainClyTransactionWaiting = mainClyTransactionWaiting;
    this.next = next;
    this.progressBar = progressBar;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only supplies layout params. It must be non-null when attachToParent is true,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_transaction_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionWaitingBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Checks run in the order written. If, say, progress_bar is absent, id holds R.id.progress_bar
    // at the break, the message names it, and tv_message is never checked.
    missingId: {
      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.ic_bank;
      ImageView icBank = ViewBindings.findChildViewById(rootView, id);
      if (icBank == null) {
        break missingId;
      }

      id = R.id.ly_message;
      LinearLayout lyMessage = ViewBindings.findChildViewById(rootView, id);
      if (lyMessage == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's top element is not a ConstraintLayout.
      ConstraintLayout mainClyTransactionWaiting = (ConstraintLayout) rootView;

      id = R.id.next;
      CustomButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root is cast again here and passed as both rootView and mainClyTransactionWaiting.
      return new ActivityTransactionWaitingBinding((ConstraintLayout) rootView, cardView2, icBank,
          lyMessage, mainClyTransactionWaiting, next, progressBar, tvMessage);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
