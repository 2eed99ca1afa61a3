/*
 * Maps a ticket-list response: the HTTP code and message as strings, an "IsBlocked" flag that
 * starts false, and a "data" list of TicketParkingResponse entries.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

data class ListarTicketsResponse(
    @SerializedName("httpCode")
    var codigoHttp: String = "",
    @SerializedName("moreInformation")
    var moreInfo: String = "",
    @SerializedName("IsBlocked")
    var bloqueado: Boolean = false,
    @SerializedName("data")
    var listaTickets: List<TicketParkingResponse>? = emptyList()
)
