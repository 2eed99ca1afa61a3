/*
 * Shows a sorted list of upcoming buses at a stop and opens a route-detail screen when a row is
 * tapped. The constructor parses each bus's arrival date and time, drops any that fail to parse,
 * and sorts the rest by minutes left. Binding fills one of two row layouts, depending on whether
 * the bus arrives now. A tap shows a loading dialog and POSTs the trip reference through the
 * shared Volley queue. The response either starts DetallesRutaBus with the route data as extras or
 * routes to an error screen.
 */
package com.belvetra.maas.app.presentation.screens.planning.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.bumptech.glide.Glide
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classResponseObject.BusE
import com.belvetra.maas.app.data.models.classResponseObject.DetallesRutaResponse
import com.belvetra.maas.app.presentation.screens.planning.DetallesRutaBus
import com.belvetra.maas.app.presentation.screens.planning.HomePlanning
import com.belvetra.maas.app.presentation.util.Utils
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale
import org.json.JSONObject

/**
 * The adapter's context must be an AppCompatActivity, because the tap, response and error paths
 * cast it to one.
 */
class AdapterBus(lista: ArrayList<BusE>,ctx:Context):RecyclerView.Adapter<AdapterBus.ViewHolder>() {

    /**
     * Holds only buses whose arrival parsed, in ascending order of minutes left, as computed once
     * at construction.
     */
    private val buses: ArrayList<BusE>
    private val context: Context

    init{
        buses = ordenarlista(lista)
        context = ctx
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =LayoutInflater.from(parent.context).inflate(R.layout.item_bus_estacion,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Several branches below hide views or swap layouts without restoring them, so keeping
        // holders out of recycling stops one row's state from appearing on another.
        holder.setIsRecyclable(false)

        val bus = buses[position]

        if(bus.product != null){
            if(!bus.product!!.numeroBus.isNullOrEmpty()){
                holder.tvNumeroBus.text = bus.product!!.numeroBus
                holder.tvNumeroBus2.text = bus.product!!.numeroBus
            }else{
                // With no bus number, only the first layout gets the placeholder; the second
                // layout's number is left as inflated.
                holder.tvNumeroBus.text = context.getString(R.string.no_disponible)
            }
        }else{
            holder.tvNumeroBus.text = context.getString(R.string.no_disponible)
        }



        val origen = bus.paradaOrigen
        val destino = bus.paradaDestino

        val nombreOrigen = origen?.nombre
        val nombreDestino = destino?.nombre

        if(!nombreOrigen.isNullOrEmpty() && !nombreDestino.isNullOrEmpty()){
            holder.tvOrigen.text = nombreOrigen
            holder.tvOrigen2.text = nombreOrigen
            holder.tvDestino.text = nombreDestino
        }else{
            // INVISIBLE keeps the block's space, so rows without both stop names keep the same
            // height.
            holder.origen_destino.visibility = View.INVISIBLE
        }

        // Stays empty when either date field is null or parsing fails, which makes the row show
        // the no_disp text below.
        var hora = ""

        if(bus.horaLLegada != null){
            if(bus.fechaLlegada != null){
                try{

                    val fecha_hora = bus.fechaLlegada + " "+bus.horaLLegada
                    // The pattern needs seconds, so a time written without seconds fails to parse
                    // and falls into the catch.
                    val formato = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.forLanguageTag("es-CO"))
                    val fecha = formato.parse(fecha_hora)

                    if(fecha != null){

                        // The result is expected in the form "N min"; for example "3 min" becomes
                        // 3 on the next line, and "0 min" swaps to the second layout.
                        hora = Utils.calcularDiferenciaFechas(fecha)

                        // A bus arriving now is shown with the alternate layout
                        val minutos = hora.replace(" min","").toInt()
                        if(minutos == 0){
                            holder.lyClick.visibility = View.GONE
                            holder.lyClick2.visibility = View.VISIBLE
                        }

                        Glide.with(context).load(R.drawable.real_time).into(holder.imgHora)
                    }


                }catch (ex:Exception){
                    // If the failure comes from the number conversion, hora is already set, so the
                    // time still shows but the layout is not swapped.
                    println("exc _> $ex")
                }
            }
        }



        if(hora.isNotEmpty()){
            holder.tvHora.text = hora
        }else{
            holder.tvHora.text = context.getString(R.string.no_disp)
        }

        // The safe call yields a nullable result, so comparing with false means tipoBus is present
        // and not empty; when it is missing, both images keep their layout defaults.
        if(bus.product?.tipoBus.isNullOrEmpty() == false){
            if(bus.product!!.tipoBus!!.contains("transmi",ignoreCase = true)){
                holder.img.setImageResource(R.drawable.img_estacion)
                holder.img2.setImageResource(R.drawable.img_estacion)
            }else{
                holder.img.setImageResource(R.drawable.img_sitp)
                holder.img2.setImageResource(R.drawable.img_sitp)
            }
        }

        // Each listener captures the bus and time text from this bind, so the detail screen gets
        // the minutes shown at bind time, not at tap time.
        holder.lyClick.setOnClickListener {

            Utils.ocultarTeclado(holder.lyClick)
            Utils.mostrarDialogCargando(context = context as AppCompatActivity,"",1)

            obtenerDetallesRuta(bus,hora)
        }

        holder.lyClick2.setOnClickListener {

            Utils.ocultarTeclado(holder.lyClick)
            Utils.mostrarDialogCargando(context = context as AppCompatActivity,"",1)

            obtenerDetallesRuta(bus,hora)
        }

    }

