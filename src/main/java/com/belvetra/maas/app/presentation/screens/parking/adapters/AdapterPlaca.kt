/*
 * Lists license plates, showing each plate's number and name. Tapping a row's image opens
 * DialogPlaca with that plate's number, name and id, the adapter's editarPlaca flag and a callback
 * that calls myFunction. The dialog is added through the support fragment manager of the host
 * activity, so the adapter must be built with an AppCompatActivity as its context.
 */
package com.belvetra.maas.app.presentation.screens.parking.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.belvetra.maas.app.R
import com.belvetra.maas.app.presentation.screens.parking.dialogs.DialogPlaca

class AdapterPlaca(private val list : List<LicensePlateItem>,
                   ctx: Context,
                   myFunction:() -> Unit,
                   editarPlaca: Boolean )
    : RecyclerView.Adapter<AdapterPlaca.PlacaViewHolder>() {

    private val lista = list
    private val context = ctx

    /**
     * The adapter doesn't read this flag itself. It only passes it unchanged to each dialog it
     * opens.
     */
    private val editarPlaca = editarPlaca
    private var myFunction = myFunction


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlacaViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_placa, parent,false)
            return PlacaViewHolder(view)
    }

    override fun onBindViewHolder(holder: PlacaViewHolder, position: Int) {
            val item = lista[position]
            holder.bind(item)

    }

    /**
     * The holder is inner so bind can reach the adapter's context, myFunction and editarPlaca.
     */
    inner class PlacaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

        private val placa : TextView = itemView.findViewById(R.id.tv_placa)
        private val nombre : TextView = itemView.findViewById(R.id.tv_nombre_placa)
        private val imagen : ImageView = itemView.findViewById(R.id.img_ver_mas)

        fun bind(item : LicensePlateItem){
            placa.text = item.numeroPlaca
            nombre.text = item.nombre

            //apertura dialogo para los detalles de la placa
            imagen.setOnClickListener {
                // Wrapping myFunction in a lambda means the dialog calls whatever the field holds
                // when the callback fires, not a value captured at bind time.
                val dialog = DialogPlaca().newInstance(item.numeroPlaca, item.nombre, item.id, { myFunction() }, editarPlaca)

                // Any Context that is not an AppCompatActivity makes this cast throw
                // ClassCastException on tap.
                val fragmentManager = (context as AppCompatActivity).supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.add(dialog, "dialogo_placas")
                // commitAllowingStateLoss still commits after the activity has saved its state,
                // where commit() would throw IllegalStateException. The dialog may then be missing
                // if that state is restored.
                transaction.commitAllowingStateLoss()

            }

        }

    }

    override fun getItemCount(): Int {
        // list and lista are the same object, so either one gives the row count.
        return list.size
    }

}
