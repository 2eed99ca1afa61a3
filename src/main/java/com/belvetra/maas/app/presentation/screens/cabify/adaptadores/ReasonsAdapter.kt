/*
 * Shows each cancel reason's title as a row and reports the tapped reason through onClick; it
 * keeps no selection state of its own.
 */
package com.belvetra.maas.app.presentation.screens.cabify.adaptadores

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.belvetra.maas.app.databinding.ItemReasonBinding
import com.belvetra.maas.app.presentation.screens.cabify.CancelReason

class ReasonsAdapter(
    private  var items: List<CancelReason>,
    private  val onClick: (CancelReason) -> Unit
) : RecyclerView.Adapter<ReasonsAdapter.ReasonsViewHolder>() {

    // View holder
    inner class ReasonsViewHolder(val binding: ItemReasonBinding) : RecyclerView.ViewHolder(binding.root)

    // Inflar layout y crear ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonsViewHolder {
        val binding = ItemReasonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReasonsViewHolder(binding)
    }

    // Vincular dato → vista
    override fun onBindViewHolder(h: ReasonsViewHolder, position: Int) {
        // The listener captures the reason bound here, so a tap reports that object without
        // looking the position up again.
        val reason = items[position]
        val b = h.binding
        b.tvReason.text = reason.title
        b.rootItem.setOnClickListener { onClick(reason) }
    }

    // Número de items
    override fun getItemCount(): Int = items.size

}
