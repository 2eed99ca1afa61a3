/*
 * Shows a full-screen maintenance notice as a dialog that the user cannot cancel. The message is
 * built from Model.popUp's updateDate, from and until values and rendered as HTML with those
 * values in a highlight color. onCreateView inflates the layout. onViewCreated then fills in the
 * text, wires the close button and sets up the dialog window. Model.popUp must therefore be set
 * before the dialog is shown.
 */
package com.belvetra.maas.app.presentation.util

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model

class ModalMantenimeintoCompleto : DialogFragment() {

    lateinit var v: View

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        v = inflater.inflate(R.layout.modal_mantenimiento, container)

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val cerrar = v.findViewById<Button>(R.id.btn_mantenimiento)
        val desciption = v.findViewById<TextView>(R.id.description_txt)

        // Each Model.popUp!! throws a NullPointerException if popUp is null when the view is
        // created. FROM_HTML_MODE_LEGACY turns the font tags into colored spans.
        val fechaStr = "El <font color=#5A63FD>${Model.popUp!!.updateDate},</font>desde las <font color=#5A63FD>${Model.popUp!!.from}</font> hasta las <font color=#5A63FD>${Model.popUp!!.until} </font> estaremos realizando ajustes para mejorar tu experiencia."
        desciption.text = HtmlCompat.fromHtml(fechaStr, HtmlCompat.FROM_HTML_MODE_LEGACY)

        cerrar.setOnClickListener {
            // dismissAllowingStateLoss lets the button close the dialog even after the host has
            // saved its state.
            dismissAllowingStateLoss()
        }
        // The transparent background lets the layout's own shape show. MATCH_PARENT on both axes
        // makes the window fill the screen. Because setCancelable(false) stops back presses and
        // outside taps from closing the dialog, the button is the only way out.
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog!!.setCancelable(false)
    }

    /**
     * Builds a separate fragment with an empty arguments bundle. Nothing from the receiver's own
     * state is used.
     */
    fun newInstance(): ModalMantenimeintoCompleto {
        val fragment = ModalMantenimeintoCompleto()
        val args = Bundle()
        fragment.arguments = args
        return fragment
    }
}
