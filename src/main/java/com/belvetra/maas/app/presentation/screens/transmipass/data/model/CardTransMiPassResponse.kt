/*
 * Holds a card's status and its usage amounts and counts as read by Gson. Most keys are accepted
 * in either PascalCase or camelCase, but reexpeditionDate matches only that exact key. Two
 * computed properties sit on top of the raw fields: a spaced card number and a blocked flag. A
 * null cardStatus is not one of the three listed codes, so it counts as not blocked.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.data.model

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, so a key missing from the JSON leaves that field null rather than
 * failing the parse.
 */
data class CardTransMiPassResponse(
    @SerializedName(value = "Card", alternate = ["card"]) val card: String?,
    @SerializedName(value = "CardStatus", alternate = ["cardStatus"]) val cardStatus: String?,
    @SerializedName(value = "AmountUsed", alternate = ["amountUsed"]) val amountUsed: Int?,
    @SerializedName(value = "AmountLimit", alternate = ["amountLimit"]) val amountLimit: Int?,
    @SerializedName(value = "QtyLimit", alternate = ["qtyLimit"]) val qtyLimit: Int?,
    @SerializedName(value = "QtyLimitDaily", alternate = ["qtyLimitDaily"]) val qtyLimitDaily: Int?,
    @SerializedName(value = "QtyUsed", alternate = ["qtyUsed"]) val qtyUsed: Int?,
    @SerializedName(value = "QtyUsedDaily", alternate = ["qtyUsedDaily"]) val qtyUsedDaily: Int?,
    @SerializedName(value = "QtyRemaining", alternate = ["qtyRemaining"]) val qtyRemaining: Int?,
    @SerializedName(value = "UpdatedDate", alternate = ["updatedDate"]) val updatedDate: String?,
    @SerializedName(value = "AssignedAt", alternate = ["assignedAt"]) val assignedAt: String?,
    @SerializedName("reexpeditionDate") val reexpeditionDate: String?
) {
    /**
     * Devuelve el número de tarjeta formateado en bloques de 4 dígitos.
     */
    val formattedCard: String?
        get() = card?.let { formatCardNumber(it) }

    /**
     * Indica si la tarjeta está bloqueada según su estado.
     */
    val isBlocked: Boolean
        get() = cardStatus in listOf("00", "17", "19")

    /**
     * Only spaces are removed before grouping, and the last group can be shorter: "1234567890123
     * 45" becomes "1234 5678 9012 345".
     */
    private fun formatCardNumber(cardNumber: String): String {
        // Elimina espacios existentes y agrupa en bloques de 4
        return cardNumber.replace(" ", "").chunked(4).joinToString(" ")
    }
}
