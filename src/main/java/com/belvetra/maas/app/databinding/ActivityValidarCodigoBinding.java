/*
 * Gives typed field access to the views of the activity_validar_codigo layout: six otp input
 * fields, five separator TextViews, buttons, texts and an error TextView. inflate turns the layout
 * resource into a tree and passes its root to bind, the only place instances are built. bind
 * checks each required id in a fixed order and either returns a complete binding or throws, naming
 * the first id not found. All fields are final once the private constructor stores them.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;
import com.belvetra.maas.app.presentation.components.components.CustomEditText2;
import com.belvetra.maas.app.presentation.components.components.CustomTextView2;
import com.belvetra.maas.app.presentation.components.components.CustomTextViewClickable;

/**
 * Holding an instance keeps the whole bound tree reachable through its fields.
 */
public final class ActivityValidarCodigoBinding implements ViewBinding {
  /**
   * Identical object to mainActivityValidarCodigoOtp, and getRoot hands it out.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backOtplongButton;

  @NonNull
  public final CustomButton btnValidarCodigo;

  @NonNull
  public final CustomTextView2 customTextDontArrive;

  @NonNull
  public final CustomTextView2 customTextOtplongDescription;

  @NonNull
  public final CustomTextView2 customTextOtplongTitle;

  @NonNull
  public final ImageView imageOTP;

  @NonNull
  public final LinearLayout layoutOtp;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout lyEnd;

  /**
   * Not looked up by id; bind assigns the root view itself here.
   */
  @NonNull
  public final RelativeLayout mainActivityValidarCodigoOtp;

  /**
   * The six inputs are separate fields with no array. bind checks them from otp_1 up to otp_6, so
   * with several absent the lowest-numbered one is reported.
   */
  @NonNull
  public final CustomEditText2 otp1;

  @NonNull
  public final CustomEditText2 otp2;

  @NonNull
  public final CustomEditText2 otp3;

  @NonNull
  public final CustomEditText2 otp4;

  @NonNull
  public final CustomEditText2 otp5;

  @NonNull
  public final CustomEditText2 otp6;

  /**
   * The five separator fields are looked up right after otp_6, so one of them is reported only
   * when all six inputs were found.
   */
  @NonNull
  public final TextView otpSeparator1;

  @NonNull
  public final TextView otpSeparator2;

  @NonNull
  public final TextView otpSeparator3;

  @NonNull
  public final TextView otpSeparator4;

  @NonNull
  public final TextView otpSeparator5;

  @NonNull
  public final CustomTextViewClickable resetCode;

  @NonNull
  public final TextView tvError;

