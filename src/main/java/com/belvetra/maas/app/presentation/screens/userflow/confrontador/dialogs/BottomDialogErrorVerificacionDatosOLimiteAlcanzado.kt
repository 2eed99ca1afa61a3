/*
 * Bottom sheet that reports either a failed data check or, when its "limite" argument is true, a
 * reached daily validation limit. The argument, set by newInstance, chooses both the text and the
 * button's action. In the limit case the title and subtitle are replaced and the button sends the
 * user home. Otherwise the layout's own text stays and the button only dismisses the sheet.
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

class BottomDialogErrorVerificacionDatosOLimiteAlcanzado: BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and read in onViewCreated. Reading it earlier throws.
     */
    lateinit var v: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        v = inflater.inflate(R.layout.dialog_error_confrontador_datos, container)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws when no bundle was set, so the fragment must come from
        // newInstance. A missing key counts as false.
        val limiteAlcanzado = requireArguments().getBoolean("limite", false)

        val btnEntendido = v.findViewById<Button>(R.id.btn_entendido_error_confrontador)
        val tvTitle = v.findViewById<TextView>(R.id.tv_titulo_validacion)
        val tvSubTitle = v.findViewById<TextView>(R.id.tv_subtitulo_validacion)

        if(limiteAlcanzado){
            tvTitle.text = getString(R.string.l_mite_de_validaciones_alcanzado)
            tvSubTitle.text = getString(R.string.para_proteger_tu_informaci_n_establecemos_un_l_mite_diario_de_validaci_n_de_datos_vuelve_ma_ana_e_int_ntalo_nuevamente)
        }

        btnEntendido.setOnClickListener {
            if(limiteAlcanzado){
                Navigation.goToHome(requireActivity())
            } else {
                dismiss()
            }
        }
    }

    /**
     * This is an instance method. It returns a separate new fragment carrying the flag and leaves
     * the receiver unchanged.
     */
    fun newInstance(limite: Boolean = false): BottomDialogErrorVerificacionDatosOLimiteAlcanzado {
        val dialogFragment =
            BottomDialogErrorVerificacionDatosOLimiteAlcanzado()
        val bundle = Bundle()
        bundle.putBoolean("limite", limite)
        dialogFragment.arguments = bundle
        return dialogFragment
    }
}
