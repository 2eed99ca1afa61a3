/*
 * Declares the contracts for a recharge confirmation screen split into presenter, view and model.
 * The presenter takes the user's choice of recharge by card, Nequi or PSE and can poll a PSE
 * transaction after a delay. The view shows progress, results, errors, logout and a hand-off to a
 * PSE web page. The model exposes suspend calls, which must run inside a coroutine, for the
 * recharges and token refresh. It also creates a PSE purchase and payment and keeps an in-progress
 * PSE transaction id that can be stored, read, queried and deleted.
 */
package com.belvetra.maas.app.presentation.screens.tullave.confirmRecharge.mvp

import android.content.Context
import com.belvetra.maas.app.data.models.bancolombia.responseDTO.cashout.RecargaResponse
import com.belvetra.maas.app.data.models.classResponseObject.RespuestaPSEDataClass
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionMetodoPago
import org.json.JSONException

interface InterfacesConfirmarRecarga {

    interface PresenterConfirmarRecarga{
        fun realizarRecargaTarjeta(numeroTarjeta:String, valorRecargar:Int, costoRecargar:Int, metodoSeleccionado: InformacionMetodoPago)
        fun realizarRecargaNequi(numeroTarjeta:String, valorRecargar:Int, costoRecargar:Int, metodoSeleccionado: InformacionMetodoPago)
        fun realizarRecargaPSE(numeroTarjeta:String, valorRecargar:Int, codigoACHBancoSeleccionado:String, nombreBancoSeleccionado:String, pseClientID:Int, direccion:String)
        /**
         * The argument is a wait in seconds before the PSE status is checked.
         */
        fun revisarEstadoTransaccionPSE(tiempoEsperaSegundos:Int)
        fun destroy()
    }

    interface ViewConfirmarRecarga{
        /**
         * nombreBancoPSE defaults to an empty string, so callers without a PSE bank can leave it
         * out.
         */
        fun mostrarResultadoRecarga(tarjeta:String,valorRecargar:Int, transaccionId:String, fecha:String,costoRecargar:Int,requestQualification:Boolean,numeroCuentaSeleccinada:String,estado:String, nombreBancoPSE:String="")

        /**
         * Gets the payment URL together with the card, amount, payment id and date that go with
         * it.
         */
        fun enviarUsuarioWebView(urlPagoPSE:String,numeroTarjeta:String, valorRecargar:Int, paymentId:String,fechaTransaccion:String)

        fun mostrarErrorMetodoPagoNoDisponible()
        fun ocultarCargando()
        fun algoSalioMal(error:Exception)
        fun realizarCierreSesion()
        fun mostrarResultadoTransaccionPSE(recargaEnCurso:Boolean)
        fun mostrarRealizandoCargaTarjeta()
        fun mostrarRealizandoValidacionTransaccionPSE()

    }
    interface ModelConfirmarRecarga{
        @Throws(JSONException::class)
        suspend fun rechargeCardNequi(context: Context,tarjeta:String, valorRecargar:Int ):Pair<Boolean,RecargaResponse?>
        @Throws(JSONException::class)
        suspend fun rechargeCardPw(context: Context,tarjeta:String, valorRecargar:Int,customerCardId:Int):Pair<Boolean,RecargaResponse?>
        suspend fun refrescarToken():Boolean
        suspend fun validarEstadoRecargaNequi(context: Context):Boolean
        suspend fun validarEstadoRecargaPW(context: Context):Boolean
        @Throws(JSONException::class)
        suspend fun crearCompraPSE(
            context: Context,
            cardNumber:String,
            names:String,
            lastNames:String,
            documentTypesId:Int,
            phone:String,
            email:String,
            address:String,
            rechargeAmount:Int,
            identificationNumber:String,
            clientId:Int):RespuestaPSEDataClass

        @Throws(JSONException::class)
        suspend fun crearPagoPSE(context:Context,paymentId: String, achBankCode: String,bankName: String): Pair<Boolean, String>

        @Throws(JSONException::class)
        suspend fun enviarConteoRecargaPSE(context:Context,numeroTarjeta: String, codigoACHBanco: String):Int

        suspend fun leeerIdRecargaEnCursoPSE(context: Context):String
        suspend fun almacenarIdRecargaEnCursoPSE(context: Context,idTransaccion: String)
        /**
         * The transaction status comes back as an Int code, not a Boolean like the Nequi and PW
         * checks.
         */
        suspend fun consultarEstadoIdRecargaPSE(context: Context,idTransaccion: String):Int
        suspend fun eliminarIdRecargaPSE(context: Context)

    }
}
