/*
 * Builds the tickets screen and sends the user to the right card flow. onCreate inflates the
 * binding, logs a screen event and greys out services that are off. It wires the menu, the buttons
 * and the back gesture, then starts collecting TicketsViewModel state. One branch posts a Volley
 * request whose JSON code decides what to show next. The other branch asks the view model to load
 * data, and onSuccess maps the returned flags to a screen. On an error result, onError refreshes
 * the token once on a 401. The reintentoToken flag limits that retry and is reset by
 * validarTransmipass.
 */
package com.belvetra.maas.app.presentation.screens.tickets

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classResponseObject.HasCardResponse
import com.belvetra.maas.app.databinding.ActivityTicketsBinding
import com.belvetra.maas.app.domain.use_cases.storageS3.StorageS3ViewModel
import com.belvetra.maas.app.presentation.navigation.Navigation
import com.belvetra.maas.app.presentation.screens.appPolicy.home.WebViewActivity
import com.belvetra.maas.app.presentation.screens.transmipass.add.AddCardTransMiPassActivity
import com.belvetra.maas.app.presentation.screens.transmipass.home.TransMiPassActivity
import com.belvetra.maas.app.presentation.screens.transmipass.onboarding.OnboardingTransMiPassActivity
import com.belvetra.maas.app.presentation.screens.transmipass.transactionwaiting.TransactionWaitingActivity
import com.belvetra.maas.app.presentation.screens.transmipass.waiting.WaitingTransMiPassActivity
import com.belvetra.maas.app.presentation.screens.tullave.addCard.AgregarTuLLaveActivity
import com.belvetra.maas.app.presentation.util.Utils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.json.JSONObject

class TicketsActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any setup method runs; every listener and the insets callback
     * reach views through it, so touching it earlier throws.
     */
    lateinit var binding: ActivityTicketsBinding

    private val viewModel: TicketsViewModel by viewModels()
    private val storageS3ViewModel: StorageS3ViewModel by viewModels()

    /**
     * Both flags are copied from Model when the activity is built and only drive the enabled or
     * disabled look in setupServices. The click handlers and validarTransmipass read Model again
     * at click time, so the look and the behaviour can differ if Model changes later.
     */
    private val servicioTuLlave = Model.servicioTullave
    private val servicioTransMiPass = Model.servicioTrasmipass
    /**
     * Allows a single token refresh per load. onError sets it on the first 401, and
     * validarTransmipass clears it before each new load.
     */
    private var reintentoToken = false

    /**
     * Registered as a property initializer so it exists before the activity reaches STARTED. Only
     * a RESULT_OK result starts a new validation; a cancelled or failed result is ignored.
     */
    private val contractConfrontador =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                validarTransmipass()
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the activity is fixed to portrait from its first layout.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        binding = ActivityTicketsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        enableEdgeToEdge()
        setupEdgeToEdge()

        // Order matters: setupObserveState registers the collector before the deep-link check can
        // call validarTransmipass. flowWithLifecycle then delivers states only while the activity
        // is at least STARTED.
        setupEvent()
        setupServices()
        setupMenu()
        setupListener()
        setupObserveState()

        // Obtener los extras del Intent
        val extras = intent.extras
        // Comprobar si hay algún valor guardado en los extras
        if (extras != null) {
            // Obtener el valor booleano del Intent
            val esDeeplinkTransmiPass = extras.getBoolean("link", false)
            // Comprobar si el valor booleano es verdadero
            if (esDeeplinkTransmiPass) {
                validarTransmipass()
            }
        }

    }

    //Validacion de servicios deshabilitados
    private fun setupServices(){
        binding.apply {
            // A disabled service keeps its click listener. Only its image changes here, and the
            // handler shows the maintenance dialog instead.
            if (!servicioTuLlave) {
                tullave.setImageResource(R.drawable.tu_llave_no_disp)
            }
            if (!servicioTransMiPass) {
                lyTransmipass.setBackgroundResource(R.color.transparente)
                transMiPass.setImageResource(R.drawable.transmipass_no_disponible)
            }else{
                lyTransmipass.setBackgroundResource(R.drawable.rectangulo_fondo_transmipass)
            }
        }
    }
    //Navegacion del menu
    private fun setupMenu(){
        binding.lowerMenu.apply {
            homeButton.setOnClickListener { Navigation.goToHome(this@TicketsActivity) }
            btnMetodoPago.setOnClickListener { Navigation.goToPaymentMethods(this@TicketsActivity, "tullave") }
            // Dims the home tab and highlights the tickets tab. mostrarIconosHome later reverses
            // this.
            imgHome.setColorFilter(getColor(R.color.gris_letra_deshabilitado))
            tvHome.setTextColor(getColor(R.color.gris_letra_deshabilitado))

            imgPasajes.setColorFilter(getColor(R.color.color_text_select_blue))
            tvPasajes.setTextColor(getColor(R.color.black))

        }
    }
    //Listeners
    private fun setupListener(){
        binding.apply {
            // The on-screen back button and the system back gesture both go home. The callback is
            // tied to this activity's lifecycle, so it stops when the activity is destroyed.
            btnBack.setOnClickListener { Navigation.goToHome(this@TicketsActivity) }

            onBackPressedDispatcher.addCallback(this@TicketsActivity) {
                Navigation.goToHome(this@TicketsActivity)
            }

            btnAyuda.setOnClickListener {
                // The storage key of the help page. getStorageUrl turns it into a URL, and the
                // loading dialog shown next is hidden in both callbacks before any screen opens.
                val nameFile = "Android/Questions/frequent questions.html"
                Utils.mostrarDialogCargando(this@TicketsActivity, "", 1)

                storageS3ViewModel.getStorageUrl(
                    nameFile,
                    onError = {
                        Utils.ocultarDialogoCargando(this@TicketsActivity)
                        this@TicketsActivity.startActivity(Utils.somethingWrong(this@TicketsActivity, "login", true), Utils.getAnimation(this@TicketsActivity))
                    },
                    onSuccess = { url ->
                        Utils.ocultarDialogoCargando(this@TicketsActivity)
                        val intent = Intent(applicationContext, WebViewActivity::class.java).apply {
                            // WebViewActivity receives the resolved URL and a "data" value of "1".
                            putExtra("url", url)
                            putExtra("data", "1")
                        }
                        startActivity(intent, Utils.getAnimation(this@TicketsActivity))
                    }
                )
            }

            tullave.setOnClickListener {
                // Reads Model.servicioTullave at click time. When it is on, the loading dialog
                // stays up until servicesHasCard answers.
                if (!Model.servicioTullave){
                    Utils.mostrarDialogMantenimiento(this@TicketsActivity, 3)
                }else{
                    Utils.mostrarDialogCargando(this@TicketsActivity, "", 1)
                    servicesHasCard()
                }
            }

            lyTransmipass.setOnClickListener { validarTransmipass() }
        }
    }

    private fun setupObserveState() {
        // distinctUntilChanged drops a state equal to the previous one, so the same result does
        // not open its screen twice. collectLatest cancels unfinished handling when a newer state
        // arrives.
        lifecycleScope.launch {
            viewModel.state
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .distinctUntilChanged()
                .collectLatest {
                    // Loading shows the dialog, and Error and Success hide it first. Nothing is
                    // ignored, and PendingPayment opens the waiting screen without touching the
                    // dialog.
                    when (it.state) {
                        TicketsState.State.Loading -> isLoading(true)
                        TicketsState.State.Nothing -> Unit
                        is TicketsState.State.Error -> {
                            isLoading(false)
                            onError(it.state)
                        }
                        is TicketsState.State.Success -> {
                            isLoading(false)
                            onSuccess(it.state)
                        }
                        //Transaccion pendiente de pago en la cuenta
                        TicketsState.State.PendingPayment -> startActivity(Intent(this@TicketsActivity, TransactionWaitingActivity::class.java))
                    }
                }
        }
    }
    //Cuando el state -> Success es obtenido
    private fun onSuccess(data: TicketsState.State.Success) {
        // Picks the next screen from three flags. For example, isCardActive=true,
        // isSubscriberActive=true, hasSubscriberCard=false and cardId="abc" open
        // AddCardTransMiPassActivity with autoLink=true and cardId="abc". The else branch is only
        // reached for an active card with an inactive subscriber.
        with(data) {
            val intent = when {
                //Si la tarjeta No esta activa y el abonado tampoco, entonces navega al activity de comprar tarjeta
                !isCardActive && !isSubscriberActive -> {
                    // Because with is inline, this return leaves onSuccess itself, so no intent is
                    // built and the startActivity at the end never runs.
                    if (!Model.servicioStockTransmipass){
                        Utils.mostrarDialogMantenimiento(this@TicketsActivity, 15)
                        return
                    }
                    Intent(this@TicketsActivity, OnboardingTransMiPassActivity::class.java)
                }
                //Si la tarjeta No esta activa y el abonado si, entonces navega haria el activity de en espera de activar tarjeta
                !isCardActive && isSubscriberActive -> {
                    Intent(this@TicketsActivity, WaitingTransMiPassActivity::class.java)
                }
                //Si la tarjeta si esta activa, el abonado y el has no, entonces navega al activity de vincular tarjeta
                isCardActive && isSubscriberActive && !hasSubscriberCard -> {
                    // Linking needs a card id; a null or blank id opens the error screen and exits
                    // onSuccess.
                    if (cardId.isNullOrBlank()){
                        startActivity(
                            Utils.somethingWrong(
                                this@TicketsActivity,
                                "login",
                                true
                            ),Utils.getAnimation(this@TicketsActivity)
                        )
                        return
                    }
                    Intent(this@TicketsActivity, AddCardTransMiPassActivity::class.java).apply {
                        val bundle = Bundle().apply {
                            putBoolean("autoLink", true)
                            putString("cardId", cardId)
                        }
                        putExtras(bundle)
                    }
                }
                //Si la tarjeta, abonado y has esta en true, entonces navema al activity de home de trasmipass
                isCardActive && isSubscriberActive && hasSubscriberCard -> {
                    Intent(this@TicketsActivity, TransMiPassActivity::class.java)
                }
                else -> {
                    if (!Model.servicioStockTransmipass){
                        Utils.mostrarDialogMantenimiento(this@TicketsActivity, 15)
                        return
                    }
                    Intent(this@TicketsActivity, OnboardingTransMiPassActivity::class.java)
                }
            }
            startActivity(intent)
        }

    }

    //Consumiendo servicio de has card para validar si la cuenta tiene tarejtas tullave vinculadas
    private fun servicesHasCard(){
        // A POST with no body. Volley delivers both listeners on the main thread, so they may
        // touch views and start activities directly.
        val stringRequest: JsonObjectRequest = object : JsonObjectRequest(
            Method.POST, "https://api.service.example/api/Card/HasCardDirect",
            null,
            Response.Listener { response: JSONObject? ->

                if (response == null) {
                    // A null body cannot be parsed, so it is treated like a failure: the dialog is
                    // hidden and the error screen opens.
                    Utils.ocultarDialogoCargando(this@TicketsActivity)
                    startActivity(
                        Utils.somethingWrong(
                            this@TicketsActivity,
                            "login",
                            true
                        ), Utils.getAnimation(this@TicketsActivity)
                    )
                    return@Listener
                }
                // A Gson parse failure, or an exception thrown inside a branch, lands in the catch
                // below and opens the error screen.
                try {
                    val gson = GsonBuilder().create()

                    val respuesta =
                        gson.fromJson(response.toString(), HasCardResponse::class.java)

                    // Each coded branch hides the loading dialog and returns from the listener.
                    // "54" and "55" are handled the same way, and "65" and "66" differ only in the
                    // number passed to mostrarDialogServicioCaido.
                    when (respuesta.code) {

                        "31" -> {
                            Utils.ocultarDialogoCargando(this@TicketsActivity)
                            startActivity(
                                Intent(
                                    this@TicketsActivity,
                                    AgregarTuLLaveActivity::class.java
                                ), Utils.getAnimation(this@TicketsActivity))
                            return@Listener
                        }

                        "39" -> {
                            Utils.ocultarDialogoCargando(this@TicketsActivity)
                            Utils.modalSesionInciada(this@TicketsActivity)
                            return@Listener
                        }

                        "54" -> {
                            Utils.ocultarDialogoCargando(this@TicketsActivity)
                            Utils.mostrarDialogTarjetaBloqueada(
                                this@TicketsActivity,
                                false
                            )
                            // After the blocked-card dialog the bottom menu is repainted with home
                            // highlighted.
                            mostrarIconosHome()
                            return@Listener
                        }

                        "55" -> {
                            Utils.ocultarDialogoCargando(this@TicketsActivity)
                            Utils.mostrarDialogTarjetaBloqueada(
                                this@TicketsActivity,
                                false
                            )
                            mostrarIconosHome()
                            return@Listener
                        }

                        "65" -> {
                            // The run block is inline, so return@Listener still leaves the whole
                            // response listener.
                            run {
                                Utils.ocultarDialogoCargando(this@TicketsActivity)
                                Utils.mostrarDialogServicioCaido(
                                    this@TicketsActivity,
                                    2,
                                    false
                                )
                                mostrarIconosHome()
                                return@Listener
                            }
                        }

                        "66" -> {
                            run {
                                Utils.ocultarDialogoCargando(this@TicketsActivity)
                                Utils.mostrarDialogServicioCaido(
                                    this@TicketsActivity,
                                    1,
                                    false
                                )
                                mostrarIconosHome()
                                return@Listener
                            }
                        }

                        else -> Utils.validarEstadorecarga(
                            respuesta,
                            this@TicketsActivity,
                            false,
                            false,
                            false,
                            false
                        )
                    }
                } catch (e: Exception) {
                    Utils.ocultarDialogoCargando(this@TicketsActivity)
                    startActivity(
                        Utils.somethingWrong(
                            this@TicketsActivity,
                            "login",
                            true
                        ), Utils.getAnimation((this@TicketsActivity))
                    )
                }
            },
            object : Response.ErrorListener {
                override fun onErrorResponse(e: VolleyError) {
                    Utils.ocultarDialogoCargando(this@TicketsActivity)

                    // With an HTTP response attached, the error is stored through
                    // Utils.guardarErrorHttp. On a timeout or connection failure there is none, so
                    // Model.errorHttp is cleared. This keeps an older error from showing up on the
                    // error screen.
                    if (e.networkResponse != null) {
                        Utils.guardarErrorHttp(e)
                    } else {
                        Model.errorHttp = ""
                    }

                    startActivity(
                        Utils.somethingWrong(
                            this@TicketsActivity,
                            "login",
                            true
                        ), Utils.getAnimation(this@TicketsActivity)
                    )
                }
            }
        ) {
            // Called by Volley when the request is sent, so it uses whatever Model.accesToken and
            // Model.firmware hold at that moment.
            override fun getHeaders(): MutableMap<String, String> {
                val headers = HashMap<String, String>()
                headers.put("Content-Type", "application/json")
                headers.put("Localization", "Bogota")
                headers.put("Authorization", Model.accesToken)
                headers.put("Firmware", Model.firmware)
                return headers
            }
        }

        // The request goes on the shared queue from MySingleton; no reference is kept here, so it
        // is never cancelled when the activity ends.
        MySingleton.getInstance(this@TicketsActivity).addToRequestQueue(stringRequest)
    }

    /**
     * Called after the blocked-card and service-down dialogs. It highlights home and dims the
     * payments and tickets tabs.
     */
    fun mostrarIconosHome() {
        binding.lowerMenu.imgHome.setColorFilter(getColor(R.color.color_text_select_blue))
        binding.lowerMenu.tvHome.setTextColor(getColor(R.color.black))

        binding.lowerMenu.imgPayments.setColorFilter(getColor(R.color.gris_letra_deshabilitado))
        binding.lowerMenu.tvPayments.setTextColor(getColor(R.color.gris_letra_deshabilitado))

        binding.lowerMenu.imgPasajes.setColorFilter(getColor(R.color.gris_letra_deshabilitado))
        binding.lowerMenu.tvPasajes.setTextColor(getColor(R.color.gris_letra_deshabilitado))
    }


    private fun isLoading(isLoading: Boolean) {
        // Both calls go through Utils, so showing and hiding work on the same dialog helper used
        // by the click handlers.
        if (isLoading) Utils.mostrarDialogCargando(this, "", 1) else Utils.ocultarDialogoCargando(this)
    }

    private fun onError(uiState: TicketsState.State.Error) {
        val endpoint = uiState.endpoint
        val message = uiState.message
        Log.d("TAG", "onError: endpoint -> $endpoint -> $message")
        // The check is a substring match on the message, and 401 is tested before 403. For
        // example, "HTTP 401" refreshes the token and reloads the data once, while a failed
        // refresh or a second 401 opens the error screen.
        if (message.contains("401") && !reintentoToken) {
            // Set before the coroutine starts, so a 401 that arrives while the refresh is still
            // running does not start another refresh.
            reintentoToken = true
            // refrescarToken suspends inside lifecycleScope, so the retry is cancelled if the
            // activity is destroyed first. On success, LoadData restarts the normal flow through
            // the state collector.
            lifecycleScope.launch {
                if (viewModel.refrescarToken()) {
                    viewModel.onEvent(TicketsEvent.LoadData(this@TicketsActivity))
                } else {
                    startActivity(Utils.somethingWrong(this@TicketsActivity, "login", true), Utils.getAnimation(this@TicketsActivity))
                }
            }
        } else if (message.contains("403")) {
            Utils.modalSesionInciada(this@TicketsActivity)
        } else startActivity(Utils.somethingWrong(this@TicketsActivity, "login", true), Utils.getAnimation(this@TicketsActivity))
    }

    /**
     * Runs once per onCreate and logs the "Pasajes_Home" event with no extra properties.
     */
    private fun setupEvent() = Utils.addEventClevertap2(this@TicketsActivity, "Pasajes_Home", null)

    /**
     * Reads Model.servicioTrasmipass live rather than the copied flag. Clearing reintentoToken
     * first gives each user-started load its own single token retry.
     */
    private fun validarTransmipass() = if (Model.servicioTrasmipass) { reintentoToken = false; viewModel.onEvent(TicketsEvent.LoadData(this)) } else Utils.mostrarDialogMantenimiento(this, 14)


    private fun setupEdgeToEdge() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainClyTicketsActivity) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The top padding is zero so content draws under the status bar. The left and right
            // follow the system bars, and the bottom set here is replaced just below.
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)

            // Querying several types together gives their combined inset. For example, a 48px
            // navigation bar with a 300px keyboard open gives a bottom of 300, and 48 once the
            // keyboard closes.
            val imeBottom = insets.getInsets(
                WindowInsetsCompat.Type.ime() or
                        WindowInsetsCompat.Type.systemBars() or
                        WindowInsetsCompat.Type.displayCutout()
            ).bottom

            // Ajusta el padding inferior cuando el teclado está visible
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, imeBottom)

            WindowInsetsCompat.CONSUMED
            // The listener returns the original insets, so child views still receive them.
            insets
        }

        // Mantener los íconos de la barra de estado oscuros
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // A light status-bar appearance makes the status-bar icons dark, to contrast with the
        // light background behind them.
        windowInsetsController.isAppearanceLightStatusBars = true
    }

}
