/*
 * Shows a planned trip as a list of legs: each row becomes a walking leg with its step list, a
 * transfer between two neighbouring transit legs, or a transit leg with its stops and next
 * vehicles. onBindViewHolder picks the row type from which of instrucciones and paradas are
 * present, fills the row and wires its expand toggles. Tapping the arrivals control on a transit
 * row calls obtenerHoraLlegada. That method posts an arrivals request, turns the reply into extras
 * and opens ListarBuses. Failures all end in mostrarToastError, which uses the activity context
 * and the most recently inflated row view.
 */
package com.belvetra.maas.app.presentation.screens.planning.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classResponseObject.ArrivalsResponse
import com.belvetra.maas.app.data.models.classResponseObject.Bus
import com.belvetra.maas.app.data.models.classResponseObject.BusE
import com.belvetra.maas.app.data.models.classResponseObject.Parada
import com.belvetra.maas.app.data.models.classResponseObject.Parada2
import com.belvetra.maas.app.data.models.classResponseObject.Stops
import com.belvetra.maas.app.presentation.screens.planning.HomePlanning
import com.belvetra.maas.app.presentation.screens.planning.ListarBuses
import com.belvetra.maas.app.presentation.util.UiUtils
import com.belvetra.maas.app.presentation.util.Utils
import java.text.SimpleDateFormat
import java.util.Locale
import org.json.JSONObject

/**
 * Both constructor arguments are kept as they are; the context must really be an
 * AppCompatActivity, because the arrivals request and the error snackbar cast it to one.
 */
class AdapterRuta(lista : ArrayList<Parada>, context: Context) : RecyclerView.Adapter<AdapterRuta.ViewHolder>() {

    private val resultado = lista
    private val ctx = context
    /**
     * Anchor view for the error snackbar. It is only set in onCreateViewHolder, so
     * mostrarToastError fails on the !! if no row was ever inflated.
     */
    private var lastView : View? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(ctx).inflate(R.layout.ly_paso_ruta, parent, false)
        // Each inflation overwrites lastView, so it holds whichever row view was inflated last,
        // not the row that was tapped.
        lastView = view
        return ViewHolder(view)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = resultado[position]

        // Holders are recycled, so every bind first hides both leg layouts, shows the arrow,
        // re-enables the instruction toggle and clears the transfer text; otherwise a row would
        // keep state from an earlier item.
        holder.lyCaminando.visibility = View.GONE
        holder.lyBus.visibility = View.GONE
        holder.imgVer.visibility = View.VISIBLE
        holder.lyClicInstrucciones.isEnabled = true
        holder.tvDescrip.text = ""

        // Walking leg: it has steps and no stops. A leg with a non-null but empty instrucciones
        // list and null paradas matches none of the three branches and stays fully hidden.
        if (!item.instrucciones.isNullOrEmpty() && item.paradas == null) {
            holder.lyCaminando.visibility = View.VISIBLE
            val duracion = Utils.obtenerTiempo(item.duracion)
            holder.tvDuraccioncaminando.text = duracion
            val adapterPaso = AdapterPaso(item.instrucciones, ctx, null)
            holder.rvIntrucciones.layoutManager =
                LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
            holder.rvIntrucciones.adapter = adapterPaso

        }

