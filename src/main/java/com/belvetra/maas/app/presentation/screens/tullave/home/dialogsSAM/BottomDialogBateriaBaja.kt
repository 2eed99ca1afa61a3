/*
 * Bottom sheet that inflates a fixed low-battery layout and closes when its single button is
 * tapped; it takes no arguments or callback.
 */
package com.belvetra.maas.app.presentation.screens.tullave.home.dialogsSAM

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.R

class BottomDialogBateriaBaja : BottomSheetDialogFragment() {

    lateinit var v: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        v = inflater.inflate(R.layout.dialog_bateria_baja, container)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The button is looked up in v, which is the same view onCreateView returned.
        val btnTerminar = v.findViewById<Button>(R.id.btn_continuar_y_vincular_cvv)

        btnTerminar.setOnClickListener {
            dismiss()
        }
    }

    fun newInstance(): BottomDialogBateriaBaja {
        return BottomDialogBateriaBaja()
    }
}
