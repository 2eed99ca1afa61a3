/*
 * Replaces the station markers on the activity's map and rebinds its station RecyclerView to a new
 * list. Both the markers and the list are held on the activity.
 */
package com.belvetra.maas.app.presentation.screens.planning

import androidx.recyclerview.widget.LinearLayoutManager

import com.belvetra.maas.app.data.models.classResponseObject.Parada2
import com.belvetra.maas.app.presentation.screens.planning.adapters.AdapterEstaciones
import com.belvetra.maas.app.presentation.util.Utils

class MostrarEstacionesTask(
    private val activity: ActivityEstaciones,
    private val datosMarcadores: ArrayList<EstacionAtributo>,
    private val list: ArrayList<Parada2>
) {
    fun run() {
        // The old markers are removed from the map and the list is cleared first, so repeated runs
        // do not stack markers.
        activity.let { activity ->
            activity.estaciones.forEach { marker -> marker.remove() }
            activity.estaciones.clear()
            // Any marker for which addMarker returns null is skipped, so estaciones can end up
            // shorter than datosMarcadores. Each marker that is kept carries its atributos as its
            // tag.
            datosMarcadores.forEach { datos ->
                activity.mapa.addMarker(datos.marcador)?.apply {
                    tag = datos.atributos
                }?.let {
                    activity.estaciones.add(it)
                }
            }
            // The list, adapter and layout manager are set inside post, so they run later on the
            // UI thread, after the marker work above has finished.
            activity.binding.rvEstaciones.post {
                activity.listaEstaciones = list
                activity.adaptadorEstaciones = AdapterEstaciones(list, activity)
                activity.binding.rvEstaciones.layoutManager = LinearLayoutManager(activity)
                activity.binding.rvEstaciones.adapter = activity.adaptadorEstaciones
                activity.binding.rvEstaciones.isNestedScrollingEnabled = false
                activity.adaptadorEstaciones?.notifyDataSetChanged()
                activity.binding.rvEstaciones.requestLayout()
            }
        }
        // This runs before the posted list update, so the loading dialog closes before the
        // RecyclerView shows the new stations.
        Utils.ocultarDialogoCargando(activity)
    }
}
