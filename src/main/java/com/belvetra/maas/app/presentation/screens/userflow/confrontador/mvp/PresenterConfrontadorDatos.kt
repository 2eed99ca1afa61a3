/*
 * Drives the identity-confrontation screen: it submits the user's personal data, polls the
 * validation task, reloads the user's data into the shared Model object and, for the Nequi
 * partner, registers the person there, sending each outcome to the view. Every operation launches
 * a coroutine on uiContext tied to a single job, so terminarJob cancels all of them together. The
 * partner name chosen at construction decides the first step: TransmiPass checks the pending
 * validation state, any other partner loads the current user data. An expired token is refreshed
 * once and the same method is entered again, with reintentoToken carrying the "already retried"
 * mark into that new call.
 */
package com.belvetra.maas.app.presentation.screens.userflow.confrontador.mvp

import android.content.Context

import com.belvetra.maas.app.MaasApp
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.core.customexcepcions.CantidadIntentosException
import com.belvetra.maas.app.core.customexcepcions.ExcepcionDatosRepetidos
import com.belvetra.maas.app.core.customexcepcions.LimiteDeIntentosConfrontador
import com.belvetra.maas.app.core.customexcepcions.SesionIniciadaOtroDispositivoException
import com.belvetra.maas.app.core.customexcepcions.TokenExpiradoConfrontadorException
import com.belvetra.maas.app.core.customexcepcions.TokenExpiradoException
import com.belvetra.maas.app.data.repositories.ModelUtils
import com.belvetra.maas.app.presentation.screens.payments.mvp.InterfacesAddPersonNequi
import com.belvetra.maas.app.presentation.screens.payments.mvp.ModeloAddPersonNequi

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * nombreAliado is matched exactly against "TRANSMIPASS" and "NEQUI". Any other value takes the
 * generic path, with no waiting, no status polling and no Nequi registration.
 */
