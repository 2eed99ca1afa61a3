/*
 * Shows each leg of a route as one row from item_parada, with a connector line under every row
 * except the last. Walking and transfer legs (type WALK or TRSF, any case) hide the bus card and
 * show a walking icon. Other legs show the bus number in the card and pick an icon from the first
 * product's operator name. The adapter reads the list it was given directly and keeps no other
 * state.
 */
package com.belvetra.maas.app.presentation.screens.planning.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.belvetra.maas.app.R
import com.belvetra.maas.app.data.models.classResponseObject.Parada

class AdapterItemRuta(lista: ArrayList<Parada>?, context: Context) :
    RecyclerView.Adapter<AdapterItemRuta.ViewHolder>() {

    /**
     * Dereferenced with !! in getItemCount and onBindViewHolder, so the adapter requires a
     * non-null list even though the constructor accepts null.
     */
    private val resultado: ArrayList<Parada>? = lista
    private val ctx: Context = context

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvNombreBus: TextView = itemView.findViewById(R.id.ic_numero_bus)
        val cardBus: CardView = itemView.findViewById(R.id.card_bus)
        val imageBus: ImageView = itemView.findViewById(R.id.ic_imagen_ruta)
        val imagenLinea: ImageView = itemView.findViewById(R.id.ic_linea_ruta)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(this.ctx).inflate(R.layout.item_parada, parent, false)
        // Return a new holder instance
        return ViewHolder(view)
    }


    override fun getItemCount(): Int {
        return resultado!!.size
    }

    @SuppressLint("ResourceAsColor")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val parada: Parada = resultado!![position]

        // Only the last leg hides the connector line. The else branch restores it, because
        // recycled holders may have had it hidden at an earlier position.
        if (position == (resultado.size - 1)) {
            holder.imagenLinea.visibility = View.GONE
        } else {
            holder.imagenLinea.visibility = View.VISIBLE
        }

        // INVISIBLE rather than GONE keeps the card's space in the layout, so walking rows stay
        // aligned with bus rows.
        if (parada.tipo.equals("WALK", true) || parada.tipo.equals("TRSF", true) ){
            holder.cardBus.visibility = View.INVISIBLE
            holder.imageBus.setImageResource(R.drawable.ic_caminando)
        }else{
            holder.cardBus.visibility = View.VISIBLE
            holder.tvNombreBus.text = parada.numeroBus
            // Both operator checks look only at the first product. A name containing "Transmil"
            // selects img_estacion.
            if (parada.producto != null && parada.producto!!.isNotEmpty()) {
                if (parada.producto!![0].operador != null) {
                    if (parada.producto!![0].operador?.nombreL?.contains("Transmil", true) == true) {
                        holder.imageBus.setImageResource(R.drawable.img_estacion)
                    }
                }
            }

            // This check runs after the previous one, so a name containing both "Transmil" and
            // "Zonal" ends with img_sitp.
            if (parada.producto != null && parada.producto!!.isNotEmpty()) {
                if (parada.producto!![0].operador != null) {
                    if (parada.producto!![0].operador?.nombreL?.contains("Zonal", true) == true) {
                        holder.imageBus.setImageResource(R.drawable.img_sitp)
                    }
                }
            }

        }
    }

}
