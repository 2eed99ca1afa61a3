/*
 * Shows a bottom sheet with a confirm button and a cancel button for a string passed in under the
 * key "numero". newInstance stores the callback in myFunction and puts the string in the arguments
 * bundle. onViewCreated reads the string back, and the confirm button hands it to the callback
 * before dismissing; cancel only dismisses. habilitarEdgeToEdge runs from onViewCreated, once the
 * dialog exists, to expand the sheet and pad the root view for system bars and the keyboard.
 */
package com.belvetra.maas.app.presentation.screens.payments.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.R

class DialogEliminarTarjeta: BottomSheetDialogFragment() {

    /**
     * Root view set in onCreateView; onViewCreated finds both buttons through it, so it must be
     * assigned before that runs.
     */
    lateinit var v: View
    /**
     * Set only by newInstance; when it is null, the confirm button just dismisses.
     */
    private var myFunction: ((String) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        v = inflater.inflate(R.layout.dialog_eliminar_tarjeta, container)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        habilitarEdgeToEdge(view)

        val arguments = requireArguments()
        // Falls back to an empty string when the key is absent, so the callback always receives a
        // non-null value.
        val numero = arguments.getString("numero", "")

        val btnEliminar = v.findViewById<Button>(R.id.btn_eliminar_tarjeta)
        val btnCancelar = v.findViewById<Button>(R.id.btn_cancelar_eliminar)

        // Back press can cancel the sheet, but touches outside it are ignored, so it closes only
        // through back or a button.
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(false)

        btnEliminar.setOnClickListener {
            // The callback runs before dismiss and gets the same string that newInstance stored.
            myFunction?.let { it1 -> it1(numero) }
            dismiss()
        }

        btnCancelar.setOnClickListener {
            dismiss()
        }

    }

    override fun getTheme(): Int = R.style.DialogFullScreenEdgeToEdge


    /**
     * Returns a new fragment rather than configuring this one: the callback goes into a field, and
     * the string goes into the arguments that onViewCreated requires.
     */
    fun newInstance(numero: String, funcion: (String) -> Unit): DialogEliminarTarjeta{
        val fragment = DialogEliminarTarjeta()
        fragment.myFunction = funcion
        val args = Bundle()
        args.putString("numero", numero)
        fragment.arguments = args
        return fragment
    }

    fun habilitarEdgeToEdge(view: View) {

        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // Opens the sheet at full height instead of its peek height.
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        // The window draws behind the system bars, so the listener below must supply the padding;
        // status bar icons are switched to the light-background style.
        dialog?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val insetsController = WindowCompat.getInsetsController(window, view)
            insetsController.isAppearanceLightStatusBars = true
        }

        // Aplicar padding a la vista principal (view raíz)
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->

            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top padding is forced to 0 so content reaches the top edge, while the sides follow
            // the system bars.
            v.updatePadding(
                left = systemBarsInsets.left,
                top = 0,
                right = systemBarsInsets.right,
                bottom =systemBarsInsets.bottom
            )
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val finalImeBottom = imeInsets.bottom


            // Takes the larger of the bottom padding set above and the keyboard. With a 48px
            // navigation bar and no keyboard it ends at 48; with a 300px keyboard it ends at 300.
            v.updatePadding(
                bottom = maxOf(systemBarsInsets.bottom, finalImeBottom)
            )


            // Returning the insets unconsumed lets child views still receive them.
            insets

        }
    }

}
