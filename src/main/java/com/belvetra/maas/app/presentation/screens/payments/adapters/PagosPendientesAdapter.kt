/*
 * Shows pending payments as a single-choice list. Each row gets an icon and a name chosen by the
 * payment's type, its date, its amount with currency, and a radio button. The adapter tracks the
 * chosen row in indexSeleccionado. A tap on a row moves the choice, rebinds the old and new rows,
 * and reports the new position through onSeleccionado.
 */
package com.belvetra.maas.app.presentation.screens.payments.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.UtilsMaass
import com.belvetra.maas.app.data.models.classResponseObject.PagoPendienteItem
import com.belvetra.maas.app.data.models.classResponseObject.TipoPagoPendiente
import com.belvetra.maas.app.databinding.ItemPagoPendienteBinding

class PagosPendientesAdapter(
    private val items: List<PagoPendienteItem>,
    private val onSeleccionado: (Int) -> Unit = {}
) : RecyclerView.Adapter<PagosPendientesAdapter.ViewHolder>() {

    // Starts at 0, so the first row shows as checked before any tap. Only a row tap changes it.
    var indexSeleccionado = 0
        private set

    inner class ViewHolder(val binding: ItemPagoPendienteBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPagoPendienteBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val ctx = holder.itemView.context

        holder.binding.ivIconoServicio.setImageDrawable(
            ContextCompat.getDrawable(
                ctx,
                when (item.tipo) {
                    TipoPagoPendiente.TRANSPORTE -> R.drawable.ic_cabify_services
                    TipoPagoPendiente.PARKING -> R.drawable.ic_parking_services
                }
            )
        )

        holder.binding.tvNombreServicio.text = when (item.tipo) {
            TipoPagoPendiente.TRANSPORTE -> item.destino ?: "--"
            TipoPagoPendiente.PARKING -> item.nombreParqueadero ?: "--"
        }
        holder.binding.tvFecha.text = item.fechaFormateada
        holder.binding.tvMonto.text =
            "${UtilsMaass.GetHeightResponsive.formatNumberMoney(item.totalAPagar.toInt())} ${item.moneda}"

        holder.binding.tvVencido.text = "Vencido"

        holder.binding.rbSeleccion.isChecked = position == indexSeleccionado
        // Skips the check animation, so a recycled row being rebound doesn't visibly animate to
        // its new state.
        holder.binding.rbSeleccion.jumpDrawablesToCurrentState()
        // The radio can't toggle itself, so its checked state always comes from indexSeleccionado;
        // the row's listener handles taps.
        holder.binding.rbSeleccion.isClickable = false
        holder.binding.rbSeleccion.isFocusable = false

        holder.binding.root.setOnClickListener {
            // The position is read at tap time, because the `position` captured at bind can be
            // stale after list changes.
            val pos = holder.bindingAdapterPosition
            // Tapping the row that is already chosen does nothing, so the callback fires only on a
            // real change.
            if (pos == RecyclerView.NO_POSITION || pos == indexSeleccionado) return@setOnClickListener
            val anterior = indexSeleccionado
            indexSeleccionado = pos
            // Example: with row 0 chosen and row 2 tapped, rows 0 and 2 rebind (0 unchecked, 2
            // checked), then onSeleccionado receives 2.
            notifyItemChanged(anterior)
            notifyItemChanged(pos)
            onSeleccionado(pos)
        }
    }

    override fun getItemCount(): Int = items.size
}
