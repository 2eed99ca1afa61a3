/*
 * Gson-mapped bus product: operatorInfo fills the nullable operador, and line fills numeroDeBus,
 * which defaults to empty.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Product (
    @SerializedName("operatorInfo")
    var operador: Operator?,

    @SerializedName("line")
    var numeroDeBus: String = "",
): Serializable
