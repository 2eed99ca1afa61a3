/*
 * Gson model for one transport-service journey record: the trip's addresses and creation time, the
 * driver, the vehicle, the payment card and the amount due with its currency. Gson fills the
 * properties by reflection on their backing fields, so the class needs no setters or custom
 * adapter.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

data class TransportServiceResponse(
    
    @field:SerializedName(
        value = "PwDeferredTransactionId",
        alternate = ["pwDeferredTransactionId"]
    ) val pwDeferredTransactionId: Int?,

    @field:SerializedName(
        value = "CreateDateJourney",
        alternate = ["createDateJourney"]
    ) val createDateJourney: String?,

    @field:SerializedName(
        value = "OriginAddress",
        alternate = ["originAddress"]
    ) val originAddress: String?,

    @field:SerializedName(
        value = "DestinationAddress",
        alternate = ["destinationAddress"]
    ) val destinationAddress: String?,

    @field:SerializedName(
        value = "DriverName",
        alternate = ["driverName"]
    ) val driverName: String?,

    @field:SerializedName(
        value = "DriverPhoneNumber",
        alternate = ["driverPhoneNumber"]
    ) val driverPhoneNumber: String?,

    @field:SerializedName(
        value = "VehicleMakeModel",
        alternate = ["vehicleMakeModel"]
    ) val vehicleMakeModel: String?,

    @field:SerializedName(
        value = "VehicleColor",
        alternate = ["vehicleColor"]
    ) val vehicleColor: String?,

    @field:SerializedName(
        value = "VehiclePlateNumber",
        alternate = ["vehiclePlateNumber"]
    ) val vehiclePlateNumber: String?,

    @field:SerializedName(
        value = "CurrencyCode",
        alternate = ["currencyCode"]
    ) val currencyCode: String?,

    @field:SerializedName(
        value = "Status",
        alternate = ["status"]
    ) val status: String?,

    @field:SerializedName(
        value = "CardType",
        alternate = ["cardType"]
    ) val cardType: String?,

    @field:SerializedName(
        value = "CardBrand",
        alternate = ["cardBrand"]
    ) val cardBrand: String?,

    @field:SerializedName(
        value = "CardLastFourNumber",
        alternate = ["cardLastFourNumber"]
    ) val cardLastFourNumber: String?,
    @field:SerializedName(
        value = "TotalToPay",
        alternate = ["totalToPay"]
    ) val totalToPay: Double?
)
