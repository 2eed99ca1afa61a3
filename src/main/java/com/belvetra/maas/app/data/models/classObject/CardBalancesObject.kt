/*
 * Gson model of a card's balances in which every field except balanceGlobal is nullable.
 * ValuesAmountTullave is read as its own nested object.
 */
package com.belvetra.maas.app.data.models.classObject

import com.google.gson.annotations.SerializedName

/**
 * It reuses CardBalanceComponent's seven keys but is not Serializable. Callers must null-check
 * each field before use.
 */
data class CardBalancesObject(

    @SerializedName("Card")
    var card: String?,
    @SerializedName("Balance")
    var balance: Double?,
    @SerializedName("VirtualBalance")
    var virtualBalance: Double?,
    @SerializedName("BalanceDate")
    var balanceDate: String?,
    @SerializedName("VirtualBalanceDate")
    var virtualBalanceDate: String?,
    @SerializedName("Profile_es")
    var profileEs: String?,
    @SerializedName("UserName")
    var userName: String?,
    @SerializedName("ValuesAmountTullave")
    var valuesAmountTullave: ValuesAmountTullaveObject?,
    @SerializedName("BalanceGlobal")
    var balanceGlobal: Double,

    )
