package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

/**
 * Android/params/version.json: the lowest app version still allowed, written as the version name
 * without dots (e.g. 231 for "2.3.1").
 */
data class AppVersionResponse(
    @SerializedName("version") val version: Int = 0
)
