/*
 * Binds a list of TuLlave transactions into rows of item_movimiento_tullave for a RecyclerView.
 * Each row shows a description, an amount and a date. The description decides the row's style: a
 * top-up gets a green amount and the felcha_abajo_izq icon, and any other transaction gets an
 * error-coloured amount with a minus sign in front.
 */
package com.belvetra.maas.app.presentation.screens.tullave.movimientos

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvetra.maas.app.R
import com.belvetra.maas.app.data.models.classObject.TransaccionTuLlave

class AdapterMovimientos(movimiento: List<TransaccionTuLlave>, private val ctx: Context): RecyclerView.Adapter<AdapterMovimientos.ViewHolder>() {



    /**
     * Held as given and not copied; getItemCount and every bind read it directly, and no method
     * replaces it.
     */
    private var movimientos: List<TransaccionTuLlave> = movimiento

    /**
     * Looks up the four row views once per inflated row, so each bind reuses them.
     */
    inner class ViewHolder (itemView: View): RecyclerView.ViewHolder(itemView){
        var imgTipo: ImageView = itemView.findViewById(R.id.img_tipo)
        var tvDescripcion: TextView = itemView.findViewById(R.id.tv_descripcion)
        var tvFecha: TextView = itemView.findViewById(R.id.tv_fecha)
        var costo: TextView = itemView.findViewById(R.id.tv_costo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterMovimientos.ViewHolder {
        val view = LayoutInflater.from(ctx).inflate(
            R.layout.item_movimiento_tullave, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return movimientos.size
    }

    override fun onBindViewHolder(holder: AdapterMovimientos.ViewHolder, position: Int) {
        // A null descripcion, valor or fecha throws here through the non-null assertions.
        holder.tvDescripcion.text = movimientos[position].descripcion!!
        holder.costo.text = movimientos[position].valor!!
        // Top-ups are shown as incoming; everything else as a charge
        if (movimientos[position].descripcion!!.contains("recarga", true)){
            // The match ignores case, so "Recarga" and "RECARGA" both count. Each branch sets both
            // the icon and the colour, so a recycled row never keeps the previous item's style.
            holder.imgTipo.setImageResource(R.drawable.felcha_abajo_izq)
            holder.costo.setTextColor(
                holder.itemView.context.getColor(
                    R.color.green_gradient_end)
            )
        } else{
            holder.imgTipo.setImageResource(R.drawable.flecha_diagonal_derecha)
            holder.costo.setTextColor(
                holder.itemView.context.getColor(
                    R.color.border_edittext_error)
            )
            // Prepends to the amount set above, so 5.000 shows as -5.000. Every bind rewrites the
            // text first, so a recycled row never collects two signs.
            holder.costo.text = "-"+holder.costo.text.toString()
        }
        holder.tvFecha.text = movimientos[position].fecha!!
    }


}
