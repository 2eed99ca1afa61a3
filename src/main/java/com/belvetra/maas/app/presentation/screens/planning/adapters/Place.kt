package com.belvetra.maas.app.presentation.screens.planning.adapters

import android.os.Parcel
import android.os.Parcelable

/**
 * A point the user can pick as origin or destination: a search result, a stop, a favourite or a
 * point on the map. icono tells its kind ("estacion", "parada", "map" or an icon name), tipo marks
 * plain addresses with "direccion" (else a suggested stop id or null) and imagePath is the
 * favourite's icon.
 */
class Place(
    var id: String,
    var id2: String?,
    var nombre: String,
    var direccion: String,
    lat: Double,
    lng: Double,
    tipo: String,
    idParadaSugerida: String?,
    localidad: String?
) : Parcelable {
    var latitud: Double = lat
    var longitud: Double = lng
    var icono: String = tipo
    val tipo: String? = idParadaSugerida
    var imagePath: String? = localidad

    /** A copy of this place at another address and point. */
    fun copy(direccion: String? = this.direccion, latitud: Double = this.latitud, longitud: Double = this.longitud): Place =
        Place(id, id2, nombre, direccion ?: "", latitud, longitud, icono, tipo, imagePath)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id); dest.writeString(id2); dest.writeString(nombre); dest.writeString(direccion)
        dest.writeDouble(latitud); dest.writeDouble(longitud)
        dest.writeString(icono); dest.writeString(tipo); dest.writeString(imagePath)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Place> {
        override fun createFromParcel(p: Parcel): Place = Place(
            p.readString() ?: "", p.readString(), p.readString() ?: "", p.readString() ?: "",
            p.readDouble(), p.readDouble(), p.readString() ?: "", p.readString(), p.readString()
        )

        override fun newArray(size: Int): Array<Place?> = arrayOfNulls(size)
    }
}
