/*
 * Drives the add-Nequi-person screen by loading the stored Nequi contact settings and the latest
 * profile, then submitting the new person and showing the outcome. All work runs in coroutines on
 * uiContext under one Job, and the constructor starts the first load at once.
 */
package com.belvetra.maas.app.presentation.screens.payments.mvp

import android.content.Context
import com.belvetra.maas.app.MaasApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class PresenterAddPersonNequi(
    private var vista: InterfacesAddPersonNequi.ViewAddPersonNequi,
    private var modelo: InterfacesAddPersonNequi.ModelAddPersonNequi = ModeloAddPersonNequi(),
    private val uiContext: CoroutineContext = Dispatchers.Main,
    private var context: Context
) : InterfacesAddPersonNequi.PresenterAddPersonNequi, CoroutineScope {

    /**
     * Every coroutine launched here shares this Job. Once finish cancels it, it is not replaced,
     * so later launches are cancelled immediately.
     */
    private var job: Job = Job()

    init {
        consultarParametros()
    }

    override val coroutineContext: CoroutineContext
        get() = uiContext + job

    override fun finish() {
        job.cancel()
    }

    override fun agregarPersona(
        numeroNequi: String,
        primerNombre: String,
        primerApellido: String,
        email: String,
        documentNumber: String
    ) {
        launch {
            vista.mostrarCargando()
            try {
                val exito = modelo.agregarPersonaNequi(
                    numeroNequi, primerNombre, primerApellido, email, documentNumber, context
                )
                // A false result and a thrown exception end the same way for the user: the loader
                // is hidden and the linking error is shown.
                if (!exito) {
                    vista.ocultarCargando()
                    vista.mostrarErrorVinculacion()
                    return@launch
                }
                // The message flags are stored before success is shown; if this throws, the catch
                // shows the linking error instead.
                modelo.reiniciarBanderasMensajesMostrados(context)
                vista.ocultarCargando()
                vista.exitoAgregarPersona()
            } catch (e: Exception) {
                vista.ocultarCargando()
                vista.mostrarErrorVinculacion()
            }
        }
    }

    override fun consultarParametros() {
        launch {
            vista.mostrarCargando()
            val database = MaasApp.database
            val profileJson = database.profileDao().getProfileJson()
            val informacionNequi = profileJson?.infoNequi

            // This runs after the local profile read. The view gets the stored email, link time
            // and deep link, each defaulting to empty, together with these fresh profile data.
            val datos = modelo.traerDatosUsuarioActualizados(context)
            delay(200)
            vista.ocultarCargando()
            vista.ajustarCamposContactoTerminos(
                informacionNequi?.correo ?: "",
                informacionNequi?.tiempoEnlace ?: "",
                informacionNequi?.deepLink ?: "",
                datos
            )
        }
    }
}
