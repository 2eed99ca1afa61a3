/*
 * Wraps the nullable ref JSON string as referenciaViaje, Serializable for Java serialization.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReferenciaBus(
    @SerializedName("ref")
    var referenciaViaje: String?,
): Serializable
