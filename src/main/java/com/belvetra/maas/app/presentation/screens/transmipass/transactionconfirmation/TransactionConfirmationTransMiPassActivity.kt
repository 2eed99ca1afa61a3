/*
 * Shows a confirmation screen for one of three transaction types (plan purchase, plan renewal or
 * card-material purchase), lets the user choose a payment method and, for the PSE method, a bank,
 * then submits the transaction and moves to a result screen. onCreate calls setupLoadData, which
 * resolves a config file URL and sends LoadData to the view model. setupObserveState collects the
 * resulting state: a Loaded state goes through setupUI to one of onPlanPurchase, onPlanRenewal or
 * onCardPurchase. Each of these computes the amounts, binds the views, registers back and submit
 * handlers and preselects a payment method. After submit, the state's transactionStatus routes to
 * onSuccess, onFailed or onWaitingPSE, and onError handles failed calls, including one token
 * refresh and reload. The lateinit card list, bank list and selected method exist only after the
 * first Loaded state, so the dialogs and result screens depend on that load having completed.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.belvetra.maas.app.data.models.classObject.ContractsTypeByUserParcelable
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.UtilsMaass
import com.belvetra.maas.app.data.models.bancolombia.models.BancoDTO
import com.belvetra.maas.app.databinding.ActivityTransactionConfirmationTransMiPassBinding
import com.belvetra.maas.app.domain.use_cases.storageS3.StorageS3ViewModel
import com.belvetra.maas.app.presentation.components.components.CustomButton
import com.belvetra.maas.app.presentation.screens.commons.somethingWrong.SomethingWrong
import com.belvetra.maas.app.presentation.screens.payments.PaymentMethodsActivity
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.FRANQUICIA
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionMetodoPago
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.PlanResponse
import com.belvetra.maas.app.presentation.screens.transmipass.home.TransMiPassActivity
import com.belvetra.maas.app.presentation.screens.transmipass.startplan.StartPlanTransMiPassActivity
import com.belvetra.maas.app.presentation.screens.transmipass.transactionreceipt.TransactionReceiptTransMiPassActivity
import com.belvetra.maas.app.presentation.screens.transmipass.transactionrejected.TransactionRejectedTransMiPassActivity
import com.belvetra.maas.app.presentation.screens.transmipass.transactionwaiting.TransactionWaitingActivity
import com.belvetra.maas.app.presentation.screens.transmipass.utils.enrichExtras
import com.belvetra.maas.app.presentation.screens.tullave.confirmRecharge.WebPseRecarga
import com.belvetra.maas.app.presentation.screens.tullave.rechargeAmount.dialogs.BottomDialogBancosPSE
import com.belvetra.maas.app.presentation.screens.tullave.rechargeAmount.dialogs.BottomSheetDialogPaymentMethod
import com.belvetra.maas.app.presentation.screens.tullave.rechargeAmount.dialogs.DialogSugerirNequi
import com.belvetra.maas.app.presentation.util.Utils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Most fields below are written by the three on* binders and by the dialog callbacks, and read
 * again on reload, on submit and when building the result screens.
 */
class TransactionConfirmationTransMiPassActivity : AppCompatActivity() {

    lateinit var binding: ActivityTransactionConfirmationTransMiPassBinding

    /**
     * Sent with LoadData and then overwritten from the loaded state; when that state carries true,
     * the binder reopens the payment-method sheet once the screen is bound. Set to true only after
     * PaymentMethodsActivity returns "actualizar".
     */
    private var abrirModal: Boolean = false
    /**
     * Position of the chosen method in listadoTarjetasLocales, starting at 0. It is sent with
     * LoadData on a reload and passed to the payment-method sheet so that the sheet can mark the
     * current choice.
     */
    private var indexSeleccionado: Int = 0
    /**
     * Assigned only through actualizarMetodoSeleccionado. Submit, onSuccess and onFailed read it,
     * so it must be assigned before they run, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var metodoSeleccionado: InformacionMetodoPago
    private var cantidadCuotas: Int = 0
    /**
     * Replaced with the card list of every Loaded state; onChangePaymentMethod checks
     * isInitialized and goes to salioMal until the first load has happened.
     */
    private lateinit var listadoTarjetasLocales: ArrayList<InformacionMetodoPago>

    /**
     * Starts true and is then copied from hideModalNequi of each loaded state. It is set back to
     * true after the suggestion dialog is shown, so that dialog appears at most once per loaded
     * state.
     */
    private var noMostrarDialogoNequi: Boolean = true
    private val storageS3ViewModel: StorageS3ViewModel by viewModels()
    /**
     * The checked flag of each BancoDTO marks the chosen bank. The list is replaced by each loaded
     * state and by the bank dialog's callback.
     */
    private lateinit var listadoBancosCargados: ArrayList<BancoDTO>

    /**
     * Whole-number amounts parsed with toIntOrNull, so a missing or non-numeric value becomes 0.
     * total is their sum for the current transaction type.
     */
    private var planAmount: Int = 0
    private var cardAmount: Int = 0
    private var costAmount: Int = 0
    private var total: Int = 0

    /**
     * Set by the on* binders from the "transaction" extra. actualizarTarjeta reads it to choose
     * the title, and it is null before the first load.
     */
    private var type: TransactionType? = null
    private val viewModel: TransactionConfirmationTransMiPassViewModel by viewModels()

