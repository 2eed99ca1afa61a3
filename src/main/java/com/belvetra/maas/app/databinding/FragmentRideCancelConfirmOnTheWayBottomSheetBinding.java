/*
 * Binds the views of the on-the-way ride cancel confirmation bottom sheet to final fields, so
 * callers reach them without findViewById. Control always ends in bind, whether the caller starts
 * from a LayoutInflater or from an existing root view. bind resolves six child ids in a fixed
 * order, throws NullPointerException naming the first id it cannot find, and casts the root to
 * NestedScrollView. Once built, the object only hands out these same references.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

/**
 * ViewBinding for fragment_ride_cancel_confirm_on_the_way_bottom_sheet layout.
 */
public final class FragmentRideCancelConfirmOnTheWayBottomSheetBinding implements ViewBinding {
    /**
     * Typed as NestedScrollView because bind casts the inflated root to that class; getRoot
     * returns it with that type.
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
     * The avatar image view is only referenced here; loading an image into it is left to the
     * caller.
     */
    @NonNull
    public final ImageView ivDriverAvatar;

    @NonNull
    public final TextView tvTitle;

    /**
     * The constructor is reachable only from bind, which passes it views that have already been
     * checked for null.
     */
    private FragmentRideCancelConfirmOnTheWayBottomSheetBinding(
            @NonNull NestedScrollView rootView,
            @NonNull CustomButton btnCancel,
            @NonNull CustomButton btnContinue,
            @NonNull LinearLayout cardRoot,
            @NonNull LinearLayout content,
            @NonNull ImageView ivDriverAvatar,
            @NonNull TextView tvTitle
    ) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnContinue = btnContinue;
        this.cardRoot = cardRoot;
        this.content = content;
        this.ivDriverAvatar = ivDriverAvatar;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRideCancelConfirmOnTheWayBottomSheetBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // With a null parent and false, the root stays detached and gets no parent-specific layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRideCancelConfirmOnTheWayBottomSheetBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating against parent with attachToRoot false gives the root layout params that suit
        // that parent. Attaching stays under this method's control, and attachToParent true with a
        // null parent fails at addView.
        View root = inflater.inflate(
                R.layout.fragment_ride_cancel_confirm_on_the_way_bottom_sheet,
                parent,
                false
        );
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRideCancelConfirmOnTheWayBottomSheetBinding bind(
            @NonNull View rootView
    ) {
        // Lookups run in a fixed order and stop at the first id that is absent. For example, if
        // btnContinue were missing, btnCancel would already have been found, but cardRoot and the
        // views after it would never be searched.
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

        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);

        if (tvTitle == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id)
            );
        }

        // The root passed in must be a NestedScrollView, or this cast throws ClassCastException.
        return new FragmentRideCancelConfirmOnTheWayBottomSheetBinding(
                (NestedScrollView) rootView,
                btnCancel,
                btnContinue,
                cardRoot,
                content,
                ivDriverAvatar,
                tvTitle
        );
    }
}
