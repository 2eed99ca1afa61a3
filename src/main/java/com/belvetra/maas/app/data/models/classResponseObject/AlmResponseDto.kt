/*
 * Maps a JSON payload of advertising schedules, three button flags, a nearby-points URL and
 * minimum and maximum PSE values.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName
import com.belvetra.maas.app.data.models.UrlAdvertisingSchedule

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson can use, keeping
 * defaults for keys missing from the JSON.
 */
data class AlmResponseDto(

    @SerializedName("UrlAdvertisingSchedule")
    var urlAdvertisingSchedule: List<UrlAdvertisingSchedule> = emptyList(),

    @SerializedName("traerPlata")
    var btnTraerPlata: Boolean = false,

    @SerializedName("SacarPlata")
    var btnSacarPlata: Boolean = false,

    @SerializedName("ayuda")
    var btnAyuda: Boolean = false,

    @SerializedName("urlPuntosCercanos")
    var urlPuntoscercanos: String = "",

    @SerializedName("minimoPse")
    var minimoPse: Int = 0,

    @SerializedName("maximoPse")
    var maximoPse: Int = 0,

)
