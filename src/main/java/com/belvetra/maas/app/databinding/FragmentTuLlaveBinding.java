/*
 * Binds the fragment_tu_llave layout, whose root is a ConstraintLayout, into final references for
 * its required children, two of which are binding objects for included layouts. inflate creates
 * the tree and gives its root to bind. bind casts the root, searches each child id in a fixed
 * order and wraps the two included views with their own bind methods. If an id is absent, bind
 * throws NullPointerException naming the first absent id; otherwise it builds the binding, and
 * callers reach everything through getRoot and the public fields.
 */
package com.belvetra.maas.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.belvetra.maas.app.R;

public final class FragmentTuLlaveBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; the same object is also the public
     * constraintBaseTuLlave field, because bind casts the root for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final ImageButton btnAyuda;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final CardView cardViewDelete;

    /**
     * Not a child: bind fills it by casting the root, so it always refers to the same view as
     * getRoot.
     */
    @NonNull
    public final ConstraintLayout constraintBaseTuLlave;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final ImageView imagenActivaRecarga;

    @NonNull
    public final ImageView imagenRecargaTuLlave;

    @NonNull
    public final ImageView imgDelete;

    @NonNull
    public final ImageView ivSnackbar;

    /**
     * Holds a nested binding, not a view: bind finds the included view by id and wraps it with
     * LayoutCreditCardTullaveBinding.bind, so callers go through that object rather than a view
     * here.
     */
    @NonNull
    public final LayoutCreditCardTullaveBinding layoutCardTullave;

    /**
     * Also a nested binding, built by FooterPlanningBinding.bind from the view with id lower_menu.
     */
    @NonNull
    public final FooterPlanningBinding lowerMenu;

    @NonNull
    public final LinearLayout lyMenus;

    @NonNull
    public final LinearLayout lyRecargaTuLlave;

    @NonNull
    public final TextView mensajeRecargaBoton;

    @NonNull
    public final CardView menuActivaRecarga;

    @NonNull
    public final CardView menuMovimientosTuLlave;

    @NonNull
    public final CardView menuRecargarLlave;

    @NonNull
    public final LinearLayout pendingRecharge;

    @NonNull
    public final LinearLayout recargaBloqueada;

    @NonNull
    public final LinearLayout rechargeInProgress;

    @NonNull
    public final ScrollView scrollView2;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textoActivarRecarga;

    @NonNull
    public final TextView textoTiempoSaldo;

    @NonNull
    public final TextView tvRecargaPendiente;

    @NonNull
    public final TextView tvValorTransaccion;

    @NonNull
    public final TextView txtFechaActulizacion;

    /**
     * The ViewPager2 with id view_pager_publicidad; it is separate from viewPagerPublicity below,
     * which has a different id and a different type.
     */
    @NonNull
    public final ViewPager2 viewPagerPublicidad;

    /**
     * Typed as a ConstraintLayout, so pager calls belong on viewPagerPublicidad, not here.
     */
    @NonNull
    public final ConstraintLayout viewPagerPublicity;

    /**
     * All 33 arguments are positional and many share a type, including six ImageView and eight
     * TextView, so swapping two in bind still compiles but binds the wrong views; keep the order
     * identical to the field list.
     */
    private FragmentTuLlaveBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
            @NonNull ImageButton btnAyuda, @NonNull ImageButton btnBack,
            @NonNull CardView cardViewDelete, @NonNull ConstraintLayout constraintBaseTuLlave,
            @NonNull ImageView imageView4, @NonNull ImageView imagenActivaRecarga,
            @NonNull ImageView imagenRecargaTuLlave, @NonNull ImageView imgDelete,
            @NonNull ImageView ivSnackbar, @NonNull LayoutCreditCardTullaveBinding layoutCardTullave,
            @NonNull FooterPlanningBinding lowerMenu, @NonNull LinearLayout lyMenus,
            @NonNull LinearLayout lyRecargaTuLlave, @NonNull TextView mensajeRecargaBoton,
            @NonNull CardView menuActivaRecarga, @NonNull CardView menuMovimientosTuLlave,
            @NonNull CardView menuRecargarLlave, @NonNull LinearLayout pendingRecharge,
            @NonNull LinearLayout recargaBloqueada, @NonNull LinearLayout rechargeInProgress,
            @NonNull ScrollView scrollView2, @NonNull TabLayout tabLayout, @NonNull TextView textView,
            @NonNull TextView textView2, @NonNull TextView textoActivarRecarga,
            @NonNull TextView textoTiempoSaldo, @NonNull TextView tvRecargaPendiente,
            @NonNull TextView tvValorTransaccion, @NonNull TextView txtFechaActulizacion,
            @NonNull ViewPager2 viewPagerPublicidad, @NonNull ConstraintLayout viewPagerPublicity) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.btnAyuda = btnAyuda;
        this.btnBack = btnBack;
        this.cardViewDelete = cardViewDelete;
        this.constraintBaseTuLlave = constraintBaseTuLlave;
        this.imageView4 = imageView4;
        this.imagenActivaRecarga = imagenActivaRecarga;
        this.imagenRecargaTuLlave = imagenRecargaTuLlave;
        this.imgDelete = imgDelete;
        this.ivSnackbar = ivSnackbar;
        this.layoutCardTullave = layoutCardTullave;
        this.lowerMenu = lowerMenu;
        this.lyMenus = lyMenus;
        this.lyRecargaTuLlave = lyRecargaTuLlave;
        this.mensajeRecargaBoton = mensajeRecargaBoton;
        this.menuActivaRecarga = menuActivaRecarga;
        this.menuMovimientosTuLlave = menuMovimientosTuLlave;
        this.menuRecargarLlave = menuRecargarLlave;
        this.pendingRecharge = pendingRecharge;
        this.recargaBloqueada = recargaBloqueada;
        this.rechargeInProgress = rechargeInProgress;
        this.scrollView2 = scrollView2;
        this.tabLayout = tabLayout;
        this.textView = textView;
        this.textView2 = textView2;
        this.textoActivarRecarga = textoActivarRecarga;
        this.textoTiempoSaldo = textoTiempoSaldo;
        this.tvRecargaPendiente = tvRecargaPendiente;
        this.tvValorTransaccion = tvValorTransaccion;
        this.txtFechaActulizacion = txtFechaActulizacion;
        this.viewPagerPublicidad = viewPagerPublicidad;
        this.viewPagerPublicity = viewPagerPublicity;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root given at construction: the view inflate created, or the one passed to
        // bind.
        return rootView;
    }

    @NonNull
    public static FragmentTuLlaveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and its XML layout params are not
        // applied against any container; the caller must add getRoot where it is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTuLlaveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout's root; with true it would return
        // parent, and bind would then search parent. Passing parent still lets the root's layout
        // attributes be resolved for that container.
        View root = inflater.inflate(R.layout.fragment_tu_llave, parent, false);
        // Attaching needs a non-null parent; attachToParent true with a null parent throws
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTuLlaveBinding bind(@NonNull View rootView) {
        // On a missing view the block is left with id holding that view's id.
        int id;
        missingId: {
            // Lookups follow the field order, and the first miss ends the block: if arrow and
            // btn_ayuda are found but btnBack is not, the exception names btnBack and none of the
            // 28 later ids are searched.
            id = R.id.arrow;
            // The generic result is cast to the declared type at this assignment, so a view with
            // this id that is not an ImageView throws ClassCastException rather than taking the
            // missing-id path.
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.btn_ayuda;
            ImageButton btnAyuda = ViewBindings.findChildViewById(rootView, id);
            if (btnAyuda == null) {
                break missingId;
            }

            id = R.id.btnBack;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.cardViewDelete;
            CardView cardViewDelete = ViewBindings.findChildViewById(rootView, id);
            if (cardViewDelete == null) {
                break missingId;
            }

            // The root needs no lookup; this cast throws ClassCastException if the layout's root
            // is not a ConstraintLayout, before the remaining ids are checked.
            ConstraintLayout constraintBaseTuLlave = (ConstraintLayout) rootView;

            id = R.id.imageView4;
            ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.imagen_activa_recarga;
            ImageView imagenActivaRecarga = ViewBindings.findChildViewById(rootView, id);
            if (imagenActivaRecarga == null) {
                break missingId;
            }

            id = R.id.imagen_recarga_tu_llave;
            ImageView imagenRecargaTuLlave = ViewBindings.findChildViewById(rootView, id);
            if (imagenRecargaTuLlave == null) {
                break missingId;
            }

            id = R.id.imgDelete;
            ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
            if (imgDelete == null) {
                break missingId;
            }

            id = R.id.iv_snackbar;
            ImageView ivSnackbar = ViewBindings.findChildViewById(rootView, id);
            if (ivSnackbar == null) {
                break missingId;
            }

            id = R.id.layout_card_tullave;
            // Searched as a plain View because the included layout is wrapped by its own binding
            // class, not used as a widget type.
            View layoutCardTullave = ViewBindings.findChildViewById(rootView, id);
            if (layoutCardTullave == null) {
                break missingId;
            }
            // The nested bind runs only after the null check; any exception it throws leaves this
            // method directly and does not go through the missing-id message below.
            LayoutCreditCardTullaveBinding binding_layoutCardTullave = LayoutCreditCardTullaveBinding.bind(layoutCardTullave);

            id = R.id.lower_menu;
            View lowerMenu = ViewBindings.findChildViewById(rootView, id);
            if (lowerMenu == null) {
                break missingId;
            }
            // The lower_menu view must be found before FooterPlanningBinding.bind receives it, so
            // a missing include is reported here by id rather than failing inside that call.
            FooterPlanningBinding binding_lowerMenu = FooterPlanningBinding.bind(lowerMenu);

            id = R.id.ly_menus;
            LinearLayout lyMenus = ViewBindings.findChildViewById(rootView, id);
            if (lyMenus == null) {
                break missingId;
            }

            id = R.id.ly_recarga_tu_llave;
            LinearLayout lyRecargaTuLlave = ViewBindings.findChildViewById(rootView, id);
            if (lyRecargaTuLlave == null) {
                break missingId;
            }

            id = R.id.mensaje_recarga_boton;
            TextView mensajeRecargaBoton = ViewBindings.findChildViewById(rootView, id);
            if (mensajeRecargaBoton == null) {
                break missingId;
            }

            id = R.id.menu_activa_recarga;
            CardView menuActivaRecarga = ViewBindings.findChildViewById(rootView, id);
            if (menuActivaRecarga == null) {
                break missingId;
            }

            id = R.id.menu_movimientos_tu_llave;
            CardView menuMovimientosTuLlave = ViewBindings.findChildViewById(rootView, id);
            if (menuMovimientosTuLlave == null) {
                break missingId;
            }

            id = R.id.menu_recargar_llave;
            CardView menuRecargarLlave = ViewBindings.findChildViewById(rootView, id);
            if (menuRecargarLlave == null) {
                break missingId;
            }

            id = R.id.pendingRecharge;
            LinearLayout pendingRecharge = ViewBindings.findChildViewById(rootView, id);
            if (pendingRecharge == null) {
                break missingId;
            }

            id = R.id.recarga_bloqueada;
            LinearLayout recargaBloqueada = ViewBindings.findChildViewById(rootView, id);
            if (recargaBloqueada == null) {
                break missingId;
            }

            id = R.id.rechargeInProgress;
            LinearLayout rechargeInProgress = ViewBindings.findChildViewById(rootView, id);
            if (rechargeInProgress == null) {
                break missingId;
            }

            id = R.id.scrollView2;
            ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
            if (scrollView2 == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.texto_activar_recarga;
            TextView textoActivarRecarga = ViewBindings.findChildViewById(rootView, id);
            if (textoActivarRecarga == null) {
                break missingId;
            }

            id = R.id.texto_tiempo_saldo;
            TextView textoTiempoSaldo = ViewBindings.findChildViewById(rootView, id);
            if (textoTiempoSaldo == null) {
                break missingId;
            }

            id = R.id.tv_recarga_pendiente;
            TextView tvRecargaPendiente = ViewBindings.findChildViewById(rootView, id);
            if (tvRecargaPendiente == null) {
                break missingId;
            }

            id = R.id.tv_valor_transaccion;
            TextView tvValorTransaccion = ViewBindings.findChildViewById(rootView, id);
            if (tvValorTransaccion == null) {
                break missingId;
            }

            id = R.id.txt_fecha_actulizacion;
            TextView txtFechaActulizacion = ViewBindings.findChildViewById(rootView, id);
            if (txtFechaActulizacion == null) {
                break missingId;
            }

            id = R.id.view_pager_publicidad;
            ViewPager2 viewPagerPublicidad = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerPublicidad == null) {
                break missingId;
            }

            // Last lookup; once it succeeds, every required child is known to be non-null, which
            // is what the constructor's non-null parameters rely on.
            id = R.id.viewPagerPublicity;
            ConstraintLayout viewPagerPublicity = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerPublicity == null) {
                break missingId;
            }

            // Both casts of rootView yield the same object, so getRoot and constraintBaseTuLlave
            // return one view; the two nested bindings are passed in place of the included views.
            return new FragmentTuLlaveBinding((ConstraintLayout) rootView, arrow, btnAyuda,
                    btnBack, cardViewDelete, constraintBaseTuLlave, imageView4, imagenActivaRecarga,
                    imagenRecargaTuLlave, imgDelete, ivSnackbar, binding_layoutCardTullave,
                    binding_lowerMenu, lyMenus, lyRecargaTuLlave, mensajeRecargaBoton,
                    menuActivaRecarga, menuMovimientosTuLlave, menuRecargarLlave, pendingRecharge,
                    recargaBloqueada, rechargeInProgress, scrollView2, tabLayout, textView,
                    textView2, textoActivarRecarga, textoTiempoSaldo, tvRecargaPendiente,
                    tvValorTransaccion, txtFechaActulizacion, viewPagerPublicidad,
                    viewPagerPublicity);
        }
        // id keeps the value assigned just before the failed lookup, so the message carries the
        // full resource name, for example <package>:id/lower_menu when only the lower_menu include
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
