/*
 * Wraps the fragment_address_not_found_bottom_sheet layout, whose ScrollView root holds two
 * CustomButton views and two LinearLayout containers, cardRoot and content. Both inflate overloads
 * inflate the layout detached and pass the root to bind. bind looks up the four ids in order, then
 * either builds the binding or throws an exception naming the first missing id.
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

public final class FragmentAddressNotFoundBottomSheetBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final CustomButton btnEditLocation;

    @NonNull
    public final CustomButton btnPreviousLocation;

    @NonNull
    public final LinearLayout cardRoot;

    @NonNull
    public final LinearLayout content;

    /**
     * Private, so instances come only from bind with all four views found.
     */
    private FragmentAddressNotFoundBottomSheetBinding(@NonNull ScrollView rootView,
                                                      @NonNull CustomButton btnEditLocation, @NonNull CustomButton btnPreviousLocation,
                                                      @NonNull LinearLayout cardRoot, @NonNull LinearLayout content) {
        this.rootView = rootView;
        this.btnEditLocation = btnEditLocation;
        this.btnPreviousLocation = btnPreviousLocation;
        this.cardRoot = cardRoot;
        this.content = content;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddressNotFoundBottomSheetBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes a null parent, so the ScrollView root comes back unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddressNotFoundBottomSheetBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the ScrollView root itself, which bind then casts. A true
        // attachToParent needs a non-null parent because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_address_not_found_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddressNotFoundBottomSheetBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the first missing view can be reported.
        int id;
        // The buttons are checked before the containers. For example, if btnEditLocation is
        // missing, the message names it even when cardRoot is also missing.
        missingId: {
            id = R.id.btnEditLocation;
            CustomButton btnEditLocation = ViewBindings.findChildViewById(rootView, id);
            if (btnEditLocation == null) {
                break missingId;
            }

            id = R.id.btnPreviousLocation;
            CustomButton btnPreviousLocation = ViewBindings.findChildViewById(rootView, id);
            if (btnPreviousLocation == null) {
                break missingId;
            }

            // cardRoot is searched for among the ScrollView's descendants and is separate from the
            // ScrollView root returned by getRoot.
            id = R.id.cardRoot;
            LinearLayout cardRoot = ViewBindings.findChildViewById(rootView, id);
            if (cardRoot == null) {
                break missingId;
            }

            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ScrollView.
            return new FragmentAddressNotFoundBottomSheetBinding((ScrollView) rootView, btnEditLocation,
                    btnPreviousLocation, cardRoot, content);
        }
        // Reached only after a break, so id is the first missing id; its resource name goes into
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
