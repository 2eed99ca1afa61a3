/*
 * Shows a non-cancelable full-screen dialog with one button, which runs an optional callback and
 * then dismisses. newInstance stores the callback on a new fragment. onViewCreated pads the root
 * view for insets, binds the button and registers a back handler. That handler calls
 * Navigation.goToHome rather than closing the dialog.
 */
package com.belvetra.maas.app.presentation.screens.payments.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.DialogFragment

import com.belvetra.maas.app.R
import com.belvetra.maas.app.presentation.navigation.Navigation

class DialogoFinalizacionNequi: DialogFragment() {
    /**
     * Root view set in onCreateView; the button lookup in onViewCreated depends on it.
     */
    lateinit var v: View
    /**
     * Null unless set by newInstance, in which case the button only dismisses.
     */
    private var myFunction: (()->Unit)? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        v = inflater.inflate(R.layout.ly_dialog_finalizar_nequi, container)

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        habilitarEdgeToEdge(view)

        val btnEntendido = v.findViewById<Button>(R.id.btn_entendido)

        btnEntendido.setOnClickListener {
            myFunction?.let { it1 -> it1() }
            // The callback runs first; dismissal then proceeds even if state was already saved.
            dismissAllowingStateLoss()
        }

        (dialog as ComponentDialog).onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // The handler is enabled from the start and tied to this fragment's lifecycle, so it
            // takes back presses while the dialog is shown.
            override fun handleOnBackPressed() {
                Navigation.goToHome(requireContext())
            }
        })

        // With cancel disabled, back never closes the dialog; the callback above handles back
        // instead.
        dialog!!.setCancelable(false)
    }

    /**
     * The new fragment gets no arguments bundle, only the callback.
     */
    fun newInstance(funcion: ()->Unit): DialogoFinalizacionNequi{
        val fragment = DialogoFinalizacionNequi()
        fragment.myFunction = funcion
        return fragment
    }
    fun habilitarEdgeToEdge(view: View) {

        // The window draws behind the system bars, and the status bar icons are set for a light
        // background.
        dialog?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val insetsController = WindowCompat.getInsetsController(window, view)
            insetsController.isAppearanceLightStatusBars = true
        }

        // Aplicar padding a la vista principal (view raíz)
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->

            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top is forced to 0; the sides follow the system bar insets.
            v.updatePadding(
                left = systemBarsInsets.left,
                top = 0,
                right = systemBarsInsets.right,
                bottom =systemBarsInsets.bottom
            )
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val finalImeBottom = imeInsets.bottom


            // Uses the larger of the keyboard inset and the system bar inset as the bottom
            // padding.
            v.updatePadding(
                bottom = maxOf(finalImeBottom, systemBarsInsets.bottom)
            )
            // Returned unconsumed so child views still get the insets.
            insets

        }
    }

    override fun getTheme(): Int = R.style.DialogFullScreenEdgeToEdge
}
