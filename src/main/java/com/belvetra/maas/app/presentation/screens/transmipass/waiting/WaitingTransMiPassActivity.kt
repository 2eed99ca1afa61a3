/*
 * Shows the screen where the user waits to pick up a card. On creation it asks the view model to
 * load subscription data, then renders each loading, error or success state the view model emits
 * while the activity is at least started. A loaded subscription shows the remaining pickup days in
 * bold, plus a button whose action depends on whether those days have reached zero. With no
 * subscription, a global stock flag decides between onboarding and a maintenance dialog. Error
 * messages are matched by status-code text, and a 401 triggers one token refresh and reload,
 * guarded by reintentoToken.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.waiting

import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ReplacementSpan
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.databinding.ActivityWaitingTransMiPassBinding
import com.belvetra.maas.app.presentation.screens.tickets.TicketsActivity
import com.belvetra.maas.app.presentation.screens.transmipass.onboarding.OnboardingTransMiPassActivity
import com.belvetra.maas.app.presentation.screens.transmipass.pickup.PickupTransMiPassActivity
import com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation.TransactionConfirmationTransMiPassActivity
import com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation.TransactionType
import com.belvetra.maas.app.presentation.util.Utils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class WaitingTransMiPassActivity : AppCompatActivity() {

    private val viewModel by viewModels<WaitingTransMiPassViewModel>()
    lateinit var binding: ActivityWaitingTransMiPassBinding
    /**
     * Set when a 401 starts a token refresh, so a second 401 skips the refresh branch; setupUI
     * clears it so a later 401 may refresh again.
     */
    private var reintentoToken = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWaitingTransMiPassBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupEdgeToEdge()

        setupLoadData()

        setupListener()
        setupObserveState()
    }

    private fun setupLoadData() {
        viewModel.onEvent(WaitingTransMiPassEvent.LoadData(this))
    }

    private fun setupListener() {

        // Both the system back gesture and btnBack go to the tickets screen and finish this
        // activity, so back never returns to the previous entry in the stack.
        onBackPressedDispatcher.addCallback(this) {
            startActivity(
                Intent(this@WaitingTransMiPassActivity, TicketsActivity::class.java),
                Utils.getAnimation(this@WaitingTransMiPassActivity)
            )
            finish()
        }

        binding.btnBack.setOnClickListener {
            startActivity(Intent(this, TicketsActivity::class.java), Utils.getAnimation(this))
            finish()
        }
    }

    private fun setupObserveState() {
        this.lifecycleScope.launch {
            // flowWithLifecycle stops collecting below STARTED and resumes when the activity
            // starts again; distinctUntilChanged skips states equal to the last one handled.
            viewModel.state
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .distinctUntilChanged()
                .collectLatest { uiState ->
                    when (val state = uiState.state) {
                        is WaitingTransMiPassState.State.Loading -> isLoading(true)
                        is WaitingTransMiPassState.State.Error -> onError(state)
                        is WaitingTransMiPassState.State.Success -> setupUI(state)
                    }
                }
        }
    }

    private fun setupUI(uiState: WaitingTransMiPassState.State.Success) {
        // Clearing the flag here re-arms the single token-refresh retry once a load has succeeded.
        reintentoToken = false
        val subscriptionData = uiState.subscriptionTransMiPassResponse?.selectedSubscription
        // A null subscription or null deadline both yield 0, but the zero-day renewal branch is
        // only reached when the subscription is present.
        val awaitingCardDeliveryDays= subscriptionData?.cardDeadlineDays?.toInt() ?: 0

        // With no selected subscription, the stock flag picks the route: true opens onboarding and
        // closes this screen, false keeps the screen and shows the maintenance dialog.
        if (subscriptionData == null) {

            if (Model.servicioStockTransmipass) {
                startActivity(
                    Intent(
                        this,
                        OnboardingTransMiPassActivity::class.java
                    )
                )
                this.finish()

            } else {
                Utils.mostrarDialogMantenimiento(
                    this,
                    15
                )
            }

        } else {

            // Texto con spannable para resaltar los días restantes
            val contentDays = "Te quedan <font color='#000'><b>$awaitingCardDeliveryDays días</b></font> para recogerla"
            val text = HtmlCompat.fromHtml(contentDays, HtmlCompat.FROM_HTML_MODE_LEGACY)
            // The cast requires fromHtml to return a Spannable; the builder copies it so the span
            // below can be added.
            val spannable = SpannableStringBuilder(text as Spannable)

            val highLightColor = "$awaitingCardDeliveryDays días"
            // The span range is found in the parsed text, not the HTML source. For 5 days the text
            // reads "Te quedan 5 días para recogerla", so "5 días" starts at index 10 and end is
            // 16.
            val start = text.indexOf(highLightColor)
            val end = start + highLightColor.length

            // The font is applied through CustomTypefaceSpan because the HTML bold tag alone does
            // not select this font file.
            val regular = ResourcesCompat.getFont(this, R.font.inter_bold)
            spannable.setSpan(
                CustomTypefaceSpan(regular),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.tvDays.text = spannable


            val stationLinkHtml = "Ver estaciones aquí"
            val stationClickSpan = "aquí"

            // Only the "aquí" part of tvLegal is clickable; a tap logs two analytics events and
            // opens the pickup stations screen without finishing this one.
            Utils.setClickableHtmlText(
                binding.tvLegal,
                stationLinkHtml,
                stationClickSpan,
            ) {
                onSendEvent("ver_estaciones")
                Utils.agregarEventoAnalytics("TransMiPass_ver_estaciones")
                startActivity(
                    Intent(
                        this,
                        PickupTransMiPassActivity::class.java
                    ),
                    Utils.getAnimation(this)
                )
            }

           // Zero days means the pickup window has run out, so the button offers a plan renewal
           // instead of acknowledging.
           if (awaitingCardDeliveryDays == 0) {

                val plan = subscriptionData.plan
               // The bundle is built once when this state is rendered. plan?.toJson() puts null
               // under "plan" when the subscription has no plan, and "waiting" marks that the
               // confirmation screen was opened from here.
               val args = bundleOf(
                   "plan" to plan?.toJson(),
                   "transaction" to TransactionType.PLAN_RENEWAL.displayName,
                   "waiting" to true
               )

                binding.btnClosedSession.text = "Renovar Plan"
                // Unlike the acknowledge button, this one leaves the activity in place, so
                // returning from confirmation lands back here.
                binding.btnClosedSession.setOnClickListener {


                    val intent = Intent(
                        this,
                        TransactionConfirmationTransMiPassActivity::class.java
                    )
                    intent.putExtras(args)
                    startActivity(
                        intent,
                        Utils.getAnimation(this)
                    )
                }

            } else {

               binding.btnClosedSession.text = "Entendido"
               // Acknowledging logs the tap, returns to tickets and closes this screen.
               binding.btnClosedSession.setOnClickListener {
                   onSendEvent("entendido")
                   Utils.agregarEventoAnalytics("TransMiPass_Ok_estaciones")
                   startActivity(
                       Intent(this, TicketsActivity::class.java),
                       Utils.getAnimation(this)
                   )
                   finish()
               }
           }

        }
        // Runs after either branch, including after starting onboarding, so the loading dialog
        // shown for the Loading state is always dismissed.
        isLoading(false)
    }

    private fun isLoading(isLoading: Boolean) {
        if (isLoading) {
            Utils.mostrarDialogCargando(this, "", 1)
        } else {
            Utils.ocultarDialogoCargando(this)
        }
    }

    private fun onError(uiState: WaitingTransMiPassState.State.Error) {
        val errorMessage = uiState.message
        isLoading(false)

        // Codes are matched as substrings of the message, so any message containing "401"
        // qualifies. After one refresh attempt a further 401 falls through to the final else
        // branch.
        if (errorMessage.contains("401") && !reintentoToken) {
            reintentoToken = true

            lifecycleScope.launch {
                // A successful refresh reloads the data once; a 401 on the reload opens the error
                // screen. A failed refresh sends the user to login.
                val isSuccess = viewModel.refrescarToken()
                if(isSuccess) {
                    setupLoadData()
                }
                else{
                    startActivity(
                        Utils.somethingWrong(
                            this@WaitingTransMiPassActivity,
                            "login", true
                        ),
                        Utils.getAnimation(this@WaitingTransMiPassActivity)
                    )
                }
            }

        } else if ( errorMessage.contains("403") ) {
            Utils.modalSesionInciada( this )
        }
        else if ( errorMessage.contains("404") ) {
            // A 404 uses the same stock-flag routing as a success with no subscription.
            if (Model.servicioStockTransmipass) {

                startActivity(
                    Intent(
                        this,
                        OnboardingTransMiPassActivity::class.java
                    )
                )
                this.finish()

            } else {
                Utils.mostrarDialogMantenimiento(
                    this,
                    15
                )
            }
        } else {
            // Any other message, including a repeated 401, opens the generic error screen with
            // "login" and true as arguments.
            startActivity(
                Utils.somethingWrong(this, "login", true),
                Utils.getAnimation(this@WaitingTransMiPassActivity)
            )

        }
    }

    /**
     * Draws a text range with a given typeface by swapping it into the shared Paint and restoring
     * it afterwards, so text outside the span keeps its own font.
     */
    class CustomTypefaceSpan(private val typeface: Typeface?) : ReplacementSpan() {
        /**
         * Width is measured with the span's typeface so layout leaves room for it. fm is left
         * untouched, so line height still comes from the paint's original font.
         */
        override fun getSize(
            paint: Paint,
            text: CharSequence,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            val oldTypeface = paint.typeface
            paint.typeface = typeface
            val width = paint.measureText(text, start, end).toInt()
            paint.typeface = oldTypeface
            return width
        }

        /**
         * Draws on the baseline y at x using the swapped typeface; top and bottom are not used.
         */
        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            val oldTypeface = paint.typeface
            paint.typeface = typeface
            canvas.drawText(text, start, end, x, y.toFloat(), paint)
            paint.typeface = oldTypeface
        }
    }


    private fun setupEdgeToEdge() {
        /** Configuración de las barras del sistema. */
        enableEdgeToEdge()

        // Top padding is set to 0, so content extends under the status bar, while the sides and
        // bottom are padded by the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)

            // Aplica padding para teclado, barras del sistema y recortes de pantalla
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars()
                    or WindowInsetsCompat.Type.ime()
                    or WindowInsetsCompat.Type.displayCutout())
            // This overrides only the bottom from the first call, using the combined system bar,
            // keyboard and cutout insets so content stays above the on-screen keyboard.
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, imeInsets.bottom)

            WindowInsetsCompat.CONSUMED
            insets
        }

        val windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView)
        // Configura la apariencia de los íconos de la barra de estado
        windowInsetsController.isAppearanceLightStatusBars = true
    }

    /**
     * Every button event on this screen is sent with the same screen name, and only the "Boton"
     * value tells the buttons apart.
     */
    private fun onSendEvent(boton:String){
        val params = HashMap<String, Any>()
        params["Boton"] = boton
        params["Screen_name"] = "TransMiPass_recoge_tarjeta"

        Utils.addEventClevertap2(this, "TransMiPass_recoge_tarjeta", params)
    }

}
