/*
 * Models the journey record returned when a ride is created: Gson fills it from JSON, and
 * CreateJourneyData nests it inside CreateJourneyResponse. Each key is read in either PascalCase
 * or camelCase, and every field is nullable, so a missing key yields null instead of a failure.
 */
package com.belvetra.maas.app.data.models.classResponseObject.cabify

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson reads either spelling listed in each annotation but always writes the PascalCase value
 * name. Java serialization of an instance fails unless JourneyRider and Location are also
 * Serializable.
 */
data class CreateJourney(
    @SerializedName(value = "TypePrivateTransportService", alternate = ["typePrivateTransportService"])
    val typePrivateTransportService: Int?,
    @SerializedName(value = "JourneyReference", alternate = ["journeyReference"])
    val journeyReference: String?,
    @SerializedName(value = "ProductJourney", alternate = ["productJourney"])
    val productJourney: String?,
    @SerializedName(value = "ServiceType", alternate = ["serviceType"])
    val serviceType: String?,
    @SerializedName(value = "ApproximateDistance", alternate = ["approximateDistance"])
    val approximateDistance: Int?,
    @SerializedName(value = "ApproximateDuration", alternate = ["approximateDuration"])
    val approximateDuration: Int?,
    @SerializedName(value = "Reason", alternate = ["reason"])
    val reason: String?,
    @SerializedName(value = "JourneyRider", alternate = ["journeyRider"])
    val journeyRider: JourneyRider?,
    @SerializedName(value = "StartAt", alternate = ["startAt"])
    val startAt: String?,
    @SerializedName(value = "Origin", alternate = ["origin"])
    val origin: Location?,
    @SerializedName(value = "Destination", alternate = ["destination"])
    val destination: Location?,
    @SerializedName(value = "Amount", alternate = ["amount"])
    val amount: Int?,
    @SerializedName(value = "Commission", alternate = ["commission"])
    val commission: Int?,
    @SerializedName(value = "CurrencyCode", alternate = ["currencyCode"])
    val currencyCode: String?,
    @SerializedName(value = "Route", alternate = ["route"])
    val route: String?
) : Serializable
