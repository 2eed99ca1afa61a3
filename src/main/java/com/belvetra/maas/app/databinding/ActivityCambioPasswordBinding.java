/*
 * Wraps the views of the activity_cambio_password layout in one object whose public fields give
 * typed, non-null access to each required child. Callers either call inflate, which inflates the
 * layout and then passes the tree to bind, or call bind directly on a view tree they already hold.
 * bind looks up every required id in a fixed order and builds the instance only when all are
 * present; otherwise it throws, so a caller never receives a partly filled binding. The fields are
 * final and set once in the private constructor, so the binding holds no state beyond these
 * references.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;
import com.belvetra.maas.app.presentation.components.components.CustomEditText2;
import com.belvetra.maas.app.presentation.components.components.CustomTextView2;
import com.belvetra.maas.app.presentation.components.components.CustomTextViewClickable;
import com.belvetra.maas.app.presentation.components.components.NoPasteEditText;

/**
 * Instances come only from bind, because the constructor is private; getRoot satisfies ViewBinding
 * by returning the layout's top RelativeLayout.
 */
public final class ActivityCambioPasswordBinding implements ViewBinding {
  /**
   * The top-level view of the tree; it is the same object as mainRlyCambioPassword, because bind
   * passes the root, cast to RelativeLayout, for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CustomButton customButtonFollow;

  @NonNull
  public final CustomTextView2 customTextDontArrive;

  @NonNull
  public final CustomTextView2 customTextOtplongDescription;

  @NonNull
  public final CustomTextView2 customTextOtplongTitle;

  @NonNull
  public final NoPasteEditText edPassword;

  @NonNull
  public final CustomTextView2 escribeClave;

  @NonNull
  public final ImageView icClave;

  @NonNull
  public final LinearLayout icTooltip;

  @NonNull
  public final ImageView imageOTP;

  @NonNull
  public final LinearLayout layoutOtp;

  @NonNull
  public final CardView lyClave;

  @NonNull
  public final LinearLayout lyClave2;

  /**
   * Not filled by a child lookup: bind sets this to the root view itself, so it and getRoot refer
   * to one object.
   */
  @NonNull
  public final RelativeLayout mainRlyCambioPassword;

