/*
 * Shows a list of Place results as rows and records the tapped one as the Cabify origin or
 * destination. Each bind picks a row style from icono and tipo: ordinary places show name and
 * address, stations and stops get a fixed icon, a label and a name built from tipo, and places
 * whose tipo is "direccion" hide the name and use a pin icon. On tap the keyboard is hidden, the
 * place is stored in DondeQuieresIr, and then the callback runs.
 */
package com.belvetra.maas.app.presentation.screens.cabify.adaptadores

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
import com.belvetra.maas.app.presentation.screens.cabify.DondeQuieresIr
import com.belvetra.maas.app.presentation.screens.planning.adapters.Place
import com.belvetra.maas.app.presentation.util.Utils

class AdapterBuscarCabify(lista: ArrayList<Place>, private val ctx: Context, funcion:()->Unit, tipo:String):RecyclerView.Adapter<AdapterBuscarCabify.ViewHolder>() {

    /**
     * The caller's list is kept by reference, not copied, so the adapter and the caller share one
     * list.
     */
    private val resultado = lista
    private val context = ctx
    private var myFunction = funcion
    private var tip = tipo

    /**
     * Truncates toward zero: 31dp at density 2.75 is 85.25 and becomes 85 pixels.
     */
    fun dpToPx(dp: Float, context: Context): Int {
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvNombre: TextView = itemView.findViewById(R.id.nombre_lugar)
        val icon: ImageView = itemView.findViewById(R.id.img_lugar)
        val tvDireccion: TextView = itemView.findViewById(R.id.direccion_lugar)
        val lyClick: LinearLayout = itemView.findViewById(R.id.ly_clic)
        val card: CardView = itemView.findViewById(R.id.card_imagen)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):ViewHolder {
        val view = LayoutInflater.from(ctx).inflate(R.layout.item_direccion, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("RecyclerView", "SuspiciousIndentation")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The bind hides views, resizes the icon and recolours the card without undoing those
        // changes in other branches. Keeping holders out of the recycle pool stops those changes
        // from reaching another position.
        holder.setIsRecyclable(false)
        val place = resultado[position]
        holder.tvNombre.text =  place.nombre
        // Any icono other than "estacion" or "parada", ignoring case, is an ordinary address, and
        // an empty address hides the second line.
        if ((!place.icono.equals("estacion", ignoreCase = true) && !place.icono.equals("parada", ignoreCase = true))){
            if (!(place.direccion.isEmpty())){
                holder.tvDireccion.text = place.direccion
            }else{
                holder.tvDireccion.visibility = View.GONE
            }

        }else{
            if (place.direccion.isNotEmpty()){
              if (place.icono.contains("Parada", ignoreCase = true)){
                holder.tvDireccion.text = ctx.getString(R.string.paradero)
                holder.icon.setImageResource(R.drawable.img_sitp)
              }else{
                holder.icon.setImageResource(R.drawable.img_estacion)
                holder.tvDireccion.text = ctx.getString(R.string.estaci_n)
              }

                // This local shadows the class field only inside this block; it shortens the
                // station code shown next to the name.
                var tip = place.tipo
            if (tip != null) {
                tip = tip.replace("_TM", "")

                // When the code contains "***", the first four characters are dropped, so
                // "***-K10" becomes "K10".
                if (tip.contains("***") && tip.length >= 4)
                    tip = tip.substring(4, tip.length)

                tip = tip.replace("A×", "")
                tip = tip.replace("B×", "")
            } else
                tip = ""

                if (tip.isNotEmpty())
                    holder.tvNombre.text = ctx.getString(R.string.id_estacion, place.nombre, tip)
                else
                    holder.tvNombre.text = ctx.getString(R.string.id_estacion_2, place.nombre)
            }
            // Stations and stops always get a transparent card and a 31dp square icon, even when
            // their address is empty.
            holder.card.setCardBackgroundColor(Color.TRANSPARENT)
            val sizeInDpX = 31f
            val sizeInDpY = 31f
            val pixelSizeX = dpToPx(sizeInDpX, context)
            val pixelSizeY = dpToPx(sizeInDpY, context)

            // Cambia el tamaño del ImageView
            val imageParams = holder.icon.layoutParams
            imageParams.width = pixelSizeX
            imageParams.height = pixelSizeY
            holder.icon.layoutParams = imageParams
        }
        // This check runs after the station branch, so for tipo "direccion" the pin icon and light
        // card colour replace anything set above.
        if (place.tipo == "direccion"){
            holder.tvNombre.visibility = View.GONE
            holder.icon.setImageResource(R.drawable.ic_ubicacion_destino)
            holder.card.setCardBackgroundColor(Color.parseColor("#F3F4FF"))

        }


        holder.lyClick.setOnClickListener {
            Utils.ocultarTeclado(holder.lyClick)
            // This reads the constructor's tipo field, not the station code. "origen" stores the
            // place as origenCabify, and anything else stores it as destinoCabify.
            if (tip == "origen"){
                DondeQuieresIr.origenCabify = place
            }else{
                DondeQuieresIr.destinoCabify = place
            }
            // The callback runs after the place is stored, so the chosen value is already set when
            // it fires.
            myFunction()
        }
    }

    override fun getItemCount(): Int {
        return resultado.size
    }
}
