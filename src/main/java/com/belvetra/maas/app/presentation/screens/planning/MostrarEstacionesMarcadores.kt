package com.belvetra.maas.app.presentation.screens.planning

fun HomePlanning.mostrarEstacionesMarcadores(listaAtributos: ArrayList<EstacionAtributo>) {
    // Nothing to draw while the map has not been set up yet
    val map = try { mapa } catch (_: UninitializedPropertyAccessException) { return }
    for (data in listaAtributos) {
        // addMarker can return null; that entry then gets no tag.
        val marker = map.addMarker(data.marcador)
        marker?.tag = data.atributos
    }
}
