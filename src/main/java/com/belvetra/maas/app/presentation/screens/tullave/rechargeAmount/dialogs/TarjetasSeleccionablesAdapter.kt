/*
 * Shows payment methods as selectable rows, each with a radio button, and keeps exactly one
 * selected index in selectedPosition. Tapping a row or its radio moves the selection: the old and
 * new rows are redrawn through notifyItemChanged, and onSelectRadioListener receives the chosen
 * item and its index. onBindViewHolder first resets each row to an enabled, fully visible state,
 * and then the franchise switch overrides the icon, the text and whether the row can be picked.
 * The tipoEntradaRecycler string decides which row layout and which icon variants are used.
 */
package com.belvetra.maas.app.presentation.screens.tullave.rechargeAmount.dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belvetra.maas.app.R
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.FRANQUICIA
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionMetodoPago

class TarjetasSeleccionablesAdapter(
    private val mList: ArrayList<InformacionMetodoPago>,
    seleccionado: Int,
    tipoEntrada: String
) : RecyclerView.Adapter<TarjetasSeleccionablesAdapter.ViewHolder>() {

    /**
     * Index into mList of the checked row, starting from the constructor value. Only the two click
     * listeners in onBindViewHolder change it.
     */
    private var selectedPosition: Int = seleccionado
    private var tipoEntradaRecycler: String = tipoEntrada

    var onSelectRadioListener: OnSelectRadioListener? = null


    // create new views
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // The "cabify" entry type inflates its own row layout, and every other value uses the
        // default one.
        val layout = if (tipoEntradaRecycler == "cabify")
            R.layout.entrada_metodo_pago_seleccionable_cabify
        else
            R.layout.entrada_metodo_pago_seleccionable
        val adapterLayout = LayoutInflater.from(parent.context)
            .inflate(layout, parent, false)
        return ViewHolder(adapterLayout)

    }

    // binds the list items to a view
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Reads the item at the holder's current binding position rather than the position
        // argument.
        val posicion = holder.bindingAdapterPosition
        val metodoPago = mList[posicion]


        holder.numeroTarjeta.text = metodoPago.numeroCompleto
        // For the "cabify" entry type the expiry date is wrapped in a formatted string resource,
        // and otherwise the raw value is shown.
        holder.fechaVencimiento.text = if (tipoEntradaRecycler == "cabify"){
            holder.itemView.context.getString(R.string.expiracion_fecha,metodoPago.fechaExpiracion)
        }else{
            metodoPago.fechaExpiracion
        }

        holder.montoCuenta.text = metodoPago.saldoONombreMetodoPago

        // Resets the row to its selectable defaults, because a recycled holder may still be greyed
        // out and disabled from an unavailable row it showed earlier.
        holder.fechaVencimiento.visibility = View.VISIBLE
        holder.radioButtonSleecionado.isEnabled = true
        holder.radioButtonSleecionado.visibility = View.VISIBLE
        holder.frameLayout.alpha = 1F

        // Only the row whose position equals selectedPosition is checked. For example, with
        // selectedPosition 2 only row 2 shows a checked radio.
        holder.radioButtonSleecionado.isChecked = holder.bindingAdapterPosition == selectedPosition

        // Acts only when the radio becomes checked on a row that is not already selected.
        // Notifying the old index first makes that row rebind unchecked. For example, going from 0
        // to row 3 rebinds rows 0 and 3 and passes mList[3] and 3 to the listener.
        holder.radioButtonSleecionado.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && holder.bindingAdapterPosition != selectedPosition) {
                notifyItemChanged(selectedPosition)
                selectedPosition = holder.bindingAdapterPosition
                notifyItemChanged(selectedPosition)
                onSelectRadioListener?.onButtonPressed(mList[selectedPosition], selectedPosition)
            }
        }

        // A tap anywhere on the row selects it in the same way as the radio, except for the two
        // unavailable franchises, where the tap is ignored.
        holder.frameLayout.setOnClickListener {
            if (metodoPago.franquiciaEnum != FRANQUICIA.PSENODISPONIBLE
                && metodoPago.franquiciaEnum != FRANQUICIA.NEQUINODISPONIBLE
            ){
                if (holder.bindingAdapterPosition != selectedPosition) {
                    notifyItemChanged(selectedPosition)
                    selectedPosition = holder.bindingAdapterPosition
                    notifyItemChanged(selectedPosition)

                    onSelectRadioListener?.onButtonPressed(mList[selectedPosition], selectedPosition)
                }
            }
        }


        // Setea el img al modulo para el monto dependiendo de la franquicia
        when (metodoPago.franquiciaEnum) {
            // Each branch sets the icon for the item's franchise. A branch that never assigns a
            // background or padding leaves whatever values the recycled view already had.
            FRANQUICIA.MASTER -> {
                if(tipoEntradaRecycler != "cabify"){
                    holder.imagen.background = ContextCompat.getDrawable(holder.itemView.context,
                        R.drawable.circular_background_mastercard)
                }
                holder.imagen.setImageDrawable(
                    ContextCompat.getDrawable(holder.itemView.context,
                        if(tipoEntradaRecycler == "cabify")
                            R.drawable.logo_mastercard_cabify
                        else
                            R.drawable.logo_mastercard
                    )
                )
            }

            // The unavailable case greys the row to half opacity, replaces the date with a
            // not-available message, and disables, unchecks and hides the radio so the row cannot
            // be selected.
            FRANQUICIA.NEQUINODISPONIBLE -> {
                holder.imagen.background = ContextCompat.getDrawable(holder.itemView.context,
                    R.drawable.circular_background_mastercard)

                holder.imagen.setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.logo_nequi_no_disponible
                    )
                )
                // Overrides the date text set earlier in this bind.
                holder.fechaVencimiento.text = holder.itemView.context.getString(R.string.no_esta_disponible)
                holder.radioButtonSleecionado.isEnabled = false
                holder.frameLayout.alpha = 0.5F
                holder.radioButtonSleecionado.isChecked = false
                holder.radioButtonSleecionado.visibility = View.INVISIBLE

            }

            // Same disabled treatment as the other unavailable case, but with no background
            // assignment and with padding removed around the logo.
            FRANQUICIA.PSENODISPONIBLE -> {
                holder.imagen.setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.logo_pse_no_disp
                    )
                )
                // Zero padding lets the logo use the whole image view.
                holder.imagen.setPadding(0,0,0,0)
                holder.fechaVencimiento.text = holder.itemView.context.getString(R.string.no_esta_disponible)
                holder.radioButtonSleecionado.isEnabled = false
                holder.frameLayout.alpha = 0.5F
                holder.radioButtonSleecionado.isChecked = false
                holder.radioButtonSleecionado.visibility = View.INVISIBLE
            }

            FRANQUICIA.VISA -> {
                if(tipoEntradaRecycler != "cabify"){
                    holder.imagen.background = ContextCompat.getDrawable(holder.itemView.context,
                        R.drawable.circular_background_visa)
                }
                holder.imagen.setImageDrawable(
                    ContextCompat.getDrawable(holder.itemView.context,
                        if (tipoEntradaRecycler == "cabify")
                            R.drawable.logo_visa_cabify
                        else
                            R.drawable.logo_visa)
                )
            }

            FRANQUICIA.AMERICAN -> {
                if(tipoEntradaRecycler != "cabify"){
                    holder.imagen.background = ContextCompat.getDrawable(holder.itemView.context,
                        R.drawable.circular_background_american)
                }
                holder.imagen.setImageDrawable(
                    ContextCompat.getDrawable(holder.itemView.context, R.drawable.logo_american_express)
                )
            }

            FRANQUICIA.NEQUI -> {

                holder.imagen.background = ContextCompat.getDrawable(holder.itemView.context,
                    R.drawable.circular_background_mastercard)

                holder.imagen.setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.logo_nequi
                    )
                )
                // Shows a fixed string in place of the expiry date for this franchise.
                holder.fechaVencimiento.text = holder.itemView.context.getString(R.string.tu_nequi)
            }

            else -> {
                holder.imagen.setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.logo_pse
                    )
                )
                holder.imagen.setPadding(0,0,0,0)
                // Any franchise not matched above gets the default logo and no date line at all.
                holder.fechaVencimiento.visibility = View.GONE
            }
        }

    }

    // return the number of the items in the list
    override fun getItemCount(): Int {
        return mList.size
    }

    // Holds the views for adding it to image and text
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once when the holder is created and reused on every bind.
         */
        val frameLayout: FrameLayout = itemView.findViewById(R.id.frame_completo)
        val numeroTarjeta: TextView = itemView.findViewById(R.id.tv_numero_tarjeta_o_cuenta)
        val montoCuenta: TextView = itemView.findViewById(R.id.tv_monto_cuenta_entrada)
        val fechaVencimiento: TextView = itemView.findViewById(R.id.tv_fecha_vencimiento_saldo)
        val imagen: ImageView = itemView.findViewById(R.id.circular_image_view)
        val layoutMonto: LinearLayout = itemView.findViewById(R.id.layout_monto_entrada)
        val radioButtonSleecionado: RadioButton = itemView.findViewById(R.id.radio_seleccionado)

    }

    /**
     * Declared as a fun interface so a lambda can be assigned to onSelectRadioListener.
     */
    fun interface OnSelectRadioListener {
        fun onButtonPressed(metodo: InformacionMetodoPago, indexSeleccionado: Int)
    }
}
