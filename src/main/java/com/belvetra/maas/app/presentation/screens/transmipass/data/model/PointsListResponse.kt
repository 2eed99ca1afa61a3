/*
 * Holds the parsed reply of a points-list request, with Gson filling each field from the JSON key
 * named in its @SerializedName. Callers build instances only through fromJson, which yields either
 * a full response or null.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.data.model

import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

/**
 * Modelo para la respuesta de lista de puntos.
 * Se hizo *todo* por gson.
 */
data class PointsListResponse(

    @SerializedName("count")
    val count: Int?,

    @SerializedName("Points")
    val points: List<Point>?,

    @SerializedName("statusRequest")
    val statusRequest: Boolean?,

    @SerializedName("httpCode")
    val httpCode: Int?,

    @SerializedName("httpMessage")
    val httpMessage: String?,

    @SerializedName("moreInformation")
    val moreInformation: String?,

    @SerializedName("objJson")
    val objJson: Any?,
) {
    companion object {

        /**
         * Gson JSON representation to the object.
         *
         * @param json The JSON representation.
         * @return The object.
         */
        fun fromJson(json: String): PointsListResponse? {
            try {
                val gson: Gson = GsonBuilder().create()

                return gson.fromJson(json, PointsListResponse::class.java)
            } catch (e: Exception) {
                // Any exception, such as malformed JSON or a type mismatch, is logged and turned
                // into null, so callers must check for null rather than catch.
                Log.e("TAG", "fromJson: Error -> ${e.message}")
                return null
            }
        }
    }

    /**
     * Lat and Long stay as strings exactly as received, so callers must parse them before any
     * numeric use.
     */
    data class Point(

        @SerializedName("Name")
        val name: String?,

        @SerializedName("Id")
        val id: String?,

        @SerializedName("Lat")
        val lat: String?,

        @SerializedName("Long")
        val long: String?,
    )
}
