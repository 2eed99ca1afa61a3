/*
 * Runs the add-card screen as the view half of an MVP pair. It collects a card number, holder
 * name, expiry date and CVV, formats and checks them as they are typed, and hands them to the
 * presenter for submission. Each field is checked in two ways: a TextWatcher reformats the input,
 * updates a card preview and sets a validity flag, and a focus-loss check also styles the field as
 * correct or in error. The CVV is masked with asterisks shortly after typing, and the real digits
 * are kept in a separate string, which is what gets submitted. The presenter answers through the
 * overridden view methods, which show loading, errors or a retry dialog, or finish with a result
 * intent that may carry a changed person id.
 */
package com.belvetra.maas.app.presentation.screens.payments

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.databinding.ActivityAddCardBinding
import com.belvetra.maas.app.presentation.screens.payments.dialogs.BottomDialogCvvTarjeta
import com.belvetra.maas.app.presentation.screens.payments.dialogs.BottomDialogFechaExpiracionTarjeta
import com.belvetra.maas.app.presentation.screens.payments.mvp.InterfacesAddCard
import com.belvetra.maas.app.presentation.screens.payments.mvp.PresenterAddCard
import com.belvetra.maas.app.presentation.util.UiFormField
import com.belvetra.maas.app.presentation.util.UiUtils
import com.belvetra.maas.app.presentation.util.Utils
import java.util.Calendar
import java.util.HashMap

class AddCardActivity : AppCompatActivity(), InterfacesAddCard.ViewAddCard {

    private lateinit var binding: ActivityAddCardBinding
    /**
     * Four validity flags, one per field. Each is written both by that field's text watcher and by
     * its focus-loss validator, and the submit click requires all four to be true.
     */
    internal var esCvvValido: Boolean = false
    private var esNombreValido: Boolean = false
    private var esTarjetaValida: Boolean = false
    private var esFechaVenValida: Boolean = false
    /**
     * Re-entrancy guard for the card-number watcher. It is set while the watcher rewrites the
     * field with setText, so the nested afterTextChanged call returns at once instead of
     * formatting again.
     */
    private var isFormatting = false
    private lateinit var presenter: InterfacesAddCard.PresenterAddCard
    /**
     * Starts from the "idPersona" extra (empty when absent) and is replaced by whatever id the
     * presenter reports after each attempt.
     */
    private var idPersona: String = ""
    /**
     * Becomes true once a presenter callback reports an id different from idPersona; it makes the
     * result intent carry the new id back to the caller.
     */
    private var actualizarPersona = false
    /**
     * Read from the extras and passed both to the presenter and to the result analytics event as
     * "Producto".
     */
    private var moduloAgregarTarjeta: String = ""
    /**
     * Double-back state. The first back press with a non-empty form sets this flag and posts
     * exitRunnable on the main-thread handler, which clears it 2000 ms later.
     */
    private var doubleBackToExitPressedOnce = false
    private val exitHandler = Handler(Looper.getMainLooper())
    private val exitRunnable = Runnable { doubleBackToExitPressedOnce = false }

    /**
     * Each group ties a field's container, input and label views to its error view. They are
     * lateinit, so no focus-loss validator may run before inicializarCampos.
     */
    private lateinit var campoTarjeta: UiFormField
    private lateinit var campoNombreTitular: UiFormField
    private lateinit var campoFechaVencimiento: UiFormField
    private lateinit var campoCVV: UiFormField

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityAddCardBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        //Habilita el modo de borde a borde
        enableEdgeToEdge()
        // Pads the root against the system bars and the keyboard; it follows enableEdgeToEdge,
        // which lets the window draw behind those bars.
        setupEdgeToEdge()


        //inicializar las extras
        intent.extras?.let {
            idPersona = it.getString("idPersona", "")
            moduloAgregarTarjeta = it.getString("moduloAgregarTarjeta", "")
        }

        //iniciar las funciones principales
        presenter = PresenterAddCard(this, context = this)
        // Order matters: this builds the UiFormField groups that the focus listeners registered
        // next depend on, and attaches the watchers that keep the validity flags current.
        logicaValidacionesCampos()
        mapeoDeBotones()
        iniciarCamposEroor()

