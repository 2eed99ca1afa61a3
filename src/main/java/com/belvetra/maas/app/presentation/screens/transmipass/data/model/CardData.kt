/*
 * Maps a saved payment method from JSON and turns it into an InformacionMetodoPago for the payment
 * screens. The lastUsedMethod getter chooses a branch from the method string. Three named methods
 * return at once with their own fixed values. Any other method is treated as a card: bankUsed
 * picks the franchise, and productNumber supplies the last digits for the mask. The getter builds
 * a new object on every access and does not change this instance.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.data.model

import com.google.gson.annotations.SerializedName
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.FRANQUICIA
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionMetodoPago
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.ModuloTarjeta

/**
 * Each field except bankName comes from a capitalised JSON key and may be null. bankName has no
 * annotation, so Gson fills it only if a key named bankName is present.
 */
data class CardData(
    @SerializedName("Number")
    val number: Int?,

    @SerializedName("Method")
    val method: String?,

    @SerializedName("CardNumber")
    val cardNumber: String?,

    @SerializedName("Description")
    val description: String?,

    @SerializedName("PwCustomerCardId")
    val pwCustomerCardId: Int?,

    @SerializedName("ProductNumber")
    val productNumber: String?,

    @SerializedName("BankUsed")
    val bankUsed: String?,

    val bankName: String? = null
) {
    /**
     * Convierte esta tarjeta a InformacionMetodoPago
     */
    val lastUsedMethod: InformacionMetodoPago get() {
        // The when is used as an expression, but its first three branches return from the getter
        // directly, so franquicia only gets a value from the else branch.
        val franquicia = when (method) {
            "ZALDENIA-PSE", "PSE" -> {
                // The bank label prefers bankName, then bankUsed, and falls back to an empty
                // string.
                return InformacionMetodoPago(
                    4321,
                    "",
                    "",
                    "",
                    FRANQUICIA.PSE,
                    "",
                    bankName ?: bankUsed ?: "",
                    false,
                    "Pse",
                    false,
                    arrayListOf()
                )
            }
            "BancolombiaPay" -> {
                // A productNumber of "1234567890" is shown as "1 *** *** 7890". Anything shorter
                // than 5 characters is shown unmasked, and null becomes "".
                return InformacionMetodoPago(
                    0,
                    "",
                    cardNumber,
                    "",
                    FRANQUICIA.MAASPAY,
                    "saldo",
                    if ((productNumber?.length ?: 0) >= 5)
                        "${productNumber?.first() ?: ""} *** *** ${productNumber?.takeLast(4) ?: ""}" else productNumber ?: "",
                    false,
                    "BancolombiaPay",
                    false,
                    arrayListOf()
                )
            }
            "NequiPay" -> {
                val mask = productNumber ?: ""
                // Keeps at most the last four characters: "12345678" becomes "5678", while "12"
                // stays "12".
                val info = if (mask.length >= 4) mask.takeLast(4) else mask
                return InformacionMetodoPago(
                    1234,
                    "",
                    info,
                    "",
                    FRANQUICIA.NEQUI,
                    "",
                    "*** *** $info",
                    false,
                    "NequiPay",
                    false,
                    arrayListOf()
                )
            }
            else -> {
                // Matching is exact and case-sensitive, so "Visa" or a null bankUsed falls to
                // OTRA.
                when (bankUsed) {
                    "VISA" -> FRANQUICIA.VISA
                    "MASTERCARD" -> FRANQUICIA.MASTER
                    "AMERICAN EXPRESS" -> FRANQUICIA.AMERICAN
                    else -> FRANQUICIA.OTRA
                }
            }
        }

        val mask = productNumber ?: ""
        val info = if (mask.length >= 4) mask.takeLast(4) else mask
        // With info "1234", AMERICAN gives "**** ****** *1234" and every other franchise gives
        // "**** **** **** 1234".
        val maskedNumber = if (franquicia == FRANQUICIA.AMERICAN)
            "**** ****** *$info"
        else
            "**** **** **** $info"

        // This is the card path's result. Its id is the nullable pwCustomerCardId, and description
        // is passed through unchanged.
        return InformacionMetodoPago(
            pwCustomerCardId,
            "",
            info,
            description,
            franquicia,
            "",
            maskedNumber,
            false,
            "PaymentsWay",
            false,
            arrayListOf<ModuloTarjeta>()
        )
    }
}
