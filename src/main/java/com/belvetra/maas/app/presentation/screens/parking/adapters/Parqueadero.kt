/*
 * Immutable record of an id, name, address and longitude/latitude coordinates.
 */
package com.belvetra.maas.app.presentation.screens.parking.adapters

data class Parqueadero(val id:String,val nombre: String, val direccion: String, val longitud: Double, val latitud: Double )
