/*
 * Lets the user type a travel card number by hand and link it through a POST request, with an
 * advertising carousel and a bottom menu around the form. onCreate wires the masked input, and its
 * text watcher and focus listener keep the shared tarjeta field and the add button's style in step
 * with whether exactly 16 digits are present. Tapping add re-checks the text length and, when it
 * passes, calls servicesGetCardInformation, whose Volley callbacks branch on the response code to
 * show dialogs, log analytics events or pass a built HasCardResponse to
 * Utils.validarEstadorecarga. The carousel is filled from the locally stored record and paged by a
 * main-looper Handler that onDestroy clears. Back navigation reopens AgregarTuLLaveActivity and
 * passes tarjeta along when it holds a number.
 */
package com.belvetra.maas.app.presentation.screens.tullave.addCardManually

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.clevertap.android.sdk.CleverTapAPI
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.MaasApp
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.UrlAdvertisingSchedule
import com.belvetra.maas.app.data.models.classObject.CardBalanceComponent
import com.belvetra.maas.app.data.models.classObject.HasCardBalanceComponent
import com.belvetra.maas.app.data.models.classObject.PendingTransaction
import com.belvetra.maas.app.data.models.classObject.WalletBalanceComponent
import com.belvetra.maas.app.data.models.classResponseObject.GetCardInformationResponse
import com.belvetra.maas.app.data.models.classResponseObject.HasCardResponse
import com.belvetra.maas.app.databinding.ActivityCardLinkManualBinding
import com.belvetra.maas.app.domain.use_cases.storageS3.StorageS3ViewModel
import com.belvetra.maas.app.presentation.adapters.ViewPagerPublicidadAdapter
import com.belvetra.maas.app.presentation.components.components.CustomButton
import com.belvetra.maas.app.presentation.components.extensions.margin
import com.belvetra.maas.app.presentation.navigation.Navigation
import com.belvetra.maas.app.presentation.screens.commons.dialogs.DialogLimiteVinculacionTuLlave
import com.belvetra.maas.app.presentation.screens.tullave.addCard.AgregarTuLLaveActivity
import com.belvetra.maas.app.presentation.util.Field
import com.belvetra.maas.app.presentation.util.UiFormField
import com.belvetra.maas.app.presentation.util.UiUtils
import com.belvetra.maas.app.presentation.util.Utils
import com.belvetra.maas.app.presentation.util.applyField
import com.belvetra.maas.app.presentation.util.enableCardMask
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.json.JSONObject

class CardLinkManual : AppCompatActivity() {

    /**
     * Inflated in onCreate; every listener and helper that touches views reads them through it, so
     * none of them may run before onCreate assigns it.
     */
    lateinit var binding: ActivityCardLinkManualBinding
    private lateinit var adapterPublicidad: ViewPagerPublicidadAdapter
    /**
     * Becomes true once the field gains focus or holds partial text, and is never reset; the
     * focus-loss branch uses it so an empty field shows the mandatory-field error only after the
     * user has interacted with it.
     */
    private var inicioCampo = false
    /**
     * Index of the carousel page last reported by onPageSelected; the paging runnable reads it to
     * work out the next page.
     */
    var positionPager = 0
    /**
     * Copy of Model.accesToken taken in onCreate; the request headers read Model.accesToken again
     * at send time.
     */
    var token: String = ""
    /**
     * Visible advertising entries appended by serviceAdvertisingScheduleSpace; its size decides
     * whether the paging runnable is posted.
     */
    var list2 = arrayListOf<UrlAdvertisingSchedule>()
    /**
     * Groups the container, the edit text and its label with the error text, so resaltarCorrecto
     * and resaltarComoError restyle them together.
     */
    private lateinit var campoTarjeta: UiFormField
    /**
     * Assigned only in the add-button handler, from the field's masked text, just before its
     * length is checked.
     */
    private lateinit var card: String

    private val storageS3ViewModel: StorageS3ViewModel by viewModels()
    /**
     * Kept so onDestroy can remove the self-reposting carousel runnable; stays null when no stored
     * record exists.
     */
    private var handlerPublicidad: Handler? = null
    /**
     * Holds the masked number only while the field has exactly 16 digits and is empty otherwise;
     * it is preloaded from the "tarjeta" extra, and the back callback forwards it so the previous
     * screen can keep the number.
     */
    private var tarjeta = ""

