/*
 * Wraps the ly_locked_trans_mi_pass_card_dialog layout so callers reach its two CustomButton
 * views, two TextView views, an ImageView and an inner LinearLayout through typed final fields
 * instead of repeated lookups. Both inflate overloads build the view tree and pass it to bind.
 * bind is the one place that finds each child by id and either returns a filled-in binding or
 * throws. A caller can also call bind directly on a root that was inflated elsewhere. The fields
 * are set once in the private constructor, so each instance stays tied to the view tree it was
 * built from.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.components.components.CustomButton;

public final class LyLockedTransMiPassCardDialogBinding implements ViewBinding {
    /**
     * Private and reached through getRoot, so the ViewBinding contract hands back the root already
     * typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CustomButton btnAcquireCard;

    @NonNull
    public final CustomButton btnOk;

    @NonNull
    public final TextView descriptionCancel;

    @NonNull
    public final ImageView imageDangerCancel;

    @NonNull
    public final LinearLayout layoutMainComponents;

    @NonNull
    public final TextView titleCancelOperation;

    /**
     * Private, so bind is the only way to get an instance and every field has been found before
     * construction.
     */
    private LyLockedTransMiPassCardDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull CustomButton btnAcquireCard, @NonNull CustomButton btnOk,
            @NonNull TextView descriptionCancel, @NonNull ImageView imageDangerCancel,
            @NonNull LinearLayout layoutMainComponents, @NonNull TextView titleCancelOperation) {
        this.rootView = rootView;
        this.btnAcquireCard = btnAcquireCard;
        this.btnOk = btnOk;
        this.descriptionCancel = descriptionCancel;
        this.imageDangerCancel = imageDangerCancel;
        this.layoutMainComponents = layoutMainComponents;
        this.titleCancelOperation = titleCancelOperation;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LyLockedTransMiPassCardDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the returned root is detached and its XML layout params are not applied
        // to any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LyLockedTransMiPassCardDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root gets matching layout params, and attaching is always
        // false here because the branch below does it. When attachToParent is true, parent must be
        // non-null or addView fails.
        View root = inflater.inflate(R.layout.ly_locked_trans_mi_pass_card_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LyLockedTransMiPassCardDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.btn_acquire_card;
            CustomButton btnAcquireCard = ViewBindings.findChildViewById(rootView, id);
            if (btnAcquireCard == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            CustomButton btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.description_cancel;
            TextView descriptionCancel = ViewBindings.findChildViewById(rootView, id);
            if (descriptionCancel == null) {
                break missingId;
            }

            id = R.id.image_danger_cancel;
            ImageView imageDangerCancel = ViewBindings.findChildViewById(rootView, id);
            if (imageDangerCancel == null) {
                break missingId;
            }

            id = R.id.layout_main_components;
            LinearLayout layoutMainComponents = ViewBindings.findChildViewById(rootView, id);
            if (layoutMainComponents == null) {
                break missingId;
            }

            id = R.id.title_cancel_operation;
            TextView titleCancelOperation = ViewBindings.findChildViewById(rootView, id);
            if (titleCancelOperation == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded. The cast expects the layout's top-level
            // view to be a RelativeLayout and throws ClassCastException for any other type.
            return new LyLockedTransMiPassCardDialogBinding((RelativeLayout) rootView, btnAcquireCard,
                    btnOk, descriptionCancel, imageDangerCancel, layoutMainComponents,
                    titleCancelOperation);
        }
        // id still holds the value set before the failed lookup. For example, if btn_acquire_card
        // was found but btn_ok was not, id is R.id.btn_ok and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
