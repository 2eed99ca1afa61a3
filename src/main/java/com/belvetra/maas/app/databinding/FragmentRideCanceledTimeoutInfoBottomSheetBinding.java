/*
 * Provides typed access to the views of the timeout ride-canceled info bottom sheet: two action
 * buttons and two LinearLayout containers under a ScrollView root. Callers either inflate through
 * one of the overloads, which finish in bind, or call bind on an existing root. bind stops at the
 * first missing id with a NullPointerException that names it, then builds the immutable holder.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

/**
 * ViewBinding for fragment_ride_canceled_timeout_info_bottom_sheet layout.
 */
public final class FragmentRideCanceledTimeoutInfoBottomSheetBinding implements ViewBinding {
    /**
     * Exposed only through getRoot with the ScrollView type established in bind.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final CustomButton btnChangeDirection;

    @NonNull
    public final CustomButton btnChangeService;

    @NonNull
    public final LinearLayout cardRoot;

    @NonNull
    public final LinearLayout content;

    /**
     * The private constructor limits creation to bind, where every view has already been checked.
     */
    private FragmentRideCanceledTimeoutInfoBottomSheetBinding(
            @NonNull ScrollView rootView,
            @NonNull CustomButton btnChangeDirection,
            @NonNull CustomButton btnChangeService,
            @NonNull LinearLayout cardRoot,
            @NonNull LinearLayout content
    ) {
        this.rootView = rootView;
        this.btnChangeDirection = btnChangeDirection;
        this.btnChangeService = btnChangeService;
        this.cardRoot = cardRoot;
        this.content = content;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRideCanceledTimeoutInfoBottomSheetBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // With no parent and no attachment, the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRideCanceledTimeoutInfoBottomSheetBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot stays false here so that attaching happens only through the flag below. Any
        // parent given still supplies the layout params, but attachToParent true with a null
        // parent fails at addView.
        View root = inflater.inflate(
                R.layout.fragment_ride_canceled_timeout_info_bottom_sheet,
                parent,
                false
        );
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRideCanceledTimeoutInfoBottomSheetBinding bind(
            @NonNull View rootView
    ) {
        // The checks run in this order. For example, a layout that has both buttons but lacks
        // cardRoot passes the first two checks and throws on the third, naming cardRoot; content
        // is never searched.
        int id = R.id.btnChangeDirection;
        CustomButton btnChangeDirection = ViewBindings.findChildViewById(rootView, id);

        if (btnChangeDirection == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id)
            );
        }

        id = R.id.btnChangeService;
        CustomButton btnChangeService = ViewBindings.findChildViewById(rootView, id);

        if (btnChangeService == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id)
            );
        }

        id = R.id.cardRoot;
        LinearLayout cardRoot = ViewBindings.findChildViewById(rootView, id);

        if (cardRoot == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id)
            );
        }

        id = R.id.content;
        LinearLayout content = ViewBindings.findChildViewById(rootView, id);

        if (content == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id)
            );
        }

        // The root must be a ScrollView for this cast to succeed; otherwise ClassCastException is
        // thrown.
        return new FragmentRideCanceledTimeoutInfoBottomSheetBinding(
                (ScrollView) rootView,
                btnChangeDirection,
                btnChangeService,
                cardRoot,
                content
        );
    }
}
