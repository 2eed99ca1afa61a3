/*
 * Models a terms-and-conditions API reply that Gson fills from JSON, with the contract list under
 * "Data" and status fields beside it. Callers parse it with fromJson, which returns null when
 * parsing throws. They then read processedContracts to turn each contract into a parcelable, and
 * hasContractsToAccept to check the message text for a pending count.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.data.model

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.belvetra.maas.app.data.models.classObject.ContractsTypeByUserParcelable
import com.belvetra.maas.app.presentation.util.Utils

data class TermsAndConditionsResponse(
    @SerializedName("Data")
    val data: List<Contract>,
    @SerializedName("HttpCode")
    val httpCode: Int,
    @SerializedName("HttpRequestCode")
    val httpRequestCode: Int,
    @SerializedName("HttpMessage")
    val httpMessage: String,
    @SerializedName("StatusRequest")
    val statusRequest: Boolean
) {
    data class Contract(
        @SerializedName("IdContractType")
        val idContractType: Int,
        @SerializedName("Description")
        val description: String,
        @SerializedName("Operator")
        val operator: String,
        @SerializedName("Version")
        val version: String,
        @SerializedName("CreateDateContractType")
        val createDateContractType: String,
        @SerializedName("EnabledContractType")
        val enabledContractType: Boolean,
        @SerializedName("UrlContractType")
        val urlContractType: String,
        @SerializedName("Type")
        val type: String,
        @SerializedName("IdContractUser")
        val idContractUser: Int,
        @SerializedName("IdUserMaasApp")
        val idUserMaasApp: Int,
        @SerializedName("CognitoUserId")
        val cognitoUserId: String,
        @SerializedName("CreateDateContractUser")
        val createDateContractUser: String,
        @SerializedName("EnabledContractUser")
        val enabledContractUser: Boolean
    )

    /**
     * Rebuilt on every read. Gson can leave data null despite its non-null type when "Data" is
     * missing, so orEmpty turns that case into an empty list.
     */
    val processedContracts: ArrayList<ContractsTypeByUserParcelable>
        get() = ArrayList(data.orEmpty().map { contract ->
            ContractsTypeByUserParcelable(
                contract.idContractType,
                contract.urlContractType,
                Utils.procesarLinkTerminosCondiciones(contract.description),
                contract.version
            )
        })

    // True when the message reports a positive number of pending contracts
    val hasContractsToAccept: Boolean
        get() {
            // For example, "Contratos por aceptar: 3" captures 3 and gives true. "Contratos por
            // aceptar: 0" or a message without this phrase gives false.
            val messageRegex = "Contratos por aceptar:\\s*(\\d+)".toRegex()
            val matchResult = messageRegex.find(httpMessage)

            return matchResult?.let {
                // A digit run too long for Int makes toIntOrNull return null, so it counts as 0.
                val count = it.groupValues.getOrNull(1)?.toIntOrNull() ?: 0
                count > 0
            } ?: false
        }

    companion object {
        /**
         * Any exception, such as malformed JSON, is logged and yields null, so callers must handle
         * null.
         */
        fun fromJson(json: String): TermsAndConditionsResponse? {
            return try {
                GsonBuilder()
                    .create()
                    .fromJson(json, TermsAndConditionsResponse::class.java)
            } catch (e: Exception) {
                Log.e("TAG", "fromJson: Error -> ${e.message}" )
                null
            }
        }
    }
}
