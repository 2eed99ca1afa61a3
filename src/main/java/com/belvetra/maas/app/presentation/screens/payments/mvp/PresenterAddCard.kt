/*
 * Runs the add-card flow for the payment screens on a coroutine scope bound to the UI context. It
 * registers a person when no id is given, resolves a module id, creates a transaction through the
 * model and tokenizes the card inside it, then tells the view whether it worked. Every call is
 * launched as a child of one Job, so terminarJob cancels any flow in progress. Network errors are
 * sorted by the message in the response body, and an expired token triggers one model refresh
 * followed by a rerun of the whole flow.
 */
package com.belvetra.maas.app.presentation.screens.payments.mvp

import android.content.Context
import com.android.volley.NoConnectionError
import com.android.volley.VolleyError
import com.belvetra.maas.app.core.customexcepcions.TokenExpiradoException
import com.belvetra.maas.app.data.repositories.ModelUtils
import com.belvetra.maas.app.presentation.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.coroutines.CoroutineContext

class PresenterAddCard(
    var vista: InterfacesAddCard.ViewAddCard,
    var modelo: InterfacesAddCard.ModelAddCard = ModeloAddCard(),
    private val uiContext: CoroutineContext = Dispatchers.Main,
    var context: Context,
) : InterfacesAddCard.PresenterAddCard , CoroutineScope {

    /**
     * Parent of every coroutine launched here. Once detachView cancels it, it stays cancelled, so
     * later agregarTarjeta calls start coroutines that are cancelled before their body runs.
     */
    private var job: Job = Job()
    // Set just before agregarTarjeta reruns itself after a token refresh, so a second expired
    // token takes the error path instead of refreshing again.
    private var reintentoToken = false

    /**
     * Combines the UI dispatcher with job, so launch bodies run on uiContext (Main by default) and
     * can call the view directly.
     */
    override val coroutineContext: CoroutineContext
        get() = uiContext + job

    private fun detachView(){
        job.cancel()
    }

    override fun terminarJob(){
        detachView()
    }

    override fun agregarTarjeta(
        mostrarCargando: Boolean,
        nombre: String,
        numero: String,
        fechaExp: String,
        cVV: String,
        idPersona: String,
        numeroTelefono: String,
        numeroDocumento: String,
        moduloAgregarTarjeta: String
    ) {
        // Reads and clears the retry flag at call time, before launching, so it marks only the
        // call made after a token refresh. Any later call starts with a refresh allowed again.
        val reintento = reintentoToken.also { reintentoToken = false }
        launch {
            if (mostrarCargando) {
                vista.mostrarCargando()
            }
            var idPersonas = idPersona
            try {
                // An empty id means the person must be registered first. If registration reports
                // failure, the id stays empty and is still passed to createTransaction and to the
                // view.
                if (idPersonas.isEmpty()) {
                    val idPersonaResponse = modelo.registrarPersona(
                        context,
                        ModelUtils.quitarEspacios(numeroTelefono),
                        ModelUtils.quitarEspacios(numeroDocumento)
                    )
                    if (idPersonaResponse.first) {
                        idPersonas = idPersonaResponse.second
                    }
                }
                // An empty module name gives 0, and "bloqueo" gives -1 without a model call. Any
                // other name is looked up, and the id falls back to 0 when the lookup reports
                // failure.
                val idModuloAgregarTarjeta: Int = if (moduloAgregarTarjeta.isNotEmpty()) {
                     if (moduloAgregarTarjeta == "bloqueo") {
                         -1
                     } else {
                         val idModuloAgregarTarjetaResponse =
                             modelo.consultarIDModuloAgregarTarjeta(context, moduloAgregarTarjeta)
                         if (idModuloAgregarTarjetaResponse.first) {
                             idModuloAgregarTarjetaResponse.second
                         } else {
                             0
                         }
                     }
                } else {
                    0
                }
                val crearTransaccion = modelo.createTransaction(context, idPersonas)
                if (crearTransaccion.first) {
                    // Splits the text on the slash. Text without a slash makes fechaExp[1] throw,
                    // and the general catch below turns that into the add-card error.
                    val fechaExp = fechaExp.split("/")
                    var tokenizarTarjeta = false
                    crearTransaccion.first.let {
                        tokenizarTarjeta = modelo.tokenizarTarjeta(
                            context,
                            crearTransaccion.second.toInt(),
                            nombre,
                            ModelUtils.quitarEspacios(numero),
                            fechaExp[0],
                            fechaExp[1],
                            cVV,
                            idModuloAgregarTarjeta
                        )
                    }
                    if (tokenizarTarjeta) {
                        vista.ocultarCargando()
                        vista.mostrarExitoAgregarTarjeta(idPersonas)
                    } else {
                        vista.ocultarCargando()
                        // Every failure path hides the loader and waits 20 ms before showing its
                        // error view.
                        delay(20)
                        vista.mostrarErrorAgregarTarjeta(idPersonas)
                    }
                } else {
                    vista.ocultarCargando()
                    delay(20)
                    vista.mostrarErrorAgregarTarjeta(idPersonas)
                }
            } catch (volleyError: VolleyError) {
                // With no network response the body is empty and parsing fails, so an empty
                // JSONObject is used. The moreInformation lookups below then throw, and the flow
                // reaches the innermost fallback.
                val dataRespuestaError: ByteArray =
                    volleyError.networkResponse?.data ?: ByteArray(0)
                val mensaje = dataRespuestaError.toString(Charsets.UTF_8)
                val jObject = try { JSONObject(mensaje) } catch (e: Exception) { JSONObject() }
                try {
                    val jObjectRespuesta: JSONObject =
                        Utils.desEncriptarAES(jObject)
                    // moreInformation decides the message. The two credit-only texts pick the
                    // not-credit error, and anything else picks the generic error. A
                    // NoConnectionError shows the connection error on every branch.
                    val jsonMensaje = jObjectRespuesta.getString("moreInformation")
                    if (jsonMensaje != "La tarjeta debe ser crédito" && jsonMensaje != "La tarjeta debe ser credito")  {
                        vista.ocultarCargando()
                        delay(20)
                        if (volleyError is NoConnectionError) {
                            vista.mostrarErrorConexion()
                        } else {
                            vista.mostrarErrorAgregarTarjeta(idPersonas)
                        }
                    } else {
                        vista.ocultarCargando()
                        delay(20)
                        if (volleyError is NoConnectionError) {
                            vista.mostrarErrorConexion()
                        } else {
                            vista.mostrarErrorAgregarTarjetaNoEsCredito(idPersonas)
                        }
                    }
                } catch (e: Exception) {
                    // Fall back to reading the message from the response as received
                    try {
                        // Same decision as above, used when Utils.desEncriptarAES throws or its
                        // result lacks moreInformation.
                        val jsonMensaje = jObject.getString("moreInformation")
                        if (jsonMensaje != "La tarjeta debe ser crédito" && jsonMensaje != "La tarjeta debe ser credito")  {
                            vista.ocultarCargando()
                            delay(20)
                            if (volleyError is NoConnectionError) {
                                vista.mostrarErrorConexion()
                            } else {
                                vista.mostrarErrorAgregarTarjeta(idPersonas)
                            }
                        } else {
                            vista.ocultarCargando()
                            delay(20)
                            if (volleyError is NoConnectionError) {
                                vista.mostrarErrorConexion()
                            } else {
                                vista.mostrarErrorAgregarTarjetaNoEsCredito(idPersonas)
                            }
                        }
                    } catch (e2: Exception) {
                        // Reached when neither object holds moreInformation, for example the empty
                        // object built from a missing response body.
                        vista.ocultarCargando()
                        delay(20)
                        if (volleyError is NoConnectionError) {
                            vista.mostrarErrorConexion()
                        } else {
                            vista.mostrarErrorAgregarTarjeta(idPersonas)
                        }
                    }
                }
            } catch (ex: Exception) {
                when {
                    // Only a TokenExpiradoException on a first attempt refreshes. The rerun passes
                    // mostrarCargando false because the loader is still showing. It also passes
                    // idPersonas, so a person registered in this attempt is not registered again.
                    ex is TokenExpiradoException && !reintento -> {
                        modelo.refrescarToken()
                        reintentoToken = true
                        // The rerun launches its own coroutine, so this one ends here without
                        // touching the view.
                        agregarTarjeta(
                            false,
                            nombre,
                            numero,
                            fechaExp,
                            cVV,
                            idPersonas,
                            numeroTelefono,
                            numeroDocumento,
                            moduloAgregarTarjeta
                        )
                    }

                    else -> {
                        // Any other failure, including a second expired token, shows the generic
                        // add-card error with whatever person id was reached.
                        vista.ocultarCargando()
                        delay(20)
                        vista.mostrarErrorAgregarTarjeta(idPersonas)
                    }
                }
            }
        }
    }
}
