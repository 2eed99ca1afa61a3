/*
 * Builds and shows the payment methods for a card recharge, and handles the follow-up requests
 * from that screen. cargarSaldoTarjetas puts together a Nequi entry, the user's cards and a PSE
 * entry in that order, picks which one to preselect from the most-used-method history, and hands
 * the list to the view. The other methods load PSE banks, record that the Nequi dialog was shown,
 * and check for a TransMiPass card. Every request runs in a coroutine on uiContext under one
 * shared Job, so terminarJob stops them all. codigoACHBancoBSE is set while choosing the
 * preselection and read once by cargarListadoBancosPSE, so the bank list only comes up marked
 * after a balance load.
 */
package com.belvetra.maas.app.presentation.screens.tullave.rechargeAmount.mvp

import android.content.Context
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.FRANQUICIA
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionMetodoPago
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class PresenterRecargaTuLlave(
    var vista: InterfacesRecargarTullave.ViewRecargarTuLlave,
    var modelo: InterfacesRecargarTullave.ModelRecargarTuLlave = ModelRecargaTuLlave(),
    private val uiContext: CoroutineContext = Dispatchers.Main,
    var context: Context
) : InterfacesRecargarTullave.PresenterRecargarTuLlave, CoroutineScope {
    /**
     * Parent of every coroutine started here; once cancelled it stays cancelled, so later launch
     * calls start children that are cancelled at once.
     */
    private var job: Job

    init {
        this.job = Job()
    }

    /**
     * Recomputed on each access from the dispatcher and the same job, so all launches share one
     * cancellation point.
     */
    override val coroutineContext: CoroutineContext
        get() = uiContext + job

    /**
     * ACH code of the bank from the most-used PSE payment; empty means no bank to premark.
     */
    var codigoACHBancoBSE = ""
    /**
     * Set to true for Nequi states "1" and "2" and never set back to false here, so it carries
     * over into later reloads.
     */
    var tieneNequi = false
    /**
     * Taken from the second value of consultarMedioPagoMasUsado; used only when the user has no
     * Nequi entry.
     */
    var ocultarModalNequi = true
    override fun terminarJob() {
        job.cancel()
    }

    override fun cargarSaldoTarjetas(
        mostrarCargando: Boolean,
        abrirModal: Boolean,
        indexSeleccionado: Int
    ) {
        launch {
            if (mostrarCargando)
                this@PresenterRecargaTuLlave.vista.mostrarDialogoCargando()
            val list = ArrayList<InformacionMetodoPago>()
            // Franchises that are shown but can never be chosen by the fallback or caller-index
            // rules.
            val franquiciasInvalidas = listOf(
                FRANQUICIA.NEQUINODISPONIBLE,
                FRANQUICIA.PSENODISPONIBLE,
            )
            var posicionSeleccionada = 0
            var errorMetodosPago = false
            try {
                // Turning the Nequi service off throws on purpose, so it takes the same catch path
                // as a failed query and adds the placeholder entry.
                if (Model.servicioNequi) {
                    val infoNequi = this@PresenterRecargaTuLlave.modelo.cargarEstadoNequi(context)
                    val tel = infoNequi.second
                    // "1" adds a usable Nequi entry and "2" a disabled one; "0" or any other value
                    // adds nothing. For example, tel "1234" is masked to "*** *** 1234".
                    when (infoNequi.first) {
                        "0" -> {
                            println("No tiene Nequi")
                        }

                        "1" -> {
                            tieneNequi = true
                            list.add(
                                InformacionMetodoPago(
                                    1234,
                                    "",
                                    tel,
                                    "",
                                    FRANQUICIA.NEQUI,
                                    "",
                                    "*** *** $tel",
                                    false,
                                    "NequiPay",
                                    false,
                                    ArrayList()
                                )
                            )
                        }

                        "2" -> {
                            tieneNequi = true
                            list.add(
                                InformacionMetodoPago(
                                    1234,
                                    "",
                                    tel,
                                    "",
                                    FRANQUICIA.NEQUINODISPONIBLE,
                                    "",
                                    "*** *** $tel",
                                    false,
                                    "NequiPay",
                                    false,
                                    ArrayList()
                                )
                            )
                        }
                    }
                } else {
                    throw Exception()
                }
            } catch (e: Exception) {
                //NO TIENE NEQUI
                list.add(
                    InformacionMetodoPago(
                        1234,
                        "",
                        "",
                        "",
                        FRANQUICIA.NEQUINODISPONIBLE,
                        "",
                        context.getString(R.string.tu_nequi),
                        false,
                        "NequiPay",
                        false,
                        ArrayList()
                    )
                )
            }
            // With the card service off, a non-empty card list is thrown away and errorMetodosPago
            // is raised; an empty list just adds nothing and raises no error.
            try {
                //AQUI SE PUEDEN AGREGAR LAS TARJETAS NACIONALES E INTERNACIONALES
                val nacionales = this@PresenterRecargaTuLlave.modelo.cargarTarjetasUsuario(context)
                if (!Model.servicioMetodosPago && nacionales.isNotEmpty()) {
                    throw Exception()
                }
                list.addAll(nacionales)
            } catch (e: Exception) {
                errorMetodosPago = true
            }
            //AQUI DEBERIA VALIDAR EL TEMA DE CARGAR LAS TARJETAS PSE
            val fraquiciaPse = if (Model.servicioPse) {
                FRANQUICIA.PSE
            } else {
                FRANQUICIA.PSENODISPONIBLE
            }
            list.add(
                InformacionMetodoPago(
                    4321,
                    "",
                    "",
                    "",
                    fraquiciaPse,
                    "",
                    context.getString(R.string.desde_cualquier_banco),
                    false,
                    "PSEPay",
                    false,
                    ArrayList()
                )
            )
            try {
                val infoMetodosMasUsados =
                    this@PresenterRecargaTuLlave.modelo.consultarMedioPagoMasUsado(context)
                ocultarModalNequi = infoMetodosMasUsados.second
                if (infoMetodosMasUsados.first.isNotEmpty()) {
                    // -1 marks "no match yet" while walking the history in order; the first entry
                    // that matches wins.
                    posicionSeleccionada = -1
                    for (infoMetodo in infoMetodosMasUsados.first) {
                        // "PaymentsWay" history items match on cardId without the franchise check;
                        // all others match on method name and skip disabled franchises.
                        val searchValue = if (infoMetodo.method == "PaymentsWay") {
                            //VALIDAR iD DE LA TARJETA
                            list.indexOfFirst { it.cardId == infoMetodo.cardId }
                        } else {
                            list.indexOfFirst {
                                it.nombreMetodoMasUsado == infoMetodo.method && !franquiciasInvalidas.contains(
                                    it.franquiciaEnum
                                )
                            }
                        }
                        if (searchValue != -1) {
                            posicionSeleccionada = searchValue
                            // The bank is remembered only when the match is the enabled PSE entry,
                            // for cargarListadoBancosPSE to premark it.
                            if (list[posicionSeleccionada].franquiciaEnum == FRANQUICIA.PSE) {
                                codigoACHBancoBSE = infoMetodo.bankUsed ?: ""
                            }
                            break
                        }
                    }
                    // If no history item matched, fall back to the first enabled entry, then to 0
                    // if every entry is disabled.
                    if (posicionSeleccionada == -1) {
                        posicionSeleccionada =
                            list.indexOfFirst {
                                !franquiciasInvalidas.contains(
                                    it.franquiciaEnum
                                )
                            }
                    }
                    if (posicionSeleccionada == -1) {
                        posicionSeleccionada = 0
                    }
                    // The caller's index wins only on a loading call, and only if it is in range
                    // and enabled. With [disabled Nequi, card, PSE], index 2 gives 2 and index 0
                    // is ignored.
                    if (mostrarCargando && indexSeleccionado >= 0 && indexSeleccionado < list.size && !franquiciasInvalidas.contains(
                            list[indexSeleccionado].franquiciaEnum
                        )
                    ) {
                        posicionSeleccionada = indexSeleccionado
                    }
                } else {
                    // With no history, the first enabled entry is chosen: with a disabled Nequi at
                    // 0 and a card at 1, that gives 1.
                    posicionSeleccionada =
                        list.indexOfFirst { !franquiciasInvalidas.contains(it.franquiciaEnum) }
                    if (posicionSeleccionada == -1) {
                        posicionSeleccionada = 0
                    }
                }
            } catch (e: Exception) {
                // Any failure in the history lookup resets the choice to 0, and ocultarModalNequi
                // keeps its last value.
                posicionSeleccionada = 0
            }
            // Called even when mostrarCargando was false and no dialog was opened.
            this@PresenterRecargaTuLlave.vista.ocultarDialogCargando()
            if (list.isEmpty()) {
                this@PresenterRecargaTuLlave.vista.salioMal()
                return@launch
            }
            // The last flag is always true when a Nequi entry exists; otherwise it follows the
            // server's ocultarModalNequi.
            this@PresenterRecargaTuLlave.vista.mostrarMetodosPago(
                list,
                errorMetodosPago,
                posicionSeleccionada,
                abrirModal,
                if (!tieneNequi) ocultarModalNequi else true
            )
        }
    }

    override fun cargarListadoBancosPSE() {
        launch {
            try {
                val bancos = this@PresenterRecargaTuLlave.modelo.cargarBancosPSE(context)
                // The code is cleared after use, so a second bank load shows no preselection
                // unless a new balance load sets it again.
                if (codigoACHBancoBSE.isNotEmpty()) {
                    //MARCAR EL BANCO SELECCIONADO
                    val banco = bancos.firstOrNull { it.codigoAch == codigoACHBancoBSE }
                    // If no bank has that ACH code, nothing is checked, yet the view still gets
                    // true.
                    banco?.checked = true
                    codigoACHBancoBSE = ""
                    this@PresenterRecargaTuLlave.vista.mostrarVistaBancosPSE(bancos, true)
                } else {
                    this@PresenterRecargaTuLlave.vista.mostrarVistaBancosPSE(bancos, false)
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so that a cancelled job does not report an error to the
                // view.
                if (e is CancellationException) throw e
                this@PresenterRecargaTuLlave.vista.salioMal()
            }
        }
    }

    override fun enviarExitoMostradoDialogoNequi() {
        launch {
            try {
                this@PresenterRecargaTuLlave.modelo.actualizarMostradoDialogoNequi(context)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                this@PresenterRecargaTuLlave.vista.salioMal()
            }
        }
    }

    /**
     * Any failure, including in the model call, is shown as "no card" (false) rather than as an
     * error.
     */
    override fun validarTarjetaTransMiPass() {
        launch {
            try {
                val tarjetas = this@PresenterRecargaTuLlave.modelo.tieneTarjetaTransMiPass(context)
                this@PresenterRecargaTuLlave.vista.mostrarAlertaTransMiPass(
                    tarjetas
                )
            } catch (e: Exception) {
                this@PresenterRecargaTuLlave.vista.mostrarAlertaTransMiPass(false)
            }
        }
    }
}
