/*
 * Gson model of pending deferred transactions, holding parking and transport-service lists plus
 * status fields; every property is nullable, so callers must handle absent values.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

/**
 * With the alternate names, Gson accepts both capitalized and lower-camel keys for each list.
 */
data class DeferredTransactionPendingData (
    @SerializedName(value = "Parkings", alternate = ["parkings"])
    val parkings: List<ParkingResponse>?,
    @SerializedName(value = "TransportServicesResponse", alternate = ["transportServicesResponse"])
    val transportServicesResponse: List<TransportServiceResponse>?,
    @SerializedName("statusRequest")
    val statusRequest:Boolean?,
    @SerializedName("httpCode")
    val httpCode:Int?,
    @SerializedName("moreInformation")
    val moreInformation:String?,
    @SerializedName("dateResponse")
    val dateResponse:String?
)