  /**
   * otp1 to otp6 are six separate fields rather than an array, so code that walks them must name
   * each one, and each must exist in the layout or bind fails.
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
   * The five separator fields are each required like the others, so removing any of them from the
   * layout makes bind throw with that id.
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
  public final TextView tvClave;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvErrorClave;

  @NonNull
  public final TextView txtInfo;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is already non-null;
   * the argument order must match what bind passes, because many parameters share a type (the six
   * CustomEditText2 and several TextViews) and a swap would still compile.
   */
  private ActivityCambioPasswordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull CustomButton customButtonFollow, @NonNull CustomTextView2 customTextDontArrive,
      @NonNull CustomTextView2 customTextOtplongDescription,
      @NonNull CustomTextView2 customTextOtplongTitle, @NonNull NoPasteEditText edPassword,
      @NonNull CustomTextView2 escribeClave, @NonNull ImageView icClave,
      @NonNull LinearLayout icTooltip, @NonNull ImageView imageOTP,
      @NonNull LinearLayout layoutOtp, @NonNull CardView lyClave,
      @NonNull LinearLayout lyClave2, @NonNull RelativeLayout mainRlyCambioPassword,
      @NonNull CustomEditText2 otp1, @NonNull CustomEditText2 otp2, @NonNull CustomEditText2 otp3,
      @NonNull CustomEditText2 otp4, @NonNull CustomEditText2 otp5, @NonNull CustomEditText2 otp6,
      @NonNull TextView otpSeparator1, @NonNull TextView otpSeparator2,
      @NonNull TextView otpSeparator3, @NonNull TextView otpSeparator4,
      @NonNull TextView otpSeparator5, @NonNull CustomTextViewClickable resetCode,
      @NonNull TextView tvClave, @NonNull TextView tvError, @NonNull TextView tvErrorClave,
      @NonNull TextView txtInfo) {
    this.rootView = rootView;
    this.back = back;
    this.customButtonFollow = customButtonFollow;
    this.customTextDontArrive = customTextDontArrive;
    this.customTextOtplongDescription = customTextOtplongDescription;
    this.customTextOtplongTitle = customTextOtplongTitle;
    this.edPassword = edPassword;
    this.escribeClave = escribeClave;
    this.icClave = icClave;
    this.icTooltip = icTooltip;
    this.imageOTP = imageOTP;
    this.layoutOtp = layoutOtp;
    this.lyClave = lyClave;
    this.lyClave2 = lyClave2;
    this.mainRlyCambioPassword = mainRlyCambioPassword;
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
    this.tvClave = tvClave;
    this.tvError = tvError;
    this.tvErrorClave = tvErrorClave;
    this.txtInfo = txtInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root that bind received, narrowed to RelativeLayout, which is the view a
    // caller attaches to show this layout.
    return rootView;
  }

  @NonNull
  public static ActivityCambioPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root from a container, and
    // the view is attached nowhere; the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCambioPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params for
    // the root from parent, but leaves adding the view to the explicit step below.
    View root = inflater.inflate(R.layout.activity_cambio_password, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; the view is added before bind runs, so if bind then throws, the view is already in
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCambioPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so at any break the variable names exactly the view
    // that was not found; the checks run in the same order as the constructor parameters and stop
    // at the first gap.
    missingId: {
      id = R.id.back;
      // findChildViewById searches the descendants of rootView, which is why the root itself is
      // taken by cast further down rather than looked up.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.custom_button_follow;
      CustomButton customButtonFollow = ViewBindings.findChildViewById(rootView, id);
      if (customButtonFollow == null) {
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

      id = R.id.ed_password;
      NoPasteEditText edPassword = ViewBindings.findChildViewById(rootView, id);
      if (edPassword == null) {
        break missingId;
      }

      id = R.id.escribe_clave;
      CustomTextView2 escribeClave = ViewBindings.findChildViewById(rootView, id);
      if (escribeClave == null) {
        break missingId;
      }

      id = R.id.ic_clave;
      ImageView icClave = ViewBindings.findChildViewById(rootView, id);
      if (icClave == null) {
        break missingId;
      }

      id = R.id.ic_tooltip;
      LinearLayout icTooltip = ViewBindings.findChildViewById(rootView, id);
      if (icTooltip == null) {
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

      id = R.id.ly_clave;
      CardView lyClave = ViewBindings.findChildViewById(rootView, id);
      if (lyClave == null) {
        break missingId;
      }

      id = R.id.ly_clave2;
      LinearLayout lyClave2 = ViewBindings.findChildViewById(rootView, id);
      if (lyClave2 == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup; if rootView is not a RelativeLayout, this throws
      // ClassCastException, but only after the thirteen lookups above have all succeeded.
      RelativeLayout mainRlyCambioPassword = (RelativeLayout) rootView;

      // Example: if the layout had otp_1 and otp_2 but no otp_3, id ends as R.id.otp_3 and the
      // block is left here, so the message names otp_3 even if later views such as otp_6 are also
      // absent.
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

      id = R.id.tv_clave;
      TextView tvClave = ViewBindings.findChildViewById(rootView, id);
      if (tvClave == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_error_clave;
      TextView tvErrorClave = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorClave == null) {
        break missingId;
      }

      id = R.id.txt_info;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups returned views; the root is cast again here to
      // supply the rootView argument.
      return new ActivityCambioPasswordBinding((RelativeLayout) rootView, back, customButtonFollow,
          customTextDontArrive, customTextOtplongDescription, customTextOtplongTitle, edPassword,
          escribeClave, icClave, icTooltip, imageOTP, layoutOtp, lyClave, lyClave2,
          mainRlyCambioPassword, otp1, otp2, otp3, otp4, otp5, otp6, otpSeparator1, otpSeparator2,
          otpSeparator3, otpSeparator4, otpSeparator5, resetCode, tvClave, tvError, tvErrorClave,
          txtInfo);
    }
    // getResourceName turns the numeric id into its readable package:id/name text, so the message
    // shows which view is absent; this line is reached only through a break, so id has always been
    // set.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException that carries that name, and no binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
