/*
 * Describes one module linked to a card and is the element type of InformacionMetodoPago.modulos.
 * Each key is read in capitalized or camel-case form, and ids are kept as strings that default to
 * empty.
 */
package com.belvetra.maas.app.presentation.screens.payments.mvp.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ModuloTarjeta(
    @SerializedName(alternate = ["modulePaymentMethodCardId"], value = "ModulePaymentMethodCardId")
    var cardModuloId: String = "",

    @SerializedName(alternate = ["moduleName"], value = "ModuleName")
    var nombreModulo: String = "",

    @SerializedName(alternate = ["modulePaymentMethodUserCardId"], value = "ModulePaymentMethodUserCardId")
    var moduloUsuario: String = ""
) : Serializable
