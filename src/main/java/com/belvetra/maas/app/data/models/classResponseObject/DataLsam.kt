/*
 * Gson model with a card timeout that defaults to 10 and a newKey flag that defaults to true.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

data class DataLsam(@SerializedName("timeoutCard") val timeoutCard: Int = 10, @SerializedName("newKey") val newKey: Boolean = true)
