package com.belvetra.maas.app.data.models.classResponseObject.cabify

import com.google.gson.annotations.SerializedName

/**
 * Objeto Driver que contiene información del conductor en una jornada/viaje de Cabify.
 *
 * Campos principales:
 * - name: nombre del conductor (campo "Name").
 * - phoneNumber: teléfono del conductor (campo "PhoneNumber").
 * - avatarUrl: URL del avatar/foto del conductor (campo "AvatarUrl").
 */
data class Driver(
    @SerializedName(value = "Name", alternate = ["name"]) val name: String?,
    @SerializedName(value = "PhoneNumber", alternate = ["phone_number", "phoneNumber"]) val phoneNumber: String?,
    @SerializedName("AvatarUrl") val avatarUrl: String?,
)
