/*
 * Binds the activity_publicidad layout, whose only required child is the ImageView img_ini under a
 * RelativeLayout root. inflate builds the tree and hands its root to bind, which either returns
 * the binding or throws NullPointerException naming the missing id.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;

public final class ActivityPublicidadBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgIni;

    private ActivityPublicidadBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgIni) {
        this.rootView = rootView;
        this.imgIni = imgIni;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPublicidadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPublicidadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout's root even when parent is given.
        // The root is added to parent only on request, so attachToParent true with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.activity_publicidad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPublicidadBinding bind(@NonNull View rootView) {
        // On a missing view the block is left with id holding that view's id.
        int id;
        missingId: {
            id = R.id.img_ini;
            // The found view is cast to ImageView on assignment, so a view with this id of another
            // type throws ClassCastException instead of taking the missing-id path.
            ImageView imgIni = ViewBindings.findChildViewById(rootView, id);
            if (imgIni == null) {
                break missingId;
            }

            return new ActivityPublicidadBinding((RelativeLayout) rootView, imgIni);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
