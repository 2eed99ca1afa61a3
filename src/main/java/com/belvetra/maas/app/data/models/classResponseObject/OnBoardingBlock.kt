/*
 * Describes an onboarding block: a base URL, two button labels, a duration in milliseconds,
 * support data and its slides.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

/**
 * Every field is optional, and slides defaults to an empty list rather than null.
 */
data class OnBoardingBlock(
    @SerializedName("baseUrl")     val baseUrl: String? = null,
    @SerializedName("buttonText")  val buttonText: String? = null,
    @SerializedName("buttonText2") val buttonText2: String? = null,
    @SerializedName("durationMs")  val durationMs: Long? = null,
    @SerializedName("support")     val support: Support? = null,
    @SerializedName("slides")      val slides: List<Slide> = emptyList()
)
