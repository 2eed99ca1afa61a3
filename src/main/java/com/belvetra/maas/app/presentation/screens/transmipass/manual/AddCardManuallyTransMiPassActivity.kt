/*
 * Screen for typing a 16-digit travel card number by hand, checking it as the user types and
 * sending the digits to the view model to link the card. onCreate wires everything in order:
 * insets, the input watcher, the state collector, click and back handlers, and the focus scroll.
 * Only after that does it apply intent extras. Typed text drives the error label and the button
 * style. The submit button sends a Submit event. Each state the view model emits is turned into a
 * loading dialog, a navigation, an error banner or modal, or the limit dialog. Back and the back
 * button both return to AddCardTransMiPassActivity and finish this screen.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.manual

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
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
import com.belvetra.maas.app.databinding.ActivityAddCardManuallyTransMiPassBinding
import com.belvetra.maas.app.presentation.components.components.CustomButton
import com.belvetra.maas.app.presentation.screens.tickets.TicketsActivity
import com.belvetra.maas.app.presentation.screens.transmipass.add.AddCardTransMiPassActivity
import com.belvetra.maas.app.presentation.screens.transmipass.components.AddTransMiPassCardLimitDialog
import com.belvetra.maas.app.presentation.screens.transmipass.home.TransMiPassActivity
import com.belvetra.maas.app.presentation.screens.transmipass.manual.AddCardManuallyTransMiPassState.State
import com.belvetra.maas.app.presentation.util.Field
import com.belvetra.maas.app.presentation.util.Utils
import com.belvetra.maas.app.presentation.util.applyField
import com.belvetra.maas.app.presentation.util.enableCardMask
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class AddCardManuallyTransMiPassActivity : AppCompatActivity() {

    lateinit var binding: ActivityAddCardManuallyTransMiPassBinding

    private val viewModel: AddCardManuallyTransMiPassViewModel by viewModels()

    /**
     * Set only while the delayed scroll calls requestFocus, so the focus listener ignores that
     * call instead of scheduling another scroll.
     */
    private var isRefocusingCard = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddCardManuallyTransMiPassBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()
        setupEdgeToEdge()
        setupValidationCard()
        setupObserveState()
        setupListener()
        setupScroll()
        // Initialize button state
        updateButtonState(false)
        // Verificar si viene el show
        handleIntentExtras()
    }

    /**
     * Runs last in onCreate, after the watcher is attached, so setText goes through
     * afterTextChanged. A prefilled 16-digit number therefore enables the button and hides the
     * keyboard at once. The banner shows only when "show" is true and "cardNumber" is present, and
     * the number is filled in only in that case too.
     */
    private fun handleIntentExtras() {
        val showValidation = intent.getBooleanExtra("show", false)
        val cardNumber = intent.getStringExtra("cardNumber")

        if (showValidation && cardNumber != null) {
            // Mostrar validación y pre-rellenar el campo
            onValidateCard()
            binding.edNumberCard.setText(cardNumber)
        }
    }

    /**
     * The chain is collected once and pauses below STARTED. Because distinctUntilChanged sits
     * after flowWithLifecycle, a state equal to the last one handled is dropped if it is emitted
     * again on restart. This keeps a Success from navigating twice.
     */
    private fun setupObserveState() {
        lifecycleScope.launch {
            viewModel.state
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .distinctUntilChanged()
                .collectLatest { state ->
                    when (state.state) {
                        State.Nothing -> {
                            isLoading(false)
                        }

                        State.Loading -> {
                            isLoading(true)
                        }

                        is State.Error -> {
                            onError(state.state)
                        }

                        State.Success -> {
                            isSuccess(state.state)
                        }

                        State.LimitReached -> {
                            onShowLimitReached()
                        }
                    }
                }
        }
    }

    private fun setupListener() {
        // Replaces the default back behaviour: it opens the add-card chooser with the shared
        // animation and finishes, so this screen is not left in the back stack.
        onBackPressedDispatcher.addCallback(this) {
            val intent =
                Intent(this@AddCardManuallyTransMiPassActivity, AddCardTransMiPassActivity::class.java)
            startActivity(intent, Utils.getAnimation(this@AddCardManuallyTransMiPassActivity))
            finish()
        }
        binding.btnBack.setOnClickListener {
            val intent =
                Intent(this, AddCardTransMiPassActivity::class.java)
            startActivity(intent, Utils.getAnimation(this))
            finish()
        }
        // The mask puts spaces into the field, so only the digits are sent. For example, "1234
        // 5678 9012 3456" is submitted as "1234567812345678".
        binding.btnClosedSession.setOnClickListener {
            viewModel.onEvent(
                AddCardManuallyTransMiPassEvent.Submit(
                    this,
                    binding.edNumberCard.text.toString().filter { it.isDigit() })
            )
        }

        setupKeyboardVisibilityListener()
    }

    /**
     * Registers a global layout listener that reads the visible display frame of the window
     */
    private fun setupKeyboardVisibilityListener() {
        binding.root.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            binding.root.getWindowVisibleDisplayFrame(rect)
        }
    }

    private fun setupValidationCard() {
        val edtCard = binding.edNumberCard
        edtCard.applyField(Field.TravelCard)
        edtCard.enableCardMask(' ')
        edtCard.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The digit count ignores mask spaces. "1234 5678 9012 3456" has 19 characters but
                // 16 digits, so it is valid. A null Editable counts as zero digits.
                val cleanInput = s?.filter { it.isDigit() } ?: ""
                val isValid = cleanInput.length == 16
                // The error is hidden when the field is blank or has exactly 16 digits. It shows
                // for 1 to 15 digits, so "1234 5" with 5 digits shows the error and the disabled
                // button style.
                binding.tvError.visibility =
                    if (s.isNullOrBlank() || isValid) View.GONE else View.VISIBLE

                // Update button state based on validation
                updateButtonState(isValid)

                // Hide keyboard when card number is valid (16 digits)
                if (isValid) {
                    hideKeyboard()
                }
            }
        })
    }

    /**
     * Only focus gains that are not programmatic schedule the scroll. The 500 ms delay gives the
     * keyboard time to resize the window first.
     */
    private fun setupScroll() {
        // Set up focus change listener for edNumberCard
        binding.edNumberCard.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && !isRefocusingCard) {
                // When gaining focus, scroll to show the field above keyboard
                binding.scrollview.postDelayed({
                    // fullScroll moves focus to the bottom-most focusable view. requestFocus hands
                    // it back to the card field, with the flag set so this does not start another
                    // delayed scroll.
                    binding.scrollview.fullScroll(View.FOCUS_DOWN)
                    isRefocusingCard = true
                    binding.edNumberCard.requestFocus()
                    isRefocusingCard = false
                }, 500) // 500ms delay
            }
        }
    }

    /**
     * Only the button style changes here. The submit click listener stays attached whatever the
     * card state is.
     */
    private fun updateButtonState(isCardValid: Boolean) {
        if (isCardValid) {
            // Enable button with primary style
            binding.btnClosedSession.applyStyle(CustomButton.CtaStyle.PRIMARY)
        } else {
            // Disable button
            binding.btnClosedSession.applyStyle(CustomButton.CtaStyle.DISABLED)
        }
    }

    /**
     * Hide the soft keyboard
     */
    private fun hideKeyboard() {
        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(binding.edNumberCard.windowToken, 0)
    }


    /**
     * Hides the loader and shows the limit dialog. Its callback opens TicketsActivity and finishes
     * this screen. commitAllowingStateLoss lets the dialog be added even after the activity state
     * was saved; in that case the dialog is not restored.
     */
    private fun onShowLimitReached() {
        isLoading(false)
        val dialog = AddTransMiPassCardLimitDialog {
            val intent = Intent(this, TicketsActivity::class.java)
            startActivity(intent, Utils.getAnimation(this))
            finish()
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(dialog, "add_card_limit_trans_mi_pass_dialog")
        transaction.commitAllowingStateLoss()
    }

    /**
     * Shows or hides the shared loading dialog through Utils. The Loading state calls it with
     * true, and every other handled state calls it with false.
     */
    fun isLoading(isLoading: Boolean) {
        if (isLoading) {
            Utils.mostrarDialogCargando(this, "", 1)
        } else {
            Utils.ocultarDialogoCargando(this)
        }
    }

    /**
     * Opens the TransMiPass home with linked_method set to "Manual" and finishes, so back from
     * there does not return to this form.
     */
    private fun isSuccess(success: State) {
        isLoading(false)
        val intent = Intent(this, TransMiPassActivity::class.java)
        intent.putExtras(bundleOf("linked_method" to "Manual"))
        startActivity(intent, Utils.getAnimation(this))
        finish()
    }

    /**
     * Routes by endpoint first, then by whether the message text contains "401" or "403". For
     * example, "HTTP 403" on ADD_USER_CARD or a null endpoint opens the session modal, while any
     * other text opens the something-wrong screen. VALIDATE_CARD only shows the banner, whatever
     * the message says.
     */
    private fun onError(state: State.Error) {
        val errorMessage = state.message
        val endpoint = state.endpoint
        isLoading(false)
        when (endpoint) {

            Endpoint.VALIDATE_CARD -> {
                onValidateCard()
            }

            // "401" is checked before "403", so a message containing both takes the login route.
            // Any other message on this endpoint shows the limit dialog.
            Endpoint.LINKING_LIMIT_REACHED -> {
                if (errorMessage.contains("401")) {
                    lifecycleScope.launch {
                        val intent =
                            Utils.somethingWrong(
                                this@AddCardManuallyTransMiPassActivity,
                                "login",
                                true
                            )
                        startActivity(intent, Utils.getAnimation(this@AddCardManuallyTransMiPassActivity))
                    }
                } else if (errorMessage.contains("403")) {
                    Utils.modalSesionInciada(this)
                } else {
                    onShowLimitReached()
                }
            }

            Endpoint.ADD_USER_CARD -> {
                if (errorMessage.contains("403")) {
                    Utils.modalSesionInciada(this)
                } else {
                    val intent =
                        Utils.somethingWrong(
                            this,
                            "login",
                            true
                        )
                    startActivity(intent, Utils.getAnimation(this))
                }
            }

            null -> if (errorMessage.contains("403")) {
                Utils.modalSesionInciada(this)
            } else {
                val intent =
                    Utils.somethingWrong(
                        this,
                        "login",
                        true
                    )
                startActivity(intent, Utils.getAnimation(this))
            }
        }
    }

    /**
     * Shows the card error banner at full opacity. After 2 s it fades over 500 ms, then becomes
     * GONE with alpha reset to 1, so the next call starts fully visible.
     */
    private fun onValidateCard() {
        binding.lyError.visibility = View.VISIBLE
        binding.lyError.alpha = 1f

        // Fade out after 2 seconds
        binding.lyError.postDelayed({
            binding.lyError.animate()
                .alpha(0f)
                .setDuration(500) // 0.5 second fade out animation
                .withEndAction {
                    binding.lyError.visibility = View.GONE
                    binding.lyError.alpha = 1f
                }
        }, 2000) // 2 seconds delay
    }


    /**
     * Lets content reach the window edges while padding the root for the system bars. Top padding
     * stays 0, so content lies under the status bar, and status bar icons are drawn dark.
     */
    private fun setupEdgeToEdge() {
        // Configurar padding adaptativo según insets del sistema
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Sets side and bottom padding from the system bars only; the next setPadding replaces
            // the bottom value.
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            // Handle IME insets
            val imeInsets = insets.getInsets(
                WindowInsetsCompat.Type.ime() or
                        WindowInsetsCompat.Type.systemBars() or
                        WindowInsetsCompat.Type.displayCutout()
            )
            // Requesting several types returns their union, so the bottom padding is the largest
            // of the keyboard, bar and cutout insets. With the keyboard open, the content sits
            // above it.
            v.setPadding(
                v.paddingLeft,
                v.paddingTop,
                v.paddingRight,
                imeInsets.bottom
            )
            WindowInsetsCompat.CONSUMED
            insets
        }

        // Configurar apariencia de las barras del sistema
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true
    }
}
