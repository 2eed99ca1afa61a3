/*
 * Shows cancel reasons as toggleable chips and tracks which ones are selected by list position. A
 * tap flips that position in the set, requests a payload update so only the chip's colours are
 * repainted, and then calls onToggle. getSelected turns the stored positions back into reasons.
 */
package com.belvetra.maas.app.presentation.screens.cabify.adaptadores

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.belvetra.maas.app.R
import com.belvetra.maas.app.databinding.ItemChipBinding
import com.belvetra.maas.app.presentation.screens.cabify.CancelReason

class ChipsAdapter(
    private val items: List<CancelReason>,
    private val onToggle: () -> Unit
) : RecyclerView.Adapter<ChipsAdapter.ChipViewHolder>() {

    /**
     * Holds positions, not reasons. As a LinkedHashSet it keeps the order in which chips were
     * selected, and getSelected follows that order.
     */
    private val selected = mutableSetOf<Int>() // índices seleccionados

    fun getSelected(): List<CancelReason> = selected.map { items[it] }

    fun clearSelection() {
        selected.clear()
        // A full refresh is used because any number of chips may have been selected.
        notifyDataSetChanged() // notificamos para pintar el estado inicial
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipViewHolder {
        val binding = ItemChipBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChipViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item.title, selected.contains(position), position)
    }

    override fun onBindViewHolder(
        holder: ChipViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A non-empty payload, such as the one sent by a chip click, repaints only the selection
        // state. An empty one falls through to the full bind, which sets the text and click
        // listener.
        if (payloads.isNotEmpty()) {
            holder.setSelected(selected.contains(position)) //actualizamos solo el estado visual
        } else super.onBindViewHolder(holder, position, payloads)
    }

    override fun getItemCount(): Int = items.size

    inner class ChipViewHolder(
        private val binding: ItemChipBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Colours are resolved once per holder rather than on every bind.
         */
        private val colorTextNormal = ContextCompat.getColor(binding.root.context, R.color.color_edit_text)
        private val colorTextSel    = ContextCompat.getColor(binding.root.context, R.color.green_gradient_start)

        fun bind(text: String, isSelected: Boolean, position: Int) {
            binding.tvChip.text = text
            setSelected(isSelected)

            binding.root.setOnClickListener {
                // Uses the position captured at bind time to add or remove this chip.
                if (selected.contains(position)) selected.remove(position) else selected.add(position)
                notifyItemChanged(position, true) // pintar inmediatamente
                onToggle()
            }
        }

        fun setSelected(value: Boolean) {
            binding.tvChip.setBackgroundResource(if (value) R.drawable.bg_chip_selected else R.drawable.bg_chip_normal)
            binding.tvChip.setTextColor(if (value) colorTextSel else colorTextNormal)
        }
    }
}
