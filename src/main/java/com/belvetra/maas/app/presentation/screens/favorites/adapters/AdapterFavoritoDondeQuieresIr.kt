/*
 * Shows saved places as rows with name, address and an image that Glide loads from a URL built by
 * UtilsPlaneador, and passes a tapped row's place to a listener the caller sets. The adapter keeps
 * the same list it is given, so the rows always reflect that list's current contents. Until a
 * listener is set, taps do nothing.
 */
package com.belvetra.maas.app.presentation.screens.favorites.adapters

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
import com.belvetra.maas.app.presentation.screens.planning.adapters.Place
import com.belvetra.maas.app.presentation.screens.planning.dialogs.UtilsPlaneador

class AdapterFavoritoDondeQuieresIr(lista : MutableList<Place>, private val ctx : Context) : RecyclerView.Adapter<AdapterFavoritoDondeQuieresIr.ViewHolder>() {

    /**
     * Same object as the caller's list, not a copy; item count and lookups read it live, so the
     * caller's edits need a RecyclerView notify call before rows change.
     */
    private val favoritos = lista

    /**
     * Stays null until a listener is set; the click handler's safe call then ignores taps.
     */
    var onSelectPlaceListener: OnSelectPlaceListener? = null

    interface OnSelectPlaceListener{
        fun onButtonPressed(lugar: Place?)
    }

    /**
     * Wraps the lambda in the interface and drops null places, so the lambda only ever receives a
     * non-null Place.
     */
    fun setOnSelectPlaceListener(listener: (Place) -> Unit) {
        onSelectPlaceListener = object : OnSelectPlaceListener {
            override fun onButtonPressed(lugar: Place?) { lugar?.let(listener) }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvNombre: TextView = itemView.findViewById(R.id.tv_nombre_favorito)
        val tvDireccion: TextView = itemView.findViewById(R.id.tv_direccion_favorito)
        val imgFavorito : ImageView = itemView.findViewById(R.id.img_favorito)
        val lineaEnd : TextView = itemView.findViewById(R.id.linea_end)
        val lyClick : LinearLayout = itemView.findViewById(R.id.ly_favorito)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_lugares_favoritos, parent, false))
    }

    override fun getItemCount(): Int {
        return favoritos.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val favorito = favoritos[position]

        holder.tvDireccion.text = favorito.direccion
        holder.tvNombre.text = favorito.nombre

        // Hides the divider only on the last row: with 3 favorites, position 2 gets INVISIBLE and
        // positions 0 and 1 get VISIBLE. The else branch is needed because recycled holders keep
        // their previous visibility.
        if(position == favoritos.size-1){
            holder.lineaEnd.visibility = View.INVISIBLE
        } else {
            holder.lineaEnd.visibility = View.VISIBLE
        }

        Glide.with(holder.itemView.context)
            .load(UtilsPlaneador.generarUrlImagenFavorita(favorito.imagePath))
            .fitCenter()
            .into(holder.imgFavorito)

        // The place is looked up again in the list at the bound position when the row is tapped,
        // not when the row is bound.
        holder.lyClick.setOnClickListener {
            onSelectPlaceListener?.onButtonPressed(favoritos[position])
        }
    }

}
