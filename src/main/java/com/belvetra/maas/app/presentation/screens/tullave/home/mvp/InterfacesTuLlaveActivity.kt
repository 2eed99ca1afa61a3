/*
 * Declares the contract for the MVP-style screen as three nested interfaces: a view that shows
 * activation progress, card data, errors and PSE top-up results and sends analytics events; a
 * presenter that starts validation, starts and continues SAM activation over NFC and applies
 * balances; and a model of suspend operations on stored card data, device registration and
 * authorization, virtual balance, pending transactions and PSE or Nequi queries. Model results
 * come back as tuples and flags rather than dedicated types, so callers rely on position to read
 * each value.
 */
package com.belvetra.maas.app.presentation.screens.tullave.home.mvp

import android.content.Context
import android.nfc.tech.IsoDep

import com.belvetra.maas.app.data.datasource.local.Quintuple
import com.belvetra.maas.app.data.models.classResponseObject.HasCardResponse

import org.json.JSONException

interface InterfacesTuLlaveActivity {

    /**
     * Operations that change what the screen shows or report activation results to analytics.
     */
    interface ViewTuLlaveActivity {
        fun mostrarActivacionProgreso()

        fun actualizarDatosTarjetaView(fecha: String, saldo: Int, numeroTarjeta: String)

        fun actualizarPorcentaje(porcentaje: Int)

        fun mostrarActivacionCompleta(fecha: String, montoSaldo: Int)

        fun mostrarDatosTarjetaActividad(hasCardResponse: HasCardResponse)

        fun oscurecerIconoRecarga()

        /**
         * With no argument, ocultarProgreso is false, so the progress indicator is kept unless a
         * caller asks to hide it.
         */
        fun mostrarAcercarTarjetaDespuesFalse(ocultarProgreso: Boolean = false)

        fun actualizarMontoPendientePorActivar(cardResponse: HasCardResponse?)

        /**
         * volverAutorizar defaults to true, so callers that pass only mensajeError get the
         * re-authorize variant.
         */
        fun mostrarErrorActivacion(volverAutorizar: Boolean = true, mensajeError: String)

        fun mostrarErrorActivacionContacto(recargaBloqueada: Boolean = true, mensajeExcepcion: String)

        fun mostrarAcercarTarjeta()

        fun mostrarAutenticando(acercarTarjeta: Boolean = false)

        /**
         * monto is nullable but defaults to 0, so implementations must handle both an omitted
         * amount and an explicit null.
         */
        fun enviarEventosClevertapResultadoActivacion(resultado: Boolean, monto: Int? = 0)

        fun mostrarModalSesionIniciada()

        fun terminarEsperaTarjetaPorInactividad()

        fun mostrarResultadoRecargaPSE(resultado: Boolean)

        fun enviarEventosAnalyticsClevertapEstadoPSE(resultado: Boolean, monto: Int, banco: String)
    }

    interface PresenterTuLlaveActivity {
        fun inicialValidacion()

        fun actualizarVirtualBalance(fecha: String, saldo: Int)

        fun terminarJob()

        /**
         * Takes the user's identity and contact fields plus a card timeout; newKey selects between
         * two key paths during activation.
         */
        fun iniciarActivacionSAM(
            userId: String,
            email: String,
            names: String,
            surnames: String,
            phone: String,
            cellphone: String,
            timeoutTarjeta: Int,
            newKey: Boolean
        )

        /**
         * Receives the IsoDep handle of an NFC tag that was already detected, so the card is only
         * reached over ISO-DEP after it is brought close.
         */
        fun continuarActivacionSAM(idTarjeta: String, isoDep: IsoDep, timeoutTarjeta: Int)

        fun validarSaldoFechaTarjetaAMostrar(fecha: String, saldo: Int, numeroTarjeta: String, hasCardResponse: HasCardResponse)
    }

    interface ModelTuLlaveActivity {
        /**
         * Every model operation is suspend, so callers must run it inside a coroutine.
         */
        suspend fun guardarDatosTarjeta(context: Context, fecha: String, montoSaldo: Int, numeroTarjeta: String)

        /**
         * Returns the same String, Int, String shape as the fecha, montoSaldo and numeroTarjeta
         * parameters of guardarDatosTarjeta.
         */
        suspend fun leerDatosTarjeta(context: Context): Triple<String, Int, String>

        suspend fun borrarDatosTarjeta(context: Context)

        @Throws(JSONException::class)
        suspend fun registrarDispositivo(
            context: Context,
            os: String,
            userIdType: Int,
            userId: String,
            email: String,
            names: String,
            surnames: String,
            phone: String,
            cellphone: String,
            llave: String
        ): Pair<Boolean, String>

        /**
         * Returns three positional values, a success flag followed by two strings.
         */
        @Throws(JSONException::class)
        suspend fun autorizarDispositivo(context: Context, os: String, userIdType: Int, userId: String): Triple<Boolean, String, String>

        suspend fun consultarVirtualBalance(context: Context): HasCardResponse

        suspend fun cargarTarjetasUsuario(context: Context): Boolean

        suspend fun guardarTransaccionEnProgreso(context: Context)

        suspend fun eliminarTransaccionProgreso(context: Context)

        suspend fun consultarRecargaBloqueada(context: Context, idRecarga: String): Boolean

        /**
         * Returns null when there is no stored PSE top-up to read.
         */
        suspend fun leerRecargaPSE(context: Context): String?

        suspend fun consultarEstadoRecargaPSEEndpoint(context: Context, idTransaccionPSE: String): Quintuple<Int, String, Int, Int, String>

        suspend fun eliminarRecargaPSE(context: Context)

        suspend fun validarNequi(context: Context): Boolean

        /**
         * Returns two independent flags, read by position.
         */
        suspend fun consultarEnrolamientoVSAM(context: Context): Pair<Boolean, Boolean>
    }
}
