/*
 * Gson model of a services reply that maps JSON keys to Kotlin properties. Most entries are
 * nullable Servicio objects, one per key. Alongside them sit an OnboardingComponentImages list, a
 * Servicio2 entry, a nullable Double tiempoEspera and a urlSoporte string. The class implements
 * java.io.Serializable, so an instance can be passed wherever that type is required.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName
import com.belvetra.maas.app.data.models.classObject.OnboardingComponentImages

import java.io.Serializable

/**
 * Parsing depends on each SerializedName key, not on the Kotlin name, so a property such as
 * servicioTuLLave can be renamed freely while its key string must still match the payload.
 */
data class ServicesResponse(
    @SerializedName("OnBoardingParking") val onBoardingParking: List<OnboardingComponentImages>? = listOf(),
    @SerializedName("general") val servicioGeneral: Servicio? = null,
    @SerializedName("tullave") val servicioTuLLave: Servicio? = null,
    @SerializedName("tarjetas") val tarjetas: Servicio2? = null,
    @SerializedName("planeador") val servicioPlaneador: Servicio? = null,
    @SerializedName("recargarTullave") val servicioRecargaTullave: Servicio? = null,
    @SerializedName("movimientos_tullave") val servicioMovimientosTuLlave: Servicio? = null,
    @SerializedName("servicio_parking") val servicioParking: Servicio? = null,
    @SerializedName("activar_recarga") val servicioActivarRecarga: Servicio? = null,
    @SerializedName("pse") val servicioPse: Servicio? = null,
    @SerializedName("nequi") val servicioNequi: Servicio? = null,
    @SerializedName("transmiPass") val servicioTransmipass: Servicio? = null,
    @SerializedName("stockTransmiPass") val servicioStockTransmipass: Servicio? = null,
    @SerializedName("tiempoEspera") val tiempoEspera: Double?,
    @SerializedName("url_soporte") val urlSoporte: String?,
    @SerializedName("metodosPago") val servicioMetodosPago: Servicio? = null,
    @SerializedName("cabify") val servicioCabify: Servicio? = null
) : Serializable