    /**
     * Sends the bus's trip reference to the route-detail endpoint, and either starts
     * DetallesRutaBus or shows the error screen; next is passed through as the "siguiente" extra.
     */
    fun obtenerDetallesRuta(bus:BusE,next:String) {

        val parametros = JSONObject()
        try{
            // With org.json, putting a null value removes the key, so a bus without a trip
            // reference sends only the two poly fields.
            parametros.put("id",bus.referencia?.referenciaViaje)
            parametros.put("poly","1")
            parametros.put("polyEnc","N")

        }catch (ex:Exception){ }

        val listener = Response.Listener<JSONObject>{ respuesta ->

            if(respuesta != null){

                try{
                    val gson = GsonBuilder().create()

                    // Any failure from here on, including the non-null assertions on product and
                    // tipoBus, is caught below and shows the error screen.
                    val response = gson.fromJson(respuesta.toString(),DetallesRutaResponse::class.java)

                    // Tipo is 1 when the bus type contains "transmi" in any case, and 2 for any
                    // other type.
                    val tipo = if(bus.product!!.tipoBus!!.contains("transmi",ignoreCase = true)) 1 else 2

                    var destino:String? = null

                    val rutaIda = response?.data?.paradas?.paradas
                    val rutaRegreso = response?.data2?.paradas?.paradas

                    // The destination is the last stop; the return route takes precedence
                    if(!rutaIda.isNullOrEmpty()){
                        destino = rutaIda.last()?.nombre
                    }

                    // When both routes have stops, the return route's last stop is used as the
                    // destination, even though the extras below come from the outbound data.
                    if(!rutaRegreso.isNullOrEmpty()){
                        destino = rutaRegreso.last()?.nombre
                    }

                    // Hidden before branching, so every path out of the listener has already
                    // removed the dialog.
                    Utils.ocultarDialogoCargando(context as AppCompatActivity)

                    if(response != null && response.data != null){

                        try{

                            val i = Intent(context,DetallesRutaBus::class.java)
                            i.putExtra("numeroBus",bus.product?.numeroBus)
                            i.putExtra("tipo",tipo)
                            i.putExtra("siguiente",next)
                            // Casting to Serializable? picks the Serializable overload of
                            // putExtra; a runtime type that is not Serializable throws and ends in
                            // the error screen.
                            i.putExtra("paradas",response.data!!.paradas?.paradas as Serializable?)
                            i.putExtra("horario",response.data!!.horarioServicio as Serializable?)
                            i.putExtra("origen",bus.origen)
                            i.putExtra("destino",destino)
                            i.putExtra("enBogota",HomePlanning.inBogota)
                            i.putExtra("bus", response.data!!.ultimaPos as Serializable?)
                            i.putExtra("puntos", response.data!!.puntosLinea?.puntosCoordenada as Serializable?)

                            (context as AppCompatActivity).startActivity(i, Utils.getAnimation(context))

                        }catch (ex:Exception){
                            mostrarAlgosalioMal()
                        }

                        // Returning here keeps the code from also launching the return-route
                        // screen or falling through to the error screen.
                        return@Listener

                    }


                    // Used only when the outbound data is absent.
                    if(response != null && response.data2 != null){

                        try{

                            val i = Intent(context,DetallesRutaBus::class.java)
                            i.putExtra("numeroBus",bus.product?.numeroBus)
                            i.putExtra("tipo",tipo)
                            i.putExtra("siguiente",next)
                            i.putExtra("paradas",response.data2!!.paradas?.paradas as Serializable?)
                            i.putExtra("horario",response.data2!!.horarioServicio as Serializable?)
                            i.putExtra("origen",bus.origen)
                            i.putExtra("destino",destino)
                            i.putExtra("enBogota",HomePlanning.inBogota)
                            i.putExtra("bus", response.data2!!.ultimaPos as Serializable?)
                            i.putExtra("puntos", response.data2!!.puntosLinea?.puntosCoordenada as Serializable?)

                            (context as AppCompatActivity).startActivity(i, Utils.getAnimation(context))

                        }catch (ex:Exception){
                            mostrarAlgosalioMal()
                        }

                        return@Listener

                    }



                    // Reached when the response has neither data nor data2.
                    mostrarAlgosalioMal()

                }catch (ex:Exception){
                    mostrarAlgosalioMal()
                }

            }else{
                mostrarAlgosalioMal()
            }
        }

        // A network error hides the dialog, records the HTTP error when a response exists and
        // clears Model.errorHttp otherwise, then shows the error screen.
        val errorListener = Response.ErrorListener { error ->

            Utils.ocultarDialogoCargando(context as AppCompatActivity)

            if (error.networkResponse != null) {
                Utils.guardarErrorHttp(error)
            }else Model.errorHttp = ""

            mostrarAlgosalioMal()
        }

        val url = "https://api.routes.example/api/RoutePlanner/RetrieveJourneyDetail"

        val jsonRequest = object :JsonObjectRequest(Method.POST,url,parametros,listener,errorListener){

            // Token and firmware are read when Volley asks for the headers, so they reflect
            // Model's values at send time.
            override fun getHeaders(): MutableMap<String, String> {

                val parametros = HashMap<String,String>()

                parametros["Content-Type"] = "application/json"
                parametros["Localization"] = "Bogota"
                parametros["Authorization"] = Model.accesToken
                parametros["Firmware"] = Model.firmware

                return parametros
            }
        }

        // The shared queue runs the request asynchronously; both listeners run later, after this
        // method has returned.
        MySingleton.getInstance(context).addToRequestQueue(jsonRequest)
    }

