/*
 * Shows the given list of license plates in a RecyclerView, one row per LicensePlateItem with its
 * plate number and owner name. The adapter keeps the list it was given and binds rows by position
 * through LicensePlateViewHolder.bind. A nullable listener for delete and edit actions can be
 * assigned and defaults to null.
 */
package com.belvetra.maas.app.presentation.screens.parking.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvetra.maas.app.R

class LicensePlateAdapter(private val dataList: List<LicensePlateItem>) : RecyclerView.Adapter<LicensePlateAdapter.LicensePlateViewHolder>() {

    var onDeleteButtonPressListener: OnDeleteOrEditButtonPressListener? = null

    /**
     * Each callback receives the whole item, including its id, for the plate to remove or edit.
     */
    interface OnDeleteOrEditButtonPressListener {
        fun onEliminarPlaca(placa: LicensePlateItem)
        fun onEditarPlaca(placa: LicensePlateItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LicensePlateViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_placa_parking, parent, false)
        return LicensePlateViewHolder(view)
    }

    override fun onBindViewHolder(holder: LicensePlateViewHolder, position: Int) {
        val item = dataList[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Finds both text views once, at creation, so bind only assigns the plate number and owner
     * name.
     */
    inner class LicensePlateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val licensePlateTextView: TextView = itemView.findViewById(R.id.tv_license_plate)
        private val ownerTextView: TextView = itemView.findViewById(R.id.tv_owner)

        fun bind(item: LicensePlateItem) {
            licensePlateTextView.text = item.numeroPlaca
            ownerTextView.text = item.nombre
        }
    }
}
