/*
 * Shows the result screen for a rejected TransMiPass payment. onCreate asks StorageS3ViewModel for
 * the "transmipass.json" parameters file, and on success passes the result to the screen's
 * ViewModel as a LoadData event. setupObserveState collects the resulting state. A Loaded state is
 * dispatched by the "transaction" extra to one of three renderers. Each renderer rebuilds the
 * payment method and plan from JSON intent extras, fills the summary, sends analytics events and
 * wires the continue button. Failures at any stage open a "something wrong" screen and finish this
 * one. The loading dialog opens on Loading and is hidden only when a renderer finishes drawing.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionrejected

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.UtilsMaass
import com.belvetra.maas.app.databinding.ActivityTransactionRejectedTransMiPassBinding
import com.belvetra.maas.app.domain.use_cases.storageS3.StorageS3ViewModel
import com.belvetra.maas.app.presentation.screens.commons.somethingWrong.SomethingWrong
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.FRANQUICIA
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionMetodoPago
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.PlanResponse
import com.belvetra.maas.app.presentation.screens.transmipass.startplan.StartPlanTransMiPassActivity
import com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation.TransactionConfirmationTransMiPassActivity
import com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation.TransactionType
import com.belvetra.maas.app.presentation.screens.transmipass.utils.enrichExtras
import com.belvetra.maas.app.presentation.util.Utils
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Reads the intent extras "transaction", "metodoSeleccionado" (InformacionMetodoPago JSON), "plan"
 * (PlanResponse.Plan JSON) and "bancoNombre". The continue button forwards all extras unchanged to
 * the next screen.
 */
class TransactionRejectedTransMiPassActivity : AppCompatActivity() {

    private val viewModel: TransactionRejectedTransMiPassViewModel by viewModels()
    private val storageS3ViewModel: StorageS3ViewModel by viewModels()


    /**
     * Assigned in onCreate before any setup step that touches views; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityTransactionRejectedTransMiPassBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before anything reads intent extras, so every later read sees the extras as they
        // are after this call.
        intent.enrichExtras(this)
        binding = ActivityTransactionRejectedTransMiPassBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()
        // Installs the inset listener after enableEdgeToEdge, so the padding applies to a window
        // that already draws behind the system bars.
        setupEdgeToEdge()
        // The load is started before the observer; the state is only rendered once the activity
        // reaches STARTED.
        setupLoadData()
        setupListener()
        setupObserveState()
    }

    private fun setupLoadData() {
        val activity = this

        // Combined below into the storage path "Android/params/transmipass.json".
        val nameFile = "transmipass.json"

        // On error, logs the message, opens the something-wrong screen with the "login" flag set
        // and closes this activity. On success, hands the fetched result and this activity to the
        // ViewModel.
        storageS3ViewModel.getStorageUrl(
            "Android/params/${nameFile}",
            onError = { error ->
                Log.e("TAG", "loadBenefits: error -> ${error.message}")
                activity.startActivity(
                    Utils.somethingWrong(activity, "login", true),
                    Utils.getAnimation(activity)
                )
                activity.finish()
            },
            onSuccess = { result ->
                viewModel.onEvent(
                    TransactionRejectedTransMiPassEvent.LoadData(
                        result,
                        activity
                    )
                )
            }
        )
    }

    private fun setupListener() {
        // Registered with enabled set to false, so the dispatcher skips it and back presses keep
        // their default handling. The empty body would run only if the callback were enabled.
        this.onBackPressedDispatcher.addCallback(this, false) {
            // para no hacer nada
        }
    }

    private fun setupObserveState() {
        lifecycleScope.launch {
            // flowWithLifecycle pauses collection below STARTED and re-collects on return.
            // distinctUntilChanged then drops a re-emitted state that equals the last one by
            // equals, so a Loaded state is not drawn twice.
            viewModel.state.flowWithLifecycle(this@TransactionRejectedTransMiPassActivity.lifecycle, Lifecycle.State.STARTED)
                .distinctUntilChanged().collectLatest { state ->
                    when (val uiState = state.state) {
                        is TransactionRejectedTransMiPassState.State.Error -> {
                            onError(uiState)
                        }

                        is TransactionRejectedTransMiPassState.State.Loaded -> {
                            onLoaded(uiState)
                        }

                        TransactionRejectedTransMiPassState.State.Loading -> {
                            isLoading(true)
                        }

                        // Leaves the screen and any open loading dialog as they are.
                        TransactionRejectedTransMiPassState.State.Nothing -> {

                        }
                    }
                }
        }
    }

    /**
     * Error details are not used to choose the destination. Every error goes to the same
     * something-wrong screen, and this activity is finished.
     */
    fun onError(uiState: TransactionRejectedTransMiPassState.State.Error) {
        val message = uiState.message
        val endpoint = uiState.endpoint
        startActivity(
            Utils.somethingWrong(this, "login", true),
            Utils.getAnimation(this)
        )
        finish()
    }