    /**
     * Both flags come from the loaded state and are passed to the payment-method sheet.
     */
    private var tarjetasNoDisponible = false
    private var nequiNoDisponible = false
    /**
     * Both start empty and are filled by mostrarDatosBancoSeleccionado. The id holds the bank's
     * ACH code; it is sent with Submit and used by preseleccionarBancoSiCorresponde to restore the
     * choice after a reload.
     */
    private var nombreBancoSeleccionadoPSE = ""
    private var idBancoSeleccionadoPSE = ""
    // Set when a 401 reloads the data after a token refresh; cleared by the next loaded data, so a
    // second 401 in a row takes the error path instead of refreshing again.
    private var reintentoToken = false
    // RESULTADOS
    private val contract = registerForActivityResult(
        ActivityResultContracts
            .StartActivityForResult()
    ) {
        // Receives the result of PaymentMethodsActivity, launched from the sheet's add action or
        // from the suggestion dialog. Any result code other than RESULT_OK leaves the screen
        // unchanged. "actualizar" reloads the data with abrirModal set, so the sheet reopens on
        // the refreshed list; otherwise the sheet reopens on the current list.
        if (it.resultCode == Activity.RESULT_OK) {
            val data = it.data
            // After finish() the lambda returns, so the "actualizar" check below does not run
            // when the screen is closing. The "!!" requires the result to carry an Intent.
            if (data?.getBooleanExtra("notarjetas", false)!!) {
                finish()
                return@registerForActivityResult
            }
            if (data.getBooleanExtra("actualizar", false)) {
                abrirModal = true
                setupLoadData()
            } else {
                onChangePaymentMethod()
            }
        }
    }
    /**
     * The result code and data are ignored: whenever the bank web flow returns, the screen moves
     * to TransactionWaitingActivity and closes.
     */
    private val contractWebPSE = registerForActivityResult(
        ActivityResultContracts
            .StartActivityForResult()
    ) {
        startActivity(Intent(this, TransactionWaitingActivity::class.java))
        finish()
    }

    /**
     * The order matters: extras are enriched before anything reads them, and the binding is
     * inflated before setupEdgeToEdge uses binding.main.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.enrichExtras(this)
        binding = ActivityTransactionConfirmationTransMiPassBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()
        setupEdgeToEdge()
        setupLoadData()
        setupListener()
        setupObserveState()
    }

    /**
     * Resolves a download URL for the config file and passes it to the view model together with
     * the current abrirModal and indexSeleccionado, so a reload keeps the chosen position. If the
     * URL cannot be resolved, the error screen opens and this screen finishes. It runs from
     * onCreate, after an "actualizar" result and after a successful token refresh.
     */
    private fun setupLoadData() {
        storageS3ViewModel.getStorageUrl(
            "Android/params/transmipass.json",
            { errorMessage ->
                Log.e("TAG", "loadBenefits: error -> ${errorMessage.message}")
                startActivity(
                    Utils.somethingWrong(
                        this,
                        "login",
                        true
                    ), Utils.getAnimation(this)
                )
                finish()
            },
            { downloadUrl ->
                viewModel.onEvent(
                    TransactionConfirmationTransMiPassEvent.LoadData(
                        downloadUrl,
                        false,
                        abrirModal,
                        indexSeleccionado,
                        this
                    )
                )
            }
        )
    }

    /**
     * Only the listeners that do not depend on loaded data are set here; the back and submit
     * handlers are set by each on* binder because they capture the parsed plan and amounts.
     */
    private fun setupListener() {
        binding.tvChangePaymentMethod.setOnClickListener {
            onChangePaymentMethod()
        }

        binding.cvSeleccionaBanco.setOnClickListener {
            mostrarBottomDialogBancos()
        }
    }

    private fun setupObserveState() {
        lifecycleScope.launch {
            // Collection pauses below STARTED and restarts on return. If the upstream emits the
            // same state again on restart, distinctUntilChanged drops it, so setupUI and the
            // navigation handlers do not run twice for one state.
            viewModel.state
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .distinctUntilChanged()
                .collectLatest { state ->
                    when (val uiState = state.state) {
                        is TransactionConfirmationState.State.Loading -> isLoading(true)
                        is TransactionConfirmationState.State.Loaded -> setupUI(uiState)
                        is TransactionConfirmationState.State.Error -> onError(uiState)
                        else -> {}
                    }
                    // Both fields are read from the same emitted state, so a state that is Loaded
                    // and has Success runs setupUI first and then onSuccess.
                    when (val status = state.transactionStatus) {
                        is TransactionConfirmationState.TransactionStatus.Success -> onSuccess(status.id)
                        is TransactionConfirmationState.TransactionStatus.Failed -> onFailed()
                        is TransactionConfirmationState.TransactionStatus.Waiting -> onWaitingPSE(status)
                        else -> {}
                    }
                }
        }
    }

    @SuppressLint("SetTextI18n")
    internal fun setupUI(state: TransactionConfirmationState.State.Loaded) {
        // A missing or unrecognized "transaction" value binds nothing. Because only the on*
        // binders call isLoading(false), the loading dialog then stays as it was.
        reintentoToken = false
        val bundle = intent.extras
        val transaction = TransactionType.fromString(bundle?.getString("transaction"))
        noMostrarDialogoNequi = state.hideModalNequi
        when (transaction) {
            TransactionType.PLAN_PURCHASE -> onPlanPurchase(state)
            TransactionType.PLAN_RENEWAL -> onPlanRenewal(state)
            TransactionType.CARD_MATERIAL_PURCHASE -> onCardPurchase(state)
            else -> {}
        }
    }

