/*
 * Carries a nullable name read from the JSON "name" key.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements Serializable, so instances can go through Java serialization.
 */
data class NombreParada (
        @SerializedName("name")
        var nombre: String?,
        )
    : Serializable {}
