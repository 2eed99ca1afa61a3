/*
 * Binds the views of the activity_pop_up_delet_card layout: a title text, a description text, two
 * CustomButton instances and the layout that contains them. inflate creates the view tree and
 * hands its root to bind. bind resolves each child by id in a fixed order and either returns an
 * instance with every field non-null or throws, naming the first absent id. The root is reachable
 * only through getRoot, not as a public field.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class ActivityPopUpDeletCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomButton btnCancelar;

  @NonNull
  public final CustomButton btnDeleteCard;

  @NonNull
  public final TextView descriptionCancel;

  @NonNull
  public final LinearLayout layoutMainComponents;

  @NonNull
  public final TextView titleCancelOperation;

  /**
   * Private, so instances come only from bind, after all five lookups have succeeded.
   */
  private ActivityPopUpDeletCardBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomButton btnCancelar, @NonNull CustomButton btnDeleteCard,
      @NonNull TextView descriptionCancel, @NonNull LinearLayout layoutMainComponents,
      @NonNull TextView titleCancelOperation) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnDeleteCard = btnDeleteCard;
    this.descriptionCancel = descriptionCancel;
    this.layoutMainComponents = layoutMainComponents;
    this.titleCancelOperation = titleCancelOperation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPopUpDeletCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPopUpDeletCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind always receives the layout's own root. When attaching is
    // requested, addView does it and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pop_up_delet_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPopUpDeletCardBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before every lookup, a break leaves it on the failing view. For
    // example, if btn_delete_card is missing, the later text and layout lookups never run.
    missingId: {
      id = R.id.btn_cancelar;
      CustomButton btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btn_delete_card;
      CustomButton btnDeleteCard = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteCard == null) {
        break missingId;
      }

      id = R.id.description_cancel;
      TextView descriptionCancel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionCancel == null) {
        break missingId;
      }

      id = R.id.layout_main_components;
      LinearLayout layoutMainComponents = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainComponents == null) {
        break missingId;
      }

      id = R.id.title_cancel_operation;
      TextView titleCancelOperation = ViewBindings.findChildViewById(rootView, id);
      if (titleCancelOperation == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here. A root of a different type throws
      // ClassCastException after all children were found.
      return new ActivityPopUpDeletCardBinding((RelativeLayout) rootView, btnCancelar, btnDeleteCard,
          descriptionCancel, layoutMainComponents, titleCancelOperation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the constructor's non-null fields guaranteed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
