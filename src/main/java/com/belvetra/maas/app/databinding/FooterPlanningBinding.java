/*
 * Wraps the footer_planning layout, a RelativeLayout that holds ten named children: four
 * LinearLayout buttons, three images and three labels. The inflate overloads inflate the layout
 * detached and pass the root to bind. The same bind is also called on a footer view nested inside
 * another layout, as FragmentAgregarTullaveBinding does for its lower_menu. In every case, bind
 * needs all ten ids under the given root, checked in a fixed order. The first id it cannot find is
 * named in the exception.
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

public final class FooterPlanningBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout btnMetodoPago;

    @NonNull
    public final LinearLayout btnPasajes;

    @NonNull
    public final LinearLayout btnPerfil;

    @NonNull
    public final LinearLayout homeButton;

    @NonNull
    public final ImageView imgHome;

    @NonNull
    public final ImageView imgPasajes;

    @NonNull
    public final ImageView imgPayments;

    @NonNull
    public final TextView tvHome;

    @NonNull
    public final TextView tvPasajes;

    @NonNull
    public final TextView tvPayments;

    /**
     * Private, so each instance is built by bind with all ten references checked.
     */
    private FooterPlanningBinding(@NonNull RelativeLayout rootView,
                                  @NonNull LinearLayout btnMetodoPago, @NonNull LinearLayout btnPasajes,
                                  @NonNull LinearLayout btnPerfil, @NonNull LinearLayout homeButton,
                                  @NonNull ImageView imgHome, @NonNull ImageView imgPasajes,
                                  @NonNull ImageView imgPayments, @NonNull TextView tvHome,
                                  @NonNull TextView tvPasajes, @NonNull TextView tvPayments) {
        this.rootView = rootView;
        this.btnMetodoPago = btnMetodoPago;
        this.btnPasajes = btnPasajes;
        this.btnPerfil = btnPerfil;
        this.homeButton = homeButton;
        this.imgHome = imgHome;
        this.imgPasajes = imgPasajes;
        this.imgPayments = imgPayments;
        this.tvHome = tvHome;
        this.tvPasajes = tvPasajes;
        this.tvPayments = tvPayments;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FooterPlanningBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root stays detached and gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FooterPlanningBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the footer root rather than parent. A true
        // attachToParent therefore requires a non-null parent so addView can attach the root.
        View root = inflater.inflate(R.layout.footer_planning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FooterPlanningBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the first missing view can be reported.
        int id;
        // The buttons are checked first, then the images, then the labels. If home_button and
        // tv_payments are both missing, the break at home_button stops the search there and only
        // that id is reported.
        missingId: {
            id = R.id.btn_metodo_pago;
            LinearLayout btnMetodoPago = ViewBindings.findChildViewById(rootView, id);
            if (btnMetodoPago == null) {
                break missingId;
            }

            id = R.id.btn_pasajes;
            LinearLayout btnPasajes = ViewBindings.findChildViewById(rootView, id);
            if (btnPasajes == null) {
                break missingId;
            }

            id = R.id.btn_perfil;
            LinearLayout btnPerfil = ViewBindings.findChildViewById(rootView, id);
            if (btnPerfil == null) {
                break missingId;
            }

            // home_button does not follow the btn_ prefix of the three buttons above, so the
            // layout must keep that exact id.
            id = R.id.home_button;
            LinearLayout homeButton = ViewBindings.findChildViewById(rootView, id);
            if (homeButton == null) {
                break missingId;
            }

            id = R.id.img_home;
            ImageView imgHome = ViewBindings.findChildViewById(rootView, id);
            if (imgHome == null) {
                break missingId;
            }

            id = R.id.img_pasajes;
            ImageView imgPasajes = ViewBindings.findChildViewById(rootView, id);
            if (imgPasajes == null) {
                break missingId;
            }

            id = R.id.img_payments;
            ImageView imgPayments = ViewBindings.findChildViewById(rootView, id);
            if (imgPayments == null) {
                break missingId;
            }

            id = R.id.tv_home;
            TextView tvHome = ViewBindings.findChildViewById(rootView, id);
            if (tvHome == null) {
                break missingId;
            }

            id = R.id.tv_pasajes;
            TextView tvPasajes = ViewBindings.findChildViewById(rootView, id);
            if (tvPasajes == null) {
                break missingId;
            }

            id = R.id.tv_payments;
            TextView tvPayments = ViewBindings.findChildViewById(rootView, id);
            if (tvPayments == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed in is not a RelativeLayout. When bind
            // is called on an included footer, that view's own type must therefore be
            // RelativeLayout.
            return new FooterPlanningBinding((RelativeLayout) rootView, btnMetodoPago, btnPasajes,
                    btnPerfil, homeButton, imgHome, imgPasajes, imgPayments, tvHome, tvPasajes,
                    tvPayments);
        }
        // id holds the id assigned just before the break; getResourceName expands it to the
        // package:type/name form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
