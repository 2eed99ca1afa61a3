/*
 * Describes one maintenance entry as Gson reads it: its id, an optional pop-up, a link and the
 * service state.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

/**
 * Both flags default to false, and the pop-up and service state default to null.
 */
data class MantenimientoResponse(
    @SerializedName("Id") val id: String,
    @SerializedName("PopUp") val popUp: PopUp? = null,
    @SerializedName("EnabledMaintenance") val enabledMaintenance: Boolean = false,
    @SerializedName("PopUpOnceTime") val popUpOnceTime: Boolean = false,
    @SerializedName("url") val url: String?,
    @SerializedName("estadoServicio") val servicio: Servicio? = null,

    )
