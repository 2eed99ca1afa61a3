/*
 * Holds one movements-list entry that Gson reads from the capitalised keys in its annotations; the
 * date and the value stay unparsed strings.
 */
package com.belvetra.maas.app.data.models.classObject

import com.google.gson.annotations.SerializedName

data class GetMovementsListObject(
    @SerializedName("Comerce")
    var comerce : String,
    @SerializedName("Type")
    var type : String,
    @SerializedName("Addressee")
    var addressee : String,
    @SerializedName("Date")
    var date : String,
    @SerializedName("Value")
    var value : String
)