    @SuppressLint("SetTextI18n")
    private fun onPlanPurchase(state: TransactionConfirmationState.State.Loaded) {
        val bundle = intent.extras
        val arrayString = intent.getStringExtra("plan")
        val plan = arrayString?.let { PlanResponse.Plan.fromJson(it) }
        type = TransactionType.fromString(bundle?.getString("transaction"))
        planAmount = plan?.priceWithoutDecimals?.toIntOrNull() ?: 0
        cardAmount = state.transMiPassS3?.plasticCost?.toIntOrNull() ?: 0
        costAmount = state.transMiPassS3?.transactionCost?.toIntOrNull() ?: 0

        // Both values come from the remote config; a missing or non-numeric value also parses to 0
        // and takes this path.
        if(cardAmount == 0 || costAmount == 0) {
            salioMal()
            return
        }

        total = planAmount + cardAmount + costAmount

        abrirModal = state.abrirModal
        val waiting = bundle?.getBoolean("waiting", false) ?: false
        val tarjetas = state.listadoTarjetas
        val indexMetodoPago = state.indexMetodoSugerido
        tarjetasNoDisponible = state.tarjetasNoDisponible
        nequiNoDisponible = state.nequiNoDisponible
        listadoTarjetasLocales = tarjetas
        listadoBancosCargados = state.bancosPSE
        // This runs before the method is applied, so a bank chosen before a reload stays checked
        // in the new list.
        preseleccionarBancoSiCorresponde()

        binding.tvTitle.text = "Tu plan se debitará automáticamente de MaasPay"
        binding.tvSubtitle.text = "Tarjeta TransMiPass"
        binding.tvTypeTransaction.text = "TransMiPass"
        binding.tvCostPlan.text = UtilsMaass.GetHeightResponsive.formatNumberMoney(planAmount)
        binding.tvTypePlan.text = "Mensual"
        binding.tvPlasticCost.text = UtilsMaass.GetHeightResponsive.formatNumberMoney(cardAmount)
        binding.tvTransactionCost.text = UtilsMaass.GetHeightResponsive.formatNumberMoney(costAmount)
        binding.tvTotal.text = UtilsMaass.GetHeightResponsive.formatNumberMoney(total)

        // indexMetodoSugerido must be a valid index into listadoTarjetas; this call also assigns
        // metodoSeleccionado before submit can be pressed.
        actualizarMetodoSeleccionado(indexMetodoPago, listadoTarjetasLocales[indexMetodoPago])

        // A new callback is added on every Loaded state, and the dispatcher runs the most recently
        // added enabled one. All current extras are forwarded so that StartPlanTransMiPassActivity
        // receives the same plan data.
        onBackPressedDispatcher.addCallback(this) {
            val bundle = intent.extras ?: bundleOf()
            val intent = Intent(
                this@TransactionConfirmationTransMiPassActivity,
                StartPlanTransMiPassActivity::class.java
            )
            intent.putExtras(bundle)
            startActivity(
                intent,
                Utils.getAnimation(this@TransactionConfirmationTransMiPassActivity)
            )
            finish()
        }
        binding.btnBack.setOnClickListener {
            val bundle = intent.extras ?: bundleOf()
            val intent = Intent(
                this@TransactionConfirmationTransMiPassActivity,
                StartPlanTransMiPassActivity::class.java
            )
            intent.putExtras(bundle)
            startActivity(
                intent,
                Utils.getAnimation(this@TransactionConfirmationTransMiPassActivity)
            )
            finish()
        }
        binding.btnClosedSession.setOnClickListener {
            // direction and the "tyc" parcelable list are read at click time. Only the purchase
            // flow sends them; renewal and card purchase pass null.
            val direction = bundle?.getString("direction")
            val tyc = bundle?.getParcelableArrayList<ContractsTypeByUserParcelable>("tyc")

            // The amounts are sent as strings of the parsed integers, and the plan code falls back
            // to "" when there is no plan.
            onSendEvent(type)
            viewModel.onEvent(
                TransactionConfirmationTransMiPassEvent.Submit(
                    this,
                    plan?.code ?: "",
                    plan?.toJson(),
                    planAmount.toString(),
                    cardAmount.toString(),
                    costAmount.toString(),
                    type,
                    direction,
                    tyc,
                    metodoSeleccionado,
                    idBancoSeleccionadoPSE,
                    nombreBancoSeleccionadoPSE,
                    waiting
                )
            )
        }
        // The sheet opens after the screen is bound, so it shows the freshly loaded list; the
        // loading dialog is hidden last.
        if (abrirModal) onChangePaymentMethod()
        isLoading(false)
    }

