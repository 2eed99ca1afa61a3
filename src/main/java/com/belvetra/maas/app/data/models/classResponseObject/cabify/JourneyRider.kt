/*
 * Holds rider contact and company details read under capitalised or lower-case keys; Java
 * serialization of it succeeds only if any non-null MobileRider is serializable too.
 */
package com.belvetra.maas.app.data.models.classResponseObject.cabify

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class JourneyRider(
    @SerializedName(value = "Email", alternate = ["email"])
    val email: String?,

    @SerializedName(value = "IdCompany", alternate = ["idCompany"])
    val idCompany: String?,

    @SerializedName(value = "Locale", alternate = ["locale"])
    val locale: String?,

    @SerializedName(value = "MobileRider", alternate = ["mobileRider"])
    val mobileRider: MobileRider?,

    @SerializedName(value = "Name", alternate = ["name"])
    val name: String?
) : Serializable
