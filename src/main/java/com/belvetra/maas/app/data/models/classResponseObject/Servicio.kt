package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Modelo de datos que representa un servicio.
 *
 * The Servicio data class.
 *
 * @param activo indica si el servicio está disponible o deshabilitado
 * @param titulo título del servicio
 * @param subtitulo subtítulo del servicio
 * @param legal texto legal del servicio
 * @param activarBoton2 indica si se muestra el botón secundario
 * @param textoBoton2 texto del botón secundario
 * @param url url del servicio
 * @param imagen imagen del servicio
 */
data class Servicio(
    @SerializedName("disponible")
    val activo: Boolean?,
    @SerializedName("encabezado")
    val titulo: String?,
    @SerializedName("texto")
    val subtitulo: String?,
    @SerializedName("texto_legal")
    val legal: String?,
    @SerializedName("boton2")
    val activarBoton2: Boolean? = false,
    @SerializedName("textoBoton")
    val textoBoton2: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("imagen")
    val imagen: String?,
) : Serializable
