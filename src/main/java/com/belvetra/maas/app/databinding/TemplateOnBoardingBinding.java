/*
 * Inflates or binds the template_on_boarding layout and exposes its RelativeLayout root with an
 * ImageView, a LinearLayout, three TextViews and an onboarding1 field. onboarding1 is taken from
 * the root, and the other five fields are found by ID in a fixed order. Both inflate overloads go
 * through bind, which throws on the first missing child, so a returned binding has every field
 * set.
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

public final class TemplateOnBoardingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout lyEnd;

  /**
   * The same RelativeLayout as rootView, not a separate child.
   */
  @NonNull
  public final RelativeLayout onboarding1;

  @NonNull
  public final TextView textLegal;

  @NonNull
  public final TextView textOnBoarding;

  @NonNull
  public final TextView titleOnBoarding;

  private TemplateOnBoardingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull LinearLayout lyEnd, @NonNull RelativeLayout onboarding1,
      @NonNull TextView textLegal, @NonNull TextView textOnBoarding,
      @NonNull TextView titleOnBoarding) {
    this.rootView = rootView;
    this.img = img;
    this.lyEnd = lyEnd;
    this.onboarding1 = onboarding1;
    this.textLegal = textLegal;
    this.textOnBoarding = textOnBoarding;
    this.titleOnBoarding = titleOnBoarding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives back an unattached root without parent layout params; the caller decides where it
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and attachment happens through addView below. With
    // attachToParent true, a null parent fails there.
    View root = inflater.inflate(R.layout.template_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateOnBoardingBinding bind(@NonNull View rootView) {
    // Resolve each required child view; the first missing one is reported by its ID.
    int id;
    // Example: if ly_end is missing, img is found, the break happens with id equal to R.id.ly_end,
    // and neither the onboarding1 cast nor the three TextView lookups run.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ly_end;
      LinearLayout lyEnd = ViewBindings.findChildViewById(rootView, id);
      if (lyEnd == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it leaves id unchanged and cannot trigger the
      // missing-view path.
      RelativeLayout onboarding1 = (RelativeLayout) rootView;

      id = R.id.textLegal;
      TextView textLegal = ViewBindings.findChildViewById(rootView, id);
      if (textLegal == null) {
        break missingId;
      }

      id = R.id.textOnBoarding;
      TextView textOnBoarding = ViewBindings.findChildViewById(rootView, id);
      if (textOnBoarding == null) {
        break missingId;
      }

      id = R.id.titleOnBoarding;
      TextView titleOnBoarding = ViewBindings.findChildViewById(rootView, id);
      if (titleOnBoarding == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new TemplateOnBoardingBinding((RelativeLayout) rootView, img, lyEnd, onboarding1,
          textLegal, textOnBoarding, titleOnBoarding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
