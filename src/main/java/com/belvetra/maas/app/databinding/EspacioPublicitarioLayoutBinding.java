/*
 * Wraps the espacio_publicitario_layout layout, whose RelativeLayout root contains a single
 * RoundRectCornerImageView. The inflate overloads inflate the layout detached and pass the root to
 * bind. bind either wraps the root and that image or throws an exception naming img_publicidad.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetra.maas.app.R;
import com.belvetra.maas.app.presentation.util.RoundRectCornerImageView;

public final class EspacioPublicitarioLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundRectCornerImageView imgPublicidad;

    /**
     * Private, so an instance always comes from bind with its image already found.
     */
    private EspacioPublicitarioLayoutBinding(@NonNull RelativeLayout rootView,
                                             @NonNull RoundRectCornerImageView imgPublicidad) {
        this.rootView = rootView;
        this.imgPublicidad = imgPublicidad;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EspacioPublicitarioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EspacioPublicitarioLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout root itself for bind; when attachToParent is
        // true, parent must be non-null because it receives addView.
        View root = inflater.inflate(R.layout.espacio_publicitario_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EspacioPublicitarioLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the first missing view can be reported.
        int id;
        // With only one lookup, img_publicidad is the only id that can appear in the error
        // message.
        missingId: {
            id = R.id.img_publicidad;
            RoundRectCornerImageView imgPublicidad = ViewBindings.findChildViewById(rootView, id);
            if (imgPublicidad == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a RelativeLayout.
            return new EspacioPublicitarioLayoutBinding((RelativeLayout) rootView, imgPublicidad);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
