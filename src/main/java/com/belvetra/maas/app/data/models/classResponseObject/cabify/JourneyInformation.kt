/*
 * Holds an estimate with a formatted text and a min–max range, read only under exact capitalised
 * keys; any absent key leaves its field null.
 */
package com.belvetra.maas.app.data.models.classResponseObject.cabify

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class JourneyInformation(
    @SerializedName("LowAvailability")
    val lowAvailability: Boolean?,

    @SerializedName("Estimated")
    val estimated: Int?,

    @SerializedName("Formatted")
    val formatted: String?,

    @SerializedName("Min")
    val min : Int?,

    @SerializedName("Max")
    val max : Int?
) : Serializable
