/*
 * Full-screen, non-cancelable success dialog for a recharge, whose text and callback depend on an
 * NFC flag. newInstance puts the flag in the arguments bundle and keeps the callback in a field.
 * onViewCreated reads the flag back, swaps the subtitle when it is true, and wires the button to
 * send events, dismiss, and then hand the same flag to the callback.
 */
package com.belvetra.maas.app.presentation.screens.tullave.home.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import com.belvetra.maas.app.R
import com.belvetra.maas.app.databinding.DialogRecargaExitosaPseBinding
import com.belvetra.maas.app.presentation.util.Utils

class DialogRecargaExitosaPSE: DialogFragment() {

    lateinit var binding: DialogRecargaExitosaPseBinding
    private var myFunction: ((Boolean) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DialogRecargaExitosaPseBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to false when the key is missing; requireArguments throws if no bundle was
        // set, so the dialog must come from newInstance.
        val tieneNfc = requireArguments().getBoolean("tieneNfc", false)

        if (tieneNfc){
            binding.tvSubtituloExitoPse.text = getString(R.string.ahora_puedes_activarla_con_nfc_desde_tu_celular)
        }

        binding.btnVolver.setOnClickListener {
            // Order on tap: analytics and CleverTap events, then dismissal, then the callback with
            // the flag, e.g. true when the subtitle showed the NFC message.
            enviarEventoMensajeExitosoPSE()
            dismissAllowingStateLoss()
            myFunction?.invoke(tieneNfc)
        }

        val drawable = ResourcesCompat.getDrawable(resources, R.drawable.fondo_dialogo, null)

        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog!!.window?.setBackgroundDrawable(drawable)
        dialog!!.window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT)
        dialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog!!.setCancelable(false)
    }

    /**
     * The key "tieneNfc" must match the one read in onViewCreated, or the flag silently reads as
     * false.
     */
    fun newInstance(tieneNfc: Boolean, funcion: (Boolean) -> Unit): DialogRecargaExitosaPSE {
        val dialog = DialogRecargaExitosaPSE()
        dialog.myFunction = funcion
        val args = Bundle()
        args.putBoolean("tieneNfc", tieneNfc)
        dialog.arguments = args
        return dialog
    }

    /**
     * Both events carry the same screen name; Analytics gets no parameters, while CleverTap gets a
     * map with the button and the screen name.
     */
    private fun enviarEventoMensajeExitosoPSE(){
        enviarEventoAnalyticsMensajeExitoso()
        enviarEventoClevertapMensajeExitoso()
    }

    private fun enviarEventoAnalyticsMensajeExitoso(){
        Utils.agregarEventoAnalytics("Recarga_exitosa_Mensaje_Tullave", null)
    }
    private fun enviarEventoClevertapMensajeExitoso(){
        val map = HashMap<String, Any>()
        map["Boton"] = "continuar"
        map["Screen_name"] = "Recarga_exitosa_Mensaje_Tullave"
        Utils.addEventClevertap2(requireContext(),"Recarga_exitosa_Mensaje_Tullave", map)
    }

}
