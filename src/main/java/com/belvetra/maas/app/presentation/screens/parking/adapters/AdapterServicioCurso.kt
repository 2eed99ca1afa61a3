/*
 * Shows in-progress parking services. Each row has the lot name, entry time, plate and elapsed
 * time, with the time split into separate hours and minutes fields. tiempo is read as text with a
 * colon between hours and minutes. If it has no colon, both time fields fall back to the _00
 * string resource.
 */
package com.belvetra.maas.app.presentation.screens.parking.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belvetra.maas.app.R

/**
 * The list is kept by reference. Changes to it appear only after the caller notifies the adapter.
 */
class AdapterServicioCurso(lista: ArrayList<ServicioCurso>, ctx: Context) : RecyclerView.Adapter<AdapterServicioCurso.ViewHolder>() {

    private val servicios= lista
    private val ctx = ctx

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view= LayoutInflater.from(ctx).inflate(R.layout.item_servicio_curso, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return servicios.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val servicio=servicios[position]

        holder.tvNombreParqueadero.text= servicio.nombreParqueadero
        holder.tvHoraEntrada.text= servicio.horaEntrada
        holder.tvPlaca.text=servicio.placa

        try {
            // Splitting on ":" turns "02:15" into ["02", "15"]. For "1:2:3", the third part is
            // ignored.
            var time= servicio.tiempo.split(":")
            holder.tvHora.text= time[0]
            holder.tvMinutos.text= time[1]
        }catch (e: Exception){
            holder.tvHora.text= ctx.getString(R.string._00)
            holder.tvMinutos.text= ctx.getString(R.string._00)
        }

    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        val tvNombreParqueadero: TextView= itemView.findViewById(R.id.tv_nombre_parqueadero)
        val tvHoraEntrada: TextView= itemView.findViewById(R.id.tv_hora_entrada)
        val tvHora: TextView= itemView.findViewById(R.id.tv_tiempo_horas)
        val tvMinutos: TextView= itemView.findViewById(R.id.tv_tiempo_minutos)
        val tvPlaca: TextView= itemView.findViewById(R.id.tv_placa)

    }
}
