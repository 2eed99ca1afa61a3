/*
 * Feeds a RecyclerView from a fixed list of Portal items. onCreateViewHolder inflates one
 * ItemPointBinding per row. onBindViewHolder takes the item at the given position and hands it to
 * the holder, which writes the portal's name and address into its two text views. getItemCount
 * returns the list size, so an empty list shows no rows.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.pickup.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvetra.maas.app.databinding.ItemPointBinding
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.Portal

class PointsAdapter(
    private val points: List<Portal>
) : RecyclerView.Adapter<PointsAdapter.PointViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointViewHolder {
        val binding = ItemPointBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PointViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PointViewHolder, position: Int) {
        val point = points[position]
        holder.bind(point)
    }

    override fun getItemCount(): Int = points.size

    inner class PointViewHolder(
        private val binding: ItemPointBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(point: Portal) {
            binding.nombreLugar.text = point.name
            binding.ubicacionLugar.text = point.address
        }
    }
}
