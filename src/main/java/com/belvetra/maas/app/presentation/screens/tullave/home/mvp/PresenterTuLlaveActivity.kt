/*
 * Presenter for the card screen that drives the TuLlaveToolKit SDK through activating a pending
 * recharge on a physical card and reports each step to the view. At construction it checks whether
 * a stored PSE recharge has settled. iniciarActivacionSAM enrols or authorizes the device,
 * validates the SDK key, then asks for the card and starts a timeout. continuarActivacionSAM,
 * called with the card's IsoDep, runs activateRecharge on IO while polling progress, then maps the
 * result to view calls. The flow relies on two pieces of shared state: instanciaLSAM, which
 * iniciarActivacionSAM must set first, and esperandoTarjetaAutenticacion, which the timeout reads.
 */
package com.belvetra.maas.app.presentation.screens.tullave.home.mvp

import android.content.Context
import android.nfc.tech.IsoDep
import co.zaldenia.library.vsam.TuLlaveToolKit
import com.belvetra.maas.app.core.customexcepcions.SesionIniciadaOtroDispositivoException
import com.belvetra.maas.app.data.models.classResponseObject.HasCardResponse
import com.belvetra.maas.app.data.repositories.ModeloSAMVirtual
import com.belvetra.maas.app.presentation.util.Utils
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * context has no default and comes after defaulted parameters, so callers that rely on the
 * defaults must pass it by name.
 */