    fun onLoaded(state: TransactionRejectedTransMiPassState.State.Loaded) {
        // With no extras, an empty bundle is used, so the "transaction" lookup yields null and
        // TransactionType.fromString decides the branch.
        val extras = intent.extras ?: bundleOf()
        val transactionS = TransactionType.fromString(extras.getString("transaction"))

        // A transaction type outside these three draws nothing and leaves the loading dialog
        // showing.
        when (transactionS) {
            TransactionType.PLAN_PURCHASE -> {
                onPlanPurchase(state, transactionS)
                // Only first-time plan purchases send the screen_view analytics event.
                onEventAnalytics()
            }
            TransactionType.PLAN_RENEWAL -> {
                onPlanRenewal(state, transactionS)
            }

            TransactionType.CARD_MATERIAL_PURCHASE -> {
                onCardMaterialPurchase(state, transactionS)
            }
            else -> {}
        }

    }

    fun isLoading(isLoading: Boolean) {
        if (isLoading) {
            // Shows the loading dialog with an empty message. It stays up until a renderer calls
            // isLoading(false).
            Utils.mostrarDialogCargando(this, "", 1)
        } else {
            Utils.ocultarDialogoCargando(this)
        }
    }

    /**
     * If the extras or "metodoSeleccionado" are missing, this returns without drawing or hiding
     * the loader. The total adds plan, plastic and transaction costs, e.g. 50000 + 10000 + 2000 =
     * 62000. That total goes to analytics, while the screen shows "$0".
     */
    private fun onPlanPurchase(state: TransactionRejectedTransMiPassState.State.Loaded, type: TransactionType) {
        val extras = intent.extras

        if (extras != null) {

            val metodoSeleccionado = intent.getStringExtra("metodoSeleccionado")

            if (metodoSeleccionado != null) {

                val gson = GsonBuilder().create()
                val planJson = intent.getStringExtra("metodoSeleccionado")
                val planPurchesJsonString = intent.getStringExtra("plan")
                val planPurches =
                    if (planPurchesJsonString != null) PlanResponse.Plan.fromJson(
                        planPurchesJsonString
                    ) else null
                val requestId = intent.getStringExtra("id")
                val bancoNombre = intent.getStringExtra("bancoNombre")

                // Gson throws JsonSyntaxException here if the "metodoSeleccionado" extra is not
                // valid JSON for InformacionMetodoPago.
                val metodoPagoComponent = gson.fromJson(planJson, InformacionMetodoPago::class.java)

                Log.d("TAG", "onPlanPurchase: plan --> ${planPurches}")
                // toIntOrNull turns a missing or non-integer value such as "12000.50" into null,
                // which becomes 0.
                val costoPlan = planPurches?.priceWithoutDecimals?.toIntOrNull() ?: 0
                val costoPlastico = state.transMiPassS3?.plasticCost?.toIntOrNull() ?: 0
                val costoTransaccion = state.transMiPassS3?.transactionCost?.toIntOrNull() ?: 0

                val total = costoPlan + costoPlastico + costoTransaccion

                // Both S3 costs must be non-zero to draw the screen; otherwise salioMal closes it.
                // A plan cost of 0 is still accepted.
                if (costoPlastico != 0 && costoTransaccion != 0) {

                    binding.tvTitle.text = "Suscripción rechazada"
                    binding.tvSubtitle.text = "Transacción fallida"

                    binding.tvNumberTransaction.text = "N/A"

                    binding.tvTypeTransaction.text = "TransMiPass"
                    binding.tvCostPlan.text = UtilsMaass.GetHeightResponsive.formatNumberMoney(costoPlan).toString()

                    binding.tvTypePlan.text = "Mensual"

                    // Card and Nequi methods show the stored account number. PSE and any other
                    // method show the bank name, which is blank on screen when the extra is
                    // absent.
                    when (metodoPagoComponent.franquiciaEnum) {
                        FRANQUICIA.AMERICAN, FRANQUICIA.VISA, FRANQUICIA.MASTER, FRANQUICIA.NEQUI -> {
                            binding.tvAccountBank.text =
                                metodoPagoComponent.numeroCompleto
                        }

                        FRANQUICIA.PSE -> binding.tvAccountBank.text = bancoNombre
                        else -> binding.tvAccountBank.text = bancoNombre
                    }

                    binding.tvPlasticCost.text = UtilsMaass.GetHeightResponsive.formatNumberMoney(costoPlastico).toString()
                    binding.tvTransactionCost.text = UtilsMaass.GetHeightResponsive.formatNumberMoney(costoTransaccion).toString()
                    // Always "$0", whatever the computed total.
                    binding.tvTotal.text = "$0"

                    binding.tvMessage.text = "Se presentó un problema al activar\n tu suscripción, por favor, intentalo\n de nuevo"

                    cambiarImagenFranquicia(metodoPagoComponent.franquiciaEnum)

                    val activity = this
                    // On tap, logs the button event, forwards every extra to the start-plan screen
                    // and finishes this one, so back cannot return here.
                    binding.next.setOnClickListener {
                        onSendEvent()
                        val extras = intent.extras ?: bundleOf()
                        val i = Intent(activity, StartPlanTransMiPassActivity::class.java)
                        i.putExtras(extras)

                        activity.startActivity(i, Utils.getAnimation(activity))
                        activity.finish()
                    }

                    // Sent once per render with the transaction cost as "Costo" and the full sum
                    // as the amount.
                    onSendEvent(type, metodoPagoComponent.franquiciaEnum, costoTransaccion, bancoNombre, total)

                    isLoading(false);
                } else {
                    salioMal()
                }
            }
        }
    }

