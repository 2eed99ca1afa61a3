/*
 * Shows the receipt screen after a TransMiPass payment, filling it from intent extras and from
 * cost parameters read from a JSON file through StorageS3ViewModel. onCreate starts that load,
 * passes the result to the screen's view model as a LoadData event, and collects the view model's
 * state. While the state is loading a dialog is shown. Once loading ends, setupUI reads the
 * "transaction" extra and runs the plan purchase, plan renewal or card purchase branch. Each
 * branch parses the chosen payment method, adds up and formats the costs, sets the payment logo,
 * sends analytics and CleverTap events, wires the continue button and clears PendingPaymentPrefs.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionreceipt

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.UtilsMaass
import com.belvetra.maas.app.databinding.ActivityTransactionReceiptTransMiPassBinding
import com.belvetra.maas.app.domain.use_cases.storageS3.StorageS3ViewModel
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.FRANQUICIA
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionMetodoPago
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.PlanResponse
import com.belvetra.maas.app.presentation.screens.transmipass.home.TransMiPassActivity
import com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation.TransactionType
import com.belvetra.maas.app.presentation.screens.transmipass.utils.enrichExtras
import com.belvetra.maas.app.presentation.screens.transmipass.utils.PendingPaymentPrefs
import com.belvetra.maas.app.presentation.screens.transmipass.waiting.WaitingTransMiPassActivity
import com.belvetra.maas.app.presentation.util.Utils
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * System back is swallowed here, so the continue button wired by each branch is the way forward
 * from this screen.
 */
class TransactionReceiptTransMiPassActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any setup method runs, because setupEdgeToEdge and all the UI
     * branches use it; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityTransactionReceiptTransMiPassBinding

    private val storageS3ViewModel: StorageS3ViewModel by viewModels()
    private val viewModel: TransactionReceiptTransMiPassViewModel by viewModels()

    /**
     * The order matters. Extras are prepared first, the layout is set before the insets listener
     * attaches to binding.main, and loading starts before collection begins. Collection still
     * receives the latest state because it reads a state flow.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any extra is read, so setupUI and every branch see the intent as this call
        // leaves it.
        intent.enrichExtras(this)
        binding = ActivityTransactionReceiptTransMiPassBinding.inflate(layoutInflater)
        setContentView(binding.root)

        enableEdgeToEdge()
        setupEdgeToEdge()
        setupLoadData()
        setupListener()
        setupObserveState()
    }

    /**
     * Fetches the TransMiPass parameters file. On failure it logs, opens the generic error screen
     * with the "login" argument and finishes this activity, so no receipt is shown. On success the
     * response and this activity go to the view model, which fills state.transMiPassS3 used for
     * plastic and transaction costs.
     */
    private fun setupLoadData() {

        storageS3ViewModel.getStorageUrl("Android/params/transmipass.json",
            onError = {
                Log.e(
                    "TAG",
                    "loadBenefits: error -> ${it.message}"
                )
                startActivity(
                    Utils.somethingWrong(this, "login", true),
                    Utils.getAnimation(this)
                )
                finish()
            },
            onSuccess = { response ->
                viewModel.onEvent(TransactionReceiptTransMiPassEvent.LoadData(response, this))
            }
        )
    }


    /**
     * Collects only while the activity is at least STARTED, and restarts collection when it
     * returns there. distinctUntilChanged keeps an equal state from re-running setupUI and
     * re-sending its analytics events.
     */
    private fun setupObserveState() {
        lifecycleScope.launch {
            viewModel.state
                .flowWithLifecycle(lifecycle, minActiveState = Lifecycle.State.STARTED)
                .distinctUntilChanged()
                .collectLatest { state ->
                    when {
                        // The two conditions are complementary, so every state either shows the
                        // loading dialog or builds the receipt.
                        state.isLoading -> isLoading(true)
                        !state.isLoading -> setupUI(state)
                    }
                }
        }
    }

    /**
     * Returns without drawing when the "transaction" extra is missing or not recognised by
     * fromString. The loading dialog is hidden only inside the three branch methods, so it is not
     * hidden on these returns.
     */
    internal fun setupUI(state: TransactionReceiptTransMiPassState) {
        val type =
            TransactionType.fromString(intent.extras?.getString("transaction")) ?: return

        when (type) {
            TransactionType.PLAN_PURCHASE -> {
                onPlanPurchase(state, type)
                // Runs after onPlanPurchase has filled the screen, and only for plan purchases.
                onEventAnalytics()
            }

            TransactionType.PLAN_RENEWAL -> {
                // Renewal differs from purchase: it has no plastic cost in the total and no
                // purchase analytics.
                onPlanRenewal(state, type)
            }

            TransactionType.CARD_MATERIAL_PURCHASE -> {
                // Card purchase leaves the plan out of the total and hides the plan rows.
                onCardPurchase(state, type)
            }

            else -> return
        }
    }

    // ========================================================================
    // | LISTENER
    // ========================================================================
    private fun setupListener() {

        // The callback is enabled and tied to this activity's lifecycle, so every back press is
        // consumed and the screen stays open.
        onBackPressedDispatcher.addCallback(this) {
            // NO HACE NADA CUANDO SE PRESIONA EL BOTON DE REGRESO
        }
    }

    // ========================================================================
    // | UI DE COMPRA DE PLAN
    // ========================================================================
    private fun onPlanPurchase(state: TransactionReceiptTransMiPassState, type: TransactionType) {
        // Verificar si el Intent tiene extras antes de usarlos
        if (intent.extras != null && intent.getStringExtra("metodoSeleccionado") != null) {
            // Everything below runs only when a payment method extra is present; otherwise the
            // screen stays as inflated.
            val gson = GsonBuilder().create()
            val metodoSeleccionado = intent.getStringExtra("metodoSeleccionado")
            // The plan comes from the "plan" extra as JSON and is null when that extra is absent,
            // which makes planCost 0.
            val plan = intent.getStringExtra("plan")?.let { PlanResponse.Plan.fromJson(it) }

            // Parsear el ID
            val transactionId = intent.getStringExtra("id") ?: "N/A"

            // Parsear el nombre del banco con cuenta PSE
            val bancoNombre = intent.getStringExtra("bancoNombre")

            // Deserializar el metodo de pago seleccionado
            val pago = gson.fromJson(metodoSeleccionado, InformacionMetodoPago::class.java)
            // Each cost falls back to 0 when its source is missing, so a failed or partial
            // parameter file still yields a total.
            val planCost = plan?.priceWithoutDecimals?.toInt() ?: 0
            val plasticCost = state.transMiPassS3?.plasticCost?.toInt() ?: 0
            val transactionCost = state.transMiPassS3?.transactionCost?.toInt() ?: 0

            // A first purchase charges all three costs. For example, plan 50000, plastic 8000 and
            // transaction 2000 give a total of 60000.
            val total = planCost + plasticCost + transactionCost


            val numeroTarjeta = pago.numeroCompleto

            binding.tvTitle.text = "Suscripción completada"
            binding.tvSubtitle.text = "Tarjeta TransMiPass"
            binding.tvNumberTransaction.text = transactionId
            binding.tvCostPlan.text =
                UtilsMaass.GetHeightResponsive.formatNumberMoney(planCost).toString()
            // Card franchises and NEQUI show the full number from the payment method. PSE and
            // every other franchise show the bank name extra, which may be null.
            when (pago.franquiciaEnum) {
                FRANQUICIA.AMERICAN,
                FRANQUICIA.VISA,
                FRANQUICIA.MASTER,
                FRANQUICIA.NEQUI -> {
                    binding.tvAccountBank.text = pago.numeroCompleto
                }

                FRANQUICIA.PSE -> {
                    binding.tvAccountBank.text = bancoNombre
                }

                else -> {
                    binding.tvAccountBank.text = bancoNombre
                }
            }
            binding.tvPlasticCost.text =
                UtilsMaass.GetHeightResponsive.formatNumberMoney(plasticCost).toString()
            binding.tvTransactionCost.text =
                UtilsMaass.GetHeightResponsive.formatNumberMoney(transactionCost).toString()
            binding.tvPlasticCost.text =
                UtilsMaass.GetHeightResponsive.formatNumberMoney(plasticCost).toString()
            binding.tvTransactionCost.text =
                UtilsMaass.GetHeightResponsive.formatNumberMoney(transactionCost).toString()
            binding.tvTotal.text = UtilsMaass.GetHeightResponsive.formatNumberMoney(total).toString()

            // Sets the logo from the same franchise used for the account text, so the two stay
            // consistent.
            cambiarImagenFranquicia(pago.franquiciaEnum)
            binding.tvMessage.text = "Ahora solo debes recoger tu tarjeta"

            // Sends the screen view, then the CleverTap success events with the transaction cost
            // as "Costo" and the total as "Monto", then the purchase_complete event carrying the
            // plan.
            onEventAnalytics()
            onSendEvent(type, pago.franquiciaEnum, transactionCost, bancoNombre, total)
            onEventAnalytics(type, plan)

            // Continue logs the button click and opens the waiting screen. This activity is not
            // finished, but back presses are swallowed.
            binding.next.setOnClickListener {
                onSendEvent()
                startActivity(
                    Intent(this, WaitingTransMiPassActivity::class.java),
                    Utils.getAnimation(this)
                )
            }
            // Hides the dialog shown while the state was loading, after all fields are filled.
            isLoading(false)

            // LIMPIAMOS EL ESTADO DEL PAGO PENDIENTE
            PendingPaymentPrefs.clear(this)


        }
    }

    // ========================================================================
    // | UI DE RENOVACION DE PLAN
    // ========================================================================
    private fun onPlanRenewal(state: TransactionReceiptTransMiPassState, type: TransactionType) {
        // Same guard as the purchase branch: nothing is drawn without the payment method extra.
        if (intent.extras != null && intent.getStringExtra("metodoSeleccionado") != null) {
            val gson = GsonBuilder().create()
            val metodoSeleccionado = intent.getStringExtra("metodoSeleccionado")
            val plan = intent.getStringExtra("plan")?.let { PlanResponse.Plan.fromJson(it) }

            // Parsear el ID
            val transactionId = intent.getStringExtra("id") ?: "N/A"

            // Parsear el nombre del banco con cuenta PSE
            val bancoNombre = intent.getStringExtra("bancoNombre")

            // Deserializar el metodo de pago seleccionado
            val pago = gson.fromJson(metodoSeleccionado, InformacionMetodoPago::class.java)
            val planCost = plan?.priceWithoutDecimals?.toInt() ?: 0
            val plasticCost = state.transMiPassS3?.plasticCost?.toInt() ?: 0
            val transactionCost = state.transMiPassS3?.transactionCost?.toInt() ?: 0

            // A renewal charges only the plan and the transaction. For example, 50000 + 2000 gives
            // 52000; the plastic cost is left out.
            val total = planCost + transactionCost

            val numeroTarjeta = pago.numeroCompleto

            // Defaults to false when the extra is missing, so the renewal then returns to the
            // TransMiPass home screen.
            val waiting = intent.extras?.getBoolean("waiting", false) ?: false

            // The plastic row is hidden because a renewal does not charge it.
            binding.lyCostPlastic.visibility = View.GONE
            binding.tvTitle.text = "Suscripción completada"
            binding.tvSubtitle.text = "Tarjeta TransMiPass"
            binding.tvNumberTransaction.text = transactionId

            // Costo del plan
            binding.tvCostPlan.text =
                UtilsMaass.GetHeightResponsive.formatNumberMoney(planCost).toString()

            when (pago.franquiciaEnum) {
                FRANQUICIA.AMERICAN,
                FRANQUICIA.VISA,
                FRANQUICIA.MASTER,
                FRANQUICIA.NEQUI -> {
                    binding.tvAccountBank.text = pago.numeroCompleto
                }

                FRANQUICIA.PSE -> {
                    binding.tvAccountBank.text = bancoNombre
                }

                else -> {
                    binding.tvAccountBank.text = bancoNombre
                }
            }
            binding.tvTransactionCost.text =
                UtilsMaass.GetHeightResponsive.formatNumberMoney(transactionCost).toString()
            binding.tvTotal.text = UtilsMaass.GetHeightResponsive.formatNumberMoney(total).toString()

            cambiarImagenFranquicia(pago.franquiciaEnum)

            // The message block is hidden either way. With waiting set, continue opens the waiting
            // screen without sending the click event; otherwise it sends the event and opens the
            // TransMiPass home screen.
            if (waiting) {
                binding.lyMessage.visibility = View.GONE
                binding.next.setOnClickListener {
                    startActivity(
                        Intent(this, WaitingTransMiPassActivity::class.java),
                        Utils.getAnimation(this)
                    )
                }
            } else {
                binding.lyMessage.visibility = View.GONE
                binding.next.setOnClickListener {
                    onSendEvent()
                    startActivity(
                        Intent(this, TransMiPassActivity::class.java),
                        Utils.getAnimation(this)
                    )
                }
            }

            // Renewal sends only the CleverTap success events; no screen_view or purchase_complete
            // event is sent here.
            onSendEvent(
                type,
                pago.franquiciaEnum,
                transactionCost,
                bancoNombre,
                total
            )

            isLoading(false)

            // LIMPIAMOS EL ESTADO DEL PAGO PENDIENTE
            PendingPaymentPrefs.clear(this)
        }
    }

    // ========================================================================
    // | UI DE COMPRA DE TARJETA
    // ========================================================================
    private fun onCardPurchase(state: TransactionReceiptTransMiPassState, type: TransactionType) {
        // Verificar si el Intent tiene extras antes de usarlos
        if (intent.extras != null && intent.getStringExtra("metodoSeleccionado") != null) {
            // Same parsing as the other branches. The plan is parsed but not part of this total.
            val gson = GsonBuilder().create()
            val metodoSeleccionado = intent.getStringExtra("metodoSeleccionado")
            val plan = intent.getStringExtra("plan")?.let { PlanResponse.Plan.fromJson(it) }

            // Parsear el ID
            val transactionId = intent.getStringExtra("id") ?: "N/A"

            // Parsear el nombre del banco con cuenta PSE
            val bancoNombre = intent.getStringExtra("bancoNombre")

            // Deserializar el metodo de pago seleccionado
            val pago = gson.fromJson(metodoSeleccionado, InformacionMetodoPago::class.java)
            val planCost = plan?.priceWithoutDecimals?.toInt() ?: 0
            val plasticCost = state.transMiPassS3?.plasticCost?.toInt() ?: 0
            val transactionCost = state.transMiPassS3?.transactionCost?.toInt() ?: 0

            // A card purchase charges plastic plus transaction. For example, 8000 + 2000 gives
            // 10000.
            val total = plasticCost + transactionCost

            val numeroTarjeta = pago.numeroCompleto

            // Plan rows and plan type are hidden because no plan is bought in this flow.
            binding.lyPlanCosts.visibility = View.GONE
            binding.lyTypePlan.visibility = View.GONE
            binding.tvTitle.text = "Compra completada"
            binding.lyPlanCosts.visibility = View.GONE
            binding.lyTypePlan.visibility = View.GONE
            binding.tvSubtitle.text = "Tarjeta TransMiPass"
            when (pago.franquiciaEnum) {
                FRANQUICIA.AMERICAN,
                FRANQUICIA.VISA,
                FRANQUICIA.MASTER,
                FRANQUICIA.NEQUI -> {
                    binding.tvAccountBank.text = pago.numeroCompleto
                }

                FRANQUICIA.PSE -> {
                    binding.tvAccountBank.text = bancoNombre
                }

                else -> {
                    binding.tvAccountBank.text = bancoNombre
                }
            }
            // The transaction id falls back to "N/A" when the "id" extra is missing.
            binding.tvNumberTransaction.text = transactionId
            binding.tvTransactionCost.text =
                UtilsMaass.GetHeightResponsive.formatNumberMoney(transactionCost)
            binding.tvPlasticCost.text =
                UtilsMaass.GetHeightResponsive.formatNumberMoney(plasticCost).toString()
            binding.tvTotal.text = UtilsMaass.GetHeightResponsive.formatNumberMoney(total).toString()

            cambiarImagenFranquicia(pago.franquiciaEnum)
            binding.tvMessage.text = "Ahora solo debes recoger tu tarjeta"

            onSendEvent(
                type,
                pago.franquiciaEnum,
                transactionCost,
                bancoNombre,
                total
            )

            isLoading(false)

            // The listener is wired after the dialog is hidden. Continue logs the click and opens
            // the waiting screen.
            binding.next.setOnClickListener {
                onSendEvent()
                startActivity(
                    Intent(this, WaitingTransMiPassActivity::class.java),
                    Utils.getAnimation(this)
                )
            }

            // LIMPIAMOS EL ESTADO DEL PAGO PENDIENTE
            PendingPaymentPrefs.clear(this)
        }
    }

    // ========================================================================
    // | CAMBIAR IMAGEN DE LA FRANQUICIA
    // ========================================================================
    private fun cambiarImagenFranquicia(franquicia: FRANQUICIA) {
        // AMERICAN, VISA, MASTER and NEQUI get their own logos; PSE and any other franchise fall
        // through to the PSE logo.
        Log.d("TAG", "cambiarImagenFranquicia: franquicia-> ${franquicia.name}")
        val imageRes = when (franquicia) {
            FRANQUICIA.AMERICAN -> R.drawable.logo_american_express
            FRANQUICIA.VISA -> R.drawable.logo_visa
            FRANQUICIA.MASTER -> R.drawable.logo_mastercard
            FRANQUICIA.NEQUI -> R.drawable.logo_tarjeta_nequi
            else -> R.drawable.logo_pse
        }
        binding.paymentMethodLogo.setImageDrawable(
            AppCompatResources.getDrawable(this, imageRes)
        )
    }

    // ========================================================================
    // | CARGAR
    // ========================================================================

    internal fun isLoading(isLoading: Boolean) {
        // Shows or hides the shared loading dialog through Utils. The state collector calls it
        // with true while loading, and each branch calls it with false.
        when (isLoading) {
            true -> {
                Utils.mostrarDialogCargando(this, "", 1)
            }

            else -> {
                Utils.ocultarDialogoCargando(this)
            }
        }
    }

    // ========================================================================
    // | EVENTOS
    // ========================================================================
    private fun onSendEvent(
        type: TransactionType,
        franquicia: FRANQUICIA,
        costo: Int,
        bancoNombre: String?,
        total: Int
    ) {
        // ----------------------------
        // 1) Clevertap por tipo de transaccion
        // ----------------------------
        val dataTransaction = LocalDate.now()
            .format(DateTimeFormatter.ofPattern("yyyyMMdd"))

        // Re-reads the plan from the intent instead of taking it from the caller. planCode becomes
        // an empty string when the extra is absent.
        val plan = intent.getStringExtra("plan")?.let { PlanResponse.Plan.fromJson(it) }
        // The date is formatted as eight digits, year then month then day, and is used in both
        // CleverTap payloads.
        val planCode = plan?.code ?: ""

        val metodoPago = Utils.getMetodoPago(franquicia)
        // Picks the event name per transaction type with the same four fields. The when has no
        // else, so a new TransactionType value needs a branch here. UNKNOWN never reaches this
        // point from setupUI because its else returns first.
        val (eventName, eventMap) = when (type) {
            TransactionType.PLAN_PURCHASE -> {
                "TransmiPass_Compra_Exitosa" to hashMapOf(
                    "Plan" to planCode,
                    "Costo" to costo,
                    "Fecha" to dataTransaction,
                    "Metodo de pago" to metodoPago
                )
            }

            TransactionType.PLAN_RENEWAL -> {
                "TransmiPass_Compra_Exitosa_renovacion" to hashMapOf(
                    "Plan" to planCode,
                    "Costo" to costo,
                    "Fecha" to dataTransaction,
                    "Metodo de pago" to metodoPago
                )
            }

            TransactionType.CARD_MATERIAL_PURCHASE -> {
                "TransmiPass_Compra_Exitosa_plastico" to hashMapOf(
                    "Plan" to planCode,
                    "Costo" to costo,
                    "Fecha" to dataTransaction,
                    "Metodo de pago" to metodoPago
                )
            }

            TransactionType.UNKNOWN -> {
                "" to hashMapOf()
            }
        }

        // Called with the chosen name and map. With UNKNOWN the name is empty and the map has no
        // entries.
        Utils.addEventClevertap2(this, eventName, eventMap)

        // This analytics event is sent for every transaction type, once per call.
        Utils.agregarEventoAnalytics("Pago_exitoso_Transmipass_Maas")

        // ----------------------------
        // 2) Clevertap general
        // ----------------------------

        // === Producto según tipo de transacción ===
        val producto = when (type) {
            // Product labels the kind of charge for the general event: a first purchase, a monthly
            // renewal or a card recovery.
            TransactionType.PLAN_PURCHASE -> "Primera vez"
            TransactionType.PLAN_RENEWAL -> "Mensual"
            TransactionType.CARD_MATERIAL_PURCHASE -> "Recuperacion"


            TransactionType.UNKNOWN -> ""
        }

        // The general payload has nullable values because the bank name and the franchise-based
        // method text are optional.
        val hashMap: HashMap<String, Any?> = HashMap()
        hashMap["Estado"] = "Exitoso"
        hashMap["Metodo"] = metodoPago
        // The bank is reported only for PSE payments, and only when its name is neither null nor
        // blank.
        if (franquicia == FRANQUICIA.PSE) {
            if (!bancoNombre.isNullOrBlank()) {
                hashMap["Banco"] = bancoNombre
            }
        }
        hashMap["Fecha"] = dataTransaction
        // "Monto" is the full total, while "Costo" in the per-type event is the transaction cost
        // passed in by the callers.
        hashMap["Monto"] = total
        hashMap["Producto"] = producto
        hashMap["Plan"] = planCode

        Utils.addEventClevertap2(this, "Pago_Transmipass", hashMap)

    }

    /**
     * Only plan purchases produce purchase_complete. The amount is the formatted plan price, or a
     * formatted 0 without a plan.
     */
    private fun onEventAnalytics(type: TransactionType, plan: PlanResponse.Plan?) {
        when (type) {
            TransactionType.PLAN_PURCHASE -> {
                val bundle = Bundle()
                bundle.putString(
                    "amount",
                    UtilsMaass.GetHeightResponsive.formatNumberMoney(plan?.priceWithoutDecimals?.toInt() ?: 0)
                )
                // With a null plan, the safe call yields null and toString turns it into the text
                // "null", which is what gets stored.
                bundle.putSerializable("item", plan?.toJson().toString())
                Utils.agregarEventoAnalytics("purchase_complete", bundle)
            }

            else -> return
        }
    }

    /**
     * Reports the approved-purchase screen view. onPlanPurchase calls it, and setupUI also calls
     * it for plan purchases.
     */
    private fun onEventAnalytics() {
        val dataHash = Bundle()
        dataHash.putString("screen_name","transmipass_compra_aprobada")
        Utils.agregarEventoAnalytics("screen_view",dataHash)

    }

    private fun setupEdgeToEdge() {
        // The insets listener on the root view sets its padding whenever window insets change.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            // INSET DE LAS BARRAS DEL SISTEMA
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // PADDING INFERIOR DEL TECLADO
            val imeInsets = insets.getInsets(
                WindowInsetsCompat.Type.ime() or
                        WindowInsetsCompat.Type.systemBars() or
                        WindowInsetsCompat.Type.displayCutout()
            )
            // AJUSTE DE PADDING
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            // Ajusta el padding inferior
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, imeInsets.bottom)
            // RETORNA LOS INSETS SIN CONSUMIR
            insets
        }

        // Light status bar appearance makes the status bar icons dark.
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.isAppearanceLightStatusBars = true

    }

    /**
     * The continue-button click event. The purchase and card branches, and renewal without
     * waiting, call it just before navigating.
     */
    private fun onSendEvent() {
        val dataHash: HashMap<String, Any?> = HashMap()
        dataHash["Boton"] = "continuar"
        dataHash["Screen_name"] = "TransMiPass_Pago_Exitoso_Maas"
        Utils.addEventClevertap2(this, "Pago_exitoso_Transmipass_Maas", dataHash)
    }
}
