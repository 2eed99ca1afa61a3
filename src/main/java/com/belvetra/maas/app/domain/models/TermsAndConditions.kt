/*
 * Carries one terms entry with a nullable name, version and URL, and is Parcelable so it can pass
 * between Android components; TacNames lists fixed term identifiers.
 */
package com.belvetra.maas.app.domain.models

import android.os.Parcel
import android.os.Parcelable

data class TermsAndConditions(
    var name: String?,
    val version: String?,
    val url: String?
):Parcelable {

    /**
     * Reads the fields in the same order that writeToParcel writes them; changing one order
     * without the other swaps the values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(version)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TermsAndConditions> {
        override fun createFromParcel(parcel: Parcel): TermsAndConditions {
            return TermsAndConditions(parcel)
        }

        override fun newArray(size: Int): Array<TermsAndConditions?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * Exactly three keys; this name is separate from the outer name property.
     */
    sealed class TacNames(val name: String) {
        object Product : TacNames("productTerms")
        object Wallet : TacNames("walletTerms")
        object Clauses : TacNames("clausesCustomer")
    }
}
