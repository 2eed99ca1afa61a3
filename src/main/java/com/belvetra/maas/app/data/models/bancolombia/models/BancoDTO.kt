/*
 * Describes a bank entry mapped from JSON by Gson, which Android can pass as Serializable or
 * through a Parcel. Parcel writing and reading must keep the same field order.
 */
package com.belvetra.maas.app.data.models.bancolombia.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BancoDTO(
        @SerializedName("codigo") var codigo: String?,
        @SerializedName("Nombre") var nombre: String,
        @SerializedName("urlImagen") var urlImagen: String?,
        @SerializedName("check") var checked: Boolean,
        @SerializedName("Id") var id: Int,
        @SerializedName("Estado") var estado: Boolean,
        @SerializedName("CodigoAch") var codigoAch: String?
) : Serializable, Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. A null name throws here,
     * and any nonzero byte reads back as true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            parcel.readInt(),
            parcel.readByte() != 0.toByte(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(codigo)
        parcel.writeString(nombre)
        parcel.writeString(urlImagen)
        // Each boolean is stored as one byte: 1 for true, 0 for false.
        parcel.writeByte(if (checked) 1 else 0)
        parcel.writeInt(id)
        parcel.writeByte(if (estado) 1 else 0)
        parcel.writeString(codigoAch)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR and uses it to rebuild single instances and
     * typed arrays.
     */
    companion object CREATOR : Parcelable.Creator<BancoDTO> {
        override fun createFromParcel(parcel: Parcel): BancoDTO {
            return BancoDTO(parcel)
        }

        override fun newArray(size: Int): Array<BancoDTO?> {
            return arrayOfNulls(size)
        }
    }
}
