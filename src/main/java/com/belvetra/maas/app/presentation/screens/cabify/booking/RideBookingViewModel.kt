/*
 * Runs a ride booking screen from one MutableStateFlow. An Init event fetches a provider config
 * and the journey detail once and caches them. It then starts a coroutine that polls the journey
 * state at an interval and maps each state to a UI panel. While the state is HIRED, ARRIVED or
 * PICK_UP, a second coroutine polls the driver location and writes the coordinates into the
 * current Content state; any other state stops it. Each network call queues a request whose
 * listeners resume a suspended coroutine with a Result, and the cancel and keep-searching events
 * post to the server the same way.
 */
package com.belvetra.maas.app.presentation.screens.cabify.booking

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classResponseObject.cabify.CancelJourneyResponse
import com.belvetra.maas.app.data.models.classResponseObject.cabify.GetJourneyDetailResponse
import com.belvetra.maas.app.data.models.classResponseObject.cabify.GetJourneyLocationResponse
import com.belvetra.maas.app.data.models.classResponseObject.cabify.JourneyState
import com.belvetra.maas.app.data.models.classResponseObject.cabify.StateJourneyResponse
import com.belvetra.maas.app.data.repositories.ApiMaas
import com.belvetra.maas.app.presentation.screens.cabify.CabifyS3Response
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class RideBookingViewModel : ViewModel() {

    /**
     * Holds the outer RideBookingState, whose nested state is Loading, Content, Error or
     * NavigateToQuote; the setter is private, so only this class replaces the flow itself.
     */
    var state = MutableStateFlow(RideBookingState())
        private set

    /**
     * Set only after both caches are filled, and it only decides whether Init shows Loading first,
     * so a repeated Init after success refreshes without flashing Loading.
     */
    private var bootstrapped = false

    // Cache CabifyS3 para reutilizar poll times
    private var cabifyS3Cache: CabifyS3Response? = null

    /**
     * Fetched once per bootstrap and copied into every Content the state poller builds;
     * resetForReInit clears it.
     */
    private var journeyDetailCache: GetJourneyDetailResponse.JourneyDetailData? = null

    // Jobs para polling del estado y de la ubicación del driver
    private var journeyStateJob: Job? = null
    private var driverLocationJob: Job? = null

    /**
     * States in which the driver location poller should be running.
     */
    private val trackableStates = setOf(
        JourneyState.HIRED,
        JourneyState.ARRIVED,
        JourneyState.PICK_UP
    )

    // Estados terminales
    private val terminalStates = setOf(
        JourneyState.FINISHED,
        JourneyState.TERMINATED
    )

    /**
     * Each event gets its own coroutine in viewModelScope, so events are not serialized: a cancel
     * can run while an Init is still waiting on its fetches.
     */
    fun onEvent(event: RideBookingEvent) {
        viewModelScope.launch {
            when (event) {
                is RideBookingEvent.Init -> onInit(event)
                is RideBookingEvent.CancelJourney -> onCancel(event)
                is RideBookingEvent.KeepSearchingJourney -> onKeepSearchingJourney(event)
                RideBookingEvent.StopPolling -> stopJourneyStatePolling()
            }
        }
    }


    /**
     * The steps run in order, and a failed fetch reports the error and returns before polling
     * starts. A cache filled before the failure is kept, so a retried Init only fetches what is
     * still missing.
     */
    internal suspend fun onInit(event: RideBookingEvent.Init) {
        val ctx = event.context.applicationContext

        if (!bootstrapped) {
            state.update { it.copy(state = RideBookingState.State.Loading) }
        }

        // 1) Cabify endpoints (idempotente)
        if (cabifyS3Cache == null) {
            // The return inside getOrElse leaves onInit itself, because getOrElse is inline.
            cabifyS3Cache = onFetchCabifyS3(ctx, event.url)
                .getOrElse { onError(it); return }
        }

        // 2) Detalle del journey
        if (journeyDetailCache == null) {
            journeyDetailCache = getJourneyDetail(
                context = ctx,
                type = event.type,
                journeyReference = event.ref
            ).getOrElse { onError(it); return }
        }

        bootstrapped = true

        // 3) Polling del estado y, donde aplique, de la ubicación del driver
        val stateMs = cabifyS3Cache?.journeyStateMs ?: 10_000L
        // These fallbacks apply when the config is missing or has no values: 10 s for the state
        // and 15 s for the driver location.
        val driverMs = cabifyS3Cache?.driverLocationMs ?: 15_000L

        startJourneyStatePolling(
            context = ctx,
            type = event.type,
            ref = event.ref,
            journeyStateMs = stateMs,
            driverLocationMs = driverMs
        )
    }

    private fun startJourneyStatePolling(
        context: Context,
        type: Int,
        ref: String,
        journeyStateMs: Long,
        driverLocationMs: Long
    ) {
        // A repeated Init while a poller is running does not start a second one, so the cancel
        // below only ever touches a finished or cancelled job.
        if (journeyStateJob?.isActive == true) return

        journeyStateJob?.cancel()
        journeyStateJob = viewModelScope.launch {
            while (isActive) {
                // There are two layers of failure here: runCatching catches anything thrown, and
                // the Result returned holds request errors. suspendCoroutine is not cancellable,
                // so a stopped poller still waits for the response.
                val stateResult = runCatching { getJourneyState(context, type, ref) }.getOrElse {
                    onError(it); return@launch
                }

                // A poller stopped while its request was in flight leaves the screen as it is.
                if (!isActive) return@launch

                val response = stateResult.getOrElse { onError(it); return@launch }
                val data = response?.stateJourneyData
                val journeyState = JourneyState.from(data?.name)

                // An unrecognised state leaves the screen exactly as it is and tries again after
                // the normal interval.
                if (journeyState == JourneyState.UNKNOWN) {
                    delay(journeyStateMs)
                    continue
                }

                // Panel
                val panel = when (journeyState) {
                    // NOT_FOUND keeps whatever panel is already shown, or Searching if no Content
                    // exists yet.
                    JourneyState.NOT_FOUND ->currentPanelOrDefault()
                    else -> mapToPanel(journeyState)
                }

                // Every poll rebuilds Content and clears errorMessage. It carries the driver
                // coordinates over from the previous Content so location updates survive between
                // polls; coming from Loading or Error, the coordinates start as null.
                state.update {
                    val previous = it.state as? RideBookingState.State.Content
                    it.copy(
                        state = RideBookingState.State.Content(
                            state = journeyState,
                            panel = panel,
                            lastStateJourneyData = data,
                            cabifyS3 = cabifyS3Cache,
                            journeyDetail = journeyDetailCache,
                            errorMessage = null,
                            driverLatitude = previous?.driverLatitude,
                            driverLongitude = previous?.driverLongitude
                        )
                    )
                }

                when {
                  shouldTrackLocation(journeyState) -> {
                    // The null check starts the location poller once and keeps it across polls.
                    // Because the stop sets the field to null, re-entering a trackable state
                    // restarts it. For example, HIRED starts it, ARRIVED keeps it and FINISHED
                    // stops it.
                    if (driverLocationJob == null) {
                      startDriverLocationPolling(context, type, ref, driverLocationMs)
                    }
                  } else -> {
                    stopDriverLocationPolling()
                  }
                }

                when {
                  journeyState == JourneyState.NOT_FOUND -> {
                    // This cancels this very job and its location poller; the return ends the loop
                    // at once.
                    stopJourneyStatePolling()
                    return@launch
                  }

                  terminalStates.contains(journeyState) -> {
                    // A terminal state only ends the loop. The field keeps the completed job,
                    // whose isActive is false, so a later Init can start polling again.
                    return@launch
                  }
                }

                // delay is cancellable, so stopping the poller during the wait ends the loop
                // there.
                delay(journeyStateMs)
            }
        }
    }

    private fun startDriverLocationPolling(
        context: Context,
        type: Int,
        ref: String,
        driverLocationMs: Long
    ) {
        driverLocationJob?.cancel()
        driverLocationJob = viewModelScope.launch {
            while (isActive) {
                val locationResult = try {
                    // getOrThrow turns a failed Result into an exception, so a single catch
                    // handles both thrown errors and request failures.
                    getJourneyLocation(context, type, ref).getOrThrow()
                } catch (e: Exception) {
                    // An error is only shown if this poller is still running, so a poller stopped
                    // mid-request fails silently.
                    if (isActive) onError(e)
                    return@launch
                }

                // A poller stopped while its request was in flight leaves the screen as it is.
                if (!isActive) return@launch

                // A response without data ends only the location poller. The state poller keeps
                // running and replaces the Error with Content on its next tick.
                val data = locationResult?.data ?: run {
                    onError(Exception(""))
                    return@launch
                }

                // Coordinates are written only while the screen shows Content; in any other state
                // the update returns the current value unchanged.
                state.update { current ->
                    val content = current.state as? RideBookingState.State.Content ?: return@update current
                    current.copy(
                        state = content.copy(
                            driverLatitude = data.activeLatitude,
                            driverLongitude = data.activeLongitude
                        )
                    )
                }

                delay(driverLocationMs)
            }
        }
    }

    private fun stopDriverLocationPolling() {
        driverLocationJob?.cancel()
        driverLocationJob = null
    }

    /**
     * Called from the StopPolling event, from cancel, from reset and from onCleared, and it always
     * stops the location poller too.
     */
    internal fun stopJourneyStatePolling() {
        journeyStateJob?.cancel()
        journeyStateJob = null
        stopDriverLocationPolling()
    }

    /**
     * Suspends until one of the two listeners, both given the continuation, resumes it with a
     * success or a failure Result.
     */
    suspend fun onFetchCabifyS3(context: Context, url: String): Result<CabifyS3Response> =
        suspendCoroutine { cont ->
            MySingleton.getInstance(context).addToRequestQueue(
                CabifyS3Request(
                    url = url,
                    listener = CabifyS3ResponseListener(cont),
                    errorListener = CabifyS3ErrorListener(cont)
                )
            )
        }

    /**
     * type and ref are placed straight into the path, with no encoding.
     */
    suspend fun getJourneyState(
        context: Context,
        type: Int,
        ref: String
    ): Result<StateJourneyResponse?> = suspendCoroutine { cont ->
        val url =
            "https://api.ridebooking.example/api/PrivateTransportationJourneyState/GetJourneyState/$type/$ref"

        MySingleton.getInstance(context).addToRequestQueue(
            JourneyStateRequest(
                url = url,
                listener = JourneyStateListener(cont),
                errorListener = JourneyStateErrorListener(cont)
            )
        )
    }

    /**
     * activeJourney defaults to false, and onInit does not pass it.
     */
    suspend fun getJourneyDetail(
        context: Context,
        type: Int,
        journeyReference: String,
        activeJourney: Boolean = false
    ): Result<GetJourneyDetailResponse.JourneyDetailData?> = suspendCoroutine { cont ->
        val url =
            "https://api.ridebooking.example/api/PrivateTransportationJourney/GetJourneyDetail/$type?journeyReference=$journeyReference&activeJourney=$activeJourney"

        MySingleton.getInstance(context).addToRequestQueue(
            JourneyDetailRequest(
                url = url,
                listener = JourneyDetailListener(cont),
                errorListener = JourneyDetailErrorListener(cont)
            )
        )
    }

    suspend fun getJourneyLocation(
        context: Context,
        type: Int,
        ref: String
    ): Result<GetJourneyLocationResponse?> = suspendCoroutine { cont ->
        val url =
            "https://api.ridebooking.example/api/PrivateTransportationJourneyLocation/GetJourneyLocation/$type/$ref"

        MySingleton.getInstance(context).addToRequestQueue(
            JourneyLocationRequest(
                url = url,
                listener = JourneyLocationListener(cont),
                errorListener = JourneyLocationErrorListener(cont)
            )
        )
    }

    /**
     * Polling stops first so that a late state response cannot overwrite the Loading or
     * NavigateToQuote state set below.
     */
    internal suspend fun onCancel(e: RideBookingEvent.CancelJourney) {
        // Detener polling inmediatamente
        stopJourneyStatePolling()

        // Reflejar loading en UI mientras se cancela
        state.update { it.copy(state = RideBookingState.State.Loading) }

        val resp = onCancelJourney(e).getOrElse {
            onError(it)
            return
        }

        // Success needs both flags. For example, statusRequest true with httpCode 400 still goes
        // to onError, with the server's moreInformation or the fallback text.
        val ok = resp.data?.statusRequest == true && resp.data.httpCode == 200

        if (ok) {
            // This replaces the whole RideBookingState with a fresh one instead of copying, so
            // every other field goes back to its default.
            state.update { RideBookingState(state = RideBookingState.State.NavigateToQuote) }
        } else {
            val msg = resp.data?.moreInformation ?: "CancelJourney failed"
            onError(IllegalStateException(msg))
        }
    }

    /**
     * Only a server result of exactly true leads on to the reset and a new bootstrap. A null or
     * false result returns here with Loading still showing.
     */
    internal suspend fun onKeepSearchingJourney(event: RideBookingEvent.KeepSearchingJourney) {
        state.update { it.copy(state = RideBookingState.State.Loading) }

        val result = keepSearchingJourney(event)

        val spokenOk = result.getOrElse { err ->
            onError(err)
            return
        }

        if (spokenOk != true) return

        // The reset clears both caches and the flag, so the onInit below fetches everything again
        // and restarts both pollers.
        resetForReInit()

        // Reinicia bootstrap (cabify endpoints + polling)
        onInit(
            RideBookingEvent.Init(
                context = event.context,
                url = event.url,
                type = event.typePrivateTransportService,
                ref = event.journeyReference
            )
        )
    }

    private suspend fun onCancelJourney(
        e: RideBookingEvent.CancelJourney
    ): Result<CancelJourneyResponse> = suspendCoroutine { cont ->
        val url = "https://api.ridebooking.example/api/PrivateTransportationJourney/CancelJourney"

        // The body carries the service type, the journey reference and the reason given in the
        // cancel event.
        val body = JSONObject().apply {
            put("typePrivateTransportService", e.typePrivateTransportService)
            put("journeyReference", e.journeyReference)
            put("canceledStatusReason", e.canceledStatusReason)
        }

        MySingleton.getInstance(e.context).addToRequestQueue(
            CancelJourneyRequest(
                url = url,
                body = body,
                listener = CancelJourneyResponseListener(cont),
                errorListener = CancelJourneyErrorListener(cont)
            )
        )
    }

    private suspend fun keepSearchingJourney(
        e: RideBookingEvent.KeepSearchingJourney
    ): Result<Boolean?> = suspendCoroutine { cont ->
        val url = "https://api.ridebooking.example/api/PrivateTransportationJourney/KeepSearchingJourney"

        // Same shape as the cancel body but without a reason; the listener reports the server's
        // answer as a nullable Boolean.
        val body = JSONObject().apply {
            put("typePrivateTransportService", e.typePrivateTransportService)
            put("journeyReference", e.journeyReference)
        }

        MySingleton.getInstance(e.context).addToRequestQueue(
            KeepSearchingJourneyRequest(
                url = url,
                requestBodyJson = body,
                listener = KeepSearchingJourneyListener(cont),
                errorListener = KeepSearchingJourneyErrorListener(cont)
            )
        )
    }

    /**
     * An exhaustive when over JourneyState. HIRE, the state while still searching, maps to
     * Searching, unlike HIRED; RESERVE, STOP_CHANGED and UNKNOWN share the Unknown panel.
     */
    private fun mapToPanel(journeyState: JourneyState): RideBookingState.Panel {
        return when (journeyState) {
            JourneyState.HIRE -> RideBookingState.Panel.Searching
            JourneyState.HIRED -> RideBookingState.Panel.Hired
            JourneyState.ARRIVED -> RideBookingState.Panel.Arrived
            JourneyState.NOT_FOUND -> RideBookingState.Panel.NotFound
            JourneyState.NO_SHOW -> RideBookingState.Panel.NoShow
            JourneyState.PICK_UP -> RideBookingState.Panel.PickUp
            JourneyState.FINISHED,
            JourneyState.TERMINATED -> RideBookingState.Panel.Finished
            JourneyState.CANCELED -> RideBookingState.Panel.Canceled
            JourneyState.RESERVE,
            JourneyState.STOP_CHANGED,
            JourneyState.UNKNOWN -> RideBookingState.Panel.Unknown
        }
    }

    /**
     * Reads the panel from the current Content, falling back to Searching when the screen is
     * Loading, Error or another non-Content state.
     */
    private fun currentPanelOrDefault(): RideBookingState.Panel {
        return (state.value.state as? RideBookingState.State.Content)?.panel
            ?: RideBookingState.Panel.Searching
    }

    private fun shouldTrackLocation(journeyState: JourneyState): Boolean {
        return journeyState in trackableStates
    }

    /**
     * Must run before a new onInit, since onInit skips any fetch whose cache is already filled.
     */
    private fun resetForReInit() {
        stopJourneyStatePolling()
        bootstrapped = false
        cabifyS3Cache = null
        journeyDetailCache = null
    }

    /**
     * Replaces the whole screen state with Error; a null message becomes the fallback text.
     */
    private fun onError(throwable: Throwable) {
        Log.d("RideBookingVM", "error -> ${throwable.message}")
        state.update { it.copy(state = RideBookingState.State.Error(throwable.message ?: "Error desconocido")) }
    }

    /**
     * Suspends until the ApiMaas session callback resumes it with that call's success flag.
     */
    suspend fun refrescarToken(): Boolean = suspendCancellableCoroutine { continuation ->

        // Reanuda la coroutine con el resultado del refresco de sesión
        ApiMaas().fetchSesionAuth { success ->
            continuation.resume(success)
        }
    }

    /**
     * Stops both pollers and nulls their fields when the ViewModel is destroyed; viewModelScope is
     * cancelled after this as well.
     */
    override fun onCleared() {
        super.onCleared()
        stopJourneyStatePolling()
    }
}
