/*
 * Holds a pending transaction with a string date, a string status and a whole-number amount; it is
 * Serializable like HasCardBalanceComponent, which holds it.
 */
package com.belvetra.maas.app.data.models.classObject

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PendingTransaction(
    @SerializedName("Date")
    var fecha: String,
    @SerializedName("Status")
    var estado: String,
    @SerializedName("Amount")
    var monto: Int
): Serializable
