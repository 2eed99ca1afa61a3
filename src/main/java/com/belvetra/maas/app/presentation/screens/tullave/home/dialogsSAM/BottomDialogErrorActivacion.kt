/*
 * Bottom sheet for a failed activation that offers continue, cancel and info buttons. newInstance
 * puts the error message in the arguments and keeps both callbacks in fields. onViewCreated reads
 * the message only to decide whether the info button shows. Continue runs its callback and then
 * dismisses, cancel only dismisses, and info runs the second callback while leaving the sheet
 * open.
 */
package com.belvetra.maas.app.presentation.screens.tullave.home.dialogsSAM

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.R

class BottomDialogErrorActivacion : BottomSheetDialogFragment() {

    lateinit var v: View
    private var myFunction: (() -> Unit)? = null
    private var myFunctionInfoError: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        v = inflater.inflate(R.layout.dialog_error_recarga_sam, container)

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val btnContinuar = v.findViewById<Button>(R.id.btn_continuar_error_recarga_sam)
        val btnCancelar = v.findViewById<Button>(R.id.btn_cancelar_recarga_sam)
        val btnInfo = v.findViewById<ImageView>(R.id.btn_info_error_sam)

        // An empty message, whether passed in or defaulted from a missing key, hides the info icon
        // with INVISIBLE, so it still keeps its space in the layout.
        val mensajeError = requireArguments().getString("mensajeError", "")!!
        if (mensajeError.isEmpty())
            btnInfo.visibility = View.INVISIBLE

        btnCancelar.setOnClickListener { dismissAllowingStateLoss() }

        // Here the callback runs before dismissal, the reverse of the order in the PSE dialogs.
        btnContinuar.setOnClickListener {
            myFunction?.invoke()
            dismissAllowingStateLoss()
        }

        btnInfo.setOnClickListener { myFunctionInfoError?.invoke() }
    }

    /**
     * Each returned sheet gets its own message and callbacks; the receiver is not changed.
     */
    fun newInstance(mensajeError: String, funcion: () -> Unit, funcionInfoError: () -> Unit): BottomDialogErrorActivacion {
        val dialog = BottomDialogErrorActivacion()
        dialog.myFunction = funcion
        dialog.myFunctionInfoError = funcionInfoError
        val args = Bundle()
        args.putString("mensajeError", mensajeError)
        dialog.arguments = args
        return dialog
    }

}
