/*
 * Carries a contract's id, URL, description and version between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the four values in the same
 * order.
 */
package com.belvetra.maas.app.data.models.classObject

import android.os.Parcel
import android.os.Parcelable

data class ContractsTypeByUserParcelable(
    var id: Int?,
    val url: String?,
    val descripcion: String?,
    val version: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // id must be non-null when writing, since the !! throws a NullPointerException otherwise.
        // The reading constructor always yields a non-null id.
        parcel.writeInt(id!!)
        parcel.writeString(url)
        parcel.writeString(descripcion)
        parcel.writeString(version)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContractsTypeByUserParcelable> {
        override fun createFromParcel(parcel: Parcel): ContractsTypeByUserParcelable {
            return ContractsTypeByUserParcelable(parcel)
        }

        override fun newArray(size: Int): Array<ContractsTypeByUserParcelable?> {
            return arrayOfNulls(size)
        }
    }

}
