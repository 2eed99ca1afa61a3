/*
 * Drives the payment-methods screen: loads and shows the user's Nequi link state and saved cards,
 * and deletes a card or the Nequi link, then reloads. All work runs in coroutines launched in this
 * presenter's own scope, and cancelling its job through terminarJob stops every pending load. Each
 * network flow handles an expired token by refreshing it once and restarting itself, with the
 * shared reintentoToken flag passed from the failing call to the rerun. Service switches in Model
 * and the session check decide which sections reach the view.
 */
package com.belvetra.maas.app.presentation.screens.payments.mvp

import android.content.Context
import com.android.volley.NoConnectionError
import com.android.volley.VolleyError
import com.belvetra.maas.app.MaasApp
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.core.customexcepcions.TokenExpiradoException
import com.belvetra.maas.app.data.mapper.toEntity
import com.belvetra.maas.app.data.repositories.InterfaceModeloGlobal
import com.belvetra.maas.app.data.repositories.ModeloGlobalUsuario
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionMetodoPago
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class PresenterPaymentMethods(
    private val vista: InterfacesPaymentMethods.ViewPaymentsMethods,
    private val modelo: InterfacesPaymentMethods.ModelPaymentsMethods,
    private val uiContext: CoroutineContext = Dispatchers.Main,
    private val context: Context,
    private val modeloGlobal : InterfaceModeloGlobal = ModeloGlobalUsuario()
) : InterfacesPaymentMethods.PresenterPaymentsMethods, CoroutineScope{

    /**
     * Parent of every coroutine launched here. It is assigned in init before the first load,
     * because launch reads it through coroutineContext.
     */
    private var job : Job
    // Set just before a call reruns itself after a token refresh, so a second expired token
    // takes the error path instead of refreshing again.
    private var reintentoToken = false

    init {
        job = Job()
        // Starts the first load as soon as the presenter is built, using the interface's default
        // arguments.
        cargarSaldoNequiTarjetasActuales()
    }

    override val coroutineContext: CoroutineContext
        get() = uiContext + job

    private fun detachView() = run {
        // Once the job is cancelled, later launch calls in this scope start already cancelled and
        // do no work.
        job.cancel()
    }

    override fun hacerTest() {
        launch {
            // Reads the same key twice, two seconds apart, and prints both results.
            val resultado = modelo.consultarS3("Android/params/profile.json")
            println("primer resultado $resultado")
            delay(2000)
            val resultado2 = modelo.consultarS3("Android/params/profile.json")
            println("segundo resultado $resultado2")
        }
    }

    override fun terminarJob() {
        detachView()
    }

    override fun cargarSaldoNequiTarjetasActuales(
        mostrarCargando : Boolean,
        mostrarMensajeTarjetaAgregadaExitosamente : Boolean,
        exitoEliminar: Boolean
    ) {
        // Takes the retry flag and clears it at once. Only the rerun started from a token refresh
        // sees true, and any later independent call starts fresh.
        val reintento = reintentoToken.also { reintentoToken = false }
        launch {
            if(mostrarCargando){
                vista.mostrarCargando()
            }
            // When this returns true, the user is logged out and neither the Nequi nor the card
            // section runs.
            if(modeloGlobal.validarSesionUsuario(context)){
                vista.ocultarCargando()
                vista.realizarCierreSesion()
                return@launch
            }
            //NEQUI -----------------------------
            try {
                // A disabled service throws a bare Exception, which ends in the catch below and
                // shows Nequi as unavailable with an empty suffix.
                if (!Model.servicioNequi) {
                    throw Exception()
                }
                val statusId: String
                val lastsDigits: String

                val resultadoConsultaNequi = modelo.consultarEstadoNequi(context)
                statusId = resultadoConsultaNequi.first
                lastsDigits = resultadoConsultaNequi.second


                // Maps the status to a view state. For example, "1" with digits "1234" shows "***
                // *** 1234", while an unlisted status such as "9" shows "*** **** 1234".
                when (statusId) {
                    "0" -> {
                        vista.mostrarNequiVinculadoOProceso(false,false)
                    }
                    "1" -> {
                        val mostrarExitoVinculacionNequi = modelo.validarSiMostrarExitoNequi(context)
                        vista.mostrarNequiVinculadoOProceso(true,mostrarExitoVinculacionNequi,"*** ***" + " "+ lastsDigits)
                    }
                    "2","3" -> {
                        val mostrarMensajeErrorVinculacionNequi =
                            modelo.validarSiMostrarMensajeErrorVinculacionNequi(context)
                        vista.mostrarNequiNoVinculado(mostrarMensajeErrorVinculacionNequi)
                    }
                    "4" -> {
                        vista.mostrarNequiNoVinculado(false)
                    }
                    else -> {
                        vista.mostrarNequiNoDisponible("*** ****"+ " "+ lastsDigits)
                    }
                }

            } catch (e: Exception) {
                // Rethrown so that cancelling the job stops the coroutine instead of showing an
                // error.
                if (e is CancellationException) throw e
                if(e is TokenExpiradoException && !reintento){
                    this@PresenterPaymentMethods.modelo.refrescarToken()
                    reintentoToken = true
                    // Restarts the whole load without the spinner. The return below keeps this
                    // coroutine from also loading cards, because the rerun does that.
                    cargarSaldoNequiTarjetasActuales(
                        false,mostrarMensajeTarjetaAgregadaExitosamente,exitoEliminar
                    )
                    return@launch
                }
                vista.mostrarNequiNoDisponible("")
            }

            //TARJETAS -------------------------
            val tarjetaPSE = Model.servicioPse

            try {
                // Same switch pattern as Nequi: a disabled card service takes the generic catch,
                // which hides the spinner and marks cards as unavailable.
                if (!Model.servicioTarjetas) {
                    throw Exception()
                }

                val businessPartnerID : String = modelo.consultarSiExistePersona(context)

                // An empty partner id shows the no-cards state with both success messages
                // suppressed, and skips the card request.
                if(businessPartnerID.isNotEmpty()){
                    val cartoes: ArrayList<InformacionMetodoPago> =
                        modelo.cargarTarjetasServicio(context)
                    if (cartoes.isEmpty()) {
                        vista.mostrarNoHayTarjetas(
                            mostrarMensajeTarjetaAgregadaExitosamente,businessPartnerID,exitoEliminar,pSEDisponible = tarjetaPSE
                        )
                    } else {
                        vista.mostrarTarjetas(
                            cartoes,mostrarMensajeTarjetaAgregadaExitosamente,businessPartnerID,exitoEliminar,tarjetaPSE
                        )
                    }
                    // Short pause before the spinner is hidden after the view has been updated.
                    delay(100)
                }else{
                    vista.mostrarNoHayTarjetas(
                        false,businessPartnerID,false,pSEDisponible = tarjetaPSE
                    )
                    delay(100)
                }
                vista.ocultarCargando()

            } catch (error : VolleyError){
                // VolleyError is caught before the generic handler. A missing connection shows the
                // no-internet message and keeps the card state as it was.
                if(error is NoConnectionError){
                    vista.mostrarMensajeErrorNoInternet()
                }else{
                    vista.ocultarCargando()
                    vista.mostrarTarjetasNoDisponible(mostrarMensajeTarjetaAgregadaExitosamente,exitoEliminar,tarjetaPSE)
                }
                delay(100)
                vista.ocultarCargando()
            }
            catch (e: Exception) {
                if (e is CancellationException) throw e
                if(e is TokenExpiradoException && !reintento){
                    this@PresenterPaymentMethods.modelo.refrescarToken()
                    reintentoToken = true
                    // The rerun repeats both the Nequi and the card sections. No return is needed
                    // because this is the end of the coroutine.
                    cargarSaldoNequiTarjetasActuales(
                        false,mostrarMensajeTarjetaAgregadaExitosamente,exitoEliminar
                    )
                }else{
                    vista.ocultarCargando()
                    vista.mostrarTarjetasNoDisponible(mostrarMensajeTarjetaAgregadaExitosamente,exitoEliminar,tarjetaPSE)
                }
            }
        }
    }

    override fun eliminarTarjeta(mostrarCargando: Boolean, ultimosNumeros: String) {
        val reintento = reintentoToken.also { reintentoToken = false }
        launch {
            if(mostrarCargando) vista.mostrarCargando()

            try {
                // On success the spinner stays up, and the reload started here, which does not
                // show it again, hides it when it finishes.
                if (modelo.eliminarTarjetaServicio(ultimosNumeros,context)) {
                    cargarSaldoNequiTarjetasActuales( mostrarCargando = false, exitoEliminar = true)
                } else {
                    vista.ocultarCargando()
                    vista.mostrarErrorEliminarTarjeta()
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                if(e is TokenExpiradoException && !reintento){
                    this@PresenterPaymentMethods.modelo.refrescarToken()
                    // Retry the delete once after refreshing the token, without showing the
                    // spinner again.
                    reintentoToken = true
                    // The rerun reads reintentoToken as true, so a second expired token goes to
                    // the error branch.
                    eliminarTarjeta(
                        false,ultimosNumeros
                    )
                }else{
                    vista.ocultarCargando()
                    vista.mostrarErrorEliminarTarjeta()
                }
            }
        }
    }

    override fun consultarHasCard() {
        launch {
            vista.mostrarCargandoBus()

            // Fetches the stored parameters and turns them, together with the context, into a
            // model that is saved to the local database before the view moves on.
            val responseresult = modelo.consultarS3("Android/params/tullave.json")

            val tutarjeta = modelo.traerModeloTuLlave(
                context,
                responseresult
            )

            if (tutarjeta != null) {
                MaasApp.database.tullaveDao().addJson(tutarjeta.toEntity())
                vista.ocultarCargando()

                vista.continuarPasaje()
            } else {
                vista.mostrarAlgoSalioMal()
            }

        }

    }

    override fun eliminarNequi(mostrarCargando: Boolean) {
        val reintento = reintentoToken.also { reintentoToken = false }
        launch {
            if(mostrarCargando) vista.mostrarCargando()

            try {
                // Same flow as card deletion: success reloads the screen with exitoEliminar set,
                // and false shows the Nequi delete error.
                if (modelo.eliminarNequiServicio(context)) {
                    cargarSaldoNequiTarjetasActuales( mostrarCargando = false, exitoEliminar = true)
                } else {
                    vista.ocultarCargando()
                    vista.mostrarErrorEliminarNequi()
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                if(e is TokenExpiradoException && !reintento){
                    this@PresenterPaymentMethods.modelo.refrescarToken()
                    // Retry once after refreshing the token, without showing the spinner again.
                    reintentoToken = true
                    eliminarNequi(false)
                }else{
                    vista.ocultarCargando()
                    vista.mostrarErrorEliminarNequi()
                }
            }
        }

    }


}
