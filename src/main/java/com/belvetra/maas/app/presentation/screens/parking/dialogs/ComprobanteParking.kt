/*
 * Shows a full-screen parking payment receipt dialog built from values in its arguments bundle,
 * and lets the user either close it or retry a failed payment. newInstance packs the receipt
 * fields into the arguments and keeps a success callback, and onViewCreated reads them back, fills
 * the layout and hides rows whose data is absent. A retry chains two Volley requests:
 * consultarPagos looks up the deferred transaction for the session, then procesarPago applies it
 * and checks the result. Both requests share the loading dialog that consultarPagos opens; its
 * error paths in both requests close it through mostrarErrorPago. Button taps and the receipt
 * itself are also reported as analytics events.
 */
package com.belvetra.maas.app.presentation.screens.parking.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.core.UtilsMaass.GetHeightResponsive
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classResponseObject.GetDeferredTransactionPendingResponse
import com.belvetra.maas.app.data.models.classResponseObject.PendingPaymenResponse
import com.belvetra.maas.app.databinding.ComprobanteParkingBinding
import com.belvetra.maas.app.presentation.util.UiUtils
import com.belvetra.maas.app.presentation.util.Utils
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.json.JSONArray
import org.json.JSONObject

class ComprobanteParking : DialogFragment() {

    /**
     * Success callback run only after procesarPago finds a confirmed payment; it is set directly
     * on the instance by newInstance and is not stored in the arguments bundle.
     */
    private  var  funcion: (()-> Unit)?=null
    /**
     * Assigned in onCreateView; every later method that touches the views, including the snackbar
     * helpers, depends on it being set first.
     */
    lateinit var binding:ComprobanteParkingBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding= ComprobanteParkingBinding.inflate(layoutInflater,container,false)
        return binding.root
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        habilitarEdgeToEdge(view)

        // Missing string keys fall back to a single space, not an empty string, so the isEmpty
        // checks below only hide rows when an empty value was actually passed in.
        val idTransaccion=requireArguments().getString("idTransaccion"," ")
        val nombreParqueadero=requireArguments().getString("nombreParqueadero"," ")
        val horaIngreso=requireArguments().getString("horaIngreso"," ")
        val horaSalida=requireArguments().getString("horaSalida"," ")
        val duracion=requireArguments().getString("duracion"," ")
        val valorParqueadero= requireArguments().getDouble("valorParqueadero",0.0)
        val cobroMaas= requireArguments().getDouble("cobroMaas",0.0)
        val cuentaPago=requireArguments().getString("cuentaPago"," ")
        val franquicia=requireArguments().getString("franquicia"," ")
        val estadoTransaccion=requireArguments().getString("estado"," ")
        val fechaTransaccion=requireArguments().getString("fecha"," ")
        val idSession=requireArguments().getString("idSession"," ")
        val pendiente=requireArguments().getInt("pendiente",0)
        // Unlike the other strings, the plate defaults to an empty string, so a missing key hides
        // the plate row.
        val numeroPlaca = requireArguments().getString("numeroPlaca", "")

            binding.tvTranx.text=idTransaccion
            binding.tvParqueadero.text=nombreParqueadero
            binding.tvHoraIngreso.text=horaIngreso
            binding.tvHoraSalida.text=horaSalida
            binding.tvDuracionPark.text=duracion
            // The parking line shows the total minus the service charge, each truncated to Int
            // first; for example 12000.0 and 2000.0 show 10000, and 1999.9 becomes 1999 before
            // subtracting.
            binding.tvValorParqueo.text=GetHeightResponsive.formatNumberMoney(valorParqueadero.toInt()-cobroMaas.toInt())
            binding.tvCobroMaas.text=GetHeightResponsive.formatNumberMoney(cobroMaas.toInt())
            binding.tvCuentaPago.text= getString(R.string.cuenta_encrip,cuentaPago)
            binding.tvFecha.text=fechaTransaccion
            // The total starts as the full amount and is overwritten below when a pending balance
            // exists.
            binding.tvTotal.text=GetHeightResponsive.formatNumberMoney(valorParqueadero.toInt())

        if (numeroPlaca.isEmpty()) {

            binding.lyPlaca.visibility= View.GONE
        }else {
            binding.tvPlaca.text=numeroPlaca
        }


        try{
            // Destructuring takes the first two parts, so "02:15" shows "02 horas 15 minutos" and
            // "2:15:30" shows "2 horas 15 minutos"; a value with no colon throws on the second
            // part and the raw duration set above stays visible.
            val (horas, minutos) = duracion.split(":")
            binding.tvDuracionPark.text="$horas horas $minutos minutos"
        }catch (e:Exception){

        }


        if (idTransaccion.isEmpty()){
            binding.lyTranx.visibility= View.GONE
        }

