/*
 * Shows a fixed bottom sheet saying there are no activations, with one button that closes it; it
 * takes no arguments and no callback.
 */
package com.belvetra.maas.app.presentation.screens.tullave.home.dialogsSAM

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.R

class BottomDialogNoHayActivaciones : BottomSheetDialogFragment() {
    lateinit var v: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        v = inflater.inflate(R.layout.dialog_no_activaciones, container)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val btnBuy = v.findViewById<Button>(R.id.btn_continuar_y_vincular_cvv)
        btnBuy.setOnClickListener {
            dismiss()
        }

    }

    /**
     * Returns a fresh fragment without an arguments bundle, since onViewCreated reads none.
     */
    fun newInstance():BottomDialogNoHayActivaciones {
        return BottomDialogNoHayActivaciones()
    }
}
