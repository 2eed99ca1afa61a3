/*
 * Collects the views of the ride-canceled bottom sheet into typed final fields: two buttons and
 * two LinearLayout containers. inflate creates the layout and hands its root to bind, which can
 * also wrap a root the caller already has. bind fails on the first of its four ids that is absent
 * and casts the root to ScrollView.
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
 * ViewBinding for fragment_ride_canceled_bottom_sheet layout.
 */
public final class FragmentRideCanceledBottomSheetBinding implements ViewBinding {
    /**
     * Private and returned only through getRoot, which keeps the ScrollView type set by the cast
     * in bind.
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
     * Private so that instances come only from bind with views that have passed its null checks.
     */
    private FragmentRideCanceledBottomSheetBinding(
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
    public static FragmentRideCanceledBottomSheetBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // Delegates with no parent and no attachment, so the caller decides where the root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRideCanceledBottomSheetBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The inflater uses parent only for layout params because attachToRoot is false. The
        // attachToParent check below then adds the view itself, which fails if parent is null.
        View root = inflater.inflate(
                R.layout.fragment_ride_canceled_bottom_sheet,
                parent,
                false
        );
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRideCanceledBottomSheetBinding bind(@NonNull View rootView) {
        // Each lookup writes its id into the shared variable before searching, so a missing
        // btnChangeDirection is reported by its resource name and no later id is tried.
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

        // A root element other than ScrollView makes this cast throw ClassCastException.
        return new FragmentRideCanceledBottomSheetBinding(
                (ScrollView) rootView,
                btnChangeDirection,
                btnChangeService,
                cardRoot,
                content
        );
    }
}