    /**
     * Follows onPlanPurchase, with three differences: the plastic row is hidden, the total leaves
     * out plastic (50000 + 2000 = 52000), and continue opens the transaction-confirmation screen.
     */
    private fun onPlanRenewal(state: TransactionRejectedTransMiPassState.State.Loaded, type: TransactionType) {
        val extras = intent.extras

        if (extras != null) {

            val metodoSeleccionado = intent.getStringExtra("metodoSeleccionado")

            if (metodoSeleccionado != null) {

                val gson = GsonBuilder().create()
                val planJson = intent.getStringExtra("metodoSeleccionado")
                val planPurchesJsonString = intent.getStringExtra("plan")
                val planPurches =
                    if (planPurchesJsonString != null) PlanResponse.Plan.fromJson(
                        planPurchesJsonString
                    ) else null
                val requestId = intent.getStringExtra("id")
                val bancoNombre = intent.getStringExtra("bancoNombre")

                val metodoPagoComponent = gson.fromJson(planJson, InformacionMetodoPago::class.java)

                Log.d("TAG", "onPlanRenewal: ${planPurches}")
                val costoPlan = planPurches?.priceWithoutDecimals?.toIntOrNull() ?: 0
                val costoPlastico = state.transMiPassS3?.plasticCost?.toIntOrNull() ?: 0
                val costoTransaccion = state.transMiPassS3?.transactionCost?.toIntOrNull() ?: 0
                val total = costoPlan + costoTransaccion

                // The plastic cost must still be non-zero here, even though it is neither shown
                // nor added to the total.
                if (costoPlastico != 0 && costoTransaccion != 0) {

                    metodoPagoComponent.numeroCompleto

                    // Hides the plastic-cost row, since renewals do not charge for the card.
                    binding.lyCostPlastic.visibility = View.GONE

                    binding.tvTitle.text = "Suscripción rechazada"
                    binding.tvSubtitle.text = "Transacción fallida"

                    binding.tvNumberTransaction.text = "N/A"

                    binding.tvTypeTransaction.text = "TransMiPass"
                    binding.tvCostPlan.text = UtilsMaass.GetHeightResponsive.formatNumberMoney(costoPlan).toString()

                    binding.tvTypePlan.text = "Mensual"

                    when (metodoPagoComponent.franquiciaEnum) {
                        FRANQUICIA.AMERICAN, FRANQUICIA.VISA, FRANQUICIA.MASTER, FRANQUICIA.NEQUI -> {
                            binding.tvAccountBank.text = metodoPagoComponent.numeroCompleto
                        }

                        FRANQUICIA.PSE -> binding.tvAccountBank.text = bancoNombre
                        else -> binding.tvAccountBank.text = bancoNombre
                    }

                    binding.tvTransactionCost.text = UtilsMaass.GetHeightResponsive.formatNumberMoney(costoTransaccion).toString()
                    binding.tvTotal.text = "$0"

                    binding.tvMessage.text = "Se presentó un problema al activar\n tu suscripción, por favor, intentalo\n de nuevo"
                    cambiarImagenFranquicia(metodoPagoComponent.franquiciaEnum)

                    val activity = this
                    binding.next.setOnClickListener {
                        onSendEvent()
                        val extras = intent.extras ?: bundleOf()
                        // Renewal retries go to the transaction-confirmation screen instead of the
                        // start-plan screen.
                        val i = Intent(activity, TransactionConfirmationTransMiPassActivity::class.java)
                        i.putExtras(extras)

                        activity.startActivity(i, Utils.getAnimation(activity))
                        activity.finish()
                    }

                    onSendEvent(type, metodoPagoComponent.franquiciaEnum, costoTransaccion, bancoNombre, total)

                    isLoading(false);
                } else {
                    salioMal()
                }
            }
        }
    }

