/*
 * Shows the user's profile data, a list of terms to accept and an address before a plan purchase,
 * then sends the user on according to the view model's state. onCreate fills in the address field
 * from the "direction" extra, wires the listeners and the state collector, and sends LoadData; the
 * continue button sends Submit. Loading shows a dialog. Error goes through a single token refresh,
 * a session modal or the error screen. Success branches on isEligible into the plan screen, a
 * denial dialog or the form. The continue button's style depends on allTermsChecked and on the
 * address field, and updateButtonState recomputes it whenever either one changes.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.dataconfirmation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.classObject.ContractsTypeByUserParcelable
import com.belvetra.maas.app.databinding.ActivityDataConfirmationTransMiPassBinding
import com.belvetra.maas.app.presentation.components.components.CustomButton
import com.belvetra.maas.app.presentation.screens.appPolicy.menuWebView.WebViewMenu
import com.belvetra.maas.app.presentation.screens.commons.dialogs.mvp.TerminosAdapter
import com.belvetra.maas.app.presentation.screens.tickets.TicketsActivity
import com.belvetra.maas.app.presentation.screens.transmipass.components.DeniedTransMiPassCardDialog
import com.belvetra.maas.app.presentation.screens.transmipass.onboarding.OnboardingTransMiPassActivity
import com.belvetra.maas.app.presentation.screens.transmipass.startplan.StartPlanTransMiPassActivity
import com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation.TransactionType
import com.belvetra.maas.app.presentation.screens.transmipass.utils.enrichExtras
import com.belvetra.maas.app.presentation.util.Field
import com.belvetra.maas.app.presentation.util.applyField
import com.belvetra.maas.app.presentation.util.Utils

class DataConfirmationTransMiPassActivity : AppCompatActivity() {
    private val viewModel: DataConfirmationTransMiPassViewModel by viewModels()
    private lateinit var binding: ActivityDataConfirmationTransMiPassBinding
    
    /**
     * Set only from the terms adapter's check callback, so it stays false until the user checks
     * the terms.
     */
    private var allTermsChecked = false
    /**
     * Allows at most one token refresh per run of errors; a Success resets it so a later 401 can
     * refresh again.
     */
    private var reintentoToken = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any extra is read, both here and in navigateToStartPlan.
        this.intent.enrichExtras(this)
        binding = ActivityDataConfirmationTransMiPassBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupEdgeToEdge()
        
        intent.extras?.let { bundle ->
            bundle.getString("direction")?.let { dir ->
                val cleanDir = if (dir.equals("null", true)) null else dir
                cleanDir?.let { binding.edDirection.setText(it) }
            }
        }

        // Gestionar el click fuera de los campos para cerrar teclado
        binding.root.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                hideKeyboardAndClearFocus()
            }
            // Returning false leaves the touch unconsumed, so it still reaches the views it was
            // meant for.
            false
        }

        setupListeners()
        setupObserveState()
        // Sent on every creation of the activity, including recreation after a configuration
        // change, so the data is fetched again each time.
        viewModel.onEvent(DataConfirmationTransMiPassEvent.LoadData(this))
    }


    private fun setupListeners() {
        // The system back gesture and the toolbar button both start onboarding and finish this
        // screen, rather than popping the back stack.
        onBackPressedDispatcher.addCallback(this) {
            navigateBack()
        }

        binding.btnBack.setOnClickListener { navigateBack() }

        binding.btnClosedSession.setOnClickListener {
            viewModel.onEvent(DataConfirmationTransMiPassEvent.Submit(this))
        }
    }

    private fun navigateBack() {
        val intent = Intent(this, OnboardingTransMiPassActivity::class.java)
        startActivity(intent, Utils.getAnimation(this))
        finish()
    }

    private fun setupObserveState() {
        // Collection pauses below STARTED, identical consecutive states are dropped, and a newer
        // state cancels the handling of an older one; any other state is ignored and leaves the
        // loading dialog as it is.
        lifecycleScope.launch {
            viewModel.state
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .distinctUntilChanged()
                .collectLatest { uiState ->
                    when (val current = uiState.state) {
                        is DataConfirmationTransMiPassState.State.Loading -> toggleLoading(true)
                        is DataConfirmationTransMiPassState.State.Success -> handleSuccess(current)
                        is DataConfirmationTransMiPassState.State.Error -> handleError(current)
                        else -> Unit
                    }
                }
        }
    }

    fun toggleLoading(show: Boolean) {
        if (show) {
            Utils.mostrarDialogCargando(this, "", 1)
        } else {
            Utils.ocultarDialogoCargando(this)
        }
    }

    fun handleError(uiState: DataConfirmationTransMiPassState.State.Error) {
        // The error is matched by substring: any message containing "401" triggers the refresh
        // while the flag is false. The flag is set before the coroutine starts, so a second error
        // that arrives during the refresh falls through to the checks below. For example, a first
        // "HTTP 401" refreshes and reloads; if the reload also gives 401, the message skips this
        // branch, is not a 403, and reaches the error screen.
        uiState.message.takeIf { it.contains("401") && !reintentoToken }?.let {
            reintentoToken = true
            lifecycleScope.launch {
                // A successful refresh reloads the data once. If the refresh fails, or the reload
                // answers 401 again, the user goes to the error screen instead of retrying.
                if (viewModel.refrescarToken()) {
                    viewModel.onEvent(DataConfirmationTransMiPassEvent.LoadData(this@DataConfirmationTransMiPassActivity))
                } else {
                    navigateToErrorScreen()
                }
            }
            return
        }
        
        // A 403 shows the session modal and keeps this screen open instead of leaving it.
        uiState.message.takeIf { it.contains("403") }?.let {
            Utils.modalSesionInciada(this)
            return
        }
        
        navigateToErrorScreen()
    }

    private fun navigateToErrorScreen() {
        // finish removes this screen, so back from the error screen does not return here.
        val intent = Utils.somethingWrong(this, "login", true)
        startActivity(intent, Utils.getAnimation(this))
        finish()
    }

    fun handleSuccess(state: DataConfirmationTransMiPassState.State.Success) {
        reintentoToken = false
        // isEligible is a nullable Boolean. true goes to the plan screen, which hides the loading
        // dialog itself. false hides the loading dialog and shows the denial dialog. null fills in
        // the form with the user data, the terms and the address.
        when (state.isEligible) {
            true -> {
                navigateToStartPlan(state.termsAndConditions?.processedContracts)
            }
            false -> {
                toggleLoading(false)
                showDeniedDialog()
            }
            null -> {
                setupUserInfo()
                val terms = state.termsAndConditions?.processedContracts ?: ArrayList()
                setupTermsRecycler(terms)
                setupAddressSection()
                toggleLoading(false)
            }
        }
    }

    private fun navigateToStartPlan(terms: ArrayList<ContractsTypeByUserParcelable>?) {
        // The plan extra is passed to the next screen unchanged.
        val planExtra = intent.getStringExtra("plan")

        // Priority order: the read-only label if its layout is visible and not blank, then the
        // typed text if the input layout is visible and not blank, then Model.direccion unless it
        // is blank or the literal "null", and otherwise an empty string.
        val direction = when {
            binding.lyDirection.isVisible && binding.tvDirection.text.isNotBlank() -> {
                binding.tvDirection.text.toString()
            }
            binding.lyDirection2.isVisible && binding.edDirection.text.isNotBlank() -> {
                binding.edDirection.text.toString()
            }
            Model.direccion.let { it?.isNotBlank() == true && !it.equals("null", true) } -> {
                Model.direccion!!
            }
            else -> ""
        }

        // Analytics are sent with the chosen address before navigating.
        onSendEvent(direction)

        val bundle = bundleOf(
            "plan" to planExtra,
            "direction" to direction,
            "tyc" to terms,
            "transaction" to TransactionType.PLAN_PURCHASE.displayName
        )

        toggleLoading(false)
        // Unlike the other exits, this screen is not finished here, so back from the plan screen
        // returns to it.
        val intent = Intent(this, StartPlanTransMiPassActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent, Utils.getAnimation(this))
    }

    private fun setupUserInfo() {
        // Missing profile values show as empty text rather than "null".
        binding.tvFullName.text = Model.nombreCompleto ?: ""
        binding.tvEmail.text = Model.email ?: ""
        binding.tvDocument.text = formatIdentification(Model.documento)
        binding.tvPhone.text = Utils.formatPhoneNumber(Model.celular) ?: ""
    }

    private fun setupTermsRecycler(terms: ArrayList<ContractsTypeByUserParcelable>) {
        // The check callback ignores position and isChecked and asks the adapter again whether
        // every item is checked, so the flag always reflects the whole list.
        val adapter = TerminosAdapter(terms).apply {
            setOnCheckedChangeListener(object : TerminosAdapter.OnCheckedChangeListener {
                override fun onCheckedChanged(position: Int, isChecked: Boolean) {
                    allTermsChecked = areAllItemsChecked()
                    updateButtonState()
                }
            })
            setOnTextPressListener(object : TerminosAdapter.OnTextPressListener {
                override fun onTextChanged(url: String) {
                    // The application context only resolves the class; the launch itself goes
                    // through this activity.
                    startActivity(Intent(applicationContext, WebViewMenu::class.java).putExtra("url", url))
                }
            })
        }

        binding.rvTermsAndConditions.layoutManager = LinearLayoutManager(this)
        binding.rvTermsAndConditions.adapter = adapter
    }

    private fun setupAddressSection() {
        val rawDir = Model.direccion
        Log.d("TAG", "setupAddressSection: rawDir -> $rawDir")
        // The same literal "null" rule applies as for the extra. Exactly one of the two layouts is
        // shown, and updateButtonState and navigateToStartPlan read that visibility to decide
        // which source holds the address.
        if (!rawDir.isNullOrBlank() && !rawDir.equals("null", true)) {
            binding.tvDirection.text = rawDir
            binding.lyDirection.visibility = View.VISIBLE
            binding.lyDirection2.visibility = View.GONE
        } else {
            binding.lyDirection.visibility = View.GONE
            binding.lyDirection2.visibility = View.VISIBLE
            // The input listeners are attached only when the editable layout is shown.
            setupAddressEditText()
        }
    }

    private fun setupAddressEditText() = with(binding.edDirection) {
        applyField(this, Field.Address)

        // Desplazar scroll cuando entre el foco
        setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                // Posting defers the scroll until the focus change and layout have settled. The
                // scroll goes to the field's bottom edge inside its parent plus 100 pixels, so the
                // field sits above the keyboard.
                binding.scrollView.post {
                    binding.scrollView.smoothScrollTo(0, view.bottom + 100)
                    view.requestFocus()
                }
            }
        }

        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Validation runs after every edit, so the error text and the button state follow the
            // typing.
            override fun afterTextChanged(s: Editable?) { validateAddress(s?.toString() ?: "") }
        })

        // Done moves focus from the field to the root layout so that no input keeps it, hides the
        // keyboard, and consumes the action by returning true.
        setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                v.clearFocus()
                binding.main.isFocusableInTouchMode = true
                binding.main.requestFocus()
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                true
            } else false
        }
    }

    private fun validateAddress(input: String) {
        // The blank check comes first. For example, "   " gives the required-field message, 14
        // characters give the minimum-length message, and 15 characters give no error. Spaces
        // count toward the length once the text is not blank.
        val error = when {
            input.isBlank() -> "Este campo es obligatorio."
            input.length < 15 -> "Este campo debe contener mínimo 15 caracteres"
            else -> null
        }

        binding.tvError.visibility = if (error != null) View.VISIBLE else View.GONE
        binding.tvError.text = error ?: ""
        updateButtonState()
    }



    private fun updateButtonState() {
        // This uses the same blank and 15-character rule as validateAddress, so the error text and
        // the button always agree.
        val isAddressValid = if (binding.lyDirection2.visibility == View.VISIBLE) {
            val addr = binding.edDirection.text.toString()
            addr.isNotBlank() && addr.length >= 15
        } else {
            true // Si ya tiene dirección, no validamos campo de texto
        }

        // Both conditions are needed. For example, with every term checked but a 10-character
        // address, the button stays DISABLED.
        val shouldEnable = allTermsChecked && isAddressValid
        binding.btnClosedSession.applyStyle(
            if (shouldEnable) CustomButton.CtaStyle.PRIMARY else CustomButton.CtaStyle.DISABLED
        )
    }

    private fun showDeniedDialog() {
        // Accepting the dialog opens tickets and finishes this screen.
        val dialog = DeniedTransMiPassCardDialog {
            val intent = Intent(this, TicketsActivity::class.java)
            startActivity(intent, Utils.getAnimation(this))
            finish()
        }
        // commitAllowingStateLoss still adds the dialog after the activity state has been saved,
        // at the risk of losing it on restore.
        supportFragmentManager.beginTransaction()
            .add(dialog, "denied_trans_mi_pass_card_dialog")
            .commitAllowingStateLoss()
    }

    private fun onSendEvent(address: String) {
        val ct = Utils.getClevertap(this)
        val prof = hashMapOf<String, Any>()
        // Records the confrontation event first, then sends the address as a profile property
        // through onUserLogin. If getClevertap returns null, only the profile update is skipped
        // and the events below are still sent.
        Utils.addEventClevertap2(this, "TransmiPass_Confrontacion", null)
        prof["Address"] = address
        ct?.onUserLogin(prof)

        val arg = hashMapOf<String, Any>()
        arg["Boton"] = "continuar"
        arg["Screen_name"] = "TransMiPass_personalizar_Maas"
        Utils.addEventClevertap2(this, "TransMiPass_personalizar_Maas", arg)
        Utils.agregarEventoAnalytics("TransMiPass_personalizacion_maas")
    }

    private fun hideKeyboardAndClearFocus() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
        currentFocus?.clearFocus()
    }

    private fun formatIdentification(number: String?): String {
        // Strips every non-digit and groups the rest in threes from the right with dots. For
        // example, "CC 1234567" becomes "1234567", reversed "7654321", chunked "765", "432", "1",
        // joined "765.432.1", and reversed again "1.234.567". Null input or input without digits
        // gives "".
        return (number ?: "").replace("\\D".toRegex(), "").reversed()
            .chunked(3).joinToString(".").reversed().trimStart('.')
    }

    /**
     * Configura el soporte para Edge-to-Edge y maneja los insets para evitar
     * que el contenido se oculte detrás de las barras del sistema.
     */
    private fun setupEdgeToEdge() {
        // Activa el modo de borde a borde
        enableEdgeToEdge()
        
        // Calcula y aplica el padding necesario cuando aparece el teclado o se muestran/ocultan las barras del sistema
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { view, windowInset ->
            // Aplica el padding para las barras del sistema (izquierda, derecha, abajo)
            val systemBarInsets = windowInset.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top padding is zero so the content draws under the status bar. The bottom value set
            // here is then replaced just below by the combined bottom inset.
            view.setPadding(systemBarInsets.left, 0, systemBarInsets.right, systemBarInsets.bottom)

            // Obtiene el inset inferior combinado de teclado (IME), barras del sistema y recortes de pantalla
            val bottomInsetsCombined =
                windowInset.getInsets(
                    WindowInsetsCompat.Type.ime()
                            or WindowInsetsCompat.Type.systemBars()
                            or WindowInsetsCompat.Type.displayCutout()
                )

            // Empuja la vista hacia arriba cuando el teclado está visible
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                bottomInsetsCombined.bottom
            )
            WindowInsetsCompat.CONSUMED
            // Returning the original insets lets the child views still receive them.
            windowInset
        }
        
        // Permite cambiar el color de los iconos de la barra de estado
        WindowCompat.getInsetsController(window, window.decorView).apply {
            // Dark status bar icons are used because the top of the content is drawn behind the
            // bar.
            isAppearanceLightStatusBars = true
        }
    }

}
