/*
 * Gson-filled record of UpdateDate, From and Until texts, each a non-null String.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

data class PopUp (
    @SerializedName("UpdateDate") var updateDate: String,
    @SerializedName("From") var from : String,
    @SerializedName("Until") var until: String)
