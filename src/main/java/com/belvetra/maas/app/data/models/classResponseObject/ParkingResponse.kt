package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

/**
 * Cada campo acepta el json tanto en PascalCase como en camelCase.
 */
data class ParkingResponse(
    @SerializedName(value = "PwDeferredTransactionId", alternate = ["pwDeferredTransactionId"])
    val pwDeferredTransactionId: Int?,

    @SerializedName(value="SessionId", alternate = ["sessionId"])
    val sessionId: String?,

    @SerializedName(value = "PlaceId", alternate = ["placeId"])
    val placeId: String?,

    @SerializedName(value = "PlaceName", alternate = ["placeName"])
    val placeName: String?,

    @SerializedName(value = "Ally", alternate = ["ally"])
    val ally: String?,

    @SerializedName(value = "CreateDate", alternate = ["createDate"])
    val createDate: String?,

    @SerializedName(value = "LocalIdentifier", alternate = ["localIdentifier"])
    val localIdentifier: String?,

    @SerializedName(value = "PaymentStatus", alternate = ["paymentStatus"])
    val paymentStatus: String?,

    @SerializedName(value = "TotalToPay", alternate = ["totalToPay"])
    val totalToPay: Double?,
)
