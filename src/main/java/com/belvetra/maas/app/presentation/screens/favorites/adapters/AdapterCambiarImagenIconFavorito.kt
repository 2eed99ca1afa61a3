/*
 * Shows a single-choice list of favorite icons, where each pair holds an image URL loaded with
 * Glide and a label. selectedPosition marks the chosen row with a highlighted background and a
 * checked radio button, and null means none is chosen. Tapping the row or its radio button selects
 * it, reports position and URL to onItemSelected, and redraws the list.
 */
package com.belvetra.maas.app.presentation.screens.favorites.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.belvetra.maas.app.R

class AdapterCambiarImagenIconFavorito(
    private val imageUrls: List<Pair<String,String>>,
    private var selectedPosition: Int?,
    private val onItemSelected: (Int,String) -> Unit)
    : RecyclerView.Adapter<AdapterCambiarImagenIconFavorito.ImageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_cambiar_icono_direccion_favorita_cabify, parent, false)
        return ImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.nombre.text = imageUrls[position].second
        val url = imageUrls[position].first

        Glide.with(holder.itemView.context)
            .load(url)
            .fitCenter()
            .into(holder.imgFavorito)

        // A null selection never equals a position, so no row is highlighted.
        val isSelected = selectedPosition == position
        holder.lyFondo.setBackgroundResource(if (isSelected)R.drawable.bordes_redondeado_direccion_favorito_primario else R.drawable.bordes_redondeado_direccion_favorito)
        holder.radioButton.isChecked = isSelected

        // Both targets capture the position and URL from this bind, and the rebinding after each
        // selection keeps them current.
        holder.itemView.setOnClickListener { selectItem(position, url) }
        holder.radioButton.setOnClickListener {selectItem(position, url) }
    }

    private fun selectItem(position: Int, imageUrl: String) {
        // Tapping the row that is already selected does nothing and does not report again.
        if (selectedPosition != position) {
            selectedPosition = position
            onItemSelected(position, imageUrl)
            // Redraws every row so the old highlight is cleared; the callback has already run by
            // then.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = imageUrls.size

    class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imgFavorito: ImageView = view.findViewById(R.id.img_cambiar_imagen_favorito)
        val lyFondo: LinearLayout = view.findViewById(R.id.ly_fondo_cambio_favorito)
        val radioButton: RadioButton = view.findViewById(R.id.radio_seleccionado)
        val nombre : TextView = view.findViewById(R.id.tv_nombre_favorito_seleccionable)
    }
}
