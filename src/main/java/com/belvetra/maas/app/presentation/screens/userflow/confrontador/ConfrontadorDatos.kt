/*
 * Collects a person's name, surname, address, mobile number, document number, birth date and issue
 * date, and hands them to PresenterConfrontadorDatos. The presenter answers through the overridden
 * view methods to show loading, errors or success. Text watchers and focus listeners keep one
 * boolean flag per field. Every change funnels into validarActivacionDelBotonContinuar, which
 * redraws the progress bar and enables the continue button. Intent extras choose the flow: a
 * phone-only form, a confirmation screen launched for result, or direct submission. After a
 * deep-link success, a chain fetches a storage path, downloads JSON with Volley, stores it and
 * runs a card check whose code picks the next screen.
 */
package com.belvetra.maas.app.presentation.screens.userflow.confrontador

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.android.volley.Response
import com.google.gson.GsonBuilder
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import com.belvetra.maas.app.MaasApp
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.mapper.toEntity
import com.belvetra.maas.app.data.models.GetProfileInformationData
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classResponseObject.HasCardResponse
import com.belvetra.maas.app.data.models.classResponseObject.TuLLaveResponse
import com.belvetra.maas.app.databinding.ActivityConfrontadorDatosBinding
import com.belvetra.maas.app.domain.use_cases.storageS3.StorageS3ViewModel
import com.belvetra.maas.app.presentation.screens.payments.PaymentMethodsActivity
import com.belvetra.maas.app.presentation.screens.payments.dialogs.DialogoFinalizacionNequi
import com.belvetra.maas.app.presentation.screens.tullave.addCard.AgregarTuLLaveActivity
import com.belvetra.maas.app.presentation.screens.userflow.confrontador.dialogs.BottomDialogErrorVerificacionDatosOLimiteAlcanzado
import com.belvetra.maas.app.presentation.screens.userflow.confrontador.mvp.InterfacesConfrontadorDatos
import com.belvetra.maas.app.presentation.screens.userflow.confrontador.mvp.PresenterConfrontadorDatos
import com.belvetra.maas.app.presentation.util.Field
import com.belvetra.maas.app.presentation.util.UiFormField
import com.belvetra.maas.app.presentation.util.UiUtils
import com.belvetra.maas.app.presentation.util.Utils
import com.belvetra.maas.app.presentation.util.Validations
import com.belvetra.maas.app.presentation.util.applyField
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.roundToInt
import org.json.JSONObject

/**
 * Acts as the presenter's view. onCreate builds the presenter only after reading the extras, and
 * the presenter then drives the screen through the overridden methods below. All local validation
 * state lives in the es*Valido flags.
 */
class ConfrontadorDatos : AppCompatActivity(), InterfacesConfrontadorDatos.VistaConfrontadorDatos {

    private lateinit var binding: ActivityConfrontadorDatosBinding

    /**
     * Holds the ordinal of the Fechas value for the date field the picker is editing. The click
     * listeners set it before showing the dialog, and the shared date-set and dismiss listeners
     * read it to know which field to fill or flag.
     */
    private var tipo = 0

    // Presenter
    private lateinit var presenterConfrontador: PresenterConfrontadorDatos

    /**
     * Each UiFormField groups a field's container, input and label with its error text view, so
     * one call highlights the whole field as correct, as error, or resets it. All are assigned in
     * inicializarCamposFormulario, which must run before any watcher or focus listener fires.
     */
    private lateinit var campoNombre: UiFormField
    private lateinit var campoApellido: UiFormField
    private lateinit var campoDireccion: UiFormField
    private lateinit var campoCelular: UiFormField
    private lateinit var campoNumeroDocumento: UiFormField
    private lateinit var campoFechaNacimiento: UiFormField
    private lateinit var campoFechaExpedicion: UiFormField

    /**
     * These come from the "activacion" and "parking" extras. mostrarValidacionExitosa reads them
     * to choose between returning a result, opening the payment-methods screen, or running the
     * card check.
     */
    private var esDeepLink = false
    private var parking = false

    // Calendario
    private lateinit var datePicker: DatePickerDialog

    /**
     * One flag per form field, written by the text watchers, the focus-loss validators and the
     * restore code, and read by validarActivacionDelBotonContinuar and the percentage formulas.
     * esTipoDocumentoValido starts true and nothing here changes it, so it always counts as one
     * completed field out of eight.
     */
    private var esNumeroCelularValido = false
    private var esNombreValido = false
    private var esApellidoValido = false
    private var esDireccionValida = false
    private var esTipoDocumentoValido = true
    private var esNumeroDocumentoValido = false
    private var esFechaNacimientoValida = false
    private var esFechaExpedicionValida = false

    /**
     * Gate for the name checks. While it is false, the name and surname watchers and
     * validarNombres return early, so programmatic filling shows no errors.
     * llenarCamposConDatosActualesUsuario sets it to true as its last step.
     */
    private var validarNombres = false

    /**
     * Holds the value of the "aliado" extra. It is compared against literal strings to choose the
     * NEQUI layout, the confirmation-screen flow, the percentage formula and the rules in
     * esTodoValido.
     */
    private var nombreAliadoModulo = ""
    /**
     * Both are filled by ajustarCamposContactoTerminos from the presenter. urlCorreo is used as a
     * mailto address and returned in the result Intent; idPaqueteNequi is opened as a URI after a
     * successful NEQUI link.
     */
    private var urlCorreo = ""
    private var idPaqueteNequi = ""

    // Tipo Identificacion por defecto
    private var tipoDocumentoDefecto = "CC"
    /**
     * Set true after restoring from a saved Bundle, so that mostrarDatosActuales does not
     * overwrite the restored input with profile data from the presenter.
     */
    private var eventoRotacion = false

    // Fechas
    private var fNacimientoInicialValue = LocalDateTime.now()
    private var fExpedicionInicialValue = LocalDateTime.now()
    /**
     * Captured once when the activity is created. It serves as the picker's maximum date and as
     * the reference date for the age check, so it does not advance while the screen stays open.
     */
    private var fechaActual: LocalDateTime = LocalDateTime.now()

    /**
     * The ViewModel is scoped to this activity. Only getCard uses it, to resolve the storage path
     * of the card parameters file.
     */
    private val storageS3ViewModel: StorageS3ViewModel by viewModels()

    // Verificacion de datos
    private var tieneDatos = false

