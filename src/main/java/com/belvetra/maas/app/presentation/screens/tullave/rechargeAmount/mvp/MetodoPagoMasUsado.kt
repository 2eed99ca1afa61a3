/*
 * Holds one most-used payment method entry. Gson maps the JSON keys Method, PwCustomerCardId and
 * BankUsed into these nullable fields.
 */
package com.belvetra.maas.app.presentation.screens.tullave.rechargeAmount.mvp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MetodoPagoMasUsado(

    @field:SerializedName("Method")
    var method: String? = null,

    @field:SerializedName("PwCustomerCardId")
    var cardId: Int? = null,

    @field:SerializedName("BankUsed")
    var bankUsed: String? = null) : Serializable {


}
