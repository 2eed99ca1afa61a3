/*
 * Binds the ly_terms_and_conditions_trans_mi_pass layout to seven typed view fields. inflate
 * creates the tree, optionally attaches it to a parent, and hands it to bind. bind checks each id
 * in turn and throws a NullPointerException naming the first view it cannot find. The constructor
 * runs only when all seven views are present, so each field is non-null.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class LyTermsAndConditionsTransMiPassBinding implements ViewBinding {
  /**
   * bind's cast requires the inflated root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnAccepted;

  /**
   * A plain Button, unlike btnAccepted, which is a CustomButton.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView imageViewAlert;

  @NonNull
  public final LinearLayout lyIni;

  @NonNull
  public final RecyclerView rvTermsAndConditions;

  @NonNull
  public final TextView tvSubtitulo;

  @NonNull
  public final TextView tvTitulo;

  /**
   * Private; only bind calls it, with views already checked for null.
   */
  private LyTermsAndConditionsTransMiPassBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnAccepted, @NonNull Button btnCancel,
      @NonNull ImageView imageViewAlert, @NonNull LinearLayout lyIni,
      @NonNull RecyclerView rvTermsAndConditions, @NonNull TextView tvSubtitulo,
      @NonNull TextView tvTitulo) {
    this.rootView = rootView;
    this.btnAccepted = btnAccepted;
    this.btnCancel = btnCancel;
    this.imageViewAlert = imageViewAlert;
    this.lyIni = lyIni;
    this.rvTermsAndConditions = rvTermsAndConditions;
    this.tvSubtitulo = tvSubtitulo;
    this.tvTitulo = tvTitulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the caller must add getRoot to a container itself.
   */
  @NonNull
  public static LyTermsAndConditionsTransMiPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LyTermsAndConditionsTransMiPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a non-null parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.ly_terms_and_conditions_trans_mi_pass, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LyTermsAndConditionsTransMiPassBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every lookup first stores its id, so leaving the block keeps the id that failed. With
    // btn_accepted present and btn_cancel missing, the error names btn_cancel, and the later five
    // ids are not checked.
    missingId: {
      id = R.id.btn_accepted;
      CustomButton btnAccepted = ViewBindings.findChildViewById(rootView, id);
      if (btnAccepted == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.image_view_alert;
      ImageView imageViewAlert = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAlert == null) {
        break missingId;
      }

      id = R.id.ly_ini;
      LinearLayout lyIni = ViewBindings.findChildViewById(rootView, id);
      if (lyIni == null) {
        break missingId;
      }

      id = R.id.rv_terms_and_conditions;
      RecyclerView rvTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (rvTermsAndConditions == null) {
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

      // Reached only after all seven lookups have succeeded.
      return new LyTermsAndConditionsTransMiPassBinding((LinearLayout) rootView, btnAccepted,
          btnCancel, imageViewAlert, lyIni, rvTermsAndConditions, tvSubtitulo, tvTitulo);
    }
    // Builds the error text from the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
