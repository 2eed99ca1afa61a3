/*
 * Runs the confirmation step of a card recharge paid by one of three routes: a stored payment
 * method, Nequi, or a PSE bank transfer, plus a delayed status check for a PSE payment already
 * started. Each public method launches a coroutine on this presenter's own scope. The coroutine
 * shows a loader on the view, calls the model and then reports success, failure, logout or a
 * generic error back to the view. The presenter's job and the reintentoToken flag are shared by
 * all calls. realizarRecargaPSE stores the payment id that revisarEstadoTransaccionPSE later
 * reads, so the PSE recharge must run before the status check.
 */
package com.belvetra.maas.app.presentation.screens.tullave.confirmRecharge.mvp

import android.content.Context

import com.clevertap.android.sdk.isNotNullAndBlank
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.core.customexcepcions.SesionIniciadaOtroDispositivoException
import com.belvetra.maas.app.core.customexcepcions.TokenExpiradoException
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionMetodoPago

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The model and UI dispatcher have defaults, so tests can pass their own. The Android context is
 * only handed on to model calls.
 */
class PresenterConfirmarRecarga(
    private var vista: InterfacesConfirmarRecarga.ViewConfirmarRecarga,
    private var modelo: InterfacesConfirmarRecarga.ModelConfirmarRecarga = ModelConfirmarRecargaTuLlave(),
    private val uiContext: CoroutineContext = Dispatchers.Main,
    private var context: Context

) : InterfacesConfirmarRecarga.PresenterConfirmarRecarga, CoroutineScope {
    /**
     * The job is never replaced, so after this cancel any later launch starts already cancelled
     * and does not run its body; the presenter cannot be reused after destroy.
     */
    override fun destroy() {
        job.cancel()
    }

    /**
     * Parent of every coroutine launched here, so cancelling it stops all pending recharges and
     * status checks at once.
     */
    private var job: Job = Job()
    // Set just before a recharge reruns itself after a token refresh, so a second expired token
    // shows the generic error instead of refreshing again.
    private var reintentoToken = false


    override fun realizarRecargaTarjeta(
        numeroTarjeta: String,
        valorRecargar: Int,
        costoRecargar: Int,
        metodoSeleccionado: InformacionMetodoPago
    ) {
        // The flag is read and cleared before launching, so only the immediate rerun sees true.
        // For example, a first call reads false; if the token expires and the refresh succeeds,
        // the flag is set and the rerun reads true. A second expiry then shows the error, and any
        // later fresh call reads false again.
        val reintento = reintentoToken.also { reintentoToken = false }
        launch {
            try {
                vista.mostrarRealizandoCargaTarjeta()
                // If the method is unavailable, the flow stops before any charge is attempted; the
                // loader is hidden first so the error isn't shown under it.
                val pwDisponible = modelo.validarEstadoRecargaPW(context)
                if (!pwDisponible) {
                    vista.ocultarCargando()
                    vista.mostrarErrorMetodoPagoNoDisponible()
                    return@launch
                }
                // A null cardId throws here, and the generic catch branch turns it into
                // algoSalioMal.
                val respuesta = modelo.rechargeCardPw(
                    context,
                    numeroTarjeta,
                    valorRecargar, metodoSeleccionado.cardId!!
                )
                // The pair's first value is the success flag. On success the second value must be
                // non-null, or the !! throws into the generic error branch.
                if (respuesta.first){
                    val respuestaDatosRecarga = respuesta.second!!
                    val tarjetaRecargada = respuestaDatosRecarga.tarjeta
                    val idTransaccion = respuestaDatosRecarga.idTransacccion
                    val valor = respuestaDatosRecarga.valor
                    val fecha = respuestaDatosRecarga.fecha
                    val requestCalificacion = respuestaDatosRecarga.requestCalificacion
                    vista.ocultarCargando()
                    // The success screen uses the card, amount, id and date returned by the model
                    // rather than the caller's inputs.
                    vista.mostrarResultadoRecarga(
                        tarjetaRecargada,
                        valor,
                        idTransaccion,
                        fecha,
                        costoRecargar,
                        requestCalificacion,
                        metodoSeleccionado.numeroCompleto,
                        "EXITOSA"
                    )
                } else {
                    vista.ocultarCargando()
                    // On failure there is no server data, so the screen gets the caller's inputs,
                    // a placeholder id, the local current time and no rating request.
                    vista.mostrarResultadoRecarga(
                        numeroTarjeta,
                        valorRecargar,
                        "N/A",
                        tomarFechaActualFormato(),
                        costoRecargar,
                        false,
                        metodoSeleccionado.numeroCompleto,
                        "FALLIDA"
                    )
                }

            } catch (excepcion: Exception) {
                // CancellationException is an Exception, so without this rethrow a destroy() would
                // be reported to the view as an error.
                if (excepcion is CancellationException) throw excepcion
                if (excepcion is TokenExpiradoException){
                    if(!reintento && modelo.refrescarToken()){
                        // Only a successful token refresh reruns the whole recharge, once, in a new
                        // coroutine, starting again from the availability check; a failed refresh
                        // or a second expired token shows the generic error.
                        reintentoToken = true
                        realizarRecargaTarjeta(numeroTarjeta,valorRecargar,costoRecargar,metodoSeleccionado)
                    }
                    else{
                        vista.ocultarCargando()
                        vista.algoSalioMal(excepcion)
                    }
                }
                else if (excepcion is SesionIniciadaOtroDispositivoException){
                    // A session opened on another device leads to the view's logout flow instead
                    // of an error message.
                    vista.ocultarCargando()
                    vista.realizarCierreSesion()
                }
                else{
                    vista.ocultarCargando()
                    vista.algoSalioMal(excepcion)
                }
            }
        }
    }

    override fun realizarRecargaNequi(
        numeroTarjeta: String,
        valorRecargar: Int,
        costoRecargar: Int,
        metodoSeleccionado: InformacionMetodoPago
    ) {
        val reintento = reintentoToken.also { reintentoToken = false }
        launch {
            try {
                vista.mostrarRealizandoCargaTarjeta()
                val nequiDisponible = modelo.validarEstadoRecargaNequi(context)
                if (!nequiDisponible) {
                    vista.ocultarCargando()
                    vista.mostrarErrorMetodoPagoNoDisponible()
                    return@launch
                }
                // Unlike the stored-method route, Nequi needs no card id from the selected method.
                val respuesta = modelo.rechargeCardNequi(context,numeroTarjeta,valorRecargar)
                if (respuesta.first){
                    val respuestaDatosRecarga = respuesta.second!!
                    val tarjetaRecargada = respuestaDatosRecarga.tarjeta
                    val idTransaccion = respuestaDatosRecarga.idTransacccion
                    val valor = respuestaDatosRecarga.valor
                    val fecha = respuestaDatosRecarga.fecha
                    val requestCalificacion = respuestaDatosRecarga.requestCalificacion
                    vista.ocultarCargando()
                    // A null or false estadoTransaccion is shown as CURSO, meaning in progress,
                    // not as a failure.
                    vista.mostrarResultadoRecarga(
                        tarjetaRecargada,
                        valor,
                        idTransaccion,
                        fecha,
                        costoRecargar,
                        requestCalificacion,
                        metodoSeleccionado.numeroCompleto,
                        if (respuestaDatosRecarga.estadoTransaccion == true) "EXITOSA" else "CURSO"
                    )
                } else {
                    vista.ocultarCargando()
                    // Unlike the stored-method route, a failed Nequi recharge reports zero for
                    // both amount and cost.
                    vista.mostrarResultadoRecarga(
                        numeroTarjeta,
                        0,
                        "N/A",
                        tomarFechaActualFormato(),
                        0,
                        false,
                        metodoSeleccionado.numeroCompleto,
                        "FALLIDA"
                    )
                }

            } catch (excepcion: Exception) {
                if (excepcion is CancellationException) throw excepcion
                if (excepcion is TokenExpiradoException){
                    // This uses the same shared flag and single-retry rule as the stored-method
                    // recharge.
                    if(!reintento && modelo.refrescarToken()){
                        reintentoToken = true
                        realizarRecargaNequi(numeroTarjeta,valorRecargar,costoRecargar,metodoSeleccionado)
                    }
                    else{
                        vista.ocultarCargando()
                        vista.algoSalioMal(excepcion)
                    }
                }
                else if (excepcion is SesionIniciadaOtroDispositivoException){
                    vista.ocultarCargando()
                    vista.realizarCierreSesion()
                }
                else{
                    vista.ocultarCargando()
                    vista.algoSalioMal(excepcion)
                }
            }
        }
    }

    override fun realizarRecargaPSE(
        numeroTarjeta: String,
        valorRecargar: Int,
        codigoACHBancoSeleccionado: String,
        nombreBancoSeleccionado: String,
        pseClientID: Int,
        direccion: String
    ) {
        // The PSE route has no availability check and no token-refresh retry; every exception goes
        // straight to algoSalioMal.
        launch {
            try {
                vista.mostrarRealizandoCargaTarjeta()
                // A null Model.nombre throws here and ends in the catch branch; the other profile
                // fields are passed as they are.
                val respuesta = modelo.crearCompraPSE(
                    context = context,
                    cardNumber = numeroTarjeta,
                    names = Model.nombre!!,
                    lastNames = Model.apellido,
                    documentTypesId = 1,
                    phone = Model.celular,
                    email = Model.email,
                    address = direccion,
                    rechargeAmount = valorRecargar,
                    identificationNumber = Model.documento,
                    clientId = pseClientID
                )
                // The purchase must succeed before the payment is created with its paymentId;
                // either failure ends the flow with a generic error.
                if (!respuesta.resultadoCompra) {
                    vista.algoSalioMal(Exception(""))
                    return@launch
                }
                val respuestaTransaccionPSE = modelo.crearPagoPSE(
                    context = context,
                    paymentId = respuesta.paymentId,
                    achBankCode = codigoACHBancoSeleccionado,
                    bankName = nombreBancoSeleccionado
                )
                if (!respuestaTransaccionPSE.first) {
                    vista.algoSalioMal(Exception(""))
                    return@launch
                }
                // The id is stored only after both steps succeed, so a later
                // revisarEstadoTransaccionPSE has something to query.
                modelo.almacenarIdRecargaEnCursoPSE(
                    context = context,
                    idTransaccion = respuesta.paymentId
                )
                modelo.enviarConteoRecargaPSE(
                    context = context,
                    numeroTarjeta = numeroTarjeta,
                    codigoACHBanco = codigoACHBancoSeleccionado
                )
                vista.ocultarCargando()
                // The second value of the payment response is passed to the web view along with
                // the purchase's id and formatted date.
                vista.enviarUsuarioWebView(
                    respuestaTransaccionPSE.second,
                    numeroTarjeta,
                    valorRecargar,
                    respuesta.paymentId,
                    hacerFechaRecargaPSE(respuesta.fechaTransaccion)
                )
            } catch (excepcion: Exception) {
                if (excepcion is CancellationException) throw excepcion
                vista.algoSalioMal(excepcion)
            }
        }
    }

    /**
     * The wait runs before the try block. For example, 5 seconds becomes 5000 ms, and zero or a
     * negative value does not wait at all.
     */
    override fun revisarEstadoTransaccionPSE(tiempoEsperaSegundos: Int) {
        launch {
            vista.mostrarRealizandoValidacionTransaccionPSE()
            delay((tiempoEsperaSegundos * 1000).toLong())
            try {
            // A stored id must exist here or this throws, and the catch below shows the generic error.
            // A blank id skips the status query.
            val idRecargaEnCurso = modelo.leeerIdRecargaEnCursoPSE(context)!!
            if (idRecargaEnCurso.isNotNullAndBlank()){
                val estadoRecarga = modelo.consultarEstadoIdRecargaPSE(context, idRecargaEnCurso)
                // The loader is hidden before the status is handled, so a status other than 2, 3
                // or 4 only hides it and leaves the stored id in place.
                vista.ocultarCargando()
                when(estadoRecarga){
                    // Recarga exitosa: se descarta el id guardado
                    2 -> {
                        modelo.eliminarIdRecargaPSE(context)
                        // A finished recharge passes false and one still in progress passes true;
                        // in progress keeps the id so a later check can query it again.
                        vista.mostrarResultadoTransaccionPSE(false)
                    }

                    // Recarga en curso
                    3 -> {
                        vista.mostrarResultadoTransaccionPSE(true)
                    }

                    // Solo se descarta el id guardado
                    4 -> {
                        modelo.eliminarIdRecargaPSE(context)
                    }
                }
            } else {
                vista.ocultarCargando()
            }
            } catch (excepcion: Exception) {
                if (excepcion is CancellationException) throw excepcion
                vista.ocultarCargando()
                vista.algoSalioMal(excepcion)
            }
        }
    }
    /**
     * Every coroutine runs on uiContext, the main thread by default, so view calls inside launch
     * need no thread switch, and each is a child of job.
     */
    override val coroutineContext: CoroutineContext
        get() = uiContext + job

    /**
     * Formats the current local time with the device's default locale: abbreviated month,
     * two-digit day, year, then a 12-hour clock with an AM/PM marker.
     */
    private fun tomarFechaActualFormato(): String {
        val fechaActual = LocalDateTime.now()
        val formatearFecha = DateTimeFormatter.ofPattern("MMM dd yyyy - 'Hora:' hh:mm a")
        return fechaActual.format(formatearFecha)
            .toString()
    }


    /**
     * Expects a local date-time with seconds and no fraction or offset. Any parse failure returns
     * an empty string instead of throwing, so the web view still opens.
     */
    private fun hacerFechaRecargaPSE(fechaString: String): String {
        return try {
            val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
            val fecha = LocalDateTime.parse(fechaString, inputFormatter)

            // The output is fixed to Spanish for Colombia, with a full month name and a 12-hour
            // clock, whatever the device locale.
            val outputFormatter = DateTimeFormatter.ofPattern(
                "d 'de' MMMM 'de' yyyy - 'Hora:' hh:mm a",
                Locale("es", "CO")
            )
            fecha.format(outputFormatter)
        } catch (e: Exception) {
            ""
        }
    }

}