    /**
     * Hides the loading dialog first so it does not stay open behind the error screen.
     */
    fun mostrarAlgosalioMal(){
        Utils.ocultarDialogoCargando(context as AppCompatActivity)

        val i = Utils.somethingWrong(context,"login",true)
        context.startActivity(i)
    }

    override fun getItemCount(): Int {
        return buses.size
    }

    /**
     * Holds two parallel view sets: the unsuffixed views form the normal layout, and the suffixed
     * ones form the layout shown when the bus arrives now; only the first has a destination field.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

        val tvNumeroBus = itemView.findViewById<TextView>(R.id.numero_bus)
        val tvOrigen = itemView.findViewById<TextView>(R.id.nombre_origen)
        val tvDestino = itemView.findViewById<TextView>(R.id.nombre_destino)
        val tvHora = itemView.findViewById<TextView>(R.id.tv_hora_llegada)
        val img = itemView.findViewById<ImageView>(R.id.imagen_tipo_bus)
        val lyClick = itemView.findViewById<LinearLayout>(R.id.ly_informacion)
        val origen_destino = itemView.findViewById<LinearLayout>(R.id.ly_origen_destino)
        val imgHora = itemView.findViewById<ImageView>(R.id.img_hora)

        val tvOrigen2 = itemView.findViewById<TextView>(R.id.nombre_origen_2)
        val lyClick2 = itemView.findViewById<LinearLayout>(R.id.ly_informacion2)
        val tvNumeroBus2 = itemView.findViewById<TextView>(R.id.numero_bus_2)
        val img2 = itemView.findViewById<ImageView>(R.id.imagen_tipo_bus_2)

    }

    // Sorts the buses by the minutes left until their arrival
    fun ordenarlista(list:ArrayList<BusE>):ArrayList<BusE>{

        // Pairs each bus with its minutes so the sort can use the number, then unwraps the pairs
        // in order.
        val listaTiempos = ArrayList<BusT>()
        val lista = ArrayList<BusE>()

        if(!list.isNullOrEmpty()){
            for(bus in list){

                // A null date or time field is concatenated as the text null, so parsing fails and
                // that bus is left out of the result.
                val fecha_hora = bus.fechaLlegada + " "+bus.horaLLegada
                val formato = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale("es", "CO"))
                val fecha = try { formato.parse(fecha_hora) } catch (ex: java.text.ParseException) { null }

                if(fecha != null){
                    val hora = Utils.calcularDiferenciaFechas(fecha)
                    // Assumes the "N min" form from Utils; a different format would make the
                    // conversion throw out of the constructor.
                    val minutos = hora.replace(" min","").toInt()

                    listaTiempos.add(BusT(bus = bus, tiempo = minutos))

                }

            }

            if(!listaTiempos.isNullOrEmpty()){
                if(listaTiempos.size > 1){
                    // The sort is stable, so buses at 7, 2 and 2 minutes end up as 2, 2, 7, with
                    // the two 2-minute buses kept in input order.
                    listaTiempos.sortBy { it.tiempo }
                }
            }

            for(tiempo in listaTiempos){
                lista.add(tiempo.bus)
            }

        }

        return lista

    }

}
