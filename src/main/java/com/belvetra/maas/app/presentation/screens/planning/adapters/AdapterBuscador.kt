/*
 * Shows search results as a list of places and hands the tapped place back to the screen that
 * opened the search. Each row is filled from a Place: station entries get a stop or station label
 * and icon and a name built from a cleaned-up type code, and other entries show their address. The
 * tip string decides where a tap stores the place: as origin or destination in
 * ActivityBuscarLugares, in HomePlanning, or in a favourite dialog. After that the hosting
 * activity finishes with RESULT_OK. The context must be that AppCompatActivity, since clicks cast
 * it to one.
 */
package com.belvetra.maas.app.presentation.screens.planning.adapters

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.belvetra.maas.app.R
import com.belvetra.maas.app.presentation.screens.planning.ActivityBuscarLugares
import com.belvetra.maas.app.presentation.screens.planning.HomePlanning
import com.belvetra.maas.app.presentation.screens.planning.dialogs.DialogAgregarFavorito
import com.belvetra.maas.app.presentation.screens.planning.dialogs.DialogEditarFavorito
import com.belvetra.maas.app.presentation.util.Utils

class AdapterBuscador(tip: String, lista: ArrayList<Place>, ctx: Context) :
    RecyclerView.Adapter<AdapterBuscador.ViewHolder>() {
    /**
     * Selects the click behaviour; with any value other than origen, destino, home or favoritos, a
     * tap only hides the keyboard.
     */
    private val tipo: String = tip
    private val ctx: Context
    private val context: Context

    private val resultado: ArrayList<Place>

    init {
        this.ctx = ctx
        // Both fields point to the same context: ctx inflates rows and is cast for clicks, while
        // context resolves strings and density.
        this.context = ctx
        this.resultado = lista

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(ctx)
        val view: View = layoutInflater.inflate(R.layout.item_direccion, viewGroup, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return resultado.size
    }

    @SuppressLint("MissingInflatedId", "SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, posicion: Int) {

        // Rows change visibility, icon size and background only in some branches and never reset
        // them, so recycling is turned off to stop a reused row keeping another place's state.
        holder.setIsRecyclable(false)
        val place: Place = resultado[posicion]
        holder.tvNombre.text = place.nombre

        // For stations, an address containing Parada marks a stop and anything else a station;
        // with an empty address the name stays plain and no station icon is set.
        if (place.icono == "estacion") {
            if (place.direccion.isNotEmpty()) {
                if (place.direccion.contains("Parada")) {
                    holder.tvDireccion.text = context.getString(R.string.paradero)
                    holder.icon.setImageResource(R.drawable.img_sitp)
                } else {
                    holder.icon.setImageResource(R.drawable.img_estacion)
                    holder.tvDireccion.text = context.getString(R.string.estaci_n)
                }


                var tipoAc = ""
                if (place.tipo != null) {
                    tipoAc = place.tipo
                    // Cleans the type code into a short id: for example "*** B×12_TM" loses _TM,
                    // then its first four characters, then B×, leaving "12".
                    tipoAc = tipoAc.replace("_TM", "")
                    if (tipoAc.contains("***")) {
                        // A code of exactly "***" is only three characters long, and substring(4)
                        // would throw on it, hence the length check.
                        if (tipoAc.length >= 4) {
                            tipoAc = tipoAc.substring(4, tipoAc.length)
                        }

                    }
                    tipoAc = tipoAc.replace("A×", "")
                    tipoAc = tipoAc.replace("B×", "")

                }


                // A non-empty id is shown with the name through the id_estacion format; otherwise
                // id_estacion_2 takes the name alone.
                if (tipoAc.isNotEmpty()) {

                    holder.tvNombre.text = context.getString(R.string.id_estacion, place.nombre, tipoAc)


                } else {

                    holder.tvNombre.text = context.getString(R.string.id_estacion_2, place.nombre)

                }


            }

            holder.card.setCardBackgroundColor(Color.TRANSPARENT)


            // Station icons are forced to a 31dp square in pixels.
            val width: Int = dpToPx(31f, context)
            val height: Int = dpToPx(31f, context)
            val parms = holder.icon.layoutParams
            parms.width = width
            parms.height = height
            holder.icon.layoutParams = parms

        } else {
            if (place.direccion.isEmpty()) {
                holder.tvDireccion.visibility = View.GONE
            } else {
                holder.tvDireccion.text = place.direccion
            }

        }

        // This runs after the branches above, so a place of type direccion always hides its name
        // and gets the destination icon and tinted card, even when it is also a station.
        if(place.tipo == "direccion"){
            holder.tvNombre.visibility = View.GONE
            holder.icon.setImageResource(R.drawable.ic_ubicacion_destino)
            holder.card.setCardBackgroundColor(Color.parseColor("#F3F4FF"))

        }

        holder.lyClick.setOnClickListener {
            val activity: AppCompatActivity
            // Throws ClassCastException if the adapter was built with a context that is not an
            // AppCompatActivity.
            activity = ctx as AppCompatActivity
            Utils.ocultarTeclado(holder.lyClick)
            when (tipo) {
                "origen" -> {
                    // setResult carries no data, so the place reaches the caller only through this
                    // static setter.
                    ActivityBuscarLugares.setOrigen(place)
                    activity.setResult(RESULT_OK)
                    activity.finish()
                }

                "destino" -> {
                    ActivityBuscarLugares.setDestino(place)
                    activity.setResult(RESULT_OK)
                    activity.finish()
                }

                "home" -> {
                    HomePlanning.setPlaceHome(place)
                    activity.setResult(RESULT_OK)
                    activity.finish()

                }

                // The favourite dialogs read the picked address back when they resume.
                "favoritos" -> {
                    // editarFavorito picks which dialog receives the place: the edit dialog when
                    // it is set, the add dialog otherwise.
                    if (DialogEditarFavorito.editarFavorito) DialogEditarFavorito.lugarFavorito = place
                    else DialogAgregarFavorito.lugarFavorito = place
                    activity.setResult(RESULT_OK)
                    activity.finish()
                }
            }
        }


    }

    /**
     * The result is truncated toward zero, so 31dp at density 1.5 gives 46 px rather than 46.5.
     */
    fun dpToPx(dp: Float, context: Context): Int {
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    /**
     * Looks up the views of an item_direccion row once, so binding does not search the layout
     * again.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvNombre: TextView
        val icon: ImageView
        val tvDireccion: TextView
        val lyClick: LinearLayout
        val card: CardView


        init {
            tvNombre = itemView.findViewById(R.id.nombre_lugar)
            icon = itemView.findViewById(R.id.img_lugar)
            tvDireccion = itemView.findViewById(R.id.direccion_lugar)
            lyClick = itemView.findViewById(R.id.ly_clic)
            card = itemView.findViewById(R.id.card_imagen)
        }
    }
}
