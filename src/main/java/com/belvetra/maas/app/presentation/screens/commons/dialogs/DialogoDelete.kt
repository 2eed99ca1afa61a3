/*
 * Shows a bottom sheet that asks the user to confirm removing a card. Cancel sends button events
 * and dismisses the sheet. Delete sends events, shows a loading dialog and posts the card number
 * to the delete endpoint through the Volley queue. On success it reports success events, opens
 * AgregarTuLLaveActivity and finishes the host activity. A null response, an exception before the
 * deletion is confirmed, or an HTTP error goes to mostrarErrorEliminarTarjeta, which dismisses the
 * sheet, runs the callback given to newInstance and reports the failure. The card number travels
 * in the arguments Bundle, while the callback is kept only in a field.
 */
package com.belvetra.maas.app.presentation.screens.commons.dialogs

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classResponseObject.DeleteCardResponse
import com.belvetra.maas.app.presentation.components.components.CustomButton
import com.belvetra.maas.app.presentation.screens.tullave.addCard.AgregarTuLLaveActivity
import com.belvetra.maas.app.presentation.util.Utils
import org.json.JSONObject
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.HashMap

class DialogoDelete : BottomSheetDialogFragment() {

    /**
     * Set only by newInstance and never saved, so a fragment rebuilt from saved state has null
     * here and runs no callback on failure, because the call is null-safe.
     */
    private var funcionErrorBorrado: (() -> Unit)? = null
    /**
     * Holds the view inflated in onCreateView; onViewCreated finds both buttons through it, so it
     * must be assigned before that.
     */
    lateinit var v: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        v = inflater.inflate(R.layout.activity_pop_up_delet_card, container)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hace que el Bottom Sheet cubra toda la pantalla (Edge-to-Edge)
        habilitarEdgeToEdge(view)

        // Reads the value that newInstance stores under "card"; requireArguments throws if the
        // fragment was built without arguments, so create it through newInstance.
        val card = requireArguments().getString("card", " ")

        // ***********************************  Cancel button ***********************************
        val botonDialogoPopupCancelar = v.findViewById<CustomButton>(R.id.btn_cancelar)
        // Passing 2 selects the "cancelar" label in the button event.
        botonDialogoPopupCancelar.setOnClickListener {
            enviarEventoClevertapBotonDialogoEliminar(2)
            enviarEventoAnalyticsBotonCancelar()
            dismissAllowingStateLoss()
        }

        // ***********************************  Delet button ***********************************
        val btnDeleteCard = v.findViewById<CustomButton>(R.id.btn_delete_card)
        // The sheet stays open while the request runs, with the loading dialog shown over it.
        btnDeleteCard.setOnClickListener {
            enviarEventoBotonEliminar()
            val activity = requireActivity()
            // The activity is taken here and captured by the request callbacks, which use it for
            // analytics, navigation and finishing.
            servicesDeleteCard(card!!, activity)
        }

