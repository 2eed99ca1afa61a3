/*
 * Gson maps a JSON record of customer, channel, local identifier and enabled flag onto this class,
 * where every property is nullable and a missing key leaves it null.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

/**
 * CustomerName and Name are separate keys, held in nombre and nombre2.
 */
data class Placa (
    @SerializedName("MTParkingCustomerId") var parkingId: String?,
    @SerializedName("CustomerName") var nombre: String?,
    @SerializedName("CustomerId") var customerId: String?,
    @SerializedName("ExternalId") var externalId: String?,
    @SerializedName("LocalIdentifier") var numeroPlaca: String?,
    @SerializedName("ChannelId") var chanelId: String?,
    @SerializedName("Enabled") var habilitado: Boolean?,
    @SerializedName("Name") var nombre2: String?)
