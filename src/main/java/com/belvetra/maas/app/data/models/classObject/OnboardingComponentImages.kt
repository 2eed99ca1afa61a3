/*
 * Describes one onboarding screen read by Gson; the image URL, title and text are non-null types,
 * while Legal may be absent.
 */
package com.belvetra.maas.app.data.models.classObject

import com.google.gson.annotations.SerializedName

data class OnboardingComponentImages(
    @SerializedName("URLImage")
    val urlImage: String,
    @SerializedName("Title")
    val title: String,
    @SerializedName("Text")
    val text: String,
    @SerializedName("Legal")
    val legal: String?
)