    /**
     * Only the ordinals are used, and they are stored in tipo. NACIMIENTO is 0 and EXPEDICION is
     * 1, which the title choice in mostrarDialogoSolicitarFecha relies on when it compares tipo to
     * 0.
     */
    enum class Fechas {
        NACIMIENTO,
        EXPEDICION
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires. When the confirmation screen returns RESULT_OK the form is
     * submitted; any other result leaves the form as it is.
     */
    private val contractConfirmacionDatos =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                enviarDatosParaValidacion()
            }
        }

    /**
     * Order matters here. Views and listeners are wired first, and the extras are read before the
     * presenter is created because the presenter receives nombreAliadoModulo.
     * validarCambiosParaNequi needs the presenter, and the saved state is restored last so its
     * setText calls reach fully wired watchers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConfrontadorDatosBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Draws the layout behind the system bars; setupEdgeToEdge then adds padding so the
        // content is not covered.
        enableEdgeToEdge()
        setupEdgeToEdge()

        inicializarBotones()
        inicializarCamposFormulario()
        logicaValidacionCampos()

        // When an extra is missing, the default applies: not a deep link, not parking, an empty
        // aliado and no prior data.
        intent.extras?.let { extras ->
            esDeepLink = extras.getBoolean("activacion", false)
            parking = extras.getBoolean("parking", false)
            nombreAliadoModulo = extras.getString("aliado", "")
            tieneDatos = extras.getBoolean("tieneDatos", false)
        }

        // The presenter receives both the view interface and a Context. It must exist before
        // validarCambiosParaNequi runs and before any click submits the form.
        presenterConfrontador = PresenterConfrontadorDatos(
            this,
            context = this,
            nombreAliado = nombreAliadoModulo
        )

        validarCambiosParaNequi()
        validarRotacionPantalla(savedInstanceState)
    }

    /**
     * Runs only on recreation. It rebuilds a GetProfileInformationData from the keys written in
     * onSaveInstanceState and refills the form with it. It then blocks later profile data from the
     * presenter through eventoRotacion and restores whether the name and surname inputs were
     * unlocked.
     */
    private fun validarRotacionPantalla(savedInstanceState: Bundle?) {
        savedInstanceState?.let { data ->
            val firstName = data.getString("firstName", "")
            val firstLastName = data.getString("firstLastName", "")
            // The combined name is the first name, a space and the first surname; for example
            // "Ana" and "Ruiz" give "Ana Ruiz".
            val name = data.getString("firstName", "") + " " + data.getString("firstLastName", "")
            val email = data.getString("email", "")
            val phoneNumber = data.getString("phoneNumber", "")
            val identification = data.getString("identification", "")
            val birthDate = data.getString("birthDate", "")
            val dateExpedition = data.getString("dateExpedition", "")
            val address = data.getString("address", "")
            val dataUsuario = GetProfileInformationData(
                firstName,
                firstLastName,
                name,
                email,
                phoneNumber,
                identification,
                birthDate = birthDate,
                dateExpedition = dateExpedition,
                address = address
            )
            // The setText calls inside this fill fire the text watchers, which may reformat the
            // phone and document fields. The name watchers return early because validarNombres is
            // false until the fill ends.
            llenarCamposConDatosActualesUsuario(dataUsuario)
            eventoRotacion = true

            // Must run after the fill, so that the validarNombres() call inside it sees the flag
            // as true and highlights the restored name.
            validarEstadoLapices(
                estadoNombre = data.getBoolean("lapiz1", false),
                estadoApellido = data.getBoolean("lapiz2", false)
            )
        }
    }

    /**
     * Acts only for the NEQUI aliado. It tells the presenter about the origin and swaps the title,
     * subtitle and phone label texts. When tieneDatos is set, it also hides all other inputs,
     * leaving the phone number as the only field.
     */
    private fun validarCambiosParaNequi() {
        if (nombreAliadoModulo == "NEQUI") {
            presenterConfrontador.vieneDesdeNequi()
            binding.txtTile.text =
                HtmlCompat.fromHtml(getString(R.string.estas_a_un_paso_de_vincular_tu_nequi_b), HtmlCompat.FROM_HTML_MODE_LEGACY)
            binding.txtSubtitulo.text =
                getString(R.string.ingresa_numero_nequi_datos_reales_como_aparecen_cedula)
            binding.txtSubtitulo.gravity = Gravity.CENTER
            binding.tvNumeroCelular.text = getString(R.string.numero_de_celular_de_nequi)

            if (tieneDatos) {
                binding.txtSubtitulo.text = getString(R.string.ingresa_numero_celular_nequi)
                binding.edNumeroCelular.setTextColor(getColor(R.color.text_catga))
                ocultarEntradasFormulario()
            }
        }
    }

    /**
     * Sends every field as typed, plus the stored email, the default document type and the retry
     * timing values from the stored profile. The profile JSON must already be in the database,
     * because both reads are forced non-null.
     */
    private fun enviarDatosParaValidacion() {
        presenterConfrontador.validarDatosConfrontador(
            binding.edNombre.text.toString(),
            binding.edApellido.text.toString(),
            tipoDocumentoDefecto,
            binding.edNumeroDocumento.text.toString(),
            Model.email,
            binding.edFechaNacimiento.text.toString(),
            binding.edFechaExpedicion.text.toString(),
            binding.edNumeroCelular.text.toString(),
            binding.edDireccion.text.toString(),
            MaasApp.database.profileDao().getProfileJson()!!.secondsToExecuteEndpoint,
            MaasApp.database.profileDao().getProfileJson()!!.endpointReTries,
            nombreAliadoModulo
        )
    }

    /**
     * Applies the system-bar insets as left, right and bottom padding, with no top padding. It
     * then replaces the bottom padding with the bottom of the union of keyboard, system bars and
     * display cutout, so the form moves above the on-screen keyboard. Returning the received
     * insets lets child views receive them too.
     */
    private fun setupEdgeToEdge() {
        val mainLayout = findViewById<View>(R.id.main_rly_confrontador_datos)
        ViewCompat.setOnApplyWindowInsetsListener(mainLayout) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
            view.updatePadding(bottom = imeInsets.bottom)

            WindowInsetsCompat.CONSUMED
            insets
        }

        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // A light status-bar appearance makes the status-bar icons dark.
        windowInsetsController.isAppearanceLightStatusBars = true
    }

    /**
     * Copies each profile value into its input and marks that field valid directly. Values that
     * are blank, or that equal the text "null" in any letter case, are skipped; the field stays
     * empty and its flag is unchanged. Dates must be in yyyy/MM/dd form, for example "1990/05/17",
     * and another format makes LocalDate.parse throw.
     */
    private fun llenarCamposConDatosActualesUsuario(dataUsuario: GetProfileInformationData) {
        with(dataUsuario) {
            if (phoneNumber!!.isNotBlank() && !phoneNumber.equals("null", true)) {
                binding.edNumeroCelular.setText(phoneNumber)
                esNumeroCelularValido = true
            }
            if (firstName?.isNotBlank() == true && !firstName.equals("null", true)) {
                binding.edNombre.setText(firstName)
                esNombreValido = true
            }
            // While the validarNombres flag is still false, this call returns at once; it only
            // re-checks the name on later fills.
            validarNombres()
            if (firstLastName!!.isNotBlank() && !firstLastName.equals("null", true)) {
                binding.edApellido.setText(firstLastName)
                esApellidoValido = true
            }
            // validarApellidos does not read the validarNombres flag, so it re-checks and
            // highlights the surname on every fill.
            validarApellidos()
            if (identification!!.isNotBlank() && !identification.equals("null", true)) {
                binding.edNumeroDocumento.setText(identification)
                esNumeroDocumentoValido = true
            }
            if (address!!.isNotBlank() && !address.equals("null", true)) {
                binding.edDireccion.setText(address)
                esDireccionValida = true
            }
            if (birthDate!!.isNotBlank() && !birthDate.equals("null", true)) {
                binding.edFechaNacimiento.setText(birthDate)
                esFechaNacimientoValida = true
                // The date is parsed to midnight of that day so it can seed the birth-date picker.
                fNacimientoInicialValue =
                    LocalDate.parse(birthDate, DateTimeFormatter.ofPattern("yyyy/MM/dd")).atStartOfDay()
            }
            if (dateExpedition!!.isNotBlank() && !dateExpedition.equals("null", true)) {
                binding.edFechaExpedicion.setText(dateExpedition)
                esFechaExpedicionValida = true
                fExpedicionInicialValue = LocalDate.parse(
                    dateExpedition, DateTimeFormatter.ofPattern("yyyy/MM/dd")
                ).atStartOfDay()
            }
            // Refreshes the button and progress bar once all flags are set. Opening the flag
            // afterwards means later typing in the name fields is validated.
            validarActivacionDelBotonContinuar()
            validarNombres = true
        }
    }

    /**
     * Saves the raw text of every input, plus whether the name and surname inputs are enabled,
     * under "lapiz1" and "lapiz2". validarRotacionPantalla reads these same keys, so any key
     * rename must be made in both places.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        with(binding) {
            super.onSaveInstanceState(outState)
            outState.putString("firstName", edNombre.text.toString())
            outState.putString("firstLastName", edApellido.text.toString())
            outState.putString("email", Model.email)
            outState.putString("phoneNumber", edNumeroCelular.text.toString())
            outState.putString("identification", edNumeroDocumento.text.toString())
            outState.putString("birthDate", edFechaNacimiento.text.toString())
            outState.putString("dateExpedition", edFechaExpedicion.text.toString())
            outState.putString("address", edDireccion.text.toString())
            outState.putBoolean("lapiz1", edNombre.isEnabled)
            outState.putBoolean("lapiz2", edApellido.isEnabled)
        }
    }

    /**
     * Groups the views of each field for highlighting; the two date fields also include their
     * calendar icon.
     */
    private fun inicializarCamposFormulario() {
        with(binding) {
            campoCelular = UiFormField(
                listOf(
                    lyNumeroCelular, edNumeroCelular, tvNumeroCelular
                ), tvErrorNumeroCelular
            )
            campoNombre = UiFormField(
                listOf(
                    lyNombre, edNombre, tvNombre
                ), tvErrorNombre
            )
            campoApellido = UiFormField(
                listOf(
                    lyApellido, edApellido, tvApellido
                ), tvErrorApellido
            )
            campoDireccion = UiFormField(
                listOf(
                    lyDireccion, edDireccion, tvDireccion
                ), tvErrorDireccion
            )
            campoNumeroDocumento = UiFormField(
                listOf(
                    lyNumeroDocumento, edNumeroDocumento, tvNumeroDocumento
                ), tvErrorNumeroDocumento
            )
            campoFechaNacimiento = UiFormField(
                listOf(
                    tvFechaNacimiento,
                    edFechaNacimiento,
                    lyFechaNacimiento,
                    icCalendarFechaNacimiento
                ),
                tvErrorFechaNacimiento
            )
            campoFechaExpedicion = UiFormField(
                listOf(
                    tvFechaExpedicion,
                    edFechaExpedicion,
                    lyFechaExpedicion,
                    icCalendarFechaExpedicion
                ),
                tvErrorFechaExpedicion
            )
        }
    }

    /**
     * Wires the back, date, continue and pencil clicks plus the focus listeners. On focus gain,
     * the focus listeners reset the field's error look; on focus loss they run the matching
     * validator. dispatchTouchEvent triggers that loss by clearing focus when the user taps
     * outside the field.
     */
    private fun inicializarBotones() {
        binding.btnBack.setOnClickListener {
            // Reports cancellation to the caller before closing.
            setResult(RESULT_CANCELED)
            finish()
        }

        binding.edFechaNacimiento.setOnClickListener {
            tipo = Fechas.NACIMIENTO.ordinal
            // Picker months are zero based, so a May date (month value 5) is passed as 4.
            mostrarDialogoSolicitarFecha(
                year = fNacimientoInicialValue.year,
                monthOfYear = fNacimientoInicialValue.month.value - 1,
                dayOfMonth = fNacimientoInicialValue.dayOfMonth
            )
        }

        binding.edFechaExpedicion.setOnClickListener {
            tipo = Fechas.EXPEDICION.ordinal
            mostrarDialogoSolicitarFecha(
                year = fExpedicionInicialValue.year,
                monthOfYear = fExpedicionInicialValue.month.value - 1,
                dayOfMonth = fExpedicionInicialValue.dayOfMonth
            )
        }

        // Acts only when esTodoValido passes, then picks one of three paths by aliado. TRANSMIPASS
        // opens a confirmation screen for result and submits only when it returns RESULT_OK. NEQUI
        // with existing data sends only the person data to agregarPersonaNequi. Any other aliado
        // submits at once.
        binding.btnContinuarConfrontadorDatos.setOnClickListener {
            if (esTodoValido()) {
                Utils.ocultarTeclado(it)

                if (nombreAliadoModulo == "TRANSMIPASS") {
                    val intentConfrontador =
                        Intent(
                            this@ConfrontadorDatos,
                            ConfirmacionDatosConfrontador::class.java
                        ).apply {
                            putExtra("nombre", binding.edNombre.text.toString().trim())
                            putExtra("apellido", binding.edApellido.text.toString().trim())
                            putExtra(
                                "fechaNacimiento",
                                binding.edFechaNacimiento.text.toString().trim()
                            )
                            // Sends the localized document type name from resources, not the
                            // tipoDocumentoDefecto code.
                            putExtra("tipoDocumento", getString(R.string.cedula_de_ciudadania))
                            putExtra(
                                "numeroDocumento",
                                binding.edNumeroDocumento.text.toString().trim()
                            )
                            putExtra(
                                "fechaExpedicion",
                                binding.edFechaExpedicion.text.toString().trim()
                            )
                            putExtra(
                                "numeroCelular",
                                binding.edNumeroCelular.text.toString().trim()
                            )
                            putExtra("direccion", binding.edDireccion.text.toString().trim())
                            putExtra("correo", Model.email)
                        }
                    contractConfirmacionDatos.launch(intentConfrontador)
                } else if (nombreAliadoModulo == "NEQUI" && tieneDatos) {
                    // This path skips the date, address and document validation, because for the
                    // NEQUI aliado esTodoValido only requires a valid phone.
                    presenterConfrontador.agregarPersonaNequi(
                        binding.edNumeroCelular.text.toString(),
                        binding.edNombre.text.toString(),
                        binding.edApellido.text.toString(),
                        Model.email,
                        binding.edNumeroDocumento.text.toString()
                    )
                } else {
                    enviarDatosParaValidacion()
                }
            }
        }

        // Unlocks the name input for editing. It enables the input, clears any highlight, turns
        // its card white, puts the cursor at the end and asks for the keyboard. The enabled state
        // is what onSaveInstanceState saves as "lapiz1".
        binding.icLapizNombre.setOnClickListener {
            binding.edNombre.isEnabled = true
            campoNombre.resaltarCorrecto()
            binding.cvNombre.setCardBackgroundColor(Color.WHITE)
            binding.edNombre.apply {
                requestFocus()
                setSelection(this.length())
            }
            showKeyboard(binding.edNombre)
        }

        // Does the same for the surname, saved as "lapiz2".
        binding.icLapizApellido.setOnClickListener {
            binding.edApellido.isEnabled = true
            campoApellido.resaltarCorrecto()
            binding.cvApellido.setCardBackgroundColor(Color.WHITE)
            binding.edApellido.apply {
                requestFocus()
                setSelection(this.length())
            }
            showKeyboard(binding.edApellido)
        }

        // On focus gain the name gets a blue border and the default text colors, and its error
        // text is hidden. Leaving the field validates it through validarNombres.
        binding.edNombre.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.lyNombre.setBackgroundResource(R.drawable.border_text_select_blue)
                binding.edNombre.setTextColor(getColor(R.color.color_edit_text))
                binding.tvNombre.setTextColor(getColor(R.color.color_edit_text))
                binding.tvErrorNombre.visibility = View.GONE
            } else {
                validarNombres()
            }
        }

        binding.edApellido.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.lyApellido.setBackgroundResource(R.drawable.border_text_select_blue)
                binding.edApellido.setTextColor(getColor(R.color.color_edit_text))
                binding.tvApellido.setTextColor(getColor(R.color.color_edit_text))
                binding.tvErrorApellido.visibility = View.GONE
            } else {
                validarApellidos()
            }
        }

        binding.edNumeroDocumento.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.lyNumeroDocumento.setBackgroundResource(R.drawable.border_text_select_blue)
                binding.edNumeroDocumento.setTextColor(getColor(R.color.color_edit_text))
                binding.tvNumeroDocumento.setTextColor(getColor(R.color.color_edit_text))
                binding.tvErrorNumeroDocumento.visibility = View.GONE
            } else {
                validarDocumento()
            }
        }

        binding.edDireccion.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.lyDireccion.setBackgroundResource(R.drawable.border_text_select_blue)
                binding.edDireccion.setTextColor(getColor(R.color.color_edit_text))
                binding.tvDireccion.setTextColor(getColor(R.color.color_edit_text))
                binding.tvErrorDireccion.visibility = View.GONE
            } else {
                validarDireccion()
            }
        }

        binding.edNumeroCelular.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.lyNumeroCelular.setBackgroundResource(R.drawable.border_text_select_blue)
                binding.edNumeroCelular.setTextColor(getColor(R.color.color_edit_text))
                binding.tvNumeroCelular.setTextColor(getColor(R.color.color_edit_text))
                binding.tvErrorNumeroCelular.visibility = View.GONE
            } else {
                validarCelular()
            }
        }
    }

    /**
     * Restores the pencil unlock state after recreation. An unlocked field gets the same look as
     * after a pencil tap, and then the name is validated again.
     */
    private fun validarEstadoLapices(estadoNombre: Boolean, estadoApellido: Boolean) {
        binding.edNombre.isEnabled = estadoNombre
        if (estadoNombre) {
            campoNombre.resaltarCorrecto()
            binding.cvNombre.setCardBackgroundColor(Color.WHITE)
        }

        binding.edApellido.isEnabled = estadoApellido
        if (estadoApellido) {
            campoApellido.resaltarCorrecto()
            binding.cvApellido.setCardBackgroundColor(Color.WHITE)
        }

        validarNombres()
    }

    /**
     * SHOW_IMPLICIT asks for the keyboard without forcing it. The system may ignore the request if
     * the view has no focus, which is why the pencil handlers request focus first.
     */
    private fun showKeyboard(editText: EditText) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Checked when continue is clicked. For NEQUI only the phone must be valid, since the other
     * inputs may be hidden; otherwise five fields must be valid. The date flags are not read here;
     * they gate the button only through validarActivacionDelBotonContinuar.
     */
    private fun esTodoValido(): Boolean {
        return if (nombreAliadoModulo == "NEQUI") {
            esNumeroCelularValido
        } else {
            esNumeroDocumentoValido && esNombreValido && esApellidoValido && esDireccionValida && esNumeroCelularValido
        }
    }

    /**
     * Attaches the input formats and the text watchers. A watcher that rewrites its own text
     * removes itself before setText and adds itself back afterwards. Without that, setText would
     * call afterTextChanged again and recurse.
     */
    private fun logicaValidacionCampos() {
        applyField(binding.edNumeroCelular, Field.PhoneNumber)
        binding.edNumeroCelular.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if(!s.isNullOrEmpty()) {
                    // Worked example: "+57 300 123 4567" loses its spaces to "+573001234567".
                    // Dropping the first three characters gives "3001234567", which has length 10
                    // and prefix 300. The number is therefore valid and is shown again through
                    // Utils.formatPhoneNumber.
                    val cleanString = s.toString().replace(" ", "")
                    val formattedPhoneNumber = if (cleanString.startsWith("+") && cleanString.length > 3) {
                        cleanString.subSequence(3, cleanString.length).toString()
                    } else {
                        cleanString
                    }

                    // Text shorter than ten characters, or not starting with 3, is invalid. It is
                    // still reformatted, so the grouping follows the user's typing.
                    if (formattedPhoneNumber.length < 10 || formattedPhoneNumber.isEmpty() || !formattedPhoneNumber.startsWith("3", ignoreCase = true)) {
                        esNumeroCelularValido = false
                        val formattedNumber = Utils.formatPhoneNumber(formattedPhoneNumber)
                        // The cursor is moved to the end of the reformatted text, so typing
                        // continues after the last digit.
                        binding.edNumeroCelular.removeTextChangedListener(this)
                        binding.edNumeroCelular.setText(formattedNumber)
                        binding.edNumeroCelular.setSelection(binding.edNumeroCelular.text.toString().length)
                        binding.edNumeroCelular.addTextChangedListener(this)
                    }else if (formattedPhoneNumber.length == 10 && validateTelefono(formattedPhoneNumber)) {
                        esNumeroCelularValido = true
                        val formattedNumber = Utils.formatPhoneNumber(formattedPhoneNumber)
                        binding.edNumeroCelular.removeTextChangedListener(this)
                        binding.edNumeroCelular.setText(formattedNumber)
                        binding.edNumeroCelular.setSelection(binding.edNumeroCelular.text.toString().length)
                        binding.edNumeroCelular.addTextChangedListener(this)
                    } else if(formattedPhoneNumber.length > 10){
                        val sub = formattedPhoneNumber.substring(0, 10)
                        if(validateTelefono(sub)){
                            esNumeroCelularValido = true
                            val formattedNumber = Utils.formatPhoneNumber(sub)
                            binding.edNumeroCelular.removeTextChangedListener(this)
                            binding.edNumeroCelular.setText(formattedNumber)
                            binding.edNumeroCelular.setSelection(binding.edNumeroCelular.text.toString().length)
                            binding.edNumeroCelular.addTextChangedListener(this)
                        }else{
                            esNumeroCelularValido = false
                            val formattedNumber = Utils.formatPhoneNumber(formattedPhoneNumber)
                            binding.edNumeroCelular.removeTextChangedListener(this)
                            binding.edNumeroCelular.setText(formattedNumber)
                            binding.edNumeroCelular.setSelection(binding.edNumeroCelular.text.toString().length)
                            binding.edNumeroCelular.addTextChangedListener(this)
                        }
                    }
                }else{
                    // Empty input resets the highlight instead of showing an error; the required
                    // message only appears from validarCelular on focus loss.
                    campoCelular.reiniciarResaltado(this@ConfrontadorDatos)
                    esNumeroCelularValido = false
                }
                validarActivacionDelBotonContinuar()
            }
        })

        applyField(binding.edNombre, Field.FirstNameNoSpace)
        applyField(binding.edApellido, Field.LastNameNoSpace)
        applyField(binding.edDireccion, Field.Address)
        applyField(binding.edNumeroDocumento, Field.DocumentNumber)

        // The name and surname watchers use the same two-character rule as the validators but only
        // update the flags and the button, not the highlight. Errors therefore show only on focus
        // loss.
        binding.edNombre.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if(!validarNombres)
                    return
                s.toString().let { name ->
                    if (name.isEmpty()) {
                        esNombreValido = false
                    } else {
                        if (name.length >= 2) {
                            esNombreValido = true
                        } else {
                            esNombreValido = false
                        }
                    }
                }
                validarActivacionDelBotonContinuar()
            }
        })

        binding.edApellido.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if(!validarNombres)
                    return
                s.toString().let { name ->
                    if (name.isEmpty()) {
                        esApellidoValido = false
                    } else {
                        if (name.length >= 2) {
                            esApellidoValido = true
                        } else {
                            esApellidoValido = false
                        }
                    }
                }

                validarActivacionDelBotonContinuar()
            }
        })

        binding.edDireccion.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The address needs at least 15 characters. For example "Calle 10 # 5-20" (15
            // characters) passes, while "Calle 10 # 5-2" (14 characters) does not.
            override fun afterTextChanged(s: Editable?) {
                if (s?.toString()?.isEmpty() == true) {
                    esDireccionValida = false
                } else {
                    if (s?.length!! >= 15)
                        esDireccionValida = true
                    else
                        esDireccionValida = false
                }
                validarActivacionDelBotonContinuar()
            }
        })

        binding.edNumeroDocumento.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Keeps only digits and spaces, so "1.234.567" becomes "1234567". It validates that
            // value with Validations.validateCedula and rewrites the field through
            // Utils.formatoDocumento, with the cursor at the end. Empty input only clears the
            // flag.
            override fun afterTextChanged(s: Editable?) {
                s?.let {list ->
                    val value = list.toString().replace("[^0-9 ]".toRegex(), "")
                    if (value.isEmpty()) {
                        esNumeroDocumentoValido = false
                    } else {
                        esNumeroDocumentoValido = Validations.validateCedula(value)
                        val formattedValue = Utils.formatoDocumento(value)
                        binding.edNumeroDocumento.removeTextChangedListener(this)
                        binding.edNumeroDocumento.setText(formattedValue)
                        binding.edNumeroDocumento.setSelection(binding.edNumeroDocumento.text.toString().length)
                        binding.edNumeroDocumento.addTextChangedListener(this)
                    }
                }
                validarActivacionDelBotonContinuar()
            }
        })
    }

    /**
     * Builds a fresh spinner dialog on each call, starting on the given date and capped at
     * fechaActual. The chosen date is written as yyyy/MM/dd to the field selected by tipo and
     * stored as the next start date. Both dates are then checked again.
     */
    private fun mostrarDialogoSolicitarFecha(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val dateSetListener = DatePickerDialog.OnDateSetListener { datePicker, y, m, d ->
            val f = "$y" + "/" + convertirFecha((m + 1)) + "/" + convertirFecha(d)
            if (tipo == Fechas.EXPEDICION.ordinal) {
                binding.edFechaExpedicion.setText(f)
                fExpedicionInicialValue = LocalDateTime.of(y, m + 1, d, 0, 0)
            } else {
                binding.edFechaNacimiento.setText(f)
                fNacimientoInicialValue = LocalDateTime.of(y, m + 1, d, 0, 0)
            }
            validateDiferenciaFechas()
        }

        datePicker = SpinnerDatePickerDialogBuilder()
            .context(this)
            .callback(dateSetListener)
            .showTitle(true)
            .spinnerTheme(R.style.DatePickerSpinner)
            .defaultDate(year, monthOfYear, dayOfMonth)
            .maxDate(fechaActual.year, fechaActual.monthValue - 1, fechaActual.dayOfMonth)
            .build()

        // A tipo of 0 is the ordinal of Fechas.NACIMIENTO.
        val titulo =
            if (tipo == 0) getString(R.string.fecha_de_nacimiento) else getString(R.string.fecha_de_expedici_n_del_documento)
        datePicker.setTitle(titulo)
        datePicker.show()

        // Runs on every dismissal, including after a date is set. Only a field that is still empty
        // is marked as required, so cancelling with no date shows the error.
        datePicker.setOnDismissListener {
            val mensajeError = getString(R.string.este_campo_es_obligatorio)
            if (tipo == Fechas.NACIMIENTO.ordinal) {
                if (binding.edFechaNacimiento.text.toString().isEmpty()) {
                    campoFechaNacimiento.resaltarComoError(true, mensajeError)
                    binding.edFechaNacimiento.setHintTextColor(getColor(R.color.border_edittext_error))
                }
            }

            if (tipo == Fechas.EXPEDICION.ordinal) {
                if (binding.edFechaExpedicion.text.toString().isEmpty()) {
                    campoFechaExpedicion.resaltarComoError(true, mensajeError)
                    binding.edFechaExpedicion.setHintTextColor(getColor(R.color.border_edittext_error))
                }
            }
        }
    }

    /**
     * Pads to two digits: 3 becomes "03", while 12 stays "12".
     */
    private fun convertirFecha(valor: Int): String {
        return if (valor < 10) {
            "0$valor"
        } else {
            "$valor"
        }
    }

    /**
     * Builds today as yyyy/MM/dd from fechaActual and runs
     * Validations.validarDiferenciaFechasEnAnios. The birth date is checked against today; for the
     * issue date, both the birth-to-issue and the birth-to-today checks must pass. With no birth
     * date neither flag is touched, so an issue date picked first stays unchecked until a birth
     * date exists.
     */
    private fun validateDiferenciaFechas() {
        val fechaActualFr =
            fechaActual.year.toString() + "/" + convertirFecha(fechaActual.monthValue) + "/" + convertirFecha(
                fechaActual.dayOfMonth
            )

        if (binding.edFechaNacimiento.text.toString().isNotEmpty()) {
            val fnacimiento = Validations.validarDiferenciaFechasEnAnios(
                binding.edFechaNacimiento.text.toString(),
                fechaActualFr
            )
            campoFechaNacimiento.resaltarComoError(
                !fnacimiento,
                getString(R.string.debes_tener_mas_de_18_anios_para_crear_este_deposito)
            )
            esFechaNacimientoValida = fnacimiento
        }

        if (binding.edFechaNacimiento.text.toString().isNotEmpty()) {
            if (binding.edFechaExpedicion.text.toString().isNotEmpty()) {
                val fcompleta = Validations.validarDiferenciaFechasEnAnios(
                    binding.edFechaNacimiento.text.toString(),
                    binding.edFechaExpedicion.text.toString()
                ) && Validations.validarDiferenciaFechasEnAnios(
                    binding.edFechaNacimiento.text.toString(), fechaActualFr
                )
                campoFechaExpedicion.resaltarComoError(
                    !fcompleta,
                    getString(R.string.la_fecha_de_expedicion_no_es_valida)
                )
                esFechaExpedicionValida = fcompleta
            }
        }

        validarActivacionDelBotonContinuar()
    }

    /**
     * The central refresh, called after every flag change. It updates the progress bar, then
     * enables the button only when all seven field flags are true. For NEQUI, a valid phone alone
     * re-enables the button afterwards, because calculateNequiPercentage returns 100 exactly when
     * esNumeroCelularValido is true.
     */
    private fun validarActivacionDelBotonContinuar() {
        actualizarPorcentajeFormulario()
        if (esNumeroCelularValido && esNombreValido && esApellidoValido && esDireccionValida && esNumeroDocumentoValido && esFechaNacimientoValida && esFechaExpedicionValida) {
            Utils.resaltarElementosComoError(
                false,
                listOf(binding.btnContinuarConfrontadorDatos)
            )
            binding.btnContinuarConfrontadorDatos.isEnabled = true
        } else {
            Utils.resaltarElementosComoError(
                true,
                listOf(binding.btnContinuarConfrontadorDatos)
            )
            binding.btnContinuarConfrontadorDatos.isEnabled = false
        }

        // Runs after the general check, so for NEQUI it can re-enable a button that the seven-flag
        // check has just disabled.
        if (nombreAliadoModulo == "NEQUI" && calculateNequiPercentage() == 100) {
            Utils.resaltarElementosComoError(
                false,
                listOf(binding.btnContinuarConfrontadorDatos)
            )
            binding.btnContinuarConfrontadorDatos.isEnabled = true
        }
    }

    /**
     * Needs exactly ten characters whose first three, read as a number, fall in 300..399. For
     * example "3157654321" gives 315 and passes, while "2901234567" gives 290 and fails. The first
     * three characters must be digits, otherwise toInt throws.
     */
    private fun validateTelefono(numeroTelefono: String): Boolean {
        var telefonoValido = false
        if (numeroTelefono.length == 10) {
            val inicialDigitos = numeroTelefono.take(3).toInt()
            if (inicialDigitos in 300..399)
                telefonoValido = true
        }
        return telefonoValido
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after onSaveInstanceState, but the
     * addition is not kept if that saved state is later restored.
     */
    private fun mostrarDialogoErrorDatos() {
        val fragmentManager = supportFragmentManager
        val newFragment =
            BottomDialogErrorVerificacionDatosOLimiteAlcanzado()
        val transaction = fragmentManager.beginTransaction()
        transaction.add(newFragment.newInstance(), "dialog_error_datos")
        transaction.commitAllowingStateLoss()
    }

    /**
     * Shows a top snackbar whose HTML text names the other account's email in bold. Its action
     * opens a mail composer addressed to correoSoporte. A toast is shown if starting that activity
     * throws, for example when no mail app is installed.
     */
    private fun mostrarGloboErrorDatosRepetidos(dominio: String, correo: String, correoSoporte: String) {
        UiUtils.mostrarSnackBarSuperiorNuevoIcono(
            binding.mainRlyConfrontadorDatos,
            this@ConfrontadorDatos,
            "La cédula que ingresaste ya fue validada en otra cuenta: ${correo}. Si crees que es un error," +
                    " vuelve a intentarlo o <u><font color=#262626><a href=${Model.urlSoporte}>Escríbenos aquí</a></font></u>",
            false,
            15,
            funcion = {
                try {
                    val supportIntent = Intent(Intent.ACTION_SENDTO)
                    supportIntent.data = Uri.parse("mailto:$correoSoporte") // call support email account
                    startActivity(supportIntent)
                } catch (e: Exception) {
                    UiUtils.mostrarToast(this@ConfrontadorDatos, getString(R.string.error_no_aplicacion_correo_instalada))
                }
            },
            spans = listOf(
                Pair(correo, StyleSpan(Typeface.BOLD)),
                Pair("escríbenos aquí", StyleSpan(Typeface.BOLD)),
                Pair("escríbenos aquí", UnderlineSpan())
            ),
            true
        )
    }

    /**
     * Both loading methods use the shared loading dialog: type 1 with the validation message, type
     * 2 with empty text.
     */
    override fun mostrarValidandoDatos() {
        Utils.mostrarDialogCargando(
            context = this@ConfrontadorDatos,
            text = getString(R.string.estamos_validando_tus_datos),
            tipoLoading = 1
        )
    }

    override fun mostrarCargando() {
        Utils.mostrarDialogCargando(
            context = this@ConfrontadorDatos,
            text = "",
            tipoLoading = 2
        )
    }

    override fun mostrarErrorValidandoDatos() {
        mostrarDialogoErrorDatos()
    }

    /**
     * Routes a successful validation. A normal launch returns RESULT_OK with errorNequi and
     * urlCorreo to the caller. A deep-link launch opens the payment-methods screen in parking
     * mode, or otherwise starts the card-check chain in getCard.
     */
    override fun mostrarValidacionExitosa(enviarErrorNequi: Boolean) {
        if (!esDeepLink) {
            val intentBack = Intent()
            intentBack.putExtra("errorNequi", enviarErrorNequi)
            intentBack.putExtra("urlCorreo", urlCorreo)
            setResult(RESULT_OK, intentBack)
            finish()
        } else {
            if (parking) {
                startActivity(Intent(this, PaymentMethodsActivity::class.java).apply {
                    putExtra("origen", "parking")
                    putExtra("agregarTarjeta", true)
                    putExtra("moduloAgregarTarjeta", "Parking")
                }, Utils.getAnimation(this@ConfrontadorDatos))
                finish()
            } else {
                getCard()
            }
        }
    }

    /**
     * Uses the same snackbar pattern as the repeated-data error, but the mail action is addressed
     * to urlCorreo as received from ajustarCamposContactoTerminos.
     */
    override fun mostrarErrorVinculacionSoloNequi() {
        UiUtils.mostrarSnackBarSuperiorNuevoIcono(
            binding.mainRlyConfrontadorDatos,
            this@ConfrontadorDatos,
            "Algo salió mal. Valida tus datos y vuelve a intentar. " +
                    "Si el error continúa <u><font color=#262626><a href=${Model.urlSoporte}>escríbenos aquí</a></font></u>",
            false,
            15,
            funcion = {
                try {
                    val supportIntent = Intent(Intent.ACTION_SENDTO)
                    supportIntent.data = Uri.parse("mailto:$urlCorreo") // call support email account
                    startActivity(supportIntent)
                } catch (e: Exception) {
                    UiUtils.mostrarToast(this@ConfrontadorDatos, getString(R.string.error_no_aplicacion_correo_instalada))
                }
            },
            spans = listOf(
                Pair("aquí", StyleSpan(Typeface.BOLD)),
                Pair("aquí", UnderlineSpan())
            ),
            true
        )
    }

    override fun ocultarCargando() {
        Utils.ocultarDialogoCargando(this@ConfrontadorDatos)
    }

    override fun mostrarErrorValidandoDatosCantidadIntentos() {
        mostrarDialogoErrorDatos()
    }

    /**
     * The support address comes from infoNequi in the stored profile. Both infoNequi and its
     * correo must be present, because they are forced non-null.
     */
    override fun mostrarUsuarioYaRepetido(dominio: String, correo: String) {
        mostrarGloboErrorDatosRepetidos(dominio, correo, MaasApp.database.profileDao().getProfileJson()?.infoNequi!!.correo!!)
    }

    override fun mostrarErrorServicio() {
        startActivity(
            Utils.somethingWrong(this@ConfrontadorDatos, "login", true),
            Utils.getAnimation(this@ConfrontadorDatos)
        )
    }

    /**
     * Profile data from the presenter is ignored after a restore, so the restored user edits win.
     */
    override fun mostrarDatosActuales(dataUsuario: GetProfileInformationData) {
        if (!eventoRotacion) {
            llenarCamposConDatosActualesUsuario(dataUsuario)
        }
    }

    /**
     * Uses the phone-only formula only when the aliado is NEQUI and Model.usuarioConfrontado is
     * true; otherwise it uses the eight-flag formula. At 100 or more the bar and its text turn
     * green, otherwise blue.
     */
    private fun actualizarPorcentajeFormulario() {
        val porcentaje = if (nombreAliadoModulo == "NEQUI"
            && Model.usuarioConfrontado
        ) {
            calculateNequiPercentage()
        } else {
            calculateCompletionPercentage()
        }

        val color = if (porcentaje >= 100) {
            R.color.green_gradient_start
        }else{
            R.color.color_text_select_blue
        }

        binding.linearProgress.setIndicatorColor(getColor(color))
        binding.porcentajeCompletado.setTextColor(getColor(color))
        binding.porcentajeCompletado.text = "$porcentaje%"
        binding.linearProgress.setProgress(porcentaje)
    }

    /**
     * Returns the share of true flags out of eight, rounded. With nothing else valid, the
     * always-true document type alone gives 1/8 = 12.5, which rounds to 13. Five of eight gives
     * 62.5, which roundToInt makes 63.
     */
    private fun calculateCompletionPercentage(): Int {
        val camposValidos = listOf(
            esNumeroCelularValido,
            esNombreValido,
            esApellidoValido,
            esDireccionValida,
            esTipoDocumentoValido,
            esNumeroDocumentoValido,
            esFechaNacimientoValida,
            esFechaExpedicionValida
        )
        val camposTotales = camposValidos.size
        val camposCompletados = camposValidos.count { it }
        return ((camposCompletados.toFloat() / camposTotales) * 100).roundToInt()
    }

    /**
     * Called by the presenter. It shows the time notice with tiempo inserted into the message, and
     * keeps the contact email and package link for later steps.
     */
    override fun ajustarCamposContactoTerminos(correoMaas: String, tiempo: String, paqueteMass: String) {
        with(binding) {
            layoutInformacionTiempoNequi.visibility = View.VISIBLE
            urlCorreo = correoMaas
            idPaqueteNequi = paqueteMass
            tvMensajeSnackbar.text = getString(
                R.string.recuerda_que_solo_tienes_15_min_para_autorizar_este_enlace_desde_nequi,
                tiempo
            )
        }
    }
    /**
     * Has only two levels: 100 when the phone is valid and 90 otherwise.
     */
    private fun calculateNequiPercentage(): Int {
        return if (esNumeroCelularValido) {
            100
        } else {
            90
        }
    }

    /**
     * Logs the approval event, then shows the finish dialog. Its callback runs only when the
     * dialog invokes it: it opens idPaqueteNequi as a view Intent when that value is set, returns
     * RESULT_OK with agregarNequi=true and closes the activity.
     */
    override fun mostrarExitoAgregarPersonaNequi() {
        enviarEventoCleverTapNequi()
        val fragmentManager = supportFragmentManager
        val newFragment =
            DialogoFinalizacionNequi()
        val transaction = fragmentManager.beginTransaction()
        transaction.add(newFragment.newInstance {
            if (idPaqueteNequi.isNotEmpty()) {
                val intentDetalleMas = Intent().apply {
                    action = Intent.ACTION_VIEW
                    data = Uri.parse(idPaqueteNequi)
                }
                startActivity(intentDetalleMas)
            }
            setResult(RESULT_OK, Intent().putExtra("agregarNequi", true))
            finish()
        }, "dialog_finalizar_nequi")
        transaction.commitAllowingStateLoss()
    }

    /**
     * First step of the card-check chain. It shows the loading dialog, which stays up until
     * servicesHasCard2 or an error path hides it. A storage failure opens the generic error
     * screen; on success the resolved path goes to obtenerJsonTullave.
     */
    private fun getCard() {
        Utils.mostrarDialogCargando(
            this@ConfrontadorDatos,
            "",
            1
        )
        storageS3ViewModel.getStorageUrl(
            path = "Android/params/tullave.json",
            { errorHttp ->
                Utils.ocultarDialogoCargando(this@ConfrontadorDatos)
                val error = Utils.somethingWrong(
                    this@ConfrontadorDatos,
                    "login",
                    true
                )
                startActivity(error, Utils.getAnimation(this@ConfrontadorDatos))
            }, { path ->
                obtenerJsonTullave(path)
            }
        )
    }

    /**
     * Downloads the JSON at path, parses it with Gson into TuLLaveResponse, stores it through
     * tullaveDao and continues to servicesHasCard2. A parse exception, a null result or a network
     * error hides the loader, opens the error screen and finishes this activity.
     */
    private fun obtenerJsonTullave(path: String) {
        val responseListenerJsonTullave =
            Response.Listener<JSONObject> { response ->
                try {
                    if (response != null) {
                        val jsonObtenerTuLLaveResponse = GsonBuilder().create().fromJson(
                            response.toString(),
                            TuLLaveResponse::class.java
                        )
                        if (jsonObtenerTuLLaveResponse != null) {
                            // The parsed data is saved in the local database before the card
                            // check, which runs only afterwards.
                            MaasApp.database.tullaveDao().addJson(jsonObtenerTuLLaveResponse.toEntity())
                            servicesHasCard2()
                        } else {
                            Utils.ocultarDialogoCargando(this@ConfrontadorDatos)
                            val error = Utils.somethingWrong(
                                this@ConfrontadorDatos,
                                "login",
                                true
                            )
                            startActivity(error, Utils.getAnimation(this@ConfrontadorDatos))
                            finish()
                        }
                    }
                } catch (exception: Exception) {
                    Utils.ocultarDialogoCargando(this@ConfrontadorDatos)
                    val error = Utils.somethingWrong(
                        this@ConfrontadorDatos,
                        "login",
                        true
                    )
                    startActivity(
                        error,
                        Utils.getAnimation(this@ConfrontadorDatos)
                    )
                    finish()
                }
            }
        // When the error carries a networkResponse, it is stored through Utils.guardarErrorHttp.
        // Otherwise Model.errorHttp is cleared, so no earlier error text remains.
        val errorListenerJsonTullave = Response.ErrorListener { response ->
            Utils.ocultarDialogoCargando(this@ConfrontadorDatos)
            if (response.networkResponse != null) {
                Utils.guardarErrorHttp(response)
            } else {
                Model.errorHttp = ""
            }
            val error = Utils.somethingWrong(
                this@ConfrontadorDatos,
                "login",
                true
            )
            startActivity(error, Utils.getAnimation(this@ConfrontadorDatos))
            finish()
        }

        val obtenerJsonTullaveRequest = ObtenerJsonTullaveRequest(
            path,
            responseListenerJsonTullave,
            errorListenerJsonTullave
        )

        // Both requests in this chain go through the shared request queue that MySingleton
        // provides.
        MySingleton.getInstance(this).addToRequestQueue(obtenerJsonTullaveRequest)
    }

    /**
     * Final step of the chain: the response code selects the next screen or dialog. "31" opens
     * AgregarTuLLaveActivity, "39" the session modal, and "54" or "55" the blocked-card dialog.
     * "65" and "66" open the service-down dialog with types 2 and 1, and any other code goes to
     * Utils.validarEstadorecarga.
     */
    private fun servicesHasCard2() {
        val responseListener = Response.Listener<JSONObject> { response ->
            Utils.ocultarDialogoCargando(this@ConfrontadorDatos)
            try {
                if (response != null) {
                    val hasCardResponse: HasCardResponse = GsonBuilder().create()
                        .fromJson(response.toString(), HasCardResponse::class.java)
                    when (hasCardResponse.code) {
                        "31" -> {
                            startActivity(
                                Intent(
                                    this@ConfrontadorDatos,
                                    AgregarTuLLaveActivity::class.java
                                ), Utils.getAnimation(this@ConfrontadorDatos)
                            )
                        }
                        "39" -> {
                            Utils.modalSesionInciada(this@ConfrontadorDatos)
                        }
                        "54", "55" -> {
                            Utils.mostrarDialogTarjetaBloqueada(this@ConfrontadorDatos, false)
                        }
                        "65" -> {
                            Utils.mostrarDialogServicioCaido(this@ConfrontadorDatos,  2, false)
                        }
                        "66" -> {
                            Utils.mostrarDialogServicioCaido(this@ConfrontadorDatos,  1, false)
                        }
                        else -> {
                            Utils.validarEstadorecarga(
                                hasCardResponse,
                                this@ConfrontadorDatos,
                                true,
                                false
                            )
                        }
                    }
                } else {
                    val error =
                        Utils.somethingWrong(
                            this@ConfrontadorDatos,
                            "login",
                            true
                        )
                    // Unlike the errors in obtenerJsonTullave, errors here open the error screen
                    // without finishing this activity.
                    startActivity(error, Utils.getAnimation(this@ConfrontadorDatos))
                }
            } catch (exception: Exception) {
                val error =
                    Utils.somethingWrong(
                        this@ConfrontadorDatos,
                        "login",
                        true
                    )
                startActivity(error, Utils.getAnimation(this@ConfrontadorDatos))
            }
        }

        // Stores the error detail the same way as obtenerJsonTullave, then opens the error screen
        // without finishing this activity.
        val errorListener = Response.ErrorListener { response ->
            Utils.ocultarDialogoCargando(this@ConfrontadorDatos)
            if (response.networkResponse != null) {
                Utils.guardarErrorHttp(response)
            } else {
                Model.errorHttp = ""
            }
            val error = Utils.somethingWrong(
                this@ConfrontadorDatos,
                "login",
                true
            )
            startActivity(error, Utils.getAnimation(this@ConfrontadorDatos))
        }

        val hasCardRequest = ServicesHasCardRequest(responseListener, errorListener)

        MySingleton.getInstance(this).addToRequestQueue(hasCardRequest)
    }

    /**
     * A presenter callback that shows the shared session modal.
     */
    override fun realizarCierreSesion() {
        Utils.modalSesionInciada(this)
    }

    /**
     * Shows the same dialog as the data error, built with limite = true and committed with the
     * same state-loss allowance.
     */
    override fun mostrarLimiteIntentos() {
        val fragmentManager = supportFragmentManager
        val newFragment =
            BottomDialogErrorVerificacionDatosOLimiteAlcanzado()
        val transaction = fragmentManager.beginTransaction()
        transaction.add(
            newFragment.newInstance(limite = true),
            "dialog_error_datos"
        )
        transaction.commitAllowingStateLoss()

    }

    /**
     * Logs a named analytics event through Utils.addEventClevertap2 with no properties.
     */
    private fun enviarEventoCleverTapNequi() {
        Utils.addEventClevertap2(this@ConfrontadorDatos, "Maas_metodo_pago_nequi_aprobacion", null)
    }

    /**
     * Hides every input except the mobile number, including the document-type card. For NEQUI,
     * esTodoValido checks only the phone, so the hidden fields do not block continue.
     */
    private fun ocultarEntradasFormulario() {
        binding.lyNombre.visibility = View.GONE
        binding.lyApellido.visibility = View.GONE
        binding.lyDireccion.visibility = View.GONE
        binding.lyNumeroDocumento.visibility = View.GONE
        binding.cvFechaNacimiento.visibility = View.GONE
        binding.cvFechaExpedicion.visibility = View.GONE
        binding.cvTipoDocumento.visibility = View.GONE
    }

    /**
     * Focus-loss and restore check for the name. An empty value or a single character is an error,
     * the latter with the two-character message, and two or more characters are correct. It does
     * nothing while validarNombres is false.
     */
    fun validarNombres() {
        if (!validarNombres)
            return

        val value = binding.edNombre.text.toString()
        if (value.isEmpty()) {
            esNombreValido = false
            campoNombre.resaltarComoError(true)
        } else {
            if (value.length >= 2) {
                esNombreValido = true
                campoNombre.resaltarCorrecto()
            } else {
                esNombreValido = false
                campoNombre.resaltarComoError(true)
                binding.tvErrorNombre.text =
                    getString(R.string.este_campo_debe_contener_m_nimo_2_caracteres)
            }
        }
        validarActivacionDelBotonContinuar()
    }

    /**
     * Applies the same rule as validarNombres to the surname, without the flag gate.
     */
    fun validarApellidos() {
        val value = binding.edApellido.text.toString()
        if (value.isEmpty()) {
            campoApellido.resaltarComoError(true)
            esApellidoValido = false
        } else {
            if (value.length >= 2) {
                esApellidoValido = true
                campoApellido.resaltarCorrecto()
            } else {
                esApellidoValido = false
                campoApellido.resaltarComoError(true)
                binding.tvErrorApellido.text =
                    getString(R.string.este_campo_debe_contener_m_nimo_2_caracteres)
            }
        }
        validarActivacionDelBotonContinuar()
    }

    /**
     * An empty address shows the required message, fewer than 15 characters shows the
     * minimum-length message, and 15 or more is correct.
     */
    fun validarDireccion() {
        val value = binding.edDireccion.text.toString()
        if (value.isEmpty()) {
            esDireccionValida = false
            campoDireccion.resaltarComoError(true)
            binding.tvErrorDireccion.text = getString(R.string.este_campo_es_obligatorio)
        } else {
            if (value.length >= 15) {
                esDireccionValida = true
                campoDireccion.resaltarCorrecto()
            } else {
                esDireccionValida = false
                campoDireccion.resaltarComoError(true)
                binding.tvErrorDireccion.text = getString(R.string.este_campo_debe_contener_m_nimo_15_caracteres)
            }

        }
        validarActivacionDelBotonContinuar()
    }

    /**
     * Removes the spaces added by the formatting before calling Validations.validateCedula, so "1
     * 234 567" is checked as "1234567".
     */
    fun validarDocumento() {
        val cedula = binding.edNumeroDocumento.text.toString().replace(" ", "")
        if (cedula.isEmpty()) {
            esNumeroDocumentoValido = false
            campoNumeroDocumento.resaltarComoError(true)
            binding.tvErrorNumeroDocumento.text = getString(R.string.este_campo_es_obligatorio)
        } else {
            if (Validations.validateCedula(cedula)) {
                esNumeroDocumentoValido = true
                campoNumeroDocumento.resaltarCorrecto()
            } else {
                esNumeroDocumentoValido = false
                campoNumeroDocumento.resaltarComoError(true)
                binding.tvErrorNumeroDocumento.text =
                    getString(R.string.el_numero_de_documento_no_es_valido)
            }
        }
        validarActivacionDelBotonContinuar()
    }

    /**
     * Parses the text the same way as the phone watcher but also sets the highlight and messages.
     * Text under ten characters, or not starting with 3, is an error, with the required message
     * when empty. Exactly ten characters with a prefix in 300..399 is correct.
     */
    fun validarCelular() {
        val cleanString = binding.edNumeroCelular.text.toString().replace(" ", "")
        val formattedPhoneNumber = if (cleanString.startsWith("+") && cleanString.length > 3) {
            cleanString.subSequence(3, cleanString.length).toString()
        } else {
            cleanString
        }

        if (formattedPhoneNumber.length < 10 || formattedPhoneNumber.isEmpty() || !formattedPhoneNumber.startsWith("3", ignoreCase = true)) {
            if (formattedPhoneNumber.isNotEmpty())
                binding.tvErrorNumeroCelular.text = getString(R.string.el_numero_de_celular_no_es_valido)
            else
                binding.tvErrorNumeroCelular.text =
                    getString(R.string.este_campo_es_obligatorio)
            esNumeroCelularValido = false
            campoCelular.resaltarComoError(true)
        } else if (formattedPhoneNumber.length == 10 && validateTelefono(formattedPhoneNumber)) {
            esNumeroCelularValido = true
            campoCelular.resaltarCorrecto()
        }else if(formattedPhoneNumber.length == 10){
            if(validateTelefono(formattedPhoneNumber)){
                esNumeroCelularValido = true
                campoCelular.resaltarCorrecto()
            }else{
                esNumeroCelularValido = false
                campoCelular.resaltarComoError(true)
            }
        }
        validarActivacionDelBotonContinuar()
    }

    // Quita el foco del campo de texto al tocar fuera de él
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // On each finger-down, if an EditText has focus and the touch falls outside its on-screen
        // rectangle, focus is cleared. That fires the field's focus listener and its validator.
        // The event is always passed on, so the tap still reaches its target.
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
}
