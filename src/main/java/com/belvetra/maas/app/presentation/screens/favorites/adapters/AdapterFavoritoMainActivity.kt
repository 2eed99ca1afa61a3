package com.belvetra.maas.app.presentation.screens.favorites.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.belvetra.maas.app.R
import com.belvetra.maas.app.presentation.screens.planning.adapters.Place
import com.belvetra.maas.app.presentation.screens.planning.dialogs.UtilsPlaneador

/**
 * Adapter for editable favourites. Each row comes from item_lugares_favoritos_editable and has a
 * menu icon. The list is shared with the caller by reference, not copied.
 */
class AdapterFavoritoMainActivity(lista : MutableList<Place>, private val ctx : Context) : RecyclerView.Adapter<AdapterFavoritoMainActivity.ViewHolder>() {

    private val favoritos = lista

    /**
     * Stays null until the screen assigns it. Until then, menu taps are ignored.
     */
    var onSelectPlaceListener: OnSelectPlaceListener? = null

    interface OnSelectPlaceListener{
        fun onButtonPressed(lugar: Place?)
    }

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
        val imgMenu : ImageView = itemView.findViewById(R.id.img_menu)

    }

    /**
     * Función override
     * Inflamos la vista con un custom layout
     * Sobre escribimos nuestro ViewHolder como definido en el adaptador.
     * Así logra ViewHolder ver el layout (base) de la fila para cada ítem
     * **/
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_lugares_favoritos_editable, parent, false))
    }


    /**
     *   Esta función retorna el numero de items en la lista. El Adaptador utiliza esta
     *   función para determinar el final de la visualización.
     * **/
    override fun getItemCount(): Int {

        return favoritos.size
    }

    /**
     *  Está función como tal identifica cual es la posición del item que estamos recorriendo.
     *  Una vez conocida dicha posición podremos obtener información del item, para su posterior
     *  configuración en nuestro viewholder personalizado.
     * **/
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val favorito = favoritos[position]

        holder.tvDireccion.text = favorito.direccion
        holder.tvNombre.text = favorito.nombre

        // Hides only the last row's divider. INVISIBLE keeps the space so that row's height
        // matches the rest.
        if(position == favoritos.size-1){
            holder.lineaEnd.visibility = View.INVISIBLE
        } else {
            holder.lineaEnd.visibility = View.VISIBLE
        }

        Glide.with(holder.itemView.context)
            .load(UtilsPlaneador.generarUrlImagenFavorita(favorito.imagePath))
            .fitCenter()
            .into(holder.imgFavorito)

        // The menu icon is the only tap target here. It sends the place at the bound position to
        // the listener.
        holder.imgMenu.setOnClickListener {
                onSelectPlaceListener?.onButtonPressed(favoritos[position])
        }
    }

}
