/*
 * Wraps the tree of the activity_on_boarding_cabify layout in one object whose final fields point
 * at its views, so callers skip repeated lookups. Calls run from inflate(inflater) to
 * inflate(inflater, parent, attach) to bind(root) to the private constructor, and bind can also be
 * handed a tree inflated elsewhere. bind resolves twelve views by id plus the root itself as main,
 * and it either returns a fully filled instance or throws. As a result no field of a returned
 * binding is null.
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
import androidx.viewpager2.widget.ViewPager2;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;
import com.belvetra.maas.app.presentation.screens.cabify.ProgressDotsIndicator;

/**
 * Instances come only from bind, since the constructor is private; main and getRoot() refer to the
 * same ConstraintLayout.
 */
public final class ActivityOnBoardingCabifyBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot(), which the ViewBinding interface requires.
     */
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
    public final CardView cardViewSupport;
    @NonNull
    public final ImageView imgSupport;
    @NonNull
    public final LinearLayout linearLayout6;
    @NonNull
    public final LinearLayout lySupport;
    @NonNull
    public final LinearLayout lyTop;
    @NonNull
    public final ConstraintLayout main;
    @NonNull
    public final ProgressDotsIndicator pagerIndicator;
    @NonNull
    public final TextView tvSupport;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Does no lookups or checks of its own; bind resolves every view before calling it.
     */
    private ActivityOnBoardingCabifyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
            @NonNull LinearLayout btnBackContainer, @NonNull CustomButton btnContinuar,
            @NonNull CustomButton btnOmitir, @NonNull CardView cardViewSupport, @NonNull ImageView imgSupport,
            @NonNull LinearLayout linearLayout6, @NonNull LinearLayout lySupport, @NonNull LinearLayout lyTop,
            @NonNull ConstraintLayout main, @NonNull ProgressDotsIndicator pagerIndicator,
            @NonNull TextView tvSupport, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnBackContainer = btnBackContainer;
        this.btnContinuar = btnContinuar;
        this.btnOmitir = btnOmitir;
        this.cardViewSupport = cardViewSupport;
        this.imgSupport = imgSupport;
        this.linearLayout6 = linearLayout6;
        this.lySupport = lySupport;
        this.lyTop = lyTop;
        this.main = main;
        this.pagerIndicator = pagerIndicator;
        this.tvSupport = tvSupport;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the layout's root gets no LayoutParams from a container, and the caller must
     * place getRoot() in the window or hierarchy itself.
     */
    @NonNull
    public static ActivityOnBoardingCabifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOnBoardingCabifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed even when attaching, because inflate with true returns the parent, not
        // the new root, and bind would then search the wrong tree. Parent still supplies
        // LayoutParams for the root, and the addView below does the attaching.
        View root = inflater.inflate(R.layout.activity_on_boarding_cabify, parent, false);
        // attachToParent true needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks views in field order and reports only the first one missing. For example, if btn_back
     * is found but btn_back_container is not, id still holds R.id.btn_back_container when the
     * block exits, so the message ends with its name in package:id/btn_back_container form. Each
     * lookup searches the root's descendants, not the root itself.
     */
    @NonNull
    public static ActivityOnBoardingCabifyBinding bind(@NonNull View rootView) {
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

          id = R.id.cardViewSupport;
          CardView cardViewSupport = ViewBindings.findChildViewById(rootView, id);
          if (cardViewSupport == null) {
            break missingId;
          }

          id = R.id.imgSupport;
          ImageView imgSupport = ViewBindings.findChildViewById(rootView, id);
          if (imgSupport == null) {
            break missingId;
          }

          id = R.id.linearLayout6;
          LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
          if (linearLayout6 == null) {
            break missingId;
          }

          id = R.id.lySupport;
          LinearLayout lySupport = ViewBindings.findChildViewById(rootView, id);
          if (lySupport == null) {
            break missingId;
          }

          id = R.id.ly_top;
          LinearLayout lyTop = ViewBindings.findChildViewById(rootView, id);
          if (lyTop == null) {
            break missingId;
          }

          // The root becomes main by a cast, not a lookup. A root that is not a ConstraintLayout
          // throws ClassCastException here once the first nine lookups pass, instead of the
          // missing-view error.
          ConstraintLayout main = (ConstraintLayout) rootView;

          id = R.id.pagerIndicator;
          ProgressDotsIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
          if (pagerIndicator == null) {
            break missingId;
          }

          id = R.id.tvSupport;
          TextView tvSupport = ViewBindings.findChildViewById(rootView, id);
          if (tvSupport == null) {
            break missingId;
          }

          id = R.id.view_pager;
          ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
          if (viewPager == null) {
            break missingId;
          }

          return new ActivityOnBoardingCabifyBinding((ConstraintLayout) rootView, btnBack,
              btnBackContainer, btnContinuar, btnOmitir, cardViewSupport, imgSupport, linearLayout6,
              lySupport, lyTop, main, pagerIndicator, tvSupport, viewPager);
        }
        // Reached only by a break, so id is the failing view's; getResourceName turns the int back
        // into a name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