    @SuppressLint("SetTextI18n")
    private fun onPlanRenewal(state: TransactionConfirmationState.State.Loaded) {
        val bundle = intent.extras
        val arrayString = intent.getStringExtra("plan")
        val plan = arrayString?.let { PlanResponse.Plan.fromJson(it) }
        type = TransactionType.fromString(bundle?.getString("transaction"))
        planAmount = plan?.priceWithoutDecimals?.toIntOrNull() ?: 0
        cardAmount = 0
        costAmount = state.transMiPassS3?.transactionCost?.toIntOrNull() ?: 0

        if(costAmount == 0) {
            salioMal()
            return
        }

        total = planAmount + costAmount

        abrirModal = state.abrirModal
        val waiting = bundle?.getBoolean("waiting", false) ?: false
        val tarjetas = state.listadoTarjetas
        val indexMetodoPago = state.indexMetodoSugerido
        tarjetasNoDisponible = state.tarjetasNoDisponible
        nequiNoDisponible = state.nequiNoDisponible
        listadoTarjetasLocales = tarjetas
        listadoBancosCargados = state.bancosPSE
        preseleccionarBancoSiCorresponde()

        binding.lyCostPlastic.visibility = View.GONE
        binding.tvTitle.text = "Tu plan se debitará\nautomáticamente\nde MaasPay"
        binding.tvSubtitle.text = "Tarjeta TransMiPass"
        binding.tvTypeTransaction.text = "TransMiPass"
        binding.tvCostPlan.text = UtilsMaass.GetHeightResponsive.formatNumberMoney(planAmount)
        binding.tvTypePlan.text = "Mensual"
        binding.tvTransactionCost.text = UtilsMaass.GetHeightResponsive.formatNumberMoney(costAmount)
        binding.tvTotal.text = UtilsMaass.GetHeightResponsive.formatNumberMoney(total)

        actualizarMetodoSeleccionado(indexMetodoPago, listadoTarjetasLocales[indexMetodoPago])

        onBackPressedDispatcher.addCallback(this) {
            // When the screen was opened with "waiting" true, back only closes it; otherwise it
            // opens TransMiPassActivity and then closes.
            if (intent.getBooleanExtra("waiting", false)) {
                finish()
            } else {
                startActivity(
                    Intent(this@TransactionConfirmationTransMiPassActivity, TransMiPassActivity::class.java),
                    Utils.getAnimation(this@TransactionConfirmationTransMiPassActivity)
                )
                finish()
            }
        }
        binding.btnBack.setOnClickListener {
            if (intent.getBooleanExtra("waiting", false)) {
                finish()
                return@setOnClickListener
            }
            startActivity(
                Intent(this@TransactionConfirmationTransMiPassActivity, TransMiPassActivity::class.java),
                Utils.getAnimation(this@TransactionConfirmationTransMiPassActivity)
            )
            finish()
        }

        binding.btnClosedSession.setOnClickListener {
            onSendEvent(type)
            // The Submit for a renewal sends cardAmount as "0".
            viewModel.onEvent(
                TransactionConfirmationTransMiPassEvent.Submit(
                    this,
                    plan?.code ?: "",
                    plan?.toJson(),
                    planAmount.toString(),
                    cardAmount.toString(),
                    costAmount.toString(),
                    type,
                    direction = null,
                    tyc = null,
                    metodoSeleccionado,
                    idBancoSeleccionadoPSE,
                    nombreBancoSeleccionadoPSE,
                    waiting
                )
            )
        }
        if (abrirModal) onChangePaymentMethod()
        isLoading(false)
    }

    @SuppressLint("SetTextI18n")
    private fun onCardPurchase(state: TransactionConfirmationState.State.Loaded) {
        val bundle = intent.extras
        val arrayString = intent.getStringExtra("plan")
        val plan = arrayString?.let { PlanResponse.Plan.fromJson(it) }
        type = TransactionType.fromString(bundle?.getString("transaction"))

        planAmount = 0
        cardAmount = state.transMiPassS3?.plasticCost?.toIntOrNull() ?: 0
        costAmount = state.transMiPassS3?.transactionCost?.toIntOrNull() ?: 0

        if(cardAmount == 0 || costAmount == 0) {
            salioMal()
            return
        }

        total = cardAmount + costAmount

        abrirModal = state.abrirModal
        val waiting = bundle?.getBoolean("waiting", false) ?: false
        val tarjetas = state.listadoTarjetas
        val indexMetodoPago = state.indexMetodoSugerido
        tarjetasNoDisponible = state.tarjetasNoDisponible
        nequiNoDisponible = state.nequiNoDisponible
        listadoTarjetasLocales = tarjetas
        listadoBancosCargados = state.bancosPSE
        preseleccionarBancoSiCorresponde()

        binding.lyPlanCosts.visibility = View.GONE
        binding.lyTypePlan.visibility = View.GONE
        binding.tvTitle.text = "El costo de la tarjeta se\ndebitará automáticamente \nde MaasPay"
        binding.tvSubtitle.text = "Tarjeta TransMiPass"
        binding.tvTypeTransaction.text = "TransMiPass"
        binding.tvTransactionCost.text = UtilsMaass.GetHeightResponsive.formatNumberMoney(costAmount)
        binding.tvPlasticCost.text = UtilsMaass.GetHeightResponsive.formatNumberMoney(cardAmount).toString()
        binding.tvTotal.text = UtilsMaass.GetHeightResponsive.formatNumberMoney(total).toString()

        actualizarMetodoSeleccionado(indexMetodoPago, listadoTarjetasLocales[indexMetodoPago])

        // Unlike renewal, back here ignores "waiting" and always opens TransMiPassActivity.
        onBackPressedDispatcher.addCallback(this) {
            startActivity(
                Intent(this@TransactionConfirmationTransMiPassActivity, TransMiPassActivity::class.java),
                Utils.getAnimation(this@TransactionConfirmationTransMiPassActivity)
            )
            finish()
        }
        binding.btnBack.setOnClickListener {
            startActivity(
                Intent(this@TransactionConfirmationTransMiPassActivity, TransMiPassActivity::class.java),
                Utils.getAnimation(this@TransactionConfirmationTransMiPassActivity)
            )
            finish()
        }
        binding.btnClosedSession.setOnClickListener {
            onSendEvent(type)
            viewModel.onEvent(
                TransactionConfirmationTransMiPassEvent.Submit(
                    this,
                    plan?.code ?: "",
                    plan?.toJson(),
                    planAmount.toString(),
                    cardAmount.toString(),
                    costAmount.toString(),
                    type,
                    direction = null,
                    tyc = null,
                    metodoSeleccionado,
                    idBancoSeleccionadoPSE,
                    nombreBancoSeleccionadoPSE,
                    waiting
                )
            )
        }
        if (abrirModal) onChangePaymentMethod()
        isLoading(false)
    }