        // Transfer leg: no steps and no stops. It reuses the walking layout with the arrow hidden
        // and only shows a description when both neighbouring rows carry an operator.
        if (item.instrucciones == null && item.paradas == null) {
            holder.lyCaminando.visibility = View.VISIBLE

            holder.imgVer.visibility = View.GONE

            val duracion = Utils.obtenerTiempo(item.duracion)
            holder.tvDuraccioncaminando.text = duracion
            // Var for neighbouring items

            if (item.origen != null && item.destino != null && !item.origen.nombre.isNullOrEmpty() && !item.destino.nombre.isNullOrEmpty()) {

                val nombreEstacionOrigen = item.origen.nombre ?: ""
                val nombreEstacionDestino = item.destino.nombre ?: ""
                // Looks one row back and one row ahead. The first and last rows never get transfer
                // text because the bounds check needs both neighbours.
                var anterior = position
                var siguiente = position
                anterior -= 1
                siguiente += 1
                var operadorAnterior = ""
                var operadorDestino = ""

                if (anterior >= 0 && siguiente <= resultado.size - 1) {
                    val resultadoAnterior = resultado[anterior]
                    val resultadoSiguiente = resultado[siguiente]

                    // Only the first product of each neighbour is read. A blank operator name
                    // leaves the string empty, and then none of the matches below fire.
                    if (!resultadoAnterior.producto.isNullOrEmpty()) {
                        if (resultadoAnterior.producto!![0].operador != null) {

                            val operador = resultadoAnterior.producto!![0].operador!!
                            if (operador.nombre.length > 0) {
                                operadorAnterior = operador.nombre
                            }
                        }
                    }

                    if (!resultadoSiguiente.producto.isNullOrEmpty()) {
                        if (resultadoSiguiente.producto!![0].operador != null) {

                            val operador = resultadoSiguiente.producto!![0].operador!!

                            if (operador.nombre.length > 0) {
                                operadorDestino = operador.nombre
                            }
                        }
                    }
                    // The four checks match parts of operator names without regard to case and are
                    // not exclusive; if more than one pair matches, the last assignment to
                    // tvDescrip wins. For example, neighbours named "TransMilenio" and "SITP
                    // Zonal" yield the station-to-stop wording.
                    if (operadorAnterior.contains(
                            "Transmil",
                            true
                        ) && operadorDestino.contains("Transmil", true)
                    ) {

                        val texto = "<b>Transbordo:</b> desde estación <b>$nombreEstacionOrigen</b> hacia estación <b>$nombreEstacionDestino</b>"

                        holder.tvDescrip.text = HtmlCompat.fromHtml(texto, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    }

                    if (operadorAnterior.contains("Zonal", true) && operadorDestino.contains("Transmil", true)) {

                        val texto = "<b>Transbordo:</b> desde la parada <b>$nombreEstacionOrigen</b> hacia estación <b>$nombreEstacionDestino</b>"

                        holder.tvDescrip.text = HtmlCompat.fromHtml(texto, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    }

                    if (operadorAnterior.contains("Transmil", true) && operadorDestino.contains(
                            "Zonal",
                            true
                        )
                    ) {

                        val texto = "<b>Transbordo:</b> desde la estación <b>$nombreEstacionOrigen</b> hacia la parada <b>$nombreEstacionDestino</b>"

                        holder.tvDescrip.text = HtmlCompat.fromHtml(texto, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    }

                    if (operadorAnterior.contains("Zonal", true) && operadorDestino.contains("Zonal", true)) {

                        val texto = "<b>Transbordo:</b> desde la parada <b>$nombreEstacionOrigen</b> hacia la parada <b>$nombreEstacionDestino</b>"

                        holder.tvDescrip.text = HtmlCompat.fromHtml(texto, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    }

                }
            }

            // A disabled view does not perform clicks, so the expand listener set below never
            // toggles a transfer row.
            holder.lyClicInstrucciones.isEnabled = false
        }


        // Transit leg. From here on paradas.paradas must be non-null and non-empty and its first
        // stop must have a tipo, or the !! and [0] throw during binding.
        if (item.instrucciones.isNullOrEmpty() && item.paradas != null) {

            // The next-vehicles list is only attached when siguiente exists. A recycled holder
            // otherwise keeps whatever adapter it had before.
            if(item.paradas!!.siguiente != null) {
                val adapterBuses = AdapterMostrarBuses(item.paradas!!.siguiente, ctx)
                holder.rvSiguienteBus.layoutManager =
                    LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
                holder.rvSiguienteBus.adapter = adapterBuses
            }


            holder.lyBus.visibility = View.VISIBLE

            val duracion = Utils.obtenerTiempo(item.duracion)

            holder.tvTiempoBus.text = duracion

            // The stop count shown is the full size of the stop list, the first stop included.
            holder.tvParadas.text = item.paradas!!.paradas!!.size.toString()
            val paradaActual = item.paradas!!.paradas!![0]

            val nombrePRimera = paradaActual.nombre

            // Icons come from the first stop's type. Only a Transmil type changes imgParadasBus,
            // and a type matching neither name leaves both images as they were.
            if (paradaActual.tipo!!.contains("Transmil", true)) {
                holder.imgBus.setImageResource(R.drawable.img_estacion)
                holder.imgParadasBus.setImageResource(R.drawable.icono_parada_transmi)
            }

            if (paradaActual.tipo!!.contains("Zonal", true)) {
                holder.imgBus.setImageResource(R.drawable.img_sitp)
            }

            holder.tvNumBus.text = item.numeroBus

            // When obtenerIdEstacion returns a non-empty id, the station name is formatted
            // together with it through the id_parada_estacion string; otherwise only the name is
            // shown.
            val idEstacion = Utils.obtenerIdEstacion(paradaActual.numParada)
            if (idEstacion.isNotEmpty()) {
                holder.tvNombreEstacion.text =
                    ctx.getString(R.string.id_parada_estacion, nombrePRimera, idEstacion)
            } else {
                holder.tvNombreEstacion.text = nombrePRimera
            }


            val adapterPaso = AdapterPaso(null, ctx, item.paradas!!.paradas)
            holder.rvparadas.layoutManager =
                LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
            holder.rvparadas.adapter = adapterPaso

        }


        // Listeners are replaced on every bind and capture this bind's item. The arrivals control
        // is shown and hidden together with the instruction list.
        holder.lyClicInstrucciones.setOnClickListener {
            if (holder.rvIntrucciones.visibility == View.GONE) {
                holder.rvIntrucciones.visibility = View.VISIBLE
                holder.imgVer.setImageResource(R.drawable.ic_flecha_no_ver)
                holder.tvLlegadas.visibility = View.VISIBLE
            } else {
                holder.rvIntrucciones.visibility = View.GONE
                holder.imgVer.setImageResource(R.drawable.ic_flecha_ver)
                holder.tvLlegadas.visibility = View.GONE
            }
        }


        holder.lyClicParadas.setOnClickListener {
            if (holder.rvparadas.visibility == View.GONE) {
                holder.rvparadas.visibility = View.VISIBLE
                holder.imgVerParads.setImageResource(R.drawable.ic_flecha_no_ver)
            } else {
                holder.rvparadas.visibility = View.GONE
                holder.imgVerParads.setImageResource(R.drawable.ic_flecha_ver)
            }
        }


        // Arrivals are always requested for the first stop of the leg and the leg's bus number.
        // Any exception here, such as a missing stop list or tipo, is swallowed and nothing
        // happens.
        holder.tvLlegadas.setOnClickListener(View.OnClickListener {
            try {
                val paradaLlegada = item.paradas?.paradas!![0]
                val idEstacion = Utils.obtenerIdEstacion(paradaLlegada.numParada)
                obtenerHoraLlegada(paradaLlegada.id, paradaLlegada.tipo!!, idEstacion, paradaLlegada.nombre, paradaLlegada.latitud.toString(), paradaLlegada.longitud.toString(), paradaLlegada, item.numeroBus)
            } catch (_: Exception) {

            }
        })


        // Toggles the next-vehicle details panel and swaps the arrow image to match.
        holder.lySiguienteBus.setOnClickListener {
            if (holder.lyDetallesBus.visibility == View.GONE) {
                holder.imgVerBuses.setImageResource(R.drawable.ic_flecha_ver)
                holder.lyDetallesBus.visibility = View.VISIBLE
            } else {
                holder.imgVerBuses.setImageResource(R.drawable.ic_flecha_no_ver)
                holder.lyDetallesBus.visibility = View.GONE
            }
        }



    }

    override fun getItemCount(): Int {
        return resultado.size
    }

    /**
     * Holds the views of a single row; the same views serve walking, transfer and transit legs,
     * and bind decides which are visible.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDuraccioncaminando = itemView.findViewById<TextView>(R.id.tvDuraccion_caminando)
        val imgVer = itemView.findViewById<ImageView>(R.id.ic_flecha)
        val rvIntrucciones = itemView.findViewById<RecyclerView>(R.id.rv_detalles)
        val lyCaminando = itemView.findViewById<LinearLayout>(R.id.ly_caminando)


        val lyBus = itemView.findViewById<CardView>(R.id.ly_bus)
        val lyClicInstrucciones = itemView.findViewById<LinearLayout>(R.id.ly_instrucciones)
        val tvParadas = itemView.findViewById<TextView>(R.id.tv_numero_paradas)
        val imgBus = itemView.findViewById<ImageView>(R.id.ic_imagen_bus)
        val tvNombreEstacion = itemView.findViewById<TextView>(R.id.tv_nombre_estacion)
        val tvNumBus =  itemView.findViewById<TextView>(R.id.tv_num_bus)
        val rvparadas = itemView.findViewById<RecyclerView>(R.id.rv_detalles_parada)
        val lyClicParadas = itemView.findViewById<LinearLayout>(R.id.ly_ver_paradas)
        val imgVerParads = itemView.findViewById<ImageView>(R.id.ic_flecha_paradas)
        val tvDescrip = itemView.findViewById<TextView>(R.id.tv_descripcion)

        val tvTiempoBus = itemView.findViewById<TextView>(R.id.tiempo_bus)

        val imgParadasBus = itemView.findViewById<ImageView>(R.id.img_paradas_bus)

        /**
         * Despite its name this is a RelativeLayout, used as the tap target for arrival times.
         */
        val tvLlegadas = itemView.findViewById<RelativeLayout>(R.id.tv_ver_llegadas)

        val lySiguienteBus = itemView.findViewById<LinearLayout>(R.id.ly_ver_bus_siguiente)
        val rvSiguienteBus = itemView.findViewById<RecyclerView>(R.id.rv_siguiente_bus)
        val imgVerBuses = itemView.findViewById<ImageView>(R.id.ic_flecha_ver_buses)
        val lyDetallesBus = itemView.findViewById<LinearLayout>(R.id.ly_detalles_bus)

    }

    /**
     * Shows the loading dialog, then posts an arrivals request for one stop limited to one line.
     * On success it opens ListarBuses with the parsed buses; every failure path hides the dialog
     * and shows the error snackbar. The result arrives through Volley callbacks, after this method
     * has returned.
     */
    fun obtenerHoraLlegada(
        id: String,
        tipe: String,
        idEstacion: String,
        nombre: String,
        lat: String,
        lon: String,
        e: Stops,
        numeroBus: String)
    {

        // Throws ClassCastException if the adapter was built with a context that is not an
        // AppCompatActivity.
        val activity = ctx as AppCompatActivity

        Utils.mostrarDialogCargando(
            activity,
            "",
            1
        )

        // The body asks for arrivals (Type ARR) of at most 50 journeys at stop id, filtered to the
        // given line.
        val jsonParams = JSONObject()

        try {
            jsonParams.put("id", id)
            jsonParams.put("maxJourneys", 50)
            jsonParams.put("Type", "ARR")
            jsonParams.put("lines", numeroBus)

        } catch (_: Exception) {
        }

        // HTTP failures that carry a network response are recorded through Utils.guardarErrorHttp;
        // failures without one clear Model.errorHttp. Both then show the same message.
        val errorListener = Response.ErrorListener { error ->
            if (error.networkResponse != null) {
                Utils.guardarErrorHttp(error)
            } else {
                Model.errorHttp = ""
            }
            mostrarToastError()
        }

        val request = object :
            JsonObjectRequest (Request.Method.POST, "https://api.planner.example/api/RoutePlanner/RetrieveArrivalBoard", jsonParams, Response.Listener<JSONObject?> { response ->
                if (response != null) {
                    try {
                        // An absent or empty bus list in the reply is treated like an error, so
                        // ListarBuses is never opened with no buses.
                        var resultado = ArrayList<BusE>()
                        val gson1 = GsonBuilder().create()
                        val rutas4 = gson1.fromJson(response.toString(), ArrivalsResponse::class.java)
                        if (rutas4 != null && rutas4.data != null && !rutas4.data!!.listaBuses.isNullOrEmpty()) {
                            resultado = rutas4.data!!.listaBuses!!
                        }
                        if (resultado.isEmpty()) {
                            mostrarToastError()
                            return@Listener
                        } else {
                            val filtrar = numeroBus

                            // Compruebo si la parada es de buses o transmi
                            val intentTipoTransmi: Int = if (tipe.contains(
                                    "transmi",
                                    true
                                )
                            ) {
                                1
                            } else {
                                2
                            }

                            val listaParada: MutableList<Parada2> = ArrayList()
                            val bus: ArrayList<Bus> = ArrayList()

                            for (buses in resultado) {

                                // Arrival date and time are joined and parsed as yyyy-MM-dd
                                // HH:mm:ss. A value in another format makes parse throw, and the
                                // outer catch then turns the whole reply into the error message.
                                val horaCompleta = "${buses.fechaLlegada} ${buses.horaLLegada}"
                                val formato = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.forLanguageTag("es-CO"))
                                val horaLlegada = formato.parse(horaCompleta)
                                if (horaLlegada != null) {
                                    val diferenciaFechas = Utils.calcularDiferenciaFechas(horaLlegada)
                                    try {
                                        // Keeps only the number of minutes, for example "7 min"
                                        // becomes 7. Any other text fails to parse, the error is
                                        // ignored, and tiempoEspera keeps its previous value.
                                        buses.tiempoEspera = diferenciaFechas.replace(" min", "").toInt()
                                    } catch (_: Exception) {
                                    }
                                }

                                // A bus without a product or bus number throws here, and the outer
                                // catch reports it as an error.
                                bus.add(Bus(buses.product?.numeroBus!!, tipe))
                            }

                            // A single Parada2 describes the tapped stop. It is sent both as the
                            // only element of the paradas list and as the estacion extra, and lat
                            // and lon must parse as doubles.
                            val parada2 = Parada2(
                                nombre, id, idEstacion, lat.toDouble(), lon.toDouble(), "", bus,
                                e.numParada, intentTipoTransmi == 1
                            )
                            listaParada.add(parada2)


                            val list = Intent(activity, ListarBuses::class.java)
                            list.putExtra("buses", resultado)
                            list.putExtra("tipo", intentTipoTransmi)
                            list.putExtra("lat", lat.toDouble())
                            list.putExtra("lon", lon.toDouble())
                            list.putExtra("nombre", nombre)
                            list.putExtra("id", idEstacion)
                            list.putExtra("enBogota", HomePlanning.inBogota)
                            list.putExtra("paradas", listaParada as ArrayList<Parada2?>)
                            list.putExtra("estacion", parada2)
                            list.putExtra("estacionId", id)
                            // filtrar is the requested bus number, passed on so the next screen
                            // can filter by it.
                            list.putExtra("filtrar", filtrar)
                            // The loading dialog is hidden only after the new activity has been
                            // started.
                            activity.startActivity(list, Utils.getAnimation(activity))
                            Utils.ocultarDialogoCargando(activity)


                        }
                        } catch(
                    _: Exception
                    )
                    {
                        mostrarToastError()
                    }

                } else {
                    mostrarToastError()
                }
            }, errorListener) {

            // Volley asks for these headers when it sends the request, so the token and firmware
            // in Model are read then and not when the request object is built.
            override fun getHeaders(): Map<String, String> {
                val headers: MutableMap<String, String> = HashMap()
                headers["Content-Type"] = "application/json"
                headers["Localization"] = "Bogota"
                headers["Authorization"] = Model.accesToken
                headers["Firmware"] = Model.firmware
                return headers
            }

        }

        // Requests go through the app-wide queue from MySingleton; the callbacks above run when
        // that queue delivers the result.
        MySingleton.getInstance(activity).addToRequestQueue(request)

    }

    /**
     * Shared end of every failure path: it hides the loading dialog and shows the same top
     * snackbar message, anchored on lastView, whatever the cause was.
     */
    private fun mostrarToastError() {
        val activity = ctx as AppCompatActivity
        Utils.ocultarDialogoCargando(activity)
        UiUtils.mostrarSnackBarSuperiorNuevoIcono(
            lastView!!,
            ctx,
            "La ruta seleccionada no ha iniciado su recorrido.",
            false,
            3
        )
    }


}
