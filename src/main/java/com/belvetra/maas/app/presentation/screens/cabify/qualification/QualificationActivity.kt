/*
 * Lets a rider rate a finished trip and posts that rating to the backend. On start it reads the
 * journey reference and service type from the intent. It then resolves a storage URL through
 * StorageS3ViewModel, downloads the rating-reasons configuration with Volley, and only then
 * fetches the journey detail that fills the header. Until the configuration arrives, the reason
 * sections stay hidden and sending is disabled. The user picks bad, neutral or good: good shows
 * selectable chips, while the others open three category bottom sheets plus a free-text sheet
 * whose choices build up in selections and otherCustomReasons. buildRatingsArray turns that state
 * into the array sendQualification posts, and any load or send failure replaces this screen with
 * the error screen.
 */
package com.belvetra.maas.app.presentation.screens.cabify.qualification

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.core.UtilsMaass
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classResponseObject.cabify.GetJourneyDetailResponse
import com.belvetra.maas.app.data.repositories.ApiMaas
import com.belvetra.maas.app.data.repositories.ModelUtils
import com.belvetra.maas.app.databinding.ActivityQualificationBinding
import com.belvetra.maas.app.domain.use_cases.storageS3.StorageS3ViewModel
import com.belvetra.maas.app.presentation.components.components.CustomButton
import com.belvetra.maas.app.presentation.screens.cabify.CabifyS3Response
import com.belvetra.maas.app.presentation.screens.cabify.CancelReason
import com.belvetra.maas.app.presentation.screens.cabify.ComprobanteCabify
import com.belvetra.maas.app.presentation.screens.cabify.RatingReasons
import com.belvetra.maas.app.presentation.screens.cabify.adaptadores.ChipsAdapter
import com.belvetra.maas.app.presentation.screens.cabify.dialogs.ReasonsMultiSelectBottomSheetFragment
import com.belvetra.maas.app.presentation.screens.cabify.dialogs.RideSearchCancelOtherReasonsBottomSheetFragment
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.FRANQUICIA
import com.belvetra.maas.app.presentation.screens.userflow.homeNavMenu.HomeActivity
import com.belvetra.maas.app.presentation.util.Utils
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONArray
import org.json.JSONObject

/**
 * Cabify Taxi maas - calificación del viaje.
 *
 * Fuente del JSON: cabify.json (Android/params/cabify.json) S3, bloque `ratingReasons`.
 *
 * Selección:
 * - Calificación General -> bad | neutral | good
 * - Bueno: chips positivos (`positiveChips`)
 * - Malo/Regular: Problemas con el conductor / Problemas con el vehículo / Otros
 * - Envío: construye un arreglo `ratings` [{ typeRating, reason }, ...]
 */
class QualificationActivity : AppCompatActivity() {

    /**
     * Inflated in onCreate before anything else runs, because handleExtras already styles the send
     * button through it and every network callback writes into its views.
     */
    private lateinit var binding: ActivityQualificationBinding
    /**
     * Supplies getStorageUrl, which resolves the storage path of the configuration file into the
     * URL that is then downloaded with Volley.
     */
    private val storageS3ViewModel: StorageS3ViewModel by viewModels()

    /**
     * Null until the configuration download parses. The non-null value, read through configReady,
     * is the single switch that unhides the reason sections, lets the category rows react and lets
     * canSend return true.
     */
    private var configurationRatingReasons: RatingReasons? = null
    private val configReady: Boolean
        get() = configurationRatingReasons != null

    /**
     * Taken from the extras and empty when absent. It goes into the detail query, the posted body
     * as referenceJourney and the receipt screen's extras.
     */
    private var journeyReference: String = ""
    /**
     * Service type from the extras, defaulting to 1. It becomes the last path segment of the
     * detail URL and the typePrivateTransportService field of the posted body.
     */
    private var typePrivateTransportService: Int = 1

    /**
     * Null until the first rating tap. While null, canSend is false and both buildRatingsArray and
     * sendQualification produce nothing.
     */
    private var selectedRating: Rating? = null
    /**
     * Created only in setupChipsRecycler after the configuration loads. While null, a GOOD rating
     * can never be sent and contributes no chips to the payload.
     */
    private var chipsAdapter: ChipsAdapter? = null
    /**
     * These four lists are copies of the configuration lists and stay empty until it arrives. The
     * three negative lists also serve as lookups that turn stored ids back into titles and
     * typeRating values when the payload is built.
     */
    private var positiveChips: List<CancelReason> = emptyList()
    private var driverReasons: List<CancelReason> = emptyList()
    private var vehicleReasons: List<CancelReason> = emptyList()
    private var otherReasons: List<CancelReason> = emptyList()

