/*
 * Shows each planned trip (Viaje) as a card with its fare, duration, start and end clock times, a
 * horizontal strip of legs and the wait for the next bus. Tapping a card starts a chain that
 * gathers what a details screen needs. First, consultarRutas walks the legs one at a time through
 * the contador field, fetching walking geometry over the network or copying stored line points
 * through crearObjeto. Then consultarBuses asks for live bus positions on the trip's lines, and
 * obtenerHoraLlegada fires one arrival-board request per leg with stops. The fields lista,
 * contador, contadorStop, costoT and costo are shared across these steps and reset on each tap;
 * the last arrival response to finish opens DetallesRuta with everything as extras, while failures
 * outside the tolerated status codes end on a failure screen.
 */
package com.belvetra.maas.app.presentation.screens.planning.adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.core.UtilsMaass
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classResponseObject.ArrivalsResponse
import com.belvetra.maas.app.data.models.classResponseObject.CoordenadasCaminandoResponse
import com.belvetra.maas.app.data.models.classResponseObject.Journey
import com.belvetra.maas.app.data.models.classResponseObject.JourneyResponse
import com.belvetra.maas.app.data.models.classResponseObject.Parada
import com.belvetra.maas.app.data.models.classResponseObject.Stops
import com.belvetra.maas.app.data.models.classResponseObject.Viaje
import com.belvetra.maas.app.presentation.screens.planning.ActivityVerRutas
import com.belvetra.maas.app.presentation.screens.planning.DetallesRuta
import com.belvetra.maas.app.presentation.util.Utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.json.JSONObject

/**
 * Binds one card per Viaje in the given list; ctx must be an AppCompatActivity, since the tap
 * chain casts it to show the loading dialog and start screens.
 */
