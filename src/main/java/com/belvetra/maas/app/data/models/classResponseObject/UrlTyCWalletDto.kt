/*
 * Holds four strings mapped from capitalized JSON keys; each is a mutable property that starts as
 * an empty string.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

data class UrlTyCWalletDto(
    @SerializedName("TermsofUse") var termsofUse: String = "",
    @SerializedName("DataProcessing") var dataProcessing: String = "",
    @SerializedName("PrivacyPolicies") var privacyPolicies: String = "",
    @SerializedName("TermsConditions") var termsConditions: String = ""
)
