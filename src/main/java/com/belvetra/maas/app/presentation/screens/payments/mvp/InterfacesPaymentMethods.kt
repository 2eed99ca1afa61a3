/*
 * Declares the payment methods screen contract. The view renders cards, Nequi state, PSE
 * availability, errors and session close. The presenter loads and deletes cards and the Nequi link
 * and queries HasCard. The model's suspend calls back these actions and must be called from a
 * coroutine. cargarTarjetasServicio returns the same ArrayList<InformacionMetodoPago> type that
 * mostrarTarjetas accepts.
 */
package com.belvetra.maas.app.presentation.screens.payments.mvp

import android.content.Context
import com.android.volley.VolleyError
import com.belvetra.maas.app.data.models.classResponseObject.HasCardResponse
import com.belvetra.maas.app.data.models.classResponseObject.TuLLaveResponse
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionMetodoPago
import org.json.JSONException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

interface InterfacesPaymentMethods {
    interface ViewPaymentsMethods {
        fun mostrarCargando()
        fun ocultarCargando()
        fun mostrarCargandoBus()
        /**
         * This is one of three card outcomes: a list, service unavailable, or no cards. Each of
         * them carries exitoEliminar and pSEDisponible, so a reload after a deletion can still
         * report it and show the PSE option.
         */
        fun mostrarTarjetas(
            tarjetas: ArrayList<InformacionMetodoPago>,
            mostrarMensajeAgregar: Boolean,
            idPersona: String,
            exitoEliminar: Boolean,
            pSEDisponible: Boolean
        )

        /**
         * Unlike the other two outcomes, this one takes no idPersona.
         */
        fun mostrarTarjetasNoDisponible(
            mostrarMensajeAgregar: Boolean,
            exitoEliminar: Boolean,
            pSEDisponible: Boolean
        )

        /**
         * mostrarAddCard defaults to true but comes before pSEDisponible, so a caller that leaves
         * it out must name pSEDisponible.
         */
        fun mostrarNoHayTarjetas(
            mostrarMensajeAgregar: Boolean,
            idPersona: String,
            exitoEliminar: Boolean,
            mostrarAddCard: Boolean = true,
            pSEDisponible: Boolean
        )

        fun continuarPasaje()
        fun mostrarErrorEliminarTarjeta()
        fun mostrarNequiNoVinculado(mostrarMensajeError: Boolean)
        /**
         * Covers both the linked and the in-process states, which vinculado tells apart.
         */
        fun mostrarNequiVinculadoOProceso(
            vinculado: Boolean,
            mostrarMensajeVinculado: Boolean,
            numeroNequi: String = ""
        )        fun mostrarNequiNoDisponible(numeroNequi: String)
        fun mostrarMensajeErrorNoInternet()
        fun realizarCierreSesion()
        fun mostrarErrorEliminarNequi()
        fun mostrarAlgoSalioMal()
        fun continuarHasCard(codigo: String, hasCardResponse: HasCardResponse)
        /**
         * Receives the raw VolleyError, so the view decides how to present a network failure.
         */
        fun mostrarMensajeError(error: VolleyError)
    }

    interface PresenterPaymentsMethods {
        /**
         * All three flags have defaults, so a plain call shows loading and no success messages;
         * passing exitoEliminar lets a reload after a deletion report that result.
         */
        fun cargarSaldoNequiTarjetasActuales(
            mostrarCargando: Boolean = true,
            mostrarMensajeTarjetaAgregadaExitosamente: Boolean = false,
            exitoEliminar: Boolean = false
        )
        fun terminarJob()
        fun hacerTest()
        fun consultarHasCard()
        /**
         * ultimosNumeros matches the cardLastDigits the model's eliminarTarjetaServicio takes;
         * because mostrarCargando comes first, a caller that leaves it out must name
         * ultimosNumeros.
         */
        fun eliminarTarjeta(mostrarCargando: Boolean = true, ultimosNumeros: String)
        fun eliminarNequi(mostrarCargando: Boolean = true)
    }

    interface ModelPaymentsMethods {
        suspend fun validarSiMostrarMensajeErrorVinculacionNequi(context: Context): Boolean
        suspend fun cargarTarjetasServicio(context: Context): ArrayList<InformacionMetodoPago>
        suspend fun consultarS3(key: String): String
        suspend fun refrescarToken(): Boolean
        suspend fun consultarEstadoNequi(context: Context): Pair<String, String>
        @Throws(
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            BadPaddingException::class,
            IllegalBlockSizeException::class,
            NoSuchPaddingException::class,
            JSONException::class
        )
        /**
         * This is the only model method here declared to throw the crypto and JSON exceptions;
         * eliminarNequiServicio declares none.
         */
        suspend fun eliminarTarjetaServicio(cardLastDigits:String,context: Context): Boolean
        suspend fun eliminarNequiServicio(context: Context): Boolean
        suspend fun validarSiMostrarExitoNequi(context: Context): Boolean
        suspend fun consultarSiExistePersona(context: Context): String
        suspend fun consultarHasCardDirect(context: Context): HasCardResponse
        /**
         * This is the only nullable result in this model, so callers must handle a missing
         * TuLLaveResponse.
         */
        suspend fun traerModeloTuLlave(context: Context, urlJson: String): TuLLaveResponse?
    }
}
