/*
 * Collects a phone number, first name, surname, address, document number, birth date and issue
 * date, validates each one, and submits them through PresenterAddPersonNequi. Each field has a
 * Boolean flag. A TextWatcher updates the flag as the user types, and a focus-loss validator
 * updates it again and shows error highlighting through a UiFormField. After every change,
 * validarActivacionDelBotonContinuar redraws the progress bar and enables the continue button only
 * when all seven submit flags are true. Dates come from a spinner picker, are written as
 * yyyy/MM/dd and are cross-checked against each other and today. The presenter fills in stored
 * profile data and reports loading, success or failure through the view callbacks; on success the
 * activity finishes with RESULT_OK.
 */
package com.belvetra.maas.app.presentation.screens.payments

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.GetProfileInformationData
import com.belvetra.maas.app.databinding.ActivityAddNequiPersonBinding
import com.belvetra.maas.app.presentation.screens.payments.dialogs.DialogoFinalizacionNequi
import com.belvetra.maas.app.presentation.screens.payments.mvp.InterfacesAddPersonNequi
import com.belvetra.maas.app.presentation.screens.payments.mvp.PresenterAddPersonNequi
import com.belvetra.maas.app.presentation.screens.userflow.confrontador.ConfrontadorDatos
import com.belvetra.maas.app.presentation.util.Field
import com.belvetra.maas.app.presentation.util.UiFormField
import com.belvetra.maas.app.presentation.util.UiUtils
import com.belvetra.maas.app.presentation.util.Utils
import com.belvetra.maas.app.presentation.util.Validations
import com.belvetra.maas.app.presentation.util.applyField
import java.time.LocalDateTime
import kotlin.math.roundToInt

/**
 * Keeps all form state in plain member flags and text views, and passes itself to the presenter as
 * both the view and the context.
 */
class AddPersonNequiActivity : AppCompatActivity(), InterfacesAddPersonNequi.ViewAddPersonNequi {
    private lateinit var binding: ActivityAddNequiPersonBinding
    private lateinit var presenterAddPersonNequi: PresenterAddPersonNequi
    /**
     * Replaced by a new dialog each time a date field is tapped.
     */
    private lateinit var datePicker: DatePickerDialog
    /**
     * Ordinals 0 and 1 are compared with tipo to pick the dialog title and to decide which empty
     * date field the dismiss listener marks as required.
     */
    enum class Fechas {
        NACIMIENTO,
        EXPEDICION
    }

    /**
     * Read from the "tieneDatos" extra. When true, validarTipoFormulario hides every block except
     * the phone number. The hidden fields still count toward validity, so the button can only
     * enable if llenarInformacionExistente marks them valid.
     */
    private var esUsuarioConDatos = false

    /**
     * Every validity flag starts false. The flags are set by the text watchers, the focus-loss
     * validators, the date picker callbacks and the profile prefill, and are read by esTodoValido,
     * validarActivacionDelBotonContinuar and calculateCompletionPercentage.
     */
    private var esNumeroCelularValido = false
    private var esNombreValido = false
    private var esApellidoValido = false
    private var esDireccionValida = false

    private var esNumeroDocumentoValido = false
    private var esFechaNacimientoValida = false
    private var esFechaExpedicionValida = false
    /**
     * Holds the ordinal of the date being picked. The click listener sets it before the picker
     * opens, and the picker's set and dismiss listeners read it later.
     */
    private var tipo = 0
    /**
     * Gate for the name and surname watchers and for validarNombres(); all of them return early
     * until llenarInformacionExistente has run. validarApellidos is not gated.
     */
    private var validarNombres = false
    private var tipoDocumentoDefecto = "CC"
    /**
     * Never changes here and is counted only in the completion percentage, so a fresh form already
     * shows 13% (1 of 8 is 12.5, rounded up).
     */
    private var esTipoDocumentoValido = true
    /**
     * Stays empty until ajustarCamposContactoTerminos runs. urlCorreo is the mailto target in the
     * error snackbar. idPaqueteNequi is opened after success only when it is non-empty.
     */
    private var urlCorreo = ""
    private var idPaqueteNequi = ""
    /**
     * Default dates for the picker. Each starts at creation time and is replaced by the last
     * picked date, so reopening the picker shows that choice. Prefilled date text does not update
     * these.
     */
    private var fNacimientoInicialValue = LocalDateTime.now()
    private var fExpedicionInicialValue = LocalDateTime.now()
    /**
     * Captured once at creation. It is the latest date the picker allows and the "today" used in
     * the age comparison.
     */
    private var fechaActual = LocalDateTime.now()