    /**
     * Keys for the three negative-reason bottom sheets; each key owns exactly one id set in
     * selections.
     */
    private enum class Category {
        DRIVER, VEHICLE, OTHER
    }

    /**
     * Guarda los ids de los motivos seleccionados por categoría para construir el
     * payload final con los motivos de las categorías negativas.
     */
    private val selections: MutableMap<Category, MutableSet<String>> = mutableMapOf(
        Category.DRIVER to mutableSetOf(),
        Category.VEHICLE to mutableSetOf(),
        Category.OTHER to mutableSetOf()
    )

    /** "Otro motivo o comentario" — entradas libres del usuario que se envían con typeRating 99. */
    private val otherCustomReasons: MutableSet<String> = mutableSetOf()

    /**
     * True from the moment a POST is queued until one of its listeners answers. canSend and
     * sendQualification both refuse while it is set, so repeated sheet confirmations or button
     * taps cannot queue a second POST.
     */
    private var isSending: Boolean = false
    /**
     * One-shot flag. Once a 401 has triggered a session refresh, it stays true for the rest of
     * this activity's life.
     */
    private var reintentoToken = false

    // ---------------------------------------------------------------------------------------------
    // Lifecycle
    // ---------------------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQualificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must follow setContentView because the fetch it may start immediately opens the loading
        // dialog and restyles the send button.
        handleExtras()
        setupEdgeToEdge()
        setupListeners()
    }

    // ---------------------------------------------------------------------------------------------
    // Intent extras
    // ---------------------------------------------------------------------------------------------

    private fun handleExtras() {
        // The fetch starts only when extras exist. Without a bundle the configuration stays null,
        // so both sections stay hidden and the send button never enables.
        intent.extras?.let { bundle ->
            typePrivateTransportService = bundle.getInt("typePrivateTransportService", 1)
            journeyReference = bundle.getString("journeyReference", "")
            fetchRatingReasonsFromS3()
        }
    }

    // ---------------------------------------------------------------------------------------------
    // UI del viaje
    // ---------------------------------------------------------------------------------------------

    private fun loadUI(journeyData: GetJourneyDetailResponse.JourneyDetailData?) {
        // Se usa el total real; si falta o es 0 se muestra el estimado.
        val total = journeyData?.totalAmount?.toInt()?.takeIf { it != 0 }
            ?: journeyData?.estimatedAmount?.toInt()
            ?: 0

        // A null, blank or unparseable date shows the no_disponible string instead of failing.
        binding.tvRequestDate.text = formatDateTime(journeyData?.createDate)
        // Example: totalAmount 0 with estimatedAmount 18000 shows the formatted 18000. If both
        // amounts are null, it shows 0.
        binding.tvTotal.text = "Total: " + UtilsMaass.GetHeightResponsive.formatNumberMoney(total)
        binding.tvCardNumber.text = "Tarjeta Crédito ${journeyData?.paymentMethod?.cardLastNumber}"

        // Only the three brands returned by ModelUtils.convertirFranquicia get a logo. Any other
        // value, including a null brand, makes the image INVISIBLE, so it still keeps its space in
        // the layout.
        when (ModelUtils.convertirFranquicia(journeyData?.paymentMethod?.cardBrand)) {
            FRANQUICIA.VISA ->
                binding.ivCardBrand.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.logo_visa))
            FRANQUICIA.MASTER ->
                binding.ivCardBrand.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.logo_mastercard))
            FRANQUICIA.AMERICAN ->
                binding.ivCardBrand.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.logo_american_express))
            else -> binding.ivCardBrand.visibility = View.INVISIBLE
        }

        // On the normal path, this is where the loading dialog opened in fetchRatingReasonsFromS3
        // closes, after both network calls have finished.
        isLoading(false)
    }

    // ---------------------------------------------------------------------------------------------
    // Data fetch
    // ---------------------------------------------------------------------------------------------

    private fun fetchRatingReasonsFromS3() {
        // This dialog stays up across both the configuration download and the journey-detail call.
        // Only loadUI or mostrarAlgoSalioMal hides it.
        isLoading(true)
        updateSendButton(false)
        val urlCabifyS3 = "Android/params/cabify.json"

        // Two stages: the view model first turns the path into a URL through a callback, and only
        // inside onSuccess is the Volley GET built and queued. A failure in the first stage goes
        // straight to the error screen.
        storageS3ViewModel.getStorageUrl(
            path = urlCabifyS3,
            onError = { mostrarAlgoSalioMal() },
            onSuccess = { url ->

                val responseListener = Response.Listener<JSONObject?> { response ->
                    val body = response?.toString()

                    // The JSON is turned back into a string and parsed by
                    // CabifyS3Response.fromJson. A null response, a failed parse or a missing
                    // ratingReasons block all end on the error screen.
                    val ratingReasons = body
                        ?.let { CabifyS3Response.fromJson(it)?.ratingReasons }

                    if (ratingReasons == null) {
                        mostrarAlgoSalioMal()
                        return@Listener
                    }

                    // Set before setupChipsRecycler and updateSections run, because those read
                    // positiveChips and configReady respectively.
                    configurationRatingReasons = ratingReasons

                    positiveChips = ratingReasons.positiveChips
                    driverReasons = ratingReasons.driver
                    vehicleReasons = ratingReasons.vehicle
                    otherReasons = ratingReasons.other

                    // The journey detail is requested only after the configuration succeeded, so
                    // its loadUI is what finally hides the loading dialog.
                    getJourneyDetail()
                    setupChipsRecycler()

                    // Si el usuario ya eligió una calificación antes de que llegue la config.
                    selectedRating?.let { rating -> updateSections(rating) }
                    // Recomputed because a rating tapped earlier could not enable sending while
                    // configReady was false.
                    updateSendButton(canSend())
                }

                val errorListener = Response.ErrorListener { error ->
                    try {
                        // When there is an HTTP response, its details are stored via
                        // Utils.guardarErrorHttp; otherwise Model.errorHttp is blanked. Any
                        // exception here is swallowed, so the error screen still opens.
                        if (error.networkResponse != null) {
                            Utils.guardarErrorHttp(error)
                        } else {
                            Model.errorHttp = ""
                        }
                    } catch (e: Exception) {
                    }

                    mostrarAlgoSalioMal()
                }

                val request = object : JsonObjectRequest(
                    Method.GET,
                    url,
                    null,
                    responseListener,
                    errorListener
                ) {
                    // Only Content-Type is sent on this download; unlike the backend calls below,
                    // it carries no Authorization header.
                    override fun getHeaders(): HashMap<String, String> {
                        return hashMapOf(
                            "Content-Type" to "application/json"
                        )
                    }
                }

                MySingleton.getInstance(this).addToRequestQueue(request)
            }
        )
    }

    // ---------------------------------------------------------------------------------------------
    // Listeners
    // ---------------------------------------------------------------------------------------------

    private fun setupListeners() {
        // All three rating icons route through onRatingSelected, which keeps exactly one of them
        // in the selected state.
        binding.ivRatingBad.setOnClickListener { onRatingSelected(Rating.BAD) }
        binding.ivRatingNeutral.setOnClickListener { onRatingSelected(Rating.NEUTRAL) }
        binding.ivRatingGood.setOnClickListener { onRatingSelected(Rating.GOOD) }

        // Before configReady the reason lists are still empty, so taps on these rows are ignored
        // rather than opening an empty sheet.
        binding.lyDriver.setOnClickListener {
            if (configReady) showReasons(Category.DRIVER, "Problemas con el conductor", driverReasons)
        }

        binding.lyVehicle.setOnClickListener {
            if (configReady) showReasons(Category.VEHICLE, "Problemas con el vehículo", vehicleReasons)
        }

        binding.lyOther.setOnClickListener {
            if (configReady) showReasons(Category.OTHER, "Otros motivos", otherReasons)
        }

        try {
            // Builds an underlined grey anchor pointing at Model.urlSoporte. LinkMovementMethod
            // makes the anchor open that link, while the click listener records option 0. If
            // building the text throws, the label is left empty.
            binding.tvLostItem.text = Html.fromHtml(
                "<u><font color=#787878><a href=${Model.urlSoporte}>Olvidé un objeto en el vehículo</a></font></u>",
                Html.FROM_HTML_MODE_LEGACY
            )
            binding.tvLostItem.movementMethod = LinkMovementMethod.getInstance()
            binding.tvLostItem.setOnClickListener { enviarEventoSeleccionOpcion(0) }
        } catch (error: Exception) {
            binding.tvLostItem.text = ""
        }

        // Records option 1, then opens the receipt screen with the same two extras this screen
        // received.
        binding.btnReceipt.setOnClickListener {
            enviarEventoSeleccionOpcion(1)
            val intent = Intent(this, ComprobanteCabify::class.java).apply {
                putExtra("journeyReference", journeyReference)
                putExtra("typePrivateTransportService", typePrivateTransportService)
            }
            startActivity(intent, Utils.getAnimation(this))
        }

        // updateSendButton only changes the button's style, so the click itself is filtered here
        // by canSend.
        binding.btnRequest.setOnClickListener {
            if (canSend()) {
                enviarEventoAnalyticsEnviarSelecciones()
                sendQualification()
            }
        }
    }

    /**
     * The analytics event fires on every tap, including a repeat tap on the current rating.
     */
    private fun onRatingSelected(rating: Rating) {
        enviarEventoAnalyticsSeleccionCalificacionViaje(rating)

        // Switching ratings clears every selection, so reasons picked under one rating never leak
        // into another's payload, while re-tapping the same rating keeps them. Example: BAD with a
        // driver reason, then NEUTRAL, empties the driver set and canSend turns false until a new
        // reason is picked.
        val changed = (selectedRating != rating)
        selectedRating = rating

        binding.ivRatingBad.isSelected = (rating == Rating.BAD)
        binding.ivRatingNeutral.isSelected = (rating == Rating.NEUTRAL)
        binding.ivRatingGood.isSelected = (rating == Rating.GOOD)

        binding.tvMood.visibility = View.VISIBLE
        binding.tvQuestion.visibility = View.VISIBLE
        binding.tvMood.text = when (rating) {
            Rating.GOOD -> "¡Excelente!"
            Rating.NEUTRAL -> "Regular"
            Rating.BAD -> "Mal"
        }
        binding.tvQuestion.text = when (rating) {
            Rating.GOOD -> "¿Qué es lo que más te ha gustado?"
            Rating.NEUTRAL -> "¿Qué podría haber sido mejor?"
            Rating.BAD -> "¿Qué ha ido mal?"
        }

        // Solo se muestra una sección a la vez.
        updateSections(rating)

        if (changed) clearAllSelections()

        updateSendButton(canSend())
    }

    /**
     * Both sections stay GONE until configReady, which is why the configuration success path calls
     * this again for a rating chosen early.
     */
    private fun updateSections(rating: Rating) {
        val isGood = (rating == Rating.GOOD)
        binding.sectionGood.visibility = if (isGood && configReady) View.VISIBLE else View.GONE
        binding.sectionBadOrNeutral.visibility = if (!isGood && configReady) View.VISIBLE else View.GONE
    }

    // ---------------------------------------------------------------------------------------------
    // Chips
    // ---------------------------------------------------------------------------------------------

    private fun setupChipsRecycler() {
        // The Flexbox layout wraps the chips into centred rows instead of a single scrolling line.
        val layoutManager = FlexboxLayoutManager(this).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.CENTER
            alignItems = AlignItems.CENTER
        }

        // The adapter invokes this callback, which re-evaluates canSend so that a GOOD rating
        // enables sending once a chip is selected.
        val adapter = ChipsAdapter(positiveChips) {
            updateSendButton(canSend())
        }
        chipsAdapter = adapter

        binding.rvGoodChips.layoutManager = layoutManager
        binding.rvGoodChips.adapter = adapter
        // With nested scrolling off, the chips move with the outer screen instead of scrolling
        // separately.
        binding.rvGoodChips.isNestedScrollingEnabled = false
        binding.rvGoodChips.clipToPadding = false
    }

    // ---------------------------------------------------------------------------------------------
    // Bottom sheet de motivos
    // ---------------------------------------------------------------------------------------------

    private fun showReasons(category: Category, title: String, items: List<CancelReason>) {
        // The tag lookup stops repeated taps from stacking a second sheet on top of an open one.
        val tag = "ReasonsMultiSelectBottomSheetFragment"
        val alreadyOpen = supportFragmentManager.findFragmentByTag(tag) != null
        if (alreadyOpen) return

        // The live set for this category is passed as preselectedIds, so reopening a sheet shows
        // the earlier choices.
        val selectedFor = selections.getValue(category)

        // onConfirm replaces the category's ids with the confirmed ones, logs the category, and
        // then calls sendQualification at once. Confirming a sheet therefore submits the rating
        // with everything chosen so far, without waiting for btnRequest. onOtherReason opens the
        // free-text sheet instead.
        ReasonsMultiSelectBottomSheetFragment(
            title = title,
            reasons = items,
            preselectedIds = selectedFor,
            onConfirm = { selected ->
                selectedFor.clear()
                selectedFor.addAll(selected.map { it.id })
                enviarEventoAnalyticsEnviarDropBoxSelecionado(category)  //dropbox
                sendQualification()
            },
            onOtherReason = {
                showOtherReasons()
            }
        ).show(supportFragmentManager, tag)
    }

    private fun showOtherReasons() {
        // Same duplicate-sheet guard as in showReasons, under its own tag.
        val tag = "RideSearchCancelOtherReasonsBottomSheetFragment"
        val alreadyOpen = supportFragmentManager.findFragmentByTag(tag) != null
        if (alreadyOpen) return

        RideSearchCancelOtherReasonsBottomSheetFragment(
            title = "Otro motivo o comentario",
            subTitle = "Cuéntanos la razón de la calificación para poder mejorar tu experiencia.",
            label = "Escribe tu motivo",
            buttonText = "Enviar",
            onRequest = { reason ->
                val value = reason.trim()
                if (value.isNotEmpty()) {
                    // Input is trimmed first and blank input is ignored. Because this is a set,
                    // the same text entered twice is kept once, and each accepted entry is
                    // submitted immediately.
                    otherCustomReasons.add(value)
                    sendQualification()
                }
            }
        ).show(supportFragmentManager, tag)
    }

    // ---------------------------------------------------------------------------------------------
    // Habilitación del botón "Enviar"
    // ---------------------------------------------------------------------------------------------

    private fun canSend(): Boolean {
        // Rules are checked in order: configuration loaded, no POST in flight, rating chosen, then
        // at least one reason for that rating.
        if (!configReady) return false
        if (isSending) return false
        val rating = selectedRating ?: return false

        // GOOD needs at least one selected chip. BAD and NEUTRAL need an id in any of the three
        // categories or one free-text entry. Example: NEUTRAL with only the custom text "late" can
        // send.
        return if (rating == Rating.GOOD) {
            val adapter = chipsAdapter ?: return false
            adapter.getSelected().isNotEmpty()
        } else {
            val anyBucket = selections.values.any { it.isNotEmpty() }
            anyBucket || otherCustomReasons.isNotEmpty()
        }
    }

    /**
     * Only switches between the primary and disabled styles; click filtering happens in the
     * listener.
     */
    private fun updateSendButton(enabled: Boolean) {
        val style = if (enabled) CustomButton.CtaStyle.PRIMARY else CustomButton.CtaStyle.DISABLED
        binding.btnRequest.applyStyle(style)
    }

    // ---------------------------------------------------------------------------------------------
    // Envío de la calificación
    // ---------------------------------------------------------------------------------------------

    /** Etiqueta en español con la calificación general (typeRating = 1). */
    private fun ratingGeneralText(rating: Rating): String = when (rating) {
        // These labels become the reason of the first entry, which always has typeRating 1.
        Rating.GOOD -> "Excelente"
        Rating.NEUTRAL -> "Regular"
        Rating.BAD -> "Mal"
    }

    /**
     * Construye el arreglo `ratings` que se envía al endpoint de calificación.
     *
     * Estructura:
     * - [0] Calificación General: { typeRating: 1, reason: "Excelente" | "Regular" | "Mal" }
     * - [1..] Motivos seleccionados (bueno: cada chip; malo/regular: los motivos seleccionados + nuevas
     *   entradas "Otro motivo o comentario").
     *
     * Para los motivos del backend se usa el `typeRating` que viene del JSON; si falta, se cae a
     * un valor por categoría (chips positivos=99, Driver=2, Vehicle=3, Other=99) y para el
     * "Otro motivo" se usa 99.
     */
    private fun buildRatingsArray(): JSONArray {
        // The array is empty only when no rating has been chosen. Otherwise it always starts with
        // the general entry.
        val rating = selectedRating ?: return JSONArray()
        val array = JSONArray()

        // [0] Calificación general
        addRating(array, typeRating = 1, reason = ratingGeneralText(rating))

        // Only the branch matching the current rating is read, so chip state is ignored for BAD or
        // NEUTRAL and category state is ignored for GOOD.
        if (rating == Rating.GOOD) {
            // Buenos chips
            val adapter = chipsAdapter
            adapter?.getSelected()?.forEach { chip ->
                addRating(
                    array = array,
                    typeRating = chip.typeRating ?: 99,
                    reason = chip.title
                )
            }
        } else {
            // Motivos de cada bucket
            driverReasons.takeIf { it.isNotEmpty() }?.let { all ->
                val lookup = all.associateBy { it.id }
                // An id missing from the lookup hits return@forEach while the arguments are
                // evaluated, so addRating is never called for it. A found item with no typeRating
                // gets 2.
                selections[Category.DRIVER].orEmpty().forEach { id ->
                    val item = lookup[id]
                    addRating(
                        array = array,
                        typeRating = item?.typeRating ?: 2,
                        reason = item?.title ?: return@forEach
                    )
                }
            }
            // Same pattern for vehicle reasons, with a fallback typeRating of 3. If the category's
            // list is empty, its stored ids are skipped entirely.
            vehicleReasons.takeIf { it.isNotEmpty() }?.let { all ->
                val lookup = all.associateBy { it.id }
                selections[Category.VEHICLE].orEmpty().forEach { id ->
                    val item = lookup[id]
                    addRating(
                        array = array,
                        typeRating = item?.typeRating ?: 3,
                        reason = item?.title ?: return@forEach
                    )
                }
            }
            // Same pattern for other reasons, with a fallback typeRating of 99.
            otherReasons.takeIf { it.isNotEmpty() }?.let { all ->
                val lookup = all.associateBy { it.id }
                selections[Category.OTHER].orEmpty().forEach { id ->
                    val item = lookup[id]
                    addRating(
                        array = array,
                        typeRating = item?.typeRating ?: 99,
                        reason = item?.title ?: return@forEach
                    )
                }
            }

            // "Otro motivo o comentario" libre por el usuario.
            otherCustomReasons.forEach { dynamic ->
                addRating(
                    array = array,
                    typeRating = 99,
                    reason = dynamic
                )
            }
        }

        // Example: BAD, one driver item titled "Rude" with no typeRating, and custom text "late"
        // give [{1,"Mal"},{2,"Rude"},{99,"late"}].
        return array
    }

    /** Helper para agregar una entrada al arreglo `ratings`. */
    private fun addRating(array: JSONArray, typeRating: Int, reason: String) {
        // Every entry has exactly these two keys, typeRating and reason.
        val obj = JSONObject().apply {
            put("typeRating", typeRating)
            put("reason", reason)
        }
        array.put(obj)
    }

    fun getJourneyDetail(
    ) {
        // The service type goes in the path, and the journey reference plus activeJourney=false go
        // in the query string.
        val url =
            "https://api.mobility.example/api/PrivateTransportationJourney/GetJourneyDetail/$typePrivateTransportService?journeyReference=${journeyReference}&activeJourney=false"

        Log.d("QualificationActivity", "getJourneyDetail url -> $url")


        // A null response or a failed parse opens the error screen. A parsed response whose data
        // is null still reaches loadUI, which falls back to its defaults.
        val responseListener = Response.Listener<JSONObject?> { response ->
            val journeyData =
                response?.toString()?.let { GetJourneyDetailResponse.fromJson(it) }

            if (journeyData == null) {
                mostrarAlgoSalioMal()
                return@Listener
            }


            loadUI(
                journeyData = journeyData.data
            )
        }

        // Same error bookkeeping as the configuration download. Both the normal path and any
        // thrown exception end on the error screen.
        val errorListener = Response.ErrorListener { error ->
            try {
                if (error.networkResponse != null) {
                    Utils.guardarErrorHttp(error)

                } else {
                    Model.errorHttp = ""
                }
                mostrarAlgoSalioMal()
            } catch (e: java.lang.Exception) {
                mostrarAlgoSalioMal()


            }
        }

        val request = object : JsonObjectRequest(
            Method.GET,
            url,
            null,
            responseListener,
            errorListener
        ) {
            // Volley reads these headers when it performs the request, so Authorization carries
            // whatever Model.accesToken holds at that moment.
            override fun getHeaders(): Map<String, String> {
                val headers = HashMap<String, String>()
                headers["Content-Type"] = "application/json"
                headers["Localization"] = "Bogota"
                headers["Authorization"] = Model.accesToken
                headers["Firmware"] = Model.firmware
                return headers
            }
        }

        MySingleton.getInstance(this).addToRequestQueue(request)
    }

    fun sendQualification() {
        // Reached both from btnRequest and directly from the sheets. These two guards keep a
        // second submission out while the first is running.
        if (selectedRating == null) return
        if (isSending) return

        val ratings = buildRatingsArray()
        // An empty array turns the button to disabled without posting anything.
        if (ratings.length() == 0) {
            updateSendButton(false)
            return
        }
        // This event is sent before the POST, so it is recorded whether or not the submission
        // later succeeds.
        enviarEventoCleverTapSeleccionOpcion(ratings)

        // The flag and the loading dialog are set before queuing, and the listeners below release
        // both.
        isSending = true
        Utils.mostrarDialogCargando(this, "", 1)

        // Body shape: the service type, the journey reference under the key referenceJourney, and
        // the ratings array.
        val body = JSONObject().apply {
            put("typePrivateTransportService", typePrivateTransportService)
            put("referenceJourney", journeyReference)
            put("ratings", ratings)
        }
        Log.d("TAG", "sendQualification body -> $body")
        // The button is styled disabled while the request is in flight.
        updateSendButton(false)

        val successListener = Response.Listener<JSONObject?> { response ->
            Log.d("TAG", "sendQualification: "+response)
            if (response == null) {
                mostrarAlgoSalioMal()
                return@Listener
            }
            // This cleanup runs for any non-null response, before the status flag is inspected.
            Utils.ocultarDialogoCargando(this)
            clearAllSelections()
            updateSendButton(false)
            isSending = false
            // Example: {"Data":{"statusRequest":true}} opens HomeActivity and finishes this
            // screen. A missing Data object or a false value opens the error screen.
            val success = response.optJSONObject("Data")?.optBoolean("statusRequest") ?: false
            if (success) {
                val intent = Intent(this, HomeActivity::class.java)
                startActivity(intent, Utils.getAnimation(this))
                finish()
            } else {
                mostrarAlgoSalioMal()
            }
        }

        val errorListener = Response.ErrorListener { error ->
            Utils.ocultarDialogoCargando(this)
            if (error.networkResponse != null) {
                Utils.guardarErrorHttp(error)
            } else {
                Model.errorHttp = ""
            }
            isSending = false
            // Errors without an HTTP response give a null status and fall into the else branch.
            when (error.networkResponse?.statusCode) {

                // On the first 401 the session is refreshed and, if the refresh succeeds,
                // sendQualification runs again and builds a new request. If the refresh fails, no
                // message is shown. A 401 after that refresh shows the error screen.
                401 -> if (!reintentoToken) {
                    reintentoToken = true
                    // Runs in lifecycleScope, so the refresh coroutine is cancelled if the
                    // activity is destroyed first.
                    lifecycleScope.launch {
                        if (refrescarToken()) sendQualification() else Unit
                    }
                } else mostrarAlgoSalioMal()

                // A 403 shows the session modal and leaves this screen open instead of opening the
                // error screen.
                403 -> {
                    Utils.modalSesionInciada(this)
                    return@ErrorListener
                }

                else -> mostrarAlgoSalioMal()


            }
        }

        // The body built above is posted with the same header set as the detail request.
        val request = object : JsonObjectRequest(
            Method.POST,
            "https://api.mobility.example/api/PrivateTransportationJourneyRating",
            body,
            successListener,
            errorListener
        ) {
            override fun getHeaders(): Map<String, String> {
                val headers = hashMapOf<String, String>()
                headers["Content-Type"] = "application/json"
                headers["Localization"] = "Bogota"
                headers["Authorization"] = Model.accesToken
                headers["Firmware"] = Model.firmware
                return headers
            }
        }

        MySingleton.getInstance(this).addToRequestQueue(request)
    }


    /**
     * Resets all three selection stores: chips through the adapter, the category id sets, and the
     * free-text entries.
     */
    private fun clearAllSelections() {
        chipsAdapter?.clearSelection()
        selections.values.forEach { it.clear() }
        otherCustomReasons.clear()
    }

    // ---------------------------------------------------------------------------------------------
    // UI utils
    // ---------------------------------------------------------------------------------------------

    private fun isLoading(isLoading: Boolean) {
        if (isLoading) {
            Utils.mostrarDialogCargando(this, "", 1)
        } else {
            Utils.ocultarDialogoCargando(this)
        }
    }

    /**
     * Every load and send failure ends here. Finishing the activity means the back button does not
     * return to a half-loaded rating screen.
     */
    private fun mostrarAlgoSalioMal() {
        Utils.ocultarDialogoCargando(this)
        startActivity(
            Utils.somethingWrong(this, "login", true),
            Utils.getAnimation(this)
        )
        finish()
    }

    fun formatDateTime(dateTime: String?): String {
        // Null or blank input never reaches the parsers.
        if (dateTime.isNullOrBlank()) return getString(R.string.no_disponible)
        return try {
            val input = dateTime.trim()
            val bogotaZone = ZoneId.of("America/Bogota")

            val instant = when {
                // ISO con offset/Z: ...Z / +00:00 / -05:00
                input.endsWith("Z") || input.indexOf('+', 10) != -1 || input.indexOf('-', 10) != -1 ->
                    OffsetDateTime.parse(input, DateTimeFormatter.ISO_OFFSET_DATE_TIME).toInstant()

                // ISO sin zona -> se asume hora local de Bogota
                else -> LocalDateTime.parse(input, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
                    .atZone(bogotaZone)
                    .toInstant()
            }

            // Both branches produce an Instant, which is then shown in America/Bogota time.
            // Example: an input ending in T15:07:00Z is shown as 10:07 with the morning marker,
            // since that zone is UTC-5.
            val dateTimeBogota = instant.atZone(bogotaZone)

            // Uses a 12-hour clock with Spanish (Colombia) AM/PM markers, for example "yyyy/MM/dd
            // - 10:07" followed by the marker.
            val formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd - h:mm a", Locale("es", "CO"))
            dateTimeBogota.format(formatter)

        } catch (e: Exception) {
            // Any parse failure is logged and shown as no_disponible instead of crashing the
            // screen.
            Log.d("TAG", "formatDateTime ERROR: ${e.message}")
            getString(R.string.no_disponible)

        }
    }

    private fun setupEdgeToEdge() {
        enableEdgeToEdge()

        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            // Padding de las barras del sistema a los lados y abajo; arriba se dibuja detrás.
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The top padding stays 0 so the content draws behind the status bar.
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)

            //  KEYBOARD: ajustar padding inferior cuando el IME está visible
            val imeInsets = insets.getInsets(
                WindowInsetsCompat.Type.ime()
                        or WindowInsetsCompat.Type.systemBars()
                        or WindowInsetsCompat.Type.displayCutout()
            )
            // This replaces the bottom padding with the combined keyboard, system-bar and cutout
            // inset, so an open keyboard pushes the content up. The left and right padding from
            // the previous call are kept.
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, imeInsets.bottom)

            WindowInsetsCompat.CONSUMED
            insets
        }

        // Asegura que los íconos de la status bar sean oscuros sobre tu fondo.
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        // Light status bars mean dark status-bar icons.
        controller.isAppearanceLightStatusBars = true
    }

    /**
     * Suspends until fetchSesionAuth calls back, then resumes with its boolean. The 401 branch
     * uses that result to decide whether to run sendQualification again.
     */
    suspend fun refrescarToken(): Boolean =
        suspendCancellableCoroutine { cont ->
            ApiMaas().fetchSesionAuth { ok ->
                cont.resume(ok)
            }
        }

    // ---------------------------------------------------------------------------------------------
    // Eventos (Analytics + CleverTap)
    // ---------------------------------------------------------------------------------------------

    private fun enviarEventoAnalyticsSeleccionCalificacionViaje(nombreSeleccion: Rating) {
        // The three labels match ratingGeneralText and are sent under the Taxi_maas key of the
        // Taxi_calificacion event.
        val seleccion = when (nombreSeleccion) {
            Rating.GOOD -> "Excelente"
            Rating.NEUTRAL -> "Regular"
            Rating.BAD -> "Mal"
        }

        val parametros = Bundle().apply {
            putString("Taxi_maas", seleccion)
        }

        Utils.agregarEventoAnalytics("Taxi_calificacion", parametros)
    }

    /**
     * Option 0 is the lost-item link and any other value is the receipt button. Each choice is
     * logged as both a Bundle analytics event and a map-based event.
     */
    private fun enviarEventoSeleccionOpcion(opcion: Int) {
        enviarEventoAnalyticsSeleccionOpcion(opcion)
        enviarEventoCleverTapSeleccionOpcion(opcion)
    }

    private fun enviarEventoAnalyticsSeleccionOpcion(opcion: Int) {
        val parametros = Bundle().apply {
            // Any value other than 0 is logged as the receipt choice.
            val seleccion = if (opcion == 0) "Olvide objeto" else "Califica ver factura"
            putString("Taxi_maas", seleccion)
        }

        Utils.agregarEventoAnalytics("Taxi_calificacion", parametros)
    }

    private fun enviarEventoCleverTapSeleccionOpcion(opcion: Int) {
        val parametros = HashMap<String, String>().apply {
            this["Screen Name"] = "Taxi_calificacion"
            this["Boton"] = if (opcion == 0) "Olvide_objeto" else "Ver_factura"
        }

        Utils.addEventClevertap2(this, "Taxi_calificacion", parametros)
    }

    /**
     * Overload chosen when a JSONArray is passed. It summarises the payload being sent: the
     * general rating plus the reasons of every entry after the first.
     */
    private fun enviarEventoCleverTapSeleccionOpcion(ratings: JSONArray) {
        val general = when (selectedRating) {
            Rating.GOOD -> "Bueno"
            Rating.NEUTRAL -> "Regular"
            Rating.BAD -> "Malo"
            null -> ""
        }

        // Example: [{1,"Excelente"},{99,"Clean"},{99,"Punctual"}] gives General "Bueno" and
        // Atributos "Clean, Punctual". With only the general entry, Atributos is empty.
        val atributos = if (ratings.length() > 1) {
            (1 until ratings.length())
                .joinToString(", ") { index ->
                    ratings.getJSONObject(index).getString("reason")
                }
        } else {
            ""
        }

        val parametros = HashMap<String, String>().apply {
            this["Screen Name"] = "Taxi_calificacion"
            this["General"] = general
            this["Atributos"] = atributos
        }

        Utils.addEventClevertap2(this, "Taxi_calificacion", parametros)
    }

    private fun enviarEventoAnalyticsEnviarSelecciones() {
        val parametros = Bundle().apply {
            putString("Taxi_maas", "Enviar calificacion")
        }

        Utils.agregarEventoAnalytics("Taxi_calificacion", parametros)
    }

    private fun enviarEventoAnalyticsEnviarDropBoxSelecionado(numeroDropBox: Category) {
        // OTHER falls to the else branch.
        val numero = when (numeroDropBox) {
            Category.DRIVER -> "Problemas conductor"
            Category.VEHICLE -> "Problemas vehiculo"
            else -> "Problemas otros"
        }
        val parametros = Bundle().apply {
            putString("Taxi_maas", numero)
        }

        Utils.agregarEventoAnalytics("Taxi_calificacion", parametros)
    }

    /**
     * The three general ratings. Each one picks the labels, the visible section and the reason
     * rules used by canSend and buildRatingsArray.
     */
    private enum class Rating {
        BAD, NEUTRAL, GOOD
    }


}
