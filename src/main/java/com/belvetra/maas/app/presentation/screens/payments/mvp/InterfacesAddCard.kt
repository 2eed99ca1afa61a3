/*
 * Declares the add-card contract in three nested roles: a view that shows loading and one of three
 * results, a presenter that takes the card form input, and a model made of suspend calls.
 * Presenter methods are plain functions while the model's are suspend, so a presenter has to call
 * the model from inside a coroutine. terminarJob gives the caller a way to cancel that work when
 * the screen goes away.
 */
package com.belvetra.maas.app.presentation.screens.payments.mvp

import android.content.Context
import org.json.JSONException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

interface InterfacesAddCard {
  interface ViewAddCard {
    fun mostrarCargando()
    fun ocultarCargando()

    fun mostrarErrorConexion()
    /**
     * Each result callback receives idPersonaNueva, so the view gets the person id even when
     * adding the card fails.
     */
    fun mostrarErrorAgregarTarjetaNoEsCredito(
      idPersonaNueva: String,
    )

    fun mostrarErrorAgregarTarjeta(
      idPersonaNueva: String,
    )

    fun mostrarExitoAgregarTarjeta(
      idPersonaNueva: String,
    )
  }

  interface PresenterAddCard {
    /**
     * mostrarCargando defaults to true and comes first, so a caller that leaves it out must pass
     * the remaining arguments by name.
     */
    fun agregarTarjeta(
      mostrarCargando: Boolean = true,
      nombre: String,
      numero: String,
      fechaExp: String,
      cVV: String,
      idPersona: String,
      numeroTelefono: String,
      numeroDocumento: String,
      moduloAgregarTarjeta: String
    )

    fun terminarJob()
  }
  interface ModelAddCard {
    /**
     * These annotations only expose the exceptions to Java callers as checked ones; Kotlin callers
     * are not forced to catch them.
     */
    @Throws(
      InvalidKeyException::class,
      NoSuchAlgorithmException::class,
      BadPaddingException::class,
      IllegalBlockSizeException::class,
      NoSuchPaddingException::class,
      JSONException::class
    )
    suspend fun createTransaction(context: Context, idPersona: String): Pair<Boolean, String>
    suspend fun refrescarToken(): Boolean
    @Throws(
      InvalidKeyException::class,
      NoSuchAlgorithmException::class,
      BadPaddingException::class,
      IllegalBlockSizeException::class,
      NoSuchPaddingException::class,
      JSONException::class
    )
    suspend fun registrarPersona(
      context: Context,
      numeroTelefono: String,
      numeroDocumento: String,
    ): Pair<Boolean, String>

    @Throws(
      InvalidKeyException::class,
      NoSuchAlgorithmException::class,
      BadPaddingException::class,
      IllegalBlockSizeException::class,
      NoSuchPaddingException::class,
      JSONException::class
    )
    /**
     * Expiry comes as separate month and year strings, while the presenter receives a single
     * fechaExp, so the value has to be split before this call.
     */
    suspend fun tokenizarTarjeta(
      context: Context,
      idTransaction: Int,
      cardHolder: String,
      cardPan: String,
      cardExpiryMonth: String,
      cardExpiryYear: String,
      cardCvv: String,
      moduleID: Int,
    ): Boolean

    /**
     * Turns the presenter's String module name into the Int that tokenizarTarjeta's moduleID
     * parameter takes.
     */
    suspend fun consultarIDModuloAgregarTarjeta(
      context: Context,
      moduloAgregarTarjeta: String
    ): Pair<Boolean,Int>
  }
}