    /**
     * Each wrapper groups a field's container, input and label with its error view, so the
     * validators can highlight them together. They are created in inicializarCamposFormulario.
     */
    private lateinit var campoNumeroTelefonoNequi : UiFormField
    private lateinit var campoNombre : UiFormField
    private lateinit var campoApellido : UiFormField
    private lateinit var campoDireccion : UiFormField
    private lateinit var campoNumeroDocumento : UiFormField
    private lateinit var campoFechaNacimiento : UiFormField
    private lateinit var campoFechaExpedicion : UiFormField


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddNequiPersonBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The binding root must be set as content before setupEdgeToEdge attaches its insets
        // listener to it.
        enableEdgeToEdge()
        setupEdgeToEdge()

        presenterAddPersonNequi = PresenterAddPersonNequi(this, context = this)

        // Without extras, esUsuarioConDatos keeps its default of false and the full form stays
        // visible.
        intent.extras?.let {
            esUsuarioConDatos = it.getBoolean("tieneDatos", false)
        }

        // The order matters: the UiFormField wrappers must exist before the phone watcher and the
        // click listeners refer to them. validarTipoFormulario runs last so the hidden blocks are
        // chosen after everything is wired.
        inicializarCamposFormulario()
        logicaValidacionCampos()
        mapearBotones()
        validarTipoFormulario()
    }


    private fun enviarEventoCleverTap(nombreEvento: String) {
        // Passes the event name straight through, with null as the third argument.
        Utils.addEventClevertap2(this, nombreEvento, null)
    }

    /**
     * Copies each non-blank profile value into its field and sets that field's flag to true
     * without applying the field's own rules; for example, an address shorter than 15 characters
     * is still marked valid. setText also fires the phone, address and document watchers, which
     * may set their flags first. The assignment that follows each setText overrides whatever the
     * watcher set. The name and surname watchers skip these writes because validarNombres is still
     * false at this point.
     */
    private fun llenarInformacionExistente(dataUsuario: GetProfileInformationData) {
        dataUsuario.phoneNumber!!.let {
            if (it.isNotBlank()) {
                binding.edNumeroCelular.setText(it)
                esNumeroCelularValido = true
            }
        }
        dataUsuario.firstName.let {
            if (it.isNotBlank()) {
                binding.edNombre.setText(it)
                esNombreValido = true
            }
        }
        dataUsuario.firstLastName!!.let {
            if (it.isNotBlank()) {
                binding.edApellido.setText(it)
                esApellidoValido = true
            }
        }
        dataUsuario.identification!!.let {
            if (it.isNotBlank()) {
                binding.edNumeroDocumento.setText(it)
                esNumeroDocumentoValido = true
            }
        }
        dataUsuario.address!!.let {
            if (it.isNotBlank()) {
                binding.edDireccion.setText(it)
                esDireccionValida = true
            }
        }
        dataUsuario.birthDate!!.let {
            if (it.isNotBlank()) {
                binding.edFechaNacimiento.setText(it)
                esFechaNacimientoValida = true
            }
        }
        dataUsuario.dateExpedition!!.let {
            if (it.isNotBlank()) {
                binding.edFechaExpedicion.setText(it)
                esFechaExpedicionValida = true
            }
        }
        // Recomputes the progress bar and button once, after all flags are set.
        validarActivacionDelBotonContinuar()
        // Turned on only after the prefill, so the prefilled names are not re-checked by their
        // watchers.
        validarNombres = true
    }
    private fun validarTipoFormulario() {
        // Only the phone block stays visible. The hidden values are still sent on submit.
        if(esUsuarioConDatos) {
            binding.lyNombre.visibility = View.GONE
            binding.lyApellido.visibility = View.GONE
            binding.lyDireccion.visibility = View.GONE
            binding.lyNumeroDocumento.visibility = View.GONE
            binding.cvFechaNacimiento.visibility = View.GONE
            binding.cvFechaExpedicion.visibility = View.GONE
        }
    }

    /**
     * Asigna los listeners de botones, fechas y cambios de foco de los campos
     */
    private fun mapearBotones() {
        // Finishing without setResult leaves the caller with the default RESULT_CANCELED.
        binding.btnBack.setOnClickListener { finish() }
        // LocalDateTime months are 1-based and the picker expects 0-based months, so March (3) is
        // passed as 2. The listener adds 1 back.
        binding.edFechaNacimiento.setOnClickListener {
            tipo = ConfrontadorDatos.Fechas.NACIMIENTO.ordinal
            mostrarDialogoSolicitarFecha(
                fNacimientoInicialValue.year ,
                fNacimientoInicialValue.month.value - 1,
                fNacimientoInicialValue.dayOfMonth
            )
        }
        binding.edFechaExpedicion.setOnClickListener {
            tipo = ConfrontadorDatos.Fechas.EXPEDICION.ordinal
            mostrarDialogoSolicitarFecha(
                fExpedicionInicialValue.year ,
                fExpedicionInicialValue.month.value - 1,
                fExpedicionInicialValue.dayOfMonth
            )
        }
        // The analytics event is sent on every click, before the validity check. The values are
        // sent as displayed, including any spacing added by the formatters, and the email comes
        // from Model.email rather than from a form field.
        binding.btnContinuarRegistroNequi.setOnClickListener {
            enviarEventoCleverTap("Maas_metodo_pago_nequi_vinculacion")
            if (esTodoValido()) {
                Utils.ocultarTeclado(it)
                presenterAddPersonNequi.agregarPersona(
                    binding.edNumeroCelular.text.toString(),
                    binding.edNombre.text.toString(),
                    binding.edApellido.text.toString(),
                    Model.email,
                    binding.edNumeroDocumento.text.toString()
                )
            }
        }
        // The pencil icons re-enable editing of the name or surname, reset the highlight and turn
        // the card background white.
        binding.icLapizNombre.setOnClickListener {
            binding.edNombre.isEnabled = true
            campoNombre.resaltarCorrecto()
            binding.cvNombre.setCardBackgroundColor(Color.WHITE)
        }
        binding.icLapizApellido.setOnClickListener {
            binding.edApellido.isEnabled = true
            campoApellido.resaltarCorrecto()
            binding.cvApellido.setCardBackgroundColor(Color.WHITE)
        }
        // Every input follows the same pattern: gaining focus restores the blue border and hides
        // the error, and losing focus runs the field's validator, which sets the flag and the
        // highlight. Focus loss can also come from dispatchTouchEvent when the user taps outside
        // the input.
        binding.edNombre.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.lyNombre.setBackgroundResource(R.drawable.border_text_select_blue)
                    binding.edNombre.setTextColor(getColor(R.color.color_edit_text))
                    binding.tvNombre.setTextColor(getColor(R.color.color_edit_text))
                    binding.tvErrorNombre.visibility = View.GONE
                } else {
                    validarNombres()
                }
            }
        binding.edApellido.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.lyApellido.setBackgroundResource(R.drawable.border_text_select_blue)
                    binding.edApellido.setTextColor(getColor(R.color.color_edit_text))
                    binding.tvApellido.setTextColor(getColor(R.color.color_edit_text))
                    binding.tvErrorApellido.visibility = View.GONE
                } else {
                    validarApellidos()
                }
            }
        binding.edNumeroDocumento.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.lyNumeroDocumento.setBackgroundResource(R.drawable.border_text_select_blue)
                    binding.edNumeroDocumento.setTextColor(getColor(R.color.color_edit_text))
                    binding.tvNumeroDocumento.setTextColor(getColor(R.color.color_edit_text))
                    binding.tvErrorNumeroDocumento.visibility = View.GONE
                } else {
                    validarDocumento()
                }
            }
        binding.edDireccion.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.lyDireccion.setBackgroundResource(R.drawable.border_text_select_blue)
                    binding.edDireccion.setTextColor(getColor(R.color.color_edit_text))
                    binding.tvDireccion.setTextColor(getColor(R.color.color_edit_text))
                    binding.tvErrorDireccion.visibility = View.GONE
                } else {
                    validarDireccion()
                }
            }
        binding.edNumeroCelular.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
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
     * Valida todo el formulario
     */
    private fun esTodoValido(): Boolean {
        // Checks the same seven flags as validarActivacionDelBotonContinuar. esTipoDocumentoValido
        // is not included.
        return esNumeroCelularValido &&
                esNombreValido &&
                esApellidoValido &&
                esDireccionValida &&
                esNumeroDocumentoValido &&
                esFechaNacimientoValida &&
                esFechaExpedicionValida
    }

    private fun logicaValidacionCampos() {
        binding.edNumeroCelular.applyField(Field.PhoneNumber)
        // Updates the phone flag on every edit and rewrites the text in formatted form. Whenever
        // it rewrites, it removes itself first so that setText does not call afterTextChanged
        // again recursively, then puts the cursor at the end.
        binding.edNumeroCelular.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(datosLey: Editable?) {
                if(datosLey.isNullOrEmpty()){
                    // Empty input resets the highlight to neutral instead of showing an error, so
                    // clearing the field does not immediately show red.
                    campoNumeroTelefonoNequi.reiniciarResaltado(this@AddPersonNequiActivity)
                    esNumeroCelularValido = false

                } else {
                    /**
                     * Formateo el valor del celular para validarlo con el formato +57
                     */
                    var currentValue = datosLey.toString().replace(" ", "")
                    // Drops exactly three characters after removing spaces, which assumes "+" plus
                    // a two-digit prefix. For example, "+57 300 123 4567" becomes "+573001234567"
                    // and then "3001234567". A string of three characters or fewer, such as "+57",
                    // is left unchanged.
                    if(currentValue.startsWith("+") && currentValue.length > 3) {
                        currentValue = currentValue.subSequence(3,currentValue.length).toString()
                    }

                    // Shorter than ten digits or not starting with 3 counts as invalid, but the
                    // text is still reformatted as the user types.
                    if (currentValue.length < 10 || currentValue.isEmpty() || !currentValue.startsWith("3", ignoreCase = true)) {
                        esNumeroCelularValido = false
                        val formattedValue = Utils.formatPhoneNumber(currentValue)
                        binding.edNumeroCelular.removeTextChangedListener(this)
                        binding.edNumeroCelular.setText(formattedValue)
                        binding.edNumeroCelular.setSelection(formattedValue.length)
                        binding.edNumeroCelular.addTextChangedListener(this)
                    }
                    /**
                     * Validacion condicion cuando tiene el formato exacto de 10 digistos si la quita el guion en el texto
                     */
                    else if (currentValue.length == 10) {
                        if (validateTelefono(currentValue)) {
                            esNumeroCelularValido = true
                            val formattedValue = Utils.formatPhoneNumber(currentValue)
                            binding.edNumeroCelular.removeTextChangedListener(this)
                            binding.edNumeroCelular.setText(formattedValue)
                            binding.edNumeroCelular.setSelection(formattedValue.length)
                            binding.edNumeroCelular.addTextChangedListener(this)
                        }
                    } else if (currentValue.length > 10) {
                        val subValue = currentValue.substring(0, 10)
                        if (validateTelefono(subValue)) {
                            esNumeroCelularValido = true
                            val formattedValue = Utils.formatPhoneNumber(subValue)
                            binding.edNumeroCelular.removeTextChangedListener(this)
                            binding.edNumeroCelular.setText(formattedValue)
                            binding.edNumeroCelular.setSelection(formattedValue.length)
                            binding.edNumeroCelular.addTextChangedListener(this)
                        } else {
                            esNumeroCelularValido = false
                            val formattedValue = Utils.formatPhoneNumber(currentValue)
                            binding.edNumeroCelular.removeTextChangedListener(this)
                            binding.edNumeroCelular.setText(formattedValue)
                            binding.edNumeroCelular.setSelection(formattedValue.length)
                            binding.edNumeroCelular.addTextChangedListener(this)
                        }
                    }
                }
                validarActivacionDelBotonContinuar()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })


        // applyField configures each input for its Field kind before the watchers are attached.
        binding.edNombre.applyField(Field.FirstNameNoSpace)
        binding.edApellido.applyField(Field.LastNameNoSpace)
        binding.edDireccion.applyField(Field.Address)
        binding.edNumeroDocumento.applyField(Field.DocumentNumber)
        // Considers a name valid at two or more characters. It only updates the flag; error
        // highlighting happens on focus loss in validarNombres.
        binding.edNombre.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                if (!validarNombres) return
                val nombresOrg = p0.toString()
                if (nombresOrg.length == 0) {
                    esNombreValido = false
                } else {
                    if (nombresOrg.length >= 2) {
                        esNombreValido = true
                    } else {
                        esNombreValido = false
                    }
                }
                validarActivacionDelBotonContinuar()
            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

        })
        // Same two-character rule for the surname, also gated by validarNombres.
        binding.edApellido.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                if (!validarNombres) return

                val apellidoOrg = p0.toString()
                if (apellidoOrg.length == 0) {
                    esApellidoValido = false
                } else {
                    esApellidoValido = apellidoOrg.length >= 2
                }
                validarActivacionDelBotonContinuar()
            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }
        })

        binding.edDireccion.applyField(Field.Address)
        binding.edDireccion.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                // An address is valid at 15 or more characters: 14 characters fail and 15 pass.
                esDireccionValida = if(p0.toString().isEmpty()) false else !(p0!!.length < 15)
                validarActivacionDelBotonContinuar()
            }
        })
        binding.edNumeroDocumento.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
            // Removes spaces before calling Validations.validateCedula, so the formatting that
            // formatoDocumento adds does not affect the check. It then writes the formatted text
            // back with the watcher detached and the cursor at the end. An empty value only clears
            // the flag.
            override fun afterTextChanged(p0: Editable?) {
                if(p0 != null) {
                    val string = p0.toString().replace(" ", "")
                    if (string.isEmpty()) {
                        esNumeroDocumentoValido = false
                    } else {
                        esNumeroDocumentoValido = Validations.validateCedula(string)

                        val formatoDocumento = Utils.formatoDocumento(string)
                        binding.edNumeroDocumento.removeTextChangedListener(this)
                        binding.edNumeroDocumento.setText(formatoDocumento)
                        binding.edNumeroDocumento.setSelection(formatoDocumento.length)
                        binding.edNumeroDocumento.addTextChangedListener(this)

                    }
                }
                validarActivacionDelBotonContinuar()
            }
        })

    }

    /**
     * Muestra el calendario para elegir la fecha de nacimiento o de expedición
     */
    private fun mostrarDialogoSolicitarFecha(
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    ) {
        // The picker reports months as 0-based. Picking 5 March 1990 gives monthOfYear 2, so the
        // text becomes "1990/03/05" and the stored default becomes 1990-03-05T00:00.
        // Cross-validation runs after every pick.
        val dataSetListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            val mesCalendario = monthOfYear + 1
            val fecha = "$year/" + convertirFecha(mesCalendario) + "/" + convertirFecha(dayOfMonth)
            if(tipo == ConfrontadorDatos.Fechas.EXPEDICION.ordinal) {
                binding.edFechaExpedicion.setText(fecha)
                fExpedicionInicialValue =
                    LocalDateTime.of(year, mesCalendario, dayOfMonth, 0, 0)
            } else {
                binding.edFechaNacimiento.setText(fecha)
                fNacimientoInicialValue =
                    LocalDateTime.of(year, mesCalendario, dayOfMonth, 0, 0)
            }
            validateDiferenciaFechas()
        }

        // A new dialog is built on each open. maxDate is today, again with a 0-based month, so
        // future dates cannot be chosen.
        datePicker = SpinnerDatePickerDialogBuilder()
            .context(this@AddPersonNequiActivity)
            .callback(dataSetListener)
            .showTitle(true)
            .spinnerTheme(R.style.DatePickerSpinner)
            .defaultDate(year, monthOfYear, dayOfMonth)
            .maxDate(fechaActual.year, fechaActual.monthValue - 1, fechaActual.dayOfMonth)
            .build()

        val title = if (tipo == Fechas.NACIMIENTO.ordinal) {
            getString(R.string.fecha_de_nacimiento)
        } else {
            getString(R.string.fecha_de_expedici_n_del_documento)
        }

        datePicker.setTitle(title)
        datePicker.show()

        /**
         * Si se cierra el calendario sin fecha, el campo se marca como obligatorio
         */
        datePicker.setOnDismissListener {
            // On close, if the field for the current tipo is still empty, it is marked as required
            // and its hint turns red.
            val mensajeCampoObligatorio = getString(R.string.este_campo_es_obligatorio)
            if (tipo == Fechas.NACIMIENTO.ordinal && binding.edFechaNacimiento.text.toString().isEmpty()) {
                campoFechaNacimiento.resaltarComoError(true,mensajeCampoObligatorio)
                binding.edFechaNacimiento.setHintTextColor(getColor(R.color.border_edittext_error))
            }
            if (tipo == Fechas.EXPEDICION.ordinal && binding.edFechaExpedicion.text.toString().isEmpty()) {
                campoFechaExpedicion.resaltarComoError(true,mensajeCampoObligatorio)
                binding.edFechaExpedicion.setHintTextColor(getColor(R.color.border_edittext_error))
            }
        }

    }

    /**
     * Pads single-digit values to two characters so dates compare in yyyy/MM/dd form: 7 becomes
     * "07" and 12 stays "12".
     */
    private fun convertirFecha(valor: Int): String {
        return if (valor < 10) {
            "0${valor}"
        } else {
            "$valor"
        }
    }

    /**
     * Valida la edad y la fecha de expedición frente a la fecha de nacimiento
     */
    private fun validateDiferenciaFechas() {
        // Builds today in the same yyyy/MM/dd form as the picked dates so that both can be passed
        // to Validations.validarDiferenciaFechasEnAnios.
        val mes = convertirFecha(fechaActual.monthValue)
        val dia = convertirFecha(fechaActual.dayOfMonth)

        val hoy = "${fechaActual.year}/$mes/$dia"

        if (binding.edFechaNacimiento.text.toString().isNotEmpty()) {
            // The Boolean result is used directly as the birth-date flag. When it is false, the
            // field shows the over-18 error string.
            val mayorDe18Anios = Validations.validarDiferenciaFechasEnAnios(binding.edFechaNacimiento.text.toString(),hoy)
            campoFechaNacimiento.resaltarComoError(!mayorDe18Anios,getString(R.string.debes_tener_mas_de_18_anios_para_crear_este_deposito))
            esFechaNacimientoValida = mayorDe18Anios
        }

        // The issue date is re-checked only when both dates are filled. If the issue date is
        // picked before the birth date, its flag stays as it was until the birth date is chosen.
        if (binding.edFechaNacimiento.text.toString().isNotEmpty()) {
            if (binding.edFechaExpedicion.text.toString().isNotEmpty()) {
                val esFechaExpedicionValida: Boolean =
                    Validations.validarDiferenciaFechasEnAnios(
                        binding.edFechaNacimiento.text.toString(),
                        binding.edFechaExpedicion.text.toString()
                    )
                // The issue date passes only if the birth-to-issue check succeeds and the
                // birth-to-today check also succeeds. The second call is skipped when the first
                // one fails.
                val esFechaNacimientoMayoraHoyDosAnios: Boolean =
                    if (esFechaExpedicionValida) {
                        Validations.validarDiferenciaFechasEnAnios(
                            binding.edFechaNacimiento.text.toString(),
                            hoy
                        )
                    } else false

                campoFechaExpedicion.resaltarComoError(!esFechaNacimientoMayoraHoyDosAnios,getString(R.string.la_fecha_de_expedicion_no_es_valida))
                // The this qualifier is needed because the local val at 525 shadows the member
                // flag.
                this.esFechaExpedicionValida = esFechaNacimientoMayoraHoyDosAnios
            }
        }
        validarActivacionDelBotonContinuar()
    }

    /*********************************************************** VALIDACIÓN DE CAMPOS ***********************************************************/

    /**
     * Actualiza el porcentaje del formulario y habilita el botón continuar si todo es válido
     */
    private fun validarActivacionDelBotonContinuar() {

        // The progress bar is updated on every call, even when the button state does not change.
        actualizarPorcentajeFormulario()

        if (esNumeroCelularValido &&
            esNombreValido &&
            esApellidoValido &&
            esDireccionValida &&
            esNumeroDocumentoValido &&
            esFechaNacimientoValida &&
            esFechaExpedicionValida
        ) {
            // Clears the error styling and enables the button together, so the two never get out
            // of step.
            Utils.resaltarElementosComoError(false, listOf(binding.btnContinuarRegistroNequi))
            binding.btnContinuarRegistroNequi.isEnabled = true
        } else {
            Utils.resaltarElementosComoError(true, listOf(binding.btnContinuarRegistroNequi))
            binding.btnContinuarRegistroNequi.isEnabled = false
        }
    }

    /**
     * Shows a top snackbar whose HTML message links to Model.urlSoporte. Tapping it tries to open
     * a mail app with urlCorreo as the recipient.
     */
    private fun mostrarErrorValidaDatos() {
        UiUtils.mostrarSnackBarSuperiorNuevoIcono(
            binding.constrainBaseVinculaNequi,
            this,
            "Algo salió mal. Valida tus datos y vuelve a intentar. Si el error continúa <u><font color=#262626><a href=" + Model.urlSoporte + ">escríbenos aquí</a></font></u>",
            false,
            15, {
                try {
                    val intentMail = Intent(Intent.ACTION_SENDTO)
                    intentMail.data = Uri.parse("mailto:$urlCorreo")
                    startActivity(intentMail)
                } catch (e: Exception) {
                    // When no installed app handles ACTION_SENDTO, startActivity throws, and a
                    // toast is shown instead of crashing.
                    UiUtils.mostrarToast(this,getString(R.string.error_no_aplicacion_correo_instalada))
                }
            },
            listOf(
                Pair("escríbenos aquí", StyleSpan(Typeface.BOLD)),
                Pair("escríbenos aquí", UnderlineSpan())
            ),
            true
        )
    }

    private fun actualizarPorcentajeFormulario() {
        val porcentajeCompletado = calculateCompletionPercentage()

        // The indicator and label turn green only when all eight tracked flags are true; otherwise
        // they are blue.
        val color = if (porcentajeCompletado >= 100) {
            R.color.green_gradient_start
        } else {
            R.color.color_text_select_blue
        }
        binding.linearProgress.setIndicatorColor(getColor(color))

        binding.porcentajeCompletado.setTextColor(getColor(color))

        binding.porcentajeCompletado.text = "${porcentajeCompletado}%"
        binding.linearProgress.progress = porcentajeCompletado
    }

    /*************************************************** Respuesta del presenter ***************************************************/
    override fun mostrarCargando() {
        // Loading dialog shown while the presenter request is running; ocultarCargando closes it.
        Utils.mostrarDialogCargando(this, "", 2)
    }

    override fun ocultarCargando() {
        Utils.ocultarDialogoCargando(this)
    }

    /**
     * Runs after the presenter reports success. It shows the completion dialog, whose callback
     * opens the stored deep link if there is one and then finishes with a result.
     */
    override fun exitoAgregarPersona() {
        enviarEventoCleverTap("Maas_metodo_pago_nequi_aprobacion")
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(
            DialogoFinalizacionNequi().newInstance {
                if (idPaqueteNequi.isNotEmpty()) {
                    val urlIntent = Intent()
                    urlIntent.action = Intent.ACTION_VIEW
                    urlIntent.data = Uri.parse(idPaqueteNequi)
                    startActivity(urlIntent)
                }
                // The caller receives RESULT_OK with "agregarNequi" set to true. The activity
                // finishes even when no link was opened.
                Intent().apply {
                    putExtra("agregarNequi", true)
                    setResult(RESULT_OK, this)
                    finish()
                }
            },
            "dialog_finalizar_nequi"
        )
        // Allows the dialog to be added even if the activity state has already been saved. In that
        // case the transaction may be lost when the activity is restored.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Stores the support email and the deep link, inserts tiempo into the reminder text, and then
     * prefills the form from the profile.
     */
    override fun ajustarCamposContactoTerminos(correoMaas: String, tiempo: String, deepLink: String, dataUsuario: GetProfileInformationData) {
        urlCorreo = correoMaas
        idPaqueteNequi = deepLink
        binding.tvMensajeSnackbar.text = getString(R.string.recuerda_que_solo_tienes_15_min_para_autorizar_este_enlace_desde_nequi,tiempo)
        llenarInformacionExistente(dataUsuario)
    }

    /**
     * Records the failure event and then shows the snackbar that offers contact by email.
     */
    override fun mostrarErrorVinculacion() {
        enviarEventoCleverTap("Maas_metodo_pago_nequi_vinculacion_fallida")
        mostrarErrorValidaDatos()
    }


    /*********************************************************** FUNCIONES NATIVAS DE LA ACTIVIY ***********************************************************/

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A touch that starts outside the focused EditText's on-screen bounds clears its focus,
        // which runs that field's focus-loss validator. Raw screen coordinates are compared with
        // the global visible rect, so both use the same coordinate space. The event is always
        // passed to super.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val outRect = android.graphics.Rect()
                view.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    view.clearFocus()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Requires exactly ten characters whose first three form a number from 300 to 399. For
     * example, "3151234567" gives 315 and passes, while "2991234567" gives 299 and fails.
     */
    private fun validateTelefono(telefono:String):Boolean{
        if(telefono.length != 10) return false
        val temp = telefono.take(3).toInt()
        if(!(300 <= temp && temp < 400)) return false
        return true
    }
    /**
     * Calcula el porcentaje de completado del formulario
     */

    private fun calculateCompletionPercentage(): Int {
        // Eight flags are counted here, including esTipoDocumentoValido, which the button check
        // ignores.
        val fieldStates = listOf(
            esNumeroCelularValido,
            esNombreValido,
            esApellidoValido,
            esDireccionValida,
            esTipoDocumentoValido,
            esNumeroDocumentoValido,
            esFechaNacimientoValida,
            esFechaExpedicionValida
        )

        val totalFields = fieldStates.size
        val filledFields = fieldStates.count { it }

        // For example, 5 of 8 flags true gives 62.5, which rounds to 63.
        val percentage = (filledFields.toFloat() / totalFields) * 100
        return percentage.roundToInt()
    }

    private fun inicializarCamposFormulario() {

        campoNumeroTelefonoNequi = UiFormField(
            viewList = listOf(binding.lyNumeroCelular, binding.edNumeroCelular, binding.tvNumeroCelular),
            errorView = binding.tvErrorNumeroCelular
        )

        campoNombre = UiFormField(
            viewList = listOf(binding.lyNombre, binding.edNombre, binding.tvNombre),
            errorView = binding.tvErrorNombre
        )

        campoApellido = UiFormField(
            viewList = listOf(binding.lyApellido, binding.edApellido, binding.tvApellido),
            errorView = binding.tvErrorApellido
        )

        campoDireccion = UiFormField(
            viewList = listOf(binding.lyDireccion, binding.edDireccion, binding.tvDireccion),
            errorView = binding.tvErrorDireccion
        )

        campoNumeroDocumento = UiFormField(
            viewList = listOf(binding.lyNumeroDocumento, binding.edNumeroDocumento, binding.tvNumeroDocumento),
            errorView = binding.tvErrorNumeroDocumento
        )

        // The date wrappers also include the calendar icon, so it is highlighted along with the
        // field.
        campoFechaNacimiento = UiFormField(
            viewList = listOf(binding.tvFechaNacimiento, binding.edFechaNacimiento, binding.lyFechaNacimiento, binding.icCalendarFechaNacimiento),
            errorView = binding.tvErrorFechaNacimiento
        )

        campoFechaExpedicion = UiFormField(
            viewList = listOf(binding.tvFechaExpedicion, binding.edFechaExpedicion, binding.lyFechaExpedicion, binding.icCalendarFechaExpedicion),
            errorView = binding.tvErrorFechaExpedicion
        )
    }

    /**
     * Does nothing until the prefill has enabled validarNombres. A single character sets the
     * required-field message. An empty field shows whatever text the error view already has.
     */
    private fun validarNombres() {
        if(!validarNombres) return
        val nombresOrg = binding.edNombre.text.toString()
        if (nombresOrg.isEmpty()) {
            esNombreValido = false
            campoNombre.resaltarComoError(true)
        } else {
            if (nombresOrg.length >= 2) {
                esNombreValido = true
                campoNombre.resaltarCorrecto()
            } else {
                esNombreValido = false
                campoNombre.resaltarComoError(true)
                binding.tvErrorNombre.text = getString(R.string.este_campo_es_obligatorio)
            }
        }
        validarActivacionDelBotonContinuar()
    }
    /**
     * Not gated by validarNombres, so it runs on every focus loss. No error text is set here, so
     * the error view keeps its existing text.
     */
    private fun validarApellidos() {
        val apellidoOrg = binding.edApellido.text.toString()
        if (apellidoOrg.isEmpty()) {
            campoApellido.resaltarComoError(true)
            esApellidoValido = false
        } else {
            if (apellidoOrg.length >= 2) {
                esApellidoValido = true
                campoApellido.resaltarCorrecto()
            } else {
                esApellidoValido = false
                campoApellido.resaltarComoError(true)
            }
        }
        validarActivacionDelBotonContinuar()
    }

    /**
     * Uses the same 15-character threshold as the address watcher, with separate messages for an
     * empty field and one that is too short.
     */
    private fun validarDireccion() {
        val direccion = binding.edDireccion.text.toString()

        if (direccion.isEmpty()) {
            esDireccionValida = false
            campoDireccion.resaltarComoError(true)
            binding.tvErrorDireccion.text = getString(R.string.este_campo_es_obligatorio)
        } else {
            if (direccion.length >= 15) {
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
     * Removes spaces before validating, matching the watcher, so formatted input is judged only on
     * its digits.
     */
    private fun validarDocumento() {
        val numDocumento = binding.edNumeroDocumento.text.toString().replace(" ", "")
        when {
            numDocumento.isEmpty() -> {
                esNumeroDocumentoValido = false
                campoNumeroDocumento.resaltarComoError(true)
                binding.tvErrorNumeroDocumento.text = getString(R.string.este_campo_es_obligatorio)
            }

            Validations.validateCedula(numDocumento) -> {
                esNumeroDocumentoValido = true
                campoNumeroDocumento.resaltarCorrecto()
            }
            else -> {
                esNumeroDocumentoValido = false
                campoNumeroDocumento.resaltarComoError(true)
                binding.tvErrorNumeroDocumento.text = getString(R.string.el_numero_de_documento_no_es_valido)
            }
        }
        validarActivacionDelBotonContinuar()
    }

    /**
     * Normalizes the number the same way as the phone watcher, then sets the flag and the
     * highlight.
     */
    private fun validarCelular() {
        var nCelular = binding.edNumeroCelular.text.toString().replace(" ", "")
        if(nCelular.startsWith("+") && nCelular.length > 3) {
            nCelular = nCelular.subSequence(3,nCelular.length).toString()
        }

        // An empty value gets the required-field message; any other failure gets the
        // invalid-number message.
        if (nCelular.length < 10 || nCelular.isEmpty() || !nCelular.startsWith("3", ignoreCase = true)) {

            if (nCelular.isNotEmpty()) {
                binding.tvErrorNumeroCelular.text = getString(R.string.el_numero_de_celular_no_es_valido)
            } else {
                binding.tvErrorNumeroCelular.text = getString(R.string.este_campo_es_obligatorio)
            }
            esNumeroCelularValido = false
            campoNumeroTelefonoNequi.resaltarComoError(true)
        } else if (nCelular.length == 10 && validateTelefono(nCelular)) {
            esNumeroCelularValido = true
            campoNumeroTelefonoNequi.resaltarCorrecto()
        } else if (nCelular.length == 10) {
            if (validateTelefono(nCelular)) {
                esNumeroCelularValido = true
                campoNumeroTelefonoNequi.resaltarCorrecto()
            } else {
                esNumeroCelularValido = false
                campoNumeroTelefonoNequi.resaltarComoError(true)
            }
        }
        validarActivacionDelBotonContinuar()
    }

    private fun setupEdgeToEdge() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.constrainBaseVinculaNequi) { view, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Applies the system-bar insets to the sides and bottom. The top is left at zero so
            // content can draw under the status bar.
            view.setPadding(systemInsets.left, 0, systemInsets.right, systemInsets.bottom)

            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
            // Replaces the bottom padding with the combined keyboard, system-bar and cutout inset,
            // so the form moves above the keyboard when it opens.
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, imeInsets.bottom)

            // Returning the insets unconsumed lets child views receive them as well.
            insets
        }
        val navController = WindowCompat.getInsetsController(window, window.decorView)
        // Light status-bar appearance makes the status icons dark, to suit a light background.
        navController.isAppearanceLightStatusBars = true
    }

}
