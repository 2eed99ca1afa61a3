/*
 * Presenter that loads link parameters for the view and adds a person through the model, running
 * both on a scope made of uiContext plus one Job. Construction immediately starts the parameter
 * query, so the view must accept calls as soon as the presenter exists. Each operation shows
 * loading first and hides it before reporting. finish cancels the shared Job, which stops running
 * coroutines, and later launches start already cancelled.
 */
package com.belvetra.maas.app.presentation.screens.payments.mvp

import android.content.Context

import com.belvetra.maas.app.MaasApp

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PressenterAddPersonNequi (
    private var vista: InterfacesAddPersonNequi.ViewAddPersonNequi,
    private var modelo: InterfacesAddPersonNequi.ModelAddPersonNequi = ModeloAddPersonNequi(),
    private val uiContext: CoroutineContext = Dispatchers.Main,
    private var context: Context
): InterfacesAddPersonNequi.PresenterAddPersonNequi, CoroutineScope{
    /**
     * Declared before the init block so it is already assigned when consultarParametros launches
     * from init. If it were declared below init, it would still be unassigned at that point.
     */
    private var job: Job = Job()
    override val coroutineContext: CoroutineContext
        get() = uiContext + job

    init {
        consultarParametros()
    }

    override fun finish() {
        job.cancel()
    }

    override fun agregarPersona(numeroNequi: String, primerNombre: String, primerApellido: String, email: String, documentNumber: String) {
        launch {
            vista.mostrarCargando()
            try {
                val resultadoAddPerson = modelo.agregarPersonaNequi(numeroNequi, primerNombre, primerApellido, email, documentNumber, context)
                // On true, the shown-message flags are reset before the view is told of success.
                // On false or on any exception, the view gets the same link error.
                if (resultadoAddPerson) {
                    modelo.reiniciarBanderasMensajesMostrados(context)
                    vista.ocultarCargando()
                    vista.exitoAgregarPersona()
                } else {
                    vista.ocultarCargando()
                    vista.mostrarErrorVinculacion()
                }
            } catch (e: java.lang.Exception) {
                vista.ocultarCargando()
                vista.mostrarErrorVinculacion()
            }
        }
    }

    override fun consultarParametros() {
        launch {
            vista.mostrarCargando()

            val profileJson = MaasApp.database.profileDao().getProfileJson()
            val infoNequi = profileJson?.infoNequi
            // Keeps the loading indicator up for the query time plus at least 200 ms.
            delay(200)

            vista.ocultarCargando()
            // A missing profile or infoNequi is treated like missing fields, which become
            // empty strings.
            val correo = infoNequi?.correo ?: ""
            val tiempoEnlace = infoNequi?.tiempoEnlace ?: ""
            val deepLink = infoNequi?.deepLink ?: ""

            vista.ajustarCamposContactoTerminos(correo, tiempoEnlace, deepLink, modelo.traerDatosUsuarioActualizados(context))
        }
    }
}
