/*
 * Holds a mobile country code and number as strings, accepting four key spellings for the country
 * code.
 */
package com.belvetra.maas.app.data.models.classResponseObject.cabify

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MobileRider(
    @SerializedName("Mobile_Cc", alternate = ["mobile_Cc", "mobileCc", "MobileCc"])
    val mobileCc: String?,
    @SerializedName("Mobile", alternate = ["mobile"])
    val mobile: String?
) : Serializable