    /**
     * The order matters: the "tarjeta" extra is applied only after the text watcher is attached,
     * so that setText runs through afterTextChanged and sets the button style and tarjeta just as
     * typing would.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCardLinkManualBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // enableEdgeToEdge makes content draw under the system bars, and setupEdgeToEdge then pads
        // the root view back out of them.
        enableEdgeToEdge()
        setupEdgeToEdge()

        supportActionBar?.hide()

        token = Model.accesToken

        // Built only after binding exists; the three views are highlighted together, and textError
        // is the shared message view.
        campoTarjeta =  UiFormField(
            listOf(binding.lyNumeroTarjeta,binding.edNumeroTarjeta,binding.tvNumeroTarjeta),
            binding.textError
        )

        // The tracking events fire before any validation, so they are logged even for empty or
        // incomplete input.
        binding.addManualCard.setOnClickListener {
            enviarEventoAgregarTarjetaManualmente()
            try {
                val params = Bundle()
                params.putString("section", "agregar tullave manual")
                params.putString("button", "agregar")
                Utils.agregarEventoFacebook(this@CardLinkManual, "add_card_numbers", params);
            } catch (e: java.lang.Exception) {
                println("error--> $e")
            }

            // An empty field does nothing here beyond the events; the focus-loss listener is what
            // shows the mandatory-field message.
            if(!binding.edNumeroTarjeta.text.isNullOrEmpty()) {

                card = binding.edNumeroTarjeta.text.toString()
                // This checks the raw text length, so separators count: 16 digits joined by three
                // dashes give 19 characters.
                if(card.length == 19)
                {
                    binding.addManualCard.applyStyle(CustomButton.CtaStyle.PRIMARY)

                    campoTarjeta.resaltarCorrecto()

                    // If the field still has focus, clearing it fires the focus-loss listener,
                    // which validates the 16 digits again and hides the keyboard.
                    binding.edNumeroTarjeta.clearFocus()

                    // Passes the masked text; servicesGetCardInformation strips the dashes itself
                    // before sending.
                    servicesGetCardInformation(binding.edNumeroTarjeta.text.toString())


                }
                else{

                    // Text such as "1234-5678" has length 9, so the button is disabled and the
                    // field is outlined as an error.
                    binding.addManualCard.applyStyle(CustomButton.CtaStyle.DISABLED)
                    campoTarjeta.resaltarComoError(true)
                }
            }


            // Logged on every tap, valid or not, after any request has been queued.
            Utils.addEventClevertap2(this@CardLinkManual, "Tullave_agregar", null)

        }

        //Agrega evento al btn back
        binding.btnBackLinkTullave.setOnClickListener {
            // Goes through the dispatcher so the callback registered at the end of onCreate
            // handles this button and the system back gesture the same way.
            onBackPressedDispatcher.onBackPressed()
        }

        //agrega mask
        applyField(binding.edNumeroTarjeta, Field.TravelCard)
        // The mask inserts '-' separators, which is why later checks count digits or strip dashes
        // instead of relying on the raw text length.
        enableCardMask(binding.edNumeroTarjeta, separator = '-')

        binding.edNumeroTarjeta.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }
            override fun afterTextChanged(
                s: Editable?,
            ) {
                // Counts digits only, so separators are ignored; a null Editable counts as 0.
                val digitsLen = s?.count { it.isDigit() } ?: 0
                // For example, "1234-5678-9012-3456" has 16 digits, so the number is kept, the
                // button is enabled, focus moves to the root and the keyboard closes as soon as
                // the last digit is typed.
                if (digitsLen == 16) {
                    tarjeta = binding.edNumeroTarjeta.text.toString()
                    binding.addManualCard.applyStyle(CustomButton.CtaStyle.PRIMARY)
                    binding.root.requestFocus()
                    val imm =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // Any view attached to this window can supply the token needed to hide the
                    // keyboard; the button's token is used here.
                    imm.hideSoftInputFromWindow(binding.addManualCard.windowToken, 0)
                }
                else{
                    // Any digit count other than 16 clears tarjeta, so back navigation never
                    // forwards a partial number.
                    tarjeta = ""
                    // Both branches disable the button; only partial text sets inicioCampo, so
                    // clearing the field later and leaving it shows the mandatory-field error.
                    if (s?.length == 0) {
                        binding.addManualCard.applyStyle(CustomButton.CtaStyle.DISABLED)
                    } else {
                        inicioCampo = true
                        binding.addManualCard.applyStyle(CustomButton.CtaStyle.DISABLED)
                    }
                }
            }
        })

        binding.edNumeroTarjeta.setOnFocusChangeListener { _, hasFocus ->

            if (hasFocus) {
                // Marks the field as touched, switches to the blue focus border and hides any
                // earlier error while the user edits.
                inicioCampo = true
                binding.lyNumeroTarjeta.setBackgroundResource(R.drawable.border_text_select_blue)
                binding.edNumeroTarjeta.setTextColor(getColor(R.color.color_edit_text))
                binding.tvNumeroTarjeta.setTextColor(getColor(R.color.color_edit_text))
                binding.textError.setVisibility(View.GONE)
            }
            else{

                val textTarjteta = binding.edNumeroTarjeta.text.toString()
                // Despite its name, digitsLen is the string of digits itself, and its length is
                // what gets compared.
                val digitsLen = textTarjteta.filter { it.isDigit() }
                if(digitsLen.length == 16){
                    binding.textError.setVisibility(View.GONE)
                    tarjeta = binding.edNumeroTarjeta.text.toString()
                    binding.addManualCard.applyStyle(CustomButton.CtaStyle.PRIMARY)

                    campoTarjeta.resaltarCorrecto()

                    val imm =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(binding.addManualCard.windowToken, 0)

                    binding.edNumeroTarjeta.clearFocus()
                }
                else{
                    tarjeta = ""
                    // An untouched empty field is left in the neutral style, so focus passing
                    // through it on screen start does not flag it as missing.
                    if (textTarjteta.isEmpty()) {
                        if(inicioCampo)
                        {
                            binding.textError.setVisibility(View.VISIBLE)
                            campoTarjeta.resaltarComoError(true)
                            binding.textError.setText(getString(R.string.este_campo_es_obligatorio))

                        }else{


                            campoTarjeta.resaltarCorrecto()
                            binding.textError.setVisibility(View.GONE)
                        }

                        binding.addManualCard.applyStyle(CustomButton.CtaStyle.DISABLED)
                    } else {
                        // Non-empty text without 16 digits gets the invalid-number message instead
                        // of the mandatory-field one.
                        binding.textError.setVisibility(View.VISIBLE)
                        campoTarjeta.resaltarComoError(true)
                        binding.textError.setText(getString(R.string.el_n_mero_de_tarjeta_no_es_v_lido))
                        binding.addManualCard.applyStyle(CustomButton.CtaStyle.DISABLED)
                    }
                }

            }

        }


        //metodo que muestra el footer de los pasajes y menu
        menuFooter()

        //agrega evento al click del boton de inicio
        binding.cardBackMenu.homeButton.setOnClickListener {
            // Unlike back, the home button only finishes this activity, so tarjeta is not handed
            // to AgregarTuLLaveActivity.
            finish()
            overridePendingTransition(R.anim.left_in, R.anim.left_out)
        }
        //agrega evento de irnos a al activity de metodo de pago
        binding.cardBackMenu.btnMetodoPago.setOnClickListener {
            // Opens payment methods with "tullave" as the origin argument.
            Navigation.goToPaymentMethods(this@CardLinkManual,"tullave")
        }

        //servicio de publicidad
        serviceAdvertisingScheduleSpace()

        manejarScroll()

        //recibor la tarjeta que se quiere asocliar
        val bundle = intent.extras
        if (bundle != null) {
            // getString with a default returns "" both when the key is missing and when it maps to
            // null, so the !! only narrows the platform type.
            val tarjetainicio = bundle.getString("tarjeta","")!!
            if(tarjetainicio.length>0)
            {
                tarjeta = tarjetainicio
                binding.edNumeroTarjeta.setText(tarjetainicio)
            }

        }


        // Replaces the default back behaviour: it starts AgregarTuLLaveActivity with the current
        // number and then finishes, so this screen is not left on the back stack.
        onBackPressedDispatcher.addCallback(this) {
            val intent = Intent(this@CardLinkManual, AgregarTuLLaveActivity::class.java)

            if(tarjeta.length>0){
                intent.putExtra("tarjeta", tarjeta)
            }

            startActivity(intent)
            overridePendingTransition(R.anim.left_in, R.anim.left_out)
            finish()
        }

    }//termina on creaye

    override fun onDestroy() {
        // Passing null removes every pending callback on this handler, which stops the paging
        // runnable from posting again once the views are gone.
        handlerPublicidad?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Shows the pager only for a non-empty list; 55 px of side padding with clipToPadding off lets
     * neighbouring pages peek in at the edges.
     */
    private fun adapterListAdvertising(listAdvertising: java.util.ArrayList<UrlAdvertisingSchedule>) {

        if (listAdvertising.isNotEmpty()) {
            binding.viewPagerPublicidad.setVisibility(View.VISIBLE)

            try {
                adapterPublicidad = ViewPagerPublicidadAdapter(storageS3ViewModel, this)
                adapterPublicidad.setupList(listAdvertising)
                binding.viewPagerPublicidad.orientation = ViewPager2.ORIENTATION_HORIZONTAL


                binding.viewPagerPublicidad.setPadding(55, 0, 55, 0)
                binding.viewPagerPublicidad.clipToPadding = false
                binding.viewPagerPublicidad.margin(15)
                binding.viewPagerPublicidad.adapter = adapterPublicidad
                // A non-empty list keeps this limit at 1 or more, as ViewPager2 requires, and
                // keeps every advertising page created.
                binding.viewPagerPublicidad.offscreenPageLimit = listAdvertising.size
                binding.viewPagerPublicidad.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)

                        // Only records the selection so the paging runnable knows where the pager
                        // stands.
                        positionPager = position

                    }
                })

                // The empty configure lambda leaves the tabs without text, so they serve only as
                // page indicators linked to the pager.
                TabLayoutMediator(binding.tabLayout, binding.viewPagerPublicidad) { tab, position -> }.attach()
            } catch (e: java.lang.Exception) {
                println("error--> $e")
            }

        } else {
            //oculta el pager
            binding.viewPagerPublicidad.setVisibility(View.GONE)
        }
    }

    //servicio para consultar los datos de la publicidad
    private fun serviceAdvertisingScheduleSpace() {


        // The stored record is read on the calling thread, here the main thread; a null result
        // means no carousel, no handler and nothing else happens.
        val resp = MaasApp.database.tullaveDao().getTuLlaveJson()
        if(resp != null)
        {

            val urlAdvertisingSchedule = resp.urlAdvertisingSchedule

            // Only entries flagged visible reach the carousel, though the timing below reads the
            // unfiltered list.
            for (i in 0 until urlAdvertisingSchedule.size)
            {
                if(urlAdvertisingSchedule[i].visibility)
                {
                    list2.add(urlAdvertisingSchedule[i])
                }
            }

            // Called before the empty check so that a list with no visible entries still hides the
            // pager.
            adapterListAdvertising(list2)
            // Guards the index-0 read below when the stored schedule has no entries.
            if (urlAdvertisingSchedule.isEmpty()) return
            // The first entry's timeChange sets the interval; for example, a value of 50 gives 50
            // × 100 = 5000 ms between runs.
            val timeTimer =
                urlAdvertisingSchedule[0].timeChange.toLong() * 100L

            val banderaTimer = false
            val handler = Handler(Looper.getMainLooper())
            handlerPublicidad = handler
            // With two or more visible entries the runnable is posted at once and then keeps
            // re-posting itself.
            if (list2.size > 1) {
                handler.post(object : Runnable {
                    override fun run() {
                        if (banderaTimer) {
                            if (positionPager == list2.size - 1) {
                                positionPager = 0
                                binding.viewPagerPublicidad.setCurrentItem(0)
                            } else {
                                binding.viewPagerPublicidad.setCurrentItem(positionPager + 1)
                            }
                        }
                        // Re-posting with the same delay keeps the loop alive until onDestroy
                        // removes the handler's callbacks.
                        handler.postDelayed(this, timeTimer)
                        urlAdvertisingSchedule[positionPager].timeChange.toLong()
                    }
                })
            }
            else{
                Utils.somethingWrong(this@CardLinkManual, "login", true)
            }
        }

    } //termina el servicio

    private fun manejarScroll() {
    }


    /**
     * Highlights the passes tab in the shared footer and greys out the home tab to mark the
     * current section.
     */
    private fun menuFooter() {
        //titulo
        binding.cardBackMenu.imgPasajes.setColorFilter(
            getColor(R.color.color_text_select_blue)
        )
        binding.cardBackMenu.tvPasajes.setTextColor(getColor(R.color.black))

        //icono y texto deshabilitado
        binding.cardBackMenu.imgHome.setColorFilter(
            getColor(R.color.gris_letra_deshabilitado)
        )
        binding.cardBackMenu.tvHome.setTextColor(getColor(R.color.gris_letra_deshabilitado))
    }


    /**
     * Without a connection it shows the no-internet dialog and sends nothing; otherwise it shows
     * the loader and posts the digits as {"Card": ...}, and the response callbacks decide between
     * dialogs, the generic link error and the success flow.
     */
    private fun servicesGetCardInformation(cardNumber: String) {

        if (!Utils.isConnected(this)) {
            //si no esta conectado
            Utils.sinInternet(this@CardLinkManual, 2)
        } else {
            // Each failure path below hides this loader; the successful link path does not hide it
            // here before calling Utils.validarEstadorecarga.
            Utils.mostrarDialogCargando(this@CardLinkManual, "", 1)
            //numero de tarjeta sin guiones
            val cardDigits = cardNumber.replace("-", "").trim()


            val objetoJSONEnviar = JSONObject()
            try {
                objetoJSONEnviar.put("Card", cardDigits)
            } catch (e: Exception) {
            }


            val url = "https://api.transit.example/api/Card/LinkCardDirect"

            // Volley delivers both callbacks on the main thread, so they can touch views directly;
            // the anonymous subclass exists only to add headers.
            val jsonObjectRequest: JsonObjectRequest = object : JsonObjectRequest(
                Request.Method.POST, url, objetoJSONEnviar,

                { response: JSONObject? ->
                    if (response != null) {
                        try {
                            // A parse failure here, or a null hit by any !! further down, lands in
                            // the catch below and shows the generic link error.
                            val gson = GsonBuilder().create()
                            val card: GetCardInformationResponse?
                            card = gson.fromJson(
                                response.toString(),
                                GetCardInformationResponse::class.java
                            )
                            if (card != null) {
                                // Codes are compared as strings; each listed code hides the loader
                                // and opens its own dialog, and any code not listed, other than
                                // "25", falls through to the generic link error.
                                if (card.code == "39") {
                                    Utils.ocultarDialogoCargando(this@CardLinkManual)
                                    Utils.modalSesionInciada(this@CardLinkManual)
                                } else if (card.code == "422") {
                                    // Logs the result with the limit flag, so its Estado is
                                    // "Fallido_Limite_alcanzado" rather than "Fallido".
                                    enviarEventoResultadoAgregarTarjeta(exitoso = false, limiteVinculaciones = true)
                                    Utils.ocultarDialogoCargando(this@CardLinkManual)
                                    val dialogLimiteVinculacionTuLlave = DialogLimiteVinculacionTuLlave()
                                    val newInstance = dialogLimiteVinculacionTuLlave.newInstance()
                                    newInstance.show(supportFragmentManager, "fragment_alert")
                                    campoTarjeta.resaltarCorrecto()

                                } else if (card.code == "65") {
                                    Utils.ocultarDialogoCargando(this@CardLinkManual)
                                    // The same dialog is used for codes "65" and "66", which pass
                                    // 2 and 1 respectively as the variant argument.
                                    Utils.mostrarDialogServicioCaido(
                                        this@CardLinkManual,
                                        2,
                                        true
                                    )
                                } else if (card.code == "66") {
                                    Utils.ocultarDialogoCargando(this@CardLinkManual)
                                    Utils.mostrarDialogServicioCaido(
                                        this@CardLinkManual,
                                        1,
                                        true
                                    )
                                } else if (card.code == "54" ||
                                    card.code == "55"
                                ) {
                                    Utils.ocultarDialogoCargando(this@CardLinkManual)
                                    Utils.mostrarDialogTarjetaBloqueada(this@CardLinkManual, false)
                                } else {
                                    // Only "25" can reach the success flow; the null fields are
                                    // filled with 0.0 or " " first, so the !! reads of those
                                    // fields in CardBalanceComponent cannot throw.
                                    if (card.code == "25") {
                                        if (card.data
                                                ?.cardBalance
                                                ?.balance == null
                                        ) {
                                            card.data?.cardBalance
                                                ?.balance = 0.0
                                        }
                                        if (card.data
                                                ?.cardBalance
                                                ?.profileEs == null
                                        ) {
                                            card.data?.cardBalance
                                                ?.profileEs = " "
                                        }
                                        if (card.data
                                                ?.cardBalance
                                                ?.virtualBalanceDate == null
                                        ) {
                                            card.data?.cardBalance
                                                ?.virtualBalanceDate = " "
                                        }
                                        // The || short-circuits, so userName!! is evaluated only
                                        // when the first check found a non-null name.
                                        if (card.data
                                                ?.cardBalance
                                                ?.userName == null ||
                                            card.data?.cardBalance
                                                ?.userName!!.isEmpty()
                                        ) {
                                            card.data?.cardBalance
                                                ?.userName = " "
                                        }
                                        // card, virtualBalance and balanceDate get no defaults, so
                                        // if any of them is null the !! throws and the catch shows
                                        // the link error.
                                        val cardBalance = CardBalanceComponent(
                                            card.data
                                                ?.cardBalance
                                                ?.card!!,
                                            card.data
                                                ?.cardBalance
                                                ?.balance!!,
                                            card.data!!
                                                .cardBalance
                                                .virtualBalance!!,
                                            card.data!!
                                                .cardBalance
                                                .balanceDate!!,
                                            card.data!!
                                                .cardBalance
                                                .virtualBalanceDate!!,
                                            card.data!!
                                                .cardBalance
                                                .profileEs!!,
                                            card.data!!
                                                .cardBalance
                                                .userName!!
                                        )
                                        var walletBalanceComponent: WalletBalanceComponent
                                        // A wallet is built only when both walletBalance and its
                                        // account exist; the balance is converted through Double
                                        // to Int, which truncates, so 1500.75 becomes 1500;
                                        // otherwise an empty wallet with 0 is used.
                                        walletBalanceComponent =
                                            if (card.data!!.walletBalance != null &&
                                                card.data!!.walletBalance!!.account != null
                                            ) {
                                                WalletBalanceComponent(
                                                    card.data!!
                                                        .walletBalance!!
                                                        .clientName!!,
                                                    card.data!!
                                                        .walletBalance!!
                                                        .account!!,
                                                    card.data!!
                                                        .walletBalance!!
                                                        .balance
                                                        .toDouble()
                                                        .toInt()
                                                )
                                            } else {
                                                WalletBalanceComponent("", "", 0)
                                            }
                                        // Combines the card and wallet parts with an empty
                                        // PendingTransaction, in the shape that HasCardResponse
                                        // expects.
                                        val hasCardBalanceComponent =
                                            HasCardBalanceComponent(
                                                cardBalance,
                                                walletBalanceComponent,
                                                PendingTransaction("", "", 0)
                                            )
                                        // A non-empty card number in the response is the success
                                        // condition; only then are the success events logged and
                                        // the result handed on.
                                        if (card.data!!.cardBalance.card != null &&
                                            card.data!!.cardBalance.card!!.length > 0
                                        ) {
                                            val propiedades = HashMap<String, Any>()
                                            val params = Bundle()
                                            propiedades["Tullave_Vinculacion"] = "Tullave_Vinculacion_Exitosa"
                                            params.putString(
                                                "Tullave_Vinculacion",
                                                "Tullave_Vinculacion_Exitosa"
                                            )
                                            Utils.agregarEventoFacebook(
                                                this@CardLinkManual,
                                                "Tullave_Vinculacion",
                                                params
                                            );


                                            //evento de exito en vincular tarjeta manualmente
                                            val map2: MutableMap<String, Any> =
                                                HashMap()
                                            map2["Metodo_Vinculación"] = "Manual"
                                            Utils.addEventClevertap2(
                                                this@CardLinkManual,
                                                "Tullave_vinculacion_exitosa",
                                                map2
                                            )

                                            // getClevertap may return null, and the ?. then skips
                                            // the profile update without affecting the rest of the
                                            // flow.
                                            val instance: CleverTapAPI? = Utils.getClevertap(this@CardLinkManual)
                                            val clevertap = hashMapOf<String, Any>(
                                                "Tullave_Linked" to true,
                                                "Tullave linked method" to "Manual"
                                            )
                                            instance?.onUserLogin(clevertap)

                                            enviarEventoResultadoAgregarTarjeta(true)

                                            // Wraps the assembled balance in a HasCardResponse
                                            // with empty strings for its remaining fields and
                                            // hands control to Utils.validarEstadorecarga.
                                            Utils.validarEstadorecarga(
                                                HasCardResponse(
                                                    hasCardBalanceComponent,
                                                    "",
                                                    "",
                                                    ""
                                                ),
                                                this@CardLinkManual
                                            )
                                        } else {
                                            // A "25" response without a card number is treated as
                                            // a failed link.
                                            Utils.ocultarDialogoCargando(this@CardLinkManual)
                                            mostrarErrorVinculacionTarjetaTuLlave()
                                        }

                                    } else {
                                        Utils.ocultarDialogoCargando(this@CardLinkManual)
                                        mostrarErrorVinculacionTarjetaTuLlave()
                                    }
                                }
                            } else {
                                Utils.ocultarDialogoCargando(this@CardLinkManual)
                                mostrarErrorVinculacionTarjetaTuLlave()
                            }
                        } catch (e: java.lang.Exception) {
                            Utils.ocultarDialogoCargando(this@CardLinkManual)
                            mostrarErrorVinculacionTarjetaTuLlave()
                        }
                    } else {
                        Utils.ocultarDialogoCargando(this@CardLinkManual)
                        mostrarErrorVinculacionTarjetaTuLlave()
                    }
                },
                { error: VolleyError ->
                    Utils.ocultarDialogoCargando(this@CardLinkManual)
                    // HTTP details are stored only when a response came back; timeouts or lost
                    // connections instead clear Model.errorHttp.
                    if (error.networkResponse != null) {
                        Utils.guardarErrorHttp(error)
                    } else {
                        Model.errorHttp = ""
                    }

                    // Only 401 leads to the something-wrong screen; every other failure, including
                    // errors with no response, shows the link error.
                    if (error.networkResponse?.statusCode == 401) {
                        mostrarAlgosalioMal()
                    } else {
                        mostrarErrorVinculacionTarjetaTuLlave()
                    }
                }

            ) {

                // Authorization carries Model.accesToken as-is, read each time the headers are
                // built, together with fixed Localization and Firmware values.
                override fun getHeaders(): MutableMap<String, String> {
                    val headers: MutableMap<String, String> = HashMap()
                    headers["Content-Type"] = "application/json"
                    headers["Localization"] = "Bogota"
                    headers["Authorization"] = Model.accesToken
                    headers["Firmware"] = Model.firmware
                    return headers
                }

            }

            // Enqueued on the shared app-wide queue rather than on a queue owned by this activity.
            MySingleton.getInstance(this@CardLinkManual)
                .addToRequestQueue(jsonObjectRequest)


        }
    }//termina servicio card

    /**
     * Resets the field to the correct style, since the failure concerns the link and not the typed
     * number; it then logs the CleverTap and analytics failure events and shows the top snackbar.
     */
    private fun mostrarErrorVinculacionTarjetaTuLlave() {
        campoTarjeta.resaltarCorrecto()
        Utils.addEventClevertap2(this@CardLinkManual, "Tullave_vinculacion_fallida", null)

        enviarEventoResultadoAgregarTarjeta(exitoso = false)
        enviarEventoAnalyticsResultadoAgregarTarjeta()

        UiUtils.mostrarSnackBarSuperiorNuevoIcono(
            binding.constraintBaseLinkCardManual,
            this@CardLinkManual,
            getString(R.string.no_ha_sido_posible_vincular_tu_tarjeta_tullave),
            false
        )
    }

    private fun mostrarAlgosalioMal() {
        // Here Utils.somethingWrong returns an Intent, which is started directly.
        startActivity(Utils.somethingWrong(this@CardLinkManual, "login", true))
    }

    private fun setupEdgeToEdge() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.constraintBaseLinkCardManual) { v, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // Top padding stays 0 so content draws under the status bar, while the left, right and
            // bottom padding clear the system bars.
            v.setPadding(
                systemBarsInsets.left,
                0,
                systemBarsInsets.right,
                systemBarsInsets.bottom,
            )

            // The combined mask yields the largest bottom inset among the keyboard, the system
            // bars and the cutout, so with the keyboard open the content is lifted by the
            // keyboard's height.
            val imeBottomInset = insets.getInsets(
                WindowInsetsCompat.Type.ime() or
                        WindowInsetsCompat.Type.systemBars() or
                        WindowInsetsCompat.Type.displayCutout()
            ).bottom

            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, imeBottomInset)

            // Returning the insets unconsumed lets child views receive them as well.
            return@setOnApplyWindowInsetsListener insets
        }

        // Iconos oscuros en la barra de estado
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Sets dark status-bar icons, suited to the light background that the content drawn under
        // the bar provides.
        windowInsetsController.isAppearanceLightStatusBars =  true
    }

    /**
     * A touch down outside the focused EditText clears its focus, which runs the card field's
     * focus-loss validation; the event still goes to super, so the tapped view receives it too.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    view.clearFocus()
                }
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * Sends the same tap to both analytics and CleverTap.
     */
    private fun enviarEventoAgregarTarjetaManualmente() {
        enviarEventoAnalyticsAgregarTarjetManualmente()
        enviarEventoClevertapAgregarTarjetaManualmente()
    }

    private fun enviarEventoAnalyticsAgregarTarjetManualmente() {
        Utils.agregarEventoAnalytics("Tullave_agregar_maas_Agregar_manual", null)
    }

    private fun enviarEventoClevertapAgregarTarjetaManualmente() {
        val eventMap = HashMap<String, Any>()
        eventMap["Screen Name"] = "Agregar_tullave_manual_maas"
        eventMap["Boton 1"] = "Vincular_tullave"
        Utils.addEventClevertap2(this@CardLinkManual, "Agregar_tullave_manual_maas", eventMap)
    }

    /**
     * exitoso takes priority over limiteVinculaciones; Fecha is the device's local date formatted
     * as yyyyMMdd.
     */
    private fun enviarEventoResultadoAgregarTarjeta(exitoso: Boolean, limiteVinculaciones: Boolean = false) {
        val hoy = LocalDateTime.now()
        val formatter = DateTimeFormatter.ofPattern("yyyyMMdd")
        val fecha = hoy.format(formatter)

        val estado =
            if(exitoso)
                "Exitoso"
            else if(limiteVinculaciones)
                "Fallido_Limite_alcanzado"
            else
                "Fallido"

        val eventMap: MutableMap<String, Any> =HashMap()
        eventMap["Estado"] = estado
        eventMap["Metodo"] = "Manual"
        eventMap["Fecha"] = fecha

        Utils.addEventClevertap2(this@CardLinkManual, "Vincular_tullave", eventMap)
    }

    private fun enviarEventoAnalyticsResultadoAgregarTarjeta() {
        // Called only from mostrarErrorVinculacionTarjetaTuLlave, so the limit and dialog branches
        // do not send it.
        Utils.agregarEventoAnalytics("Vinculacion_fallida_tullave_maas", null)
    }

}
