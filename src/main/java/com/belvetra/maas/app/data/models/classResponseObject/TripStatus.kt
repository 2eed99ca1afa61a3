/*
 * Serializable Gson model holding a trip's optional integer hint code, which is null when absent.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TripStatus (
	@SerializedName("hintCode")
	var hintCode: Int? = null

): Serializable
