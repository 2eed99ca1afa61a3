/*
 * Gson reads the same keys as WalletBalanceComponent here, but both names may be null and the
 * balance is a Double.
 */
package com.belvetra.maas.app.data.models.classObject

import com.google.gson.annotations.SerializedName

data class WalletBalanceObject(
    @SerializedName("ClientName")
    var clientName: String?,
    @SerializedName("Account")
    var account: String?,
    @SerializedName("Balance")
    var balance: Double
)
