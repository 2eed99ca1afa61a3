/*
 * Shows a list of bus lines as rows with the line number, origin, destination, a time-to-departure
 * label and a mode icon, and fetches a line's route detail when a row is tapped. During binding,
 * the departure date and time become a relative label, and the row switches to its second layout
 * when zero minutes remain. A tap shows a loading dialog, and then obtenerDetallesRuta posts a
 * RutaDetalleJsonRequest through the shared MySingleton queue. A successful reply is parsed with
 * Gson, and its stops, schedule, last position and line points are handed to DetallesRutaBus.
 * Missing data or any error hides the dialog and opens the screen built by Utils.somethingWrong.
 * The context must be an AppCompatActivity, because every dialog and navigation call casts it.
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
import com.bumptech.glide.Glide
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classResponseObject.DetallesRutaResponse
import com.belvetra.maas.app.presentation.screens.planning.DetallesRutaBus
import com.belvetra.maas.app.presentation.screens.planning.HomePlanning
import com.belvetra.maas.app.presentation.screens.planning.LineaBus
import com.belvetra.maas.app.presentation.util.Utils

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale

import org.json.JSONObject

class AdapterRutaBus(private val buses: ArrayList<LineaBus>, private val context:Context): RecyclerView.Adapter<AdapterRutaBus.ViewHolder>() {
    /**
     * Holds two alternative layouts per row: lyClick is the normal view, and lyClick2 replaces it
     * when the bus is arriving.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvNumeroBus: TextView = itemView.findViewById(R.id.numero_bus)
        val tvOrigen: TextView = itemView.findViewById(R.id.nombre_origen)
        val tvDestino: TextView = itemView.findViewById(R.id.nombre_destino)
        val tvHora: TextView = itemView.findViewById(R.id.tv_hora_llegada)
        val img: ImageView = itemView.findViewById(R.id.imagen_tipo_bus)
        val lyClick: LinearLayout = itemView.findViewById(R.id.ly_informacion)
        val imgHora: ImageView = itemView.findViewById(R.id.img_hora)
        val tvOrigen2: TextView = itemView.findViewById(R.id.nombre_origen_2)
        val lyClick2: LinearLayout = itemView.findViewById(R.id.ly_informacion2)
        val tvNumeroBus2: TextView = itemView.findViewById(R.id.numero_bus_2)
        val img2: ImageView = itemView.findViewById(R.id.imagen_tipo_bus_2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val vista = LayoutInflater.from(parent.context).inflate(R.layout.item_bus_estacion, parent, false)
        return ViewHolder(vista)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This holder is never recycled, so the visibility changes made below are never carried
        // over to another row.
        holder.setIsRecyclable(false)
        val bus = buses[position]
        // Only the first number view gets the fallback text, so the second one keeps its layout
        // default when the number is missing or empty.
        if (bus?.numeroBus != null && bus.numeroBus?.isNotEmpty() == true) {
            holder.tvNumeroBus.text = bus.numeroBus
            holder.tvNumeroBus2.text = bus.numeroBus
        } else {
            holder.tvNumeroBus.text = context.getString(R.string.no_disponible)
        }
        // Origin and destination are shown together only when both are non-empty; otherwise just
        // tvOrigen is hidden.
        if (bus?.origen != null &&
            bus.origen?.isNotEmpty() == true &&
            bus.destino != null &&
            bus.destino?.isNotEmpty() == true) {
            holder.tvOrigen.text = bus.origen
            holder.tvOrigen2.text = bus.origen
            holder.tvDestino.text = bus.destino
        } else {
            holder.tvOrigen.visibility = View.INVISIBLE
        }
        // An empty hora means no label could be computed, and it selects the fallback text further
        // down.
        var hora = ""
        if (bus?.horaSalida != null && bus.fechaSalida !=null ) {
            try {
                // The date part and time part are joined with a space so they match the single
                // parse pattern below; any mismatch throws and is caught, which leaves hora empty.
                val stringFecha = "${bus.fechaSalida} ${bus.horaSalida}"
                val formatoFecha =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.forLanguageTag("es-CO"))
                val fechaCOnvertida = formatoFecha.parse(stringFecha)
                fechaCOnvertida?.let {
                    hora = Utils.calcularDiferenciaFechas(it)
                    // The label is expected as digits followed by " min". For example, "0 min"
                    // becomes 0, which swaps the row to its second layout and shows "Llegando",
                    // while "5 min" stays unchanged. Any other form throws inside the try.
                    if (hora.replace(" min","").toInt()==0){
                        holder.lyClick.visibility= View.GONE
                        holder.lyClick2.visibility= View.VISIBLE
                        hora = "Llegando"
                    }
                    Glide.with(context).load(R.drawable.real_time).into(holder.imgHora)

                }
            }catch (e:Exception){
                println("exc _> $e")

            }
        }
        if (hora.isNotEmpty()){
            holder.tvHora.text = hora
        }else{
            holder.tvHora.text = context.getString(R.string.no_disp)
        }
        // Any type containing "transmi" in any letter case gets the station icon, and every other
        // non-empty type gets the other icon.
        if (bus?.tipoBus != null && bus?.tipoBus!!.isNotEmpty()) {
            if (bus?.tipoBus!!.contains("transmi", true))
            {holder.img.setImageResource(R.drawable.img_estacion)
                holder.img2.setImageResource(R.drawable.img_estacion)
            }else {holder.img.setImageResource(R.drawable.img_sitp)
                holder.img2.setImageResource(R.drawable.img_sitp)
            }

        }
        if (bus?.tipoBus != null && bus?.tipoBus!!.isNotEmpty()) {
            if (bus?.tipoBus!!.contains("transmi", true))  holder.img.setImageResource(R.drawable.img_estacion)
            else holder.img.setImageResource(R.drawable.img_sitp)

        }
        Glide.with(context).load(R.drawable.real_time).into(holder.imgHora)
        // Both layouts start the same request, and each passes the hora computed at bind time,
        // which may be "Llegando". The loading dialog shown here is hidden again in the success
        // and failure handlers or in mostrarAlgosalioMal.
        holder.lyClick.setOnClickListener {
            Utils.ocultarTeclado(holder.lyClick)
            Utils.mostrarDialogCargando(context as AppCompatActivity, "", 1)
            obtenerDetallesRuta(bus, hora)

        }
        holder.lyClick2.setOnClickListener {
            Utils.ocultarTeclado(holder.lyClick)
            Utils.mostrarDialogCargando(context as AppCompatActivity, "", 1)
            obtenerDetallesRuta(bus, hora)

        }

    }

    override fun getItemCount(): Int {
        return buses.
        size
    }
    /**
     * Builds the JSON body from the line's referencia, sends it as a POST, and turns the reply
     * into either a DetallesRutaBus screen or the error screen. next is forwarded unchanged as the
     * "siguiente" extra.
     */
    fun obtenerDetallesRuta(bus:LineaBus, next:String){

        val params = JSONObject()
        // Exceptions while filling the body are swallowed, so the request is still sent with
        // whatever fields were added.
        try{
            params.put("id",bus?.referencia)
            params.put("poly","1")
            params.put("polyEnc","N")
        }catch (e:Exception){}

    val successListener = Response.Listener<JSONObject> { response ->

        if (response != null) {
            try {
                val gson = GsonBuilder().create()
                val buses = gson.fromJson(response.toString(), DetallesRutaResponse::class.java)
                var tpo = 1
                // tpo defaults to 1 and becomes 2 when the type contains "Zonal" in any letter
                // case; for example, a type with "zonal" sends tipo 2.
                if (bus?.tipoBus!!.contains("Zonal", true)) tpo = 2
                val paradas = buses?.data?.paradas?.paradas
                // The last stop of the route is used as the destination
                var destino: String? = null
                if (paradas!=null && paradas.isNotEmpty()) destino = paradas[paradas.size-1]?.nombre
                // The dialog is hidden before choosing a branch, so it is already gone when the
                // detail screen or the error screen opens.
                Utils.ocultarDialogoCargando(context as AppCompatActivity)
                // data takes priority over data2. Both branches send the same extras, except that
                // the data2 branch also adds "referencia".
                if (buses?.data != null){
                    try {
                        val intent = Intent(
                            context,
                            DetallesRutaBus::class.java
                        ).apply {
                            putExtra("numeroBus", bus?.numeroBus)
                            putExtra("tipo", tpo)
                            putExtra("siguiente", next)
                            putExtra("paradas", buses.data!!.paradas?.paradas as Serializable?)
                            putExtra("horario", buses.data!!.horarioServicio as Serializable?)
                            putExtra("origen", bus?.origen)
                            putExtra("destino", destino)
                            // enBogota is read from HomePlanning's shared value at the moment the
                            // reply arrives, not at bind time.
                            putExtra("enBogota", HomePlanning.inBogota)
                            putExtra("bus", buses.data!!.ultimaPos as Serializable?)
                            putExtra("puntos",buses.data!!.puntosLinea?.puntosCoordenada as Serializable?  )
                        }
                        (context as AppCompatActivity).startActivity(
                            intent,
                            Utils.getAnimation(context)
                        )
                    }catch (e:Exception){
                        mostrarAlgosalioMal()

                    }
                    }
                    else if (buses?.data2 != null){
                    try {
                        val intent = Intent(
                            context,
                            DetallesRutaBus::class.java
                        ).apply {
                            putExtra("numeroBus", bus?.numeroBus)
                            putExtra("tipo", tpo)
                            putExtra("siguiente", next)
                            putExtra("paradas", buses.data2!!.paradas?.paradas as Serializable?)
                            putExtra("horario", buses.data2!!.horarioServicio as Serializable?)
                            putExtra("origen", bus?.origen)
                            putExtra("destino", destino)
                            putExtra("enBogota", HomePlanning.inBogota)
                            putExtra("bus", buses.data2!!.ultimaPos as Serializable?)
                            putExtra("referencia", bus?.referencia)
                            putExtra("puntos",buses.data2!!.puntosLinea?.puntosCoordenada as Serializable?  )

                        }
                        (context as AppCompatActivity).startActivity(
                            intent,
                            Utils.getAnimation(context)
                        )

                    }catch (e:Exception){
                        mostrarAlgosalioMal()
                    }

                }else{
                        mostrarAlgosalioMal()
                    }

                }catch (e:Exception){
                mostrarAlgosalioMal()
                }
            } else {
                mostrarAlgosalioMal()
            }
        }


    val failureListener = Response.ErrorListener { error ->
        Utils.ocultarDialogoCargando(context as AppCompatActivity)
        // Only errors with an HTTP response are recorded through Utils.guardarErrorHttp; otherwise
        // Model.errorHttp is cleared so a stale error is not left behind.
        if (error.networkResponse != null) {
            Utils.guardarErrorHttp(error)
        } else {
            Model.errorHttp = ""
        }
        mostrarAlgosalioMal()
    }
    val postRequest = RutaDetalleJsonRequest(
        params,
        successListener,
        failureListener
    )
    // The request goes onto the application-wide queue that MySingleton keeps for this context.
    MySingleton.getInstance(context).addToRequestQueue(postRequest)

    }
    /**
     * Hides the loading dialog and then opens the screen built by Utils.somethingWrong, with
     * "login" as its goToMain target.
     */
    fun mostrarAlgosalioMal(){
        Utils.ocultarDialogoCargando(context as AppCompatActivity)

        val intent= Utils.somethingWrong(context, goToMain = "login", withDecore = true)
        (context as AppCompatActivity).startActivity(intent)
    }
}
