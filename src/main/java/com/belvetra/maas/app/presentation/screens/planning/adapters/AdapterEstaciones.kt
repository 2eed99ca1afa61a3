/*
 * Lists transit stops in a RecyclerView. Each row shows the stop's name, an id taken from its
 * route ids, a comma-joined list of its buses and an icon chosen by whether it is a station.
 * Tapping a row shows a loading dialog and posts the stop's extId to an arrivals endpoint through
 * the shared Volley queue. The response is parsed with Gson, and each bus gets a wait in minutes.
 * The buses and the stop are then sent in an Intent to ListarBuses. An empty, unparsable or failed
 * response hides the dialog and opens the screen from Utils.somethingWrong; the context must be an
 * AppCompatActivity.
 */
package com.belvetra.maas.app.presentation.screens.planning.adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classResponseObject.ArrivalsResponse
import com.belvetra.maas.app.data.models.classResponseObject.BusE
import com.belvetra.maas.app.data.models.classResponseObject.Parada2
import com.belvetra.maas.app.presentation.screens.planning.HomePlanning
import com.belvetra.maas.app.presentation.screens.planning.ListarBuses
import com.belvetra.maas.app.presentation.util.Utils
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

class AdapterEstaciones(lista: ArrayList<Parada2>, context: Context) :
    RecyclerView.Adapter<AdapterEstaciones.ViewHolder>() {
    private val list: ArrayList<Parada2> = lista
    private val ctx = context

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(ctx)
        val view = inflater.inflate(R.layout.item_estacion, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = list.size
    override fun onBindViewHolder(@NonNull holder: ViewHolder, position: Int) {
        // Keeps this holder out of reuse. tvId and tvBuses are only ever set to GONE below and
        // never back to VISIBLE, so a reused row would keep them hidden.
        holder.setIsRecyclable(false)
        var id_Estacion: String? = ""
        val item = list[position]
        holder.tvNombre.text = item.nombre
        //id
        val idRutas = item.idRuta
        // With two or more route ids the second is used, otherwise the first. An id containing
        // "***" loses its first four characters, so "***_A12_TM" becomes "A12_TM". An id without
        // "***" leaves id_Estacion empty, which hides tvId.
        if (idRutas != null && idRutas.size > 1) {
            try {
                if (idRutas[1].contains("***")) {
                    id_Estacion = idRutas[1].substring(4, idRutas[1].length)
                }
            } catch (ignored: Exception) {
                // substring throws when the id is shorter than four characters, for example
                // exactly "***", and then the raw id is kept.
                id_Estacion = idRutas[1]
            }
        } else {
            try {
                // A null idRutas makes the !! throw, and an empty list makes [0] throw. Both land
                // in the catch, where getOrNull yields an empty string.
                if (idRutas!![0].contains("***")) {
                    id_Estacion = idRutas[0].substring(4, idRutas[0].length)
                }
            } catch (ignored: Exception) {
                id_Estacion = idRutas?.getOrNull(0) ?: ""
            }
        }


        if (id_Estacion!!.isNotEmpty()) {
            // "_TM" is removed before formatting. "A×" and "B×" are then removed from the whole
            // formatted text, resource text included.
            id_Estacion = ctx.getString(
                R.string.id_estaciones,
                id_Estacion.replace("_TM", "")
            )
            id_Estacion = id_Estacion.replace("A×", "").replace("B×", "")
            holder.tvId.text = id_Estacion
        } else {
            holder.tvId.visibility = View.GONE
        }

        //buses
        var buses_Estacion = ""
        val buses = item.buses

        if (buses != null && buses.isNotEmpty()) {
            var cont = 0
            for (bus in buses) {
                // Joins bus numbers with ", " and puts nothing after the last one, so buses 1, 2
                // and 3 give "1, 2, 3"; cont finds the last one.
                buses_Estacion += if (cont < buses.size - 1) {
                    "${bus.numeroBus}, "
                } else {
                    bus.numeroBus
                }

                cont++
            }

        }

        if (buses_Estacion.isNotEmpty()) {
            holder.tvBuses.text =
                ctx.getString(R.string.mostrar_buses, buses_Estacion)
        } else {
            holder.tvBuses.visibility = View.GONE
        }


        // A null isEstacion counts as not a station and gets img_sitp.
        if (item.isEstacion == true){
            holder.img.setImageResource(R.drawable.img_estacion)
        }else{
            holder.img.setImageResource(R.drawable.img_sitp)
        }

        //CLICK
        holder.lyClick.setOnClickListener {
            Utils.ocultarTeclado(holder.lyClick)
            // This dialog is hidden again only by the success path, the error listener or
            // mostrarAlgosalioMal.
            Utils.mostrarDialogCargando(ctx as AppCompatActivity, "", 1)
            obtenerHoraLlegada(item)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvNombre = itemView.findViewById<TextView>(R.id.nombre_estacion)
        val tvId = itemView.findViewById<TextView>(R.id.id_estacion)
        val tvBuses = itemView.findViewById<TextView>(R.id.buses_estacion)
        val img=itemView.findViewById<ImageView>(R.id.img_estacion)
        val lyClick = itemView.findViewById<LinearLayout>(R.id.ly_clic)
    }

    /**
     * Requests up to 20 arrivals for the stop and returns at once; all further work runs in the
     * Volley listeners.
     */
    fun obtenerHoraLlegada(estacion: Parada2) {

        val jsonOb = JSONObject()

        try {
            jsonOb.put("id", estacion.extId)
            jsonOb.put("maxJourneys", 20)
            jsonOb.put("Type","ARR")
        } catch (ignored: Exception) {
        }


        val request = object : JsonObjectRequest(
            Method.POST,
            "https://api.rutas.example/api/RoutePlanner/RetrieveArrivalBoard",
            jsonOb,
            Response.Listener { response: JSONObject? ->
                if (response != null) {
                    try {
                        var busesE: ArrayList<BusE> = ArrayList()
                        val gsonB = GsonBuilder().create()
                        val responseClass =
                            gsonB.fromJson(response.toString(), ArrivalsResponse::class.java)


                        if (responseClass != null) {
                            if (responseClass.data != null) {
                                if (responseClass.data!!.listaBuses != null && responseClass.data!!.listaBuses!!.isNotEmpty()!!
                                ) {
                                    busesE = responseClass.data!!.listaBuses!!
                                }
                            }
                        }

                        // A missing data object or an empty bus list ends on the error screen.
                        if (busesE.isEmpty()) {
                            mostrarAlgosalioMal()
                        } else {


                            var tipo = 1 //por defecto 1 estacion
                            // tipo is 1 for a station and 2 otherwise, including when isEstacion
                            // is null.
                            if (estacion.isEstacion != true) {
                                tipo = 2
                            }
                           // Each bus's date and time are joined and parsed. " min" is stripped
                           // from the calcularDiferenciaFechas result, so "12 min" is stored as
                           // 12. A result that is not a number leaves tiempoEspera unchanged. A
                           // date that doesn't match the pattern makes parse throw, and the outer
                           // catch turns that into the error screen.
                           for (i in busesE.indices) {
                               val fecha =
                                   busesE[i].fechaLlegada + " " + busesE[i].horaLLegada
                               val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale("es", "CO"))

                               val fechaD: Date? = format.parse(fecha)
                               if (fechaD != null) {
                                   val diferencia: String = Utils.calcularDiferenciaFechas(fechaD)
                                   try {
                                       busesE[i].tiempoEspera =
                                           diferencia.replace(" min", "").toInt()
                                   } catch (ignored: Exception) {
                                   }
                               }
                           }






                            val id = Utils.obtenerIdEstacion(estacion.idRuta)

                            val intent = Intent(ctx, ListarBuses::class.java)
                            // The cast picks the Serializable putExtra overload. A value that
                            // isn't Serializable throws here and ends in the outer catch.
                            intent.putExtra("buses", busesE as Serializable)
                            intent.putExtra("tipo", tipo)
                            intent.putExtra("lat", estacion.lat as Serializable)
                            intent.putExtra("lon", estacion.long as Serializable)
                            intent.putExtra("nombre", estacion.nombre)
                            intent.putExtra("estacion", estacion as Serializable)
                            intent.putExtra("id", id)
                            intent.putExtra("enBogota", HomePlanning.inBogota)
                            intent.putExtra("estacionId",estacion.extId)
                            intent.putExtra("todos",true)
                            ctx.startActivity(intent, Utils.getAnimation(ctx as AppCompatActivity))
                            Utils.ocultarDialogoCargando(ctx as AppCompatActivity)
                        }


                    } catch (ignored: Exception) {
                        mostrarAlgosalioMal()
                    }
                } else {
                    mostrarAlgosalioMal()
                }
            },
            Response.ErrorListener { volleyError: VolleyError ->
                Utils.ocultarDialogoCargando(ctx as AppCompatActivity)
                // Only errors that carry an HTTP response are stored with Utils.guardarErrorHttp.
                // Failures without one, such as a timeout, set Model.errorHttp empty.
                if (volleyError.networkResponse != null) {
                    Utils.guardarErrorHttp(volleyError)
                } else {
                    //si es un error interno guardamos uno vacio
                    Model.errorHttp = ""
                }
                mostrarAlgosalioMal()
            }) {
            // These headers are read when Volley builds the request, so the current Model token
            // and firmware are sent.
            override fun getHeaders(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["Content-Type"] = "application/json"
                params["Localization"] = "Bogota"
                params["Authorization"] = Model.accesToken
                params["Firmware"] = Model.firmware
                return params
            }
        }

        //ejecutar la solicitud
        MySingleton.getInstance(ctx).addToRequestQueue(request)
    }


    /**
     * Hides the loading dialog and starts the screen built by Utils.somethingWrong; ctx must be an
     * Activity for both casts.
     */
    fun mostrarAlgosalioMal() {
        Utils.ocultarDialogoCargando(ctx as AppCompatActivity)
        val i: Intent = Utils.somethingWrong(ctx,"login",true)
        (ctx as Activity).startActivity(i)
    }



}