class AdapterMostrarRuta(lista: ArrayList<Viaje>, context: Context) :

    RecyclerView.Adapter<AdapterMostrarRuta.ViewHolder>() {
    /**
     * Rebuilt on every bind, so it only ever holds the strip adapter of the most recently bound
     * card.
     */
    private var adapterRuta: AdapterItemRuta? = null
    /**
     * Index of the leg consultarRutas is handling; it advances after each leg's data is in, and
     * once it reaches the leg count the walk moves on to consultarBuses.
     */
    private var contador = 0
    private var myViaje: Viaje? = null
    private val resultado: ArrayList<Viaje> = lista
    private val ctx: Context = context
    /**
     * Route points gathered during the walk: walking polylines tagged "caminando" and line points
     * tagged with the operator name, in leg order; sent as the "lista" extra.
     */
    private var lista = ArrayList<PuntosRuta>()
    /**
     * Legs finished in the arrival phase, including legs with no stops; the response that brings
     * it up to the leg count is the one that opens the details screen.
     */
    private var contadorStop = 0
    /**
     * Fare from calcularPasajeStandar, computed on tap and sent as the "costoTotal" extra.
     */
    private var costoT = ""
    /**
     * Fare from calcularPasajePerso, computed on tap and sent as the "costo" extra; the card shows
     * the same function's result.
     */
    private var costo = ""

    companion object {
        /**
         * Shared by every instance; while it is true, consultarRutas has no effect, neither
         * continuing the walk nor calling consultarBuses.
         */
        var entro = false
    }

    /**
     * Inflates item_ruta_viaje from the adapter's context without attaching it, leaving
     * RecyclerView to add the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(ctx).inflate(R.layout.item_ruta_viaje, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return resultado.size
    }

    /**
     * Fills one card. The start and end times are based on the clock at bind time, not on a
     * scheduled departure, so a rebind shifts both.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viaje = resultado[position]
        myViaje = viaje
        // Line names of legs that have a stop holder and a non-empty product, in leg order; legs
        // lacking either are left out of the fare.
        val colectivos = ArrayList<String>()
        viaje.opcionesViaje?.viajes?.let { listaViajes ->
            for (listaP in listaViajes) {
                if (listaP.paradas != null && !listaP.producto.isNullOrEmpty()) {
                    listaP.producto?.get(0)?.operador?.nombreL?.let { nombreL ->
                        colectivos.add(nombreL)
                    }
                }
            }
        }
        // The card shows the calcularPasajePerso fare; the standard fare is only computed when the
        // card is tapped.
        val costoStandar = calcularPasajePerso(colectivos)
        holder.tvCosto.text = costoStandar
        // The result of Utils.obtenerTiempo is forced non-null just below, and the hour and minute
        // parts taken from it must be digits only, since toInt parses them.
        val tiempo: String? = Utils.obtenerTiempo(viaje.duracion)
        holder.tvTiempo.text = tiempo
        // 12-hour clock with an AM/PM marker, formatted in the Spanish (Colombia) locale.
        val formatter = SimpleDateFormat("hh:mm a", Locale("es", "CO"))

        val fecha = Date()
        val horaInicio = formatter.format(fecha)
        // For example, "1:25 h" gives 1 hour and 25 minutes, so a bind at 10:00 shows an end time
        // of 11:25.
        val horas = obtenerHoras(tiempo!!)
        val minutos = obtenerMinutos(tiempo)
        val calendar = Calendar.getInstance()
        calendar.time = fecha
        calendar.add(Calendar.MINUTE, minutos.toInt())
        calendar.add(Calendar.HOUR, horas.toInt())
        val fin = calendar.time
        val horaFin = formatter.format(fin)
        holder.tvHoraInicio.text = horaInicio
        holder.tvHoraFin.text = horaFin
        // Each leg of the trip becomes one item of the horizontal strip.
        adapterRuta = AdapterItemRuta(viaje.opcionesViaje.viajes, ctx)
        holder.recycler.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
        holder.recycler.adapter = adapterRuta
        // A tap resets the shared walk state and computes both fares before the chain starts, so
        // tapping again restarts the walk from leg 0 with an empty point list.
        holder.card.setOnClickListener {
            ActivityVerRutas.consultando = true
            costoT = calcularPasajeStandar(colectivos)
            costo = calcularPasajePerso(colectivos)
            lista = ArrayList()
            contador = 0
            contadorStop = 0
            consultarRutas(viaje)
        }
        // Picks the first leg with a non-empty stop list and a frecuencia.tiempoMinimo; only that
        // leg's first stop feeds the next-bus line.
        val viajeC: Parada? = viaje.opcionesViaje.viajes?.firstOrNull { listaViajes ->
            listaViajes.paradas != null && listaViajes.paradas?.paradas?.isNotEmpty() == true && listaViajes.frecuencia?.tiempoMinimo != null
        }
        if (viajeC != null) {
            try {
                // Joins the first stop's departure date and time, which must match the yyyy-MM-dd
                // HH:mm:ss pattern below; a parse failure or a null anywhere here falls to the
                // catch and shows "No disponible".
                val horaSalida = viajeC.paradas?.paradas!![0].fechaSalida + " " + viajeC.paradas!!.paradas!![0].horaSalida
                val formatoEntrada = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.forLanguageTag("es-CO"))
                val fechaDesdeCadena: Date? = formatoEntrada.parse(horaSalida)
                // Any "-" in the text from Utils.calcularDiferenciaFechas is removed before
                // display and before the "0 min" check, which ignores case and shows "Llegando".
                val horaEstandarizada = Utils.calcularDiferenciaFechas(fechaDesdeCadena!!).replace("-", "")
                if (horaEstandarizada.equals("0 min", true)) {
                    holder.tvSiguienteBus.text = HtmlCompat.fromHtml("<b>Siguiente bus: </b>Llegando",0)
                }else{
                    holder.tvSiguienteBus.text = HtmlCompat.fromHtml("<b>Siguiente bus en: </b>$horaEstandarizada",0)
                }
            } catch (e: Exception) {
                holder.tvSiguienteBus.text = HtmlCompat.fromHtml("<b>Siguiente bus: No disponible ",0)
            }
        } else {
            holder.tvSiguienteBus.text = HtmlCompat.fromHtml("<b>Siguiente bus: No disponible ",0)
        }
    }

    /**
     * Takes the hour part of a duration string: "1:25 h" gives "1", "2 h" gives "2", and text with
     * neither ":" nor " h", such as "45 min", gives "0".
     */
    private fun obtenerHoras(tiempo: String): String {
        return when {
            tiempo.contains(":") -> {
                val tiempoSeparado = tiempo.replace(" h", "").split(":")
                return tiempoSeparado[0]
            }

            tiempo.contains(" h") -> {
                return tiempo.replace(" h", "")
            }

            else -> {
                "0"
            }
        }
    }

    /**
     * Takes the minute part: "1:25 h" gives "25", "45 min" gives "45", and "2 h" gives "0"; in the
     * ":" case it reads the piece after the first colon.
     */
    private fun obtenerMinutos(tiempo: String): String {
        return when {
            tiempo.contains(":") -> {
                val tiempoSeparado = tiempo.replace(" h", "").split(":")
                return tiempoSeparado[1]
            }

            tiempo.contains(" min") -> {
                return tiempo.replace(" min", "")
            }

            else -> {
                "0"
            }
        }
    }


    /**
     * Walks the legs one per call, using contador as the cursor and calling itself after each leg,
     * so a walking leg's request must answer before the next leg starts, while non-walking legs
     * recurse straight away. Once contador passes the last leg, it flattens all stops and hands
     * over to consultarBuses.
     */
    fun consultarRutas(viaje: Viaje) {
        val activityMenu = ctx as AppCompatActivity
        // Both branches are gated on entro, so with entro set the call returns without doing
        // anything.
        if (contador >= viaje.opcionesViaje.viajes!!.size && !entro) {
            // Each stop is tagged with its leg's operator name, or "" when the leg has none, and
            // the first and last stop of each leg are marked as stations; a leg with stops S1, S2,
            // S3 marks S1 and S3.
            val paradasRuta = arrayListOf<Stops>()
            viaje.opcionesViaje.viajes?.forEach { listaViajes ->
                listaViajes.paradas?.let { listaParadas ->
                    listaParadas.paradas?.let { stops ->
                        if (stops.isNotEmpty()) {
                            val linea = if (!listaViajes.producto.isNullOrEmpty() && listaViajes.producto!![0]?.operador != null && listaViajes.producto!![0]?.operador!!.nombreL.isNotEmpty()) {
                                listaViajes.producto!![0]?.operador!!.nombreL
                            } else {
                                ""
                            }
                            listaParadas.paradas!!.forEachIndexed { index, stop ->
                                stop.tipo = linea
                                if (index == 0 || index == listaParadas.paradas!!.size - 1) {
                                    stop.isEstacion = true
                                }
                                paradasRuta.add(stop)

                            }
                        }

                    }
                }
            }
            consultarBuses(viaje, paradasRuta)
        } else {
            if (!entro) {
                // The loading dialog is shown only when the first leg starts, so once per tap.
                if (contador == 0) {
                    Utils.mostrarDialogCargando(activityMenu, "", 1)
                }
                // A leg whose tipo is "WALK" in any case asks the server for its walking geometry;
                // any other leg copies points it already holds.
                val caminar = viaje.opcionesViaje.viajes!![contador].tipo.equals("WALK", true)
                if (caminar) {
                    val refenciaRuta = viaje.opcionesViaje.viajes!![contador].refenciaRuta!!.referencia
                    // The request body carries the leg's route reference as ctx, plus poly "1" and
                    // polyEnc "N".
                    val json = JSONObject()
                    try {
                        json.put("ctx", refenciaRuta)
                        json.put("poly", "1")
                        json.put("polyEnc", "N")
                    } catch (e: Exception) {
                    }
                    // Every delivered response still advances contador, including a non-"200"
                    // codigoHttp, a missing field or a parse error, so a walking leg without
                    // geometry does not stop the walk.
                    val listener: Response.Listener<JSONObject> =
                        Response.Listener { response ->
                            if (response != null) {
                                try {
                                    val gson = GsonBuilder().create()
                                    val myResponse = gson.fromJson(
                                        response.toString(), CoordenadasCaminandoResponse::class.java
                                    )
                                    // Only a "200" codigoHttp adds points or instructions; each
                                    // nested level is checked before the first trip's first leg is
                                    // read.
                                    if (myResponse.codigoHttp == "200") {
                                        if (myResponse.dataViaje!!.trip.isNotEmpty() && myResponse.dataViaje!!.trip[0].legList != null
                                            && myResponse.dataViaje!!.trip[0].legList!!.leg.isNotEmpty() &&
                                            myResponse.dataViaje!!.trip[0].legList!!.leg[0].gisRoute != null && myResponse.dataViaje!!.trip[0].legList!!.leg[0].gisRoute!!.polylineGroup != null
                                            && myResponse.dataViaje!!.trip[0].legList!!.leg[0].gisRoute!!.polylineGroup!!.polylineDesc.isNotEmpty()
                                        ) {
                                            // Each polyline coordinate becomes a point tagged
                                            // "caminando", appended in server order after the
                                            // points of earlier legs.
                                            myResponse.dataViaje!!.trip[0].legList!!.leg[0].gisRoute!!.polylineGroup!!.polylineDesc.forEach { polyline ->
                                                val coordenada = PuntosRuta(
                                                    polyline.crd,
                                                    "caminando"
                                                )
                                                lista.add(coordenada)
                                            }

                                        }
                                        if (myResponse.dataViaje!!.trip.isNotEmpty() && myResponse.dataViaje!!.trip[0].legList != null
                                            && myResponse.dataViaje!!.trip[0].legList!!.leg.isNotEmpty() &&
                                            myResponse.dataViaje!!.trip[0].legList!!.leg[0].gisRoute != null
                                            && myResponse.dataViaje!!.trip[0].legList!!.leg[0].gisRoute!!.instrucciones != null
                                            && myResponse.dataViaje!!.trip[0].legList!!.leg[0].gisRoute!!.instrucciones!!.isNotEmpty()
                                        ) {
                                            // Instructions are written onto the leg itself, so
                                            // they travel inside the Viaje sent as the "ruta"
                                            // extra.
                                            viaje.opcionesViaje.viajes!![contador].instrucciones =
                                                myResponse.dataViaje!!.trip[0].legList!!.leg[0].gisRoute!!.instrucciones!!
                                        }
                                    }
                                    contador++
                                    consultarRutas(viaje)
                                } catch (e: Exception) {
                                    contador++
                                    consultarRutas(viaje)
                                }
                            } else {
                                contador++
                                consultarRutas(viaje)
                            }

                        }
                    // A transport failure does not advance contador. It records the HTTP error, or
                    // clears Model.errorHttp when there is no response, and leaves for the failure
                    // screen through mostrarAlgosalioMal.
                    val errorListener = Response.ErrorListener { error ->

                        if (error.networkResponse != null) {
                            Utils.guardarErrorHttp(error)
                        } else {
                            Model.errorHttp = ""
                        }

                        mostrarAlgosalioMal()
                    }
                    val request = object : JsonObjectRequest(
                        Method.POST,
                        "https://api.planner.example/api/RoutePlanner/RetrieveGisRoute",
                        json,
                        listener,
                        errorListener
                    ) {
                        // Every request in this class sends these same four headers, reading
                        // Model.accesToken and Model.firmware when Volley asks for the headers.
                        override fun getHeaders(): MutableMap<String, String> {
                            val params = HashMap<String, String>()
                            params["Content-Type"] = "application/json"
                            params["Localization"] = "Bogota"
                            params["Authorization"] = Model.accesToken
                            params["Firmware"] = Model.firmware
                            return params
                        }
                    }
                    // The request is queued on the queue from MySingleton; its listener runs
                    // later, so this call returns before the leg is done.
                    MySingleton.getInstance(ctx).addToRequestQueue(request)
                } else {
                    // Non-walking legs need no request and continue synchronously through
                    // crearObjeto.
                    crearObjeto(viaje)
                }
            }
        }
    }

    /**
     * Collects one BusMovimiento per leg that has stops and a product, joins the line numbers of
     * those with a reference, and asks for live positions on those lines. With no such line, it
     * skips both the position and arrival requests and opens the details screen at once, with no
     * "buses" extra.
     */
    private fun consultarBuses(viaje: Viaje, paradasRuta: ArrayList<Stops>) {
        val json = JSONObject()
        var lineas = ""
        // A local index. It shadows the leg index field, which this
        // method leaves unchanged.
        var contador = 0
        val listaBuses = arrayListOf<BusMovimiento>()
        viaje.opcionesViaje.viajes?.forEach { listaViajes ->
            listaViajes.paradas?.let { listaParadas ->
                listaParadas.paradas?.let { stops ->
                    if (stops.isNotEmpty() && !listaViajes.producto.isNullOrEmpty()) {
                        try {
                            // A null product entry, operator or bus reference throws here, and
                            // that leg is skipped without a bus entry.
                            val busMovimiento = BusMovimiento(
                                coordenadas = null,
                                tipoBus = listaViajes.producto!![0]!!.operador!!.nombreL,
                                numeroBu = listaViajes.numeroBus,
                                ref = listaViajes.referenciaBus!!.referencia,
                                longitud = null,
                                latitud = null
                            )
                            listaBuses.add(busMovimiento)
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
        // Joins the line numbers of buses that have a reference, comma-separated. For example,
        // numeroBu "A1" and "B2" give "A1,B2". A comma is added only between kept references.
        listaBuses.forEach { bus ->
            if(bus.ref.isNotEmpty()){
                lineas = if(lineas.isNotEmpty()){
                    "$lineas,${bus.numeroBu}"
                }else{
                    lineas + bus.numeroBu
                }
            }
            contador++
        }
        // Non-empty lineas means at least one leg has stops, so obtenerHoraLlegada will send at
        // least one arrival request.
        if (lineas.isNotEmpty()) {
            try {
                // The query area uses fixed llLat/llLon/urLat/urLon values that do not depend on
                // the trip.
                json.put("llLat", 3.7498)
                json.put("llLon", -74.4450)
                json.put("urLat", 4.8324)
                json.put("urLon", -73.9978)
                json.put("lines", lineas)
                // Asks for 50 journeys per collected bus; for example, 2 buses give a maxJny of
                // 100.
                json.put("maxJny", listaBuses.size * 50)
                json.put("positionMode", "CALC_REPORT")
            } catch (e: Exception) {
            }
            val listener: Response.Listener<JSONObject> =
                Response.Listener { response ->
                    if (response != null) {
                        try {
                            val gson = GsonBuilder().create()
                            val myResponse = gson.fromJson(
                                response.toString(), JourneyResponse::class.java
                            )
                            // Positions are optional: an empty list, a null response or a parse
                            // error all continue to the arrival phase with null buses.
                            if (myResponse.data?.buses != null && myResponse.data?.buses!!.isNotEmpty()) {
                                val buses = arrayListOf<BusMovimiento>()
                                val noRepetidos = ArrayList<Journey>()
                                val busesLinea = lineas
                                // at most 20 buses are kept per line
                                var cargaTotal= mutableMapOf<String,Int>()
                                // True once every requested line has its 20 buses; for example,
                                // lineas "A1,B2" ends the scan after 40 buses are kept.
                                fun isLastMatch(): Boolean {
                                    return cargaTotal.values.sum() == busesLinea.split(",").size * 20
                                }
                                for (bus in myResponse.data?.buses!!) {
                                    if (!noRepetidos.contains(bus)) {
                                        for (num in busesLinea.split(",")) {
                                            // Matches the bus's tipo.numero against each requested
                                            // line, ignoring case. The kept entry takes the
                                            // requested spelling num, and the bus is counted only
                                            // under the first line it matches.
                                            if (num.equals(bus.tipo?.numero, ignoreCase = true) && cargaTotal.getOrDefault(num, 0) < 20) {
                                                buses.add(
                                                    BusMovimiento(
                                                        coordenadas = null,
                                                        tipoBus = bus.tipo!!.tipo,
                                                        numeroBu = num,
                                                        ref = bus.referencia!!.referencia,
                                                        "",
                                                        longitud = bus.longitud,
                                                        latitud = bus.latitud
                                                    )
                                                )
                                                cargaTotal[num] = cargaTotal.getOrDefault(num, 0) + 1
                                                break
                                            }
                                        }
                                        if (isLastMatch()) {
                                            break
                                        }
                                    }
                                }
                                obtenerHoraLlegada(viaje,paradasRuta, buses)
                            } else {
                                obtenerHoraLlegada(viaje,paradasRuta, null)
                            }
                        } catch (e: Exception) {
                            obtenerHoraLlegada(viaje,paradasRuta, null)
                        }
                    } else {
                        obtenerHoraLlegada(viaje,paradasRuta, null)
                    }

                }
            // A 400 is treated as "no positions" and the chain continues; any other failure ends
            // on the failure screen.
            val errorListener = Response.ErrorListener { error ->

                if (error.networkResponse != null) {
                    Utils.guardarErrorHttp(error)
                } else {
                    Model.errorHttp = ""
                }

                if (error.networkResponse?.statusCode == 400) {
                    obtenerHoraLlegada(viaje,paradasRuta, null)
                } else {
                    mostrarAlgosalioMal()
                }
            }
            val request = object : JsonObjectRequest(
                Method.POST,
                "https://api.planner.example/api/RoutePlanner/RetrieveJourneyPos",
                json,
                listener,
                errorListener
            ) {
                override fun getHeaders(): MutableMap<String, String> {
                    val params = HashMap<String, String>()
                    params["Content-Type"] = "application/json"
                    params["Localization"] = "Bogota"
                    params["Authorization"] = Model.accesToken
                    params["Firmware"] = Model.firmware
                    return params
                }
            }
            MySingleton.getInstance(ctx).addToRequestQueue(request)
        } else {
            // This path hides the loading dialog itself, since no arrival request will run to do
            // it.
            val intent = Intent(ctx, DetallesRuta::class.java)
            intent.putExtra("ruta", viaje)
            intent.putExtra("lista", lista)
            intent.putExtra("paradas", paradasRuta)
            intent.putExtra("costoTotal", costoT)
            intent.putExtra("costo", costo)
            ctx.startActivity(
                intent, Utils.getAnimation(ctx as AppCompatActivity)
            )
            Utils.ocultarDialogoCargando(ctx as AppCompatActivity)
        }

    }

    /**
     * Copies the current leg's stored line points into lista, each tagged with the operator name
     * of the leg's first product, then moves to the next leg. It requires contador to index an
     * existing leg, and when puntosLinea is set, its puntosCoordenada, every point and the
     * product's operator must be non-null.
     */
    private fun crearObjeto(viaje: Viaje) {
        if (viaje.opcionesViaje.viajes!![contador].puntosLinea != null) {
            viaje.opcionesViaje.viajes!![contador].puntosLinea!!.puntosCoordenada!!.forEach { puntoML ->
                val coordenada = PuntosRuta(
                    puntoML.puntos!!,
                    viaje.opcionesViaje.viajes!![contador].producto!![0]!!.operador!!.nombreL
                )
                lista.add(coordenada)
            }
        }
        // Advancing and recursing here runs the next leg within the same call stack.
        contador++
        consultarRutas(viaje)
    }

    /**
     * Failure exit used by the walking and position requests. It hides the dialog and opens the
     * screen from Utils.somethingWrong, but unlike mostrarAlgoSalioMal it neither clears
     * ActivityVerRutas.consultando nor finishes the current activity.
     */
    fun mostrarAlgosalioMal() {
        Utils.ocultarDialogoCargando(ctx as AppCompatActivity)
        val intent = Utils.somethingWrong(ctx, "login", true)
        (ctx as AppCompatActivity).startActivity(intent)
    }

    /**
     * Prices a trip from its ordered line names, using costoPasaje as the base fare and
     * costoTransbordo per qualifying transfer. Names are matched by "alim", "transmi", "zonal" and
     * "dual" as case-insensitive substrings. An empty list gives "No disponible"; every other
     * result goes through formatNumberMoney.
     */
    fun calcularPasajeStandar(lista: ArrayList<String>): String {
        var dineroTotal = Model.costoPasaje
        var dineroPasaje = Model.costoTransbordo
        if (lista.isNullOrEmpty()) {
            return "No disponible"
        }
        // A single line costs 0 when its name contains "alim", and one base fare otherwise.
        if (!lista.isNullOrEmpty() && lista.size == 1 && lista[0]!!.contains(
                "alim",
                ignoreCase = true
            )
        ) {
            return UtilsMaass.GetHeightResponsive.formatNumberMoney(0)
        }
        if (!lista.isNullOrEmpty() && lista.size == 1) {
            return UtilsMaass.GetHeightResponsive.formatNumberMoney(dineroTotal)
        }
        // Two lines whose first name does not contain "alim" cost one base fare.
        if (!lista.isNullOrEmpty() && lista.size == 2 && !lista[0]!!.contains(
                "alim",
                ignoreCase = true
            )
        ) {
            return UtilsMaass.GetHeightResponsive.formatNumberMoney(dineroTotal)
        }
        // Reaching these two-line checks needs a first name containing "alim", so they match only
        // when that name also contains "transmi" or "zonal"; the mixed transmi/zonal pairs then
        // cost twice the base fare.
        if (lista.size == 2 && lista[0]!!.contains("transmi", ignoreCase = true)
            && lista[1]!!.contains("transmi", ignoreCase = true)
        ) {
            return UtilsMaass.GetHeightResponsive.formatNumberMoney(dineroTotal)
        }
        if (lista.size == 2 && lista[0]!!.contains("transmi", ignoreCase = true)
            && lista[1]!!.contains("zonal", ignoreCase = true)
        ) {
            return UtilsMaass.GetHeightResponsive.formatNumberMoney(dineroTotal * 2)
        }
        if (lista.size == 2 && lista[0]!!.contains("zonal", ignoreCase = true)
            && lista[1]!!.contains("zonal", ignoreCase = true)
        ) {
            return UtilsMaass.GetHeightResponsive.formatNumberMoney(dineroTotal * 2)
        }
        if (lista.size == 2 && lista[0]!!.contains("zonal", ignoreCase = true)
            && lista[1]!!.contains("transmi", ignoreCase = true)
        ) {
            return UtilsMaass.GetHeightResponsive.formatNumberMoney(dineroTotal * 2)
        }
        // Reached only for two "alim"-first lines or for three or more lines. The base is
        // costoPasaje when any name is not "alim" or the first two pair "transmi"/"zonal" in any
        // order, otherwise 0.
        var total = if (lista[0]!!.contains("transmi", ignoreCase = true)
            && lista[1]!!.contains("transmi", ignoreCase = true)
        ) {
            dineroTotal
        } else {
            // For example, ["alim 1", "alim 2"] matches no rule here or below, and the fare is 0.
            if (lista.any { !it.contains("alim", ignoreCase = true) }) dineroTotal else 0
        }
        total = if (lista[0]!!.contains("transmi", ignoreCase = true)
            && lista[1]!!.contains("zonal", ignoreCase = true)
        ) {
            dineroTotal
        } else {
            total
        }

        total = if (lista[0]!!.contains("zonal", ignoreCase = true)
            && lista[1]!!.contains("zonal", ignoreCase = true)
        ) {
            dineroTotal
        } else {
            total
        }
        total = if (lista[0]!!.contains("zonal", ignoreCase = true)
            && lista[1]!!.contains("transmi", ignoreCase = true)
        ) {
            dineroTotal
        } else {
            total
        }
        // From three lines on, each adjacent pair transmi→zonal, transmi→dual, zonal→transmi or
        // zonal→zonal adds costoTransbordo, once per rule it matches. For ["zonal 1", "transmi 2",
        // "zonal 3"], the base is costoPasaje, and both pairs add, giving costoPasaje + 2 ×
        // costoTransbordo.
        if (lista.size >= 3) {
            for (posicion in 0..lista.size - 2) {
                if (lista[posicion]!!.contains("transmi", ignoreCase = true)
                    && lista[posicion + 1]!!.contains("zonal", ignoreCase = true)
                ) {
                    total += dineroPasaje
                }
                if (lista[posicion]!!.contains("transmi", ignoreCase = true)
                    && lista[posicion + 1]!!.contains("dual", ignoreCase = true)
                ) {
                    total += dineroPasaje
                }
                if (lista[posicion]!!.contains("zonal", ignoreCase = true)
                    && lista[posicion + 1]!!.contains("transmi", ignoreCase = true)
                ) {
                    total += dineroPasaje
                }
                if (lista[posicion]!!.contains("zonal", ignoreCase = true)
                    && lista[posicion + 1]!!.contains("zonal", ignoreCase = true)
                ) {
                    total += dineroPasaje
                }
            }
        }
        return UtilsMaass.GetHeightResponsive.formatNumberMoney(total)
    }

    /**
     * Follows the same pricing shape as calcularPasajeStandar, but charges costoTransbordoPer per
     * transfer and never doubles the base fare for two lines.
     */
    fun calcularPasajePerso(lista: ArrayList<String>): String {
        var dineroTotal = Model.costoPasaje
        var dineroPasaje = Model.costoTransbordoPer
        if (lista.isNullOrEmpty()) {
            return "No disponible"
        }
        if (!lista.isNullOrEmpty() && lista.size == 1 && lista[0]!!.contains(
                "alim",
                ignoreCase = true
            )
        ) {
            return UtilsMaass.GetHeightResponsive.formatNumberMoney(0)
        }
        if (!lista.isNullOrEmpty() && lista.size == 1) {
            return UtilsMaass.GetHeightResponsive.formatNumberMoney(dineroTotal)
        }
        // Any two-line list whose first name is not "alim" returns costoPasaje here. Of the
        // two-line cases, only "alim"-first lists go further, and they total costoPasaje unless
        // both names are "alim" ones that do not pair "transmi"/"zonal".
        if (lista.size == 2 && !lista[0]!!.contains("alim", ignoreCase = true)) {
            return UtilsMaass.GetHeightResponsive.formatNumberMoney(dineroTotal)
        }
        // After the return above, these four checks only see a first name containing "alim", and
        // each of them gives one base fare.
        if (lista.size == 2 && lista[0]!!.contains("transmi", ignoreCase = true)
            && lista[1]!!.contains("transmi", ignoreCase = true)
        ) {
            return UtilsMaass.GetHeightResponsive.formatNumberMoney(dineroTotal)
        }
        if (lista.size == 2 && lista[0]!!.contains("transmi", ignoreCase = true)
            && lista[1]!!.contains("zonal", ignoreCase = true)
        ) {
            return UtilsMaass.GetHeightResponsive.formatNumberMoney(dineroTotal)
        }
        if (lista.size == 2 && lista[0]!!.contains("zonal", ignoreCase = true)
            && lista[1]!!.contains("zonal", ignoreCase = true)
        ) {
            return UtilsMaass.GetHeightResponsive.formatNumberMoney(dineroTotal)
        }
        if (lista.size == 2 && lista[0]!!.contains("zonal", ignoreCase = true)
            && lista[1]!!.contains("transmi", ignoreCase = true)
        ) {
            return UtilsMaass.GetHeightResponsive.formatNumberMoney(dineroTotal)
        }

        var total = if (lista[0]!!.contains("transmi", ignoreCase = true)
            && lista[1]!!.contains("transmi", ignoreCase = true)
        ) {
            dineroTotal
        } else {
            if (lista.any { !it.contains("alim", ignoreCase = true) }) dineroTotal else 0
        }
        total = if (lista[0]!!.contains("transmi", ignoreCase = true)
            && lista[1]!!.contains("zonal", ignoreCase = true)
        ) {
            dineroTotal
        } else {
            total
        }

        total = if (lista[0]!!.contains("zonal", ignoreCase = true)
            && lista[1]!!.contains("zonal", ignoreCase = true)
        ) {
            dineroTotal
        } else {
            total
        }
        total = if (lista[0]!!.contains("zonal", ignoreCase = true)
            && lista[1]!!.contains("transmi", ignoreCase = true)
        ) {
            dineroTotal
        } else {
            total
        }
        // For ["transmi 1", "dual 2", "alim 3"], the base is costoPasaje because some name lacks
        // "alim", and only the transmi→dual pair adds, giving costoPasaje + costoTransbordoPer.
        if (lista.size >= 3) {
            for (posicion in 0..lista.size - 2) {
                if (lista[posicion]!!.contains("transmi", ignoreCase = true)
                    && lista[posicion + 1]!!.contains("zonal", ignoreCase = true)
                ) {
                    total += dineroPasaje
                }
                if (lista[posicion]!!.contains("transmi", ignoreCase = true)
                    && lista[posicion + 1]!!.contains("dual", ignoreCase = true)
                ) {
                    total += dineroPasaje
                }
                if (lista[posicion]!!.contains("zonal", ignoreCase = true)
                    && lista[posicion + 1]!!.contains("transmi", ignoreCase = true)
                ) {
                    total += dineroPasaje
                }
                if (lista[posicion]!!.contains("zonal", ignoreCase = true)
                    && lista[posicion + 1]!!.contains("zonal", ignoreCase = true)
                ) {
                    total += dineroPasaje
                }
            }
        }
        return UtilsMaass.GetHeightResponsive.formatNumberMoney(total)
    }

    /**
     * Starts the arrival phase with one arrival-board request per leg with stops, all queued at
     * once and keyed by the leg's first stop and line number. Because the responses can come back
     * in any order, contadorStop decides which one opens the details screen.
     */
    fun obtenerHoraLlegada(viaje: Viaje,paradasRuta: ArrayList<Stops>, busesMovimiento: ArrayList<BusMovimiento>?) {
        val mainMenu = ctx as AppCompatActivity
        if (viaje.opcionesViaje.viajes?.isNotEmpty() == true) {
            for (listaP in viaje.opcionesViaje.viajes) {
                if (listaP.paradas != null && listaP.paradas?.paradas?.isNotEmpty() == true) {
                    horaLlegada(
                        mainMenu,
                        listaP.paradas?.paradas?.get(0)?.id!!,
                        viaje,
                        paradasRuta,
                        busesMovimiento,
                        listaP.paradas!!.paradas!![0].nombre,
                        listaP.numeroBus
                    )
                } else {
                    // Counting stopless legs here lets the total reach the leg count even though
                    // these legs send no request.
                    contadorStop++
                }
            }
        }
    }

    /**
     * Fetches arrivals at one stop for one line and stores up to three matching ones on the leg.
     * It then counts the leg as done and, if it was the last, opens DetallesRuta with the route,
     * points, flattened stops, both fares and, when present, the bus positions.
     */
    private fun horaLlegada(
        activityMenu: AppCompatActivity,
        id: String,
        viaje: Viaje,
        paradasRuta: ArrayList<Stops>,
        buses: ArrayList<BusMovimiento>?,
        nombreEstacion: String,
        numeroBus: String
    ) {
        val json = JSONObject()
        try {
            json.put("id", id)
            json.put("maxJourneys", 20)
            json.put("Type", "ARR")
            json.put("lines", numeroBus)
        } catch (e: Exception) {
        }
        val listener: Response.Listener<JSONObject> =
            Response.Listener { response ->
                if (response != null) {
                    try {
                        val gson = GsonBuilder().create()
                        val myResponse = gson.fromJson(
                            response.toString(), ArrivalsResponse::class.java
                        )
                        if (myResponse?.data?.listaBuses != null && myResponse.data?.listaBuses!!.isNotEmpty()) {
                            val busesLista = myResponse.data?.listaBuses!!
                            val siguienteBus = arrayListOf<SiguienteBus>()
                            var cont = 0
                            // Keeps arrivals whose product numeroBus equals the leg's line
                            // exactly, stopping after 3 are kept or at the last entry. A null
                            // product, type, number, date or time throws and sends the whole tap
                            // to the failure screen.
                            for (bus in busesLista) {
                                val siguiente = SiguienteBus(
                                    bus.product?.tipoBus!!,
                                    bus.product!!.numeroBus!!,
                                    bus.fechaLlegada!!,
                                    bus.horaLLegada!!,
                                    nombreEstacion,
                                    bus.desface
                                )
                                if (siguiente.numeroBus == numeroBus) {
                                    siguienteBus.add(siguiente)
                                }
                                if (siguienteBus.size == 3 || cont == busesLista.size - 1) {
                                    break
                                }
                                cont++
                            }
                            // The list goes to the first leg with stops carrying this line number,
                            // so two legs on the same line both write to that first leg.
                            for (listaVA in viaje.opcionesViaje.viajes!!) {
                                if (listaVA.paradas != null && listaVA.numeroBus.isNotEmpty() && listaVA.numeroBus == numeroBus) {
                                    listaVA.paradas!!.siguiente = siguienteBus
                                    break
                                }
                            }
                            // Only the response that makes contadorStop equal the leg count
                            // continues past this point; with 3 legs, the third to finish opens
                            // the screen.
                            contadorStop++
                            if (contadorStop != viaje.opcionesViaje.viajes!!.size) {
                                return@Listener
                            }
                            val intent = Intent(ctx, DetallesRuta::class.java)
                            intent.putExtra("ruta", viaje)
                            intent.putExtra("lista", lista)
                            intent.putExtra("paradas", paradasRuta)
                            // The "buses" extra is left out when no positions were found, rather
                            // than being sent empty.
                            if (!(buses.isNullOrEmpty())) {
                                intent.putExtra("buses", buses)
                            }
                            intent.putExtra("costoTotal", costoT)
                            intent.putExtra("costo", costo)
                            activityMenu.startActivity(
                                intent,
                                Utils.getAnimation(activityMenu)
                            )
                            Utils.ocultarDialogoCargando(activityMenu)
                            ActivityVerRutas.consultando = false
                        } else {
                            // An empty arrival list counts the leg as done without setting its
                            // siguiente.
                            contadorStop++
                            if (contadorStop != viaje.opcionesViaje.viajes!!.size) {
                                return@Listener
                            }
                            val intent = Intent(ctx, DetallesRuta::class.java)
                            intent.putExtra("ruta", viaje)
                            intent.putExtra("lista", lista)
                            intent.putExtra("paradas", paradasRuta)
                            if (!(buses.isNullOrEmpty())) {
                                intent.putExtra("buses", buses)
                            }
                            intent.putExtra("costoTotal", costoT)
                            intent.putExtra("costo", costo)
                            activityMenu.startActivity(
                                intent,
                                Utils.getAnimation(activityMenu)
                            )
                            ActivityVerRutas.consultando = false
                            Utils.ocultarDialogoCargando(activityMenu)
                        }
                    } catch (e: Exception) {
                        // Parse errors and null responses end on the failure screen, which also
                        // finishes the current activity.
                        mostrarAlgoSalioMal()
                    }
                } else {
                    mostrarAlgoSalioMal()
                }

            }
        val errorListener = Response.ErrorListener { error ->

            if (error.networkResponse != null) {
                Utils.guardarErrorHttp(error)
            } else {
                Model.errorHttp = ""
            }

            // Statuses 400 and 422 count the leg as done, like an empty board; any other failure
            // ends the chain.
            if (error.networkResponse?.statusCode == 400 || error.networkResponse?.statusCode == 422) {
                contadorStop++
                if (contadorStop != viaje.opcionesViaje.viajes!!.size) {
                    return@ErrorListener
                }
                val intent = Intent(ctx, DetallesRuta::class.java)
                intent.putExtra("ruta", viaje)
                intent.putExtra("lista", lista)
                intent.putExtra("paradas", paradasRuta)
                if (!(buses.isNullOrEmpty())) {
                    intent.putExtra("buses", buses)
                }
                intent.putExtra("costoTotal", costoT)
                intent.putExtra("costo", costo)
                activityMenu.startActivity(intent, Utils.getAnimation(activityMenu))
                ActivityVerRutas.consultando = false
                Utils.ocultarDialogoCargando(activityMenu)
            } else {
                mostrarAlgoSalioMal()
            }
        }
        val request = object : JsonObjectRequest(
            Method.POST,
            "https://api.planner.example/api/RoutePlanner/RetrieveArrivalBoard",
            json,
            listener,
            errorListener
        ) {
            override fun getHeaders(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                params["Content-Type"] = "application/json"
                params["Localization"] = "Bogota"
                params["Authorization"] = Model.accesToken
                params["Firmware"] = Model.firmware
                return params
            }
        }
        MySingleton.getInstance(activityMenu).addToRequestQueue(request)
    }

    /**
     * Failure exit for the arrival phase. It clears ActivityVerRutas.consultando, hides the
     * dialog, opens the Utils.somethingWrong screen with the activity animation and finishes the
     * current activity.
     */
    private fun mostrarAlgoSalioMal() {
        ActivityVerRutas.consultando = false
        Utils.ocultarDialogoCargando(ctx as AppCompatActivity)
        val intent = Utils.somethingWrong(ctx, "login", true)
        (ctx as AppCompatActivity).startActivity(intent, Utils.getAnimation(ctx as Activity))
        (ctx as AppCompatActivity).finish()
    }


    /**
     * Holds the card's views, looked up once per inflated item; card is the tap target and
     * recycler hosts the strip of legs.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recycler: RecyclerView = itemView.findViewById(R.id.rv_ruta)
        val tvHoraInicio: TextView = itemView.findViewById(R.id.tv_hora_inicio)
        val tvHoraFin: TextView = itemView.findViewById(R.id.tv_hora_fin)
        val tvTiempo: TextView = itemView.findViewById(R.id.tv_tiempo)
        val tvSiguienteBus: TextView = itemView.findViewById(R.id.tv_siguiente_bus)
        val card: RelativeLayout = itemView.findViewById(R.id.card_ruta)
        val tvCosto: TextView = itemView.findViewById(R.id.tv_valor_pasaje)
    }
}
