/*
 * Holds seventeen string fields, of which only idSession may be null, and implements Parcelable.
 * writeToParcel writes the fields in declaration order, the Parcel constructor reads them back in
 * that same order, and CREATOR hands the rebuilt value to Android.
 */
package com.belvetra.maas.app.presentation.screens.parking.adapters

import android.os.Parcel
import android.os.Parcelable

data class TicketParking(
    public val idSession: String?,
    public val fechaComprobante: String,
    public val fecha: String,
    public val fechaInicio: String,
    public val fechaFin: String,
    public val nombre: String,
    public val direccion: String,
    public val estado: String,
    public val valor: String,
    public val tarjeta: String,
    public val franquicia: String,
    public val idTranx: String,
    public val duraccion: String,
    public val cobroMas: String,
    public val valorMinuto: String,
    public val pendientePgar: String,
    public val placa: String
) : Parcelable {
    /**
     * All reads after the first are asserted non-null, so a parcel that holds a null in any later
     * slot throws NullPointerException here.
     */
    constructor(parcel: Parcel) : this(
        // idSession may be null, so it is read without a null assertion
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * This order must match the constructor exactly. For example, if the write of fecha were
     * dropped, fecha would receive fechaInicio's value, every later field would shift by one slot,
     * and the final read for placa would find nothing and throw.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(idSession)
        parcel.writeString(fechaComprobante)
        parcel.writeString(fecha)
        parcel.writeString(fechaInicio)
        parcel.writeString(fechaFin)
        parcel.writeString(nombre)
        parcel.writeString(direccion)
        parcel.writeString(estado)
        parcel.writeString(valor)
        parcel.writeString(tarjeta)
        parcel.writeString(franquicia)
        parcel.writeString(idTranx)
        parcel.writeString(duraccion)
        parcel.writeString(cobroMas)
        parcel.writeString(valorMinuto)
        parcel.writeString(pendientePgar)
        parcel.writeString(placa)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel delegates to the Parcel constructor, so it follows the same read order and
     * the same null checks.
     */
    companion object CREATOR : Parcelable.Creator<TicketParking> {
        override fun createFromParcel(parcel: Parcel): TicketParking {
            return TicketParking(parcel)
        }

        override fun newArray(size: Int): Array<TicketParking?> {
            return arrayOfNulls(size)
        }
    }
}
