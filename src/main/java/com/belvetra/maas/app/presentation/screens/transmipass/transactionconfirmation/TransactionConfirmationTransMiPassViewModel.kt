/*
 * Builds the payment-method list for a TransMiPass confirmation screen, then runs the chosen plan
 * purchase, plan renewal or card-material payment and publishes every stage through one state
 * flow. loadData collects the NEQUI status, saved cards, a PSE entry, the S3 cost data and the PSE
 * bank list. It picks the first selected method from payment history and emits Loaded. onSubmit
 * reads minimumDays from that Loaded state before it switches back to Loading, so a renewal
 * submitted before loadData finishes uses the default of 10. Each remote call is a suspend
 * function that waits on a repository callback or a queued request listener, and most of them
 * return a Result. A failed Result ends the flow in onError, or, for PSE payments reported as
 * pending, in a saved PendingPaymentInfo.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.bancolombia.models.BancoDTO
import com.belvetra.maas.app.data.models.classObject.ContractsTypeByUserParcelable
import com.belvetra.maas.app.data.repositories.ApiMaas
import com.belvetra.maas.app.data.repositories.RepositoryMaas
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.FRANQUICIA
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionMetodoPago
import com.belvetra.maas.app.presentation.screens.tickets.data.models.SubscriberResponse
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.SubscriberSubscriptionResponse
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.TransMiPassS3Response
import com.belvetra.maas.app.presentation.screens.transmipass.utils.PendingPaymentInfo
import com.belvetra.maas.app.presentation.screens.transmipass.utils.PendingPaymentPrefs
import com.belvetra.maas.app.presentation.screens.tullave.rechargeAmount.mvp.MetodoPagoMasUsado
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds one TransactionConfirmationState with two parts: the screen stage in state (Loading,
 * Loaded, Error) and the payment outcome in transactionStatus. Every update uses copy, so writing
 * one part keeps the other.
 */
class TransactionConfirmationTransMiPassViewModel : ViewModel() {
    /**
     * Starts in Loading, so the screen shows its loader until loadData emits Loaded.
     */
    private val _state =
        MutableStateFlow(TransactionConfirmationState(TransactionConfirmationState.State.Loading))
    /**
     * The getter returns the same MutableStateFlow object as _state, not a read-only view.
     */
    val state: MutableStateFlow<TransactionConfirmationState> get() = _state

    fun onEvent(event: TransactionConfirmationTransMiPassEvent) {
        // Builds an OnEventAction for this event and this ViewModel and calls it through its
        // invoke operator inside viewModelScope, so the work is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch { OnEventAction(event, this@TransactionConfirmationTransMiPassViewModel)() }
    }

