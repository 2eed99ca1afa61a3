/*
 * Carries five strings for names and email, which Gson maps to and from lower-camel keys that
 * match the property names.
 */
package com.belvetra.maas.app.data.models.classObject

import com.google.gson.annotations.SerializedName

data class InsertBasicDataObject(
    @SerializedName("firstName")
     var firstName: String,
    @SerializedName("secondName")
     var secondName : String,
    @SerializedName("firstLastName")
     var firstLastName: String,
    @SerializedName("secondLastName")
     var secondLastName : String,
    @SerializedName("email")
     var email: String
)