class PresenterConfrontadorDatos (private val vista: InterfacesConfrontadorDatos.VistaConfrontadorDatos,
                                  private val modelo: InterfacesConfrontadorDatos.ModeloConfrontadorDatos = ModeloConfrontadorDatos(), private val uiContext: CoroutineContext = Dispatchers.Main,
                                  private var context: Context, private val modeloNequi: InterfacesAddPersonNequi.ModelAddPersonNequi = ModeloAddPersonNequi(), private val nombreAliado: String  ):
    InterfacesConfrontadorDatos.PresenterConfrontadorDatos, CoroutineScope{

    /**
     * Parent of every coroutine launched here. It is never replaced, so once terminarJob cancels
     * it, any later launch from this presenter is cancelled straight away.
     */
    private var job: Job = Job()
    // Set just before a call reruns itself after a token refresh, so a second expired token
    // takes the error path instead of refreshing again.
    private var reintentoToken = false

    /**
     * Runs during construction, so loading starts as soon as the presenter exists. job must
     * already be set above, because both branches launch coroutines in this scope.
     */
    init {
        if (esModuloTransmiPass())
            validarEstadoActual()
        else traerDatosUsuario(false)
    }

    /**
     * Adding job to uiContext makes view calls run on the UI dispatcher and ties every launched
     * coroutine to job's lifetime.
     */
    override val coroutineContext: CoroutineContext
        get() = uiContext + job

    override fun terminarJob() {
        job.cancel()
    }

    override fun validarDatosConfrontador(primerNombre: String, primerApellido: String, tipoDocumento: String,
                                          numeroDocumento: String, correo: String, fechaNacimiento: String,
                                          fechaExpedicionDocumento: String, numeroCelular: String,
                                          direccion: String, tiempoEsperaSegundos: Int,
                                          reIntentosMaximos: Int, aliadoModulo: String,
                                          reintentoPorVencimientoToken: Boolean, intentoActual: Int,
                                          idTarea: String) {
        // Reads and clears the flag synchronously before launching. Only the call made right after
        // a token refresh sees true; any call the user starts later begins with false again.
        val reintento = reintentoToken.also { reintentoToken = false }

        launch{
            var idTareaAux = idTarea
            var counterIntentosAux = intentoActual

            var resultadoValidacion = false
            vista.mostrarValidandoDatos()
            delay(100)

            try {

                // On a rerun after TokenExpiradoConfrontadorException the data was already
                // submitted. The submission is skipped, and idTareaAux keeps the task id that was
                // passed in.
                if(reintentoPorVencimientoToken){
                    resultadoValidacion = true
                }else
                {
                    // Spaces are removed from the document and phone numbers and both dates are
                    // reordered by ModelUtils before sending. The result pairs a success flag with
                    // the task id later used for polling.
                    val result = modelo.validarDatosUsuario(primerNombre, primerApellido, tipoDocumento,
                    ModelUtils.quitarEspacios(numeroDocumento), correo, ModelUtils.invertirFecha(fechaNacimiento), ModelUtils.invertirFecha (fechaExpedicionDocumento),
                    ModelUtils.quitarEspacios(numeroCelular), direccion, context, aliadoModulo)

                    // A null flag throws here, and the exception ends in the generic error branch
                    // below.
                    resultadoValidacion = result.first!!
                    idTareaAux = result.second
                }

                when {
                    !resultadoValidacion -> {
                        vista.ocultarCargando()
                        vista.mostrarErrorValidandoDatos()
                    }
                    else -> {
                        // En TransmiPass se espera antes de consultar el estado de la confrontacion
                        if(!reintentoPorVencimientoToken) {
                            // Only a fresh TransmiPass submission waits tiempoEsperaSegundos
                            // before the first status query. A token rerun queries at once.
                            when {
                                esModuloTransmiPass() -> {
                                    delay((tiempoEsperaSegundos * 1000).toLong())
                                }
                            }
                        }

                        var confrontacionCompletaExitosa = false

                        // Partners other than TransmiPass count as complete immediately and never
                        // enter the polling loop.
                        confrontacionCompletaExitosa = if(!esModuloTransmiPass())
                            true
                            else modelo.validarDatosUsuarioConIdentificador(idTareaAux, context)

                        // Example: with intentoActual 0 and reIntentosMaximos 3, there is the
                        // first query plus three polls, four queries in all. If none succeeds, the
                        // counter reaches 4 and CantidadIntentosException is thrown, which lands
                        // in the generic error branch. A token rerun passes the counter on, so
                        // attempts already made still count.
                        while (!confrontacionCompletaExitosa){

                            counterIntentosAux++

                            // Verificar primero si hizo todos los intentos ya no es necesario obtener los resultados
                            // porque ya fue la última vez que va a validar los datos del usuario y como no ha sido exitoso se informa de la cantidad de intentos.
                            if (counterIntentosAux > reIntentosMaximos){
                               throw CantidadIntentosException()
                            }else{
                                // Espera antes de volver a consultar el estado
                                delay((tiempoEsperaSegundos * 1000).toLong())
                            }

                            // Si el proceso es TransmiPass entra dentro del ciclo para consultar el estado de la confrontacion
                            confrontacionCompletaExitosa = modelo.validarDatosUsuarioConIdentificador(idTareaAux, context)
                        }

                        // Se espera un segundo antes de traer los datos actualizados del usuario
                        delay(1000)

                        // Copies the refreshed profile into the shared Model. The !! on phone,
                        // last name and identification turn a missing value into an exception that
                        // ends in the generic error branch.
                        val resultadoPeticion = modelo.traerDatosUsuarioActualizados(context)

                        // Actualización de Datos
                        Model.usuarioConfrontado = resultadoPeticion.validateIdentity
                        Model.infoUsuarioActualizada = resultadoPeticion.infoUsuarioActualizada
                        Model.nombre = resultadoPeticion.firstName
                        Model.email = resultadoPeticion.email
                        Model.nombreCompleto = resultadoPeticion.fullName
                        Model.celular = resultadoPeticion.phoneNumber !!
                        Model.apellido = resultadoPeticion.firstLastName!!
                        Model.documento = resultadoPeticion.identification!!

                        when {
                            // Aliado Nequi: se agrega la persona en Nequi
                            esModuloNequi() ->{
                                // Reads the values just stored in Model, so it depends on the
                                // assignments above running first.
                                val agregarNequi = modeloNequi.agregarPersonaNequi(Model.celular, Model.nombre!!,
                                    Model.apellido, Model.email, Model.documento, context)

                                // Anything other than true, including null, means the person was
                                // not added to Nequi. The confrontation still counts as
                                // successful, and the view is told this by passing true.
                                if(agregarNequi != true){
                                    vista.ocultarCargando()
                                    vista.mostrarValidacionExitosa(true)
                                }else
                                {
                                    // Reinicia las banderas de mensajes mostrados
                                    modeloNequi.reiniciarBanderasMensajesMostrados(context)
                                    vista.ocultarCargando()
                                    vista.mostrarExitoAgregarPersonaNequi()
                                }
                            }
                            else -> {
                                // Mostrar mensaje de validación exitosa
                                vista.ocultarCargando()
                                vista.mostrarValidacionExitosa()
                            }
                        }
                    }
                }


            }catch (e: Exception){
                // CancellationException is rethrown so that a job cancelled by terminarJob ends
                // quietly instead of showing an error.
                when (e){
                    is CancellationException -> throw e

                    is LimiteDeIntentosConfrontador -> {
                        vista.ocultarCargando()
                        vista.mostrarLimiteIntentos()
                    }

                    is ExcepcionDatosRepetidos -> {
                        vista.ocultarCargando()
                        vista.mostrarUsuarioYaRepetido(e.tipoLogin, e.correo)
                    }

                    is SesionIniciadaOtroDispositivoException -> {
                        vista.ocultarCargando()
                        vista.realizarCierreSesion()
                    }

                    is TokenExpiradoException -> if (reintento) {
                        vista.ocultarCargando()
                        vista.mostrarErrorValidandoDatos()
                    } else {
                        // First expiry: refresh the token, set the flag and call again; the new
                        // call reads the flag as reintento. The last three arguments are omitted,
                        // so their defaults apply and the data is submitted again from the start.
                        // A second expiry in that rerun shows the error instead.
                        modelo.refrescarToken()
                        reintentoToken = true
                        validarDatosConfrontador(primerNombre, primerApellido, tipoDocumento,
                            numeroDocumento, correo, fechaNacimiento, fechaExpedicionDocumento, numeroCelular, direccion,
                            tiempoEsperaSegundos, reIntentosMaximos, aliadoModulo)
                    }

                    is TokenExpiradoConfrontadorException -> if (reintento) {
                        vista.ocultarCargando()
                        vista.mostrarErrorValidandoDatos()
                    } else {
                        // Unlike the case above, the rerun passes true along with the current
                        // counter and task id. It skips the resubmission and the initial wait and
                        // resumes polling the same task.
                        modelo.refrescarToken()
                        reintentoToken = true
                        validarDatosConfrontador(primerNombre, primerApellido, tipoDocumento,
                            numeroDocumento, correo, fechaNacimiento, fechaExpedicionDocumento, numeroCelular, direccion,
                            tiempoEsperaSegundos, reIntentosMaximos, aliadoModulo, true, counterIntentosAux, idTareaAux)
                    }

                    else -> {
                        vista.ocultarCargando()
                        vista.mostrarErrorValidandoDatos()
                    }
                }
            }
        }
    }

    /**
     * Exact, case-sensitive comparison with the partner name given at construction.
     */
    private fun validarModulo(nombreAliadoAValidar: String): Boolean{
        return nombreAliado == nombreAliadoAValidar
    }

    private fun esModuloTransmiPass(): Boolean{
      return  validarModulo( "TRANSMIPASS")
    }


    private fun esModuloNequi(): Boolean{
        return validarModulo( "NEQUI")
    }

    override fun vieneDesdeNequi() {
        launch {
            // Reads the Nequi contact data from the profile stored in the local database.
            val infoProfiles = MaasApp.database.profileDao().getProfileJson()?.infoNequi

            delay(100)

            vista.ocultarCargando()

            // Null fields inside infoNequi reach the view as empty strings.
            val correo = infoProfiles!!.correo?:""
            val tiempoEnlace = infoProfiles.tiempoEnlace?:""
            val linkComercio = infoProfiles.deepLink?:""
            vista.ajustarCamposContactoTerminos(correo, tiempoEnlace, linkComercio)
        }
    }

    override fun traerDatosUsuario(ocultarCargando: Boolean) {

        launch {
            try {
            val resultado = modelo.traerDatosUsuarioActualizados(context)

            // when runs only the first matching branch. With ocultarCargando true the loader is
            // hidden and infoUsuarioActualizada is not checked. Otherwise, an updated profile sets
            // the Model flag and shows success for every partner except Nequi.
            when{
                ocultarCargando ->{
                    vista.ocultarCargando()
                }

                resultado.infoUsuarioActualizada -> {
                    Model.infoUsuarioActualizada = true
                    if(!esModuloNequi())
                        vista.mostrarValidacionExitosa()
                }
            }

            // Runs after either branch, and also when no branch matches, so every successful fetch
            // reaches the view.
            vista.mostrarDatosActuales(resultado)
            }catch (e: Exception){
                when(e){
                    is CancellationException -> throw e
                    else ->{
                        vista.ocultarCargando()
                        vista.mostrarErrorServicio()
                    }
                }
            }
        }
    }

    override fun validarEstadoActual(){
        // Same one-shot handoff of reintentoToken as in validarDatosConfrontador, so at most one
        // refresh-and-rerun happens per check.
        val reintento = reintentoToken.also { reintentoToken = false }
        launch {
            try {
                vista.mostrarCargando()

                val validacionCompletaExitosa = modelo.revisarEstadoPeticionValidacion(context)

                when{
                    // Only a true first element marks the user as confronted. In both cases the
                    // user data is reloaded afterwards.
                    validacionCompletaExitosa.first -> {
                        Model.usuarioConfrontado = true
                        vista.mostrarValidacionExitosa()
                    }
                }

                // Launches a separate coroutine, and that coroutine hides the loader shown above
                // once the data arrives.
                traerDatosUsuario(true)
            }catch (e: Exception){
                when(e){
                   is TokenExpiradoException -> if (reintento) {
                       // The token already expired once after a refresh in this chain, so the
                       // service error is shown instead of refreshing again.
                       vista.mostrarErrorServicio()
                   } else {
                       modelo.refrescarToken()
                       // Checks again from the start, once, after refreshing the token.
                       reintentoToken = true
                       validarEstadoActual()
                   }
                    is SesionIniciadaOtroDispositivoException ->{
                       vista.ocultarCargando()
                       vista.realizarCierreSesion()
                   }
                   is LimiteDeIntentosConfrontador ->{
                       vista.ocultarCargando()
                       vista.mostrarLimiteIntentos()
                   }
                   else ->{
                       vista.mostrarErrorServicio()
                   }
                }
            }
        }
    }

    override fun agregarPersonaNequi(numeroNequi: String, primerNombre: String, primerApellido: String,
                                      email: String, documentNumber: String) {
        launch {
            vista.mostrarCargando()

            try {
                val result = modeloNequi.agregarPersonaNequi(numeroNequi, primerNombre, primerApellido,
                    email, documentNumber, context)

                // Only an explicit false counts as failure. Any other result resets the
                // shown-message flags and reports success. Any exception shows the same error as
                // false.
                when (result) {
                    // Error agregando persona en Nequi
                    false -> {
                        vista.ocultarCargando()
                        vista.mostrarErrorVinculacionSoloNequi()

                    }
                    // Agregado el usuario exitosamente en Nequi
                    else -> {
                        // Reinicia las banderas de mensajes mostrados
                        modeloNequi.reiniciarBanderasMensajesMostrados(context)
                        vista.ocultarCargando()
                        vista.mostrarExitoAgregarPersonaNequi()
                    }
                }
            }catch (e: Exception){
                vista.ocultarCargando()
                vista.mostrarErrorVinculacionSoloNequi()
            }
        }
    }

}
