/*
 * Immutable profile record in which validateIdentity defaults to true and infoUsuarioActualizada
 * to false when they are not passed.
 */
package com.belvetra.maas.app.data.models

data class GetProfileInformationData(
    val firstName: String,
    val firstLastName: String?,
    val fullName: String,
    val email: String,
    val phoneNumber: String?,
    val identification: String?,
    val validateIdentity: Boolean = true,
    val birthDate: String?,
    val dateExpedition: String?,
    val address: String?,
    val infoUsuarioActualizada: Boolean = false
)
