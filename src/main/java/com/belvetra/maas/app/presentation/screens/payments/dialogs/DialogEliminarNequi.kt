package com.belvetra.maas.app.presentation.screens.payments.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.R

class DialogEliminarNequi: BottomSheetDialogFragment() {
    lateinit var v : View
    /**
     * Held only in this field, not in arguments. A sheet recreated by the system has it null, and
     * Eliminar then only closes.
     */
    private var myFunction: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        v = inflater.inflate(R.layout.dialog_eliminar_nequi, container)

        return  v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs here because the dialog and its window already exist.
        habilitarEdgeToEdge(view)

        val btnEliminar = v.findViewById<Button>(R.id.btn_eliminar_tarjeta)
        val btnCancelar = v.findViewById<Button>(R.id.btn_cancelar_eliminar)

        // Back still closes the sheet; a tap outside does not.
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(false) // Esto debe evitar que se cierre al tocar fuera


        btnEliminar.setOnClickListener {
            // The callback runs before the sheet closes.
            myFunction?.invoke()
            this.dismiss()
        }

        btnCancelar.setOnClickListener {
            dismiss()
        }






    }

    fun newInstance(funcion: () -> Unit) : DialogEliminarNequi {
        val fragment = DialogEliminarNequi()
        fragment.myFunction = funcion
        fragment.arguments = Bundle()
        return fragment
    }

    fun habilitarEdgeToEdge(view: View) {
        val bottomSheetDialog = dialog as? BottomSheetDialog
        bottomSheetDialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        dialog?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val controller = WindowCompat.getInsetsController(window, view)
            // Light status bar means dark icons over the sheet.
            controller.isAppearanceLightStatusBars = true
        }

        // ✅ Esto evita que el contenido se oculte tras las barras
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime()) // Para teclado

            // Aplica padding lateral e inferior de las barras del sistema
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)

            // Usa el mayor entre el padding inferior de las barras y el alto del teclado
            val imeBottom = ime.bottom
            // Overrides the bottom set above. With system bars bottom 48 and keyboard closed (ime
            // 0), the bottom padding is 48; with a keyboard of 800 it is 800. Top is always 0.
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, maxOf(systemBars.bottom, imeBottom))

            // Returned unconsumed, so child views still receive the insets.
            insets
        }
    }

    override fun getTheme(): Int {
        return R.style.DialogFullScreenEdgeToEdge
    }
}
