/*
 * Shows a list of Place entries as rows and, when a row is tapped, hands that place on according
 * to the mode string given at construction, then finishes the hosting activity with RESULT_OK.
 * onCreateViewHolder inflates item_viaje, ViewHolder looks up its four views once per row, and
 * onBindViewHolder fills them and installs the tap handler. The list and mode never change after
 * construction.
 */
package com.belvetra.maas.app.presentation.screens.planning.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.belvetra.maas.app.R
import com.belvetra.maas.app.presentation.screens.planning.ActivityBuscarLugares
import com.belvetra.maas.app.presentation.screens.planning.HomePlanning
import com.belvetra.maas.app.presentation.util.Utils

class AdapterViaje(tip: String, lista: List<Place>, private val ctx: Context) : RecyclerView.Adapter<AdapterViaje.ViewHolder>() {

    private val tipo: String = tip
    private val favoritos: List<Place> = lista
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(ctx).inflate(R.layout.item_viaje, parent, false)
        return ViewHolder(itemView)
    }




    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvNombre = itemView.findViewById<View>(R.id.tv_nombre_favorito) as TextView
        var tvDireccion = itemView.findViewById<View>(R.id.tv_direccion_favorito) as TextView
        var lineaEnd = itemView.findViewById<View>(R.id.linea_end) as TextView
        val lyClick = itemView.findViewById<View>(R.id.ly_viaje) as LinearLayout

    }

    override fun getItemCount(): Int {
        return favoritos.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val place = favoritos[position]
        holder.tvNombre.text = place.nombre
        holder.tvDireccion.text = place.direccion


        // Hides the separator on the last row only. The else branch is needed because a recycled
        // holder keeps the visibility set for an earlier position. With three places, position 2
        // gets INVISIBLE and positions 0 and 1 get VISIBLE.
        if(position == favoritos.size-1)
            holder.lineaEnd.visibility = View.INVISIBLE
        else
            holder.lineaEnd.visibility = View.VISIBLE

        holder.lyClick.setOnClickListener {
            // The handler depends on ctx being the hosting AppCompatActivity, because it sets that
            // activity's result and finishes it.
            val actividad =  ctx as AppCompatActivity
            Utils.ocultarTeclado(holder.lyClick)
            // For "destino" the place is passed to both setDestino and setPlaceHome. Any other
            // mode only hides the keyboard and leaves the activity open.
            when(tipo){

                "origen" -> {
                    ActivityBuscarLugares.setOrigen(place)
                    actividad.setResult(AppCompatActivity.RESULT_OK)
                    actividad.finish()
                }
                "destino" -> {
                    ActivityBuscarLugares.setDestino(place)
                    actividad.setResult(AppCompatActivity.RESULT_OK)
                    HomePlanning.setPlaceHome(place)
                    actividad.finish()
                }

                "home" -> {

                    HomePlanning.setPlaceHome(place)
                    actividad.setResult(AppCompatActivity.RESULT_OK)
                    actividad.finish()

                }

            }
        }

    }

}
