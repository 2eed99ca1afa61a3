/*
 * Shows a list of CancelReason entries as labeled checkboxes. The adapter keeps no selection state
 * of its own: each bind asks isSelected, and each tap on a row or its checkbox goes to onClick and
 * then redraws the whole list.
 */
package com.belvetra.maas.app.presentation.screens.cabify.adaptadores

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belvetra.maas.app.databinding.ItemReasonCheckboxBinding
import com.belvetra.maas.app.presentation.screens.cabify.CancelReason

class ReasonsCheckBoxAdapter(
    private val items: List<CancelReason>,
    private val isSelected: (CancelReason) -> Boolean,
    private val onClick: (CancelReason) -> Unit
) : RecyclerView.Adapter<ReasonsCheckBoxAdapter.ReasonsCheckBoxViewHolder>() {

    inner class ReasonsCheckBoxViewHolder(val binding: ItemReasonCheckboxBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonsCheckBoxViewHolder {
        val binding = ItemReasonCheckboxBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReasonsCheckBoxViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ReasonsCheckBoxViewHolder, position: Int) {
        val binding = holder.binding
        val item = items[position]

        binding.tvLabel.setText(item.title)

        // Drop any listener left over from a recycled view before restoring the checked state
        binding.checkbox.setOnCheckedChangeListener(null)
        // The state is read from isSelected on every bind, so the caller owns the selection and a
        // recycled view never keeps another item's tick.
        binding.checkbox.isChecked = isSelected(item)

        binding.rootItem.setOnClickListener {
            onClick(item)
            // This rebinds every row, not just this one, so any other row whose isSelected result
            // changed after onClick is redrawn too.
            notifyDataSetChanged()
        }

        // The checkbox takes its own taps, so it needs the same handler; whatever it toggles to is
        // replaced on rebind by isSelected.
        binding.checkbox.setOnClickListener {
            onClick(item)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = items.size
}