        // The back callback is tied to this fragment's lifecycle and dismisses with state loss
        // allowed, so back presses do not crash if the state is already saved.
        val dialog = dialog as ComponentDialog
        dialog.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

                dismissAllowingStateLoss()
            }
        })

        // Matching is case-sensitive; both MASTERCARD and AMERICAN EXPRESS show the same logo, and
        // any other value hides the payment method row.
        when (franquicia) {
            "VISA" -> binding.imgMedioPago.setImageResource(R.drawable.logo_visa)
            "MASTERCARD",
            "AMERICAN EXPRESS" -> binding.imgMedioPago.setImageResource(R.drawable.logo_mastercard)
            else -> binding.lyMetodoPago.visibility = View.GONE
        }

        // Any status other than "pagado", compared ignoring case, switches the screen to the
        // failed state and relabels the button for a retry.
        if (!estadoTransaccion.equals("pagado",true)){
            binding.btnContinuarRecarga.text=getString(R.string.reintentar_pago)
            binding.imageInicio.setImageResource(R.drawable.emoji_error)
            binding.tvTitulo.text=getString(R.string.pago_fallido)
        }

        // With a pending balance, the total becomes the truncated amount minus that balance; for
        // example 12000.0 with 3000 pending shows 9000.
        if (pendiente>0){
            binding.lyPendiente.visibility= View.VISIBLE
            binding.tvValorPendiente.text=GetHeightResponsive.formatNumberMoney(pendiente)
            binding.tvTotal.text=GetHeightResponsive.formatNumberMoney(valorParqueadero.toInt()-pendiente)
        }



        binding.btnContinuarRecarga.setOnClickListener {
            // The branch depends on the visible label matching this literal exactly, so changing
            // the label text or its translation changes which path runs.
            if (binding.btnContinuarRecarga.text.toString()=="Cerrar"){

                enviarEventoResultadoComprobante(exitoso = true)

                dismissAllowingStateLoss()
                return@setOnClickListener
            }

            enviarEventoResultadoComprobante(exitoso = false)

            // Retry starts the lookup chain; the outcome is reported through the snackbar helpers
            // rather than by closing the dialog.
            consultarPagos(idSession)}

       // Disables cancel by outside touch; back still goes through the callback registered above.
       dialog.setCancelable(false)
        // The receipt event is sent once per view creation, with the amount truncated to Int.
        enviarEventoCleverTap(estadoTransaccion,nombreParqueadero,valorParqueadero.toInt(),franquicia)
    }

    /**
     * Envía un evento a CleverTap con los detalles de la transacción de parqueo.
     *
     * @param estadoTransaccion Estado final de la transacción.
     * @param nombreParqueadero Nombre del estacionamiento.
     * @param valorParqueadero Valor total del servicio de parqueo.
     * @param franquicia Método o franquicia de pago utilizado.
     */
    private fun enviarEventoCleverTap(
        estadoTransaccion: String,
        nombreParqueadero: String,
        valorParqueadero: Int,
        franquicia: String
    ) {

        // The event date is the device's current local date as eight digits, year then month then
        // day, not the transaction date shown on screen.
        val currentDate = LocalDate.now()
        val formatter = DateTimeFormatter.ofPattern("yyyyMMdd")
        val formattedDate = currentDate.format(formatter)
        val propiedades = hashMapOf<String, Any>().apply {
            put("Estado", estadoTransaccion)
            put("Nombre", nombreParqueadero)
            put("Fecha", formattedDate)
            put("Monto", valorParqueadero)
            put("Metodo", franquicia)
        }

        // Enviar evento a CleverTap
        Utils.addEventClevertap2(requireContext(), "Pago_Servicio_Parking", propiedades)

    }

    /**
     * valorMinuto is stored in the bundle but onViewCreated never reads it back.
     */
    fun newInstance(
        idSession:String,
        idTransaccion:String
        , fecha:String
        , nombreParqueadero:String
        , horaIngreso:String
        , horaSalida:String
        , duracion:String
        , valorMinuto:Double
        , valorParqueadero:Double
        , cobroMaas:Double
        , cuentaPago:String
        , franquicia:String
        , estado:String
        , pendientePagar:Int
        , funcion2: () -> Unit
        , numeroPlaca: String
    ): ComprobanteParking {

        val fragment = ComprobanteParking()
        fragment.funcion=funcion2
        val args = Bundle()
        args.putString("idTransaccion", idTransaccion)
        args.putString("nombreParqueadero", nombreParqueadero)
        args.putString("horaIngreso", horaIngreso)
        args.putString("horaSalida", horaSalida)
        args.putString("duracion", duracion)
        args.putDouble("valorMinuto", valorMinuto)
        args.putDouble("valorParqueadero", valorParqueadero)
        args.putDouble("cobroMaas", cobroMaas)
        args.putString("cuentaPago", cuentaPago)
        args.putString("franquicia", franquicia)
        args.putString("estado", estado)
        args.putString("fecha", fecha)
        args.putString("idSession", idSession)
        args.putInt("pendiente", pendientePagar)
        args.putString("numeroPlaca", numeroPlaca)
        fragment.arguments = args
        return fragment
    }

    /**
     * Second step of a retry: posts the deferred transaction id and treats the payment as done
     * only if the response lists that same id with a status containing CONFIRMED.
     */
    private fun procesarPago(id:String?){

        val context = requireActivity() as AppCompatActivity


        // A null id shows the error and sends no request.
        if (id==null){

            mostrarErrorPago()
            return
        }

        // The request body is a JSON array holding one object, for example
        // [{"pwDeferredTransactionId":"42"}].
        val datos = JSONArray()
        try {
            val dato = JSONObject()
            dato.put("pwDeferredTransactionId", id)
            datos.put(dato)
        } catch (e: Exception) {
             JSONArray()
        }


        val responseListener = Response.Listener<JSONObject> { response ->

            if (response!=null){
                try {

                    val gson = GsonBuilder().create()
                    val consulta =
                        gson.fromJson(response.toString(), PendingPaymenResponse::class.java)

                    // Entries are compared by the string form of their id, the same form
                    // consultarPagos used to build the id, so numeric and text ids line up.
                    if (consulta!=null&&consulta.data!=null&&consulta.data.paymentsInformation?.isNotEmpty() == true) {
                            for (resultado in consulta.data.paymentsInformation){
                                if ("${resultado.pwDeferredTransactionId}"==id&&resultado.status.contains("CONFIRMED",ignoreCase = true)){
                                    mostrarpagoExitoso()
                                    // The callback runs only here, after the success snackbar, and
                                    // at most once per response because the listener returns right
                                    // away.
                                    funcion?.invoke()
                                    return@Listener
                                }
                                }


                            }
                    // Reached when the list is empty or no entry matches with a confirmed status.
                    mostrarErrorPago()
                } catch (e: Exception) {
                 mostrarErrorPago()
                }
            }else{
                mostrarErrorPago()
            }



        }

        // Agregar una solicitud JSON con el datos a enviar al servidor
        val url = "https://api.service.example/api/Payment/ApplyPendingPayment"
        // The request body argument is null, but getBody below supplies the serialized array
        // instead.
        val jsonObjectRequest = object : JsonObjectRequest(
            Method.POST,
            url,
            null,
            responseListener,
            Response.ErrorListener { error ->


                mostrarErrorPago()
            }
        ) {
            // Headers are read when Volley builds the request, so the token and firmware values
            // current at send time are used.
            override fun getHeaders(): MutableMap<String, String> {
                val headers = HashMap<String, String>()
                headers["Content-Type"] = "application/json"
                headers["Localization"] = "Bogota"
                headers["Firmware"] = Model.firmware
                headers["Authorization"] =Model.accesToken

                return headers
            }

            override fun getBody(): ByteArray {
                return datos.toString().toByteArray(Charsets.UTF_8)
            }
        }

        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)

    }

    /**
     * First step of a retry: opens the loading dialog, fetches pending deferred transactions, and
     * passes the id of the first parking entry whose sessionId equals the given session to
     * procesarPago.
     */
    fun consultarPagos(id:String){


        val context = requireActivity() as AppCompatActivity
        Utils.mostrarDialogCargando(requireActivity() as AppCompatActivity,"",tipoLoading = 1)




        val responseListener = Response.Listener<JSONObject> { response ->
            if (response!=null){
                try {
                    val consulta =
                        GetDeferredTransactionPendingResponse.fromJson(response.toString())

                    if (consulta!=null&&consulta.data!=null&&consulta.data.parkings?.isNotEmpty() == true) {
                        var ids=""
                        var existe=false
                        // Stops at the first match, so if several entries share the session only
                        // the first one's transaction is paid.
                        for (resultado in consulta.data.parkings){
                            if (resultado.sessionId!=null&&resultado.sessionId==id){
                                ids="${resultado.pwDeferredTransactionId}"
                                existe=true
                                break
                            }
                        }
                        // No entry for this session means there is nothing to retry, so the error
                        // is shown and no second request is sent.
                        if (!existe){
                            mostrarErrorPago()
                            return@Listener
                        }
                        procesarPago(ids)
                    } else {
                        mostrarErrorPago()
                    }
                } catch (e: Exception) {
                mostrarErrorPago()
                }
            }else{
                mostrarErrorPago()
            }


        }


        // Consultar al servidor las transacciones diferidas pendientes
        val url = "https://api.service.example/api/Payment/GetDeferredTransactionPending"
        // Both the network error listener and the response listener end in mostrarErrorPago on
        // failure, which also closes the loading dialog opened above.
        val jsonObjectRequest = object : JsonObjectRequest(
            Method.GET,
            url,
            null,
            responseListener,
            Response.ErrorListener { error ->


                mostrarErrorPago()
            }
        ) {
            override fun getHeaders(): MutableMap<String, String> {
                val headers = HashMap<String, String>()
                headers["Content-Type"] = "application/json"
                headers["Localization"] = "Bogota"
                headers["Firmware"] = Model.firmware
                headers["Authorization"] =Model.accesToken

                return headers
            }
        }

        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)

    }

    /**
     * Lets the dialog draw under the system bars with dark status bar icons, and pads the root
     * view so content stays clear of them.
     */
    fun habilitarEdgeToEdge(view: View) {
        dialog?.window?.let {
            WindowCompat.setDecorFitsSystemWindows(it, false)
            val controller = WindowCompat.getInsetsController(it, view)
            controller.isAppearanceLightStatusBars = true // texto negro en status bar
        }

        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top padding is kept at 0 so content reaches under the status bar.
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            // Replaces the bottom padding just set from the system bars with the keyboard height,
            // so with the keyboard hidden the bottom padding becomes the keyboard inset rather
            // than the navigation bar.
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, imeInsets.bottom)
            insets
        }
    }

    /**
     * Installs a second insets listener on the window's decor view once the dialog window exists.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val rootView = window.decorView
            rootView?.let {
                ViewCompat.setOnApplyWindowInsetsListener(it) { v, insets ->
                    val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
                    val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    // Uses whichever is taller, for example a 900 pixel keyboard over a 48 pixel
                    // navigation bar gives 900, so content clears both.
                    val bottomPadding = maxOf(ime.bottom, bars.bottom)
                    v.setPadding(v.paddingLeft, 0, v.paddingRight, bottomPadding)
                    insets
                }
                // Asks for insets to be dispatched now so the padding applies without waiting for
                // the next layout change.
                ViewCompat.requestApplyInsets(it)
            }
        }
    }

    /**
     * Envía evento cuando el usuario toca un botón del comprobante
     *
     * @param exitoso indica si la transacción fue exitosa
     */
    private fun enviarEventoResultadoComprobante(exitoso: Boolean) {

        // Each tap is reported to both CleverTap and the analytics helper.
        enviarEventoClevertapResultadoComprobante(exitoso)
        enviarEventoAnalyticsResultadoComprobante(exitoso)

    }

    /**
     * Screen name and button label follow the exitoso flag: true maps to the success screen and
     * "Cerrar", false to the failed screen and "Reintentar_pago".
     */
    private fun enviarEventoClevertapResultadoComprobante(exitoso: Boolean) {

        val screenName = if (exitoso) {
            "Parking_pago_exitoso"
        } else {
            "Parking_pago_fallido"
        }

        val boton = if (exitoso) {
            "Cerrar"
        } else {
            "Reintentar_pago"
        }

        val parametros = HashMap<String, Any>()
        parametros["Screen Name"] = screenName
        parametros["Boton"] = boton

        Utils.addEventClevertap2(
            requireContext(),
            screenName,
            parametros
        )

    }

    /**
     * Sends only an event name with no parameters, chosen by the exitoso flag.
     */
    private fun enviarEventoAnalyticsResultadoComprobante(exitoso: Boolean) {

        val nombreEvento = if (exitoso) {
            "Parking_Cerrar_ticket"
        } else {
            "Parking_Reintentar_pago"
        }

        Utils.agregarEventoAnalytics(
            nombreEvento,
            null
        )

    }

    /**
     * Closes the loading dialog before showing the error snackbar, so it ends every failure path
     * of both requests.
     */
    fun mostrarErrorPago(){

        Utils.ocultarDialogoCargando(activity as AppCompatActivity)
        UiUtils.mostrarSnackBarSuperiorNuevoIcono(
            binding.root,
            requireContext(),
            "No ha sido posible realizar el pago de tu servicio, por favor inténtalo nuevamente."
            ,false
            ,2
        )
    }
    /**
     * Closes the loading dialog and shows the success snackbar; the dialog stays open afterwards.
     */
    fun mostrarpagoExitoso(){

        Utils.ocultarDialogoCargando(activity as AppCompatActivity)
        UiUtils.mostrarSnackBarSuperiorNuevoIcono(
            binding.root,
            requireContext(),
            "Tu pago se realizó con éxito."
            ,true
            ,2
        )
    }
    /**
     * Supplies the full-screen edge-to-edge style that the inset handling above works with.
     */
    override fun getTheme(): Int {

        return R.style.DialogFullScreenEdgeToEdge
    }

}
