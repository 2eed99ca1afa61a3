/*
 * Shows a bottom sheet whose text is an error message passed in through newInstance, and closes it
 * with its single button.
 */
package com.belvetra.maas.app.presentation.screens.tullave.home.dialogsSAM

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.R

class BottomDialogErrorSamIconoInfo() : BottomSheetDialogFragment() {
    lateinit var v: View
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        v = inflater.inflate(R.layout.dialog_error_sam_icono_info, container)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val btnBuy = v.findViewById<Button>(R.id.btn_entendido_msg_error_lsam)
        val txtMensajeErrorSamIconoInfo = v.findViewById<TextView>(R.id.txt_mensaje_error)
        // Reads the key written by newInstance; a missing key shows an empty message, and
        // requireArguments throws if no bundle was set.
        txtMensajeErrorSamIconoInfo.text =  requireArguments().getString("mensajeError","")
        btnBuy.setOnClickListener {
            // dismissAllowingStateLoss closes the sheet even when the host has already saved its
            // state.
            dismissAllowingStateLoss()
        }
    }

    /**
     * Returns a fresh fragment rather than this one. The message travels in the arguments bundle,
     * so it is still there when the system recreates the fragment.
     */
    fun newInstance(mensajeError:String): BottomDialogErrorSamIconoInfo {
        val fragment = BottomDialogErrorSamIconoInfo()
        val bundle = Bundle()
        bundle.putString("mensajeError",mensajeError)
        fragment.arguments = bundle
        return fragment
    }
}
