package com.belvetra.maas.app.presentation.screens.transmipass.data.model

import com.google.gson.annotations.SerializedName

/**
 * Keys are PascalCase and must match the JSON exactly. Card may be absent and then stays null.
 */
data class TransMiPassSubscriberResponse(
    @SerializedName("Id") val id: Int,
    @SerializedName("DocumentId") val documentId: String,
    @SerializedName("FirstName") val firstName: String,
    @SerializedName("LastName") val lastName: String,
    @SerializedName("Email") val email: String,
    @SerializedName("Address") val address: String,
    @SerializedName("Phone") val phone: String,
    @SerializedName("DocumentType") val documentType: String,
    @SerializedName("Card") val card: List<CardTransMiPassResponse>?,
    @SerializedName("Active") val active: Boolean
) {
    /**
     * Obtiene el nombre completo del suscriptor
     */
    val fullName: String get() = "$firstName $lastName"
    
    /**
     * Obtiene la primera tarjeta no bloqueada; si todas están bloqueadas, la primera
     * Si no hay tarjetas, devuelve null
     */
    val selectedCard: CardTransMiPassResponse? get() {
        // An unblocked card anywhere in the list beats an earlier blocked one. Otherwise list
        // order decides.
        return card?.firstOrNull { card -> !card.isBlocked } ?: card?.firstOrNull()
    }
}
