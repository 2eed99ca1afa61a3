/*
 * Holds typed references to the views of the reasons multi-select bottom sheet layout, so callers
 * do not have to look each view up by id. Both inflate overloads end in bind, and bind can also be
 * called directly on a root that is already inflated. bind looks up six required child views by id
 * and stops with an exception at the first one that is absent. It then casts the root to
 * ScrollView, so the layout's top element must be a ScrollView. The resulting object keeps these
 * references and exposes the root through getRoot.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

/**
 * ViewBinding for fragment_reasons_multi_select_bottom_sheet layout.
 */
public final class FragmentReasonsMultiSelectBottomSheetBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns the narrower ScrollView type so
     * callers need no cast.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final CustomButton btnRequest;

    @NonNull
    public final LinearLayout cardRoot;

    /**
     * Holds only the list view reference; nothing here sets an adapter or layout manager, so the
     * caller must do that before items appear.
     */
    @NonNull
    public final RecyclerView rvReasons;

    @NonNull
    public final TextView tvOtherComment;

    @NonNull
    public final TextView tvTitle;

    /**
     * The constructor is private, so every instance comes from bind, which has already checked
     * each argument for null.
     */
    private FragmentReasonsMultiSelectBottomSheetBinding(
            @NonNull ScrollView rootView,
            @NonNull ImageView btnClose,
            @NonNull CustomButton btnRequest,
            @NonNull LinearLayout cardRoot,
            @NonNull RecyclerView rvReasons,
            @NonNull TextView tvOtherComment,
            @NonNull TextView tvTitle
    ) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnRequest = btnRequest;
        this.cardRoot = cardRoot;
        this.rvReasons = rvReasons;
        this.tvOtherComment = tvOtherComment;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReasonsMultiSelectBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReasonsMultiSelectBottomSheetBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is passed while attachToRoot is false, so the inflater can build layout
        // params from the parent without attaching the view. Attaching is left to the check below,
        // which calls parent.addView and so needs a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_reasons_multi_select_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReasonsMultiSelectBottomSheetBinding bind(@NonNull View rootView) {
        // id is reused for each lookup so that, when a view is absent, the message names the id
        // that failed; a layout without btnClose stops here before any later view is searched.
        int id = R.id.btnClose;
        ImageView btnClose = ViewBindings.findChildViewById(rootView, id);

        if (btnClose == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id)
            );
        }

        id = R.id.btnRequest;
        CustomButton btnRequest = ViewBindings.findChildViewById(rootView, id);

        if (btnRequest == null) {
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

        id = R.id.rvReasons;
        RecyclerView rvReasons = ViewBindings.findChildViewById(rootView, id);

        if (rvReasons == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id)
            );
        }

        id = R.id.tvOtherComment;
        TextView tvOtherComment = ViewBindings.findChildViewById(rootView, id);

        if (tvOtherComment == null) {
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

        // A root of any type other than ScrollView makes this cast throw ClassCastException.
        return new FragmentReasonsMultiSelectBottomSheetBinding(
                (ScrollView) rootView,
                btnClose,
                btnRequest,
                cardRoot,
                rvReasons,
                tvOtherComment,
                tvTitle
        );
    }
}
