/*
 * Shows address search results, one row per Place, and passes the tapped Place to the callback
 * given at construction. Rows whose icono is "estacion" or "parada" are drawn as stations or
 * stops, with a label, a rebuilt name and a larger icon on a transparent card. Any row whose tipo
 * is "direccion" then hides its name and gets the address icon and a tinted card. A tap hides the
 * keyboard before the callback runs.
 */
package com.belvetra.maas.app.presentation.screens.favorites.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.belvetra.maas.app.R
import com.belvetra.maas.app.presentation.screens.planning.adapters.Place
import com.belvetra.maas.app.presentation.util.Utils

import java.util.ArrayList

class AdapterBuscarDireccion(
    lista: ArrayList<Place>,
    private val ctx: Context,
    funcion: (Place)->Unit) : RecyclerView.Adapter<AdapterBuscarDireccion.ViewHolder>() {
    /**
     * Holds the caller's list by reference, so later changes to that list show up here.
     */
    private val resultado: ArrayList<Place> = lista
    private val context: Context = ctx
    private var myFunction: (Place) -> Unit = funcion

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(ctx)
            .inflate(R.layout.item_direccion, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return resultado.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Branches below set visibility, sizes and colors without resetting them, so holders are
        // never reused and these changes cannot spill into other rows.
        holder.setIsRecyclable(false)
        val place = resultado[position]
        holder.tvNombre.text = place.nombre

        // Station styling needs icono to equal one of the two words exactly, ignoring case; the
        // texts change only when direccion is not empty.
        if (place.icono.equals("estacion", ignoreCase = true) || place.icono.equals("parada", ignoreCase = true)) {
            if (place.direccion.length > 0) {
                if (place.icono.contains("Parada", ignoreCase = true)) {
                    holder.tvDireccion.text = context.getString(R.string.paradero)
                    holder.icon.setImageResource(R.drawable.img_sitp)
                } else {
                    holder.icon.setImageResource(R.drawable.img_estacion)
                    holder.tvDireccion.text = context.getString(R.string.estaci_n)
                }

                // tipo is cleaned before use: "***K10_TM" loses "_TM" to give "***K10", then its
                // first four characters to give "10", then any "A×" or "B×".
                var tipoLimpio = ""
                if (place.tipo!=null){
                    tipoLimpio = place.tipo.replace("_TM", "")
                    if (tipoLimpio.contains("***") && tipoLimpio.length >= 4) {
                        tipoLimpio = tipoLimpio.substring(4, tipoLimpio.length)
                    }
                    tipoLimpio = tipoLimpio.replace("A×", "").replace("B×", "")
                }

                if (tipoLimpio.length > 0) {
                    // A non-empty cleaned tipo goes into the name through id_estacion; otherwise
                    // id_estacion_2 uses the name alone.
                    holder.tvNombre.text = context.getString(R.string.id_estacion,place.nombre,tipoLimpio)
                } else {
                    holder.tvNombre.text = context.getString(R.string.id_estacion_2, place.nombre)
                }
            }
            // Applies to every station or stop row, even with an empty direccion: transparent card
            // and a 31 dp square icon.
            holder.card.setCardBackgroundColor(Color.TRANSPARENT)
            val widthInPx = dpToPx(31f,context)
            val heightInPx = dpToPx(31f,context)
            val layoutParams = holder.icon.layoutParams
            layoutParams.width = widthInPx
            layoutParams.height = heightInPx
            holder.icon.layoutParams = layoutParams
        } else {
            // Other rows hide the address line when it is empty.
            if (place.direccion.length == 0) {
                holder.tvDireccion.visibility = View.GONE
            } else {
                holder.tvDireccion.text = place.direccion
            }
        }
        // Runs after both branches, so a "direccion" tipo overrides any icon or card color set
        // above.
        if (place.tipo == "direccion"){
            holder.tvNombre.visibility = View.GONE
            holder.icon.setImageResource(R.drawable.ic_ubicacion_destino)
            holder.card.setCardBackgroundColor(Color.parseColor("#F3F4FF"))
        }
        holder.lyClick.setOnClickListener {
            Utils.ocultarTeclado(holder.lyClick)
            myFunction(place)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvNombre: TextView = itemView.findViewById(R.id.nombre_lugar)
        val icon: ImageView = itemView.findViewById(R.id.img_lugar)
        val tvDireccion: TextView = itemView.findViewById(R.id.direccion_lugar)
        val lyClick: LinearLayout = itemView.findViewById(R.id.ly_clic)
        val card: CardView = itemView.findViewById(R.id.card_imagen)
    }

    /**
     * The result is truncated: 31 dp at density 2.625 is 81.375, giving 81 px.
     */
    fun dpToPx(dp: Float, context: Context): Int {
        val density = context.resources.displayMetrics.density
        return (dp * density).toInt()
    }
}
