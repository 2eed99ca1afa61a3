/*
 * Shows a full-screen bottom sheet reporting a failed TuLlave movements lookup, with the message
 * taken from the "error" argument that newInstance puts in the bundle. When the view is created it
 * styles the dialog window, registers a back handler, wires the cancel row and logs the
 * tullave_movimientos_fallido event. The back key and the cancel row both call
 * HomeFragmentNew.setClick(false) before dismissing, and only the cancel row also logs the button
 * event. Arguments must be set before the fragment is shown, since requireArguments throws
 * otherwise.
 */
package com.belvetra.maas.app.presentation.screens.tullave.movimientos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.R
import com.belvetra.maas.app.presentation.screens.userflow.home.HomeFragmentNew
import com.belvetra.maas.app.presentation.util.Utils

class DialogErrorMovimientos : BottomSheetDialogFragment(){
    lateinit var v: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        v = inflater.inflate(R.layout.ly_error_movimientos, container)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layout = v.findViewById<LinearLayout>(R.id.ly_cancelar)
        val tvError = v.findViewById<TextView>(R.id.tv_error)
        // An empty or missing message leaves the layout's own text in tv_error.
        var error = requireArguments().getString("error","")
        if (error!!.isNotEmpty()){
            tvError.text = error
        }
        var d =
            ResourcesCompat.getDrawable(resources, R.drawable.fondo_dialogo, null)

        // The dialog and its window must exist, so the fragment has to be shown as a dialog;
        // otherwise these assertions throw.
        dialog!!.window!!
            .setBackgroundDrawable(d)
        dialog!!.window!!
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog!!.window!!
            .setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT )
        dialog!!.setCancelable(true)
        (dialog!! as ComponentDialog).onBackPressedDispatcher
            .addCallback(this, object : OnBackPressedCallback(true){
                override fun handleOnBackPressed() {
                    HomeFragmentNew.setClick(false)
                    dismissAllowingStateLoss()
                }
            })

        layout.setOnClickListener{
            enviarEventoClevertapErrorMovimientosTullave()
            HomeFragmentNew.setClick(false)
            dismissAllowingStateLoss()
        }
        // Logged once per view creation, whichever way the dialog later closes.
        Utils.addEventClevertap2(requireContext(), "tullave_movimientos_fallido", null)
    }

    /**
     * Declared on the instance, so a caller needs an existing DialogErrorMovimientos to build a
     * new one that carries the message.
     */
    fun newInstance(error: String): DialogErrorMovimientos{
        val m = DialogErrorMovimientos()
        val b = Bundle()
        b.putString("error", error)
        m.arguments = b
        return m
    }

    private fun enviarEventoClevertapErrorMovimientosTullave(){
        val hashMap = HashMap<String, String>()
        hashMap["Boton"] = "Error_movimientos"
        hashMap["Screen_name"] = "Tullave_movimientos_Consulta_fallida"
        Utils.addEventClevertap2(requireContext(), "Tullave_movimientos_maas_Consulta_fallida",hashMap)
    }
}
