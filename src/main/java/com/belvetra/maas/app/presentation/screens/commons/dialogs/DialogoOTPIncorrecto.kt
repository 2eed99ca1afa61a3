/*
 * Shows a full-screen dialog for a rejected OTP that cannot be closed by tapping outside it. Its
 * one button runs a callback and then closes the dialog. newInstance builds the dialog and stores
 * that callback, onCreateView inflates the layout and keeps its root in v, and onViewCreated wires
 * the button and sets up the window.
 */
package com.belvetra.maas.app.presentation.screens.commons.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import com.belvetra.maas.app.R

class DialogoOTPIncorrecto(): DialogFragment() {
    
    lateinit var v: View
    /**
     * Null when the dialog is built without newInstance; a click then only closes the dialog.
     */
    private var myFunction: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        v = inflater.inflate(R.layout.dialog_otp_incorrecto, container)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val drawable =
            ResourcesCompat.getDrawable(resources, R.drawable.fondo_dialogo, null)
        val btnVolverAIntentar = v.findViewById<Button>(R.id.btn_volver_a_intentar)
        btnVolverAIntentar.setOnClickListener{
            myFunction?.invoke()
            dismiss()
        }

        // DialogFragment creates its dialog before onCreateView runs, so dialog is set here; the
        // window is stretched to fill the screen and the keyboard is asked to show.
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog!!.window!!.setBackgroundDrawable(drawable)
        dialog!!.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
        )
        // below line is use to set cancelable to avoid
        // closing of dialog box when clicking on the screen.
        dialog!!.setCancelable(false)
    }
    /**
     * Called on an existing instance. It returns a new dialog with the callback held in a field
     * rather than in the arguments Bundle.
     */
    fun newInstance(funcion: () -> Unit): DialogoOTPIncorrecto {
        val dialogo = DialogoOTPIncorrecto()
        dialogo.myFunction = funcion
        return dialogo
    }
}