    /**
     * Opens the payment-method sheet on the current list and index. A pick goes through
     * actualizarMetodoSeleccionado. The add action logs an analytics click and launches
     * PaymentMethodsActivity through contract, whose result reaches the handler above.
     * commitAllowingStateLoss lets the dialog commit even after state has been saved.
     */
    private fun onChangePaymentMethod() {
        if (::listadoTarjetasLocales.isInitialized) {
            val ft = supportFragmentManager.beginTransaction()
            val dialog = BottomSheetDialogPaymentMethod()
            val objInstance = dialog.newInstance(
                indexSeleccionado,
                { tarjeta, position ->
                    actualizarMetodoSeleccionado(position, tarjeta)
                },
                {
                    onSendEventAnalytics("agregar_metodo_pago")
                    val intent = Intent(this@TransactionConfirmationTransMiPassActivity, PaymentMethodsActivity::class.java)
                    intent.putExtra("origen","recarga")
                    intent.putExtra("moduloAgregarTarjeta", "Transmipass")
                    contract.launch(intent)
                },
                listadoTarjetasLocales,
                tarjetasNoDisponible
            )
            ft.add(objInstance, "dialog_metodos_pago")
            ft.commitAllowingStateLoss()
        } else {
            salioMal()
        }
    }

    private fun mostrarBottomDialogBancos() {
        val ft = supportFragmentManager.beginTransaction()
        val dialog = BottomDialogBancosPSE()
        // listadoBancosCargados must already be initialized; the bank card that opens this dialog
        // is made visible only by cargarListadoBancos after that check. The callback replaces the
        // list with one whose checked flag marks the pick and then re-renders the bank.
        val objInstance = dialog.newInstance(listadoBancosCargados) { nuevosDatos ->
            this@TransactionConfirmationTransMiPassActivity.listadoBancosCargados = nuevosDatos
            mostrarDatosBancoSeleccionado()
        }
        ft.add(objInstance, "dialogo_bancos_recarga_pse")
        ft.commitAllowingStateLoss()
    }

    private fun mostrarDatosBancoSeleccionado() {
        // Does nothing when no bank is checked. A checked bank must carry an ACH code because of
        // the "!!". For PSE this is the only place that enables submit, since actualizarTarjeta
        // disables it.
        getBancoSeleccionado()?.let { bancoSeleccionado ->
            binding.tvNombreBanco.text = bancoSeleccionado.nombre
            binding.tvAccountBank.text = bancoSeleccionado.nombre
            nombreBancoSeleccionadoPSE = bancoSeleccionado.nombre
            idBancoSeleccionadoPSE = bancoSeleccionado.codigoAch!!

            // The suggestion dialog opens only when the bank's ACH code equals "1507" and the flag
            // allows it. The view model is notified before the dialog opens, and setting the flag
            // afterwards keeps the dialog from showing again until the next load.
            if (bancoSeleccionado.codigoAch == "1507" && !noMostrarDialogoNequi) {
                viewModel.onEvent(TransactionConfirmationTransMiPassEvent.UpdateDataDialogNequi(this))
                mostrarDialogAgregarNequi()
                noMostrarDialogoNequi = true
            }

            binding.imgSelectBanco.setImageResource(R.drawable.ic_lapiz_editar)
            cargarImagenBanco(bancoSeleccionado.codigoAch!!)
            verifyButton(true)
        }
    }

    private fun getBancoSeleccionado(): BancoDTO? {
        // Returns the first checked bank, or null if none is checked.
        return listadoBancosCargados.firstOrNull { it.checked }
    }

    // Carga el icono del banco mediante el codigo
    private fun cargarImagenBanco(codigoBancoACH: String) {
        // The logo path is built from the ACH code. If no URL is found, a default round bank image
        // is shown; on success Glide loads the URL, with the same image as placeholder while it
        // loads.
        val imageRef = "Android/Bancolombia/logos_banco/$codigoBancoACH.png"
        storageS3ViewModel.getStorageUrl(
            imageRef,
            {
                binding.imgBanco.setImageResource(R.drawable.img_banco_redondo)
            },
            { urlBanco ->
                Glide.with(this).load(urlBanco).fitCenter()
                    .placeholder(R.drawable.img_banco_redondo).into(binding.imgBanco)
            }
        )
    }

