/*
 * Gson parses a wallet balance into this class; it is Serializable, so it can be put whole into an
 * Intent or Bundle, and its balance is an Int.
 */
package com.belvetra.maas.app.data.models.classObject

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class WalletBalanceComponent(
        @SerializedName("ClientName")
        var clientName: String,
        @SerializedName("Account")
        var account: String,
        @SerializedName("Balance")
        var balance: Int): Serializable
