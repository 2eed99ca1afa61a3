/*
 * Declares the contracts of a view, presenter and model for a screen that checks a user's personal
 * data. The view methods all return Unit, so the view only receives display commands. The
 * presenter takes the form input and the user's actions. Every model method suspends, so it must
 * be called from a coroutine, and each one needs a Context except the token refresh.
 */
package com.belvetra.maas.app.presentation.screens.userflow.confrontador.mvp

import android.content.Context
import com.belvetra.maas.app.data.models.GetProfileInformationData
import org.json.JSONException

/**
 * Modelo:
 *
 * * Se realiza el proceso de [validarDatosUsuario] y [validarDatosUsuarioConIdentificador]
 * * Se realiza el proceso de [traerDatosUsuarioActualizados]
 * * Se realiza el proceso de [revisarEstadoPeticionValidacion]
 * * Se realiza el proceso de [refrescarToken]
 *
 */
interface InterfacesConfrontadorDatos {

    /**
     * Apart from profile data and strings, the view gets no results. mostrarValidacionExitosa
     * defaults its flag to false, so callers may leave it out.
     */
    interface VistaConfrontadorDatos {
        fun mostrarErrorValidandoDatos()
        fun mostrarErrorValidandoDatosCantidadIntentos()
        fun mostrarValidacionExitosa(enviarErrorNequi: Boolean = false)
        fun mostrarErrorServicio()
        fun mostrarLimiteIntentos()
        fun mostrarCargando()
        fun ocultarCargando()
        fun mostrarValidandoDatos()
        fun mostrarDatosActuales(dataUsuario: GetProfileInformationData)
        fun realizarCierreSesion()
        fun mostrarErrorVinculacionSoloNequi()
        fun mostrarExitoAgregarPersonaNequi()

        /**
         * Receives a domain and an email as separate strings for display.
         */
        fun mostrarUsuarioYaRepetido(dominio: String, correo: String)

        fun ajustarCamposContactoTerminos(
            correoMaas: String,
            tiempo: String,
            paqueteMass: String
        )

    }

    interface PresenterConfrontadorDatos {
        /**
         * The last three parameters have defaults: no token-expiry retry and attempt counter 0. A
         * first call may therefore pass only the form fields, the wait in seconds and the maximum
         * retries.
         */
        fun validarDatosConfrontador(
            primerNombre: String,
            primerApellido: String,
            tipoDocumento: String,
            numeroDocumento: String,
            correo: String,
            fechaNacimiento: String,
            fechaExpedicionDocumento: String,
            numeroCelular: String,
            direccion: String,
            tiempoEsperaSegundos: Int,
            reIntentosMaximos: Int,
            aliadoModulo: String,
            reintentoPorVencimientoToken: Boolean = false,
            intentoActual: Int = 0,
            idTarea: String = ""
        )

        fun traerDatosUsuario(ocultarCargando: Boolean)

        fun validarEstadoActual()

        fun agregarPersonaNequi(numeroNequi: String, primerNombre: String, primerApellido: String, email: String, documentNumber: String)
        fun terminarJob()
        fun vieneDesdeNequi()
    }

    interface ModeloConfrontadorDatos {
        @Throws(JSONException::class)
        suspend fun validarDatosUsuario(
            primerNombre: String,
            primerApellido: String,
            tipoDocumento: String,
            numeroDocumento: String,
            correo: String,
            fechaNacimiento: String,
            fechaExpedicionDocumento: String,
            numeroCelular: String,
            direccion: String,
            context: Context,
            aliadoModulo: String
        ): Pair<Boolean, String>

        /**
         * Takes a single identifier instead of the full form and may also throw JSONException.
         */
        @Throws(JSONException::class)
        suspend fun validarDatosUsuarioConIdentificador(
            identificador: String,
            context: Context
        ): Boolean

        suspend fun traerDatosUsuarioActualizados(
            context: Context
        ): GetProfileInformationData
        /**
         * Returns two independent Boolean flags as a Pair.
         */
        suspend fun revisarEstadoPeticionValidacion(context: Context): Pair<Boolean, Boolean>

        suspend fun refrescarToken(): Boolean
    }
}