    // Muestra el selector de bancos de PSE si el listado ya fue cargado
    private fun cargarListadoBancos() {
        // Before the first load the lateinit list is unset, so the bank section stays hidden.
        if (::listadoBancosCargados.isInitialized) {
            preseleccionarBancoSiCorresponde()
            binding.cvSeleccionaBanco.visibility = View.VISIBLE
            mostrarDatosBancoSeleccionado()
        }
    }

    private fun actualizarMetodoSeleccionado(position: Int, metodo: InformacionMetodoPago) {
        // Every change of method goes through here, so the index, the method and the views stay in
        // step.
        indexSeleccionado = position
        metodoSeleccionado = metodo
        actualizarTarjeta(metodo)
    }

    @SuppressLint("SetTextI18n")
    private fun actualizarTarjeta(metodo: InformacionMetodoPago) = with(binding) {
        // The bank card is hidden first, and only the PSE branch below shows it again through
        // cargarListadoBancos.
        includeMetodoSeleccionadoTarjeta.root.visibility = View.VISIBLE
        cvSeleccionaBanco.visibility = View.GONE

        // The title depends on both the transaction type and the franchise; the unavailable
        // variants share the text of their available ones.
        tvTitle.text = when (type) {
            TransactionType.PLAN_PURCHASE,
            TransactionType.PLAN_RENEWAL -> {
                when (metodo.franquiciaEnum) {
                    FRANQUICIA.NEQUI,
                    FRANQUICIA.NEQUINODISPONIBLE -> "Tu plan se debitará automáticamente de tu Nequi"

                    FRANQUICIA.PSE,
                    FRANQUICIA.PSENODISPONIBLE -> "Tu plan se debitará automáticamente de tu banco"

                    else -> "Tu plan se debitará automáticamente del método de pago seleccionado"
                }
            }
            TransactionType.CARD_MATERIAL_PURCHASE -> {
                when (metodo.franquiciaEnum) {
                    FRANQUICIA.NEQUI,
                    FRANQUICIA.NEQUINODISPONIBLE -> "El costo de la tarjeta se debitará automáticamente de tu Nequi"

                    FRANQUICIA.PSE,
                    FRANQUICIA.PSENODISPONIBLE -> "El costo de la tarjeta se debitará automáticamente de tu banco"

                    else -> "El costo de la tarjeta se debitará automáticamente del método de pago seleccionado"
                }
            }
            else -> "Tu plan se debitará automáticamente del método de pago seleccionado"
        }
        // For PSE the name of the chosen bank is shown, or "PSE" when none has been chosen yet;
        // other methods show the full card number.
        tvAccountBank.text = if (metodo.franquiciaEnum == FRANQUICIA.PSE || metodo.franquiciaEnum == FRANQUICIA.PSENODISPONIBLE) {
            nombreBancoSeleccionadoPSE.ifEmpty { "PSE" }
        } else {
            metodo.numeroCompleto
        }

        // Only NEQUI, PSE and the three card franchises log an analytics event; other franchises
        // log none.
        when (metodo.franquiciaEnum) {
            FRANQUICIA.NEQUI, FRANQUICIA.NEQUINODISPONIBLE -> onSendEventAnalytics("nequi_metodo_pago")
            FRANQUICIA.PSE, FRANQUICIA.PSENODISPONIBLE -> onSendEventAnalytics("pse_metodo_pago")
            FRANQUICIA.VISA, FRANQUICIA.MASTER, FRANQUICIA.AMERICAN -> onSendEventAnalytics("credito_debito_metodo_pago")
            else -> {}
        }

        includeMetodoSeleccionadoTarjeta.apply {
            entradaTarjetaNumeroTarjeta.text = metodo.numeroCompleto
            entradaTarjetaFechaVencimiento.text = metodo.fechaExpiracion
            lyCuotasTarjeta.visibility = if (metodo.esTarjetaCredito) View.VISIBLE else View.GONE

            if (metodo.esTarjetaCredito) {
                cantidadCuotas = 1
                binding.includeMetodoSeleccionadoTarjeta.lyCuotasTarjeta.visibility = View.VISIBLE
            } else {
                cantidadCuotas = 0
                binding.includeMetodoSeleccionadoTarjeta.lyCuotasTarjeta.visibility = View.GONE
            }
            cambiarImagenTarjeta(metodo.franquiciaEnum)

            // NEQUI and the remaining franchises enable submit right away. The unavailable ones
            // dim the card and disable it. PSE disables it until mostrarDatosBancoSeleccionado
            // finds a checked bank; for example, picking PSE with no bank checked leaves the
            // button disabled.
            when (metodo.franquiciaEnum) {
                FRANQUICIA.NEQUI -> {
                    entradaTarjetaFechaVencimiento.text = getString(R.string.tu_nequi)
                    verifyButton(true)
                }
                FRANQUICIA.NEQUINODISPONIBLE, FRANQUICIA.PSENODISPONIBLE -> {
                    entradaTarjetaFechaVencimiento.text = getString(R.string.no_esta_disponible)
                    root.alpha = 0.5f
                    verifyButton(false)
                }
                FRANQUICIA.PSE -> {
                    // Sección de PSE
                    entradaTarjetaFechaVencimiento.visibility = View.GONE
                    verifyButton(false)
                    cargarListadoBancos()
                    mostrarDatosBancoSeleccionado()
                }
                else -> verifyButton(true)
            }
        }
    }

