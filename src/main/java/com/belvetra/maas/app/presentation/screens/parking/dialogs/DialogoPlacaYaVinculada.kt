/*
 * A bottom sheet with one accept button and a subtitle holding a support link built from
 * Model.urlSoporte. Tapping the button sends a CleverTap event and an analytics event, then
 * dismisses the sheet. Tapping the subtitle sends a separate analytics event. The back button
 * closes the sheet, but an outside tap does not.
 */
package com.belvetra.maas.app.presentation.screens.parking.dialogs

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.presentation.util.Utils

class DialogoPlacaYaVinculada : BottomSheetDialogFragment() {
    lateinit var v: View

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        v = inflater.inflate(R.layout.dialog_placa_vinculada, container)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        habilitarEdgeToEdge(view)
        val btnAceptar = v.findViewById<Button>(R.id.btn_entendido_placa_vinculada)
        // Cancelable through back but not by an outside tap, so the user dismisses it
        // deliberately.
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(false)
        btnAceptar.setOnClickListener {
            // Both events are sent before dismiss, while requireContext is still valid.
            enviarEventoDialogoPlacaYaVinculada()
            enviarEventAnalyticsBottonDialogoPlacaYaVinculada(2)
            dismiss()
        }
        mapearCorreo()
    }
    /**
     * The support URL is placed inside the href attribute, and LinkMovementMethod makes that
     * anchor tappable. Any exception is swallowed, which leaves the subtitle with its layout text.
     */
    private fun mapearCorreo(){
        val str = v.findViewById<TextView>(R.id.texto_subtitulo_placa_vinculada)
        try {
            val result = "Por favor inténtalo nuevamente. Si el error continúa <u><font color=#68D339><a href=" + Model.urlSoporte + ">Escríbenos aquí</a></font></u>"
            Html.fromHtml(result, Html.FROM_HTML_MODE_LEGACY).let {
                str.text = it
                str.movementMethod = LinkMovementMethod.getInstance()
                str.setOnClickListener { enviarEventAnalyticsBottonDialogoPlacaYaVinculada(1) }
            }
        } catch (e: Exception){

        }
    }
    /**
     * The arguments bundle is empty; the sheet needs no input.
     */
    fun newInstance(): DialogoPlacaYaVinculada {
        val f = DialogoPlacaYaVinculada()
        val args = Bundle()
        f.arguments = args
        return f
    }

    /**
     * Same window setup as the payment dialog. The window extends under the bars, uses dark status
     * icons, and pads left, right and bottom. The bottom padding is the larger of the system-bar
     * and keyboard insets, and the incoming insets are returned unchanged.
     */
    fun habilitarEdgeToEdge(view: View){
        val dialog = dialog
        dialog?.window?.let { window ->
            // Esto permite que el layout use todo el alto
            WindowCompat.setDecorFitsSystemWindows(window, false)

            // IMPORTANTE: Los iconos de la barra de estado (reloj, bateria)
            // se pondrán oscuros para leerse bien sobre fondo blanco
            val windowInsetsController =
                WindowCompat.getInsetsController(window, view)
            windowInsetsController.isAppearanceLightStatusBars = true
        }
        // Maneja el padding para que el contenido no quede bajo el notch/barra digital
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // Padding lateral e inferior de las barras del sistema; el inferior es el mayor entre el de las barras y el del teclado
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val imeBottom = imeInsets.bottom
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, maxOf(systemBars.bottom, imeBottom))
            WindowInsetsCompat.CONSUMED
            insets
        }
    }

    private fun enviarEventoDialogoPlacaYaVinculada() {
        val feature = "Parking_placa_rechazada"
        // The event carries the button label and the screen name as attributes.
        val hashMap = hashMapOf("Boton" to "entendido", "Screen_name" to "Parking_placa_rechazada")
        Utils.addEventClevertap2(requireContext(), feature, hashMap)
    }

    private fun enviarEventAnalyticsBottonDialogoPlacaYaVinculada(numeroBoton: Int){
        // Only 1 selects the support event; any other value, including the 2 the accept button
        // passes, selects the continue event.
        val nameEvent = if (numeroBoton == 1) "Parking_placa_rechazada_Soporte" else "Parking_placa_rechazada_continuar"
        Utils.agregarEventoAnalytics(nameEvent, null)
    }
    override fun getTheme(): Int {
        return R.style.DialogFullScreenEdgeToEdge
    }
}
