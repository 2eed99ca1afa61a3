/*
 * Binds parking tickets to RecyclerView rows. Tapping a row opens a ComprobanteParking receipt
 * dialog and passes the ticket name to the constructor callback. The dialog gets llenarData as a
 * callback, which dismisses the dialog by its fragment tag and re-fetches the tickets with a
 * Volley GET. The response is parsed with Gson, each entry is turned into a TicketParking, and the
 * rows are replaced. A loading dialog is shown before the request and hidden on each outcome, and
 * failures open ListarTicketsParking or an error screen instead. The context must be an
 * AppCompatActivity, because fragment transactions and navigation go through it.
 */
package com.belvetra.maas.app.presentation.screens.parking.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.core.UtilsMaass
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classResponseObject.ListarTicketsResponse
import com.belvetra.maas.app.data.models.classResponseObject.TicketParkingResponse
import com.belvetra.maas.app.presentation.screens.parking.ListarTicketsParking
import com.belvetra.maas.app.presentation.screens.parking.dialogs.ComprobanteParking
import com.belvetra.maas.app.presentation.util.Utils
import kotlin.math.roundToInt
import org.json.JSONObject

class AdapterTicket(
    lista: List<TicketParking>,
    private val ctx: Context,
    funcion: (String) -> Unit
) : RecyclerView.Adapter<AdapterTicket.ViewHolder>() {

    /**
     * Backing rows. llenarTiquets replaces this list as a whole after a reload and never changes
     * it item by item.
     */
    private var tickets: List<TicketParking> = lista
    private val context = ctx
    /**
     * The cast runs at construction, so any Context that is not an AppCompatActivity throws
     * ClassCastException here. The dialog, the loading indicator and the navigation all use this
     * activity.
     */
    val activity = ctx as AppCompatActivity
    val funtion: (String) -> Unit

    init {
        funtion = funcion
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(ctx).inflate(R.layout.item_ticket_parking, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return tickets.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val parking = tickets[position]
        // The amount is rounded to whole units before formatting, so 1234.6 becomes 1235 and
        // 1234.4 becomes 1234.
        val valor = parking.valor.toDouble().roundToInt()

        val horaFecha = context.getString(
            R.string.hora_fecha_park, parking.fecha, parking.fechaInicio
        )
        holder.tvFecha.text = horaFecha

        holder.tvNombre.text = parking.nombre

        val direccion = parking.direccion
        holder.tvDireccion.text = direccion

        val transferValor =
            UtilsMaass.GetHeightResponsive.formatNumberMoney(
                valor
            )
        holder.tvValor.text = transferValor

        var status = parking.estado

        // A ticket marked "Pagado" in any case that still has an amount pending is shown as
        // "Fallido", for example pending "1500" with state "pagado". The receipt dialog also
        // receives this adjusted status.
        if (parking.pendientePgar.toInt() > 0 && parking.estado.equals("Pagado", true)) {
            status = "Fallido"
        }

        holder.tvStatus.text = status
        holder.lnComprobante.setOnClickListener {
            val transaction = (context as AppCompatActivity).supportFragmentManager.beginTransaction()

            // The tag must match the one looked up in llenarData, or the dialog cannot be found
            // and dismissed there. idSession is asserted non-null, so tapping a row without a
            // session throws.
            transaction.add(
                ComprobanteParking().newInstance(
                    parking.idSession!!,
                    parking.idTranx,
                    parking.fechaComprobante,
                    parking.nombre,
                    parking.fechaInicio,
                    parking.fechaFin,
                    parking.duraccion,
                    parking.valorMinuto.toDouble(),
                    parking.valor.toDouble(),
                    parking.cobroMas.toDouble(),
                    parking.tarjeta,
                    parking.franquicia,
                    status,
                    parking.pendientePgar.toInt(),
                    this::llenarData,
                    parking.placa),
                "comprobante_parking"
            )
            // commitAllowingStateLoss avoids an IllegalStateException when the activity has
            // already saved its state. The cost is that the dialog is not restored afterwards.
            transaction.commitAllowingStateLoss()

            // This runs after the transaction is committed, so the caller learns which ticket was
            // opened.
            funtion(parking.nombre)
        }
    }

    /**
     * Callback handed to the receipt dialog. It closes the dialog found by the
     * "comprobante_parking" tag if it is still attached, then reloads the list from the server.
     */
    fun llenarData() {
        val fragmentManager = activity.supportFragmentManager
        val fragment = fragmentManager.findFragmentByTag("comprobante_parking")
        if (fragment != null) {
            val dialogFragment = fragment as DialogFragment
            dialogFragment.dismissAllowingStateLoss()
        }

        listarTickets()
    }

    private fun listarTickets() {
        // llenarTiquets closes the loading dialog opened here on success, and each failure branch
        // below closes it otherwise.
        Utils.mostrarDialogCargando(activity, "", 1)

        // On a parse error or a null body, the user is sent to ListarTicketsParking instead of
        // keeping the current rows.
        val response = Response.Listener<JSONObject> { response ->
            if (response != null) {
                try {
                    val gson = GsonBuilder().create()
                    val listaTiquets = gson.fromJson(
                        response.toString(),
                        ListarTicketsResponse::class.java
                    )

                    llenarTiquets(listaTiquets.listaTickets)
                } catch (e: Exception) {
                    Utils.ocultarDialogoCargando(activity)
                    val intent = Intent(activity, ListarTicketsParking::class.java)
                    activity.startActivity(intent, Utils.getAnimation(activity))
                }
            } else {
                Utils.ocultarDialogoCargando(activity)
                val intent = Intent(activity, ListarTicketsParking::class.java)
                activity.startActivity(intent, Utils.getAnimation(activity))
            }

        }
        val error = Response.ErrorListener { error ->
            Utils.ocultarDialogoCargando(activity)

            // HTTP 400 is handled like an unreadable response, by reopening the ticket list
            // screen. Any other failure goes to the error screen, and the HTTP error is saved
            // first when a network response exists.
            if (error.networkResponse != null && error.networkResponse.statusCode == 400) {
                val intent = Intent(activity, ListarTicketsParking::class.java)
                activity.startActivity(intent, Utils.getAnimation(activity))
            } else {
                if (error.networkResponse != null) {
                    Utils.guardarErrorHttp(error)
                } else {
                    Model.errorHttp = ""
                }
                val intent = Utils.somethingWrong(
                    activity,
                    "login",
                    true)
                activity.startActivity(intent)
            }
        }

        val requestQueue =
            object : JsonObjectRequest(
                Request.Method.GET,
                "https://api.parking.example/api/MTParking/RetrieveParkingCustomerServiceEndedLast",
                null,
                response,
                error
            ) {
                // The map is built on every call, so the token and firmware sent are the values
                // Model holds when the request runs, not when it was created.
                override fun getHeaders(): MutableMap<String, String> {
                    val headers = HashMap<String, String>()
                    headers["Content-Type"] = "application/json"
                    headers["Localization"] = "Bogota"
                    headers["Authorization"] = Model.accesToken
                    headers["Firmware"] =  Model.firmware
                    return headers
                }
            }

        // Volley's shared queue runs the request off the main thread. It delivers both listeners
        // on the main thread, where touching views and starting activities is allowed.
        MySingleton.getInstance(activity).addToRequestQueue(requestQueue)
    }

    /**
     * Rebuilds the rows from the response. A ticket with a null required field or malformed date
     * is skipped and the rest are still shown. A null list replaces the list with an empty one.
     */
    private fun llenarTiquets(listaTickets: List<TicketParkingResponse>?) {

        // Holds only tickets that convert fully. When listaTickets is null, the outer try stops
        // before the loop and this list stays empty.
        val tiquets: MutableList<TicketParking> = mutableListOf()
        try {
            for (parkings in listaTickets!!) {
                try {
                // A start of the form "YYYY-MM-DDT..." becomes "DD/MM/YY", keeping the last two
                // digits of the year. If a part is missing, the index throws and the ticket is
                // skipped.
                val date = parkings.fechaInicio!!.split("T")[0].split("-")
                val fecha = "${date[2]}/${date[1]}/${date[0].substring(2, 4)}"

                val nombre = parkings.nombrePar ?: "Desconocido"
                val status = parkings.estado!!
                // A state containing "paid", "confirmed" or "succes" in any case becomes "Pagado",
                // for example "CONFIRMED" or "Successful". Every other state becomes "Fallido".
                val status_current = if (
                    status.contains(other = "paid", ignoreCase = true) ||
                    status.contains(other = "confirmed", ignoreCase = true) ||
                    status.contains(other ="succes", ignoreCase = true)) "Pagado" else "Fallido"
                val tarjeta = parkings.tarjeta.orEmpty()
                val franquicia = parkings.franquicia.orEmpty()
                val idtranx = if (parkings.idTranx.orEmpty().isNullOrEmpty()) "" else parkings.idTranx.orEmpty()
                val hora_inicio = Utils.formatoHoraTicket(parkings.fechaInicio!!)
                val hora_fin = Utils.formatoHoraTicket(parkings.fechaFin!!)
                // The dashes in the formatted end date are replaced by " de ", and the result is
                // followed by " - Hora: " and the end time.
                val fecha_hora_fin = "${Utils.formatoFechaTicket(parkings.fechaFin!!).replace("-"," de ")} - Hora: $hora_fin"
                // Null, zero and negative amounts all become 0.0. The value is then truncated, so
                // 1500.75 is stored as "1500".
                val pendiente_por_pagar = parkings.pendientePagar?.takeIf { it > 0.0 } ?: 0.0
                val idSession = parkings.idSession

                val valorAcumulado = parkings.montoDescontado.toString()
                val tiempo = parkings.tiempo!!
                val cobroMaas = parkings.cobroMaas!!

                tiquets.add(
                    TicketParking(
                        idSession,
                        fecha_hora_fin,
                        fecha,
                        hora_inicio,
                        hora_fin,
                        nombre,
                        " ",
                        status_current,
                        valorAcumulado,
                        tarjeta,
                        franquicia,
                        idtranx,
                        tiempo,
                        cobroMaas,
                        parkings.valorMinuto!!,
                        pendiente_por_pagar.toInt().toString(),
                        parkings.placa!!)
                )
                } catch (e: Exception) {
                    // skip this ticket
                }
            }
        } catch (e: Exception) {
            // keep the tickets parsed so far
        }

        // Swapping the list and calling notifyDataSetChanged redraws every row. The loading dialog
        // from listarTickets is closed afterwards.
        tickets = tiquets
        notifyDataSetChanged()
        Utils.ocultarDialogoCargando(activity)
    }

    /**
     * Looks up the row's views once, at creation, so onBindViewHolder only sets text and the click
     * listener.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvFecha: TextView
        var tvNombre: TextView
        var tvDireccion: TextView
        var tvStatus: TextView
        var tvValor: TextView
        val lnComprobante: LinearLayout

        init {
            tvFecha = itemView.findViewById(R.id.tv_fecha)
            tvNombre = itemView.findViewById(R.id.tv_nombre_park)
            tvDireccion = itemView.findViewById(R.id.tv_direccion_park)
            tvStatus = itemView.findViewById(R.id.tv_status)
            tvValor = itemView.findViewById(R.id.tv_valor)
            lnComprobante = itemView.findViewById(R.id.ly_ticket)
        }
    }
}
