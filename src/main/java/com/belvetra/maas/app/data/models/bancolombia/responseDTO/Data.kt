/*
 * Wraps the optional security section of a response body.
 */
package com.belvetra.maas.app.data.models.bancolombia.responseDTO

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("security")
    val security: Security?
)
