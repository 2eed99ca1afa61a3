package com.belvetra.maas.app.presentation.screens.payments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belvetra.maas.app.R
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.FRANQUICIA
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionMetodoPago

/**
 * Lists saved cards. eliminarTarjeta decides whether each row's delete button is shown; it is read
 * on every bind.
 */
class TarjetasAdapter(
    private val mList: ArrayList<InformacionMetodoPago>,
    private var eliminarTarjeta: Boolean
) : RecyclerView.Adapter<TarjetasAdapter.ViewHolder>() {

    /**
     * Optional. While it is null, delete taps do nothing.
     */
    var onDeleteButtonPressListener : OnDeleteButtonPressListener? = null

    // create new views
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // inflates the entrada_tarjeta_tarjetas layout which introduces each item of the recyclerView
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.entrada_tarjeta_tarjetas, parent, false)
        return ViewHolder(view)
    }

    // binds the list items to a view
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // sets the text to the textView from our itemHolder class

        //con base al proveedor de la tarjeta se pone una imagen u otra y con base en la franquicia se maneja
        //para ver que imagen poner (American express, master)

        holder.numeroTarjeta.text = mList[position].numeroCompleto
        holder.fechaVencimiento.text = holder.itemView.context.getString(R.string.expiracion_fecha, mList[position].fechaExpiracion)

        if(!eliminarTarjeta){
            // INVISIBLE rather than GONE keeps the button's space, so row layout matches whether
            // deletion is allowed or not.
            holder.botonBorrado.visibility = View.INVISIBLE
        }

        // Only AMERICAN and MASTER set a logo. Any other franquicia value leaves the image as it
        // was.
        when(mList[position].franquiciaEnum){
            FRANQUICIA.AMERICAN -> {
                holder.imagen.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context,  R.drawable.logo_american_express))
            }
            FRANQUICIA.MASTER -> {

                holder.imagen.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context,  R.drawable.logo_mastercard))
            }
            else -> {}

        }

    }

    // return the number of the items in the list
    override fun getItemCount(): Int {
        return mList.size
    }

    // Holds the views for adding it to image and text
    inner class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val numeroTarjeta: TextView = itemView.findViewById(R.id.entrada_tarjeta_numero_tarjeta)

        val fechaVencimiento: TextView = itemView.findViewById(R.id.entrada_tarjeta_fecha_vencimiento)

        val imagen: ImageView = itemView.findViewById(R.id.circular_image_view)

        val botonBorrado : ImageView = itemView.findViewById(R.id.entrada_tarjeta_boton_borrar)

        /**
         * Set once per holder. The row is looked up at click time through bindingAdapterPosition,
         * so the click follows whatever item the holder currently shows.
         */
        init {
            //ponemos un listener en el boton de borrado
            botonBorrado.setOnClickListener {
                //preguntamos que si el listener es diferente de null
                if (onDeleteButtonPressListener!=null && bindingAdapterPosition != RecyclerView.NO_POSITION){
                    //a la funcion le mandamos el numero de la tarjeta que queremos borrar
                    onDeleteButtonPressListener!!.onButtonPressed(mList[bindingAdapterPosition].numero!!)
                }

            }
        }
    }

    /**
     * Receives the card's numero field, not the numeroCompleto text shown in the row.
     */
    interface OnDeleteButtonPressListener {
        fun onButtonPressed(numero: String)
    }

}
