/*
 * Shows a full-screen dialog for a PagoPendienteItem and lets the user retry a check through a
 * presenter. newInstance stores the item in the arguments under "pago_pendiente_info".
 * onViewCreated reads the item back, creates PresenterPagoPendienteBloqueado with this view and
 * the context, and wires the retry button to show a loading dialog and call
 * validarEstadoServicioTarjetas. The presenter answers through two view methods.
 * mostrarServicioNoDisponible hides the loader, calls terminarJob and leaves the dialog open.
 * mostrarDialogoDeuda hides the loader, dismisses the dialog and calls verificarPagosYNavegar on
 * the host HomeActivity.
 */
package com.belvetra.maas.app.presentation.screens.payments.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.DialogFragment

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.belvetra.maas.app.R
import com.belvetra.maas.app.data.models.classResponseObject.PagoPendienteItem
import com.belvetra.maas.app.databinding.DialogPagoPendienteNoDisponibleBinding
import com.belvetra.maas.app.presentation.screens.payments.dialogs.mvp.InterfacesDialogConIncoveniente
import com.belvetra.maas.app.presentation.screens.payments.dialogs.mvp.PresenterPagoPendienteBloqueado
import com.belvetra.maas.app.presentation.screens.userflow.homeNavMenu.HomeActivity
import com.belvetra.maas.app.presentation.util.Utils

class DialogPagoPendienteConIncoveniente : DialogFragment(), InterfacesDialogConIncoveniente.ViewDialogPagoPendienteBloqueado {

    lateinit var binding: DialogPagoPendienteNoDisponibleBinding
    /**
     * Filled from the arguments in onViewCreated; reading it earlier throws.
     */
    private lateinit var item: PagoPendienteItem

    /**
     * Created in onViewCreated, so the retry listener and both view methods depend on that having
     * run first.
     */
    private lateinit var presenter: InterfacesDialogConIncoveniente.PresenterDialogPagoPendienteBloqueado

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false, so the dialog adds binding.root itself.
        binding = DialogPagoPendienteNoDisponibleBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val arguments = requireArguments()
        // The !! throws when the bundle lacks this parcelable, so the dialog has to be built
        // through newInstance or with the same key.
        arguments.getParcelable<PagoPendienteItem>("pago_pendiente_info").let {
            item = it!!
        }

        presenter = PresenterPagoPendienteBloqueado(this, context = requireContext())

        binding.btnVolverAIntentar.setOnClickListener {
            // The loader stays visible until one of the two view methods hides it.
            Utils.mostrarDialogCargando(requireActivity() as AppCompatActivity, "", 1)
            presenter.validarEstadoServicioTarjetas()
        }

        habilitarEdgeToEdge(view)

        dialog!!.setCancelable(true)
    }

    override fun getTheme(): Int = R.style.DialogFullScreenEdgeToEdge

    fun newInstance(
        info: PagoPendienteItem
    ): DialogPagoPendienteConIncoveniente {
        val fragment = DialogPagoPendienteConIncoveniente()
        val args = Bundle()
        args.putParcelable("pago_pendiente_info", info)
        fragment.arguments = args
        return fragment
    }

    private fun habilitarEdgeToEdge(view: View) {

        (dialog as? BottomSheetDialog)?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
        }


        dialog?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val insetsController = WindowCompat.getInsetsController(window, view)
            insetsController.isAppearanceLightStatusBars = true
        }


        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->

            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            v.updatePadding(
                left = systemBarsInsets.left,
                top = 0,
                right = systemBarsInsets.right,
                bottom = systemBarsInsets.bottom
            )


            // The listener runs again on every inset dispatch, so the bottom padding is recomputed
            // when the keyboard shows or hides.
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val finalImeBottom = imeInsets.bottom


            // Uses the larger of the system-bar bottom inset and the keyboard inset, so the
            // content stays clear of the navigation bar when the keyboard is hidden.
            v.updatePadding(
                bottom = maxOf(systemBarsInsets.bottom, finalImeBottom)
            )


            // Returned unconsumed, so child views still receive the insets.
            insets

        }
    }

    override fun mostrarServicioNoDisponible() {
        // Stops the presenter's job but keeps this dialog open, so the retry button can be pressed
        // again.
        Utils.ocultarDialogoCargando(requireActivity() as AppCompatActivity)
        presenter.terminarJob()
    }

    override fun mostrarDialogoDeuda() {
        Utils.ocultarDialogoCargando(requireActivity() as AppCompatActivity)
        // Dismissal goes ahead even if the activity state is already saved; navigation then runs
        // only when the host is a HomeActivity.
        dismissAllowingStateLoss()
        (activity as? HomeActivity)?.verificarPagosYNavegar()
    }
}