    /**
     * Marca como seleccionado en `listadoBancosCargados` el banco cuyo código ACH
     * coincide con `idBancoSeleccionadoPSE`.
     */
    private fun preseleccionarBancoSiCorresponde() {
        // A blank id returns early, so the checked flags that arrived with the loaded list are
        // kept. Otherwise only the bank whose codigoAch equals the stored id stays checked.
        if (idBancoSeleccionadoPSE.isBlank()) return
        if (::listadoBancosCargados.isInitialized) {
            listadoBancosCargados.forEach { it.checked = it.codigoAch == idBancoSeleccionadoPSE }
        }
    }

    /**
     * Starts from the Mastercard logo and background. FRANQUICIA.PSE and a null franchise fall
     * into the else branch, which uses the PSE logo on a transparent background. The same logo is
     * also set on paymentMethodLogo.
     */
    private fun cambiarImagenTarjeta(franquicia: FRANQUICIA?) {
        var background = R.drawable.circular_background_mastercard
        var src = R.drawable.logo_mastercard

        when (franquicia) {
            FRANQUICIA.NEQUI -> {
                src = R.drawable.logo_nequi
            }
            FRANQUICIA.NEQUINODISPONIBLE -> {
                src = R.drawable.logo_nequi_no_disponible
            }
            FRANQUICIA.PSENODISPONIBLE -> {
                src = R.drawable.logo_pse_no_disp
                background = R.color.transparente
            }
            FRANQUICIA.VISA -> {
                src = R.drawable.logo_visa
                background = R.drawable.circular_background_visa
            }
            FRANQUICIA.MASTER -> src = R.drawable.logo_mastercard
            FRANQUICIA.AMERICAN -> {
                src = R.drawable.logo_american_express
                background = R.drawable.circular_background_american
            }
            else -> {
                src = R.drawable.logo_pse
                background = R.color.transparente
            }
        }
        binding.includeMetodoSeleccionadoTarjeta.circularImageView.background = ContextCompat.getDrawable(binding.root.context, background)
        binding.includeMetodoSeleccionadoTarjeta.circularImageView.setImageDrawable(ContextCompat.getDrawable(binding.root.context, src))

        binding.paymentMethodLogo.setImageDrawable(AppCompatResources.getDrawable(this, src))

        // The PSE logo fills its circle with no padding, while every other franchise gets the
        // default 5 dp inset.
        if (franquicia == FRANQUICIA.PSE) binding.includeMetodoSeleccionadoTarjeta.circularImageView.setPadding(0, 0, 0, 0)
        else {
            val padding = dpToPx(context = this)
            binding.includeMetodoSeleccionadoTarjeta.circularImageView.setPadding(padding, padding, padding, padding)
        }
    }

    // Función para convertir dp a píxeles
    private fun dpToPx(dp: Float = 5f, context: Context): Int {
        // For example, 5 dp at density 2.75 gives 13.75, which toInt truncates to 13 px.
        val density = context.resources.displayMetrics.density
        return (dp * density).toInt()
    }

    /**
     * Only the button's style changes here, to PRIMARY or DISABLED.
     */
    private fun verifyButton(valido: Boolean) {
        binding.btnClosedSession.applyStyle(
            if (valido) CustomButton.CtaStyle.PRIMARY
            else CustomButton.CtaStyle.DISABLED
        )
    }

    // FUNCIONES
    internal fun onError(state: TransactionConfirmationState.State.Error) {
        // The HTTP code is found by a substring match on the message, and the first matching
        // branch wins. For example, "HTTP 401" with reintentoToken false refreshes the token and
        // reloads; a second 401 in a row falls to the later branches. On the TRANSACTION endpoint
        // every case except 401 and 403 leads to the rejected screen.
        val endpoint = state.endpoint
        val message = state.message
        Log.e("TAG", "Error en $endpoint : $message")
        when (endpoint) {
            Endpoint.TRANSACTION -> {
                when {
                    message.contains("400", ignoreCase = true) -> onFailed()
                    message.contains("401", ignoreCase = true) && !reintentoToken -> {
                        reintentoToken = true
                        lifecycleScope.launch {
                            // The refresh runs in lifecycleScope and is suspended there. Only a
                            // successful refresh reloads the data, which in turn clears
                            // reintentoToken when it arrives.
                            val tokenRenovado = viewModel.refrescarToken()
                            if (tokenRenovado) {
                                setupLoadData()
                            } else {
                                startActivity(
                                    Utils.somethingWrong(
                                        this@TransactionConfirmationTransMiPassActivity,
                                        "login",
                                        true
                                    ),
                                    Utils.getAnimation(this@TransactionConfirmationTransMiPassActivity)
                                )
                            }
                        }
                    }
                    // 403 shows the session modal and leaves this screen open.
                    message.contains("403", ignoreCase = true) -> Utils.modalSesionInciada(this)
                    message.contains("500", ignoreCase = true)  -> {
                        onFailed()
                    }
                    else -> onFailed()
                }
            }

            else -> {
                // Other endpoints match without ignoreCase; any message that is neither a first
                // 401 nor a 403 opens the error screen and finishes this one.
                when {
                    message.contains("401") && !reintentoToken -> {
                        reintentoToken = true
                        lifecycleScope.launch {
                            val tokenRenovado = viewModel.refrescarToken()
                            if (tokenRenovado) {
                                setupLoadData()
                            } else {
                                startActivity(
                                    Utils.somethingWrong(
                                        this@TransactionConfirmationTransMiPassActivity,
                                        "login",
                                        true
                                    ),
                                    Utils.getAnimation(this@TransactionConfirmationTransMiPassActivity)
                                )
                            }
                        }
                    }
                    message.contains("403") -> Utils.modalSesionInciada(this)
                    else -> {
                        startActivity(
                            Utils.somethingWrong(
                                this,
                                "login",
                                true
                            ), Utils.getAnimation(this)
                        )
                        finish()
                    }
                }
            }
        }
    }

