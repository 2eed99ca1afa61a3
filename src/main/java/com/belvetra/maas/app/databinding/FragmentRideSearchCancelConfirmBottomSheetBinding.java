/*
 * Binds the ride search cancel confirmation bottom sheet to typed fields for its two buttons and
 * two LinearLayout containers. inflate builds the layout and passes the root to bind, and bind
 * alone also accepts a root the caller already holds. Every required id is checked in order with a
 * NullPointerException on the first one that is absent, and the root is cast to ScrollView.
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
 * ViewBinding for fragment_ride_search_cancel_confirm_bottom_sheet layout.
 */
public final class FragmentRideSearchCancelConfirmBottomSheetBinding implements ViewBinding {
    /**
     * Returned through getRoot as a ScrollView, the type fixed by the cast in bind.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final CustomButton btnCancel;

    @NonNull
    public final CustomButton btnContinue;

    @NonNull
    public final LinearLayout cardRoot;

    @NonNull
    public final LinearLayout content;

    /**
     * Reachable only from bind, so each field here is known to be non-null.
     */
    private FragmentRideSearchCancelConfirmBottomSheetBinding(
            @NonNull ScrollView rootView,
            @NonNull CustomButton btnCancel,
            @NonNull CustomButton btnContinue,
            @NonNull LinearLayout cardRoot,
            @NonNull LinearLayout content
    ) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnContinue = btnContinue;
        this.cardRoot = cardRoot;
        this.content = content;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRideSearchCancelConfirmBottomSheetBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // Gives a detached root with no container layout params; the caller attaches it later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRideSearchCancelConfirmBottomSheetBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent only supplies layout params while attachToRoot is false. When attachToParent
        // is true, the code adds the view itself and needs a non-null parent.
        View root = inflater.inflate(
                R.layout.fragment_ride_search_cancel_confirm_bottom_sheet,
                parent,
                false
        );
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRideSearchCancelConfirmBottomSheetBinding bind(
            @NonNull View rootView
    ) {
        // id is updated before each search so that the exception text names the exact resource
        // missing; btnCancel, the first one checked, wins if several are absent.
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

        // Any root element other than ScrollView makes this cast throw ClassCastException.
        return new FragmentRideSearchCancelConfirmBottomSheetBinding(
                (ScrollView) rootView,
                btnCancel,
                btnContinue,
                cardRoot,
                content
        );
    }
}
