/*
 * Decodes a card-information reply: a card balance and a wallet balance that may be null.
 */
package com.belvetra.maas.app.data.models.classObject

import com.google.gson.annotations.SerializedName

data class GetCardInformationObjectResponse(
    @SerializedName("CardBalance") var cardBalance: CardBalancesObject,
    @SerializedName("WalletBalance") var walletBalance: WalletBalanceObject?,
)