    internal fun isLoading(isLoading: Boolean) {
        if (isLoading) {
            // Shows or hides the loading dialog, through the shared Utils helpers.
            Utils.mostrarDialogCargando(this, "", 1)
        } else {
            Utils.ocultarDialogoCargando(this)
        }
    }

    internal fun onSuccess(id: String) {
        // Forwards all incoming extras plus "waiting", the transaction id and the selected method
        // as Gson JSON, then closes this screen. metodoSeleccionado must already be set.
        val bundle = intent.extras ?: bundleOf()
        val gson = GsonBuilder().create()
        val json = gson.toJson(metodoSeleccionado)
        val waiting = intent.extras?.getBoolean("waiting", false) ?: false
        val intent =
            Intent(this, TransactionReceiptTransMiPassActivity::class.java)
        intent.putExtras(bundle)
        intent.putExtra("waiting", waiting)
        intent.putExtra("id", id)
        intent.putExtra("metodoSeleccionado", json)
        isLoading(false)
        startActivity(intent, Utils.getAnimation(this))
        finish()
    }

    internal fun onFailed() {
        // Builds the same extras as onSuccess except "id", and opens the rejected screen.
        val bundle = intent.extras ?: bundleOf()
        val gson = GsonBuilder().create()
        val json = gson.toJson(metodoSeleccionado)
        val waiting = intent.extras?.getBoolean("waiting", false) ?: false
        val intent =
            Intent(this, TransactionRejectedTransMiPassActivity::class.java)
        intent.putExtras(bundle)
        intent.putExtra("waiting", waiting)
        intent.putExtra("metodoSeleccionado", json)
        isLoading(false)
        startActivity(intent, Utils.getAnimation(this))
        finish()
    }

    private fun salioMal() {
        // The common exit when the amounts cannot be computed, when the card list has not loaded
        // yet, or when the bank web flow cannot start.
        val intent = Intent(this, SomethingWrong::class.java)
        intent.putExtra("login", true)
        intent.putExtra("splash", "")
        startActivity(intent, Utils.getAnimation(this))
        finish()
    }

    internal fun onWaitingPSE(state: TransactionConfirmationState.TransactionStatus.Waiting) {
        // The "!!" throws when the local JSON or its PSE domain is missing, and the catch turns
        // that, or any failure while launching, into salioMal. The web flow's result is handled by
        // contractWebPSE.
        try {
            val url = state.url
            val intent = Intent(this@TransactionConfirmationTransMiPassActivity, WebPseRecarga::class.java)
            intent.putExtra("url", url)
            intent.putExtra("dominio",storageS3ViewModel.getLocalTuLLaveJson()?.dominioTransaccionPSE!!)
            contractWebPSE.launch(intent)
        } catch (e: Exception) {
            salioMal()
        }
    }

    // SE ENVIAN LOS EVENTOS A CLEVERTAP
    private fun onSendEvent(type: TransactionType?) {
        // The event name is chosen by transaction type; a null or unknown type sends an empty
        // name.
        val intentType = when (type) {
            TransactionType.PLAN_PURCHASE -> "TransmiPass_Confirmacion_compra"
            TransactionType.PLAN_RENEWAL -> "TransmiPass_Confirmacion_renovación_plastico"
            TransactionType.CARD_MATERIAL_PURCHASE -> "TransmiPass_Confirmacion_compra_plastico"
            else -> ""
        }
        Utils.addEventClevertap2(this, intentType, null)
    }

    private fun onSendEventAnalytics(event: String) {
        // Every call logs "button_click", with the given name under "button_name".
        val analyticsBundle = Bundle().apply {
            putString("button_name", event)
        }
        Utils.agregarEventoAnalytics("button_click", analyticsBundle)
    }

    private fun setupEdgeToEdge() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top padding stays 0 so the content draws under the status bar, while the side and
            // bottom system bars pad the root.
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            insets
        }

        val window = window
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)

        // Cambiar el color de los íconos del status bar a negros
        windowInsetsController.isAppearanceLightStatusBars = true
    }

    private fun mostrarDialogAgregarNequi() {
        val ft = this.supportFragmentManager.beginTransaction()
        val mDialog = DialogSugerirNequi()
        // The dialog's action opens PaymentMethodsActivity with "agregarNequi" set, and its result
        // comes back through contract like the sheet's add action.
        val objInstance = mDialog.newInstance {
            val intent = Intent(this, PaymentMethodsActivity::class.java)
            intent.putExtra("origen","transmipass")
            intent.putExtra("agregarNequi", true)
            contract.launch(intent)
        }
        ft.add(objInstance, "dialog_sugerir_nequi")
        ft.commitAllowingStateLoss()
    }
}
