/*
 * Shows a bottom sheet after an activation fails, with support email and phone values read from
 * the arguments that newInstance stores. When no error message is passed, the info icon is hidden.
 * Tapping the icon logs an analytics event, runs the caller's callback and closes the sheet. The
 * support link and the phone line each log their own event.
 */
package com.belvetra.maas.app.presentation.screens.tullave.home.dialogsSAM

import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.presentation.util.Utils

class BottomDialogErrorActivacionCompleta : BottomSheetDialogFragment(){

    /**
     * Callback run when the info icon is tapped; newInstance sets it on the instance itself rather
     * than in the arguments bundle.
     */
    private var myFunctionInfoError: (() -> Unit)? = null
    lateinit var v :  View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        v = inflater.inflate(R.layout.dialog_error_recarga_sam_completo,container)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing key gives an empty string, while requireArguments throws if no bundle was set
        // at all.
        val nombreCorreo = requireArguments().getString("correo","")
        val numeroTelefono = requireArguments().getString("telefono","")
        val mensajeError = requireArguments().getString("mensajeError","")

        val btnMensaje = v.findViewById<ImageView>(R.id.btn_info_error_sam)
        if(mensajeError.isEmpty()){
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            btnMensaje.visibility = View.INVISIBLE
        }

        val btnContinuar = v.findViewById<Button>(R.id.btn_continuar_error_recarga_sam_completo)
        val tvcorreo = v.findViewById<TextView>(R.id.tv_correo_salio_mal)
        tvcorreo.text = getString(R.string.correo_s,nombreCorreo)
        val tvTelefono = v.findViewById<TextView>(R.id.tv_telefono_salio_mal)
        tvTelefono.text = getString(R.string.telefono_s,numeroTelefono)

        btnContinuar.setOnClickListener {
            dismiss()
        }
        // Sends button 2, which maps to the continuar event with an empty Parametro, then calls
        // back and closes. dismissAllowingStateLoss lets the close go through even after the host
        // has saved its state.
        btnMensaje.setOnClickListener {
            enviarEventoAnalyticsErrorCompletoActivacion(2)
            myFunctionInfoError?.invoke()
            dismissAllowingStateLoss()
        }

        // Replaces the email text set above with an underlined green link to Model.urlSoporte.
        // Flag 0 is legacy HTML parsing, and LinkMovementMethod makes the anchor open on tap.
        try{
            var htmlAsSpanned: Spanned = Html.fromHtml(
                "<u><font color=#68D339><a href="+Model.urlSoporte+">Escríbenos aquí</a></font></u>",
                0
            )
            tvcorreo.text = htmlAsSpanned
            tvcorreo.movementMethod = LinkMovementMethod.getInstance()

            // Both listeners use button 1, so they log Activacion_Fallida_Tullave_Soporte with
            // Formulario or Telefono as Parametro.
            tvcorreo.setOnClickListener {
                enviarEventoAnalyticsErrorCompletoActivacion(1,"Formulario")
            }
            tvTelefono.setOnClickListener {
                enviarEventoAnalyticsErrorCompletoActivacion(1,"Telefono")
            }

        }catch (e: Exception){

        }


    }

    /**
     * Returns a new sheet whose three strings sit under the keys that onViewCreated reads; the
     * callback is held directly on that new instance.
     */
    fun newInstance(correo: String, telefono: String ,mensajeError:String,funcionInfoError: () -> Unit ): BottomDialogErrorActivacionCompleta {
        val fragment = BottomDialogErrorActivacionCompleta()
        fragment.myFunctionInfoError = funcionInfoError
        val bundle = Bundle()
        bundle.putString("correo",correo)
        bundle.putString("telefono",telefono)
        bundle.putString("mensajeError",mensajeError)
        fragment.arguments = bundle
        return fragment
    }

    /**
     * Any number other than 1 yields the continuar event. For example, (1, "Telefono") logs the
     * Soporte event with Parametro Telefono, while (2) logs continuar with an empty Parametro.
     */
    private fun enviarEventoAnalyticsErrorCompletoActivacion(numeroBoton:Int,parametro : String = ""){
        val bundle = Bundle()
        bundle.putString("Parametro",parametro)
        Utils.agregarEventoAnalytics(if(numeroBoton==1) "Activacion_Fallida_Tullave_Soporte" else "Activacion_Fallida_Tullave_continuar",bundle)
    }
}
