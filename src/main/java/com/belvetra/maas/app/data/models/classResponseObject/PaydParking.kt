/*
 * Holds one parking session record read from JSON by Gson, with each property bound to the key
 * named in its SerializedName annotation rather than to its Kotlin name.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var, so a key missing from the JSON stays null and callers must
 * check each one; the amounts arrive as Double, except TotalAmount, which is kept as a String.
 */
data class PaydParking(

        @SerializedName("SessionId")
        var idSession: String?,

        @SerializedName("PlaceId")
        var placeId: String?,

        @SerializedName("CredentialType")
        var credentialType: String?,

        @SerializedName("LocalIdentifier")
        var placa: String?,

        @SerializedName("ActualStart")
        var fechaInicio: String?,

        @SerializedName("CreateDate")
        var fechaCreaccion: String?,

        @SerializedName("MaasAppId")
        var idMaasapp: String?,

        @SerializedName("EndedSession")
        var finalizado: Boolean?,

        @SerializedName("PaymentStatus")
        var estado: String?,

        @SerializedName("PaymentDate")
        var fechaPago: String?,

        @SerializedName("AmountPaid")
        var montoPagado: Double?,

        @SerializedName("AmountDue")
        var montoDescontado: Double?,

        @SerializedName("AssumedExit")
        var asumidoExito: Boolean?,

        @SerializedName("TotalAmount")
        var pagoTotal: String?,

        @SerializedName("SurchargeAmount")
        var surchargeAmount: Double?,

        @SerializedName("EnlapsedTime")
        var tiempo: String?

)
