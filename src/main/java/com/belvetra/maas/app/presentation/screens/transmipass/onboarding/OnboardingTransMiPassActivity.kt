package com.belvetra.maas.app.presentation.screens.transmipass.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.databinding.ActivityOnboardingTransMiPassBinding
import com.belvetra.maas.app.domain.use_cases.storageS3.StorageS3ViewModel
import com.belvetra.maas.app.presentation.components.components.CustomButton
import com.belvetra.maas.app.presentation.screens.tickets.TicketsActivity
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.PlanResponse
import com.belvetra.maas.app.presentation.screens.transmipass.dataconfirmation.DataConfirmationTransMiPassActivity
import com.belvetra.maas.app.presentation.screens.transmipass.home.TransMiPassActivity
import com.belvetra.maas.app.presentation.screens.transmipass.onboarding.OnboardingTransMiPassState.State
import com.belvetra.maas.app.presentation.screens.transmipass.onboarding.adapters.BenefitsAdapter
import com.belvetra.maas.app.presentation.screens.transmipass.onboarding.adapters.PlansAdapter
import com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation.TransactionConfirmationTransMiPassActivity
import com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation.TransactionType
import com.belvetra.maas.app.presentation.screens.userflow.confrontador.ConfrontadorDatos
import com.belvetra.maas.app.presentation.util.Utils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class OnboardingTransMiPassActivity : AppCompatActivity() {

    // Variables
    private val viewModel: OnboardingTransMiPassViewModel by viewModels()
    private val storageS3ViewModel: StorageS3ViewModel by viewModels()

    // Binding
    lateinit var binding: ActivityOnboardingTransMiPassBinding

    // Adapters
    private val plansAdapter by lazy {
        // The adapter starts empty and is filled by updatePlansList. Each selection restyles the
        // continue button.
        PlansAdapter(emptyList()) { plan ->
            selectedPlan = plan
            updateContinueButtonState()
        }
    }

    // Other Variables
    private var currentPage = 0
    /**
     * Used only in the completeness check in setupUI.
     */
    private val pageSize = 5
    /**
     * Set by the scroll listener and cleared when a response is rendered.
     */
    private var isLoadingMore = false
    /**
     * Null until the user picks a plan. The continue button style and the plan action both depend
     * on it.
     */
    private var selectedPlan: PlanResponse.Plan? = null
    /**
     * False unless the launching intent passes is_renewal; it decides where back and continue
     * lead.
     */
    private var isRenewal = false
    private var reintentoToken = false

    /**
     * Manages the result of the TransMiPass data confrontation flow.
     * When the [ConfrontadorDatos] activity returns with OK status,
     * this launcher continues with [accionBotonQuieroTarjeta].
     */
    private val contractConfrontadorTP = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) accionBotonQuieroTarjeta()
    }

    /**
     * Called when the activity is first created.
     *
     * This method is responsible for initializing the activity, setting up the view binding,
     * handling edge-to-edge display, and preparing the UI components such as the status bar.
     * It also processes the intent data to determine if this is a renewal flow.
     *
     * @param savedInstanceState A [Bundle] object containing the activity's previously saved
     * state, or null if there was no previous state saved.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Configuración inicial del layout y activación del modo pantalla completa (edge-to-edge)
        binding = ActivityOnboardingTransMiPassBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Edge-to-edge is enabled after the content view is set, and the padding below keeps
        // content clear of the system bars.
        enableEdgeToEdge()
        setupEdgeToEdge()

        // Enlace de funciones iniciales
        setupRecyclerviewPlans()
        // selectedPlan is still null here, so the button always starts DISABLED.
        updateContinueButtonState()
        setupListener()
        loadBenefits()
        setupObserveState()
        setupEventAnalytics()
        // Read last, but the back handlers and the plan action read isRenewal only when invoked,
        // after onCreate has finished.
        isRenewal = intent.getBooleanExtra("is_renewal", false)
    }

    /**
     * Configures the listeners for back button handling and action buttons.
     *
     * This method sets up the dispatcher to manage the device back button,
     * determining the appropriate redirection based on whether the user is in a
     * renewal flow or not. It also sets up the back arrow button listener for
     * navigation logic and the session-closing button which handles data
     * confrontation before proceeding with the TransMiPass card request.
     */
    private fun setupListener() {
        // Both branches start a new screen and finish this one, so it never stays under the
        // destination.
        onBackPressedDispatcher.addCallback(this) {
            if (isRenewal) {
                val intent = Intent(this@OnboardingTransMiPassActivity, TransMiPassActivity::class.java)
                startActivity(intent, Utils.getAnimation(this@OnboardingTransMiPassActivity))
                finish()
            } else {
                val intent = Intent(this@OnboardingTransMiPassActivity, TicketsActivity::class.java)
                startActivity(intent, Utils.getAnimation(this@OnboardingTransMiPassActivity))
                finish()
            }
        }

        with(binding) {

            // Mirrors the system back handling so both back paths lead to the same screen.
            btnBack.setOnClickListener {
                if (isRenewal) {
                    val intent = Intent(this@OnboardingTransMiPassActivity, TransMiPassActivity::class.java)
                    startActivity(intent, Utils.getAnimation(this@OnboardingTransMiPassActivity))
                    finish()
                } else {
                    val intent = Intent(this@OnboardingTransMiPassActivity, TicketsActivity::class.java)
                    startActivity(intent, Utils.getAnimation(this@OnboardingTransMiPassActivity))
                    finish()
                }
            }

            btnClosedSession.setOnClickListener {
                // Confrontacion de datos
                if (!Model.usuarioConfrontado) {
                    val goToConfrontador = Intent(this@OnboardingTransMiPassActivity, ConfrontadorDatos::class.java)
                    goToConfrontador.putExtra("aliado", "TRANSMIPASS")
                    contractConfrontadorTP.launch(goToConfrontador)
                } else accionBotonQuieroTarjeta()
            }
        }
    }

    /**
     * Handles the "Quiero Tarjeta" button action.
     *
     * When the user clicks this button, the function extracts the selected plan
     * information from [selectedPlan] and, if not null, starts one of two possible
     * destination activities:
     *
     * 1. If the operation is a plan renewal ([isRenewal] == true), opens
     * [TransactionConfirmationTransMiPassActivity] with the plan data.
     * 2. If not a plan renewal operation, opens
     * [DataConfirmationTransMiPassActivity] with the plan data.
     *
     * Additionally, the function triggers the [onSendEvent] function to record
     * analytics information about this user action.
     */
    private fun accionBotonQuieroTarjeta() {
        // With no plan selected, this does nothing: no analytics and no navigation.
        val objPlan = selectedPlan?.toJson()
        objPlan?.let {
            // Analytics are sent only when a plan exists, and before navigating away.
            onSendEvent()
            if (isRenewal) {
                // A renewal also passes the transaction type so the confirmation screen knows the
                // flow.
                val args = bundleOf(
                    "plan" to it,
                    "transaction" to TransactionType.PLAN_RENEWAL.displayName
                )
                val nextScreen = Intent(this@OnboardingTransMiPassActivity, TransactionConfirmationTransMiPassActivity::class.java)
                nextScreen.putExtras(args)
                startActivity(nextScreen, Utils.getAnimation(this@OnboardingTransMiPassActivity))
            } else {
                val args = bundleOf("plan" to it)
                val nextScreen = Intent(this@OnboardingTransMiPassActivity, DataConfirmationTransMiPassActivity::class.java)
                nextScreen.putExtras(args)
                startActivity(nextScreen, Utils.getAnimation(this@OnboardingTransMiPassActivity))
            }
        }
    }

    /**
     * Loads the static data for benefits and plans from an S3 bucket.
     * It requests the storage URL and sends a ViewModel event to fetch the data.
     * If the URL cannot be obtained, it opens the error screen and closes this one.
     */
    private fun loadBenefits() {
        // Without a URL nothing else can load, so failure leaves the screen. The first request
        // uses currentPage, which is 0 on creation.
        storageS3ViewModel.getStorageUrl(
            path = "Android/params/transmipass.json",
            onError = { error ->
                Log.e("TAG", "loadBenefits: error -> ${error.message}")
                startActivity(Utils.somethingWrong(this, "login", true), Utils.getAnimation(this))
                finish()
            },
            onSuccess = { url ->
                viewModel.onEvent(
                    OnboardingTransMiPassEvent.LoadData(
                        url = url,
                        page = currentPage,
                        context = this
                    )
                )
            }
        )
    }

    /**
     * Observes changes in the [OnboardingTransMiPassViewModel]'s state to update the UI accordingly.
     * It collects state emissions from the ViewModel's `state` flow and delegates to different
     * handler functions (`isLoading`, `onError`, or `setupUI`) based on the current state.
     * This function is launched within the lifecycle scope to ensure safe collection and
     * cancellation when the lifecycle is stopped.
     */
    private fun setupObserveState() {
        // Collection stops below STARTED and resumes on return. Equal consecutive states are
        // skipped, and collectLatest drops an unfinished handler when a newer state arrives.
        lifecycleScope.launch {
            viewModel.state
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .distinctUntilChanged()
                .collectLatest { state ->
                    when (val uiState = state.state) {
                        is State.Loading -> isLoading(true)
                        is State.Error -> onError(uiState)
                        is State.Success -> setupUI(uiState)
                    }
                }
        }
    }

    /**
     * Configures and populates the user interface (Plans and Benefits) with the data received
     * from a successful API response.
     *
     * This method handles the display of plans and benefits fetched from the state of the
     * view model. It utilizes a pagination strategy for plans, where it determines whether
     * to load more plans or to display the current list. During this process, it manages
     * the scroll state of the RecyclerView to preserve the user's position after a data update.
     *
     * @param uiState The success state containing the lists of benefits and plans, and the
     * total count of plans available for pagination management.
     */
    fun setupUI(uiState: State.Success) {
        reintentoToken = false
        // A null list is treated as empty, so a response without plans or benefits still renders.
        val plans = uiState.plans ?: emptyList()
        val benefits = uiState.benefits ?: emptyList()

        Log.d("TAG", "setupUI: plans -> $plans")
        Log.d("TAG", "setupUI: benefits -> $benefits")

        val totalCount = uiState.totalCount
        // Loads the next page instead of rendering while the received plans plus the earlier full
        // pages are below totalCount. With pageSize 5, currentPage 0, 5 plans and totalCount 12, 5
        // < 12, so page 1 is requested. At currentPage 2 with 2 plans, 2 + 10 = 12 is not below
        // 12, so the list is shown. A null totalCount always renders at once.
        if (totalCount != null && plans.size + (currentPage * pageSize) < totalCount) {
            currentPage++
            Log.d("TAG", "setupUI: pageSize -> $pageSize")
            Log.d("TAG", "setupUI: totalCount -> $totalCount")
            Log.d("TAG", "setupUI: currentPage -> $currentPage")
            viewModel.onEvent(OnboardingTransMiPassEvent.LoadMorePlans(currentPage, this))
        } else {
            updatePlansList(plans)

            with(binding) {
                // The benefits adapter and three-column grid are rebuilt on every rendered
                // response.
                rvBenefits.adapter = BenefitsAdapter(benefits)
                rvBenefits.layoutManager = GridLayoutManager(this@OnboardingTransMiPassActivity, 3)
            }

            // This is the only place the scroll guard is cleared, so a new scroll-triggered page
            // can only start after a response has been rendered.
            isLoadingMore = false
        }

        // Runs in both branches, so the loading dialog is hidden even while a further page is
        // being requested.
        isLoading(false)
    }

    /**
     * Configures the RecyclerView to display the list of available plans.
     *
     * This method assigns the previously initialized adapter [plansAdapter] to the
     * [androidx.recyclerview.widget.RecyclerView], defines a [androidx.recyclerview.widget.LinearLayoutManager]
     * as the layout manager, and adds a scroll listener to handle pagination (infinite scroll)
     * when the user reaches the end of the current list.
     */
    private fun setupRecyclerviewPlans() {
        binding.rvPlans.apply {
            adapter = plansAdapter
            layoutManager = LinearLayoutManager(this@OnboardingTransMiPassActivity)

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                /**
                 * Callback that is triggered when the RecyclerView has been scrolled.
                 * It is responsible for monitoring the user's position within the list
                 * to trigger data loading for pagination/infinite scroll.
                 * @param recyclerView The RecyclerView being scrolled.
                 * @param dx The horizontal scrolled amount in pixels.
                 * @param dy The vertical scrolled amount in pixels.
                 */
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Only downward scrolls are checked, so scrolling back up never requests a
                    // page.
                    if (dy > 0) {
                        // This cast relies on the LinearLayoutManager set just above; swapping the
                        // layout manager would make it throw.
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        val visibleItemCount = layoutManager.childCount
                        val totalItemCount = layoutManager.itemCount
                        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                        // Fires once the last adapter item is on screen. The isLoadingMore flag
                        // blocks repeated requests from the many onScrolled calls while a page is
                        // in flight.
                        if (visibleItemCount + firstVisibleItemPosition >= totalItemCount && !isLoadingMore) {
                            isLoadingMore = true
                            // The page counter advances before the request, and the same counter
                            // drives the completeness check in setupUI.
                            currentPage++
                            viewModel.onEvent(OnboardingTransMiPassEvent.LoadMorePlans(currentPage, this@OnboardingTransMiPassActivity))
                        }
                    }
                }
            })
        }
    }

    /**
     * Updates the list of plans displayed in the RecyclerView.
     *
     * This method saves the current scroll state of the RecyclerView,
     * updates the adapter with the new list of plans, and then restores
     * the saved scroll state. This ensures that a new data set is loaded
     * without causing the user's scroll position to jump, providing a smooth
     * and uninterrupted user experience.
     *
     * @param newPlans The new list of [PlanResponse.Plan] objects to display.
     */
    private fun updatePlansList(newPlans: List<PlanResponse.Plan>) {
        val recyclerView = binding.rvPlans
        val layoutManager = recyclerView.layoutManager
        // Scroll position is saved before replacing the list and restored afterwards, so the
        // update does not jump back to the top.
        val recyclerViewState = layoutManager?.onSaveInstanceState()

        plansAdapter.updateList(newPlans)

        layoutManager?.onRestoreInstanceState(recyclerViewState)
    }

    /**
     * Updates the continue button's visual style based on the current selection state.
     *
     * This method checks the [binding.btnClosedSession] button and changes its style
     * to indicate whether an option has been selected or not. If an option is selected,
     * the button becomes [CustomButton.CtaStyle.PRIMARY],
     * making it visually prominent. If no option is selected, the button is set to
     * [CustomButton.CtaStyle.DISABLED], giving the user
     * a clear visual signal that the action is not yet available.
     */
    private fun updateContinueButtonState() {
        binding.btnClosedSession.applyStyle(if (selectedPlan != null) {
            CustomButton.CtaStyle.PRIMARY
        } else {
            CustomButton.CtaStyle.DISABLED
        })
    }

    /**
     * Handles the error state received from an API interaction.
     *
     * This function is responsible for logging the error and determining the appropriate
     * action to take based on the received error message, such as prompting the user to
     * log in again or retrying the benefit loading process after refreshing tokens.
     *
     * @param uiState A [State.Error] object that contains
     * the API endpoint and the error message.
     */
    fun onError(uiState: State.Error) {
        val endpoint = uiState.endpoint
        val message = uiState.message
        Log.d("TAG", "onError: endpoint -> $endpoint -> $message")
        isLoading(false)

        when {
            // Matches status codes by substring of the message, and 401 is tested first. A message
            // containing both codes takes the token-refresh path, once until the next success; a
            // second 401 in a row opens the error screen.
            message.contains("401") && !reintentoToken -> {
                reintentoToken = true
                lifecycleScope.launch {
                    // After a successful refresh, the whole load is restarted from the storage URL
                    // with the current page. On failure the error screen opens, but this activity
                    // is not finished.
                    val refreshToken = viewModel.refrescarToken()
                    if (refreshToken) loadBenefits()
                    else {
                        val somethingWrong = Utils.somethingWrong(this@OnboardingTransMiPassActivity, "login", true)
                        startActivity(somethingWrong, Utils.getAnimation(this@OnboardingTransMiPassActivity))
                    }
                }
            }

            message.contains("403") -> {
                // A 403 shows the session modal and does not reload data.
                Utils.modalSesionInciada(this)
            }

            else -> {
                // Unlike the storage-URL failure in loadBenefits, this error path leaves this
                // activity on the back stack.
                startActivity(Utils.somethingWrong(this, "login", true), Utils.getAnimation(this))
            }
        }
    }

    /**
     * Displays or hides the loading progress dialog.
     *
     * This function manages the visibility of the loading indicator on the user interface.
     * It uses [Utils.mostrarDialogCargando] to show the indicator and
     * [Utils.ocultarDialogoCargando] to hide it, passing the current activity.
     *
     * @param isLoading A Boolean flag. If true, the loading dialog is shown; if false, it is hidden.
     */
    fun isLoading(isLoading: Boolean) {
        if (isLoading) {
            Utils.mostrarDialogCargando(this, "", 1)
        } else {
            Utils.ocultarDialogoCargando(this)
        }
    }

    /**
     * Sends analytics events to track the user's action when selecting a TransMiPass plan.
     *
     * This method is triggered when the user requests a TransMiPass card.
     * It logs two specific events in Clevertap:
     *
     * 1. "TransmiPass_solicitar": A basic event for TransMiPass requests.
     * 2. "TransMiPass_maas": A detailed event with parameters indicating the clicked button
     * ("solicitar") and the current screen ("TransMiPass_maas").
     *
     * It also logs the "TransMiPass_maas" analytics event.
     */
    private fun onSendEvent() {
        // The parameters are attached only to the second event; the first is sent without any.
        val hashMap: HashMap<String, String>?
        hashMap = HashMap()
        hashMap["Boton"] = "solicitar"
        hashMap["Screen_name"] = "TransMiPass_maas"
        Utils.addEventClevertap2(this@OnboardingTransMiPassActivity, "TransmiPass_solicitar", null)
        Utils.addEventClevertap2(this@OnboardingTransMiPassActivity, "TransMiPass_maas", hashMap)
        Utils.agregarEventoAnalytics("TransMiPass_maas")
    }

    /**
     * Logs a "screen_view" analytics event for this screen when the activity
     * is created, with "transmipass_onboarding" as the screen name.
     */
    private fun setupEventAnalytics() {
        val bundle = Bundle()
        bundle.putString("screen_name", "transmipass_onboarding")
        Utils.agregarEventoAnalytics("screen_view", bundle)
    }

    /**
     * Configures and applies system bar settings for an edge-to-edge user interface experience.
     */
    private fun setupEdgeToEdge() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Padding the root by the system bar insets keeps views out from under the status and
            // navigation bars.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Always true, so the status bar icons are drawn dark for a light background.
        val isLightTheme = true
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = isLightTheme
    }
}
