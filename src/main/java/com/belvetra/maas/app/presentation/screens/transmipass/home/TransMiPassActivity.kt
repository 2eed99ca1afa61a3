/*
 * Shows the user's linked TransMiPass card and plan, lets them renew the plan, delete the card or
 * accept terms, and reads recent movements from the physical card over NFC. onCreate resolves a
 * storage URL and sends it to the ViewModel as LoadData, and setupObserveState collects the
 * resulting states. Each Loaded state runs setupUI, which stores plan, card, terms and a
 * TPScenario in fields and binds the views. The click handlers, renewPlan and onTermsAccepted
 * later act on those fields, so they always reflect the most recent load. Reading movements turns
 * on foreground dispatch, receives the tag in onNewIntent and parses it through
 * procesarTransacciones; onPause turns dispatch off again.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.home

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.LinearLayout

import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import co.zaldenia.library.vsam.nfc_api

import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.core.UtilsMaass.GetHeightResponsive.formatNumberMoney
import com.belvetra.maas.app.data.models.classObject.ContractsTypeByUserParcelable
import com.belvetra.maas.app.data.models.classObject.TransaccionTuLlave
import com.belvetra.maas.app.databinding.ActivityTransMiPassBinding
import com.belvetra.maas.app.domain.use_cases.storageS3.StorageS3ViewModel
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.FRANQUICIA
import com.belvetra.maas.app.presentation.screens.tickets.TicketsActivity
import com.belvetra.maas.app.presentation.screens.transmipass.components.DeleteTransMiPassCardDialog
import com.belvetra.maas.app.presentation.screens.transmipass.components.ExpiredTransMiPassPlanDialog
import com.belvetra.maas.app.presentation.screens.transmipass.components.LockedTransMiPassCardDialog
import com.belvetra.maas.app.presentation.screens.transmipass.components.TermsAndConditionsTransMiPassDialog
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.HasUserCardResponse
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.PlanResponse
import com.belvetra.maas.app.presentation.screens.transmipass.home.TransMiPassState.State
import com.belvetra.maas.app.presentation.screens.transmipass.onboarding.OnboardingTransMiPassActivity
import com.belvetra.maas.app.presentation.screens.transmipass.add.AddCardTransMiPassActivity
import com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation.TransactionConfirmationTransMiPassActivity
import com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation.TransactionType
import com.belvetra.maas.app.presentation.screens.tullave.movimientos.DialogErrorMovimientos
import com.belvetra.maas.app.presentation.screens.tullave.movimientos.DialogLeerMovimientos
import com.belvetra.maas.app.presentation.screens.tullave.movimientos.DialogMovimientos
import com.belvetra.maas.app.presentation.util.UiUtils
import com.belvetra.maas.app.presentation.util.Utils

import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TransMiPassActivity : AppCompatActivity() {

    /**
     * One value per screen situation, chosen in a fixed priority order by setupUI on every Loaded
     * state and kept in scenario. renewPlan, onTermsAccepted, the expired-plan dialog and the
     * plan-details event read it later.
     */
    private enum class TPScenario {
        RENEWED,
        ABOUT_TO_EXPIRE,
        EXPIRED,
        NO_SUBSCRIPTION,
        FIRST_PURCHASE,
        BLOCKED_CARD,
        ACTIVE
    }

    /**
     * Set first in onCreate. Every setup step and handler reads it, so nothing may use it before
     * setContentView.
     */
    lateinit var binding: ActivityTransMiPassBinding
    private val storageS3ViewModel by viewModels<StorageS3ViewModel>()
    private val viewModel by viewModels<TransMiPassViewModel>()

    private var isExpanded = false
    /**
     * Card record from the last Loaded state and null until then. onRemoveUserCard takes the user
     * and card ids from it.
     */
    private var subscriber: HasUserCardResponse? = null
    /**
     * Resolved in setupUI. renewPlan, showLockedTransMiPassCardDialog and onTermsAccepted do
     * nothing while it is null.
     */
    private var plan: PlanResponse.Plan? = null
    /**
     * The same list goes into the terms dialog's arguments and into the accept event, so the
     * contracts shown are the ones reported as accepted.
     */
    private var tyc: ArrayList<ContractsTypeByUserParcelable>? = null
    /**
     * Assigned only when the device returns an adapter. Without one it stays unassigned, which is
     * why desactivarEscuchaNFC checks isInitialized.
     */
    lateinit var nfcAdapter: NfcAdapter
    /**
     * Reads the card id and the last transactions from an IsoDep connection in onNewIntent.
     */
    private val nfcApi = nfc_api()
    /**
     * True when the loaded terms have contracts to accept. It gates the optional terms dialog for
     * FIRST_PURCHASE and ACTIVE, and the required one before renewing an EXPIRED or
     * ABOUT_TO_EXPIRE plan.
     */
    private var hasNewTerms = false
    /**
     * Blank until the storage lookup succeeds. onResume sends LoadData only once it is set.
     */
    private var url = ""
    /**
     * Limits the 401 token refresh to one attempt. setupUI resets it on every Loaded state, so a
     * later, separate 401 can refresh again.
     */
    private var reintentoToken = false
    /**
     * Default until the first Loaded state replaces it.
     */
    private var scenario = TPScenario.ACTIVE

    /**
     * Targets this activity with SINGLE_TOP, so a scanned tag reaches onNewIntent of the running
     * instance instead of creating a new one. It is lazy, so it is built on first use inside
     * activarEsperaDispositivoNFC.
     */
    private val pendingIntent: PendingIntent by lazy {
        // From Android 12 a mutability flag is required. The intent must be mutable so the system
        // can add the tag extras to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this, 0,
                Intent(this, javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                PendingIntent.FLAG_MUTABLE
            )
        } else {
            PendingIntent.getActivity(
                this, 0,
                Intent(this, javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    /**
     * binding is set before the setup steps because they all use it. The load result arrives
     * asynchronously through viewModel.state, which setupObserveState collects.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTransMiPassBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupEdgeToEdge()

        setupLoadData()
        setupNFC()
        setupListener()
        setupObserveState()
        setupEventAnalytics()
    }

    /**
     * Resolves the URL of a params file in storage, then starts the ViewModel load with it.
     * onError calls this again after a token refresh, so the whole chain, lookup included,
     * repeats.
     */
    private fun setupLoadData() {
        val s3Path = "Android/params/transmipass.json"

        // On failure the error screen opens and this activity finishes. On success the URL is kept
        // in url so onResume can reload without another lookup.
        storageS3ViewModel.getStorageUrl(
            path = s3Path,
            onError = {
                Log.e("TAG", "loadBenefits: error -> ${it.message}")
                startActivity(Utils.somethingWrong(this, "login", true), Utils.getAnimation(this))
                finish()
            },
            onSuccess = {
                url = it

                viewModel.onEvent(TransMiPassEvent.LoadData(url, this))
            }
        )
    }

    /**
     * Hides lyMenu when the device has no NFC hardware. Whether NFC is switched on is checked
     * later, in showMovementsTransMiPassCard.
     */
    private fun setupNFC() {
        val manager = NfcAdapter.getDefaultAdapter(this)

        // The early return leaves nfcAdapter unassigned, and the menu stays hidden.
        manager ?: run { binding.lyMenu.visibility = View.GONE; return }

        nfcAdapter = manager

        binding.lyMenu.visibility = View.VISIBLE
    }

    /**
     * Runs for every Loaded state, including the reloads triggered by onResume. It rewrites the
     * shared fields, picks the scenario, binds the views and finally hides the loading dialog.
     */
    private fun setupUI(state: State.Loaded) {
        // A Loaded state means the last request succeeded, so the next 401 may try a refresh
        // again.
        reintentoToken = false
        val subscription = state.subscriptionToShow
        val subscriptions = state.subscriberSubscription
        val balance = state.subscriberBalance
        val isOwner = state.isOwner

        // pick plan/card (prefer subscriptionToShow, fall back to next; the plan also to last)
        val subBlock = subscriptions?.subscriptions
        val lastSub = subscriptions?.lastSubscriptions
        val nextSub = subscriptions?.nextSubscription
        subscriber = state.userCard
        // Fallback order is shown, then next, then last subscription. For example, if nothing is
        // shown but a next subscription exists, its plan is used. If all three are null, plan
        // stays null and renewal actions return.
        plan = subscription?.plan ?: nextSub?.plan ?: lastSub?.plan

        // Card holder data falls back only to the next subscription, never to the last one.
        val subscriberResponse = subscription?.transMiPassSubscriberResponses ?: nextSub?.transMiPassSubscriberResponses
        val selectedCard = subscriberResponse?.selectedCard
        tyc = state.termsAndCondition?.processedContracts
        hasNewTerms = state.termsAndCondition?.hasContractsToAccept ?: false

        // status flags
        val hasValidSub = subBlock?.isValid() == true || lastSub?.isValid() == true
        val isShowValid = subscription?.isValid() == true
        // hasValidSub considers the current block and the last subscription, not
        // subscriptionToShow. A first purchase means nothing valid yet while a next subscription
        // already exists.
        val firstPurchase = !hasValidSub && nextSub != null
        val daysRemaining = subscription?.daysRemaining?.toInt()
        val renewedPurchase = subscriptions?.hasRenewalPending ?: false
        val minDays = state.transMiPassS3?.minimumDays ?: 0
        // With minDays 5, 3 remaining days gives true. 0 or null days gives false because the
        // range starts at 1. A missing minimum (0) makes 1..0 empty, so the flag is never true.
        val aboutToExpire =
            (subscription?.isValid() == true && !subscription.isExpired() && (daysRemaining ?: 0) in 1..minDays)

        // Dates show only when the shown subscription is valid and the subscriptions block does
        // not ask to hide them.
        val showDates = isShowValid && subscriptions?.hideDate != true

        // The first matching branch wins. A blocked card stays BLOCKED_CARD even with a renewal
        // pending, and a pending renewal wins over a first purchase. EXPIRED is reached only when
        // some subscription is valid but the shown one is expired.
        scenario = when {
            !state.isValidCard -> TPScenario.BLOCKED_CARD
            renewedPurchase    -> TPScenario.RENEWED
            firstPurchase      -> TPScenario.FIRST_PURCHASE
            !hasValidSub       -> TPScenario.NO_SUBSCRIPTION
            subscription?.isExpired() == true -> TPScenario.EXPIRED
            aboutToExpire      -> TPScenario.ABOUT_TO_EXPIRE
            else               -> TPScenario.ACTIVE
        }

        // values
        val formattedCard = selectedCard?.formattedCard ?: "---- ---- ---- ----"
        // Uses the card's daily limit, then the plan's maximum, then 0.
        val dailyTrips    = selectedCard?.qtyLimitDaily ?: plan?.maxDailyUsageQty ?: 0
        val updated       = balance?.formattedUpdateDate ?: "N/A"
        val qtyRemaining  = balance?.qtyRemaining
        val planType      = plan?.planSimpleType
        val price         = plan?.priceWithoutDecimals?.toInt() ?: 0
        val startDate     = subscription?.formattedStartDate
        val endDate       = subscription?.formattedEndDate
        val firstUseDate  = nextSub?.formattedStartDate
        val fullName      = subscriberResponse?.fullName ?: ""
        val paymentMethod = state.lastUsedMethod?.lastUsedMethod

        // BASE UI
        fun bindUi(isLockedColor: Boolean) {
            // Locked scenarios get grey text and the grey card image; all others get white text on
            // the red card image.
            val color = ContextCompat.getColor(
                this,
                if (isLockedColor) R.color.gris_sombra else R.color.white
            )
            val asset = if (isLockedColor) R.drawable.tarjeta_trans_mi_pass_gris else R.drawable.tarjeta_trans_mi_pass_roja

            binding.lyTransMiPass.tvFullName.setTextColor(color)
            binding.lyTransMiPass.tvCardNumber.setTextColor(color)
            binding.lyTransMiPass.tvQtyLimitDaily.setTextColor(color)

            binding.lyTransMiPass.transMiPass.setImageResource(asset)

            binding.lyTransMiPass.tvFullName.text = fullName
            binding.lyTransMiPass.tvCardNumber.text = formattedCard
            binding.lyTransMiPass.tvQtyLimitDaily.text = "$dailyTrips pasajes al día"
            binding.tvBalanceDate.text = updated
        }

        // CARD + PLAN INFO
        fun bindCardAndPlan(showValidityDates: Boolean) {
            // The payment method logo changes only when a franchise is known; otherwise the image
            // already in the view stays.
            binding.tvTypePlan.text = planType.toString()
            binding.tvPlanCost.text = formatNumberMoney(price)
            binding.tvPaymentMethod.text = paymentMethod?.numeroCompleto ?: "N/A"
            paymentMethod?.franquiciaEnum?.let { cambiarImagenFranquicia(it) }

            // Start date, end date and days remaining are always shown or hidden together.
            fun setAllDatesVisibility(visible: Boolean) {
                listOf(binding.lyPlanStartDate, binding.lyPlanEndDate, binding.tvDaysRemaining).forEach { it.visibility = if (visible) View.VISIBLE else View.GONE }
            }

            if (showValidityDates) {
                setAllDatesVisibility(true)
                binding.tvPlanStartDate.text  = startDate.toString()
                binding.tvPlanEndDate.text    = endDate.toString()
                binding.tvDaysRemaining.text  = "Te quedan $daysRemaining días para consumir tus viajes"
            } else {
                setAllDatesVisibility(false)
            }
        }

        // OWNER vs NON-OWNER handling
        fun handleOwnerState() {
            // Every banner is hidden first, so a banner from an earlier Loaded state does not stay
            // visible after the scenario changes on reload.
            fun hideAll() {
                listOf(binding.lyPlanExpiresSoon,
                    binding.lyExpiredPlan,
                    binding.lyRenewedPlan,
                    binding.renewPlan).forEach { it.visibility = View.GONE }

            }
            hideAll()

            when (scenario) {
                TPScenario.RENEWED -> {
                    binding.lyInfo.visibility = View.VISIBLE
                    binding.lyRenewedPlan.visibility = View.VISIBLE
                    binding.tvRenewedPlanDate.text = "Este inicia vigencia el $firstUseDate"
                }
                TPScenario.ABOUT_TO_EXPIRE -> {
                    binding.lyInfo.visibility = View.VISIBLE
                    binding.lyPlanExpiresSoon.visibility = View.VISIBLE
                    binding.renewPlan.visibility = View.VISIBLE
                }
                TPScenario.EXPIRED -> {
                    binding.lyInfo.visibility = View.GONE
                    binding.lyExpiredPlan.visibility = View.VISIBLE
                    binding.renewPlan.visibility = View.VISIBLE
                    // EXPIRED and NO_SUBSCRIPTION show this dialog on every Loaded state, and
                    // onResume reloads produce new Loaded states.
                    showExpiredTransMiPassPlanDialog()
                }
                TPScenario.NO_SUBSCRIPTION -> {
                    binding.lyInfo.visibility = View.GONE
                    binding.lyExpiredPlan.visibility = View.VISIBLE
                    binding.renewPlan.visibility = View.VISIBLE
                    showExpiredTransMiPassPlanDialog()
                }
                TPScenario.FIRST_PURCHASE -> {
                    binding.lyInfo.visibility = View.VISIBLE
                    // The terms are optional here, and redirect=true makes onTermsAccepted reopen
                    // this screen once they are accepted.
                    if (hasNewTerms) showTermsAndConditionsDialog(required = false, redirect = true)
                }
                TPScenario.BLOCKED_CARD -> {
                    binding.lyInfo.visibility = View.VISIBLE
                    // The linking method comes from the launching intent and falls back to
                    // "Manual".
                    val linked_method = intent.extras?.getString("linked_method") ?: "Manual"
                    val map = hashMapOf<String, Any>()
                    map["Estado"] = "Bloqueada"
                    map["Metodo"] = linked_method
                    Utils.addEventClevertap2(this, "Vincular_TransMiPass", map)
                    showLockedTransMiPassCardDialog()
                }
                TPScenario.ACTIVE -> {
                    binding.lyInfo.visibility = View.VISIBLE
                    if (hasNewTerms) showTermsAndConditionsDialog(required = false, redirect = true)
                }
            }
        }

        // Non-owners never see renewal banners or the renew button. Info stays hidden only for the
        // expired and no-subscription scenarios.
        fun handleNonOwnerState() {
            binding.lyInfo.visibility                        = View.GONE
            if(scenario != TPScenario.EXPIRED && scenario != TPScenario.NO_SUBSCRIPTION){
                binding.lyInfo.visibility = View.VISIBLE
            }
            binding.lyPlanExpiresSoon.visibility             = View.GONE
            binding.lyExpiredPlan.visibility                 = View.GONE
            binding.lyRenewedPlan.visibility                 = View.GONE
            binding.renewPlan.visibility                     = View.GONE
        }


        // NO_SUBSCRIPTION, EXPIRED and BLOCKED_CARD draw the grey card; every other scenario draws
        // the red one.
        bindUi(isLockedColor = scenario in listOf(TPScenario.NO_SUBSCRIPTION, TPScenario.EXPIRED, TPScenario.BLOCKED_CARD))
        bindCardAndPlan(showValidityDates = showDates)

        if (isOwner) handleOwnerState() else handleNonOwnerState()

        // The extra stays on the activity's intent, so the linking events are sent again on every
        // Loaded state while this instance lives.
        intent.extras?.getString("linked_method")?.let { method ->
            onSendEvent(method, qtyRemaining ?: "")
        }
        // An empty remaining quantity is sent when the balance has none.
        setupEvent(qtyRemaining ?: "")
        // Must run after scenario and plan are set above, because the event reads both.
        onSendDetallesPlanEvent(state)
        isLoading(false)
    }

    /**
     * Registers every click and back handler once. Their effects depend on the fields that the
     * latest Loaded state wrote.
     */
    private fun setupListener() {
        // The back gesture, like btnBack, opens TicketsActivity and finishes instead of returning
        // to whatever screen was below.
        onBackPressedDispatcher.addCallback(this) {
            startActivity(Intent(this@TransMiPassActivity, TicketsActivity::class.java), Utils.getAnimation(this@TransMiPassActivity))
            finish()
        }

        binding.btnBack.setOnClickListener {
            startActivity(Intent(this, TicketsActivity::class.java), Utils.getAnimation(this))
            finish()
        }

        binding.headerLayout.setOnClickListener {
            toggleExpandableLayout()
        }

        binding.delete.setOnClickListener {
            Utils.agregarEventoAnalytics("TransMiPass_maas_Eliminar")
            val map = hashMapOf<String, Any>()
            map["Boton"] = "Transmipass_eliminar"
            map["Screen_name"] = "TransMiPass_Vinculada_Maas"
            Utils.addEventClevertap2(this, "TransMiPass_Vinculada_Maas", map)

            showDeleteTransMiPassCardDialog()
        }

        // All five renew controls share renewPlan, so its scenario checks decide what each one
        // does.
        binding.lyPlanExpiresSoon.setOnClickListener {
            renewPlan()
        }

        binding.btnPlanExpiresSoon.setOnClickListener {
            renewPlan()
        }

        binding.lyExpiredPlan.setOnClickListener {
            renewPlan()
        }

        binding.btnExpiredPlan.setOnClickListener {
            renewPlan()
        }

        binding.renewPlan.setOnClickListener {
            renewPlan()
        }

        binding.menuMovimientosTransMiPass.setOnClickListener {
            Utils.agregarEventoAnalytics("TransMiPass_maas_Movimiento")
            val map = hashMapOf<String, Any>()
            map["Boton"] = "Transmipass_movimientos"
            map["Screen_name"] = "TransMiPass_Vinculada_Maas"
            Utils.addEventClevertap2(this, "TransMiPass_Vinculada_Maas", map)
            showMovementsTransMiPassCard()
        }
    }

    /**
     * Collection pauses below STARTED and restarts on start. Equal consecutive states are skipped,
     * and a new state cancels a handler still running for the previous one.
     */
    private fun setupObserveState() {
        lifecycleScope.launch {
            viewModel.state
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .distinctUntilChanged()
                .collectLatest { state ->
                    when (val s = state.state) {
                        is State.Loading        -> isLoading(true)
                        is State.Error          -> onError(s)
                        is State.Loaded         -> setupUI(s)
                        is State.TermsAccepted  -> onTermsAccepted(s.redirect)
                        is State.RemoveUserCard -> {
                            // The card was removed, so the user goes to the add-card screen and
                            // this one closes.
                            val intent = Intent(this@TransMiPassActivity, AddCardTransMiPassActivity::class.java)
                            startActivity(intent, Utils.getAnimation(this@TransMiPassActivity))
                            finish()
                        }
                    }
                }
        }
    }

    /**
     * required is passed to the dialog as an argument. redirect travels with the accept event and
     * returns in the TermsAccepted state, where onTermsAccepted decides where to go.
     */
    private fun showTermsAndConditionsDialog(required: Boolean, redirect: Boolean = false) {
        val dialog = TermsAndConditionsTransMiPassDialog(
            onClick = {
                viewModel.onEvent(
                    TransMiPassEvent.AcceptedTermsAndConditions(
                        this,
                        tyc = tyc,
                        redirect = redirect
                    )
                )
            },
        )

        val bundle = bundleOf(
            "required" to required,
            "tyc" to tyc
        )

        dialog.arguments = bundle

        // commitAllowingStateLoss lets the dialog be added even after state was saved, but such a
        // dialog is not restored if the activity is recreated.
        supportFragmentManager.beginTransaction().apply {
            add(dialog, "terms_and_conditions_trans_mi_pass_dialog")
            commitAllowingStateLoss()
        }
    }

    /**
     * Confirming in the dialog starts onRemoveUserCard; the result comes back as a RemoveUserCard
     * state.
     */
    private fun showDeleteTransMiPassCardDialog() {
        val dialog = DeleteTransMiPassCardDialog(
            onDeleteButtonPressed = {
                onRemoveUserCard()
            }
        )

        supportFragmentManager.beginTransaction().apply {
            add(dialog, "delete_trans_mi_pass_card_dialog")
            commitAllowingStateLoss()
        }
    }

    /**
     * The maintenance flag is checked before NFC. This reads nfcAdapter, so it relies on setupNFC
     * having assigned it.
     */
    private fun showMovementsTransMiPassCard() {
        if (!Model.servicioTrasmipass) {
            Utils.mostrarDialogMantenimiento(this, 14)
            return
        }

        if (nfcAdapter.isEnabled) {
            // The tag "dialogo_movimientos" is how cerrarDialogoAcercarTarjeta later finds and
            // closes this waiting dialog.
            val dialogCargando = DialogLeerMovimientos()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(dialogCargando.newInstance(), "dialogo_movimientos")
            transaction.commitAllowingStateLoss()

            // Aquí activas lo que necesitas para leer NFC (foreground dispatch)
            activarEsperaDispositivoNFC()

        } else {
            val string = getString(R.string.active_la_funcion_nfc_en_su_celular)
            UiUtils.mostrarToast(this, string)
        }

    }

    /**
     * Only tags that discover as IsoDep are routed, and they arrive through pendingIntent into
     * onNewIntent. onPause turns this off, so after pausing the user must tap the menu again.
     */
    private fun activarEsperaDispositivoNFC() {
        val intentFiltersArray = arrayOf(IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED))
        val techListsArray = arrayOf(arrayOf(IsoDep::class.java.name))
        nfcAdapter.enableForegroundDispatch(this, pendingIntent, intentFiltersArray, techListsArray)
    }

    /**
     * Needed whenever the activity pauses; the check covers devices where the adapter was never
     * assigned.
     */
    private fun desactivarEscuchaNFC() {
        if (::nfcAdapter.isInitialized) {
            nfcAdapter.disableForegroundDispatch(this)
        }
    }

    /**
     * Checks run in order. NO_SUBSCRIPTION goes to onboarding even without a plan. Otherwise a
     * null plan stops here. Pending terms on an expired or expiring plan show the required dialog.
     * Anything else opens the confirmation screen.
     */
    private fun renewPlan() {
        if (scenario == TPScenario.NO_SUBSCRIPTION) {
            val intent = Intent(this, OnboardingTransMiPassActivity::class.java)
            intent.putExtra("is_renewal", true)

            startActivity(intent, Utils.getAnimation(this))
            finish()
            return
        }

        if (plan == null) {
            return
        }

        // With required terms and redirect false, onTermsAccepted continues to the confirmation
        // screen once the terms are accepted, skipping this terms check.
        if(scenario in listOf(TPScenario.EXPIRED, TPScenario.ABOUT_TO_EXPIRE) && hasNewTerms){
            showTermsAndConditionsDialog(required = true)
            return
        }

        val bundle = bundleOf(
            "plan" to plan?.toJson(),
            "transaction" to TransactionType.PLAN_RENEWAL.displayName
        )

        // Every scenario other than EXPIRED is logged with the about-to-expire events.
        if(scenario == TPScenario.EXPIRED){
            Utils.addEventClevertap2(this, "TransmiPass_Renovacion_Plan_Vencido", null)
            Utils.agregarEventoAnalytics("TransmiPass_Plan_Vencido")
            val map = hashMapOf<String, Any>()
            map["Boton"] = "plan_vencido"
            map["Screen_name"] = "TransmiPass_plan_vencido"
            Utils.addEventClevertap2(this, "TransmiPass_Plan_Vencido", map)

        }else {
            Utils.addEventClevertap2(this, "TransmiPass_Renovacion_Plan", null)
            Utils.agregarEventoAnalytics("TransmiPass_plan_vence_pronto")
            val map = hashMapOf<String, Any>()
            map["Boton"] = "plan_vence_pronto"
            map["Screen_name"] = "TransmiPass_plan_vence_pronto"
            Utils.addEventClevertap2(this, "TransmiPass_plan_vence_pronto", map)
        }

        // This activity is not finished, so going back from confirmation returns here.
        val intent = Intent(this, TransactionConfirmationTransMiPassActivity::class.java)
        intent.putExtras(bundle)

        startActivity(intent, Utils.getAnimation(this))
    }

    /**
     * Acquiring a card opens the confirmation screen with a card material purchase, unless the
     * stock flag shows maintenance. Understood leaves to tickets.
     */
    private fun showLockedTransMiPassCardDialog() {
        if (plan == null) {
            return
        }

        val dialog = LockedTransMiPassCardDialog(
            onAcquireCard = {
                if (!Model.servicioStockTransmipass) {
                    Utils.mostrarDialogMantenimiento(this, 15)
                } else{
                    Utils.agregarEventoAnalytics("TransmiPass_bloqueada")
                    Utils.addEventClevertap2(this, "TransmiPass_bloqueada", null)
                    val map = hashMapOf<String, Any>()
                    map["Boton"] = "Adquirir_tarjeta"
                    map["Screen_name"] = "TransmiPass_bloqueada"
                    Utils.addEventClevertap2(this, "TransmiPass_bloqueada", map)

                    // The local intent declared further down is not yet in scope, so this reads
                    // the activity's launching intent.
                    val linked_method = intent.extras?.getString("linked_method") ?: "Manual"
                    val map1 = hashMapOf<String, Any>()
                    map1["Estado"] = "Bloqueada"
                    map1["Metodo"] = linked_method
                    Utils.addEventClevertap2(this, "Vincular_TransMiPass", map1)
                    val bundle = bundleOf(
                        "plan" to plan?.toJson(),
                        "transaction" to TransactionType.CARD_MATERIAL_PURCHASE.displayName
                    )

                    val intent = Intent(this, TransactionConfirmationTransMiPassActivity::class.java)
                    intent.putExtras(bundle)

                    startActivity(intent, Utils.getAnimation(this))
                }
            },
            onUnderstood = {
                startActivity(Intent(this, TicketsActivity::class.java), Utils.getAnimation(this))
                finish()
            },
        )

        supportFragmentManager.beginTransaction().apply {
            add(dialog, "locked_trans_mi_pass_card_dialog")
            commitAllowingStateLoss()
        }
    }

    /**
     * scenario is read when the button is pressed, not when the dialog was created.
     */
    private fun showExpiredTransMiPassPlanDialog() {
        val dialog = ExpiredTransMiPassPlanDialog(
            onClick = {
                Utils.addEventClevertap2(this, "TransmiPass_Plan_Vencido", null)
                if (scenario == TPScenario.BLOCKED_CARD) {
                    showLockedTransMiPassCardDialog()
                }
            },
        )

        supportFragmentManager.beginTransaction().apply {
            add(dialog, "expired_trans_mi_pass_plan_dialog")
            commitAllowingStateLoss()
        }
    }

    /**
     * isExpanded flips as soon as the animation starts, so a second tap reverses direction
     * mid-animation.
     */
    private fun toggleExpandableLayout() {
        if (isExpanded) {
            // Contraer
            collapse(binding.expandableLayout)
        } else {
            // Expandir
            expand(binding.expandableLayout)
        }

        isExpanded = !isExpanded
    }

    /**
     * Height shrinks linearly from the measured height toward 0. On the last frame the view is set
     * to GONE instead of left at zero height.
     */
    private fun collapse(view: View) {
        val initialHeight = view.measuredHeight

        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // interpolatedTime runs from 0 to 1. At 0.5 with a 300 px start, the height is 150
                // px.
                if (interpolatedTime == 1f) {
                    view.visibility = View.GONE
                } else {
                    val layoutParams = view.layoutParams
                    layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                    view.requestLayout()
                }
            }

            override fun willChangeBounds(): Boolean = true
        }

        // Duration is 1 ms per dp of height. For example, 300 px at density 2.0 gives 150 ms.
        animation.duration = (initialHeight / view.context.resources.displayMetrics.density).toInt().toLong()
        view.startAnimation(animation)

        // Rotar la flecha
        binding.ivArrow.animate()
            .rotation(0f)
            .setDuration(300)
    }

    /**
     * Measures the target height, starts the view at 1 px while visible, and grows it linearly.
     */
    private fun expand(view: View) {
        view.measure(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val targetHeight = view.measuredHeight

        view.layoutParams.height = 1
        view.visibility = View.VISIBLE

        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // The final frame switches to WRAP_CONTENT, so later content changes still resize
                // the view.
                view.layoutParams.height = if (interpolatedTime == 1f)
                    LinearLayout.LayoutParams.WRAP_CONTENT
                else
                    (targetHeight * interpolatedTime).toInt()
                view.requestLayout()
            }

            override fun willChangeBounds(): Boolean = true
        }

        // For example, 400 px at density 2.5 gives 160 ms, the same 1 ms per dp rule as collapse.
        animation.duration = (targetHeight / view.context.resources.displayMetrics.density).toInt().toLong()
        view.startAnimation(animation)

        // Rotar la flecha
        binding.ivArrow.animate()
            .rotation(180f)
            .setDuration(300)
    }

    /**
     * Shows or hides the shared loading dialog. setupUI hides it at the end of each Loaded state.
     */
    private fun isLoading(isLoading: Boolean) {
        if (isLoading) {
            Utils.mostrarDialogCargando(this,"",1)
        } else {
            Utils.ocultarDialogoCargando(this)
        }
    }

    /**
     * Codes are matched as substrings of the message text. On "401", a successful token refresh
     * restarts the whole load once, including the storage URL lookup; a second 401 in a row leaves
     * to the error screen. On "403", the session dialog is
     * shown and the screen stays open. Every other error leaves to the error screen.
     */
    private fun onError(error: State.Error) {
        val message = error.message
        val endpoint = error.endpoint

        // The flag is set before the refresh starts, so another 401 that arrives meanwhile falls
        // to the final branch.
        if (message?.contains("401") == true && !reintentoToken) {
            reintentoToken = true
            lifecycleScope.launch {
                val tokenRefreshed = viewModel.refrescarToken()

                if (tokenRefreshed) {
                    setupLoadData()
                } else {
                    val intent = Utils.somethingWrong(this@TransMiPassActivity, "login", true)
                    startActivity(intent, Utils.getAnimation(this@TransMiPassActivity))
                }
            }
        } else if(message?.contains("403") == true) {
            Utils.modalSesionInciada(this)
        } else {
            startActivity(Utils.somethingWrong(this, "login", true), Utils.getAnimation(this))
            finish()
        }
    }

    /**
     * Handles only TECH_DISCOVERED intents delivered by foreground dispatch. Any exception while
     * reading closes the waiting dialog and shows the read-error snackbar.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        if (NfcAdapter.ACTION_TECH_DISCOVERED != intent.action) {
            return
        }
        val tag: Tag? = intent.getParcelableExtra<Parcelable>(NfcAdapter.EXTRA_TAG) as Tag
        val isoDep = IsoDep.get(tag)

        try {
            // The card number shown in the movements dialog is derived from the card id read here.
            val cardId = nfcApi.responceCardId(isoDep)
            val numeroCompleto = Utils.obtenerNumeroTarjeta(cardId)

            val transacciones = nfcApi.responceLastTransaction(isoDep)

            // Transactions come as flat date, amount, name triples. 9 strings make 3 movements,
            // while 10 or 0 strings show the error instead.
            if (transacciones.isEmpty() || transacciones.size % 3 != 0) {
                cerrarDialogoAcercarTarjeta()
                mostrarErrorLeerMovimientos()
                return
            }
            // The list can be empty when every triple lacks both amount and name. The no-movements
            // dialog then replaces the list.
            val listaTransaccionesTuLlave = procesarTransacciones(transacciones)

            cerrarDialogoAcercarTarjeta()

            if (listaTransaccionesTuLlave.isNotEmpty()) {
                val dialog = DialogMovimientos()
                val dialogo = dialog.newInstance(listaTransaccionesTuLlave, numeroCompleto)
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(dialogo, "dialogo")
                transaction.commitAllowingStateLoss()
            } else {
                val dialogError = DialogErrorMovimientos()
                val dialogo = dialogError.newInstance(getString(R.string.no_se_encontraron_movimientos_para_esta_tarjeta))
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(dialogo, "dialogo")
                transaction.commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            cerrarDialogoAcercarTarjeta()
            mostrarErrorLeerMovimientos()
        }
    }

    /**
     * Finds the waiting dialog by its tag and does nothing if it is already gone.
     */
    private fun cerrarDialogoAcercarTarjeta() {
        val dialogFragment = supportFragmentManager.findFragmentByTag("dialogo_movimientos") as DialogFragment?
        dialogFragment?.dismissAllowingStateLoss()
    }

    /**
     * Shown at the top of binding.main for a failed read or a bad transaction count.
     */
    private fun mostrarErrorLeerMovimientos() {
        val message = getString(R.string.algo_salio_mal_al_intentar_ver_los_movimientos_intentalo_nuevamente)

        UiUtils.mostrarSnackBarSuperiorNuevoIcono(
            binding.main, this, message, false
        )
    }

    /**
     * Runs on every Loaded state. It logs the start event and updates the user profile with the
     * remaining quantity.
     */
    private fun setupEvent(qtyRemaining: String) {
        val clevertapDefaultInstance = Utils.getClevertap(this)
        val clevertapInfo = hashMapOf<String, Any>()

        clevertapInfo["TransmiPass Qtyremaining"] = qtyRemaining

        Utils.addEventClevertap2(this, "TransmiPass_inicio", null)
        clevertapDefaultInstance?.onUserLogin(clevertapInfo)
    }

    /**
     * Sent only when the launch intent carries linked_method. It updates the profile, then logs a
     * success event and a linking event marked Exitoso.
     */
    private fun onSendEvent(method: String, qtyRemaining: String) {
        val clevertapDefaultInstance = Utils.getClevertap(this)
        val clevertapInfo = hashMapOf<String, Any>()
        val clevertapInfo1 = hashMapOf<String, Any>()

        clevertapInfo["TransmiPass linked method"] = method
        clevertapInfo["TransmiPass Qtyremaining"] = qtyRemaining

        clevertapDefaultInstance?.onUserLogin(clevertapInfo)

        clevertapInfo1["Método de vinculación"] = method

        Utils.addEventClevertap2(this, "TransmiPass_vinculacion_exitosa", clevertapInfo1)

        val map = hashMapOf<String, Any>()
        map["Estado"] = "Exitoso"
        map["Metodo"] = method
        Utils.addEventClevertap2(this, "Vincular_TransMiPass", map)
    }

    /**
     * Both ids are needed. A missing one, as before the first load, sends the user to the error
     * screen.
     */
    private fun onRemoveUserCard() {
        val userId = subscriber?.idPK
        val cardId = subscriber?.cardId

        if (userId == null || cardId == null) {
            startActivity(Utils.somethingWrong(this, "login", true), Utils.getAnimation(this))
            finish()
            return
        }

        viewModel.onEvent(TransMiPassEvent.RemoveUserCard(this, userId, cardId))
    }

    /**
     * redirect true restarts this screen as a fresh instance without the launch extras. Otherwise
     * it repeats renewPlan's navigation without the terms check, so it cannot loop back to the
     * dialog.
     */
    private fun onTermsAccepted(redirect: Boolean) {
        if (redirect) {
            startActivity(Intent(this, TransMiPassActivity::class.java), Utils.getAnimation(this))
            finish()
            return
        }

        if (scenario == TPScenario.NO_SUBSCRIPTION) {
            val intent = Intent(this, OnboardingTransMiPassActivity::class.java)
            intent.putExtra("is_renewal", true)

            startActivity(intent, Utils.getAnimation(this))
            finish()
            return
        }

        // The non-null local copy is used from here on; a null plan ends the flow silently.
        val plan = plan ?: return

        val bundle = bundleOf(
            "plan" to plan.toJson(),
            "transaction" to TransactionType.PLAN_RENEWAL.displayName
        )

        if(scenario == TPScenario.EXPIRED){
            Utils.addEventClevertap2(this, "TransmiPass_Renovacion_Plan_Vencido", null)
        }else {
            Utils.addEventClevertap2(this, "TransmiPass_Renovacion_Plan", null)
        }

        val intent = Intent(this, TransactionConfirmationTransMiPassActivity::class.java)
        intent.putExtras(bundle)

        startActivity(intent, Utils.getAnimation(this))
    }

    /**
     * Any franchise other than the four listed, PSE included, gets the PSE logo.
     */
    private fun cambiarImagenFranquicia(franquicia: FRANQUICIA) {
        val imagenResId = when (franquicia) {
            FRANQUICIA.AMERICAN -> R.drawable.logo_american_express
            FRANQUICIA.VISA -> R.drawable.logo_visa
            FRANQUICIA.MASTER -> R.drawable.logo_mastercard
            FRANQUICIA.NEQUI -> R.drawable.logo_tarjeta_nequi
            else -> R.drawable.logo_pse
        }

        val drawable = AppCompatResources.getDrawable(this, imagenResId)
        binding.paymentMethodLogo.setImageDrawable(drawable)
    }

    /**
     * Expects a date token and a time token separated by whitespace. The date is split by "/" into
     * day, month and year, and the time by ":" into hour and minutes. Output order is year, month
     * name, day, time.
     */
    fun parseFecha(fechaStr: String?): String {
        if (fechaStr.isNullOrBlank() || fechaStr.trim().equals("null", ignoreCase = true)) {
            Log.d("NFC", "parseFecha() -> Fecha vacía o 'null'")
            return "N/A"
        }

        val trimmed = fechaStr.trim()
        // Tokens after the second one are ignored, and so are time parts after minutes, such as
        // seconds.
        val partes = trimmed.split("\\s+".toRegex())

        if (partes.size < 2) {
            Log.d("NFC", "parseFecha() -> Formato inesperado, faltan partes de fecha u hora: '$fechaStr'")
            return "N/A"
        }

        val fechaPart = partes[0]
        val horaPart = partes[1]

        val fechaPartes = fechaPart.split("/")
        if (fechaPartes.size < 3) {
            Log.d("NFC", "parseFecha() -> Formato de fecha inválido: '$fechaPart'")
            return "N/A"
        }

        val dia = fechaPartes[0]
        val mes = fechaPartes[1]
        val anio = fechaPartes[2]

        val horaPartes = horaPart.split(":")
        if (horaPartes.size < 2) {
            Log.d("NFC", "parseFecha() -> Formato de hora inválido: '$horaPart'")
            return "N/A"
        }

        var hora = horaPartes[0]
        val minutos = horaPartes[1]

        // Asegurar dos dígitos en hora y minutos
        if (hora.length == 1) hora = "0$hora"
        // Hour and minutes are padded to two digits, so 7 and 5 become 07:05. The day keeps its
        // original width.
        val minutosFinal = if (minutos.length == 1) "0$minutos" else minutos

        // Only the month conversion can fail here. A non-numeric month, or one that
        // obtenerMesTexto rejects, yields "N/A".
        return try {
            val parsed = "$anio ${Utils.obtenerMesTexto(mes.toInt())} $dia $hora:$minutosFinal"
            Log.d("NFC", "parseFecha() -> Fecha parseada: $parsed")
            parsed
        } catch (e: Exception) {
            Log.d("NFC", "parseFecha() -> Error parseando mes '$mes': ${e.message}")
            "N/A"
        }
    }

    /**
     * Groups the raw strings in threes. A short trailing chunk is skipped, which is only possible
     * when the caller has not already checked the length. A triple is dropped when its amount and
     * name are blank or "null" (the chip's status alone in the date slot). A single missing field
     * becomes "N/A" and the movement is still listed.
     */
    fun procesarTransacciones(trans : Array<String>) : List<TransaccionTuLlave> {
        val listaTransaccionesTuLlave = mutableListOf<TransaccionTuLlave>()

        // chunked keeps the input order, so movements are listed in the order the card returned
        // them.
        trans.toList().chunked(3).forEach {
            if (it.size < 3) {
                Log.d("NFC", "Chunk incompleto, se omite: $it")
                return@forEach
            }

            val fechaRaw = it[0]?.trim().orEmpty()
            val montoRaw = it[1]?.trim().orEmpty()
            val nombreRaw = it[2]?.trim().orEmpty()

            //* Si NO hay monto válido ni nombre válido (solo el estado del chip en la fecha) → se omite
            val fechaInvalida = fechaRaw.isEmpty() || fechaRaw.equals("null", ignoreCase = true)
            // fechaInvalida decides only how the date is shown. The skip rule uses amount and name
            // alone.
            val montoInvalido = montoRaw.isEmpty() || montoRaw.equals("null", ignoreCase = true)
            val nombreInvalido = nombreRaw.isEmpty() || nombreRaw.equals("null", ignoreCase = true)

            if (montoInvalido && nombreInvalido) {
                Log.d("NFC", "Todos los campos son vacíos/'null'. Se omite: $it")
                return@forEach
            }

            //* Procesar fecha → si viene vacía o "null", dejar estándar
            val formattedDate = if (fechaInvalida) {
                "N/A"
            } else {
                parseFecha(fechaRaw)
            }

            //* Formatear monto → si viene vacío o 'null', dejar estándar
            val formattedAmount = if (!montoInvalido) {
                // The amount must be whole-number text; "1500.50" fails, becomes "N/A" and the
                // movement is kept.
                try {
                    formatNumberMoney(montoRaw.toInt())
                } catch (e: Exception) {
                    Log.d("NFC", "Error parseando monto '$montoRaw': ${e.message}")
                    "N/A"
                }
            } else {
                "N/A"
            }

            //* Procesar nombre → si viene vacío o 'null', dejar estándar
            val formattedName = if (!nombreInvalido) {
                Utils.renombrarMovimientos(nombreRaw)
            } else {
                "N/A"
            }

            val transaccion = TransaccionTuLlave(formattedDate, formattedAmount, formattedName, "0")
            listaTransaccionesTuLlave.add(transaccion)
        }

        // Counts only the movements kept, not the raw triples.
        Log.d("NFC", "Total transacciones válidas: ${listaTransaccionesTuLlave.size}")
        return listaTransaccionesTuLlave
    }

    /**
     * Logs the screen view once per onCreate, not on reloads.
     */
    private fun setupEventAnalytics() {
        val bundle = Bundle().apply {
            putString("screen_name", "transmipass_home")
        }

        Utils.agregarEventoAnalytics("screen_view", bundle)
    }

    /**
     * Reads scenario and plan, so it must run after setupUI has set them. It sends payment method,
     * product, formatted dates and amount as one event.
     */
    private fun onSendDetallesPlanEvent(state: State.Loaded) {
        val transaccion = state.subscriptionToShow

        val paymentMethod = state.lastUsedMethod?.lastUsedMethod
        val franquicia = paymentMethod?.franquiciaEnum

        val metodoPagoFormateado = if(franquicia == null) {
            "N/A"
        } else {
            Utils.getMetodoPago(franquicia) ?: "N/A"
        }

        // First purchases and blocked cards get fixed labels; all others use the plan type, or
        // "Mensual" without a plan.
        val tipoProducto = when (scenario) {
            TPScenario.FIRST_PURCHASE -> "Primera vez"
            TPScenario.BLOCKED_CARD    -> "Recuperacion"
            else -> plan?.planSimpleType ?: "Mensual"
        }

        // Input has no time zone part. Output keeps only year, month and day as eight digits.
        val originalFormatInput = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val formatoNuevo = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

        // A null or unparsable date throws inside parse and is returned as "N/A".
        fun formatearFecha(original: String?, input: SimpleDateFormat, output: SimpleDateFormat): String {
            return try {
                val date = input.parse(original)
                output.format(date ?: "N/A")
            } catch (e: Exception) {
                "N/A"
            }
        }

        val fechaInicioFormateada = formatearFecha(transaccion?.startDate, originalFormatInput, formatoNuevo)
        val fechaVencimientoFormateada = formatearFecha(transaccion?.endDate, originalFormatInput, formatoNuevo)
        val montoString = plan?.priceWithoutDecimals ?: "0"
        // Non-numeric price text becomes 0 rather than failing the event.
        val montoInt = montoString.toIntOrNull() ?: 0

        val bundle = hashMapOf<String, Any>().apply {
            put("Metodo", metodoPagoFormateado)
            put("Producto", tipoProducto)
            put("Fecha inicio", fechaInicioFormateada)
            put("Fecha vencimiento", fechaVencimientoFormateada)
            put("Monto", montoInt)
        }

        // Only PSE payments add the bank, taken from the method's numeroCompleto.
        if (franquicia == FRANQUICIA.PSE) {
            bundle["Banco"] = paymentMethod?.numeroCompleto ?: "N/A" //* si es PSE, ponemos el banco
        }

        Utils.addEventClevertap2(
            context = this,
            evento = "Transmipass_detalles_plan",
            propiedades = bundle
        )
    }

    override fun onPause() {
        super.onPause()
        // Foreground dispatch must be turned off before the activity leaves the foreground.
        desactivarEscuchaNFC()
    }

    /**
     * Every return to the foreground reloads once url is known. If the lookup has not finished
     * yet, setupLoadData's own call does the load.
     */
    override fun onResume() {
        super.onResume()

        if(url.isNotBlank()) {
            viewModel.onEvent(TransMiPassEvent.LoadData(url, this@TransMiPassActivity))
        }
    }

    private fun setupEdgeToEdge() {
        enableEdgeToEdge()
        // First pads the root by the system bars on all sides.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom)

            val imeInsets = insets.getInsets(
                WindowInsetsCompat.Type.ime() or
                        WindowInsetsCompat.Type.systemBars() or
                        WindowInsetsCompat.Type.displayCutout()
            )

            // The bottom padding then becomes the largest bottom inset among keyboard, system bars
            // and display cutout, keeping content above an open keyboard.
            val bottomPadding = imeInsets.bottom
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottomPadding)

            WindowInsetsCompat.CONSUMED
            insets
        }
        // Light status bars make the status icons dark, so they show on a light background.
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true
    }
}
