/*
 * Gson model of one card's balances and dates. It implements Serializable so Java serialization
 * can carry it.
 */
package com.belvetra.maas.app.data.models.classObject

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The JSON keys are capitalized ("Balance", "UserName") and must match that casing. Both balances
 * are non-null Double, unlike CardBalancesObject.
 */
data class CardBalanceComponent(
    @SerializedName("Card")
    var card: String?,
    @SerializedName("Balance")
    var balance: Double,
    @SerializedName("VirtualBalance")
    var virtualBalance: Double,
    @SerializedName("BalanceDate")
    var balanceDate: String,
    @SerializedName("VirtualBalanceDate")
    var virtualBalanceDate: String,
    @SerializedName("Profile_es")
    var profileEs: String?,
    @SerializedName("UserName")
    var userName: String

):Serializable
