/*
 * Gson model that maps the JSON key "res" to nombre.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

data class Icon(@SerializedName("res") var nombre:String = "")