  /**
   * Stores its arguments without checks, relying on bind having resolved and typed all of them
   * first.
   */
  private ActivityValidarCodigoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backOtplongButton, @NonNull CustomButton btnValidarCodigo,
      @NonNull CustomTextView2 customTextDontArrive,
      @NonNull CustomTextView2 customTextOtplongDescription,
      @NonNull CustomTextView2 customTextOtplongTitle, @NonNull ImageView imageOTP,
      @NonNull LinearLayout layoutOtp, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout lyEnd, @NonNull RelativeLayout mainActivityValidarCodigoOtp,
      @NonNull CustomEditText2 otp1, @NonNull CustomEditText2 otp2, @NonNull CustomEditText2 otp3,
      @NonNull CustomEditText2 otp4, @NonNull CustomEditText2 otp5, @NonNull CustomEditText2 otp6,
      @NonNull TextView otpSeparator1, @NonNull TextView otpSeparator2,
      @NonNull TextView otpSeparator3, @NonNull TextView otpSeparator4,
      @NonNull TextView otpSeparator5, @NonNull CustomTextViewClickable resetCode,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.backOtplongButton = backOtplongButton;
    this.btnValidarCodigo = btnValidarCodigo;
    this.customTextDontArrive = customTextDontArrive;
    this.customTextOtplongDescription = customTextOtplongDescription;
    this.customTextOtplongTitle = customTextOtplongTitle;
    this.imageOTP = imageOTP;
    this.layoutOtp = layoutOtp;
    this.linearLayout = linearLayout;
    this.lyEnd = lyEnd;
    this.mainActivityValidarCodigoOtp = mainActivityValidarCodigoOtp;
    this.otp1 = otp1;
    this.otp2 = otp2;
    this.otp3 = otp3;
    this.otp4 = otp4;
    this.otp5 = otp5;
    this.otp6 = otp6;
    this.otpSeparator1 = otpSeparator1;
    this.otpSeparator2 = otpSeparator2;
    this.otpSeparator3 = otpSeparator3;
    this.otpSeparator4 = otpSeparator4;
    this.otpSeparator5 = otpSeparator5;
    this.resetCode = resetCode;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment, so the caller places the returned root itself.
   */
  @NonNull
  public static ActivityValidarCodigoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since it is used to add the view.
   */
  @NonNull
  public static ActivityValidarCodigoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false every time so inflate returns this layout's root, not parent,
    // which is the view bind needs to search.
    View root = inflater.inflate(R.layout.activity_validar_codigo, parent, false);
    if (attachToParent) {
      // Adding happens before bind, so a bind failure still leaves the view attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or the casts below throw ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public static ActivityValidarCodigoBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block and is reported by its resource name.
    int id;
    // id is overwritten before every lookup, so at a break it holds the id that failed. If both
    // back_otplong_button and tv_error were absent, only back_otplong_button is reported because
    // it comes first.
    missingId: {
      id = R.id.back_otplong_button;
      // The lookup searches below rootView and casts to the variable's type. A view with the right
      // id but a different class fails here with ClassCastException.
      ImageButton backOtplongButton = ViewBindings.findChildViewById(rootView, id);
      if (backOtplongButton == null) {
        break missingId;
      }

      id = R.id.btn_validar_codigo;
      // The custom classes are matched by class, so a plain Button instance at this id would not
      // satisfy the cast to CustomButton.
      CustomButton btnValidarCodigo = ViewBindings.findChildViewById(rootView, id);
      if (btnValidarCodigo == null) {
        break missingId;
      }

      id = R.id.custom_text_dont_arrive;
      CustomTextView2 customTextDontArrive = ViewBindings.findChildViewById(rootView, id);
      if (customTextDontArrive == null) {
        break missingId;
      }

      id = R.id.custom_text_otplong_description;
      CustomTextView2 customTextOtplongDescription = ViewBindings.findChildViewById(rootView, id);
      if (customTextOtplongDescription == null) {
        break missingId;
      }

      id = R.id.custom_text_otplong_title;
      CustomTextView2 customTextOtplongTitle = ViewBindings.findChildViewById(rootView, id);
      if (customTextOtplongTitle == null) {
        break missingId;
      }

      id = R.id.imageOTP;
      ImageView imageOTP = ViewBindings.findChildViewById(rootView, id);
      if (imageOTP == null) {
        break missingId;
      }

      id = R.id.layout_otp;
      LinearLayout layoutOtp = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtp == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ly_end;
      LinearLayout lyEnd = ViewBindings.findChildViewById(rootView, id);
      if (lyEnd == null) {
        break missingId;
      }

      // No lookup and no change to id, so this step can fail only with ClassCastException.
      RelativeLayout mainActivityValidarCodigoOtp = (RelativeLayout) rootView;

      id = R.id.otp_1;
      CustomEditText2 otp1 = ViewBindings.findChildViewById(rootView, id);
      if (otp1 == null) {
        break missingId;
      }

      id = R.id.otp_2;
      CustomEditText2 otp2 = ViewBindings.findChildViewById(rootView, id);
      if (otp2 == null) {
        break missingId;
      }

      id = R.id.otp_3;
      CustomEditText2 otp3 = ViewBindings.findChildViewById(rootView, id);
      if (otp3 == null) {
        break missingId;
      }

      id = R.id.otp_4;
      CustomEditText2 otp4 = ViewBindings.findChildViewById(rootView, id);
      if (otp4 == null) {
        break missingId;
      }

      id = R.id.otp_5;
      CustomEditText2 otp5 = ViewBindings.findChildViewById(rootView, id);
      if (otp5 == null) {
        break missingId;
      }

      id = R.id.otp_6;
      CustomEditText2 otp6 = ViewBindings.findChildViewById(rootView, id);
      if (otp6 == null) {
        break missingId;
      }

      id = R.id.otp_separator1;
      TextView otpSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (otpSeparator1 == null) {
        break missingId;
      }

      id = R.id.otp_separator2;
      TextView otpSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (otpSeparator2 == null) {
        break missingId;
      }

      id = R.id.otp_separator3;
      TextView otpSeparator3 = ViewBindings.findChildViewById(rootView, id);
      if (otpSeparator3 == null) {
        break missingId;
      }

      id = R.id.otp_separator4;
      TextView otpSeparator4 = ViewBindings.findChildViewById(rootView, id);
      if (otpSeparator4 == null) {
        break missingId;
      }

      id = R.id.otp_separator5;
      TextView otpSeparator5 = ViewBindings.findChildViewById(rootView, id);
      if (otpSeparator5 == null) {
        break missingId;
      }

      id = R.id.reset_code;
      CustomTextViewClickable resetCode = ViewBindings.findChildViewById(rootView, id);
      if (resetCode == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The same root object fills both rootView and mainActivityValidarCodigoOtp.
      return new ActivityValidarCodigoBinding((RelativeLayout) rootView, backOtplongButton,
          btnValidarCodigo, customTextDontArrive, customTextOtplongDescription,
          customTextOtplongTitle, imageOTP, layoutOtp, linearLayout, lyEnd,
          mainActivityValidarCodigoOtp, otp1, otp2, otp3, otp4, otp5, otp6, otpSeparator1,
          otpSeparator2, otpSeparator3, otpSeparator4, otpSeparator5, resetCode, tvError);
    }
    // For example, a layout lacking otp_6 fails with "Missing required view with ID:
    // com.belvetra.maas.app:id/otp_6".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
