/*
 * Wraps the Message text of a logout reply for Gson.
 */
package com.belvetra.maas.app.data.models.classObject

import com.google.gson.annotations.SerializedName

data class LogOutComponent(
    @SerializedName("Message")
    var messageLogOut: String
)
