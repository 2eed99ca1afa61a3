/*
 * Runs the screen for linking a transit card, either by sending the user to manual entry or by
 * reading the card over NFC and submitting the number to AddCardTransMiPassViewModel. onCreate
 * wires the back navigation, the buttons and a lifecycle-bound collector of the view model's
 * state, and submits at once when the launching intent carries autoLink with a card id. Card reads
 * arrive through foreground dispatch: onResume routes IsoDep tags to onNewIntent, which reads a
 * number only while leerTarjeta has been armed by the NFC button. The collector maps each state to
 * the loading dialog, navigation, the limit dialog or an error branch that can refresh the token
 * and resubmit once.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.add

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import co.zaldenia.library.vsam.nfc_api
import com.belvetra.maas.app.R
import com.belvetra.maas.app.databinding.ActivityAddCardTransMiPassBinding
import com.belvetra.maas.app.presentation.screens.tickets.TicketsActivity
import com.belvetra.maas.app.presentation.screens.transmipass.components.AddTransMiPassCardLimitDialog
import com.belvetra.maas.app.presentation.screens.transmipass.components.AddTransMiPassCardNFCDialog
import com.belvetra.maas.app.presentation.screens.transmipass.home.TransMiPassActivity
import com.belvetra.maas.app.presentation.screens.transmipass.manual.AddCardManuallyTransMiPassActivity
import com.belvetra.maas.app.presentation.screens.transmipass.manual.Endpoint
import com.belvetra.maas.app.presentation.util.Utils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class AddCardTransMiPassActivity : AppCompatActivity() {

    private val viewModel by viewModels<AddCardTransMiPassViewModel>()
    lateinit var binding : ActivityAddCardTransMiPassBinding
    /**
     * Set on each successful tag read in onNewIntent; the read itself goes through nfcApi with the
     * local value.
     */
    private var isoDep: IsoDep? = null
    private var nfcAdapter: NfcAdapter? = null
    private val nfcApi = nfc_api()
    /**
     * Armed by onAddCardNFC, cleared as soon as a tag is taken in onNewIntent, and re-armed if
     * that read throws, so tags presented before the button or while a submission runs are
     * ignored.
     */
    private var leerTarjeta =  false

    private var autoLink = false
    /**
     * Last number submitted, from the intent or a tag read; the token retry resubmits it and
     * onValidateCard forwards it to manual entry.
     */
    private var cardNumber = ""
    /**
     * True once a token refresh has been followed by a resubmission; onNewIntent resets it, so
     * each new card read allows one refresh.
     */
    private var reintentoToken = false

    /**
     * SINGLE_TOP makes the dispatched tag intent reach this running instance through onNewIntent
     * instead of starting a new activity. On Android 12 and above the intent must be FLAG_MUTABLE
     * so the system can fill in the tag extras.
     */
    private val pendingIntent: PendingIntent by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this,
                0,
                Intent(this, javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                PendingIntent.FLAG_MUTABLE
            )
        } else {
            PendingIntent.getActivity(
                this,
                0,
                Intent(this, javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddCardTransMiPassBinding.inflate(layoutInflater)
        setContentView(binding.root)

        enableEdgeToEdge()
        setupEdgeToEdge()
        // Runs after the view model exists and before the collector starts, so an autoLink
        // submission's Loading state is still observed once collection begins.
        validateAutoLinkIntent()
        setupListener()
        setupNFCButton()
        setupObserveState()
    }

    private fun validateAutoLinkIntent(){
        // Both extras must be present: autoLink true and a non-empty cardId trigger the
        // submission, otherwise the screen just waits for user input.
        autoLink = intent?.extras?.getBoolean("autoLink", false) ?: false
        cardNumber = intent.extras?.getString("cardId", "") ?: ""

        if(autoLink && cardNumber.isNotEmpty()) {
            viewModel.onEvent(AddCardTransMiPassEvent.SubmitNFC(context = this, cardNumber = cardNumber))
        }
    }

    private fun setupListener(){
        // System back and the toolbar button behave the same: open TicketsActivity and finish,
        // rather than returning to whatever screen launched this one.
        onBackPressedDispatcher.addCallback(this) {
            startActivity(Intent(this@AddCardTransMiPassActivity, TicketsActivity::class.java), Utils.getAnimation(this@AddCardTransMiPassActivity))
            finish()
        }
        binding.btnBack.setOnClickListener {
            startActivity(Intent(this@AddCardTransMiPassActivity, TicketsActivity::class.java), Utils.getAnimation(this@AddCardTransMiPassActivity))
            finish()
        }
        binding.addManualCard.setOnClickListener {
            onAddCardManual()
        }
        binding.linkNfcCard.setOnClickListener {
            onAddCardNFC()
        }
    }

    private fun setupNFCButton(){
        val nfcManager = NfcAdapter.getDefaultAdapter(this)
        if (nfcManager == null) {
            // Without an NFC adapter the link button is hidden and nfcAdapter stays null, which
            // onResume and onPause both depend on.
            binding.linkNfcCard.visibility = View.GONE
            return
        } else {
            nfcAdapter = nfcManager
        }
    }

    private fun setupObserveState(){
        lifecycleScope.launch {
            // flowWithLifecycle stops collecting below STARTED, distinctUntilChanged skips a state
            // equal to the previous one, and collectLatest cancels handling of an older state when
            // a newer one arrives.
            viewModel.state
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .distinctUntilChanged()
                .collectLatest { uiState ->
                    when (val state = uiState.state) {
                        is AddCardTransMiPassState.State.Error -> {
                            onError(state)
                        }

                        AddCardTransMiPassState.State.Loading -> {
                            isLoading(true)
                        }

                        AddCardTransMiPassState.State.Nothing -> {
                            // Nothing leaves the screen as it is, including any loading dialog
                            // already shown.
                            return@collectLatest
                        }

                        AddCardTransMiPassState.State.Success -> {
                            isSuccess()
                        }

                        AddCardTransMiPassState.State.LimitReached -> {
                            onShowLimitReached()
                        }
                    }
                }
        }
    }

    /* HANDLE ANY STATE **/
    private fun isLoading(isLoading: Boolean){
        if(isLoading){
            Utils.mostrarDialogCargando(this@AddCardTransMiPassActivity, "", 1)
        } else {
            Utils.ocultarDialogoCargando(this@AddCardTransMiPassActivity)
        }
    }

    private fun isSuccess(){
        isLoading(false)
        startActivity(Intent(this@AddCardTransMiPassActivity, TransMiPassActivity::class.java), Utils.getAnimation(this@AddCardTransMiPassActivity))
        finish()
    }

    private fun onError(uiState: AddCardTransMiPassState.State.Error){
        val errorMessage = uiState.message
        val endpoint = uiState.endpoint

        // The loading dialog is hidden before any branch, since each branch either navigates,
        // shows a modal or starts a new request.
        isLoading(false)

        when(endpoint) {
            // A null endpoint and ADD_USER_CARD are handled alike: a message containing "403"
            // opens the session modal, anything else opens the something-went-wrong screen.
            null -> {
                // 403
                if (errorMessage.contains("403")) {
                    Utils.modalSesionInciada(this)
                } else {
                    // SHOW SOMETHING WENT WRONG
                    startActivity(
                        Utils.somethingWrong(this, "login", true),
                        Utils.getAnimation(this)
                    )
                }
            }

            Endpoint.VALIDATE_CARD -> {
                // A failed validation hands the read number to manual entry instead of showing an
                // error.
                onValidateCard()
            }

            Endpoint.ADD_USER_CARD -> {
                // 403
                if (errorMessage.contains("403")) {
                    Utils.modalSesionInciada(this)
                } else {
                    // SHOW SOMETHING WENT WRONG
                    startActivity(
                        Utils.somethingWrong(this, "login", true),
                        Utils.getAnimation(this)
                    )
                }
            }

            Endpoint.LINKING_LIMIT_REACHED -> {
                // 401
                if (errorMessage.contains("401")) {
                    lifecycleScope.launch {
                        // INTENT TO REFRESH THE TOKEN, once per card read; a second 401 shows
                        // something went wrong
                        val success = !reintentoToken && viewModel.refrescarToken()
                        if (success) {
                            reintentoToken = true
                            viewModel.onEvent(AddCardTransMiPassEvent.SubmitNFC(
                                context = this@AddCardTransMiPassActivity,
                                cardNumber = cardNumber
                            ))
                        } else {
                            // SHOW SOMETHING WENT WRONG
                            startActivity(
                                Utils.somethingWrong(this@AddCardTransMiPassActivity, "login", true),
                                Utils.getAnimation(this@AddCardTransMiPassActivity)
                            )
                        }
                    }
                } else if (errorMessage.contains("403")) {
                    // 403
                    Utils.modalSesionInciada(this)
                } else {
                    // SHOW REACHED LIMIT
                    onShowLimitReached()
                }
            }
        }
    }

    private fun onShowLimitReached(){
        isLoading(false)
        val addCardLimitDialog = AddTransMiPassCardLimitDialog {
            startActivity(Intent(this@AddCardTransMiPassActivity, TicketsActivity::class.java), Utils.getAnimation(this@AddCardTransMiPassActivity))
            finish()
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(addCardLimitDialog, "add_card_limit_trans_mi_pass_dialog")
        // commitAllowingStateLoss lets the dialog be added even after the state has been saved, at
        // the cost that the dialog may not be restored.
        transaction.commitAllowingStateLoss()
    }


    private fun onValidateCard(){
        // The manual screen gets the read number under "cardNumber" together with "show" set to
        // true.
        val bundle = bundleOf("cardNumber" to cardNumber, "show" to true)
        val cardTransMiPassIntent = Intent(this, AddCardManuallyTransMiPassActivity::class.java)
        cardTransMiPassIntent.putExtras(bundle)
        finish()
        startActivity(cardTransMiPassIntent, Utils.getAnimation(this))
    }

    private fun onAddCardManual(){
        onSendEvent("Manual")
        startActivity(Intent(this@AddCardTransMiPassActivity, AddCardManuallyTransMiPassActivity::class.java), Utils.getAnimation(this@AddCardTransMiPassActivity))
    }

    private fun onAddCardNFC(){
        val nfcManager = NfcAdapter.getDefaultAdapter(this)
        // The adapter is queried again here because it can be switched off after onCreate; with no
        // adapter at all nothing happens, since the button is already hidden.
        if (nfcManager != null && nfcManager.isEnabled) {
            leerTarjeta = true
            onSendEvent("NFC")
            val nfcDialog = AddTransMiPassCardNFCDialog()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(nfcDialog, "delete_trans_mi_pass_card_dialog")
            transaction.commitAllowingStateLoss()
        } else if (nfcManager != null && !nfcManager.isEnabled) {
            leerTarjeta = false
            Toast.makeText(this, getString(R.string.active_la_funcion_nfc_en_su_celular), Toast.LENGTH_LONG).show()
        }
    }

    private fun onSendEvent(method: String){
        val map = HashMap<String, String>()
        // The linking event is sent for every method; the extra button event and the analytics
        // event follow only for exactly "Manual" or "NFC".
        map["Método de vinculación"] = method
        Utils.addEventClevertap2(this@AddCardTransMiPassActivity, "TransmiPass_vinculacion", map)
        if(method == "Manual") {
            val event = HashMap<String, Any>()
            event["Boton"] = "Transmipass_manual"
            Utils.addEventClevertap2(this@AddCardTransMiPassActivity, "Agregar_TransMiPass_maas", event)
            Utils.agregarEventoAnalytics("TransMiPass_agregar_Manual")
        } else if(method == "NFC") {
            val event = HashMap<String, Any>()
            event["Boton"] = "Transmipass_NFC"
            Utils.addEventClevertap2(this@AddCardTransMiPassActivity, "Agregar_TransMiPass_maas", event)
            Utils.agregarEventoAnalytics("TransMiPass_agregar_NFC")
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Only ACTION_TECH_DISCOVERED intents for tags supporting IsoDep are routed to this
            // activity while it is in the foreground.
            val intentFilters = arrayOf(
                IntentFilter().apply {
                    addAction(NfcAdapter.ACTION_TECH_DISCOVERED)
                    addCategory(Intent.CATEGORY_DEFAULT)
                }
            )
            val techList = arrayOf(arrayOf(IsoDep::class.java.name))
            // On a device without NFC nfcAdapter is null, so the !! throws into the catch, which
            // only prints, and dispatch stays off.
            nfcAdapter!!.enableForegroundDispatch(this, pendingIntent, intentFilters, techList)
        } catch (ex: Exception) {
            println("error $ex")
        }
    }

    override fun onPause() {
        super.onPause()
        // Foreground dispatch has to be turned off before the activity leaves the foreground; it
        // is turned on again in the next onResume.
        nfcAdapter?.disableForegroundDispatch(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (NfcAdapter.getDefaultAdapter(this) != null && NfcAdapter.ACTION_TECH_DISCOVERED == intent.action) {
            // Obtener la tarjeta NFC
            if (leerTarjeta) {
                leerTarjeta = false
                try {
                    val tag = intent.getParcelableExtra<Parcelable>(NfcAdapter.EXTRA_TAG) as Tag
                    val dep = IsoDep.get(tag)
                    isoDep = dep
                    val cardNumber = nfcApi.responceCardId(dep)

                    // The elements returned by responceCardId are concatenated with no separator
                    // and the first 16 characters are kept: a 20-character result loses its last
                    // 4. A result shorter than 16 makes substring throw, which lands in the catch.
                    val cardNumberString = cardNumber.joinToString("")
                    val number = cardNumberString.substring(0, 16)

                    this.cardNumber = number
                    // A new card read starts with a fresh token retry allowance.
                    reintentoToken = false

                    viewModel.onEvent(AddCardTransMiPassEvent.SubmitNFC(context = this, cardNumber = number))
                } catch (ex: Exception) {
                    // Any failure in the read re-arms reading so the user can present the card
                    // again without pressing the button.
                    leerTarjeta = true
                    Toast.makeText(this, "Error al leer la tarjeta", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun setupEdgeToEdge() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Left, right and bottom padding come from the system bars, and top is 0.
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            // Obtenemos insets de barras del sistema, teclado (IME) y recorte de pantalla
            val bottom = insets.getInsets(
                WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
            ).bottom

            // Ajustamos padding inferior
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)

            WindowInsetsCompat.CONSUMED
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Light status bar appearance gives dark status bar icons.
        windowInsetsController.isAppearanceLightStatusBars = true
    }

}
