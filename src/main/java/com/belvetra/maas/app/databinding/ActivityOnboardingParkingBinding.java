/*
 * Holds typed references into the activity_onboarding_parking layout so screen code reaches its
 * buttons, pager and dot indicator without findViewById. Inflating goes through the two inflate
 * overloads into bind, which resolves eight child views by id and takes the root itself as main
 * before calling the private constructor. bind either returns an instance with every field set or
 * throws, naming the first view it could not find. The binding stores references only and keeps no
 * other state.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;
import com.belvetra.maas.app.presentation.screens.cabify.ProgressDotsIndicator;

/**
 * Built only by bind; main and getRoot() return the same ConstraintLayout.
 */
public final class ActivityOnboardingParkingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final LinearLayout btnBackContainer;
    @NonNull
    public final CustomButton btnContinuar;
    @NonNull
    public final CustomButton btnOmitir;
    @NonNull
    public final LinearLayout linearLayout6;
    @NonNull
    public final LinearLayout lyTop;
    @NonNull
    public final ConstraintLayout main;
    @NonNull
    public final ProgressDotsIndicator pagerIndicator;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Assigns views that bind has already checked, in the same order as the fields.
     */
    private ActivityOnboardingParkingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
            @NonNull LinearLayout btnBackContainer, @NonNull CustomButton btnContinuar,
            @NonNull CustomButton btnOmitir, @NonNull LinearLayout linearLayout6, @NonNull LinearLayout lyTop,
            @NonNull ConstraintLayout main, @NonNull ProgressDotsIndicator pagerIndicator,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnBackContainer = btnBackContainer;
        this.btnContinuar = btnContinuar;
        this.btnOmitir = btnOmitir;
        this.linearLayout6 = linearLayout6;
        this.lyTop = lyTop;
        this.main = main;
        this.pagerIndicator = pagerIndicator;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the caller must attach getRoot() and the root's layout_
     * attributes get no container to size against.
     */
    @NonNull
    public static ActivityOnboardingParkingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOnboardingParkingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the return value as the new root rather than
        // parent, which bind needs; attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_onboarding_parking, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each id is stored before its lookup, so a break leaves id on the view that failed. For
     * example, if the first five views resolve but ly_top does not, the exception message ends
     * with the resource name of ly_top and later views are never looked up.
     */
    @NonNull
    public static ActivityOnboardingParkingBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id, which names it in the exception.
        int id;
        missingId: {
          id = R.id.btn_back;
          ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
          if (btnBack == null) {
            break missingId;
          }

          id = R.id.btn_back_container;
          LinearLayout btnBackContainer = ViewBindings.findChildViewById(rootView, id);
          if (btnBackContainer == null) {
            break missingId;
          }

          id = R.id.btnContinuar;
          CustomButton btnContinuar = ViewBindings.findChildViewById(rootView, id);
          if (btnContinuar == null) {
            break missingId;
          }

          id = R.id.btnOmitir;
          CustomButton btnOmitir = ViewBindings.findChildViewById(rootView, id);
          if (btnOmitir == null) {
            break missingId;
          }

          id = R.id.linearLayout6;
          LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
          if (linearLayout6 == null) {
            break missingId;
          }

          id = R.id.ly_top;
          LinearLayout lyTop = ViewBindings.findChildViewById(rootView, id);
          if (lyTop == null) {
            break missingId;
          }

          // main is the root itself, cast after six lookups; a root of another type throws
          // ClassCastException at this line.
          ConstraintLayout main = (ConstraintLayout) rootView;

          id = R.id.pagerIndicator;
          ProgressDotsIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
          if (pagerIndicator == null) {
            break missingId;
          }

          id = R.id.view_pager;
          ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
          if (viewPager == null) {
            break missingId;
          }

          return new ActivityOnboardingParkingBinding((ConstraintLayout) rootView, btnBack,
              btnBackContainer, btnContinuar, btnOmitir, linearLayout6, lyTop, main, pagerIndicator,
              viewPager);
        }
        // Only a break reaches here, and id then names the missing view in its full resource name
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
