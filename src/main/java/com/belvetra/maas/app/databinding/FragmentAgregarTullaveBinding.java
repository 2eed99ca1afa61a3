/*
 * Wraps the fragment_agregar_tullave layout, whose RelativeLayout root holds navigation buttons,
 * an image, option containers, a TabLayout with a ViewPager2, and an included footer. bind finds
 * each child by id in order. The lower_menu view is handed to FooterPlanningBinding.bind, so the
 * footer's ten children must also be present for this binding to be built. The root itself is
 * stored twice, as rootView and as relativeMainAgregarTullave, so both refer to the same object. A
 * missing id throws an exception naming it; a missing footer child is reported by the footer's own
 * bind.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.belvetra.maas.app.R;

public final class FragmentAgregarTullaveBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The fields are final and come only from bind, so they stay tied to the single view tree that
     * was bound.
     */
    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final LinearLayout home2;

    @NonNull
    public final ImageView imgTokenRetirement;

    @NonNull
    public final LinearLayout linkConnectOptions;

    @NonNull
    public final ImageButton linkManual;

    @NonNull
    public final ImageButton linkNfcCard;

    /**
     * Holds a nested binding rather than a View; the footer root itself is reached through
     * lowerMenu.getRoot().
     */
    @NonNull
    public final FooterPlanningBinding lowerMenu;

    @NonNull
    public final LinearLayout lyInicio;

    /**
     * Refers to the same RelativeLayout instance as rootView, because bind stores the root here
     * rather than searching for it.
     */
    @NonNull
    public final RelativeLayout relativeMainAgregarTullave;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPagerPublicidad;

    private FragmentAgregarTullaveBinding(@NonNull RelativeLayout rootView,
                                          @NonNull ImageButton btnBack, @NonNull LinearLayout home2,
                                          @NonNull ImageView imgTokenRetirement, @NonNull LinearLayout linkConnectOptions,
                                          @NonNull ImageButton linkManual, @NonNull ImageButton linkNfcCard,
                                          @NonNull FooterPlanningBinding lowerMenu, @NonNull LinearLayout lyInicio,
                                          @NonNull RelativeLayout relativeMainAgregarTullave,
                                          @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPagerPublicidad) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.home2 = home2;
        this.imgTokenRetirement = imgTokenRetirement;
        this.linkConnectOptions = linkConnectOptions;
        this.linkManual = linkManual;
        this.linkNfcCard = linkNfcCard;
        this.lowerMenu = lowerMenu;
        this.lyInicio = lyInicio;
        this.relativeMainAgregarTullave = relativeMainAgregarTullave;
        this.tabLayout = tabLayout;
        this.viewPagerPublicidad = viewPagerPublicidad;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAgregarTullaveBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns an unattached root with no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAgregarTullaveBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns this layout's own root, as bind needs. When attachToParent
        // is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_agregar_tullave, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAgregarTullaveBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the first missing view can be reported.
        int id;
        // The lookup order sets which failure is reported: back button, home2, image, option
        // containers, footer, ly_inicio, tabs and then the pager. If btn_back and
        // view_pager_publicidad are both missing, only btn_back is named.
        missingId: {
            id = R.id.btn_back;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.home2;
            LinearLayout home2 = ViewBindings.findChildViewById(rootView, id);
            if (home2 == null) {
                break missingId;
            }

            id = R.id.img_token_retirement;
            ImageView imgTokenRetirement = ViewBindings.findChildViewById(rootView, id);
            if (imgTokenRetirement == null) {
                break missingId;
            }

            id = R.id.link_connect_options;
            LinearLayout linkConnectOptions = ViewBindings.findChildViewById(rootView, id);
            if (linkConnectOptions == null) {
                break missingId;
            }

            id = R.id.link_manual;
            ImageButton linkManual = ViewBindings.findChildViewById(rootView, id);
            if (linkManual == null) {
                break missingId;
            }

            id = R.id.link_nfc_card;
            ImageButton linkNfcCard = ViewBindings.findChildViewById(rootView, id);
            if (linkNfcCard == null) {
                break missingId;
            }

            id = R.id.lower_menu;
            // Found as a plain View because only the footer's own bind needs its concrete type.
            // That bind casts it to RelativeLayout.
            View lowerMenu = ViewBindings.findChildViewById(rootView, id);
            if (lowerMenu == null) {
                break missingId;
            }
            // If a footer child is missing, the exception comes from the footer's bind and names
            // that child. The remaining lookups here do not run.
            FooterPlanningBinding binding_lowerMenu = FooterPlanningBinding.bind(lowerMenu);

            id = R.id.ly_inicio;
            LinearLayout lyInicio = ViewBindings.findChildViewById(rootView, id);
            if (lyInicio == null) {
                break missingId;
            }

            // No lookup is done and id is not changed, because the root is the view itself. The
            // search helper used above only looks through the root's descendants.
            RelativeLayout relativeMainAgregarTullave = (RelativeLayout) rootView;

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager_publicidad;
            ViewPager2 viewPagerPublicidad = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerPublicidad == null) {
                break missingId;
            }

            // The root is cast again for rootView. A root that is not a RelativeLayout would
            // already have failed at the earlier cast.
            return new FragmentAgregarTullaveBinding((RelativeLayout) rootView, btnBack, home2,
                    imgTokenRetirement, linkConnectOptions, linkManual, linkNfcCard,
                    binding_lowerMenu, lyInicio, relativeMainAgregarTullave, tabLayout,
                    viewPagerPublicidad);
        }
        // id is the last value assigned before the break. A failure inside the footer's bind never
        // reaches this line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
