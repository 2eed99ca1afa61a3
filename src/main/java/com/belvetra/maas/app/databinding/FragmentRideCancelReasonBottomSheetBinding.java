/*
 * Wraps the ride cancel reason bottom sheet layout in an object with one final field per required
 * child view. Both inflate paths and any direct call on an existing root go through bind. bind
 * checks four ids in order, throws NullPointerException naming the first one it cannot find, and
 * casts the root to NestedScrollView.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

/**
 * ViewBinding for fragment_ride_cancel_reason_bottom_sheet layout.
 */
public final class FragmentRideCancelReasonBottomSheetBinding implements ViewBinding {
    /**
     * Returned by getRoot with its NestedScrollView type, so callers need no cast.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final CustomButton btnContinue;

    @NonNull
    public final LinearLayout cardRoot;

    @NonNull
    public final LinearLayout content;

    /**
     * The reasons list is exposed without an adapter; the caller must supply one before any rows
     * show.
     */
    @NonNull
    public final RecyclerView rvReasons;

    /**
     * Only bind can construct an instance, after every view has passed its null check.
     */
    private FragmentRideCancelReasonBottomSheetBinding(
            @NonNull NestedScrollView rootView,
            @NonNull CustomButton btnContinue,
            @NonNull LinearLayout cardRoot,
            @NonNull LinearLayout content,
            @NonNull RecyclerView rvReasons
    ) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.cardRoot = cardRoot;
        this.content = content;
        this.rvReasons = rvReasons;
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRideCancelReasonBottomSheetBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // Leaves the root unattached and without layout params taken from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRideCancelReasonBottomSheetBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing the parent with attachToRoot false gives the root layout params without
        // attaching it; attachToParent true then requires a non-null parent for addView.
        View root = inflater.inflate(
                R.layout.fragment_ride_cancel_reason_bottom_sheet,
                parent,
                false
        );
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRideCancelReasonBottomSheetBinding bind(@NonNull View rootView) {
        // The lookup order decides which id the exception names when more than one view is
        // missing; btnContinue is checked first.
        int id = R.id.btnContinue;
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

        id = R.id.rvReasons;
        RecyclerView rvReasons = ViewBindings.findChildViewById(rootView, id);

        if (rvReasons == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id)
            );
        }

        // The root must be a NestedScrollView, or this cast throws ClassCastException.
        return new FragmentRideCancelReasonBottomSheetBinding(
                (NestedScrollView) rootView,
                btnContinue,
                cardRoot,
                content,
                rvReasons
        );
    }
}
