package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Modelo de datos de la respuesta de servicios de parqueadero.
 *
 * The ServicioCursoResponse  data class.
 *
 * @param codigoHttp  código de la respuesta HTTP
 * @param moreInfo mensaje de información
 * @param listaServicios Lista de servicios de parqueadero
 *
 */
data class ServicioCursoResponse(
    @SerializedName("httpCode")
    var codigoHttp: String = "",
    @SerializedName ("moreInformation")
    var moreInfo: String = "",
    @SerializedName("data")
    var listaServicios: ArrayList<ServicioParking>? = ArrayList(),
)
