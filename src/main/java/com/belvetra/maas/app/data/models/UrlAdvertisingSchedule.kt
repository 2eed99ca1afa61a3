/*
 * Holds one advertising schedule entry that Gson fills from JSON with capitalized keys. Every
 * field has a default, so keys missing from the JSON leave empty strings or false.
 */
package com.belvetra.maas.app.data.models

import com.google.gson.annotations.SerializedName

data class UrlAdvertisingSchedule(@SerializedName("Name") val name: String = "",
                                  @SerializedName("Webview") val webview: String = "",
                                  @SerializedName("UrlImage") val urlImage: String = "",
                                  @SerializedName("TimeChange") val timeChange: String = "",
                                  @SerializedName("Visibility") val visibility: Boolean = false,
                                  @SerializedName("DateAdvertising") val dateAdvertising: String = "")
