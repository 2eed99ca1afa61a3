/*
 * Lists saved places with their name, address and an image that Glide loads from a URL built by
 * UtilsPlaneador. Tapping a row stores the place in ActivityBuscarLugares or HomePlanning,
 * depending on the tipo passed in. It then sets RESULT_OK and finishes the host activity, so the
 * caller sees the choice when the result arrives. The context must be an AppCompatActivity for the
 * click cast.
 */
package com.belvetra.maas.app.presentation.screens.planning.adapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belvetra.maas.app.R
import com.belvetra.maas.app.presentation.screens.planning.ActivityBuscarLugares
import com.belvetra.maas.app.presentation.screens.planning.HomePlanning
import com.belvetra.maas.app.presentation.screens.planning.dialogs.UtilsPlaneador
import com.belvetra.maas.app.presentation.util.Utils

class AdapterFavoritePlace(
    tip: String,
    lista: List<Place>,
    ctx: Context
) : RecyclerView.Adapter<AdapterFavoritePlace.ViewHolder>() {
    private val favoritos: List<Place> = lista
    /**
     * The value "destino", "origen" or "home" picks the click action; any other value makes a tap
     * only hide the keyboard.
     */
    private val tipo = tip
    private val ctx: Context = ctx

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(ctx)
        val view = inflater.inflate(R.layout.item_lugares_favoritos, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = favoritos.size
    override fun onBindViewHolder(@NonNull holder: ViewHolder, position: Int) {
        val item = favoritos[position]
        holder.tvNombre.text = item.nombre
        holder.tvDireccion.text = item.direccion
        // Only the last row hides its separator, and INVISIBLE keeps its space. Both branches set
        // visibility because holders are reused here, so a row that was last before must be reset.
        if (position == favoritos.size - 1) {
            holder.lineaEnd.visibility = View.INVISIBLE
        } else {
            holder.lineaEnd.visibility = View.VISIBLE
        }
        // fitCenter scales the image to fit inside the view while keeping its aspect ratio.
        Glide.with(holder.itemView.context)
            .load(UtilsPlaneador.generarUrlImagenFavorita(item.imagePath))
            .fitCenter()
            .into(holder.imgFavorito)


        //CLICK
        holder.lyClick.setOnClickListener {
            Utils.ocultarTeclado(holder.lyClick)
            val activity = ctx as AppCompatActivity
            // A destination is also stored as the home place, unlike an origin. The static state
            // is set before finish() so the caller can read it once the result comes back.
            when (tipo) {
                "destino" -> {
                    ActivityBuscarLugares.setDestino(item)
                    HomePlanning.setPlaceHome(item)
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
                "origen" -> {
                    ActivityBuscarLugares.setOrigen(item)
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
                "home" -> {
                    HomePlanning.setPlaceHome(item)
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            }
        }
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvNombre = itemView.findViewById<TextView>(R.id.tv_nombre_favorito)
        val tvDireccion = itemView.findViewById<TextView>(R.id.tv_direccion_favorito)
        val imgFavorito = itemView.findViewById<ImageView>(R.id.img_favorito)
        val lineaEnd = itemView.findViewById<TextView>(R.id.linea_end)
        val lyClick = itemView.findViewById<LinearLayout>(R.id.ly_favorito)
    }
}
