/*
 * Bottom sheet that reports a data-verification error and has one acknowledge button. The "limite"
 * argument decides its wording and what the button does. With it set, the sheet shows the
 * daily-limit title and subtitle and the button goes home. Without it, the layout's own text stays
 * and the button only dismisses the sheet.
 */
package com.belvetra.maas.app.presentation.screens.userflow.confrontador.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.R
import com.belvetra.maas.app.presentation.navigation.Navigation

class BottomDialogErrorVerificacionDatos: BottomSheetDialogFragment() {
    lateinit var v: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is kept in the lateinit field so onViewCreated can look up children through it.
        v = inflater.inflate(R.layout.dialog_error_confrontador_datos, container)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if the fragment was built without a bundle, so instances should
        // come from newInstance.
        var limite = requireArguments().getBoolean("limite")

        val button = v.findViewById<Button>(R.id.btn_entendido_error_confrontador)
        val titulo = v.findViewById<TextView>(R.id.tv_titulo_validacion)
        val subtitulo  = v.findViewById<TextView>(R.id.tv_subtitulo_validacion)

        // Only the limit case replaces the texts.
        if(limite){
            titulo.setText(getString(R.string.l_mite_de_validaciones_alcanzado))
            subtitulo.setText(getString(R.string.para_proteger_tu_informaci_n_establecemos_un_l_mite_diario_de_validaci_n_de_datos_vuelve_ma_ana_e_int_ntalo_nuevamente))
        }

        button.setOnClickListener {
            if(limite){
                Navigation.goToHome(requireActivity())
            }
            else{
                dismiss()
            }
        }
    }

    /**
     * Instance method that builds a fresh fragment rather than configuring this one; the flag
     * defaults to false.
     */
    fun newInstance(limite: Boolean = false): BottomDialogErrorVerificacionDatos {
        val fragment = BottomDialogErrorVerificacionDatos()
        val args = Bundle()
        args.putBoolean("limite",limite)
        fragment.arguments = args
        return fragment
    }
}