    /**
     * Draws a rejected card purchase, hiding the plan rows. The total is plastic plus transaction
     * cost, e.g. 10000 + 2000 = 12000. The same missing-extra and zero-cost rules as
     * onPlanPurchase apply.
     */
    private fun onCardMaterialPurchase(state: TransactionRejectedTransMiPassState.State.Loaded, type: TransactionType) {
        val extras = intent.extras

        if (extras != null) {

            val metodoSeleccionado = intent.getStringExtra("metodoSeleccionado")

            if (metodoSeleccionado != null) {

                val gson = GsonBuilder().create()
                val planJson = intent.getStringExtra("metodoSeleccionado")
                val planPurchesJsonString = intent.getStringExtra("plan")
                val planPurches =
                    if (planPurchesJsonString != null) PlanResponse.Plan.fromJson(
                        planPurchesJsonString
                    ) else null
                val requestId = intent.getStringExtra("id")
                val bancoNombre = intent.getStringExtra("bancoNombre")

                val metodoPagoComponent = gson.fromJson(planJson, InformacionMetodoPago::class.java)

                val costoPlan = planPurches?.price?.toIntOrNull()
                val costoPlastico = state.transMiPassS3?.plasticCost?.toIntOrNull() ?: 0
                val costoTransaccion = state.transMiPassS3?.transactionCost?.toIntOrNull() ?: 0
                // Plan cost is left out, because this purchase covers only the card and its
                // transaction fee.
                val total = costoPlastico + costoTransaccion

                if (costoPlastico != 0 && costoTransaccion != 0) {

                    // Hides both plan-related sections, so only card and fee rows remain.
                    binding.lyPlanCosts.visibility = View.GONE
                    binding.lyTypePlan.visibility = View.GONE

                    binding.tvTitle.text = "Compra rechazada"
                    binding.tvSubtitle.text = "Transacción fallida"

                    binding.tvNumberTransaction.text = "N/A"

                    binding.tvTypeTransaction.text = "TransMiPass"

                    when (metodoPagoComponent.franquiciaEnum) {
                        FRANQUICIA.AMERICAN, FRANQUICIA.VISA, FRANQUICIA.MASTER, FRANQUICIA.NEQUI -> {
                            binding.tvAccountBank.text =
                                metodoPagoComponent.numeroCompleto
                        }

                        FRANQUICIA.PSE -> binding.tvAccountBank.text = bancoNombre
                        else -> binding.tvAccountBank.text = bancoNombre
                    }

                    binding.tvPlasticCost.text = UtilsMaass.GetHeightResponsive.formatNumberMoney(costoPlastico).toString()
                    binding.tvTransactionCost.text = UtilsMaass.GetHeightResponsive.formatNumberMoney(costoTransaccion).toString()
                    binding.tvTotal.text = "$0"

                    binding.tvMessage.text = "Se presentó un problema al realizar\n tu compra, por favor, inténtalo\n de nuevo"
                    cambiarImagenFranquicia(metodoPagoComponent.franquiciaEnum)

                    val activity = this
                    // Unlike the two plan flows, this button navigates without sending the
                    // "continuar" button event.
                    binding.next.setOnClickListener {
                        val extras = intent.extras ?: bundleOf()
                        val i = Intent(activity, TransactionConfirmationTransMiPassActivity::class.java)
                        i.putExtras(extras)

                        activity.startActivity(i, Utils.getAnimation(activity))
                        activity.finish()
                    }

                    onSendEvent(type, metodoPagoComponent.franquiciaEnum, costoTransaccion, bancoNombre, total)

                    isLoading(false)

                } else {
                    salioMal()
                }
            }
        }
    }

