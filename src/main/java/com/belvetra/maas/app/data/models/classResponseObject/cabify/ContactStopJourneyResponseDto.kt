/*
 * Holds a contact's mobile country code, mobile number and name, which Gson reads from either
 * capitalised or camel-case keys; being Serializable lets it pass through Java serialization.
 */
package com.belvetra.maas.app.data.models.classResponseObject.cabify

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ContactStopJourneyResponseDto(
    @SerializedName(value = "MobileCc", alternate = ["mobileCc"])
    val mobileCc: String?,
    @SerializedName(value = "Mobile", alternate = ["mobile"])
    val mobile: String?,
    @SerializedName(value = "Name", alternate = ["name"])
    val name: String?
) : Serializable
