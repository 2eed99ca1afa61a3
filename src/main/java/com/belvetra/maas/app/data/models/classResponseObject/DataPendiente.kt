/*
 * Gson model for a pending transaction, with its id, status, creation date, new status and
 * check-in flag, each of them nullable.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

data class DataPendiente(@SerializedName("transactionId") var idTransacion: String?, @SerializedName("status") var status: String?, @SerializedName("createDate") var fecha: String?, @SerializedName("newStatus") var newStatus: String?, @SerializedName("checkIn") var checkIn: Boolean?)