    /**
     * VISA, MASTER, AMERICAN and NEQUI get their own logos. PSE and every other franchise get the
     * PSE logo.
     */
    private fun cambiarImagenFranquicia(franquicia: FRANQUICIA) {
        Log.d("TAG", "cambiarImagenFranquicia: franquicia-> ${franquicia.name}")
        val res: Int
        when (franquicia) {
            FRANQUICIA.VISA -> res = R.drawable.logo_visa

            FRANQUICIA.MASTER -> res = R.drawable.logo_mastercard

            FRANQUICIA.AMERICAN -> res = R.drawable.logo_american_express

            FRANQUICIA.NEQUI -> res = R.drawable.logo_tarjeta_nequi

            else -> res = R.drawable.logo_pse

        }

        // AppCompatResources resolves the drawable for the current theme and API level before it
        // is set on the logo view.
        binding.paymentMethodLogo.setImageDrawable(res?.let {
            AppCompatResources.getDrawable(this,
                it
            )
        })
    }

    /**
     * Builds the something-wrong intent directly with "login" true and an empty "splash" extra,
     * unlike onError, which uses Utils.somethingWrong. Then it closes this activity.
     */
    private fun salioMal() {
        Intent(this, SomethingWrong::class.java).apply {
            putExtra("login", true)
            putExtra("splash", "")
            startActivity(this, Utils.getAnimation(this@TransactionRejectedTransMiPassActivity))
        }
        finish()
    }

