/*
 * Gson model wrapping the Journey array, which stays nullable when the key is absent.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DataJ(@SerializedName("Journey") var buses: ArrayList<Journey>?) : Serializable
