/*
 * Binds the dialog_tu_llave_consulta_por_tres layout: a RelativeLayout root holding a required
 * CustomButton2, TextView, ImageView and LinearLayout. The inflate overloads create the tree and
 * pass its root to bind. bind checks each id in turn and builds the binding when all four are
 * found; otherwise it throws NullPointerException with the resource name of the first one absent.
 * The fields are final and set once, so a binding stays tied to the tree it was built from.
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
import com.belvetra.maas.app.presentation.components.components.CustomButton2;

public final class DialogTuLlaveConsultaPorTresBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A project button type; bind assigns the found view to this type directly, so a btn_register
     * element of another class fails with ClassCastException.
     */
    @NonNull
    public final CustomButton2 btnRegister;

    @NonNull
    public final TextView descriptionCancel;

    @NonNull
    public final ImageView imageDangerCancel;

    @NonNull
    public final LinearLayout layoutMainComponents;

    /**
     * Arguments are positional and match the fields one to one, so the order used in bind must
     * match this one.
     */
    private DialogTuLlaveConsultaPorTresBinding(@NonNull RelativeLayout rootView,
            @NonNull CustomButton2 btnRegister, @NonNull TextView descriptionCancel,
            @NonNull ImageView imageDangerCancel, @NonNull LinearLayout layoutMainComponents) {
        this.rootView = rootView;
        this.btnRegister = btnRegister;
        this.descriptionCancel = descriptionCancel;
        this.imageDangerCancel = imageDangerCancel;
        this.layoutMainComponents = layoutMainComponents;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTuLlaveConsultaPorTresBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTuLlaveConsultaPorTresBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned view is this layout's root and not parent;
        // addView then attaches it only when asked.
        View root = inflater.inflate(R.layout.dialog_tu_llave_consulta_por_tres, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTuLlaveConsultaPorTresBinding bind(@NonNull View rootView) {
        // On a missing view the block is left with id holding that view's id.
        int id;
        missingId: {
            // The order of checks decides which id is reported: with btn_register and
            // description_cancel present but image_danger_cancel missing, the message names
            // image_danger_cancel and layout_main_components is not looked up.
            id = R.id.btn_register;
            CustomButton2 btnRegister = ViewBindings.findChildViewById(rootView, id);
            if (btnRegister == null) {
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

            // Reached only after all four lookups succeed; the root is cast here, so a layout
            // whose root is not a RelativeLayout throws ClassCastException.
            return new DialogTuLlaveConsultaPorTresBinding((RelativeLayout) rootView, btnRegister,
                    descriptionCancel, imageDangerCancel, layoutMainComponents);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
