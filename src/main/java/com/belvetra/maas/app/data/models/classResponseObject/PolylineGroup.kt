/*
 * Wraps the polylineDesc array as a Serializable list, which defaults to empty.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PolylineGroup (
    @SerializedName("polylineDesc") var polylineDesc: ArrayList<PolylineDesc> = arrayListOf()
) : Serializable
