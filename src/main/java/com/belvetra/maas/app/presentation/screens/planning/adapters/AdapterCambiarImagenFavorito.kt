/*
 * Shows a list of image URLs loaded with Glide, tints the card of the selected one and reports new
 * selections to the caller. The only mutable state is selectedPosition, which starts from the
 * constructor, where null means nothing is selected. A tap on a different item updates it, passes
 * the position and URL to onItemSelected, and rebinds every row so the old highlight clears.
 */
package com.belvetra.maas.app.presentation.screens.planning.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.belvetra.maas.app.R

class AdapterCambiarImagenFavorito(
    private val imageUrls: List<String>,
    private var selectedPosition: Int?,
    private val onItemSelected: (Int, String) -> Unit
) : RecyclerView.Adapter<AdapterCambiarImagenFavorito.ImageViewHolder>() {

    class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imgFavorito: ImageView = view.findViewById(R.id.img_cambiar_imagen_favorito)
        val lyFondo: CardView = view.findViewById(R.id.ly_fondo_cambio_favorito)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_cambiar_icono_lugar_favorito, parent, false)
        return ImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val url = imageUrls[position]
        Glide.with(holder.itemView.context)
            .load(url)
            .fitCenter()
            .into(holder.imgFavorito)

        // Actualiza el color según la selección
        if (selectedPosition == null || selectedPosition != position) {
            holder.lyFondo.setCardBackgroundColor(Color.parseColor("#00000000")) // Color no seleccionado
        } else {
            holder.lyFondo.setCardBackgroundColor(Color.parseColor("#F3F4FF")) // Color seleccionado
        }

        holder.itemView.setOnClickListener {
            // Tapping the item that is already selected does nothing, so the callback fires once
            // per change of selection.
            if (selectedPosition == null || selectedPosition != position) {
                selectedPosition = position
                onItemSelected(position, url)
                // All rows are rebound because the previously selected row must lose its tint too,
                // not only the new one gain it.
                notifyDataSetChanged()
            }
         }
    }

    override fun getItemCount(): Int = imageUrls.size
}
