/*
 * Maps a response with onboarding image entries, an optional mantenimiento Servicio and blocked
 * domain strings by their JSON keys.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName
import com.belvetra.maas.app.data.models.classObject.OnboardingComponentImages

/**
 * Kotlin callers may leave out both lists, and each then starts empty.
 */
data class OnBoardingInDTO(
    @SerializedName("OnBoarding")
    val onBoarding: List<OnboardingComponentImages> = emptyList(),

    @SerializedName("mantenimiento")
    val mantenimiento: Servicio?,



    @SerializedName("blocked_domains")
    val blockedDomains: List<String> = emptyList()


)
