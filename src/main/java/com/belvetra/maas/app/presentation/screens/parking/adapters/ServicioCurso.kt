/*
 * Holds four non-null strings and implements Parcelable so a value can be written into a Parcel
 * and rebuilt from it. writeToParcel and the Parcel constructor must use the same field order.
 */
package com.belvetra.maas.app.presentation.screens.parking.adapters

import android.os.Parcel
import android.os.Parcelable

data class ServicioCurso(
    val nombreParqueadero: String,
    val horaEntrada: String,
    val placa: String,
    val tiempo: String
) : Parcelable {
    /**
     * Reads the strings back in the order writeToParcel writes them; each !! throws
     * NullPointerException if the parcel holds null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nombreParqueadero)
        parcel.writeString(horaEntrada)
        parcel.writeString(placa)
        parcel.writeString(tiempo)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this object through the CREATOR name; newArray returns an array filled with
     * nulls.
     */
    companion object CREATOR : Parcelable.Creator<ServicioCurso> {
        override fun createFromParcel(parcel: Parcel): ServicioCurso {
            return ServicioCurso(parcel)
        }

        override fun newArray(size: Int): Array<ServicioCurso?> {
            return arrayOfNulls(size)
        }
    }
}
