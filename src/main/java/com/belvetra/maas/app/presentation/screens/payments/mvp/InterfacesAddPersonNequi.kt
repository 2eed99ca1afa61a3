/*
 * Declares the contract for linking a Nequi account. The view handles loading, filling the contact
 * and terms fields, and reporting link success or failure. The presenter loads parameters, submits
 * the person's data and finishes. The model is made of suspend calls, so the presenter has to run
 * it inside a coroutine.
 */
package com.belvetra.maas.app.presentation.screens.payments.mvp

import android.content.Context
import com.belvetra.maas.app.data.models.GetProfileInformationData
import org.json.JSONException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

interface InterfacesAddPersonNequi {
  interface ViewAddPersonNequi {
    fun mostrarCargando()
    fun ocultarCargando()

    /**
     * The profile argument is non-null, so the presenter must already hold a profile before it can
     * fill these fields.
     */
    fun ajustarCamposContactoTerminos(
      correoMaas: String,
      tiempo: String,
      deepLink: String,
      dataUsuario: GetProfileInformationData
    )

    /**
     * The two link outcomes; a false result or a thrown exception from agregarPersonaNequi are
     * both candidates for mostrarErrorVinculacion.
     */
    fun mostrarErrorVinculacion()
    fun exitoAgregarPersona()

  }

  interface PresenterAddPersonNequi {
    fun consultarParametros()
    /**
     * The model's agregarPersonaNequi takes these same five strings in the same order plus a
     * Context, which the presenter has to supply.
     */
    fun agregarPersona(numeroNequi: String,
                       primerNombre: String,
                       primerApellido: String,
                       email: String,
                       documentNumber: String)
    fun finish()
  }
  interface ModelAddPersonNequi {
    /**
     * Never null, so callers can hand the profile straight to
     * ajustarCamposContactoTerminos, which requires a non-null one.
     */
    suspend fun traerDatosUsuarioActualizados(context: Context): GetProfileInformationData
    /**
     * Returns nothing, so the only way a failure can reach the caller is as an exception.
     */
    suspend fun reiniciarBanderasMensajesMostrados(context: Context)
    @Throws(
      InvalidKeyException::class,
      NoSuchAlgorithmException::class,
      BadPaddingException::class,
      IllegalBlockSizeException::class,
      NoSuchPaddingException::class,
      JSONException::class
    )
    /**
     * Returns a non-null Boolean, so callers have two results to handle (true and false),
     * besides the declared exceptions.
     */
    suspend fun agregarPersonaNequi(numeroNequi: String,
                                    primerNombre: String,
                                    primerApellido: String,
                                    email: String,
                                    documentNumber: String,
                                    context: Context): Boolean

  }
}