        //Listener de botones back
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the platform back dispatcher is used; earlier versions get an
            // always-enabled AndroidX callback. In both cases back goes through accionAtras rather
            // than finishing directly.
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) {
                accionAtras()
            }
        } else {
            onBackPressedDispatcher.addCallback(
                this, object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        accionAtras()
                    }
                })
        }

        // Prevenir capturas de pantalla
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    // FUNCIONES DE INICIO
    private fun mapeoDeBotones() {
        binding.icFechaExpiracion.setOnClickListener { mostrarDialogoFechaExpiracion() }
        binding.icCvvTarjeta.setOnClickListener { mostrarDialogoCvvTarjeta() }
        binding.btnBack.setOnClickListener { accionAtras() }
        // The click checks the four flags itself, so a tap while any field is invalid does
        // nothing; the styling applied by validarActivacionDelBoton is only visual.
        binding.btnAgregarTarjeta.setOnClickListener {
            if (esTarjetaValida && esNombreValido && esFechaVenValida && esCvvValido) {
                //Clevertap
                Utils.addEventClevertap2(this, "Maas_metodo_pago_vinculacion", null)
                enviarEventoAgregarTarjeta()
                hideKeyboard()
                quitarFocus()
                // The card number and expiry are sent as displayed, with their grouping spaces and
                // slash. The CVV comes from cvvNoEnmascarado because the field itself holds
                // asterisks once masked. Phone and document come from Model.
                presenter.agregarTarjeta(
                    mostrarCargando = true,
                    nombre = binding.edNombreTitular.text.toString(),
                    numero = binding.edNumeroTarjeta.text.toString(),
                    fechaExp = binding.edFechaExpiracion.text.toString(),
                    cVV = cvvNoEnmascarado,
                    idPersona = idPersona,
                    numeroTelefono = Model.celular,
                    numeroDocumento = Model.documento,
                    moduloAgregarTarjeta = moduloAgregarTarjeta
                )
            }
        }

        // ----------------------------
        // Listener para el EditText
        // de Número de tarjeta
        binding.edNumeroTarjeta.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Se ejecuta cuando el usuario hace clic o se mueve al EditText
                binding.lyNumeroTarjeta.setBackgroundResource(R.drawable.border_text_select_blue)
                // Gaining focus restores the normal colours and hides this field's error text;
                // losing focus runs the field's full validator, which may show the error again.
                // The other three fields follow the same pattern.
                binding.edNumeroTarjeta.setTextColor(getColor(R.color.color_edit_text))
                binding.tvNumeroTarjeta.setTextColor(getColor(R.color.color_edit_text))
                binding.tvErrorTarjeta.visibility = View.GONE
            } else {
                validarTarjeta()
            }
        }

        // ----------------------------
        // Listener para el EditText
        // de Nombre del titular

        binding.edNombreTitular.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Se ejecuta cuando el usuario hace clic o se mueve al EditText
                binding.lyNombreTitular.setBackgroundResource(R.drawable.border_text_select_blue)
                binding.edNombreTitular.setTextColor(getColor(R.color.color_edit_text))
                binding.tvNombreTitular.setTextColor(getColor(R.color.color_edit_text))
                binding.tvErrorNombreTitular.visibility = View.GONE
            } else {
                validarNombre()
            }
        }

        // ----------------------------
        // Listener para el EditText
        // de la fecha de expiración
        binding.edFechaExpiracion.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Se ejecuta cuando el usuario hace clic o se mueve al EditText
                binding.lyFechaExpiracion.setBackgroundResource(R.drawable.border_text_select_blue)
                binding.edFechaExpiracion.setTextColor(getColor(R.color.color_edit_text))
                binding.tvFechaExpiracion.setTextColor(getColor(R.color.color_edit_text))
                binding.tvErrorVencimiento.visibility = View.GONE
            } else {
                validarFecha()
            }
        }
        // ----------------------------
        // Listener para el EditText
        // del CVV
        binding.edCvvTarjeta.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Se ejecuta cuando el usuario hace clic o se mueve al EditText
                binding.lyCvvTarjeta.setBackgroundResource(R.drawable.border_text_select_blue)
                binding.edCvvTarjeta.setTextColor(getColor(R.color.color_edit_text))
                binding.tvCvvTarjeta.setTextColor(getColor(R.color.color_edit_text))
                binding.tvErrorCvv.visibility = View.GONE
            } else {
                validarCvv()
            }
        }
    }

    /**
     * Shared by the system back gesture and btnBack.
     */
    private fun accionAtras() {
        Utils.ocultarTeclado(binding.root)
        // When at least one field has text, a second press within two seconds is needed to leave;
        // an empty form closes at once.
        if (validarLlenadoFormulario()) {
            if (doubleBackToExitPressedOnce) {
                finalizarActividad()
            } else {
                // Primer intento, avisamos y lanzamos el handler de reseteo
                doubleBackToExitPressedOnce = true
                UiUtils.mostrarToast(
                    this,
                    getString(R.string.presiona_nuevamente_para_volver)
                )

                // If no second press comes in time, exitRunnable clears the flag, and the next
                // press shows the toast again.
                exitHandler.postDelayed(exitRunnable, 2000) // 2000ms = 2 segundos
            }
        } else {
            finalizarActividad()
        }
    }

    /**
     * Returns RESULT_OK even on a plain back, so callers can tell success apart only by the
     * "resultado" extra that mostrarExitoAgregarTarjeta adds. The person id is attached only when
     * a presenter callback changed it.
     */
    private fun finalizarActividad() {
        val intent = Intent()
        if (actualizarPersona) {
            intent.putExtra("actualizarPersona", true)
            intent.putExtra("idPersona", idPersona)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Does nothing when no view has focus, since the window token comes from the focused view.
     */
    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = currentFocus
        view?.let {
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    /**
     * Lets each validator switch a whole field group between correct and error styling through one
     * object.
     */
    private fun inicializarCampos() {
        // Tarjeta
        campoTarjeta = UiFormField(
            viewList = listOf(
                binding.lyNumeroTarjeta,
                binding.edNumeroTarjeta,
                binding.tvNumeroTarjeta
            ),
            errorView = binding.tvErrorTarjeta
        )

        // Nombre del titular
        campoNombreTitular = UiFormField(
            viewList = listOf(
                binding.lyNombreTitular,
                binding.edNombreTitular,
                binding.tvNombreTitular
            ),
            errorView = binding.tvErrorNombreTitular
        )

        // Fecha de vencimiento
        campoFechaVencimiento = UiFormField(
            viewList = listOf(
                binding.lyFechaExpiracion,
                binding.edFechaExpiracion,
                binding.tvFechaExpiracion
            ), errorView = binding.tvErrorVencimiento
        )

        // CVV
        campoCVV = UiFormField(
            viewList = listOf(
                binding.lyCvvTarjeta,
                binding.edCvvTarjeta,
                binding.tvCvvTarjeta
            ), errorView = binding.tvErrorCvv
        )
    }

    // FUNCIONES DE LA TARJETA DE CREDITO
    // FUNCIONES DE LA LOGICA PARA LA TARJETA DE CRÉDITO
    private fun logicaValidacionesCampos() {
        inicializarCampos()
        // ----------------------------
        // Listener para el EditText
        // del número de tarjeta
        isFormatting = false
        // Strips spaces, regroups the digits, mirrors them on the card preview, and re-evaluates
        // the brand and validity on every change.
        binding.edNumeroTarjeta.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (isFormatting) return
                s?.let {
                    val cleanInput = it.toString().replace(" ", "")
                    // Empty input resets the preview to its placeholders. The return leaves
                    // afterTextChanged itself, because let is inline.
                    if (cleanInput.isEmpty()) {
                        esTarjetaValida = false
                        binding.logoTarjeta.visibility = View.GONE
                        binding.imgTarjeta.visibility = View.GONE
                        binding.tvCardName.text = "Nombre de tarjeta"
                        binding.tvCardNumber.text = "XXXX XXXX XXXX XXXX"
                        return
                    }

                    // Grouping is recomputed from bare digits every time. A number starting 34 or
                    // 37 therefore switches from 4-4-4 grouping to 4-6-5 only when its fifteenth
                    // digit arrives, and the cursor correction below absorbs the shift.
                    val formattedInput = formatCreditCardNumber(cleanInput)
                    binding.tvCardNumber.text = formattedInput

                    // The field is rewritten only when the grouping changed, which also keeps the
                    // nested call made by setText from looping.
                    if (formattedInput != it.toString()) {
                        isFormatting = true
                        // 1) Guarda la posición antes de reemplazar el texto
                        val selectionStart = binding.edNumeroTarjeta.selectionStart
                        // 2) Cuenta cuántos espacios había hasta esa posición
                        val spacesBeforeCursor = countSpacesUpToIndex(it.toString(), selectionStart)
                        // 3) Reemplaza el texto con el número formateado
                        binding.edNumeroTarjeta.setText(formattedInput)
                        // 4) Calcula el offset para "empujar" el cursor
                        val spacesAfterCursor = countSpacesUpToIndex(formattedInput, selectionStart)
                        // Example: typing 5 after "1234" gives "12345", with the cursor at 5 and
                        // no spaces before it. The formatted "1234 5" has one space within its
                        // first 5 characters, so the cursor moves to 6, just after the new digit.
                        val spacesAdded = (spacesAfterCursor - spacesBeforeCursor)
                        // 5) Nueva posición de cursor
                        var newCursorPos = selectionStart + spacesAdded
                        // Ajusta si superó la longitud
                        if (newCursorPos > formattedInput.length) {
                            newCursorPos = formattedInput.length
                        }
                        if (newCursorPos < 0) {
                            newCursorPos = 0
                        }
                        binding.edNumeroTarjeta.setSelection(newCursorPos)
                        isFormatting = false
                    }

                    // Besides returning the result, this call sets the preview's brand name and
                    // both logo views.
                    esTarjetaValida = validaTarjetaExpresionRegular(cleanInput)
                }
                validarActivacionDelBoton()

            }

            // Counts spaces among the first index characters. The index is capped at the text
            // length, so a cursor position taken from the longer old text cannot overrun the
            // formatted one.
            private fun countSpacesUpToIndex(text: String, index: Int): Int {
                val safeIndex = index.coerceAtMost(text.length)
                val sub = text.substring(0, safeIndex)
                var count = 0
                for (c in sub) {
                    if (c == ' ') count++
                }
                return count
            }
        })

        // ----------------------------
        // Listener para el EditText
        // del nombre del titular
        binding.edNombreTitular.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Mirrors the name on the preview, or shows a placeholder when the field is empty.
            // While typing, any non-empty name counts as valid; the two-character minimum is
            // applied by validarNombre on focus loss.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    val input = it.toString()
                    binding.tvName.text = input

                    var isValid = true
                    if (input.isEmpty()) {
                        binding.tvName.text = "Nombre"
                        isValid = false
                    }
                    esNombreValido = isValid
                }
                validarActivacionDelBoton()
            }
        })

        // ----------------------------
        // Listener para el EditText
        // de la fecha de expiración
        binding.edFechaExpiracion.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Updates the preview and the validity flag first, then may rewrite the field. Each
            // rewrite re-enters this method with the new text.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    val input = it.toString()
                    binding.tvMMAA.text = input
                    var isValid = false
                    if (input.isEmpty()) {
                        binding.tvMMAA.text = getString(R.string.mm_aa)
                    } else if (validarFechaVencimiento(input)) {
                        isValid = true
                    }
                    esFechaVenValida = isValid

                    // --- Mantener la lógica existente de formateo ---
                    if (input.length > 4) {
                        // Only a complete "MM/AA" entry of five characters is checked here. If its
                        // two-digit year is below the current one, the last digit is dropped so it
                        // can be retyped; for example "12/05" becomes "12/0" whenever the current
                        // year's last two digits exceed 05.
                        val currentYear = Calendar.getInstance().get(Calendar.YEAR) % 100
                        val parts = input.split("/")
                        if (parts.size == 2 && parts[1].length == 2) {
                            val enteredYear = parts[1].toIntOrNull()
                            if (enteredYear != null && enteredYear < currentYear) {
                                val corrected = formatExpirationDate(input.dropLast(1))
                                binding.edFechaExpiracion.text.clear()
                                binding.edFechaExpiracion.setText(corrected)
                                binding.edFechaExpiracion.setSelection(corrected.length)
                                // Returns before the button refresh; the setText above has already
                                // re-entered the watcher, and that nested pass performed it.
                                return
                            }
                        }
                    }

                    // Examples: "1" and "12" stay as they are, while "123" becomes "12/3". The
                    // re-entered call finds the text already formatted, so the recursion stops
                    // after one level, with the cursor at the end.
                    val formattedDate = formatExpirationDate(input)
                    if (formattedDate != input) {
                        binding.edFechaExpiracion.text.clear()
                        binding.edFechaExpiracion.setText(formattedDate)
                        binding.edFechaExpiracion.setSelection(binding.edFechaExpiracion.text.length)
                    }
                }
                validarActivacionDelBoton()
            }
        })
        // The CVV field gets its own masking watcher instead of being handled here.
        setupDelayedPasswordEditText(binding.edCvvTarjeta)
    }

    /**
     * Only the field that actually had focus fires its focus-loss validator.
     */
    private fun quitarFocus() {
        binding.edNombreTitular.clearFocus()
        binding.edNumeroTarjeta.clearFocus()
        binding.edFechaExpiracion.clearFocus()
        binding.edCvvTarjeta.clearFocus()
    }

    /**
     * Recognises three card brands by prefix and length. As a side effect it sets the preview's
     * brand name and both logo views; any other number resets them and returns false.
     */
    fun validaTarjetaExpresionRegular(numeroTarjeta: String): Boolean {
        // Whitespace is stripped again here, so callers may pass the grouped text.
        val numero = numeroTarjeta.replace("\\s+".toRegex(), "")

        if (isAmericanExpress(numero)) {
            binding.tvCardName.text = "American Express"
            binding.imgTarjeta.visibility = View.VISIBLE
            binding.logoTarjeta.visibility = View.VISIBLE
            binding.logoTarjeta.setImageDrawable(
                AppCompatResources.getDrawable(
                    this, R.drawable.ic_american_express
                )
            )
            binding.imgTarjeta.setImageDrawable(
                AppCompatResources.getDrawable(
                    this, R.drawable.ic_american_express
                )
            )
            return true
        }

        // Starts with 4 and has 13, 16 or 19 digits in total.
        if (numero.matches(Regex("^4[0-9]{12}(?:[0-9]{3})?(?:[0-9]{3})?$"))) {
            binding.tvCardName.text = "Visa"
            binding.imgTarjeta.visibility = View.VISIBLE
            binding.logoTarjeta.visibility = View.VISIBLE
            binding.logoTarjeta.setImageDrawable(
                AppCompatResources.getDrawable(
                    this, R.drawable.ic_visa
                )
            )
            binding.imgTarjeta.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_visa))
            return true
        }

        // Exactly 16 digits, starting with 51 to 55.
        if (numero.matches(Regex("^5[1-5][0-9]{14}$"))) {
            binding.tvCardName.text = "MasterCard"
            binding.imgTarjeta.visibility = View.VISIBLE
            binding.logoTarjeta.visibility = View.VISIBLE
            binding.logoTarjeta.setImageDrawable(
                AppCompatResources.getDrawable(
                    this, R.drawable.ic_master_card
                )
            )
            binding.imgTarjeta.setImageDrawable(
                AppCompatResources.getDrawable(
                    this, R.drawable.ic_master_card
                )
            )
            return true
        }

        binding.tvCardName.text = "Nombre de tarjeta"
        binding.logoTarjeta.visibility = View.GONE
        binding.imgTarjeta.visibility = View.GONE
        return false
    }

    /**
     * Only restyles the submit button; whether a tap submits is checked again in its click
     * handler.
     */
    fun validarActivacionDelBoton() {
        val noEsValido =
            !esNombreValido || !esTarjetaValida || !esFechaVenValida || !esCvvValido
        Utils.resaltarElementosComoError(noEsValido, listOf(binding.btnAgregarTarjeta))
    }

    private fun isAmericanExpress(numeroTarjeta: String): Boolean {
        // Exactly 15 digits starting with 34 or 37. Partial numbers never match, which is why
        // formatting uses groups of four until the number is complete.
        val regexAmex = Regex("^3[47][0-9]{13}$")
        return regexAmex.matches(numeroTarjeta)
    }

    /**
     * Example: "4111111111111111" becomes "4111 1111 1111 1111", while a complete 15-digit number
     * starting 37 gets spaces after its 4th and 10th digits, giving groups of 4, 6 and 5.
     */
    private fun formatCreditCardNumber(input: String): String {
        val cleanInput = input.replace(" ", "")
        val formatted = StringBuilder()
        if (isAmericanExpress(cleanInput)) {
            for (i in cleanInput.indices) {
                formatted.append(cleanInput[i])
                if (i == 3 || i == 9) formatted.append(" ")
            }
        } else {
            for (i in cleanInput.indices) {
                formatted.append(cleanInput[i])
                // No space follows the final digit, so a new group opens only when its first digit
                // is typed; "1234" stays "1234".
                if ((i + 1) % 4 == 0 && i != cleanInput.length - 1) {
                    formatted.append(" ")
                }
            }
        }
        return formatted.toString()
    }

    /**
     * Keeps at most four digits and inserts the slash after the month only when a third digit
     * follows.
     */
    private fun formatExpirationDate(input: String): String {
        val cleanInput = input.replace("/", "").take(4)
        val formatted = StringBuilder()
        for (i in cleanInput.indices) {
            formatted.append(cleanInput[i])
            if (i == 1 && i != cleanInput.length - 1) {
                formatted.append("/")
            }
        }
        return formatted.toString()
    }

    fun validarFechaVencimiento(input: String): Boolean {
        // Fewer than four digits is an incomplete entry and is reported as invalid.
        val cleanInput = input.replace("/", "").take(4)
        if (cleanInput.length < 4) return false

        val month = cleanInput.substring(0, 2).toInt()
        if (month < 1 || month > 12) return false

        val enteredYear = cleanInput.substring(2).toInt()
        val currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1

        // Año actual en dos dígitos
        val currentYear = Calendar.getInstance().get(Calendar.YEAR) % 100

        // Calendar.MONTH is zero-based, hence the +1 above. A card whose year equals the current
        // one stays valid through its expiry month; for example, "06/AA" with AA as the current
        // year passes through June and fails from July.
        val isYearValid = enteredYear > currentYear || (enteredYear == currentYear && month >= currentMonth)
        return isYearValid
    }

    // FUNCIONES DE LOS DIALOGS
    private fun mostrarDialogoFechaExpiracion() {
        // Adds the help sheet as a tagged fragment. commitAllowingStateLoss lets the commit run
        // even after state has been saved, and in that case the dialog is not restored later.
        val transaction = supportFragmentManager.beginTransaction()
        val bottomFechaExpiracion = BottomDialogFechaExpiracionTarjeta().newInstance()
        transaction.add(bottomFechaExpiracion, "dialog_expiracion_tarjeta")
        transaction.commitAllowingStateLoss()
    }

    private fun mostrarDialogoCvvTarjeta() {
        val transaction = supportFragmentManager.beginTransaction()
        val bottomCvvTarjeta = BottomDialogCvvTarjeta().newInstance()
        transaction.add(bottomCvvTarjeta, "dialog_cvv_tarjeta")
        transaction.commitAllowingStateLoss()
    }

    /**
     * Used for a generic failure: logs the failed-linking event and shows a top snackbar in the
     * failure style.
     */
    private fun mostrarAgregarTarjetaError() {
        //Clevertap
        Utils.addEventClevertap2(this, "Maas_metodo_pago_vinculacion_fallida", null)
        UiUtils.mostrarSnackBarSuperiorNuevoIcono(
            v = binding.constrainBase,
            context = this,
            texto = getString(R.string.no_ha_sido_posible_vincular_tu_tarjeta_por_favor_intentalo_nuevamente),
            exitoso = false
        )
    }

    /**
     * Same failure event, but the message has its given phrase rendered in bold through the spans
     * list.
     */
    private fun mostrarAgregarTarjetaNoEsCredito() {
        //Clevertap
        Utils.addEventClevertap2(this, "Maas_metodo_pago_vinculacion_fallida", null)
        UiUtils.mostrarSnackBarSuperiorNuevoIcono(
            v = binding.constrainBase,
            context = this,
            texto = getString(R.string.esta_tarjeta_no_es_valida),
            exitoso = false,
            spans = listOf("solo se acepta tarjeta de crédito." to StyleSpan(Typeface.BOLD))
        )
    }

    /**
     * True when at least one of the four fields has text; false only when all of them are empty.
     */
    private fun validarLlenadoFormulario(): Boolean {
        return !(binding.edNombreTitular.text.toString().isEmpty() &&
                binding.edNumeroTarjeta.text.toString().isEmpty() &&
                binding.edFechaExpiracion.text.toString().isEmpty() &&
                binding.edCvvTarjeta.text.toString().isEmpty())
    }

    // FUNCIONES PARA MOSTRAR Y OCULTAR EL ESTADO DE CARGA
    override fun mostrarCargando() {
        // View-contract callback that shows the shared loading dialog with a validation message;
        // tipoLoading is passed straight to Utils.
        Utils.mostrarDialogCargando(
            this,
            getString(R.string.estamos_validando_tu_informacion),
            tipoLoading = 2
        )
    }

    override fun ocultarCargando() {
        Utils.ocultarDialogoCargando(this)
    }

    // FUNCIONES PARA MANEJAR EL RESULTADO DE LA PETICION
    override fun mostrarErrorAgregarTarjeta(idPersonaNueva: String) {
        // Each result callback first merges the id reported by the presenter. A different id sets
        // actualizarPersona, so the new id reaches the caller even if the user then backs out.
        enviarEventoCleverTapAgregarTarjeta(false)
        if (idPersonaNueva != idPersona) {
            actualizarPersona = true
        }
        idPersona = idPersonaNueva
        mostrarAgregarTarjetaError()
    }

    /**
     * Rejection of a card that is not a credit card; the id handling matches the generic error.
     */
    override fun mostrarErrorAgregarTarjetaNoEsCredito(idPersonaNueva: String) {
        enviarEventoCleverTapAgregarTarjeta(false)
        if (idPersonaNueva != idPersona) {
            actualizarPersona = true
        }
        idPersona = idPersonaNueva
        mostrarAgregarTarjetaNoEsCredito()
    }

    override fun mostrarErrorConexion() {
        // The retry action re-sends the current field contents with the stored unmasked CVV and
        // the possibly updated idPersona, then closes the error dialog.
        UiUtils.mostrarDialogErrorInternetMVP(this) {
            presenter.agregarTarjeta(
                mostrarCargando = true,
                nombre = binding.edNombreTitular.text.toString(),
                numero = binding.edNumeroTarjeta.text.toString(),
                fechaExp = binding.edFechaExpiracion.text.toString(),
                cVV = cvvNoEnmascarado,
                idPersona = idPersona,
                numeroTelefono = Model.celular,
                numeroDocumento = Model.documento,
                moduloAgregarTarjeta = moduloAgregarTarjeta
            )
            UiUtils.ocultarDialogoErrorInternetMVP(this)
        }
    }

    /**
     * Success path: logs both events, merges the returned id, and finishes with "resultado" set to
     * true, plus the new id when it changed.
     */
    override fun mostrarExitoAgregarTarjeta(idPersonaNueva: String) {
        enviarEventoAnalyticsAgregarTarjeta(2)
        enviarEventoCleverTapAgregarTarjeta(true)
        if (idPersonaNueva != idPersona) {
            actualizarPersona = true
        }
        idPersona = idPersonaNueva
        val intent = Intent().apply {
            putExtra("resultado", true)
            if (actualizarPersona) {
                putExtra("actualizarPersona", true)
                putExtra("idPersona", idPersona)
            }
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onDestroy() {
        // The presenter is told to end its work before the activity is torn down.
        presenter.terminarJob()
        super.onDestroy()
        // Drops a pending double-back reset so it cannot run after destruction.
        exitHandler.removeCallbacks(exitRunnable)
    }

    // FUNCIONES DE RESPALDO
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // On each new touch, a tap outside the focused EditText clears its focus, which runs that
        // field's focus-loss validator. The event is still dispatched normally.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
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
     * Focus-loss validator for the card number: shows either the required-field message or the
     * invalid-number message, and sets esTarjetaValida.
     */
    fun validarTarjeta() {
        // Skipped while the watcher is rewriting the field.
        if (isFormatting) return
        val tarjetaLimpia = binding.edNumeroTarjeta.text.toString().replace(" ", "")

        if (tarjetaLimpia.isEmpty()) {
            campoTarjeta.resaltarComoError(true)
            binding.tvErrorTarjeta.text = getString(R.string.este_campo_es_obligatorio)
            esTarjetaValida = false
            binding.imgTarjeta.visibility = View.GONE
            aplicarEstiloErrorNumeroTarjeta()
            return
        } else {
            // validaTarjetaExpresionRegular also refreshes the preview's brand here.
            esTarjetaValida = if (validaTarjetaExpresionRegular(tarjetaLimpia)) {
                campoTarjeta.resaltarCorrecto()
                true
            } else {
                binding.tvErrorTarjeta.text =
                    getString(R.string.el_numero_de_tarjeta_no_es_valido)
                campoTarjeta.resaltarComoError(true)
                aplicarEstiloErrorNumeroTarjeta()
                false
            }
        }
        validarActivacionDelBoton()
    }

    fun validarNombre() {
        // Requires at least two characters.
        if (binding.edNombreTitular.text.toString().length < 2) {
            campoNombreTitular.resaltarComoError(true)
            aplicarEstiloErrorNombreTitular()
            esNombreValido = false
        } else {
            campoNombreTitular.resaltarCorrecto()
            esNombreValido = true
        }
        validarActivacionDelBoton()
    }

    fun validarFecha() {
        val fechaVencimiento = binding.edFechaExpiracion.text.toString()
        if (fechaVencimiento.isEmpty()) {
            campoFechaVencimiento.resaltarComoError(true)
            aplicarEstiloErrorFechaVencimiento()

            esFechaVenValida = false
        } else {
            // Uses the same rule as the expiry watcher, so the flag agrees with it; this pass adds
            // the correct or error styling.
            if (!validarFechaVencimiento(fechaVencimiento)) {
                campoFechaVencimiento.resaltarComoError(true)
                aplicarEstiloErrorFechaVencimiento()

                esFechaVenValida = false
            } else {
                campoFechaVencimiento.resaltarCorrecto()
                esFechaVenValida = true
            }
        }
        validarActivacionDelBoton()
    }

    fun validarCvv() {
        val cvv = binding.edCvvTarjeta.text.toString()
        // Requires at least three characters. After masking the field holds asterisks, but one per
        // typed digit, so the length check still holds.
        if (cvv.isEmpty() || cvv.length < 3) {
            campoCVV.resaltarComoError(true)
            aplicarEstiloErrorCvv()
            esCvvValido = false
        } else {
            campoCVV.resaltarCorrecto()
            esCvvValido = true
        }
        validarActivacionDelBoton()
    }

    // FUNCIONES PARA APLICAR ESTILO DE ERROR

    private fun aplicarEstiloErrorNumeroTarjeta() {
        // Only recolours the input and its label; the UiFormField call made before it handles the
        // field's error state and error view.
        binding.edNumeroTarjeta.setTextColor(getColor(R.color.color_texto_principal))
        binding.tvNumeroTarjeta.setTextColor(getColor(R.color.color_edit_text))
    }

    private fun aplicarEstiloErrorNombreTitular() {
        binding.edNombreTitular.setTextColor(getColor(R.color.color_texto_principal))
        binding.tvNombreTitular.setTextColor(getColor(R.color.color_edit_text))
    }

    private fun aplicarEstiloErrorFechaVencimiento() {
        binding.edFechaExpiracion.setTextColor(getColor(R.color.color_texto_principal))
        binding.tvFechaExpiracion.setTextColor(getColor(R.color.color_edit_text))
    }

    private fun aplicarEstiloErrorCvv() {
        binding.edCvvTarjeta.setTextColor(getColor(R.color.color_texto_principal))
        binding.tvCvvTarjeta.setTextColor(getColor(R.color.color_edit_text))
    }

    fun iniciarCamposEroor() {
        // The same drawable instance is set as the left compound drawable of all four error views.
        val errorIcon = ContextCompat.getDrawable(this, R.drawable.icono_error_campos)

        // Error para el campo de la tarjeta
        binding.tvErrorTarjeta.setCompoundDrawablesWithIntrinsicBounds(
            errorIcon, null, null, null
        )

        // Error para el campo de CVV
        binding.tvErrorCvv.setCompoundDrawablesWithIntrinsicBounds(errorIcon, null, null, null)

        // Error para el campo de Vencimiento
        binding.tvErrorVencimiento.setCompoundDrawablesWithIntrinsicBounds(
            errorIcon, null, null, null
        )

        // Error para el campo de Nombre del Titular
        binding.tvErrorNombreTitular.setCompoundDrawablesWithIntrinsicBounds(
            errorIcon, null, null, null
        )
    }

    private fun setupEdgeToEdge() {
        // Padding is set twice. The first call takes left and right from the system bars; the
        // second replaces the bottom with the larger combined inset of keyboard, system bars and
        // display cutout, so the form stays above an open keyboard. Top padding stays 0, so
        // content runs under the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.constrainBase) { view, insets ->
            // Obtener los insets de las barras del sistema (status bar, navigation bar)
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // Aplicar padding horizontal para laterales
            view.setPadding(
                systemBarsInsets.left,
                0, // Sin padding superior
                systemBarsInsets.right,
                systemBarsInsets.bottom
            )

            // Manejo del teclado para evitar que tape elementos importantes
            val imeInsets =
                insets.getInsets(
                    WindowInsetsCompat.Type.ime() or
                            WindowInsetsCompat.Type.systemBars() or
                            WindowInsetsCompat.Type.displayCutout()
                )

            val paddingBottom = imeInsets.bottom

            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                paddingBottom
            )

            // Insets are returned unconsumed, so child views still receive them.
            insets
        }

        // Configurar la apariencia de la barra de estado
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Dark status-bar icons, for the light content drawn behind the status bar.
        windowInsetsController.isAppearanceLightStatusBars =
            true // Para iconos negros en la barra de estado
    }

    /**
     * The real CVV digits. The masking watcher keeps them in step with the field, and they are
     * sent to the presenter instead of the field text.
     */
    internal var cvvNoEnmascarado: String = ""
    /**
     * The pending masking task. Each keystroke cancels the previous one, so masking happens only
     * once typing pauses for the delay.
     */
    internal var transformationRunnable: Runnable? = null

    /**
     * Configura un EditText para que oculte la entrada con un asterisco (*)
     * después de un breve retraso, guardando el valor real en cvvNoEnmascarado.
     *
     * @param editText El EditText a configurar.
     * @param delayMillis El tiempo en milisegundos antes de enmascarar el texto (por defecto, 200 ms).
     */
    private fun setupDelayedPasswordEditText(editText: EditText, delayMillis: Long = 200L) {
        // 1. Entrada numérica
        editText.setInputType(InputType.TYPE_CLASS_NUMBER)
        // El texto enmascarado no se restaura al recrear la actividad, porque sin los dígitos reales no sirve.
        editText.isSaveEnabled = false
        // 2. El TextWatcher que manejará todo
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Validity depends on length only, so it gives the same answer for digits and for
            // asterisks.
            override fun afterTextChanged(s: Editable?) {
                val texto = s.toString()
                esCvvValido = texto.isNotEmpty() && texto.length >= 3
                validarActivacionDelBoton()
            }

            // The field holds asterisks after masking, so the real digits are tracked here: the
            // replaced range of cvvNoEnmascarado is swapped for the newly entered characters. The
            // masked text is set with this watcher removed, so re-setting it changes nothing here.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Primero, cancela cualquier tarea de enmascarado anterior
                transformationRunnable?.let { editText.removeCallbacks(it) }

                s?.toString()?.let { textoActual ->

                    // Reemplaza en el valor guardado el rango modificado por los caracteres nuevos.
                    val caracteresNuevos = textoActual.substring(start, start + count)
                    // Example: with "12" stored and the field showing "**", typing 3 gives start
                    // 2, before 0 and count 1, so "3" is appended. Deleting the last character
                    // gives before 1 and count 0, which removes that position.
                    cvvNoEnmascarado = cvvNoEnmascarado.replaceRange(start, start + before, caracteresNuevos)


                    // Crea la nueva tarea para enmascarar después del retraso
                    transformationRunnable = Runnable {
                        // Masks the whole field, one asterisk per character of the text seen at
                        // this change.
                        val maskedText = "*".repeat(textoActual.length)

                        // Para evitar que el TextWatcher se llame a sí mismo en un bucle infinito,
                        // lo removemos y lo volvemos a añadir.
                        editText.removeTextChangedListener(this)
                        editText.setText(maskedText)
                        editText.setSelection(maskedText.length) // Mueve el cursor al final
                        editText.addTextChangedListener(this)
                    }

                    // Programa la tarea para que se ejecute después del retraso indicado
                    editText.postDelayed(transformationRunnable!!, delayMillis)
                }
            }
        })
    }
    // FUNCIONES PARA LOS EVENTOS

    private fun enviarEventoAgregarTarjeta() {
        // Submit-click events: the analytics event with type 1, and the click event from the
        // no-argument overload below.
        enviarEventoAnalyticsAgregarTarjeta(1)
        enviarEventoCleverTapAgregarTarjeta()
    }

    /**
     * Type 1 marks the tap on add; any other value marks a linked card. It is called with 2 on
     * success.
     */
    private fun enviarEventoAnalyticsAgregarTarjeta(tipoMensaje: Int) {
        val bundle = Bundle().apply {
            // 1: "Intento Clic en Agregar Tarjeta"
            // Otro valor: "Tarjeta agregada exitosamente"
            putString("Taxi_maas", if (tipoMensaje == 1) "Agregar tarjeta" else "Tarjeta vinculada")
        }
        Utils.agregarEventoAnalytics("Taxi_agregar_TC", bundle)
    }

    /**
     * Click event with fixed screen and button names.
     */
    private fun enviarEventoCleverTapAgregarTarjeta() {
        val props: MutableMap<String, Any> = HashMap()
        props["Screen Name"] = "Agregar_TC"
        props["Boton"] = "Agregar"
        Utils.addEventClevertap2(this, "Agregar_TC", props)
    }

    /**
     * Result event carrying success or failure and, as product, the module taken from the extras.
     */
    private fun enviarEventoCleverTapAgregarTarjeta(exitoso: Boolean) {
        val props: MutableMap<String, Any> = HashMap()
        props["Estado"] = if (exitoso) "Exitoso" else "Fallido"
        props["Producto"] = moduloAgregarTarjeta
        Utils.addEventClevertap2(this, "Vincular_TC", props)
    }

}
