/*
 * Gives typed access to the views of the waiting-state ride cancel confirmation bottom sheet.
 * Callers use inflate to create the layout or bind to wrap an existing one, and inflate itself
 * delegates to bind. bind requires five child views, checked one at a time with a
 * NullPointerException naming the id that is absent, and a NestedScrollView as the root element.
 * The finished binding only hands out these references.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

/**
 * ViewBinding for fragment_ride_cancel_confirm_waiting_bottom_sheet layout.
 */
public final class FragmentRideCancelConfirmWaitingBottomSheetBinding implements ViewBinding {
    /**
     * The root is reachable only through getRoot, which keeps the NestedScrollView type
     * established by the cast in bind.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final CustomButton btnCancel;

    @NonNull
    public final CustomButton btnContinue;

    @NonNull
    public final LinearLayout cardRoot;

    @NonNull
    public final LinearLayout content;

    /**
     * The avatar ImageView is required, so bind throws if the layout lacks it.
     */
    @NonNull
    public final ImageView ivDriverAvatar;

    /**
     * Private so that only bind, after its null checks, can create an instance.
     */
    private FragmentRideCancelConfirmWaitingBottomSheetBinding(
            @NonNull NestedScrollView rootView,
            @NonNull CustomButton btnCancel,
            @NonNull CustomButton btnContinue,
            @NonNull LinearLayout cardRoot,
            @NonNull LinearLayout content,
            @NonNull ImageView ivDriverAvatar
    ) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnContinue = btnContinue;
        this.cardRoot = cardRoot;
        this.content = content;
        this.ivDriverAvatar = ivDriverAvatar;
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRideCancelConfirmWaitingBottomSheetBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // The one-argument form produces a detached root that a caller can add to a container
        // later, for example as dialog content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRideCancelConfirmWaitingBottomSheetBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent here only shapes the root's layout params, since attachToRoot is false. The
        // flag below decides whether the view is added, and parent.addView needs a non-null
        // parent.
        View root = inflater.inflate(
                R.layout.fragment_ride_cancel_confirm_waiting_bottom_sheet,
                parent,
                false
        );
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRideCancelConfirmWaitingBottomSheetBinding bind(
            @NonNull View rootView
    ) {
        // The shared id variable carries the current lookup into the error message, so a missing
        // btnCancel reports that resource's name rather than a generic failure.
        int id = R.id.btnCancel;
        CustomButton btnCancel = ViewBindings.findChildViewById(rootView, id);

        if (btnCancel == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id)
            );
        }

        id = R.id.btnContinue;
        CustomButton btnContinue = ViewBindings.findChildViewById(rootView, id);

        if (btnContinue == null) {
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

        id = R.id.ivDriverAvatar;
        ImageView ivDriverAvatar = ViewBindings.findChildViewById(rootView, id);

        if (ivDriverAvatar == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id)
            );
        }

        // The cast makes NestedScrollView the required root element; any other root type throws
        // ClassCastException here.
        return new FragmentRideCancelConfirmWaitingBottomSheetBinding(
                (NestedScrollView) rootView,
                btnCancel,
                btnContinue,
                cardRoot,
                content,
                ivDriverAvatar
        );
    }
}
