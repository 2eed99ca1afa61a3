/*
 * Lists banks so that tapping a row leaves exactly one checked, and passes the whole rebuilt list
 * to a callback. The list can also be swapped from outside, as the search filter does, and every
 * change redraws all rows.
 */
package com.belvetra.maas.app.presentation.screens.tullave.rechargeAmount.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvetra.maas.app.R
import com.belvetra.maas.app.data.models.bancolombia.models.BancoDTO
import com.belvetra.maas.app.presentation.util.Utils

class AdapterBancosPSE(
    private var listBancos: MutableList<BancoDTO>,
    private val ctx: Context?,
    private val onSelectionChanged: (MutableList<BancoDTO>) -> Unit
) : RecyclerView.Adapter<AdapterBancosPSE.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val check: ImageView = itemView.findViewById(R.id.check)
        val nombre: TextView = itemView.findViewById(R.id.tv_nombre)
        val lyBanco: LinearLayout = itemView.findViewById(R.id.ln_banco)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(ctx).inflate(
            R.layout.item_banco,
            parent, false
        )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listBancos.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dto = listBancos[position]

        holder.check.apply {
            setImageResource(if (dto.checked) R.drawable.checked else R.drawable.not_checked)
        }

        holder.nombre.text = dto.nombre

        // Centralizar la logica de click
        val clickListener = {
            Utils.ocultarTeclado(holder.itemView)
            toggleSelection(position)
        }

        // The name and the row container share one handler, which hides the keyboard before
        // toggling the position captured at bind time.
        holder.nombre.setOnClickListener { clickListener() }
        holder.lyBanco.setOnClickListener { clickListener() }
    }

    // Metodo para alternar seleccion: solo el elemento en la posicion queda marcado
    private fun toggleSelection(position: Int) {
        // Each item is copied with checked true only at the tapped index: tapping index 1 of three
        // gives false, true, false, and tapping a checked row keeps it checked.
        listBancos = listBancos.mapIndexed { index, item ->
            item.copy(checked = index == position)
        }.toMutableList()

        // Any row's checkmark may change, so every row is redrawn before the callback runs.
        notifyDataSetChanged()

        // Notificar el cambio
        onSelectionChanged(listBancos)
    }

    /**
     * The items are copied into a new list, so later taps replace that list and never mutate the
     * caller's.
     */
    fun updateLista(newList: List<BancoDTO>) {
        listBancos = newList.toMutableList()
        notifyDataSetChanged()
    }
}
