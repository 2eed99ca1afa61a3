package com.belvetra.maas.app.presentation.screens.planning.adapters

/**
 * A saved place of the planner's favourites screen; check marks the row the user selected.
 */
data class FavoritePlace(
    var id: String,
    var id2: String?,
    var nombre: String,
    var direccion: String,
    var latitud: Double,
    var longitud: Double,
    var icono: String,
    var check: Boolean,
    var imagePath: String
)
