/*
 * Holds one profile's configuration as a single mutable data class: URL strings and DTOs, bank
 * error entries, several app strings, contact and InfoNequi objects, and two integer endpoint
 * settings.
 */
package com.belvetra.maas.app.data.datasource.local.entity

import com.belvetra.maas.app.data.models.UrlAdvertisingSchedule
import com.belvetra.maas.app.data.models.classResponseObject.ContactoCreacionEnlace
import com.belvetra.maas.app.data.models.classResponseObject.ErrorBanco
import com.belvetra.maas.app.data.models.classResponseObject.InfoNequi
import com.belvetra.maas.app.data.models.classResponseObject.UrlTyCWalletDto

/**
 * Every property has a default, so ProfileEntity() yields id 0, empty strings and lists, fresh
 * nested objects, secondsToExecuteEndpoint 30 and endpointReTries 2; equals and hashCode use all
 * fourteen properties.
 */
data class ProfileEntity(
    var id: Int = 0,
    var urlTyCWalletDto: UrlTyCWalletDto = UrlTyCWalletDto(),
    var urlRecarga: String = "",
    var urlAdvertisingSchedule: List<UrlAdvertisingSchedule> = listOf(),
    var urlPlanning: String = "",
    var erroresBanco: List<ErrorBanco> = listOf(),
    var appRegistro: String = "",
    var appCreaBalm: String = "",
    var appEnlaceBalm: String = "",
    var appRegistroCabify: String = "",
    var contacto: ContactoCreacionEnlace = ContactoCreacionEnlace(),
    var infoNequi: InfoNequi = InfoNequi(),
    var secondsToExecuteEndpoint: Int = 30,
    var endpointReTries: Int = 2
)
