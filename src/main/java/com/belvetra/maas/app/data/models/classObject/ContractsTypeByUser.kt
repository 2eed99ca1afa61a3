/*
 * Holds one contract type together with the user's link to it, decoded by Gson from the JSON keys
 * named in the annotations. descriptionFormatted has no annotation and sits alongside the decoded
 * fields.
 */
package com.belvetra.maas.app.data.models.classObject

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and any
 * absent JSON key leaves its field null.
 */
data class ContractsTypeByUser(
    @SerializedName("IdContractType") var idContractType: Int? = null,
    @SerializedName("Description") var description: String? = null,
    @SerializedName("Operator") var operator: String? = null,
    @SerializedName("Version") var version: String? = null,
    @SerializedName("CreateDateContractType") var createDateContractType: String? = null,
    @SerializedName("EnabledContractType") var enabledContractType: Boolean? = null,
    @SerializedName("UrlContractType") var urlContractType: String? = null,
    @SerializedName("Type") var type: String? = null,
    @SerializedName("IdContractUser") var idContractUser: Int? = null,
    @SerializedName("IdUserMaasApp") var idUserMaasApp: Int? = null,
    @SerializedName("CreateDateContractUser") var createDateContractUser: String? = null,
    @SerializedName("EnabledContractUser") var enabledContractUser: Boolean? = null,
    var descriptionFormatted: String? = null

)