        // Back press can close the sheet, but a touch outside it cannot.
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(false)
    }

    /**
     * Although called on an instance, it builds and returns a new DialogoDelete; the receiver's
     * own fields are left unchanged.
     */
    fun newInstance(card: String, funcion: () -> Unit) =
        DialogoDelete().apply {
            this.funcionErrorBorrado = funcion
            val args = Bundle()
            args.putString("card", card)
            arguments = args
        }

    //Servicio eliminar tarjeta
    private fun servicesDeleteCard(card: String, activity: Activity) {
        // The success branch, the catch block and the error listener each call
        // ocultarDialogoCargando.
        Utils.mostrarDialogCargando(activity as AppCompatActivity, " ", 1)
        val url = "https://api.transit-service.example/api/Card/DeleteCard"
        val requestObject = JSONObject()
        // The request body is a JSON object with a single "Card" field.
        requestObject.put("Card", card)

        val jsonObjectRequest: JsonObjectRequest =
            object : JsonObjectRequest(
                Request.Method.POST,url, requestObject,
                Response.Listener { response ->

                    if (response != null) {
                        // An exception from parsing is reported as a failed deletion. One raised
                        // after the card was deleted only hides the loading dialog.
                        var tarjetaEliminada = false
                        try {
                            val gson = GsonBuilder().create()
                            // Parses the response text into DeleteCardResponse; a parsing
                            // exception jumps to the catch block while tarjetaEliminada is still
                            // false.
                            val respuesta =
                                gson.fromJson(
                                    response.toString(),
                                    DeleteCardResponse::class.java
                                )

                            // Code "39" leads only to Utils.modalSesionInciada: no events, no
                            // navigation, and tarjetaEliminada stays false.
                            if (respuesta.code == "39") {
                                Utils.modalSesionInciada(requireActivity())
                            } else {
                                // Every value of code other than "39" takes this branch and is
                                // treated as a successful deletion.
                                tarjetaEliminada = true
                                Utils.ocultarDialogoCargando(requireActivity() as AppCompatActivity)

                                val bundleAnalytics = Bundle()
                                bundleAnalytics.putString("section", "tullave")
                                bundleAnalytics.putString("button", "delete")
                                bundleAnalytics.putString("Type_delete", "Eliminar tarjeta tullave")
                                // Here activity is the method parameter captured by the listener,
                                // not requireActivity.
                                Utils.agregarEventoFacebook(activity, "delete_card", bundleAnalytics)

                                val map = HashMap<String, String>()
                                map["Estado"] = "Exitoso"
                                Utils.addEventClevertap2(requireContext(), "Tullave_eliminar", map)
                                enviarEventoResultadoEliminarTarjeta(true)

                                // Moves to AgregarTuLLaveActivity with a slide animation, then
                                // finishes the host activity, which takes the sheet away with it.
                                val intent = Intent(activity, AgregarTuLLaveActivity::class.java)
                                startActivity(intent)
                                activity.overridePendingTransition(R.anim.left_in, R.anim.left_out)
                                activity.finish()
                            }
                        } catch (e: Exception) {
                            Utils.ocultarDialogoCargando(activity as AppCompatActivity)
                            if (!tarjetaEliminada) mostrarErrorEliminarTarjeta()
                        }
                    } else {
                        mostrarErrorEliminarTarjeta()
                    }

                }, Response.ErrorListener { error: VolleyError ->
                    Utils.ocultarDialogoCargando(activity as AppCompatActivity)

                    // When there is an HTTP response, the error is stored through
                    // guardarErrorHttp; otherwise Model.errorHttp is overwritten, so an earlier
                    // stored error does not remain.
                    if (error.networkResponse != null) Utils.guardarErrorHttp(
                        error
                    ) else Model.errorHttp =
                        ""
                    mostrarErrorEliminarTarjeta()
                }
            ) {

                // The map holds nullable values so the Model fields can be put in directly, and is
                // then cast without checks to the type that the Volley override declares.
                override fun getHeaders(): MutableMap<String, String> {
                    val params: MutableMap<String, String?> = HashMap()
                    params["Content-Type"] = "application/json"
                    params["Localization"] = "Bogota"
                    params["Authorization"] = Model.accesToken
                    params["Firmware"] = Model.firmware
                    @Suppress("UNCHECKED_CAST")
                    return params as MutableMap<String, String>
                }
            }
        // The request goes on the shared queue from MySingleton, and its callbacks run later, when
        // the fragment may no longer be attached.
        MySingleton.getInstance(requireActivity()).addToRequestQueue(jsonObjectRequest)
    }

    //Mostrar error al eliminar tarjeta
    private fun mostrarErrorEliminarTarjeta(){
        // The sheet, if still attached, is dismissed before the caller's callback runs. The
        // failure events are sent afterwards while it is attached.
        if (isAdded) dismissAllowingStateLoss()
        funcionErrorBorrado?.invoke()
        // requireContext below throws when the fragment is not attached, so failure reporting
        // stops here in that case.
        if (!isAdded) return

        val map = HashMap<String, String>()
        map["Estado"] = "Fallido"
        Utils.addEventClevertap2(requireContext(), "Tullave_eliminar", map)
        enviarEventoResultadoEliminarTarjeta(false)
    }

    // Función para habilitar el estilo Edge-to-Edge
    fun habilitarEdgeToEdge(view: View) {
        // Forzar expansión completa del BottomSheet
        (dialog as? BottomSheetDialog)?.behavior?.state =
            BottomSheetBehavior.STATE_EXPANDED

        // Configurar barras del sistema
        dialog?.window?.let { window ->
            // Deja que la app ocupe toda la pantalla (edge-to-edge)
            WindowCompat.setDecorFitsSystemWindows(window, false)

            // Cambiar color de íconos (oscuro = true, claro = false)
            val windowInsetsController = WindowCompat.getInsetsController(window, view)
            windowInsetsController.isAppearanceLightStatusBars = true
        }

        // Ajuste de insets para que el contenido no se esconda tras las barras
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->

            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The top padding is 0, so the content can sit under the status bar, while the side
            // and bottom insets are padded.
            v.setPadding(systemInsets.left, 0, systemInsets.right, systemInsets.bottom)

            // The bottom padding set above is then raised to the keyboard height when that is
            // larger.
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val imeHeight = imeInsets.bottom
            // For example, a 48 px navigation bar with an 800 px keyboard gives 800 px of bottom
            // padding; with the keyboard hidden the ime inset is 0, which gives 48 px.
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, maxOf(systemInsets.bottom, imeHeight))

            WindowInsetsCompat.CONSUMED
            // The original insets are returned, so they still reach the child views.
            insets
        }
    }

    override fun getTheme(): Int {
        return R.style.DialogFullScreenEdgeToEdge
    }

    // ------------------------------------------------ Reporting Events ------------------------------------------------

    private fun enviarEventoBotonEliminar(){
        enviarEventoAnalyticsBotonEliminar()
        // Passing 1 selects the "eliminar" label.
        enviarEventoClevertapBotonDialogoEliminar(1)
    }

    private fun enviarEventoAnalyticsBotonEliminar(){
        Utils.agregarEventoAnalytics("Tullave_eliminar_maas_Eliminar", null)
    }

    private fun enviarEventoAnalyticsBotonCancelar(){
        Utils.agregarEventoAnalytics("Tullave_eliminar_maas_Cancelar", null)
    }
    fun enviarEventoClevertapBotonDialogoEliminar(numeroBoton: Int) {
        // Any number other than 1 or 2 yields an empty label, but the event is still sent.
        val boton = when (numeroBoton) {
            1 -> "eliminar"
            2 -> "cancelar"
            else -> ""
        }

        val map = HashMap<String, String>()
        map["Screen Name"] = "Eliminar_Tullave_Maas"
        map["Boton"] = boton
        Utils.addEventClevertap2(requireContext(),"Eliminar_Tullave_Maas", map)
    }



    /**
     * A failure first sends the two failure events; then both outcomes send one event that carries
     * the status and the date.
     */
    private fun enviarEventoResultadoEliminarTarjeta(exitoso: Boolean) {

        if (!exitoso) {
            enviarEventopEliminarTarjetaFallida()
        }

        // Obtener fecha actual en formato yyyyMMdd
        val fechaActual = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"))

        val propiedades = HashMap<String, String>()
        propiedades["Estado"] = if (exitoso) "Exitoso" else "Fallido"
        propiedades["Fecha"] = fechaActual

        Utils.addEventClevertap2(requireContext(), "Desvincular_tullave", propiedades)
    }

    private fun enviarEventopEliminarTarjetaFallida(){
        enviarEventoClevertapEliminarTarjetaFallida()
        enviarEventoAnalyticsEliminarTarjetaFallida()
    }

    private fun enviarEventoClevertapEliminarTarjetaFallida(){
        val map = HashMap<String, String>()
        map["Screen Name"] = "Eliminar_Tullave_Maas"
        Utils.addEventClevertap2(requireContext(),"Eliminacion_fallida_Tullave_Maas", map)
    }

    private fun enviarEventoAnalyticsEliminarTarjetaFallida(){
        Utils.agregarEventoAnalytics("Eliminacion_fallida_Tullave_Maas", null)
    }

}
