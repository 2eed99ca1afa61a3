/*
 * A full-screen dialog that cannot be cancelled and blocks the host until a pending parking charge
 * is resolved. It reads a ticket list from the "servicios" argument and offers two actions: open
 * PaymentMethodsActivity to add a card, or retry the charge for the tickets' session ids.
 * onViewCreated copies each ticket's idSession into pendientes. intentarPago posts that list and
 * then narrows it to the sessions the server still reports as unpaid, so a later retry sends only
 * those. The in-flight request is kept in solicitudPago so that onDestroyView can cancel it.
 */
package com.belvetra.maas.app.presentation.screens.parking.dialogs

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classResponseObject.ReintentarPagoResponse
import com.belvetra.maas.app.data.models.classResponseObject.TicketParkingResponse
import com.belvetra.maas.app.presentation.navigation.Navigation
import com.belvetra.maas.app.presentation.screens.commons.somethingWrong.SomethingWrong
import com.belvetra.maas.app.presentation.screens.payments.PaymentMethodsActivity
import com.belvetra.maas.app.presentation.util.UiUtils
import com.belvetra.maas.app.presentation.util.Utils
import org.json.JSONArray
import org.json.JSONObject

class DialogoPagoPendiente : DialogFragment() {
    lateinit var v: View
    /**
     * Empty until onViewCreated replaces it with the argument list.
     */
    private var misServicios: ArrayList<TicketParkingResponse> = ArrayList()
    /**
     * Session ids still owed, in the order received, with duplicates kept. It is filled from
     * misServicios and then replaced by the unpaid subset of each successful retry response.
     */
    private var pendientes: ArrayList<String> = ArrayList()
    /**
     * Holds the last request sent, so that onDestroyView can cancel it.
     */
    private var solicitudPago: JsonObjectRequest? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        v = inflater.inflate(R.layout.ly_pago_pendiente, container)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        habilitarEdgeToEdge(view)
        // Both branches force-unwrap the result, so the dialog fails to open if the arguments lack
        // the "servicios" key.
        misServicios = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().parcelableArrayList<TicketParkingResponse>("servicios")!!
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelableArrayList<TicketParkingResponse>("servicios")!!
        }
        val btnVincularAhora = v.findViewById<Button>(R.id.btn_vincular_ahora)
        val btnReintentarPago = v.findViewById<Button>(R.id.btn_reintentar_pago)
        // A ticket with a null idSession throws here and aborts view setup.
        for (servicio in misServicios) {
            pendientes.add(servicio.idSession!!)
        }
        // Back presses and outside taps do not close the dialog. It only goes away when the host
        // activity finishes or navigation leaves it.
        dialog!!.setCancelable(false)
        // Finishing the host activity right after starting the card screen also removes this
        // dialog, so the user returns through the payment-methods flow rather than to this screen.
        btnVincularAhora.setOnClickListener {
            val paymentMethod = Intent(requireActivity(), PaymentMethodsActivity::class.java)
            paymentMethod.putExtra("origen", "bloqueo")
            paymentMethod.putExtra("agregarTarjeta", true)
            requireActivity().startActivity(paymentMethod)
            requireActivity().finish()
        }
        btnReintentarPago.setOnClickListener {
            intentarPago()
        }

    }

    /**
     * The cast needs a real java.util.ArrayList. Any other List implementation throws
     * ClassCastException here.
     */
    fun newInstance(list: List<TicketParkingResponse>): DialogoPagoPendiente {
        val f = DialogoPagoPendiente()
        val args = Bundle()
        args.putParcelableArrayList("servicios", list as ArrayList<TicketParkingResponse>)
        f.arguments = args
        return f
    }
    /**
     * Typed lookup on API 33 and later, untyped deprecated lookup below that. Either way it
     * returns null when the key is missing.
     */
    private inline fun <reified T : Parcelable> Bundle.parcelableArrayList(key: String): ArrayList<T>? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableArrayList(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelableArrayList(key)
        }
    }

    /**
     * Sends the pending ids as {"pendingSessions": [...]}. For example, pendientes ["a","b"]
     * becomes {"pendingSessions":["a","b"]}. Every outcome calls Utils.ocultarDialogoCargando
     * before navigating or showing a message.
     */
    private fun intentarPago() {
        val activity = requireActivity() as AppCompatActivity
        Utils.mostrarDialogCargando(requireActivity() as AppCompatActivity, "", 1)
        val body = JSONObject()
        val jsonArray = JSONArray()
        try {
            for (i in pendientes.indices) {
                jsonArray.put(pendientes[i])
            }
            body.put("pendingSessions", jsonArray)
        } catch (e: Exception) {
            JSONObject()
        }
        val url =
            "https://api.transit-app.example/api/MTParking/ExecuteOnDemandQuotePayment"
        // A null body, a parse failure, or a null estado or idSession in any entry all end on
        // SomethingWrong with the host activity finished.
        val success = Response.Listener<JSONObject?> { response ->
            if (response != null) {
                try {
                    val gson = GsonBuilder().create()
                    val res = gson.fromJson(response.toString(), ReintentarPagoResponse::class.java)
                    // A null or empty listaPagos is taken to mean nothing is left to pay, so the
                    // user goes home.
                    if (res.listaPagos != null && res.listaPagos!!.isNotEmpty()) {
                        val paydspendients = res.listaPagos
                        pendientes = ArrayList()
                        for (k in paydspendients!!.indices) {
                            // This is a case-insensitive substring test. Estados "PAID" and "Paid"
                            // count as settled; "rejected" keeps its idSession for the next retry.
                            if (!paydspendients[k].estado!!.contains("paid", true)) pendientes.add(
                                paydspendients[k].idSession!!
                            )
                        }
                        Utils.ocultarDialogoCargando(activity)
                        // When sessions remain, the dialog stays open for another retry. The
                        // snackbar is attached to the dialog's own decor view so it shows above
                        // the dialog.
                        if (pendientes.isEmpty()) Navigation.goToHome(activity) else {
                            UiUtils.mostrarSnackBarSuperiorNuevoIcono(
                                dialog!!.window!!.decorView,
                                requireActivity(),
                                "No se pudo efectuar el cobro, intenta nuevamente.",
                                false,
                                5
                            )
                        }
                    } else {
                        Utils.ocultarDialogoCargando(activity)
                        Navigation.goToHome(activity)
                    }
                } catch (e: Exception) {
                    Utils.ocultarDialogoCargando(activity)
                    val i = Intent(requireActivity(), SomethingWrong::class.java)
                    i.putExtra("login", true)
                    startActivity(
                        i,
                        Utils.getAnimation(requireActivity())
                    )
                    requireActivity().finish()
                }
            } else {
                Utils.ocultarDialogoCargando(activity)
                val i = Intent(requireActivity(), SomethingWrong::class.java)
                i.putExtra("login", true)
                startActivity(
                    i,
                    Utils.getAnimation(requireActivity())
                )
                requireActivity().finish()
            }
        }
        // A 400 response is handled like an empty result and goes home. Any other error is stored
        // through Utils.guardarErrorHttp if a network response exists, otherwise Model.errorHttp
        // is reset to an empty string, and then SomethingWrong opens.
        val error = Response.ErrorListener { error1: VolleyError? ->
            Utils.ocultarDialogoCargando(activity)
            if (error1?.networkResponse != null && error1.networkResponse.statusCode == 400) {
                Utils.ocultarDialogoCargando(
                    activity
                )
                Navigation.goToHome(activity)
            } else {
                if (error1?.networkResponse != null) Utils.guardarErrorHttp(error1) else {
                    Model.errorHttp = ""
                }
                startActivity(
                    Utils.somethingWrong(requireActivity(), "login", true),
                    Utils.getAnimation(requireActivity())
                )
                requireActivity().finish()
            }
        }
        val jsonObjectRequest: JsonObjectRequest = object :
            JsonObjectRequest(Method.POST, url, body, success, error) {

            // Model.firmware and Model.accesToken are read each time the headers are built, not
            // when the request object is created.
            override fun getHeaders(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["Content-Type"] = "application/json"
                params["Localization"] = "Bogota"
                params["Firmware"] = Model.firmware
                params["Authorization"] = Model.accesToken
                return params
            }
        }
        solicitudPago = jsonObjectRequest
        MySingleton.getInstance(activity).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Volley does not deliver listeners for a cancelled request. This keeps the callbacks, which
     * call requireActivity, from running after the view is gone.
     */
    override fun onDestroyView() {
        solicitudPago?.cancel()
        solicitudPago = null
        super.onDestroyView()
    }

    /**
     * The dialog window draws behind the system bars with dark status-bar icons. The inset
     * listener applies left, right and bottom padding, with the top left at 0. The bottom padding
     * is the larger of the bar inset and the keyboard inset: a 48px bar with a 300px keyboard
     * gives 300. The listener returns the incoming insets, so they still reach child views.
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

    /**
     * The theme is applied when the dialog is created, before onViewCreated adjusts its window.
     */
    override fun getTheme(): Int {
        return R.style.DialogFullScreenEdgeToEdge
    }
}
