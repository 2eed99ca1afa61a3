/*
 * Holds app-wide state as one shared object: fixed constants for the starting map point and flavor
 * names, mutable session and user fields, per-service enable flags with matching maintenance
 * texts, planner settings, and an ad image kept behind a getter and setter. Any code can read or
 * assign these vars directly, and nothing here loads, saves or resets them, so each value lasts
 * until it is reassigned or the process ends.
 */
package com.belvetra.maas.app.core

import android.graphics.Bitmap
import com.facebook.appevents.AppEventsLogger
import com.belvetra.maas.app.data.models.classObject.OnboardingComponentImages
import com.belvetra.maas.app.data.models.classResponseObject.ErrorBanco
import com.belvetra.maas.app.data.models.classResponseObject.PopUp
import com.belvetra.maas.app.data.models.classResponseObject.Servicio

/**
 * Being a Kotlin object, Model has one instance, created on first access and shared by every
 * caller.
 */
object Model {
    const val URL_IMAGEN_BANCOS = "Android/Bancolombia/logos_banco/"
    /**
     * Starting coordinates are in decimal degrees, and the negative longitude means west of
     * Greenwich.
     */
    const val LATITUD_INICIO = 4.61118313112889
    const val LONGITUD_INICIO = -74.07025181738258
    var sessionToken: String = ""

    const val CIUDAD = "Bogota"
    /**
     * Flavor names are const, so their text is inlined into each place that uses them.
     */
    const val FLAVOR_DEV = "desarrollo"
    const val FLAVOR_GREEN = "green"
    const val FLAVOR_PINK = "pink"
    const val FLAVOR_PROD = "produccion"
    const val FLAVOR_QA = "calidad"
    var direccionUsuario: String = ""
    var responseCodeStatus: Int = 0

    var dynamikLink: String? = ""
    var popUp: PopUp? = null
    var idPublicidad: String = ""

    var logger: AppEventsLogger? = null
    /**
     * Defaults of 0.0 cannot be told apart from a real position at latitude 0, longitude 0.
     */
    var lat: Double = 0.0
    var long: Double = 0.0
    var url: String = ""
    var idToken: String = ""
    var accesToken: String = ""
    var correo: String = ""
    var pass: String = ""
    var terminos: String = ""
    var numCel: String = ""
    var nombre: String? = ""
    var nombreCompleto: String = ""
    var numeroTarjeta: String = ""
    var direccion: String? = ""
    var balance: Int = 0
    var email: String = ""
    var comision: Int = 0
    var iva: Int = 0
    var celular: String = ""
    var documento: String = ""
    var apellido: String = ""
    var errorHttp: String = ""
    var AESKey: String = ""
    var recargaPendiente: Int = 0
    var puedeEliminarTarjetas: Boolean = true
    var usuarioConfrontado: Boolean = false
    var infoUsuarioActualizada: Boolean = false
    var usuarioRegistroVSAM: Boolean = false
    var urlSoporte: String = ""

    // Servicios habilitados
    var servicioTullave: Boolean = true
    /**
     * Every service flag starts true, so each service counts as enabled until something assigns
     * false.
     */
    var servicioTarjetas: Boolean = true
    var servicioPlaneador: Boolean = true
    var servicioGeneral: Boolean = true
    var servicioRecargaTullave: Boolean = true
    var servicioMovimientosTullave: Boolean = true
    var servicioParking: Boolean = true
    var servicioActivacionRecarga: Boolean = true
    var servicioPse: Boolean = true
    var servicioNequi: Boolean = true
    var servicioTrasmipass: Boolean = true
    var servicioStockTransmipass: Boolean = true
    var servicioMetodosPago: Boolean = true
    var servicioCabify: Boolean = true

    // Textos del servicio en mantenimiento (null mientras el servicio está activo)
    var mantenimientoGeneral: Servicio? = null
    /**
     * servicioTarjetas and servicioCabify have no matching maintenance field here.
     */
    var mantenimientoTullave: Servicio? = null
    var mantenimientoPlaneador: Servicio? = null
    var mantenimientoMetodosPago: Servicio? = null
    var mantenimientoRecargaTullave: Servicio? = null
    var mantenimientoMovimientosTullave: Servicio? = null
    var mantenimientoParking: Servicio? = null
    var mantenimientoActivacionRecarga: Servicio? = null
    var mantenimientoPse: Servicio? = null
    var mantenimientoNequi: Servicio? = null
    var mantenimientoTrasmipass: Servicio? = null
    var mantenimientoStockTransmipass: Servicio? = null

    //Parking
    var onBoardingParking = listOf<OnboardingComponentImages>()

    // MOstrar servicios
    var url_servicios: String = ""
    var idTerminos: Int = 0

    //versiones
    var firmware: String = ""

    /**
     * Starts empty, so any lookup in it finds nothing until a list is assigned.
     */
    var erroresBanco: List<ErrorBanco> = emptyList()

    var ipDevice: String = ""

    // Planeador
    var tiempoEsperaConsulta: Double = 0.3
    var tiempoBus: Double = 15.0
    var textoHomePlaneador: String = ""
    /**
     * Fares are whole Int amounts, the type formatNumberMoney takes, so the default 3200 renders
     * as "$3.200".
     */
    var costoPasaje: Int = 3200
    var costoTransbordo: Int = 3200
    var costoTransbordoPer: Int = 0

    /** Image of the full-screen ad that ActivityPublicidad shows (null when there is none). */
    private var imagenPublicidad: Bitmap? = null
    /**
     * The object keeps a strong reference to the bitmap, so it stays in memory until
     * setBitmap(null) or another image replaces it.
     */
    fun getBitmap(): Bitmap? = imagenPublicidad
    fun setBitmap(imagen: Bitmap?) { imagenPublicidad = imagen }
}
