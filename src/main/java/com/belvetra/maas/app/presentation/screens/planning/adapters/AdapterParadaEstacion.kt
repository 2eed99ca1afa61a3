/*
 * Lists the stops of a route segment, showing each stop's name and, when one can be derived, its
 * station id. Consecutive rows get a negative top margin so their dot and line graphics join. The
 * last row hides its trailing line. When the type string contains "transmi" in any case, the dot
 * and line are tinted a fixed colour.
 */
package com.belvetra.maas.app.presentation.screens.planning.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belvetra.maas.app.R
import com.belvetra.maas.app.data.models.classResponseObject.Stops2
import com.belvetra.maas.app.presentation.components.extensions.margin
import com.belvetra.maas.app.presentation.util.Utils

class AdapterParadaEstacion(tipo: String, lista: ArrayList<Stops2>, context: Context) :
    RecyclerView.Adapter<AdapterParadaEstacion.ViewHolder>() {

    val paradas: ArrayList<Stops2> = lista
    val ctx: Context = context
    val tip = tipo
    /**
     * Set once when position 0 is first bound and never reset, so the first row's extra top margin
     * is applied only on that first bind.
     */
    var entro = false
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvNombre: TextView = itemView.findViewById(R.id.nombre_parada_estacion)
        val rl: RelativeLayout = itemView.findViewById(R.id.rl_ini)
        val tvFinal: TextView = itemView.findViewById(R.id.tv_final_p)
        val img: ImageView = itemView.findViewById(R.id.img_est_punto)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(this.ctx).inflate(R.layout.item_parada_estacion, parent, false)
        // Return a new holder instance
        return ViewHolder(view)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Holders are not reused, so visibility and margin changes made for one position cannot
        // carry over to another.
        holder.setIsRecyclable(false)
        val parada = this.paradas[position]

        if (position == paradas.size - 1) {
            holder.tvFinal.visibility = View.GONE
        }

        if (position != 0) {
            // A margin of -15 pulls each row after the first up against the row above it.
            holder.rl.margin(0, -15, 0, 0)

        }

        if (position == 0 && !entro) {
            holder.rl.margin(0, 10, 0, 0)
            entro = true
        }



        // An empty result from obtenerIdEstacion means no id is shown, and the plain name is used.
        val idEstacion = Utils.obtenerIdEstacion(parada.numParada)
        val nombreParada = parada.nombre

        if (idEstacion.isNotEmpty()) {
                // Formats the estacion_id string resource with the stop name and the station id.
                ctx.getString(R.string.estacion_id,nombreParada,idEstacion).also { holder.tvNombre.text = it }
        } else{
            holder.tvNombre.text = nombreParada
        }

        if (tip.contains("transmi", true)) {
            holder.img.setColorFilter(Color.parseColor("#D10F0F"))
            holder.tvFinal.setBackgroundColor(Color.parseColor("#D10F0F"))
        }
    }

    override fun getItemCount(): Int {
        return paradas.size
    }
}