class PresenterTuLlaveActivity(
    private val vista: InterfacesTuLlaveActivity.ViewTuLlaveActivity,
    private val modelo: InterfacesTuLlaveActivity.ModelTuLlaveActivity = ModeloTuLlaveActivity(),
    private val modeloSAMVirtual: ModeloSAMVirtual = ModeloSAMVirtual(),
    private val uiContext: CoroutineContext = Dispatchers.Main,
    private val context: Context
) : InterfacesTuLlaveActivity.PresenterTuLlaveActivity, CoroutineScope {
    /**
     * Day/month/year with a 12-hour clock and AM/PM marker; Locale.US keeps the marker as AM/PM
     * whatever the device locale is, so strings parse the same way everywhere.
     */
    val formatterEndPoint = DateTimeFormatter.ofPattern("dd/MM/yyyy hh:mm a", Locale.US)
    /**
     * 24-hour pattern used to parse transactionData.dateTime from the SDK and the activation date
     * saved by the model.
     */
    val formatterLibreria = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    /**
     * Parent of every coroutine started with launch here; once cancelled by terminarJob it is
     * never recreated, so later launches on this presenter are cancelled immediately.
     */
    private var job: Job = Job()
    /**
     * Joins uiContext, Dispatchers.Main by default, with job, so launched blocks run on the UI
     * thread unless they switch dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = uiContext + job
    /**
     * True only while the view is prompting for the card; the countdown closes the prompt only if
     * this is still true when it fires.
     */
    var esperandoTarjetaAutenticacion: Boolean = false

    /**
     * inicialValidacion acts on a PSE result only when this has been assigned and equals the card
     * returned by the endpoint; otherwise the stored recharge is left untouched.
     */
    lateinit var numeroTarjeta: String
    init{

        // Runs during construction, so the view passed in must already accept calls by the time
        // the launched block is dispatched.
        inicialValidacion()

    }
     /**
      * The countdown runs outside job, so cancelling job alone would leave it able to close the
      * card dialog later.
      */
     override fun terminarJob(){
        job.cancel()
        cancelCountdown()
    }

    override fun inicialValidacion() {
        /*
        - Validamos recarga PSE en curso sin notificar
        * */

        launch {
            try {

                // A null read throws here and, like any other failure in this block, is swallowed
                // by the empty catch, leaving the view unchanged.
                val estadoRecarga = modelo.leerRecargaPSE(context)!!

                // An empty string means no PSE recharge is stored, so no endpoint call is made.
                if(estadoRecarga.length>0){
                    val (estadoTransaccion, tarjeta, valor, costo, mensageDescriptivo)  = modelo.consultarEstadoRecargaPSEEndpoint(context,estadoRecarga)

                    if(::numeroTarjeta.isInitialized && numeroTarjeta == tarjeta){
                        val valorConsulta = valor
                        val costoConsulta = costo
                        // Code 2 reports success and code 4 failure; both delete the stored
                        // recharge. Code 3 only darkens the icon and keeps it, so the next check
                        // queries it again. Any other code does nothing.
                        when(estadoTransaccion){
                            2->{
                                vista.enviarEventosAnalyticsClevertapEstadoPSE(true,valorConsulta, mensageDescriptivo)
                                modelo.eliminarRecargaPSE(context)

                                vista.mostrarResultadoRecargaPSE(true)
                                // The event date is formatted as yyyyMMdd from the device clock,
                                // not from the endpoint response.
                                val fecha = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"))
                                var eventoInfo = hashMapOf<String,Any>(
                                    "Monto" to valorConsulta,
                                    "Costo" to costoConsulta,
                                    "Fecha" to fecha,
                                    "Metodo de pago" to "PSE"
                                )
                                Utils.addEventClevertap2(context,"Tullave_recarga_en_curso_exitosa",eventoInfo)
                            }
                            3->{
                               vista.oscurecerIconoRecarga()

                            }
                            4->{
                                vista.enviarEventosAnalyticsClevertapEstadoPSE(false,valorConsulta,mensageDescriptivo)
                                modelo.eliminarRecargaPSE(context)
                                vista.mostrarResultadoRecargaPSE(false)
                                Utils.agregarEventoRecargaFallida(context,valorConsulta,costoConsulta,"PSE")

                            }

                        }
                    }
                }
            }catch(e: Exception){

            }
        }
    }

    override fun iniciarActivacionSAM(
        userId: String,
        email: String,
        names: String,
        surnames: String,
        phone: String,
        cellphone: String,
        timeoutTarjeta: Int,
        newKey:Boolean
    ) {

        launch {
                try {
                    /*
                    iniciamos la autenticacion de SAM virtual
                     */
                    vista.mostrarAutenticando()
                    delay(200)

                    /*
                    consultamos si el dispositivo ya esta enrolado
                     */
                    val(dispositivoEnrolado, renovarLlave) = modelo.consultarEnrolamientoVSAM(context)
                    var valido = false
                    /*
                    obtenemos la implementacion de TuLlave SDK
                     */
                    instanciaLSAM = TuLlaveToolKit.getInstance(context)
                    /*
                    dispositivo enrolado sin renovar llave: se registra con la llave publica del SAM virtual
                     */
                    if(dispositivoEnrolado && !renovarLlave){
                        /*
                        Solicitar al sdk la llave pública del SAMVIRTUAL
                         */
                        val llavePublica = modeloSAMVirtual.tomarLlave(instanciaLSAM,false)
                        val (registroDispositivo, mensajeRegistrarDispositivo) =modelo.registrarDispositivo(context,"Android",1,userId,email,names, surnames, phone, cellphone,llavePublica)
                        if(!registroDispositivo){
                           throw Exception(mensajeRegistrarDispositivo)
                        }
                    }
                    if(dispositivoEnrolado){
                        val (reponse, llavePublica, mensaje) = modelo.autorizarDispositivo(context,"Android",1,userId)
                        if(!reponse){
                            vista.mostrarErrorActivacion(false,mensaje)
                            // Ends the coroutine without prompting for the card or starting the
                            // countdown.
                            return@launch
                        }else{
                             valido =  modeloSAMVirtual.validarLlave(instanciaLSAM,llavePublica)
                        }
                    }else{
                       // A device that is not enrolled ends here with an empty message, which
                       // becomes mostrarErrorActivacion(false, "").
                       throw Exception("")

                    }
                    /*
                    -Validar que se efectue bien la activación a traves del SDK devolviendo un true
                     */
                    if(valido){
                        vista.mostrarAcercarTarjeta()
                        esperandoTarjetaAutenticacion = true
                        empezarConteoTimeoutEsperaAutenticacion(timeoutTarjeta)
                    }else{

                        vista.mostrarErrorActivacion(false,"")
                    }
                }catch (e: Exception){
                    // Rethrown so that cancellation through terminarJob ends the coroutine instead
                    // of showing an activation error.
                    if (e is CancellationException) throw e
                    when (e){
                        is SesionIniciadaOtroDispositivoException->{
                            vista.mostrarModalSesionIniciada()
                        }
                        else -> {
                            vista.mostrarErrorActivacion(false, e.message?:"")
                        }
                    }

                }



        }

    }

    /*
    manejar el timeout de lectura de tarjeta
     */
    private var timeoutJob: Job? = null

    fun empezarConteoTimeoutEsperaAutenticacion(timeoutTarjeta:Int){
        // This runs in its own scope, not in job; terminarJob stops it through
        // cancelCountdown. Cancelling it raises a CancellationException, which the catch
        // below logs.
        timeoutJob = CoroutineScope(Dispatchers.Main).launch {
            println("empezando el conteo para ocultar dialogo de tarjeta...")
            try{
                // The timeout is given in seconds; for example, 30 becomes a 30000 ms delay.
                delay((timeoutTarjeta*1000).toLong())
                if(esperandoTarjetaAutenticacion){
                    println("cerrando el dialogo...")
                    vista.terminarEsperaTarjetaPorInactividad()
                }else{
                    println("---- se leyo tarjeta antes del timeout")
                }

            }catch (e: Exception) {
                println("Timeout coroutine cancelled: ${e.message}")
            }
        }
    }
    private fun cancelCountdown() {
        // Does nothing when no countdown has been started yet.
        timeoutJob?.cancel()
        println("Countdown cancelled")
    }


    override fun continuarActivacionSAM(idTarjeta: String,isoDep: IsoDep,timeoutTarjeta: Int) {

        // The flag is cleared and the countdown cancelled before any work, so the timeout cannot
        // close the dialog while the card is being activated.
        esperandoTarjetaAutenticacion = false
        cancelCountdown()
        // Written inside the IO block and read only after await, which makes the value visible to
        // the code that reads it.
        var mensajeExcepcion:String = ""

        launch{
            vista.mostrarActivacionProgreso()

            // Produces 0 when activateRecharge returns true, 1 when it returns false, and 2 when
            // it or the save step throws; the message is kept for the view.
            val deferredActivacion = async(Dispatchers.IO){
                var resultado = 9 // valor por defecto

                try {
                    val listaTarjeta:List<String> = arrayListOf(idTarjeta)
                    println("Empezando activacion... ")
                    // Marks a transaction as in progress before touching the card;
                    // eliminarTransaccionProgreso clears the mark once await returns, whatever the
                    // result.
                    modelo.guardarTransaccionEnProgreso(context)
                    var activado = instanciaLSAM.activateRecharge(listaTarjeta,isoDep)
                    if(activado){
                        resultado = 0
                    } else{
                       resultado = 1
                    }
                }catch (e: Exception){

                     println("Excepcion activando: ${e.message}")
                    mensajeExcepcion  = e.message?:""
                    resultado = 2
                }

                resultado
            }
            // Polls the SDK progress every 500 ms, starting from 0. The loop ends once
            // rechargeProgress reaches 100 or the activation finishes.
            val progresoJob = launch(Dispatchers.IO) {
                    println("Empezando toma progreso")
                    var progreso: Int = 0
                    // Progress 0 is shown first; each later pass shows the value read 500 ms
                    // earlier, so a final 100 is read but never displayed.
                    delay(100)
                    while (progreso<100){
                        withContext(Dispatchers.Main){
                            println("Mostrando progreso "+progreso)
                            vista.actualizarPorcentaje(progreso)
                        }
                        delay(500)
                        progreso = instanciaLSAM.rechargeProgress
                    }
            }

            val resultadoActivacion:Int = deferredActivacion.await()
            // The poller is stopped as soon as the activation result is known, even if it never
            // reached 100.
            progresoJob.cancel()

           println("Finaliza activacion ${resultadoActivacion}")
            modelo.eliminarTransaccionProgreso(context)
            withContext(Dispatchers.Main){
                when(resultadoActivacion){
                    // Success: saves the date, new balance and card id for
                    // validarSaldoFechaTarjetaAMostrar, then converts the SDK date from
                    // formatterLibreria to formatterEndPoint for display.
                    0->{

                        var transaccion = instanciaLSAM.transactionData
                        var saldoNuevo = transaccion.newBalance
                        /*
                         -guardar datos finales de la activacion para mostrar en actividades posteriores
                         */
                        modelo.guardarDatosTarjeta(context,transaccion.dateTime,transaccion.newBalance, idTarjeta)

                        var dateTime = transaccion.dateTime
                        var date = LocalDateTime.parse(dateTime, formatterLibreria)
                        var fechaRefrescar = date.format(formatterEndPoint)

                        vista.enviarEventosClevertapResultadoActivacion(true,transaccion.amount)
                        vista.mostrarActivacionCompleta(fechaRefrescar,saldoNuevo)
                    }
                    1->{
                        // The SDK declined without an error: prompt again and restart the
                        // countdown with the same timeout.
                        vista.mostrarAcercarTarjetaDespuesFalse(true)
                        esperandoTarjetaAutenticacion = true
                        empezarConteoTimeoutEsperaAutenticacion(timeoutTarjeta)
                    }
                    2->{
                        var transaccionId = instanciaLSAM.getRechargeId()
                        vista.enviarEventosClevertapResultadoActivacion(false)

                        // Without a recharge id the block list cannot be queried, so the contact
                        // error is shown with its first argument false.
                        if(transaccionId==null){
                            vista.mostrarErrorActivacionContacto(false,mensajeExcepcion)
                        }else{
                            /*
                            registramos el error con la contraparte
                             */
                            val recargaListaNegra = modelo.consultarRecargaBloqueada(context,transaccionId)
                            // The block-list answer is passed on as the first argument of the
                            // contact error.
                            if(recargaListaNegra){
                                vista.mostrarErrorActivacionContacto(true,mensajeExcepcion)
                            }else{
                                vista.mostrarErrorActivacionContacto(false,mensajeExcepcion = mensajeExcepcion)
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Loads the virtual balance, then replaces its balance and date with the given values before
     * the view sees them; any failure sends null instead.
     */
    override fun actualizarVirtualBalance(fecha: String,saldo: Int) {
        launch {
            try{
                val response = modelo.consultarVirtualBalance(context)
                response.data?.cardBalance?.balance = saldo.toDouble()
                response.data?.cardBalance?.balanceDate = fecha
                vista.actualizarMontoPendientePorActivar(response)

            }catch (e:Exception){
                vista.actualizarMontoPendientePorActivar(null)
            }

        }
    }

    /**
     * Chooses between the activation data saved on the device and the server's hasCardResponse,
     * keeping whichever is newer for the same card.
     */
    override fun validarSaldoFechaTarjetaAMostrar(fecha: String, saldo: Int, numeroTarjeta:String,hasCardResponse: HasCardResponse) {

        launch {
            try {
                val (fechaTarjetaActivada, saldoTarjetaActualizado, cardId) = modelo.leerDatosTarjeta(context)

                // Saved data belongs to a different card, so the server response is shown as
                // received.
                if(cardId!=numeroTarjeta){
                    /*
                    la tarjeta actual no coincide con la que se activo
                     */
                    vista.mostrarDatosTarjetaActividad(hasCardResponse)
                    return@launch
                }

                var fechaTarjetaActivadaDate = LocalDateTime.parse(fechaTarjetaActivada, formatterLibreria)

                // An empty fecha with a zero saldo copies the saved balance and date into the
                // response, then throws so the catch shows it. The copied date stays in
                // formatterLibreria form.
                if(fecha.length==0&&saldo==0){
                    hasCardResponse.data?.cardBalance?.balance = saldoTarjetaActualizado.toDouble()
                    hasCardResponse.data?.cardBalance?.balanceDate = fechaTarjetaActivada
                    throw Exception("Error fecha invalida")
                }

                // A fecha that does not match formatterEndPoint throws here, and the catch shows
                // the server response unchanged.
                var fechaConsultaDate = LocalDateTime.parse(fecha, formatterEndPoint)
                var fechaFinalFormatearAMostrar = fechaTarjetaActivadaDate.format(formatterEndPoint)

                // For example, an activation saved at 14:30 against a server date of 02:00 PM on
                // the same day is newer, so the saved values are shown. A saved date that is not
                // newer is deleted and the server data is used.
                if(fechaTarjetaActivadaDate.isAfter(fechaConsultaDate)){
                    vista.actualizarDatosTarjetaView(fechaFinalFormatearAMostrar,saldoTarjetaActualizado, cardId)
                } else{
                    modelo.borrarDatosTarjeta(context)
                    vista.mostrarDatosTarjetaActividad(hasCardResponse)
                }
            }catch (e:Exception){
                println("excepcion -->"+e)
                vista.mostrarDatosTarjetaActividad(hasCardResponse)
            }
        }
    }
    /**
     * Assigned only in iniciarActivacionSAM, so continuarActivacionSAM must not be called before
     * it.
     */
    lateinit var instanciaLSAM: TuLlaveToolKit

}
