/*
 * Gson model for a contact record made of six string keys.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so an absent key leaves an empty string, while an explicit JSON
 * null still yields null.
 */
data class ContactoCreacionEnlace (
    @SerializedName("razon")
    var razon: String ?= "",
    @SerializedName("nit")
    var nit: String ?= "",
    @SerializedName("ubicacion")
    var ubicacion: String ?= "",
    @SerializedName("correo")
    var correo: String ?= "",
    @SerializedName("url")
    var url: String ?= "",
    @SerializedName("telefono")
    var telefono: String ?= "",
)
