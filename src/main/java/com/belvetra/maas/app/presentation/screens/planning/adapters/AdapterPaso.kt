/*
 * Binds the rows of a step-by-step route list. Each row can show a turn instruction with an icon,
 * text and distance, and a route stop with its name, station id and connector lines. Instructions
 * and stops are both read at the row's position. The row count comes from the instruction list
 * when it has items, otherwise from the stop list. Instruction rows are bound in two passes that
 * write to the same views, so the second pass wins wherever it sets a value.
 */
package com.belvetra.maas.app.presentation.screens.planning.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belvetra.maas.app.R
import com.belvetra.maas.app.data.models.classResponseObject.Instruccion
import com.belvetra.maas.app.data.models.classResponseObject.Stops
import com.belvetra.maas.app.presentation.util.Utils

/**
 * Both lists may be null. A null or empty list only skips its part of the binding and never throws
 * here.
 */
class AdapterPaso(instrucciones:ArrayList<Instruccion>?,
                 context:Context,
                 paradas:ArrayList<Stops>?): RecyclerView.Adapter<AdapterPaso.ViewHolder>() {

    private val listaInstru:ArrayList<Instruccion>? = instrucciones
    private val listaparadas:ArrayList<Stops>? = paradas
    private val ctx:Context = context

    /**
     * Looks up each view once per holder. iconoInicial captures the drawable from the inflated
     * layout before any binding, so the first pass can restore it on a recycled row.
     */
    inner class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        val lyRutas:LinearLayout = itemView.findViewById(R.id.ly_rutas)
        val lyInstruccion:LinearLayout = itemView.findViewById(R.id.ly_instrucciones)
        val tvIni:TextView = itemView.findViewById(R.id.tv_ini)
        val tvFin:TextView = itemView.findViewById(R.id.tv_next)
        val tvNombreParada:TextView = itemView.findViewById(R.id.nombre_parada)
        val imgInstruccion:ImageView = itemView.findViewById(R.id.img_instruccion)
        val iconoInicial = imgInstruccion.drawable
        val tvNombreInstruccion:TextView = itemView.findViewById(R.id.instruccion)
        val tvDistancia:TextView = itemView.findViewById(R.id.tv_distancia)
        val imgEstacion:ImageView = itemView.findViewById(R.id.img_est)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val vista = LayoutInflater.from(ctx).inflate(R.layout.ly_paso_paso, parent, false)
        return ViewHolder(vista)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (listaInstru != null && listaInstru.isNotEmpty()) {
            holder.lyInstruccion.visibility = View.VISIBLE
            val instruccion = listaInstru[position]

            // The turn-type match ignores case. When tipoGiro is not "RI", indicacion must be
            // non-null, because the !! throws on null. A row matching neither direction gets
            // the icon the layout started with.
            if (instruccion.tipoGiro.equals("RI", true) || instruccion.indicacion!!.contains("derecha", true)) {
                holder.imgInstruccion.setImageResource(R.drawable.flecha_girar_derecha)
            } else if (instruccion.tipoGiro.equals("le", true) || instruccion.indicacion!!.contains("izquierda", true)) {
                holder.imgInstruccion.setImageResource(R.drawable.flecha_girar_izquierda)
            } else {
                holder.imgInstruccion.setImageDrawable(holder.iconoInicial)
            }

            holder.tvNombreInstruccion.text = instruccion.indicacion
            // The distance goes in as an argument to the R.string.m resource, unformatted.
            holder.tvDistancia.text = ctx.getString(R.string.m, instruccion.distancia)
        }

        // Second pass: icon from the turn type only; distance hidden when empty or "0"
        if (listaInstru!=null&&listaInstru.isNotEmpty()){
            holder.lyInstruccion.visibility=View.VISIBLE
            val instruccion= listaInstru[position]

            // The icon changes here only when tipoGiro matches. Otherwise the first pass's icon
            // stays: tipoGiro "X" with indicacion "gire a la derecha" keeps the right arrow.
            if (instruccion.tipoGiro.equals("RI", true) || instruccion.tipoGiro.equals("derecha", true)) {
                holder.imgInstruccion.setImageResource(R.drawable.flecha_girar_derecha)
            } else if (instruccion.tipoGiro.equals("le", true) || instruccion.tipoGiro.equals("izquierda", true)) {
                holder.imgInstruccion.setImageResource(R.drawable.flecha_girar_izquierda)
            }

            holder.tvNombreInstruccion.text=instruccion.indicacion
            val dst = instruccion.distancia
            // The comparison is exact on the string, so "0" hides the distance while "00" or "0.0"
            // shows "0.0" through R.string.m.
            if (dst != null && dst.isNotEmpty() && !dst.equals("0")){
                holder.tvDistancia.text = ctx.getString(R.string.m, instruccion.distancia)
                holder.tvDistancia.visibility = View.VISIBLE
            }else{
                holder.tvDistancia.visibility=View.GONE
            }
        }

        if (listaparadas != null && listaparadas.isNotEmpty()) {
            holder.lyRutas.visibility = View.VISIBLE
            // The connectors depend on position. With 3 stops, row 0 hides tvIni, row 2 hides
            // tvFin, and row 1 shows both.
            if (position == listaparadas.size -1) holder.tvFin.visibility = View.INVISIBLE
            else holder.tvFin.visibility = View.VISIBLE
            if (position == 0) holder.tvIni.visibility = View.INVISIBLE
            else holder.tvIni.visibility = View.VISIBLE
            val parada = listaparadas[position]
            // When this id is non-empty, the name and id are combined through
            // R.string.id_parada_estacion; otherwise the name is shown alone.
            val id_estacion = Utils.obtenerIdEstacion(parada.numParada)

            // An empty name leaves tvNombreParada with whatever text it already had.
            if (parada.nombre.isNotEmpty()) {
                val nombre = parada.nombre
                if (id_estacion.isNotEmpty()) holder.tvNombreParada.text =
                    ctx.getString(R.string.id_parada_estacion, nombre, id_estacion)
                else holder.tvNombreParada.text = nombre
            }

            // A null tipo skips the recolouring. Otherwise a case-insensitive substring match sets
            // the same colour on the station icon and on both connectors.
            parada.tipo?.let {
                if (it.contains("Transmil", true)) {
                    holder.imgEstacion.setColorFilter(Color.parseColor("#D10F0F"))
                    holder.tvFin.setBackgroundColor(Color.parseColor("#D10F0F"))
                    holder.tvIni.setBackgroundColor(Color.parseColor("#D10F0F"))
                }
            }
        }
    }

    /**
     * Instructions take precedence. For example, 4 instructions and 6 stops give 4 rows, and the
     * stop count is used only when the instruction list is null or empty.
     */
    override fun getItemCount(): Int {
        if (listaInstru != null && listaInstru.isNotEmpty()) return listaInstru.size
        else if (listaparadas != null && listaparadas.isNotEmpty()) return listaparadas.size
        return 0
    }

}
