/*
 * Shows favorite places as rows with name, address and a Glide-loaded image, and highlights each
 * row whose check flag is set. Tapping a row flips that place's check and unchecks every place
 * with another id. It then stores the chosen place (or null) and the rebuilt list in static fields
 * on ActivityFavoritos, and runs the callback the caller passed in. The adapter keeps the caller's
 * list and its FavoritePlace objects without copying, so check changes are visible to any holder
 * of them.
 */
package com.belvetra.maas.app.presentation.screens.planning.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.belvetra.maas.app.R
import com.belvetra.maas.app.presentation.screens.planning.ActivityFavoritos
import com.belvetra.maas.app.presentation.screens.planning.dialogs.UtilsPlaneador

class AdapterFavoritos(
    lista: List<FavoritePlace>,
    private val ctx: Context,
    funcion: () -> Unit
) : RecyclerView.Adapter<AdapterFavoritos.ViewHolder>() {

    private val favoritos: List<FavoritePlace> = lista
    /**
     * Runs after every tap, once the static fields are written; the adapter calls no notify method
     * itself, so redrawing the rows depends on this callback.
     */
    private var actualizarLista: () -> Unit = funcion

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val vista = LayoutInflater.from(ctx).inflate(R.layout.item_lugares_favoritos, parent, false)
        return ViewHolder(vista)
    }

    override fun getItemCount(): Int = favoritos.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val misFavoritos = favoritos[position]

        holder.tvNombre.text = misFavoritos.nombre
        holder.tvDireccion.text = misFavoritos.direccion

        // Hides the divider under the last row only; with 3 places, position 2 gets INVISIBLE and
        // positions 0 and 1 get VISIBLE. Both branches are set because holders are recycled.
        if (position == favoritos.size - 1){
            holder.lineaEnd.visibility = View.INVISIBLE
        } else {
            holder.lineaEnd.visibility = View.VISIBLE
        }

        // The URL comes from imagePath through UtilsPlaneador, and Glide loads it into this row's
        // image view.
        val urlImagen = UtilsPlaneador.generarUrlImagenFavorita(misFavoritos.imagePath)

        println("url imagen --> $urlImagen")

        Glide.with(
            holder.itemView.context
        )
            .load(urlImagen)
            .fitCenter()
            .into(holder.imgFavorito)

        // Both backgrounds are set explicitly so that a recycled holder does not keep the previous
        // row's highlight.
        if (misFavoritos.check){
            holder.lyClick.setBackgroundResource(R.color.fondo_favoritos)
        } else{
            holder.lyClick.setBackgroundResource(R.color.transparente)
        }

        // Toggles the tapped place and clears the selection on all others
        holder.lyClick.setOnClickListener{
            val listaFinal = ArrayList<FavoritePlace>()
            for ( l in favoritos ){
                // Places are matched by id, not by position, so every place sharing the tapped id
                // is toggled.
                if (l.id == misFavoritos.id){
                    if(l.check){
                        l.check = false
                        ActivityFavoritos.lugar = null
                    } else{
                        l.check = true
                        ActivityFavoritos.lugar = l
                    }
                    listaFinal.add(l)
                } else{
                    l.check = false
                    listaFinal.add(l)
                }
            }

            // listaFinal holds the same objects as favoritos, in the same order.
            ActivityFavoritos.misFavoritos = listaFinal
            actualizarLista.invoke()
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvNombre: TextView = itemView.findViewById(R.id.tv_nombre_favorito)
        val tvDireccion: TextView = itemView.findViewById(R.id.tv_direccion_favorito)
        val imgFavorito: ImageView = itemView.findViewById(R.id.img_favorito)
        val lineaEnd: TextView = itemView.findViewById(R.id.linea_end)
        val lyClick: LinearLayout = itemView.findViewById(R.id.ly_fondo)
    }
}
