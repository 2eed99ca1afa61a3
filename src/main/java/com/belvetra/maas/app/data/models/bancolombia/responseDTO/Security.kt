/*
 * Carries the enrollment key and the authentication link, which is read into urlAut. Either may be
 * null.
 */
package com.belvetra.maas.app.data.models.bancolombia.responseDTO

import com.google.gson.annotations.SerializedName

data class Security(
    @SerializedName("enrollmentKey")
    val enrollmentKey: String?,
    @SerializedName("authenticationLink")
    val urlAut: String?
)
