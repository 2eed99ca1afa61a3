/*
 * Gives typed access to the views of the activity_out_of_coverage layout: a top back button, a
 * bottom back button, an illustration, a title and a description. inflate builds the tree and
 * passes its root to bind, which resolves seven views by id and takes the root as main. Only then
 * does bind call the private constructor. Any missing view stops bind with an exception that names
 * it, so a returned binding has no null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

/**
 * Instances come only from bind; main and getRoot() are one object.
 */
public final class ActivityOutOfCoverageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final CustomButton btnBackBottom;
    @NonNull
    public final LinearLayout btnBackContainer;
    @NonNull
    public final ImageView ivIllustration;
    @NonNull
    public final LinearLayout lyTop;
    @NonNull
    public final ConstraintLayout main;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvTitle;

    /**
     * Receives views that bind has already found and keeps them as final references.
     */
    private ActivityOutOfCoverageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
            @NonNull CustomButton btnBackBottom, @NonNull LinearLayout btnBackContainer,
            @NonNull ImageView ivIllustration, @NonNull LinearLayout lyTop, @NonNull ConstraintLayout main,
            @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnBackBottom = btnBackBottom;
        this.btnBackContainer = btnBackContainer;
        this.ivIllustration = ivIllustration;
        this.lyTop = lyTop;
        this.main = main;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root is inflated with no parent, and the caller must add getRoot() to a window or
     * container.
     */
    @NonNull
    public static ActivityOutOfCoverageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOutOfCoverageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the returned view is the layout's own root, which bind searches;
        // with true, inflate would return parent instead.
        View root = inflater.inflate(R.layout.activity_out_of_coverage, parent, false);
        // A true flag requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order and the first miss ends the method. For example, if everything up
     * to tv_description resolves but tv_title does not, id equals R.id.tv_title at the break, and
     * the thrown message ends with that view's full resource name.
     */
    @NonNull
    public static ActivityOutOfCoverageBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id, which names it in the exception.
        int id;
        missingId: {
          id = R.id.btn_back;
          ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
          if (btnBack == null) {
            break missingId;
          }

          id = R.id.btn_back_bottom;
          CustomButton btnBackBottom = ViewBindings.findChildViewById(rootView, id);
          if (btnBackBottom == null) {
            break missingId;
          }

          id = R.id.btn_back_container;
          LinearLayout btnBackContainer = ViewBindings.findChildViewById(rootView, id);
          if (btnBackContainer == null) {
            break missingId;
          }

          id = R.id.iv_illustration;
          ImageView ivIllustration = ViewBindings.findChildViewById(rootView, id);
          if (ivIllustration == null) {
            break missingId;
          }

          id = R.id.ly_top;
          LinearLayout lyTop = ViewBindings.findChildViewById(rootView, id);
          if (lyTop == null) {
            break missingId;
          }

          // The root becomes main without a lookup; once five lookups pass, a root that is not a
          // ConstraintLayout fails here with ClassCastException.
          ConstraintLayout main = (ConstraintLayout) rootView;

          id = R.id.tv_description;
          TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
          if (tvDescription == null) {
            break missingId;
          }

          id = R.id.tv_title;
          TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
          if (tvTitle == null) {
            break missingId;
          }

          return new ActivityOutOfCoverageBinding((ConstraintLayout) rootView, btnBack, btnBackBottom,
              btnBackContainer, ivIllustration, lyTop, main, tvDescription, tvTitle);
        }
        // Reached only through a break, so id names the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
