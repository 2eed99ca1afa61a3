/*
 * Groups the card, wallet and pending-transaction parts of a balance reply under their JSON keys;
 * any part may be null, and the whole is Java-Serializable.
 */
package com.belvetra.maas.app.data.models.classObject

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class HasCardBalanceComponent(
    @SerializedName("CardBalance")
    var cardBalance: CardBalanceComponent?,
    @SerializedName("WalletBalance")
    var walletBalance: WalletBalanceComponent?,
    @SerializedName("PendingTransaction")
    var pendiente: PendingTransaction?
): Serializable