    /**
     * url is the S3 cost address passed to onFetchCostsFromS3. mostrarCargando and
     * indexSeleccionado decide the preselected index in seleccionarMetodoMasUsado. abrirModal is
     * passed unchanged into Loaded.
     */
    fun loadData(
        url: String,
        mostrarCargando: Boolean,
        abrirModal: Boolean,
        indexSeleccionado: Int,
        context: Context
    ) {
        viewModelScope.launch {
            // Goes back to Loading first, so a repeat call shows the loader again while the lists
            // are rebuilt.
            _state.update { it.copy(state = TransactionConfirmationState.State.Loading) }

            // Order of insertion fixes the indexes the UI sees: the NEQUI entry (if any), then the
            // cards, then PSE last.
            val methods = arrayListOf<InformacionMetodoPago>()
            // These three flags are copied straight into the Loaded state at the end.
            var nequiNoDisponible = false
            var errorMetodosPago = false
            var tieneNequi = false

            // Nequi
            try {
                // When the service flag is off, the throw jumps to the catch, which adds the same
                // NEQUINODISPONIBLE placeholder that a failed status query adds.
                if (!Model.servicioNequi) throw Exception()
                // The first value is a status string. "0" adds nothing, "1" adds an entry with
                // franchise NEQUI, and "2" adds one with NEQUINODISPONIBLE and sets
                // nequiNoDisponible. Any other value, null included, adds nothing and leaves
                // tieneNequi false.
                val (yaTieneNequi, numeroNequi) = cargarEstadoNequi(context)

                when (yaTieneNequi) {
                    "0" -> {
                        println("No tiene Nequi")
                    }
                    "1" -> {
                        // tieneNequi is later combined with openDialog by OR to form the modal
                        // flag in Loaded.
                        tieneNequi = true
                        methods.add(
                            InformacionMetodoPago(
                                1234,
                                "",
                                numeroNequi,
                                "",
                                FRANQUICIA.NEQUI,
                                "",
                                "*** *** $numeroNequi",
                                false,
                                "NequiPay",
                                false,
                                arrayListOf()
                            )
                        )
                    }
                    "2" -> {
                        // In state "2" the number is still shown, but the entry counts as not
                        // selectable in seleccionarMetodoMasUsado because NEQUINODISPONIBLE is in
                        // its excluded list.
                        tieneNequi = true
                        nequiNoDisponible = true
                        methods.add(
                            InformacionMetodoPago(
                                1234,
                                "",
                                numeroNequi,
                                "",
                                FRANQUICIA.NEQUINODISPONIBLE,
                                "",
                                "*** *** $numeroNequi",
                                false,
                                "NequiPay",
                                false,
                                arrayListOf()
                            )
                        )
                    }
                }

            } catch (_: Exception) {
                // On this path tieneNequi stays false, and the label comes from a string resource
                // rather than a masked number.
                nequiNoDisponible = true
                methods.add(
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
                        arrayListOf()
                    )
                )
            }

            // Consultar por separado el costo al S3 TransMiPass
            val costsResult = onFetchCostsFromS3(context, url)

            // Payment Way (Tarjetas)
            try {
                // Any exception raised while waiting for the card callback lands in the catch
                // below. The NEQUI and PSE entries are kept in that case.
                val tarjetas = cargarTarjetasUsuario(context)

                // Throws only when the service flag is off and cards were returned. With the flag
                // off and an empty list, addAll adds nothing and no error is flagged. With the
                // flag on, every returned card is added.
                if (!Model.servicioMetodosPago && tarjetas.isNotEmpty()) throw Exception()
                else methods.addAll(tarjetas)

            } catch (_: Exception) {
                // The screen still gets Loaded. It simply has no card entries and reports the card
                // error flag.
                errorMetodosPago = true
            }

            // PSE
            val psePayment = InformacionMetodoPago(
                4321,
                "",
                "",
                "",
                if (Model.servicioPse) FRANQUICIA.PSE else FRANQUICIA.PSENODISPONIBLE,
                "",
                context.getString(R.string.desde_cualquier_banco),
                false,
                "PSEPay",
                false,
                arrayListOf()
            )
            // PSE is always appended last, so its index is methods.size - 1. Example: NEQUI plus
            // two cards puts PSE at index 3.
            methods.add(psePayment)

            // Determinar metodo default\más usado
            val (posicionMasUsado, idBancoPSEMasUsado, openDialog) = seleccionarMetodoMasUsado(context, methods, indexSeleccionado, mostrarCargando)

            // Consultar por separado la lista de los bancos para PSE
            val bancos = try {
                // A failed bank query yields an empty list, so Loaded is still emitted. In that
                // case no bank can be pre-checked.
                cargarBancosPSE(context)
            } catch (_: Exception) { arrayListOf() }

            // The code is non-empty only when the history match chose the PSE entry.
            if (idBancoPSEMasUsado.isNotEmpty()) {
                // Banks are matched by codigoAch. If no bank carries the code from history,
                // nothing is checked.
                val bancoPSEMasUsado = bancos.firstOrNull { it.codigoAch == idBancoPSEMasUsado }
                bancoPSEMasUsado?.apply {
                    // Marks the BancoDTO inside the same list that is passed to Loaded, so that
                    // bank shows as preselected.
                    checked = true
                }
            }

            // The modal flag is tieneNequi || openDialog. costsResult.getOrNull() is null when the
            // S3 fetch failed, which is the case where onSubmit falls back to minimumDays 10.
            _state.update {
                it.copy(
                    state = TransactionConfirmationState.State.Loaded(
                        methods, errorMetodosPago, nequiNoDisponible, posicionMasUsado, tieneNequi || openDialog, abrirModal, costsResult.getOrNull(), bancos
                    )
                )
            }
        }
    }

    /**
     * Suspends until EstadoNequiCallback resumes the continuation. Like the other repository
     * wrappers, it passes the fixed city "Bogota" with the token and firmware from Model. Because
     * it is cancellable, cancelling viewModelScope ends the wait. loadData treats any exception
     * thrown from here as the NEQUI entry being unavailable.
     */
    suspend fun cargarEstadoNequi(context: Context): Pair<String?, String> {
        return suspendCancellableCoroutine { continuation ->
            RepositoryMaas().consultarEstadoNequi(
                "Bogota",
                Model.accesToken,
                Model.firmware,
                context,
                EstadoNequiCallback(continuation)
            )
        }
    }

    /**
     * Waits for TarjetasUsuarioCallback to resume with the user's saved cards as ready-made
     * InformacionMetodoPago entries. loadData maps any exception to errorMetodosPago.
     */
    suspend fun cargarTarjetasUsuario(context: Context): ArrayList<InformacionMetodoPago> {
        return suspendCancellableCoroutine { continuation ->
            RepositoryMaas().consultarUserCards(
                "Bogota",
                Model.accesToken,
                Model.firmware,
                context,
                TarjetasUsuarioCallback(continuation)
            )
        }
    }

    /**
     * Returns (selected index, PSE bank code, allow Nequi modal). Payment history is walked in
     * order and the first entry that matches a selectable method wins. If the history query fails,
     * the result is (0, "", true). If the history is empty, the result is the first selectable
     * index, or 0 when nothing is selectable, unless mostrarCargando picks a selectable
     * posicionDefault. Example: methods [NEQUINODISPONIBLE, PSE] with
     * history [NequiPay, PSEPay bank "X"] gives (1, "X", flag), because NequiPay only matches an
     * available Nequi entry.
     */
    private suspend fun seleccionarMetodoMasUsado(
        context: Context,
        metodosDisponibles: List<InformacionMetodoPago>,
        posicionDefault: Int,
        mostrarCargando: Boolean
    ): Triple<Int, String, Boolean> {

        var idBancoPSEMasUsado = ""
        // Entries with these franchises are never chosen by the name match, the first-valid
        // fallback or posicionDefault. The "PaymentsWay" branch matches by cardId and does not
        // apply this check.
        val tiposNoDisponibles = listOf(FRANQUICIA.NEQUINODISPONIBLE, FRANQUICIA.PSENODISPONIBLE)

        // The second value comes from the same history call and later becomes the NEQUI modal flag
        // in Loaded.
        val (mediosPago, permitirAbrirDialogoModalNequi) = try {
            consultarMedioPagoMasUsado(context)
        } catch (_: Exception) {
            return Triple(0, idBancoPSEMasUsado, true)
        }

        // Si no hay medio de pago más usado, al menos elige un index válido. With mostrarCargando
        // the same index is chosen below, where posicionDefault is weighed first.
        if (mediosPago.isEmpty() && !mostrarCargando) {
            // Example: [NEQUINODISPONIBLE, VISA, PSE] gives 1. [NEQUINODISPONIBLE,
            // PSENODISPONIBLE] gives -1, which becomes 0.
            val firstValidIndex =
                metodosDisponibles.indexOfFirst { it.franquiciaEnum !in tiposNoDisponibles }
                    .takeIf { it != -1 } ?: 0
            return Triple(firstValidIndex, idBancoPSEMasUsado, permitirAbrirDialogoModalNequi)
        }

        // Buscar índice del más usado (si existe)
        var indexMetodoUsado = -1
        try {
            // History is walked in the order the service returned it, and only the first usable
            // entry counts.
            for (metodo in mediosPago) {
                // Card history entries match on cardId. Other entries match on
                // nombreMetodoMasUsado, which loadData sets to "NequiPay" or "PSEPay".
                indexMetodoUsado = when (metodo.method) {
                    "PaymentsWay" ->
                        metodosDisponibles.indexOfFirst { it.cardId == metodo.cardId }
                    else ->
                        metodosDisponibles.indexOfFirst {
                            it.nombreMetodoMasUsado == metodo.method &&
                                    it.franquiciaEnum !in tiposNoDisponibles
                        }
                }

                if (indexMetodoUsado != -1) {
                    // The bank code is kept only when the matched entry is PSE. A card or NEQUI
                    // match leaves it "".
                    if (metodosDisponibles[indexMetodoUsado].franquiciaEnum == FRANQUICIA.PSE) {
                        idBancoPSEMasUsado = metodo.bankUsed.orEmpty()
                    }
                    // Stops at the first match, so a later history entry never overrides an
                    // earlier one.
                    break // Ya encontró el más usado válido
                }
            }
        } catch (_: Exception) {
            // Falls back to index 0, but still returns any bank code already recorded.
            return Triple(0, idBancoPSEMasUsado, permitirAbrirDialogoModalNequi)
        }

        // Elegir índice válido si el más usado está en un método deshabilitado
        try {
            // → diferir a posicionDefault si mostrarCargando == true
            if (indexMetodoUsado == -1) {
                // History was non-empty but matched nothing selectable. The first selectable index
                // is used, or 0 if there is none.
                indexMetodoUsado =
                    metodosDisponibles.indexOfFirst { it.franquiciaEnum !in tiposNoDisponibles }
                        .let { if (it != -1) it else 0 }
            }

            // With mostrarCargando, an in-range and selectable posicionDefault overrides the
            // history match. Example: methods [VISA, PSE], history matched 0, posicionDefault 1
            // returns 1. The bank code found from history is still returned with it.
            if (mostrarCargando && posicionDefault >= 0 &&
                posicionDefault < metodosDisponibles.size
            ) {
                val itemDefault = metodosDisponibles[posicionDefault]
                if (itemDefault.franquiciaEnum !in tiposNoDisponibles) {
                    // An out-of-range or unavailable posicionDefault falls through to the history
                    // result on the next return.
                    return Triple(posicionDefault, idBancoPSEMasUsado, permitirAbrirDialogoModalNequi)
                }
            }

            return Triple(indexMetodoUsado, idBancoPSEMasUsado, permitirAbrirDialogoModalNequi)
        } catch (_: Exception) {
            // Falls back to index 0 if picking the index throws.
            return Triple(0, idBancoPSEMasUsado, permitirAbrirDialogoModalNequi)
        }
    }

    /**
     * Waits for MedioPagoMasUsadoCallback to resume with the history list and the modal permission
     * flag. seleccionarMetodoMasUsado turns any exception into (0, "", true).
     */
    private suspend fun consultarMedioPagoMasUsado(context: Context): Pair<List<MetodoPagoMasUsado>, Boolean> {
        return suspendCancellableCoroutine { continuation ->
            RepositoryMaas().retrievePaymentMethodUsedClient(
                "Bogota",
                Model.accesToken,
                Model.firmware,
                context,
                MedioPagoMasUsadoCallback(continuation)
            )
        }
    }

    /**
     * Waits for BancosPseCallback to resume with the PSE bank list. loadData replaces a failure
     * with an empty list.
     */
    suspend fun cargarBancosPSE(context: Context): ArrayList<BancoDTO> {
        return suspendCancellableCoroutine { continuation ->
            RepositoryMaas().consultarBancosRecargaPSE(
                "Bogota",
                Model.accesToken,
                Model.firmware,
                context,
                BancosPseCallback(continuation)
            )
        }
    }

    /**
     * Uses suspendCoroutine, which is not cancellable, so the caller waits until one of the two
     * listeners resumes it. The Result is read only through getOrNull, so a failure shows up as
     * null S3 data.
     */
    private suspend fun onFetchCostsFromS3(context: Context, urlTransMiPassS3: String): Result<TransMiPassS3Response?> {
        return suspendCoroutine { continuation ->
            val successListener = S3ResponseListener(continuation)

            // Each listener holds the same continuation. One of them is expected to resume it
            // once, with success or failure.
            val errorListener = S3ErrorListener(continuation)

            // Petición al servidor S3
            MySingleton
                .getInstance(context)
                .addToRequestQueue(
                    OnFetchCostsFromS3Request(
                        url = urlTransMiPassS3,
                        listener = successListener,
                        errorListener = errorListener
                    )
                )
        }
    }

    /**
     * The amount strings must parse as Int, because they are converted with toInt both here and in
     * onPaymentTransMiPassCard. planJson, tyc and isWaiting are used only to build
     * PendingPaymentInfo, and tyc is also sent to the terms call. direction is used only for
     * PLAN_PURCHASE.
     */
    fun onSubmit(
        context: Context,
        plan: String,
        planJson: String?,
        planAmount: String,
        cardAmount: String,
        costAmount: String,
        typeTransaction: TransactionType?,
        direction: String?,
        tyc: ArrayList<ContractsTypeByUserParcelable>?,
        method: InformacionMetodoPago,
        idBancoSeleccionadoPSE: String,
        nombreBancoSeleccionadoPSE: String,
        isWaiting: Boolean
    ) {
        // All branches run in one coroutine. Each step waits for the previous remote call, and
        // every failure returns early, leaving state at Error or transactionStatus at Pending.
        viewModelScope.launch {
            // El mínimo de días se toma del S3 ya cargado en state, antes de pasar a Loading
            val minimumDays = (_state.value.state as? TransactionConfirmationState.State.Loaded)
                ?.transMiPassS3?.minimumDays ?: 10
            // Must come after minimumDays is read, because from here on the state is no longer
            // Loaded.
            _state.update {
                it.copy(
                    state = TransactionConfirmationState.State.Loading
                )
            }

            // Calcular valor final a pagar
            val valorFinal: Any = when (typeTransaction) {
                // Example: plan 50000, card 8000, cost 2000 gives 60000. This total includes
                // costAmount and is what PendingPaymentInfo.amount stores. The payment body built
                // in onPaymentTransMiPassCard uses a total without the cost.
                TransactionType.PLAN_PURCHASE -> {
                    planAmount.toInt() + cardAmount.toInt() + costAmount.toInt()
                }

                TransactionType.PLAN_RENEWAL -> {
                    planAmount.toInt() + costAmount.toInt()
                }

                TransactionType.CARD_MATERIAL_PURCHASE -> {
                    cardAmount.toInt() + costAmount.toInt()
                }
                else -> Unit
            }

            val costos: Int = costAmount.toInt()

            // ── Rama por tipo de transacción ─────────────────────────────────────────
            when (typeTransaction) {

                // ── COMPRA DE PLAN ────────────────────────────────────────────
                TransactionType.PLAN_PURCHASE -> {
                    // 1. Validar que no tenga un plan activo o pendiente
                    val validacionEstado = validatePurchaseAllowed(context, typeTransaction)
                    // validatePurchaseAllowed returns success when its own lookup fails, so only a
                    // rule violation stops the flow here. The Error carries Endpoint.TRANSACTION.
                    if (validacionEstado.isFailure) {
                        onError(validacionEstado, Endpoint.TRANSACTION)
                        return@launch
                    }

                    // 2. Consultar estado del subscriber
                    val statusSubscription = getSubscriberTransMiPass(context)
                    // This onError call has no endpoint, so the Error state carries a null
                    // endpoint.
                    if (statusSubscription.isFailure) {
                        onError(statusSubscription)
                        return@launch
                    }

                    // 3. Registrar subscriber si aún no existe en TransMiPass
                    if (statusSubscription.getOrNull()?.isSubscribed() != true) {
                        // Runs when isSubscribed() is false or the subscriber is null. The address
                        // comes from the caller's direction.
                        val addSubscriber = onAddSubscriber(context, direction)
                        if (addSubscriber.isFailure) {
                            onError(addSubscriber)
                            return@launch
                        }
                    }

                    // 4. Pagar
                    val paymentResult = onPaymentTransMiPassCard(
                        context, plan, planAmount, cardAmount, costAmount,
                        typeTransaction, direction, method,
                        idBancoSeleccionadoPSE, nombreBancoSeleccionadoPSE
                    )
                    // A failed payment takes one of two exits: a PSE pending result or the generic
                    // error.
                    if (paymentResult.isFailure) {
                        // Si PSE indica un pago pendiente, guardarlo y mostrar el estado pendiente
                        val err = paymentResult.exceptionOrNull()?.message ?: ""
                        // The pending case is detected only by the text "pago pendiente"
                        // (case-insensitive) in the exception message, and only for the PSE
                        // franchise.
                        if (method.franquiciaEnum == FRANQUICIA.PSE && err.contains("pago pendiente", ignoreCase = true)) {
                            // Stores the full payment context: the total with costs, the cost, the
                            // plan JSON, the terms list, the method serialized with Gson, the
                            // chosen bank and the origin activity name.
                            PendingPaymentPrefs.save(
                                context,
                                PendingPaymentInfo(
                                    transactionType = typeTransaction.name,
                                    planJson = planJson,
                                    amount = valorFinal.toString(),
                                    cost = costos.toString(),
                                    direction = direction,
                                    tycJson = tyc,
                                    metodoPagoJson = Gson().toJson(method),
                                    bancoId = idBancoSeleccionadoPSE,
                                    bancoNombre = nombreBancoSeleccionadoPSE,
                                    originActivity = "TransactionConfirmationTransMiPassActivity",
                                    waiting = isWaiting
                                )
                            )
                            // Only transactionStatus changes here, so the screen state stays at
                            // Loading.
                            _state.update { it.copy(transactionStatus = TransactionConfirmationState.TransactionStatus.Pending) }
                            return@launch
                        }
                        // Any other payment failure becomes an Error state tagged
                        // Endpoint.TRANSACTION.
                        onError(paymentResult, Endpoint.TRANSACTION)
                        return@launch
                    }

                    // 5. Aceptar términos y condiciones
                    acceptTermsAndConditions(context, tyc)

                    // Terms acceptance above runs only after a successful payment, and its Result
                    // is not inspected. The outcome below depends only on paymentResult.
                    val message = paymentResult.getOrNull()
                    // A successful call that carries a null message is reported as Failed rather
                    // than Success.
                    if (message != null) {
                        // For PSE a successful call only opens the payment, so the outcome is
                        // Waiting and the details are saved, as in the pending case.
                        if (method.franquiciaEnum == FRANQUICIA.PSE) {
                            // PSE: queda en espera de confirmación
                            PendingPaymentPrefs.save(
                                context,
                                PendingPaymentInfo(
                                    transactionType = typeTransaction.name,
                                    planJson = planJson,
                                    amount = valorFinal.toString(),
                                    cost = costos.toString(),
                                    direction = direction,
                                    tycJson = tyc,
                                    metodoPagoJson = Gson().toJson(method),
                                    bancoId = idBancoSeleccionadoPSE,
                                    bancoNombre = nombreBancoSeleccionadoPSE,
                                    originActivity = "TransactionConfirmationTransMiPassActivity",
                                    waiting = isWaiting
                                )
                            )
                            _state.update { it.copy(transactionStatus = TransactionConfirmationState.TransactionStatus.Waiting(message)) }
                        } else {
                            // Card and NEQUI payments report Success with the returned message.
                            _state.update { it.copy(transactionStatus = TransactionConfirmationState.TransactionStatus.Success(message)) }
                        }
                    } else {
                        _state.update { it.copy(transactionStatus = TransactionConfirmationState.TransactionStatus.Failed) }
                    }
                }

                // ── RENOVACIÓN DE PLAN ─────────────────────────────────────────
                TransactionType.PLAN_RENEWAL -> {
                    // Validación de negocio (días restantes, renovación pendiente)
                    // minimumDays was read from the Loaded state above. It falls back to 10 when
                    // loadData has not finished or the S3 fetch failed.
                    val validacionRenovacion = validatePurchaseAllowed(context, typeTransaction, minimumDays)
                    // For a renewal, failure means a next subscription already exists, or the
                    // current plan still has more than minimumDays days left.
                    if (validacionRenovacion.isFailure) {
                        onError(validacionRenovacion, Endpoint.TRANSACTION)
                        return@launch
                    }

                    // Dirección del subscriber
                    val statusSubscription = getSubscriberTransMiPass(context)
                    // Renewal does not register a subscriber. The lookup is used only for the
                    // saved address.
                    if (statusSubscription.isFailure) {
                        onError(statusSubscription)
                        return@launch
                    }
                    // direccion may be null. It is passed as the payment address and saved as
                    // direction.
                    val direccionSubscriber = statusSubscription.getOrNull()?.direccion

                    // Pagar
                    val paymentResult = onPaymentTransMiPassCard(
                        context, plan, planAmount, cardAmount, costAmount,
                        typeTransaction, direccionSubscriber, method,
                        idBancoSeleccionadoPSE, nombreBancoSeleccionadoPSE
                    )
                    // Same pending-versus-error handling as PLAN_PURCHASE, but the saved direction
                    // is the subscriber's address.
                    if (paymentResult.isFailure) {
                        val err = paymentResult.exceptionOrNull()?.message ?: ""
                        if (method.franquiciaEnum == FRANQUICIA.PSE && err.contains("pago pendiente", ignoreCase = true)) {
                            PendingPaymentPrefs.save(
                                context,
                                PendingPaymentInfo(
                                    transactionType = typeTransaction.name,
                                    planJson = planJson,
                                    amount = valorFinal.toString(),
                                    cost = costos.toString(),
                                    direction = direccionSubscriber,
                                    tycJson = tyc,
                                    metodoPagoJson = Gson().toJson(method),
                                    bancoId = idBancoSeleccionadoPSE,
                                    bancoNombre = nombreBancoSeleccionadoPSE,
                                    originActivity = "TransactionConfirmationTransMiPassActivity",
                                    waiting = isWaiting
                                )
                            )
                            _state.update { it.copy(transactionStatus = TransactionConfirmationState.TransactionStatus.Pending) }
                            return@launch
                        }
                        onError(paymentResult, Endpoint.TRANSACTION)
                        return@launch
                    }

                    // Unlike PLAN_PURCHASE, renewal sends no terms acceptance after paying.
                    val message = paymentResult.getOrNull()
                    if (message != null) {
                        if (method.franquiciaEnum == FRANQUICIA.PSE) {
                            PendingPaymentPrefs.save(
                                context,
                                PendingPaymentInfo(
                                    transactionType = typeTransaction.name,
                                    planJson = planJson,
                                    amount = valorFinal.toString(),
                                    cost = costos.toString(),
                                    direction = direccionSubscriber,
                                    tycJson = tyc,
                                    metodoPagoJson = Gson().toJson(method),
                                    bancoId = idBancoSeleccionadoPSE,
                                    bancoNombre = nombreBancoSeleccionadoPSE,
                                    originActivity = "TransactionConfirmationTransMiPassActivity",
                                    waiting = isWaiting
                                )
                            )
                            _state.update { it.copy(transactionStatus = TransactionConfirmationState.TransactionStatus.Waiting(message)) }
                        } else {
                            _state.update { it.copy(transactionStatus = TransactionConfirmationState.TransactionStatus.Success(message)) }
                        }
                    } else {
                        _state.update { it.copy(transactionStatus = TransactionConfirmationState.TransactionStatus.Failed) }
                    }
                }

                // ── COMPRA DE TARJETA FÍSICA ───────────────────────────────────
                TransactionType.CARD_MATERIAL_PURCHASE -> {
                    // 1. Validar que no tenga una solicitud de tarjeta en proceso
                    val validacionEstado = validatePurchaseAllowed(context, typeTransaction)
                    // Blocks when every card on the current subscription already has the status
                    // checked in validatePurchaseAllowed.
                    if (validacionEstado.isFailure) {
                        onError(validacionEstado, Endpoint.TRANSACTION)
                        return@launch
                    }

                    // 2. Dirección del subscriber
                    val statusSubscription = getSubscriberTransMiPass(context)
                    // The subscriber lookup must succeed even though the address may be null.
                    if (statusSubscription.isFailure) {
                        onError(statusSubscription)
                        return@launch
                    }
                    // The subscriber's stored address, not the direction parameter, is what gets
                    // sent and saved.
                    val direccionSubscriber = statusSubscription.getOrNull()?.direccion

                    // 3. Pagar
                    val paymentResult = onPaymentTransMiPassCard(
                        context, plan, planAmount, cardAmount, costAmount,
                        typeTransaction, direccionSubscriber, method,
                        idBancoSeleccionadoPSE, nombreBancoSeleccionadoPSE
                    )
                    // Same pending-PSE detection as the other two branches.
                    if (paymentResult.isFailure) {
                        val err = paymentResult.exceptionOrNull()?.message ?: ""
                        if (method.franquiciaEnum == FRANQUICIA.PSE && err.contains("pago pendiente", ignoreCase = true)) {
                            PendingPaymentPrefs.save(
                                context,
                                PendingPaymentInfo(
                                    transactionType = typeTransaction.name,
                                    planJson = planJson,
                                    amount = valorFinal.toString(),
                                    cost = costos.toString(),
                                    direction = direccionSubscriber,
                                    tycJson = tyc,
                                    metodoPagoJson = Gson().toJson(method),
                                    bancoId = idBancoSeleccionadoPSE,
                                    bancoNombre = nombreBancoSeleccionadoPSE,
                                    originActivity = "TransactionConfirmationTransMiPassActivity",
                                    waiting = isWaiting
                                )
                            )
                            _state.update { it.copy(transactionStatus = TransactionConfirmationState.TransactionStatus.Pending) }
                            return@launch
                        }
                        onError(paymentResult, Endpoint.TRANSACTION)
                        return@launch
                    }

                    // 4. Actualizar estado de tarjeta (pagos distintos de PSE)
                    val message = paymentResult.getOrNull()
                    if (message != null) {
                        // PSE again ends in Waiting, and the card status is not updated on this
                        // path.
                        if (method.franquiciaEnum == FRANQUICIA.PSE) {
                            PendingPaymentPrefs.save(
                                context,
                                PendingPaymentInfo(
                                    transactionType = typeTransaction.name,
                                    planJson = planJson,
                                    amount = valorFinal.toString(),
                                    cost = costos.toString(),
                                    direction = direccionSubscriber,
                                    tycJson = tyc,
                                    metodoPagoJson = Gson().toJson(method),
                                    bancoId = idBancoSeleccionadoPSE,
                                    bancoNombre = nombreBancoSeleccionadoPSE,
                                    originActivity = "TransactionConfirmationTransMiPassActivity",
                                    waiting = isWaiting
                                )
                            )
                            _state.update { it.copy(transactionStatus = TransactionConfirmationState.TransactionStatus.Waiting(message)) }
                        } else {
                            // Runs only for a non-PSE success, and Success is emitted only after
                            // it returns. Its Result is not checked.
                            onUpdateCardStatus(context)
                            _state.update { it.copy(transactionStatus = TransactionConfirmationState.TransactionStatus.Success(message)) }
                        }
                    } else {
                        // A null success message becomes Failed, as in the other branches.
                        _state.update { it.copy(transactionStatus = TransactionConfirmationState.TransactionStatus.Failed) }
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Fire-and-forget: nothing in the state changes when the event is recorded.
     */
    fun onUpdateNequi(context: Context) {
        viewModelScope.launch {
            actualizarMostradoDialogoNequi(context)
        }
    }

    /**
     * Records a "NequiModalEvent" counter through the repository and waits for
     * NequiDialogCallback. The resumed value is not used.
     */
    suspend fun actualizarMostradoDialogoNequi(context: Context) {
        suspendCancellableCoroutine { continuation ->
            RepositoryMaas().createEventCounter(
                "Bogota",
                Model.accesToken,
                Model.firmware,
                context,
                NequiDialogCallback(continuation),
                "NequiModalEvent"
            )
        }
    }

    /**
     * Resumes with the value handed over by PaymentResponseListener on success, or a failure from
     * PaymentErrorListener or from building the body. onSubmit reads the failure message to detect
     * a pending PSE payment.
     */
    private suspend fun onPaymentTransMiPassCard(
        context: Context,
        planCode: String,
        amountPlan: String,
        amountCard: String,
        amountCosts: String,
        typePurchase: TransactionType?,
        address: String?,
        metodoPago: InformacionMetodoPago,
        idBancoSeleccionadoPSE: String,
        nombreBancoSeleccionadoPSE: String
    ): Result<String?> {
        return suspendCoroutine { continuation ->

            val valorFinal: Any = when (typePurchase) {
                TransactionType.PLAN_PURCHASE -> {
                    amountPlan.toInt() + amountCard.toInt()
                }

                TransactionType.PLAN_RENEWAL -> {
                    amountPlan.toInt()
                }

                TransactionType.CARD_MATERIAL_PURCHASE -> {
                    amountCard.toInt()
                }
                else -> Unit
            }

            // PSE sends the three amounts separately, with the bank and conceptPayment. Every
            // other franchise sends a single payment_cost plus the address, the document from
            // Model and pwCustomerCardId. An exception while filling the body resumes with a
            // failure and sends nothing.
            val params = try {
                if(metodoPago.franquiciaEnum == FRANQUICIA.PSE) {
                    JSONObject().apply {
                        put("planAmount", amountPlan.toInt())
                        put("cardAmount", amountCard.toInt())
                        put("costAmount", amountCosts.toInt())
                        put("customerIp", Model.ipDevice)
                        put("bankCode", idBancoSeleccionadoPSE)
                        put("bankName", nombreBancoSeleccionadoPSE)
                        // typePurchase?.id puts null when no transaction type was given.
                        put("conceptPayment", typePurchase?.id)
                        put("planCode", planCode)
                    }
                } else {
                    JSONObject().apply {
                        put("payment_cost", valorFinal)
                        put("address", address)
                        put("concept", typePurchase?.id)
                        put("documentId", Model.documento)
                        put("documentType", "01")
                        put("planCode", planCode)
                        put("ip", Model.ipDevice)
                        // cardId is the saved card's identifier, the same field
                        // seleccionarMetodoMasUsado matches against history.
                        put("pwCustomerCardId", metodoPago.cardId)
                    }
                }
            } catch (e: Exception) {
                continuation.resume(Result.failure(e))
                return@suspendCoroutine
            }

            // VISA, MASTER and AMERICAN share one path. Any other franchise, the NOT-available
            // placeholders included, yields an empty path, so the request goes to the bare base
            // address.
            val endpoint = when (metodoPago.franquiciaEnum) {
                FRANQUICIA.VISA,
                FRANQUICIA.MASTER,
                FRANQUICIA.AMERICAN -> {
                    "api/BankCoRechargeCard/PaymentTransmipassCardPw"
                }


                FRANQUICIA.MAASPAY -> {
                    "api/BankCoRechargeCard/PaymentTransmipassCard"
                }

                FRANQUICIA.NEQUI -> {
                    "api/BankCoRechargeCard/PaymentTransmipassCardNequi"
                }

                FRANQUICIA.PSE -> {
                    "api/TransmipassPayment/CreatePurchase"
                }

                else -> {
                    ""
                }
            }

            // The success listener also receives metodoPago. Both listeners resume the same
            // continuation that onSubmit is waiting on.
            val successListener = PaymentResponseListener(metodoPago, continuation)
            val errorListener = PaymentErrorListener(continuation)
            MySingleton.getInstance(context)
                .addToRequestQueue(
                    PaymentJsonRequest(
                        url = "https://api.mobility.example/" + endpoint,
                        jsonPayment = params,
                        listener = successListener,
                        errorListener = errorListener
                    )
                )
        }
    }

    /**
     * A null address is sent as the text "null", because toString on a null String? returns that.
     */
    private suspend fun onAddSubscriber(
        context: Context,
        address: String?
    ): Result<Boolean> {
        return suspendCoroutine { continuation ->
            val jsonParams = try {
                JSONObject().apply {
                    put("direccion", address.toString())
                }
            } catch (e: Exception) {
                continuation.resume(Result.failure(e))
                return@suspendCoroutine
            }

            // Called only from PLAN_PURCHASE when the subscriber does not exist yet. A failure
            // stops the purchase before payment.
            val successListener = OnAddSubscriberResponseListener(continuation)
            val errorListener = OnAddSubscriberErrorListener(continuation)
            MySingleton.getInstance(context)
                .addToRequestQueue(
                    OnAddSubscriberRequest(
                        url = "https://api.mobility.example/api/TransmipassSubscriber/AddSubscriber",
                        json = jsonParams,
                        listener = successListener,
                        errorListener = errorListener
                    )
                )
        }
    }

    /**
     * The success value supplies isSubscribed() for purchases and direccion for renewals and card
     * purchases.
     */
    private suspend fun getSubscriberTransMiPass(context: Context): Result<SubscriberResponse> {
        return suspendCoroutine { continuation ->

            val successListener = GetSubscriberTransMiPassResponseListener(continuation)
            val errorListener = GetSubscriberTransMiPassErrorListener(continuation)
            MySingleton.getInstance(context)
                .addToRequestQueue(
                    GetSubscriberTransMiPassRequest(
                        url = "https://api.mobility.example/api/TransmipassSubscriber/GetSubscriber",
                        listener = successListener,
                        errorListener = errorListener
                    )
                )
        }
    }

    /**
     * Each accepted contract becomes {"contractTypeId": id} inside contractsTypesUserAccepts. Any
     * exception while building or queuing the request resumes with a failure instead of throwing.
     */
    private suspend fun acceptTermsAndConditions(
        context: Context,
        termsAndConditions: ArrayList<ContractsTypeByUserParcelable>?
    ): Result<Boolean> {
        return suspendCoroutine { continuation ->
            try {
                val jsonParams = JSONObject()
                val jsonArray = termsAndConditions?.map { condition ->
                    JSONObject().put("contractTypeId", condition.id)
                }
                jsonParams.put("contractsTypesUserAccepts", JSONArray(jsonArray))

                // The listener is typed to JSONObject and resumes the Boolean Result this function
                // returns.
                val successListener = AcceptTermsResponseListener<JSONObject>(continuation)
                val errorListener = AcceptTermsErrorListener(continuation)
                MySingleton.getInstance(context)
                    .addToRequestQueue(
                        AcceptTermsJsonRequest(
                            url = "https://api.mobility.example/api/AcceptTermsConditions/AcceptContractsTypesByUser",
                            body = jsonParams,
                            listener = successListener,
                            errorListener = errorListener
                        )
                    )
            } catch (e: Exception) {
                continuation.resume(Result.failure(e))
            }
        }
    }

    /**
     * Sends the document type "01" and the document number from Model. Model.documento is also
     * used in the card payment body.
     */
    private suspend fun onUpdateCardStatus(context: Context): Result<Boolean> {
        return suspendCoroutine { continuation ->
            val jsonParams = try {
                JSONObject().apply {
                    put("documentType", "01")
                    put("documentId", Model.documento)
                }
            } catch (e: Exception) {
                continuation.resume(Result.failure(e))
                return@suspendCoroutine
            }

            val successListener = UpdateCardStatusResponseListener(continuation)
            val errorListener = UpdateCardStatusErrorListener(continuation)
            MySingleton.getInstance(context)
                .addToRequestQueue(
                    UpdateCardStatusJsonRequest(
                        url = "https://api.mobility.example/api/TransmipassSubscriber/UpdateCardStatus",
                        jsonObject = jsonParams,
                        listener = successListener,
                        errorListener = errorListener
                    )
                )
        }
    }

    /**
     * Waits for RefreshTokenCallback to resume with a Boolean after ApiMaas.fetchSesionAuth. It is
     * cancellable, so a cancelled scope stops the wait.
     */
    suspend fun refrescarToken(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val mRequest = ApiMaas()
            mRequest.fetchSesionAuth(
                RefreshTokenCallback(continuation)
            )
        }
    }

    /** @param endpoint opcional — indica qué llamada falló */
    private fun onError(result: Result<Any?>, endpoint: Endpoint? = null) {
        // The log message includes the failing endpoint, or null when none was given.
        Log.d("TAG", "onError: result -> ${result.exceptionOrNull()?.message} -- $endpoint")
        // Only the screen stage changes. transactionStatus keeps its earlier value. The message
        // falls back to "Error desconocido" when the Result has no exception message.
        _state.update {
            it.copy(
                state = TransactionConfirmationState.State.Error(
                    endpoint = endpoint,
                    message = result.exceptionOrNull()?.message ?: "Error desconocido"
                )
            )
        }
    }

    // ── Verificación de estado previo antes de comprar ──────────────────────────

    /**
     * Consulta la suscripción asociada a la tarjeta del usuario y aplica la regla de negocio según [typePurchase]:
     *
     * - PLAN_PURCHASE          + hasSubscriptions → bloquea
     * - PLAN_RENEWAL           + hasNextSubscription, o días restantes > [minimumDays] → bloquea
     * - CARD_MATERIAL_PURCHASE + todas las tarjetas con estado "19" → bloquea
     *
     * Si la consulta falla, permite continuar.
     */
    private suspend fun validatePurchaseAllowed(context: Context, typePurchase: TransactionType?, minimumDays: Int = 10): Result<Unit> {
        // Both lookups sit inside this try, so a failure in either one, including an exception
        // from a listener, ends in the success returned by the catch.
        return try {
            // The card id must be known first, because the subscription lookup is keyed by it.
            val cardId = getUserCardId(context)
            val sub = getSubscriberSubscriptionByCard(context, cardId)

            when (typePurchase) {
                TransactionType.PLAN_PURCHASE -> {
                    // hasSubscriptions covers both an active and a pending plan, so either one
                    // blocks a new purchase.
                    if (sub.hasSubscriptions) {
                        Result.failure(Exception("Ya tienes un plan activo o pendiente"))
                    } else Result.success(Unit)
                }
                TransactionType.PLAN_RENEWAL -> {
                    when {
                        sub.hasNextSubscription ->
                            Result.failure(Exception("Ya tienes una renovación pendiente"))
                        else -> {
                            // Mínimo de días obtenido del S3 de TransMiPass (default: 10)
                            val current = sub.subscriptions ?: sub.lastSubscriptions
                            // Uses subscriptions, or lastSubscriptions when that is null. Example
                            // with minimumDays 10: 15 days left blocks, 10 or fewer is allowed,
                            // and an expired plan is always allowed.
                            if (current != null && !current.isExpired() && current.daysRemaining > minimumDays) {
                                // This return leaves the whole function at once, skipping the
                                // success on the next line.
                                return Result.failure(Exception("El plan aún tiene ${current.daysRemaining} días. Podrás renovar cuando queden $minimumDays días o menos"))
                            }
                            Result.success(Unit)
                        }
                    }
                }
                TransactionType.CARD_MATERIAL_PURCHASE -> {
                    // The card list is read from selectedSubscription. Any null link in the chain
                    // gives a null list.
                    val cardStatus = sub.selectedSubscription?.transMiPassSubscriberResponses?.card
                    // Blocks only if the list is non-empty and every card has status "19". A null
                    // or empty list, or a single card with another status, allows the purchase.
                    val hasPending = !cardStatus.isNullOrEmpty() &&
                        cardStatus.all { it.cardStatus == "19" }
                    if (hasPending) Result.failure(Exception("Ya tienes una solicitud de tarjeta en proceso"))
                    else Result.success(Unit)
                }
                else -> Result.success(Unit)
            }
        } catch (e: Exception) {
            // Logs the reason and lets the purchase go on, so a lookup outage never blocks a
            // payment.
            Log.w("TAG", "validatePurchaseAllowed: no se pudo validar -> ${e.message}")
            Result.success(Unit)
        }
    }

    /**
     * cardId is placed into the Card query parameter exactly as returned by getUserCardId. The
     * listeners resume with the response or raise the failure that validatePurchaseAllowed
     * catches.
     */
    private suspend fun getSubscriberSubscriptionByCard(
        context: Context,
        cardId: String
    ): SubscriberSubscriptionResponse = suspendCoroutine { continuation ->
        val url = "https://api.mobility.example/api/TransmipassSubscription/" +
                "SubscriberSubscriptionByCard?Card=$cardId"
        MySingleton.getInstance(context).addToRequestQueue(
            SubscriberSubscriptionRequest(
                url = url,
                listener = SubscriberSubscriptionResponseListener(continuation),
                errorListener = GetSubscriberSubscriptionByCardErrorListener(continuation)
            )
        )
    }

    /**
     * Calls the same GetSubscriber address as getSubscriberTransMiPass, but through
     * GetUserCardIdRequest, whose listener resumes with only the card id. A PLAN_PURCHASE
     * therefore queries that address twice before paying.
     */
    private suspend fun getUserCardId(context: Context): String = suspendCoroutine { continuation ->
        val url = "https://api.mobility.example/api/TransmipassSubscriber/GetSubscriber"
        MySingleton.getInstance(context).addToRequestQueue(
            GetUserCardIdRequest(
                url = url,
                listener = GetUserCardIdResponseListener(continuation),
                errorListener = GetUserCardIdErrorListener(continuation)
            )
        )
    }

}
