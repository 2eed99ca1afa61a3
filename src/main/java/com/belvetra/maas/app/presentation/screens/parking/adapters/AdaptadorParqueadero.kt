/*
 * Shows a list of parking lots as cards with each lot's name and address. Tapping a card opens a
 * map app through a geo URI intent, or shows a toast when the coordinates are zero or no app can
 * handle the intent. After that, the tap passes the lot's name to the callback given to the
 * constructor. ViewHolder finds the card's three views once, so binding only sets text and a click
 * listener.
 */
package com.belvetra.maas.app.presentation.screens.parking.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.belvetra.maas.app.R

class AdaptadorParqueadero(lista: List<Parqueadero>, private val ctx: Context, funcion: (String) -> Unit) : RecyclerView.Adapter<AdaptadorParqueadero.ViewHolder>(){

    private val parks= lista
    private val context=ctx
    private val funtion=funcion

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view= LayoutInflater.from(ctx).inflate(R.layout.item_parqueadero, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
       return parks.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val parqueadero= parks[position]

        holder.tvNombre.text= parqueadero.nombre
        holder.tvDireccion.text= parqueadero.direccion

        // The listener keeps the parqueadero for this position, so rebinding a recycled holder
        // replaces it with the new item.
        holder.cardPark.setOnClickListener{

            // A coordinate of exactly 0.0 on either axis counts as missing. For example, latitud
            // 4.6 with longitud 0.0 shows the toast and opens no map.
            if (parqueadero.latitud == 0.0 || parqueadero.longitud == 0.0) {
                Toast.makeText(context, "Ubicación no válida", Toast.LENGTH_SHORT).show()
            } else {
                // startActivity throws ActivityNotFoundException when no installed app handles the
                // geo URI. The catch turns that into a message asking the user to install a maps
                // app.
                try {
                    // The pair appears twice: once to center the map at zoom 9, and once as the
                    // query, with the name in parentheses as the marker label.
                    val uri =
                        "geo:${parqueadero.longitud},${parqueadero.latitud}?z=9&q=${parqueadero.longitud},${parqueadero.latitud}(${parqueadero.nombre})"
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                    context.startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(context, "Por favor instala una aplicación de mapas para ver la ubicación", Toast.LENGTH_SHORT).show()
                }
            }

            // This runs after either branch, so the callback gets the name even when no map was
            // opened.
            funtion(parqueadero.nombre)


        }

    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){

        var tvNombre: TextView= itemView.findViewById(R.id.tv_nombre_park)
        var tvDireccion: TextView= itemView.findViewById(R.id.tv_direccion_park)
        var cardPark: CardView=itemView.findViewById(R.id.card_park)

    }


}
