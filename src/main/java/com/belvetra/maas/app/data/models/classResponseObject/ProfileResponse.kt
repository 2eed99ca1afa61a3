/*
 * Gson-mapped profile settings holding wallet, recharge, planning and advertising URLs, the App_
 * strings, bank error entries, contact and Nequi data, plus secondsToExecuteEndpoint and
 * endpointReTries. Every property has a default, so a no-argument construction gives empty
 * strings, empty lists, fresh nested objects, 30 and 2.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName
import com.belvetra.maas.app.data.models.UrlAdvertisingSchedule

/**
 * The JSON keys mix capitalisation styles, and Gson matches keys case-sensitively, so each
 * SerializedName must match the payload exactly.
 */
data class ProfileResponse(
    @SerializedName("UrlTyCWalletDto")
    var urlTyCWalletDto: UrlTyCWalletDto = UrlTyCWalletDto(),
    @SerializedName("UrlRechargeWallet")
    var urlRecarga: String="",
    @SerializedName("UrlAdvertisingSchedule")
    var urlAdvertisingSchedule: List<UrlAdvertisingSchedule> = listOf(),
    @SerializedName("urlPlanning")
    var urlPlanning: String = "",
    @SerializedName("BancoPayErrorList")
    var erroresBanco: List<ErrorBanco> = listOf(),
    @SerializedName("App_REGISTRO")
    var appRegistro : String = "",
    @SerializedName("App_CREA_BALM")
    var appCreaBalm : String = "",
    @SerializedName("App_ENLACE_BALM")
    var appEnlaceBalm : String = "",
    @SerializedName("App_CABIFY_REGISTRO")
    var appCabifyRegistro : String = "",
    @SerializedName("contacto")
    var contacto: ContactoCreacionEnlace = ContactoCreacionEnlace(),
    @SerializedName("infoNequi")
    var infoNequi: InfoNequi = InfoNequi(),
    @SerializedName("secondsToExecuteEndpoint")
    val secondsToExecuteEndpoint: Int = 30,
    @SerializedName("endpointReTries")
    val endpointReTries: Int = 2

)
