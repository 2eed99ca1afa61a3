/*
 * Shows the CVV help layout as a bottom sheet whose one button just dismisses it. The view
 * inflated in onCreateView is kept in `v` and read in onViewCreated.
 */
package com.belvetra.maas.app.presentation.screens.payments.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.R

class BottomDialogCvvTarjeta: BottomSheetDialogFragment() {
    lateinit var v : View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        v = inflater.inflate(R.layout.dialog_cvv_tarjeta, container)

        return  v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val btnCerrar = v.findViewById<Button>(R.id.btn_continuar_y_vincular_cvv)

        btnCerrar.setOnClickListener {
            dismiss()
        }



    }

    /**
     * A member, not a companion function, so it needs an existing instance; it returns a new one
     * with no arguments.
     */
    fun newInstance() : BottomDialogCvvTarjeta {
        return BottomDialogCvvTarjeta()
    }
}
