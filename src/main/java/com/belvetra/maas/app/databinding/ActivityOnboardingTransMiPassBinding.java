/*
 * Binds the activity_onboarding_trans_mi_pass layout, a scrolling screen with a header, a back
 * button, a session button and two lists. The inflate overloads build the tree and pass its root
 * to bind. bind resolves six views by id and casts the root into main, then builds the binding
 * through the private constructor. A missing view or a root of the wrong type ends in an
 * exception, so a returned binding has every field set.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

/**
 * Only bind creates instances; main and getRoot() hold the same ConstraintLayout.
 */
public final class ActivityOnboardingTransMiPassBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageButton btnBack;
    @NonNull
    public final CustomButton btnClosedSession;
    @NonNull
    public final LinearLayout lyHeader;
    @NonNull
    public final ConstraintLayout main;
    @NonNull
    public final RecyclerView rvBenefits;
    @NonNull
    public final RecyclerView rvPlans;
    @NonNull
    public final NestedScrollView scrollview;

    /**
     * Stores references already checked by bind and does no work of its own.
     */
    private ActivityOnboardingTransMiPassBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
            @NonNull CustomButton btnClosedSession, @NonNull LinearLayout lyHeader, @NonNull ConstraintLayout main,
            @NonNull RecyclerView rvBenefits, @NonNull RecyclerView rvPlans, @NonNull NestedScrollView scrollview) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnClosedSession = btnClosedSession;
        this.lyHeader = lyHeader;
        this.main = main;
        this.rvBenefits = rvBenefits;
        this.rvPlans = rvPlans;
        this.scrollview = scrollview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Gives the root no parent, so the caller must attach getRoot() itself.
     */
    @NonNull
    public static ActivityOnboardingTransMiPassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOnboardingTransMiPassBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so inflate returns the layout's root, not parent; the addView below does
        // any attaching.
        View root = inflater.inflate(R.layout.activity_onboarding_trans_mi_pass, parent, false);
        // Needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stops at the first missing view and does not check the ones after it. For example, if
     * btnBack, btn_closed_session, ly_header and rv_benefits resolve but rv_plans is absent, id
     * holds R.id.rv_plans at the break and the exception names rv_plans.
     */
    @NonNull
    public static ActivityOnboardingTransMiPassBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id, which names it in the exception.
        int id;
        missingId: {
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

          id = R.id.ly_header;
          LinearLayout lyHeader = ViewBindings.findChildViewById(rootView, id);
          if (lyHeader == null) {
            break missingId;
          }

          // After three successful lookups the root is cast to ConstraintLayout; another root type
          // throws ClassCastException instead of the missing-view error.
          ConstraintLayout main = (ConstraintLayout) rootView;

          id = R.id.rv_benefits;
          RecyclerView rvBenefits = ViewBindings.findChildViewById(rootView, id);
          if (rvBenefits == null) {
            break missingId;
          }

          id = R.id.rv_plans;
          RecyclerView rvPlans = ViewBindings.findChildViewById(rootView, id);
          if (rvPlans == null) {
            break missingId;
          }

          id = R.id.scrollview;
          NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
          if (scrollview == null) {
            break missingId;
          }

          return new ActivityOnboardingTransMiPassBinding((ConstraintLayout) rootView, btnBack,
              btnClosedSession, lyHeader, main, rvBenefits, rvPlans, scrollview);
        }
        // id still holds the failing view's value here, and getResourceName turns it into a
        // readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
