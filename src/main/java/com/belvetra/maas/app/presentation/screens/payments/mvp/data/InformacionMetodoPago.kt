/*
 * Holds one payment method, read from JSON by Gson and passed along by Java serialization. Each
 * annotated field accepts either a capitalized or a camel-case key, so both spellings fill the
 * same property. The brand is kept twice: as raw text in franquicia and as a FRANQUICIA value, and
 * the card's module entries are kept in modulos.
 */
package com.belvetra.maas.app.presentation.screens.payments.mvp.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Not every parameter has a default, so Gson skips this constructor: Kotlin defaults are not
 * applied, and absent keys leave fields null or false.
 */
data class InformacionMetodoPago(
    @SerializedName(alternate = ["pwCustomerCardId"], value = "PwCustomerCardId")
    var cardId: Int? = null,

    @SerializedName(alternate = ["cardExpiration"], value = "CardExpiration")
    var fechaExpiracion: String? = null,

    @SerializedName(alternate = ["cardLastFourNumber"], value = "CardLastFourNumber")
    var numero: String? = null,

    @SerializedName(alternate = ["pwResponseBrand"], value = "PwResponseBrand")
    var franquicia: String? = null,

    var franquiciaEnum: FRANQUICIA,
    var saldoONombreMetodoPago: String,
    var numeroCompleto: String,
    var esTarjetaCredito: Boolean = false,
    var nombreMetodoMasUsado: String = "",

    @SerializedName(alternate = ["defaultCard"], value = "DefaultCard")
    var default: Boolean = false,

    @SerializedName(alternate = ["modules"], value = "Modules")
    val modulos: ArrayList<ModuloTarjeta>
) : Serializable
