/*
 * Serializable Gson model of one trip: its legs, status, identifiers and duration text.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and keys missing from
 * the JSON keep these defaults.
 */
data class Trip (
	@SerializedName("LegList"    ) var legList    : LegList?     = LegList(),
	@SerializedName("TripStatus" ) var tripStatus : TripStatus?  = TripStatus(),
	@SerializedName("tripId"     ) var tripId     : String?     = null,
	@SerializedName("ctxRecon"   ) var ctxRecon   : String?     = null,
	@SerializedName("duration"   ) var duration   : String?     = null

): Serializable
