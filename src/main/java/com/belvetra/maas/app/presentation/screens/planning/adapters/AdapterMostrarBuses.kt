/*
 * Lists upcoming buses ordered by minutes until arrival, showing each bus's number, station and
 * arrival time. The constructor runs ordenarLista once, which parses each bus's date and time,
 * drops entries that fail, and sorts the rest ascending. onBindViewHolder parses the same date
 * again to choose the time text and whether to show a 15 dp real-time icon through Glide. Both
 * steps take their minute count from Utils.calcularDiferenciaFechas after stripping " min".
 */
package com.belvetra.maas.app.presentation.screens.planning.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.belvetra.maas.app.R
import com.belvetra.maas.app.presentation.components.extensions.margin
import com.belvetra.maas.app.presentation.util.Utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AdapterMostrarBuses(
    lista: ArrayList<SiguienteBus>?,
    context: Context
) : RecyclerView.Adapter<AdapterMostrarBuses.ViewHolder>() {
    /**
     * Built once at construction, so later changes to the caller's list are not seen by this
     * adapter.
     */
    private val resultado: ArrayList<SiguienteBus> = this.ordenarLista(lista)
    private val ctx: Context = context

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvNombreBus: TextView = itemView.findViewById(R.id.tv_numero_de_bus)
        val tvNombreEstacion: TextView = itemView.findViewById(R.id.nombre_de_la_estacion)
        val tvHoraBus: TextView = itemView.findViewById(R.id.tv_hora_bus)
        val imgHora: ImageView = itemView.findViewById(R.id.img_hora_bus)
    }

    /**
     * Pairs each bus with its minute count in bTiempo so sorting works on numbers. For example,
     * buses due in 12, 3 and 7 minutes come out in the order 3, 7, 12.
     */
    fun ordenarLista(list:ArrayList<SiguienteBus>?) : ArrayList<SiguienteBus> {
        val listaNueva = arrayListOf<SiguienteBus>()
        val listaDeConversion = arrayListOf<bTiempo>()
        list?.forEach{
            try {
                val horaInit = it.hora
                val fechaInit = it.fecha
                val fechaTemp = "$fechaInit $horaInit"
                // Any exception thrown here or in toInt below is caught, and that bus is left out
                // of the result.
                val dia:Date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.forLanguageTag("es-CO")).parse(fechaTemp)!!
                val time = Utils.calcularDiferenciaFechas(dia).replace(" min", "").toInt()
                val b = bTiempo(it, time)
                listaDeConversion.add(b)

            } catch (e: Exception) {
                // Entries whose date or time can't be parsed are left out
            }
        }

        // sortBy is stable, so buses due in the same minute keep their input order.
        if (listaDeConversion.size > 1) {
            listaDeConversion.sortBy {
                it.tiempo
            }
        }

        listaDeConversion.forEach{
            listaNueva.add(it.bus)
        }

        return listaNueva
    }

    @SuppressLint("ResourceType")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(this.ctx).inflate(R.layout.item_siguiente_bus, parent, false)
        // Return a new holder instance
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return resultado.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bus: SiguienteBus = resultado[position]
        holder.tvNombreBus.text = bus.numeroBus
        holder.tvNombreEstacion.text = bus.nombreEstacion

        // Resizes the icon to 15 dp on every bind, and clears any Glide load left on a recycled
        // holder so an old icon cannot remain.
        val paramsGlide = holder.imgHora.getLayoutParams()
        paramsGlide.width = dpToPx(15, this.ctx)
        paramsGlide.height = dpToPx(15, this.ctx)
        Glide.with(ctx).clear(holder.imgHora)

        try {
            val horaInit = bus.hora
            val fechaInit = bus.fecha
            val fechaTemp = "$fechaInit $horaInit"
            val dia:Date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.forLanguageTag("es-CO")).parse(fechaTemp)!!
            var diferencia = Utils.calcularDiferenciaFechas(dia)
            // This local shadows the resultado field and holds whole minutes until arrival.
            val resultado = diferencia.replace(" min", "").toInt()

            var hora = ""

            // Zero minutes shows "Llegando" with the real-time icon. The text is applied through
            // the else branch below, which copies hora into diferencia.
            if (resultado == 0) {
                hora = "Llegando"
                holder.imgHora.setLayoutParams(paramsGlide)

                holder.imgHora.margin(0, 0, 0, 10)
                Glide.with(ctx)
                    .load(R.drawable.real_time)
                    .into(holder.imgHora)

            }

            // For 1 to 9 minutes, the text keeps the helper's own string (for example "5 min") and
            // the icon is shown.
            if (resultado in 1..9) {

                holder.imgHora.margin(0, 0, 0, 10)

                holder.imgHora.setLayoutParams(paramsGlide)
                Glide.with(ctx)
                    .load(R.drawable.real_time)
                    .into(holder.imgHora)
            } else {
                // For values of 10 or more, hora is still empty here and is replaced by the clock
                // time below. A negative count also reaches this branch and leaves empty text.
                diferencia = hora
            }

            // For 10 minutes or more, shows the arrival as a 12-hour clock time with an AM/PM
            // marker instead of a countdown.
            if (resultado >= 10) {
                val date = SimpleDateFormat("hh:mm a", Locale("es", "CO"))
                val dia:Date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale("es", "CO")).parse(fechaTemp)!!
                diferencia = date.format(dia).toString()
            }
            holder.tvHoraBus.text = diferencia

        } catch (e:Exception){
            // Any parse or number failure shows the no_disponible string instead of a time.
            holder.tvHoraBus.text = ctx.getString(R.string.no_disponible)
        }

    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 15 dp at density
     * 1.5 gives 22.5 + 0.5 = 23.
     */
    fun dpToPx(dp: Int, context: Context): Int {
        val scale = context.resources.displayMetrics.density
        return (dp * scale + 0.5f).toInt()
    }

}