    /**
     * Sends two CleverTap events and one analytics event. The first CleverTap event has a per-type
     * name with plan code, cost, date and method. The second, "Pago_Transmipass", is a payment
     * summary with status, amount and product.
     */
    private fun onSendEvent(type: TransactionType, franquicia: FRANQUICIA, costo: Int, bancoNombre: String?, total: Int) {
        // Today's date in the device's default time zone, formatted as eight digits: year, month,
        // day.
        val fechaActual = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"))

        // Parses the plan again from the extras, so a missing "plan" extra gives an empty "Plan"
        // property in both events.
        val planPurchesJsonString = intent.getStringExtra("plan")
        val planPurches =
            if (planPurchesJsonString != null) PlanResponse.Plan.fromJson(
                planPurchesJsonString
            ) else null

        val metodoPago = Utils.getMetodoPago(franquicia)

        // Each branch returns a Pair that is destructured into the event name and its properties.
        val (name: String, map: HashMap<String, Any?>) = when (type) {
            TransactionType.PLAN_PURCHASE -> {
                val eventName = "TransmiPass_Compra_Rechazada"

                val propiedades = HashMap<String, Any?>()
                propiedades["Plan"] = planPurches?.code ?: ""
                propiedades["Costo"] = costo
                propiedades["Fecha"] = fechaActual
                propiedades["Metodo de pago"] = metodoPago

                eventName to propiedades
            }

            TransactionType.PLAN_RENEWAL -> {
                val eventName = "TransmiPass_Compra_Rechazada_renovacion"

                val propiedades = HashMap<String, Any?>()
                propiedades["Plan"] = planPurches?.code ?: ""
                propiedades["Costo"] = costo
                propiedades["Fecha"] = fechaActual
                propiedades["Metodo de pago"] = metodoPago

                eventName to propiedades
            }

            TransactionType.CARD_MATERIAL_PURCHASE -> {
                val eventName = "TransmiPass_Compra_Rechazada_plastico"

                val propiedades = HashMap<String, Any?>()
                propiedades["Plan"] = planPurches?.code ?: ""
                propiedades["Costo"] = costo
                propiedades["Fecha"] = fechaActual
                propiedades["Metodo de pago"] = metodoPago

                eventName to propiedades
            }

            // UNKNOWN still reaches addEventClevertap2, with an empty name and no properties.
            TransactionType.UNKNOWN -> {
                val eventName = ""

                val propiedades = HashMap<String, Any?>()

                eventName to propiedades
            }
        }

        Utils.addEventClevertap2(this, name, map)
        // Logged for every rejected transaction type, including UNKNOWN.
        Utils.agregarEventoAnalytics("Pago_fallido_Transmipass_Maas")

        // Labels the product by transaction type for the summary event.
        val producto = when (type) {
            TransactionType.PLAN_PURCHASE -> "Primera vez"
            TransactionType.PLAN_RENEWAL -> "Mensual"
            TransactionType.CARD_MATERIAL_PURCHASE -> "Recuperacion"
            TransactionType.UNKNOWN -> ""
        }

        val map1 = HashMap<String, Any?>()
        map1["Estado"] = "Fallido"
        map1["Metodo"] = metodoPago

        // The bank is added only for PSE payments, and only when the name is not null or blank.
        if (franquicia == FRANQUICIA.PSE) {
            if (!bancoNombre.isNullOrBlank()) {
                map1["Banco"] = bancoNombre
            }
        }

        map1["Fecha"] = fechaActual
        // The amount depends on the caller: all three costs for purchases, plan plus fee for
        // renewals, and plastic plus fee for card purchases.
        map1["Monto"] = total
        map1["Producto"] = producto
        map1["Plan"] = planPurches?.code ?: ""

        Utils.addEventClevertap2(this, "Pago_Transmipass", map1)
    }

    /**
     * Reports a screen view named "transmipass_compra_rechazada" through the analytics helper.
     */
    private fun onEventAnalytics() {

        val bundle = Bundle()
        bundle.putString("screen_name", "transmipass_compra_rechazada")
        Utils.agregarEventoAnalytics("screen_view", bundle)

    }

    /*
        FUNCIONES PARA METODOS DE ACTIVIDAD
    */

    private fun setupEdgeToEdge() {
        // Pads the root view with the system-bar insets on the left, right and bottom, but not the
        // top, so content extends under the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            // Returning the insets unconsumed lets child views receive them too.
            insets
        }

        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Requests dark status-bar icons, suited to a light background behind the bar.
        windowInsetsController.isAppearanceLightStatusBars = true
    }

    /**
     * Records the "continuar" tap on the rejected-payment screen; the two plan flows call this
     * before navigating.
     */
    private fun onSendEvent() {
        val params = hashMapOf<String, Any?>().apply {
            put("Boton", "continuar")
            put("Screen_name", "TransMiPass_Pago_Rechazado_Maas")
        }
        Utils.addEventClevertap2(this, "TransMiPass_Pago_Rechazado_Maas", params)
    }

}
