/*
 * Holds one transaction record of four nullable text fields that Android can pass between
 * components through a Parcel, written and read in one fixed order.
 */
package com.belvetra.maas.app.data.models.classObject

import android.os.Parcel
import android.os.Parcelable

data class TransaccionTuLlave(
    var fecha: String?,
    var valor: String?,
    var descripcion: String?,
    var saldoActual: String?
) : Parcelable {

    /**
     * Reads the strings back in the same order writeToParcel wrote them; changing either order
     * would put values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fecha)
        parcel.writeString(valor)
        parcel.writeString(descripcion)
        parcel.writeString(saldoActual)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransaccionTuLlave> {
        override fun createFromParcel(parcel: Parcel): TransaccionTuLlave {
            return TransaccionTuLlave(parcel)
        }

        override fun newArray(size: Int): Array<TransaccionTuLlave?> {
            return arrayOfNulls(size)
        }
    }
}
