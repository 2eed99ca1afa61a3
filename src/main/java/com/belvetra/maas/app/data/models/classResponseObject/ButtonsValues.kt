/*
 * Holds one integer read from the JSON key Value, zero when absent.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

data class ButtonsValues(
    @SerializedName("Value") val value: Int = 0
)
