/*
 * Drives one email screen that shows one of three panels, chosen by the "tipo" extra: rlRegistro
 * (email and password sign-up), rlNombreApellido (first and last name) or rlIniciarSesion (email
 * and password sign-in). Text watchers and focus listeners re-run validators that recolor fields,
 * show error labels and set the shared flag, which onClick checks before it acts. The activity
 * passes itself to AmplifyCognito, so sign-up and sign-in results come back through onSuccess and
 * onError. A completed sign-in fetches the Amplify session, stores the tokens in Model and chains
 * servicesValidateUser, servicesProfile and obtenerJsonProfile; these Volley requests end either
 * in the presenter's hacerUnRegisterVSAM or on an error screen.
 */
package com.belvetra.maas.app.presentation.screens.userflow.register

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.core.Amplify
import com.android.volley.Response
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.MaasApp
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.mapper.toEntity
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classObject.InsertBasicDataObject
import com.belvetra.maas.app.data.models.classResponseObject.ObjectResponse
import com.belvetra.maas.app.data.models.classResponseObject.ProfileResponse
import com.belvetra.maas.app.data.models.classResponseObject.ResendOtpResponse
import com.belvetra.maas.app.data.repositories.AmplifyCognito
import com.belvetra.maas.app.data.repositories.Callfun
import com.belvetra.maas.app.databinding.ActivityRegistroBinding
import com.belvetra.maas.app.domain.use_cases.storageS3.StorageS3ViewModel
import com.belvetra.maas.app.presentation.components.components.CustomButton
import com.belvetra.maas.app.presentation.navigation.Navigation
import com.belvetra.maas.app.presentation.screens.commons.dialogs.DialogLoading
import com.belvetra.maas.app.presentation.screens.commons.dialogs.DialogTerminosCondiciones
import com.belvetra.maas.app.presentation.screens.commons.somethingWrong.SomethingWrong
import com.belvetra.maas.app.presentation.screens.userflow.homeNavMenu.HomeActivity
import com.belvetra.maas.app.presentation.screens.userflow.login.LoginActivity
import com.belvetra.maas.app.presentation.screens.userflow.otpValidate.ValidarCodigoActivity
import com.belvetra.maas.app.presentation.screens.userflow.register.mvp.InterfacesActivityRegistro
import com.belvetra.maas.app.presentation.screens.userflow.register.mvp.PresenterActivityRegistro
import com.belvetra.maas.app.presentation.util.Field
import com.belvetra.maas.app.presentation.util.Utils
import com.belvetra.maas.app.presentation.util.applyField
import org.json.JSONObject

/**
 * Implements Callfun so AmplifyCognito can report string results to onSuccess and onError, and the
 * MVP view interface so PresenterActivityRegistro can call irAlHome.
 */
class ActivityRegistro : AppCompatActivity(), Callfun,
	InterfacesActivityRegistro.ViewActivityRegistro {

	/**
	 * Created in onCreate; the later !! uses assume onCreate has already run.
	 */
	private var amplifyCognito: AmplifyCognito? = null
	private lateinit var binding: ActivityRegistroBinding
	var dialogo: DialogLoading? = null
	/**
	 * Read from the "tipo" extra. 2 and 3 pick the name and sign-in panels, and 1 makes onClick
	 * start a sign-up. An absent extra leaves it 0.
	 */
	var tipo = 0
	/**
	 * From the "correo" extra. It pre-fills edCorreo2 for tipo 3 and is the email that services()
	 * sends for tipo 2.
	 */
	var correo = ""
	private var tid = 0
	private lateinit var presenter: PresenterActivityRegistro
	/**
	 * Becomes true once edNombre has held at least one character, so validarNombresApellidos can
	 * tell an untouched empty field from one the user cleared.
	 */
	private var cambioNombre = false
	private var cambioApellido = false
	private lateinit var inputFilterText: InputFilter
	/**
	 * Readiness flag shared by all three panels; whichever validator ran last sets it, and onClick
	 * proceeds only when it is true.
	 */
	private var flag = false
	/**
	 * Blocked email domains taken from the stored onboarding JSON. It stays null when no
	 * onboarding row exists, and it is passed as is to Utils.esDominioBloqueado.
	 */
	private var listadoBloqueados:List<String>?

	var token = ""

	/**
	 * Runs when the activity object is constructed, before onCreate, so the domain list is ready
	 * before any validator can run.
	 */
	init {
		val onBoardingJson = MaasApp.database.onboardingDao().getOnBoardingJson()
		listadoBloqueados = onBoardingJson?.blockedDomains
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_registro)
		binding = ActivityRegistroBinding.inflate(layoutInflater)
		setContentView(binding.root)
		enableEdgeToEdge()
		setupEdgeToEdge()

		token = Model.accesToken
		// When an extra is missing, tipo and tid keep 0 and correo falls back to the empty string.
		val bundle = intent.extras
		if (bundle != null) {
			tipo = bundle.getInt("tipo")
			correo = bundle.getString("correo", "")
			tid = bundle.getInt("tid")
		}
		amplifyCognito = AmplifyCognito(this)
		cambioNombre = false
		cambioApellido = false
		presenter = PresenterActivityRegistro(this, context = this)
		binding.edCorreo.applyField(Field.Email)
		binding.edCorreo2.applyField(Field.Email)
		binding.edClave.applyField(Field.Password)
		binding.edClave2.applyField(Field.Password)
		// The registration panel is the default for every tipo other than 2 and 3, which swap
		// panels below.
		binding.rlIniciarSesion.visibility = View.GONE
		binding.rlNombreApellido.visibility = View.GONE
		binding.rlRegistro.visibility = View.VISIBLE

		if (tipo == 2) {
			binding.rlIniciarSesion.visibility = View.GONE
			binding.rlRegistro.visibility = View.GONE
			binding.rlNombreApellido.visibility = View.VISIBLE
			// Together with the back callback below, which ignores back presses when tipo is 2,
			// this leaves the name panel with no back navigation.
			binding.btnAtras2.visibility = View.INVISIBLE
		}
		if (tipo == 3) {
			binding.rlRegistro.visibility = View.GONE
			binding.rlNombreApellido.visibility = View.GONE
			binding.rlIniciarSesion.visibility = View.VISIBLE
			// The edCorreo2 text watcher is attached only at the end of onCreate, so this pre-fill
			// does not trigger validarCorreoContrasena4.
			if (correo.isNotEmpty()) {
				binding.edCorreo2.setText(correo)
				binding.tvCorreo2.setTextColor(getColor(R.color.color_edit_text))
				binding.edCorreo2.setTextColor(getColor(R.color.color_edit_text))
			}
		}
		binding.btnAtras.setOnClickListener {
			onBackPressedDispatcher.onBackPressed()
		}
		binding.btnAtras2.setOnClickListener {
			onBackPressedDispatcher.onBackPressed()
		}
		binding.btnAtras3.setOnClickListener {
			onBackPressedDispatcher.onBackPressed()
		}
		// Switches to LoginActivity with the "screen" extra and closes this screen so it is not
		// left on the back stack.
		binding.txtRegistarme.setOnClickListener {
			val intent = Intent(this, LoginActivity::class.java)
			intent.putExtra("screen", "ViewPagerActivity")
			startActivity(intent, Utils.getAnimation(this))
			finish()
		}

		// Checks connectivity first, then hands the registration panel's edCorreo text to
		// Navigation.goToEmailPassword, even if that text is empty.
		binding.txtResetPassword.setOnClickListener {
			if (!Utils.isConnected(this)) {
				Utils.sinInternet(this, 2)
				return@setOnClickListener
			}
			Navigation.goToEmailPassword(this, binding.edCorreo.text.toString())
		}

		// Toggles whether the password is shown. cambioTipoVista makes the validarCorreoContrasena
		// methods return early while the transformation changes, and it is cleared at the end so
		// later edits are validated again. The font is set again after the swap, and the cursor
		// returns to the end of the text, or to 0 when it is empty.
		binding.icClave.setOnClickListener {
			cambioTipoVista = true
			val inicio = binding.edClave
			if (inicio.transformationMethod is PasswordTransformationMethod) {
				inicio.transformationMethod = HideReturnsTransformationMethod.getInstance()
				binding.icClave.setImageResource(R.drawable.ic_ver)
			} else {
				inicio.transformationMethod = PasswordTransformationMethod.getInstance()
				binding.icClave.setImageResource(R.drawable.ic_no_ver)
			}
			inicio.typeface = ResourcesCompat.getFont(this, R.font.inter_regular)!!
			inicio.setSelection(inicio.text?.length ?: 0)
			cambioTipoVista = false
		}
		binding.icClave2.setOnClickListener {
			cambioTipoVista = true
			val inicio = binding.edClave2
			if (inicio.transformationMethod is PasswordTransformationMethod) {
				inicio.transformationMethod = HideReturnsTransformationMethod.getInstance()
				binding.icClave2.setImageResource(R.drawable.ic_ver)
			} else {
				inicio.transformationMethod = PasswordTransformationMethod.getInstance()
				binding.icClave2.setImageResource(R.drawable.ic_no_ver)
			}
			inicio.typeface = ResourcesCompat.getFont(this, R.font.inter_regular)!!
			inicio.setSelection(inicio.text?.length ?: 0)
			cambioTipoVista = false
		}

		binding.edNombre.applyField(Field.FirstNameNoSpace)



		// Each tap flips the tooltip between visible and gone.
		binding.txtInfo.setOnClickListener {
			if (binding.icTooltip.visibility == View.VISIBLE) {
				binding.icTooltip.visibility = View.GONE
			} else {
				binding.icTooltip.visibility = View.VISIBLE
			}
		}

		// All three panel buttons share onClick, so the action depends on tipo, not on which
		// button was tapped.
		binding.btnRegistro.setOnClickListener {
			onClick()
		}

		binding.btnRegistro2.setOnClickListener {
			onClick()
		}

		binding.btnRegistro3.setOnClickListener {
			onClick()
		}


		// Rejects any insertion that contains a space or whitespace character by returning "",
		// which drops the whole inserted range. For example, pasting "ab c" inserts nothing, while
		// typing "a" returns "a" unchanged. For a deletion the range is empty, the loop does not
		// run, and the empty result leaves the deletion as it is.
		inputFilterText = InputFilter { source, start, end, _, _, _ ->
			val builder = StringBuilder()
			var cadena = ""

			for (i in start until end) {
				// Si la entrada contiene un espacio, se descarta completa
				if (Character.isSpaceChar(source[i])) {
					return@InputFilter ""
				}
				if (Character.isWhitespace(source[i])) {
					return@InputFilter ""
				}
				builder.append(source[i])
				cadena = builder.toString()
				cadena = cadena.replace(" ", "")
				cadena = cadena.replace("\n", "")
			}
			cadena
		}
		// Assigning a new array replaces any filters edClave had before, so this becomes its only
		// input filter.
		binding.edClave.filters = arrayOf(inputFilterText)

		definicionesAutoLlenadoCampos()


		// For tipo 2 the back press is consumed and nothing happens; every other tipo simply
		// finishes.
		onBackPressedDispatcher.addCallback(this) {
			if (tipo != 2) {
				finish()
			}
		}

		// Marks cambioNombre on the first non-empty text, then, while the name layout is visible,
		// runs the silent check that only updates btnRegistro3 and flag.
		binding.edNombre.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

			override fun afterTextChanged(s: Editable?) {
				if (!cambioNombre && s != null && s.length > 0) {
					cambioNombre = true
				}
				if (binding.lyNombre.visibility == View.VISIBLE) {
					validarNombresApellidos2()
				}
			}
		})
		binding.edApellido.applyField(Field.LastNameNoSpace)

		binding.edApellido.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

			override fun afterTextChanged(s: Editable?) {
				if (!cambioApellido && s != null && s.length > 0) {
					cambioApellido = true
				}
				if (binding.lyApellido.visibility == View.VISIBLE) {
					validarNombresApellidos2()
				}
			}
		})

		// Registration-panel edits run validarCorreoContrasena3, which only sets btnRegistro and
		// flag; error styling is left to the focus-loss validators.
		binding.edClave.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

			override fun afterTextChanged(s: Editable?) {

				validarCorreoContrasena3()

			}
		})
		binding.edCorreo.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

			override fun afterTextChanged(s: Editable?) {

				validarCorreoContrasena3()

			}
		})

		// Sign-in-panel edits run validarCorreoContrasena4, which updates btnRegistro2 and flag
		// without error styling.
		binding.edClave2.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

			override fun afterTextChanged(s: Editable?) {

				validarCorreoContrasena4()

			}
		})

		binding.edCorreo2.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

			override fun afterTextChanged(s: Editable?) {

				validarCorreoContrasena4()

			}
		})

		// Gaining focus shows the blue border and hides the field's error. Losing focus runs the
		// full validator, which restyles both name fields.
		binding.edNombre.setOnFocusChangeListener { _, hasFocus ->
			if (hasFocus) {
				binding.lyNombre2.setBackgroundResource(R.drawable.border_text_select_blue)
				binding.edNombre.setTextColor(getColor(R.color.color_edit_text))
				binding.tvNombre.setTextColor(getColor(R.color.color_edit_text))
				binding.tvErrorNombre.visibility = View.GONE
			} else {
				validarNombresApellidos()
			}
		}
		binding.edApellido.setOnFocusChangeListener { _, hasFocus ->
			if (hasFocus) {
				binding.lyApellido2.setBackgroundResource(R.drawable.border_text_select_blue)
				binding.edApellido.setTextColor(getColor(R.color.color_edit_text))
				binding.tvApellido.setTextColor(getColor(R.color.color_edit_text))
				binding.tvErrorApellido.visibility = View.GONE
			} else {
				validarNombresApellidos()
			}
		}

		// Gaining focus also hides tvErrorCombinado. Losing focus runs validarCorreoContrasena,
		// which re-checks both registration fields together.
		binding.edCorreo.setOnFocusChangeListener { _, hasFocus ->
			if (hasFocus) {
				binding.lyCorreo.setBackgroundResource(R.drawable.border_text_select_blue)
				binding.edCorreo.setTextColor(getColor(R.color.color_edit_text))
				binding.tvCorreo.setTextColor(getColor(R.color.color_edit_text))
				binding.tvErrorCorreo.visibility = View.INVISIBLE
				binding.tvErrorCombinado.visibility = View.GONE
			} else {
				validarCorreoContrasena()
			}
		}
		// Losing focus runs validarCorreoContrasena2, which restyles both sign-in fields and uses
		// a length-only password rule.
		binding.edCorreo2.setOnFocusChangeListener { _, hasFocus ->
			if (hasFocus) {
				binding.lyCorreo22.setBackgroundResource(R.drawable.border_text_select_blue)
				binding.edCorreo2.setTextColor(getColor(R.color.color_edit_text))
				binding.tvCorreo2.setTextColor(getColor(R.color.color_edit_text))
				binding.tvErrorCorreo2.visibility = View.INVISIBLE
				binding.tvErrorCombinado.visibility = View.GONE
			} else {
				validarCorreoContrasena2()
			}
		}
		binding.edClave.setOnFocusChangeListener { _, hasFocus ->
			if (hasFocus) {
				binding.lyClave.setBackgroundResource(R.drawable.border_text_select_blue)
				binding.edClave.setTextColor(getColor(R.color.color_edit_text))
				binding.tvClave.setTextColor(getColor(R.color.color_edit_text))
				binding.tvErrorClave.visibility = View.INVISIBLE
				binding.tvErrorCombinado.visibility = View.GONE
			} else {
				validarCorreoContrasena()
			}
		}
		binding.edClave2.setOnFocusChangeListener { _, hasFocus ->
			if (hasFocus) {
				binding.lyClave22.setBackgroundResource(R.drawable.border_text_select_blue)
				binding.edClave2.setTextColor(getColor(R.color.color_edit_text))
				binding.tvClave2.setTextColor(getColor(R.color.color_edit_text))
				binding.tvErrorClave2.visibility = View.INVISIBLE
				binding.tvErrorCombinado.visibility = View.GONE
			} else {
				validarCorreoContrasena2()
			}
		}


	}
	/**
	 * Gives the autofill service hints for the given-name and family-name fields.
	 */
	private fun definicionesAutoLlenadoCampos(){
		binding.edNombre.setAutofillHints("personGivenName")
		binding.edApellido.setAutofillHints("personFamilyName")
	}

	/**
	 * Set only by the password visibility toggles while they swap the transformation method.
	 */
	private var cambioTipoVista = false


	/**
	 * Full check of the registration panel (edCorreo and edClave) with error styling, ending in
	 * btnRegistro's style and flag. When tipo is 3, email-format and password errors go to
	 * tvErrorCombinado instead of the per-field labels. For example, a valid, unblocked email with
	 * a password that fails Utils.isValidPassword shows tvErrorClave, turns the password field red
	 * and leaves flag false.
	 */
	fun validarCorreoContrasena() {
		if (cambioTipoVista) {
			return
		}
		var flag2 = true
		// Falso cuando el error combinado se muestra por un correo inválido
		var tercera = true

		val correo = binding.edCorreo.text.toString()
		// Restores the password error text on every run.
		binding.tvErrorClave.text = getString(R.string.la_contrasena_no_es_valida)

		//validar el correo
		if (correo.isEmpty()) {
			// An empty email is not shown as an error: the field goes back to neutral gray, but
			// the button is still disabled.
			if (tipo == 3) {
				binding.tvErrorCombinado.visibility = View.INVISIBLE
			} else {
				binding.tvErrorCorreo.visibility = View.INVISIBLE
			}
			binding.lyCorreo.setBackgroundResource(R.drawable.bordes_redondeados_gris)
			binding.tvCorreo.setTextColor(getColor(R.color.color_texto_principal))
			binding.btnRegistro.applyStyle(CustomButton.CtaStyle.DISABLED)
			flag2 = false
		} else {
			if (!Utils.isValidEmail(correo)) {
				if (tipo == 3) {
					binding.tvErrorCombinado.visibility = View.VISIBLE
				} else {
					binding.tvErrorCorreo.visibility = View.VISIBLE
				}
				binding.btnRegistro.applyStyle(CustomButton.CtaStyle.DISABLED)
				binding.lyCorreo.setBackgroundResource(R.drawable.border_red_error_edittext)
				binding.tvCorreo.setTextColor(getColor(R.color.border_edittext_error))
				binding.edCorreo.setTextColor(getColor(R.color.border_edittext_error))
				binding.tvErrorCorreo.text = getString(R.string.el_correo_electronico_no_es_valido)
				flag2 = false
				tercera = false
			} else {
				// A blocked domain always uses tvErrorCorreo with the not-allowed message, even
				// when tipo is 3, and it does not clear tercera.
				if (!Utils.esDominioBloqueado(listadoBloqueados,correo)) {
					if (tipo == 3) {
						binding.tvErrorCombinado.visibility = View.INVISIBLE
					} else {
						binding.tvErrorCorreo.visibility = View.INVISIBLE
					}
					binding.lyCorreo.setBackgroundResource(R.drawable.bordes_redondeados_gris)
					binding.tvCorreo.setTextColor(getColor(R.color.color_edit_text))
					binding.edCorreo.setTextColor(getColor(R.color.color_edit_text))
				} else {
					binding.btnRegistro.applyStyle(CustomButton.CtaStyle.DISABLED)
					binding.lyCorreo.setBackgroundResource(R.drawable.border_red_error_edittext)
					binding.tvCorreo.setTextColor(getColor(R.color.border_edittext_error))
					binding.edCorreo.setTextColor(getColor(R.color.border_edittext_error))
					binding.tvErrorCorreo.text = getString(R.string.correo_electronico_no_permitido)
					binding.tvErrorCorreo.visibility = View.VISIBLE
					flag2 = false
				}
			}
		}
		if (binding.edClave.text.toString().isNullOrEmpty()) {
			if (tipo == 3) {
				// tercera stops a valid or empty password from hiding a combined error that an
				// invalid email has just shown.
				if (tercera) {
					binding.tvErrorCombinado.visibility = View.INVISIBLE
				}
			}
			binding.tvErrorClave.visibility = View.INVISIBLE
			binding.lyClave.setBackgroundResource(R.drawable.bordes_redondeados_gris)
			binding.tvClave.setTextColor(getColor(R.color.color_texto_principal))
			binding.btnRegistro.applyStyle(CustomButton.CtaStyle.DISABLED)
			flag2 = false

		} else {
			if (!Utils.isValidPassword((binding.edClave.text.toString()))) {
				if (tipo == 3) {
					binding.tvErrorCombinado.visibility = View.VISIBLE
					binding.tvErrorClave.visibility = View.INVISIBLE
				} else {
					binding.tvErrorClave.visibility = View.VISIBLE
				}
				binding.btnRegistro.applyStyle(CustomButton.CtaStyle.DISABLED)
				binding.lyClave.setBackgroundResource(R.drawable.border_red_error_edittext)
				binding.tvClave.setTextColor(getColor(R.color.border_edittext_error))
				binding.edClave.setTextColor(getColor(R.color.border_edittext_error))
				flag2 = false
			} else {
				if (tipo == 3) {
					if (tercera) {
						binding.tvErrorCombinado.visibility = View.INVISIBLE
					}
				}
				binding.tvErrorClave.visibility = View.INVISIBLE
				binding.lyClave.setBackgroundResource(R.drawable.bordes_redondeados_gris)
				binding.tvClave.setTextColor(getColor(R.color.color_edit_text))
				binding.edClave.setTextColor(getColor(R.color.color_edit_text))
			}
		}

		// Success needs both the email and the password branches to have kept flag2 true. Any
		// failure disables the button.
		if (flag2) {
			binding.btnRegistro.applyStyle(CustomButton.CtaStyle.PRIMARY)
			flag = true
		} else {
			binding.btnRegistro.applyStyle(CustomButton.CtaStyle.DISABLED)
			flag = false
		}
	}

	/**
	 * Requires at least 2 characters in each name field. The red error appears only after the
	 * field has been typed in (cambioNombre or cambioApellido); otherwise the field stays neutral.
	 * For example, "A" and "Lopez" give flag2 = 1, so btnRegistro3 is disabled and the name error
	 * shows only if edNombre has been edited.
	 */
	fun validarNombresApellidos() {
		var flag2 = 0

		val largoNombre = binding.edNombre.text.length
		val largoApellido = binding.edApellido.text.length



		if (largoNombre >= 2) {
			flag2++
			binding.tvErrorNombre.visibility = View.INVISIBLE
			binding.lyNombre2.setBackgroundResource(R.drawable.bordes_redondeados_gris)
			binding.tvNombre.setTextColor(getColor(R.color.color_edit_text))
			binding.edNombre.setTextColor(getColor(R.color.color_edit_text))
		} else {
			if (cambioNombre) { // Ese parametro es unicamente para aclarar que este caso es unicamente cuando se haya escrito almenos 1 caracter
				binding.tvErrorNombre.text = "Este campo debe contener mínimo 2 caracteres"
				binding.tvErrorNombre.visibility = View.VISIBLE
				binding.lyNombre2.setBackgroundResource(R.drawable.border_red_error_edittext)
				binding.tvNombre.setTextColor(getColor(R.color.border_edittext_error))
				binding.edNombre.setTextColor(getColor(R.color.border_edittext_error))
			} else {
				binding.lyNombre2.setBackgroundResource(R.drawable.bordes_redondeados_gris)
				binding.tvNombre.setTextColor(getColor(R.color.color_texto_principal))
				binding.edNombre.setTextColor(getColor(R.color.text_catga))
			}

		}

		if (largoApellido >= 2) {
			flag2++
			binding.tvErrorApellido.visibility = View.INVISIBLE
			binding.lyApellido2.setBackgroundResource(R.drawable.bordes_redondeados_gris)
			binding.tvApellido.setTextColor(getColor(R.color.color_edit_text))
			binding.edApellido.setTextColor(getColor(R.color.color_edit_text))
		} else {
			if (cambioApellido) {
				binding.tvErrorApellido.text = "Este campo debe contener mínimo 2 caracteres"
				binding.tvErrorApellido.visibility = View.VISIBLE
				binding.lyApellido2.setBackgroundResource(R.drawable.border_red_error_edittext)
				binding.tvApellido.setTextColor(getColor(R.color.border_edittext_error))
				binding.edApellido.setTextColor(getColor(R.color.border_edittext_error))
			} else {
				binding.lyApellido2.setBackgroundResource(R.drawable.bordes_redondeados_gris)
				binding.tvApellido.setTextColor(getColor(R.color.color_texto_principal))
				binding.edApellido.setTextColor(getColor(R.color.text_catga))

			}

		}

		// Both fields must pass, so the counter must reach 2.
		if (flag2 == 2) {
			binding.btnRegistro3.applyStyle(CustomButton.CtaStyle.PRIMARY)
			flag = true
		} else {
			binding.btnRegistro3.applyStyle(CustomButton.CtaStyle.DISABLED)
			flag = false
		}

	}

	/**
	 * Branches on the result string from AmplifyCognito. "resetCode" and "CONFIRM_SIGN_UP_STEP"
	 * open code validation; any other string is treated as a finished sign-in.
	 */
	override fun onSuccess(s: String) {
		// Uses Model.correo, which onClick sets for tipo 1 and onError sets from edCorreo2 before
		// resending the code.
		if (s == "resetCode") {
			ocultarDialog()
			val intent = Intent(this, ValidarCodigoActivity::class.java)
			intent.putExtra("userEmail", Model.correo)
			startActivity(intent, Utils.getAnimation(this))
			return
		}

		// The sign-up email is taken again from edCorreo and lowercased, the same way onClick
		// builds Model.correo.
		if (s.equals("CONFIRM_SIGN_UP_STEP", ignoreCase = true)) {
			ocultarDialog()
			val intent = Intent(this, ValidarCodigoActivity::class.java)
			val correo = binding.edCorreo.text.toString().lowercase()
			intent.putExtra("userEmail", correo)
			startActivity(intent, Utils.getAnimation(this))
		} else {
			// Reads the Amplify session. A signed-in session stores both tokens in Model and calls
			// servicesValidateUser. A session that is not signed in, or a failed fetch, hides the
			// loading dialog and logs a "Fallido" event; a failed fetch also opens the error
			// screen.
			runOnUiThread {
				Amplify.Auth.fetchAuthSession(
					{
						if (it.isSignedIn) {
							// The cast assumes the Cognito auth plugin. If the token result has no
							// value, the safe calls yield null and toString() stores and sends the
							// text "null".
							Model.idToken = (it as AWSCognitoAuthSession)
								.userPoolTokensResult.value?.idToken.toString()
							Model.accesToken = it.userPoolTokensResult.value?.accessToken.toString()
							servicesValidateUser(
								it.userPoolTokensResult.value?.idToken.toString(),
								it.userPoolTokensResult.value?.accessToken.toString()
							)
						} else {
							ocultarDialog()
							enviarEventoLoginClevertap("Fallido")
						}
					}, {
						enviarEventoLoginClevertap("Fallido")
						ocultarDialog()
						startActivity(Utils.somethingWrong(this, "login", false))
					}
				)
			}
		}
	}


	/**
	 * Matches the exact message text coming from AmplifyCognito; several branches can run for one
	 * message only if its text matches more than one of them.
	 */
	override fun onError(s: String) {
		ocultarDialog()
		println("error que esta pasando --> $s")
		if (s == "User is not confirmed.") {
			// Sign-in (tipo 3) fills edCorreo2 / edClave2; the code screen signs in with Model.correo / Model.pass.
			Model.correo = binding.edCorreo2.text.toString().lowercase()
			Model.pass = binding.edClave2.text.toString()
			// Resends the confirmation code to the stored sign-in email; the result comes back
			// through onSuccess or onError.
			amplifyCognito!!.resendCodeEmail(Model.correo)
		}
		// An existing account opens modalIngreso, which offers to move to the sign-in panel.
		if (s.equals("User already exists", ignoreCase = true)) {
			ThreadUtils.runOnUiThread {
				modalIngreso()

			}
		}

		// Wrong credentials turn both sign-in fields red, show the combined error and disable
		// btnRegistro2 until a validator runs again.
		if (s.equals("Incorrect username or password.", ignoreCase = true)) {
			ThreadUtils.runOnUiThread {
				binding.tvErrorCombinado.visibility = View.VISIBLE
				binding.btnRegistro2.applyStyle(CustomButton.CtaStyle.DISABLED)
				binding.lyCorreo22.setBackgroundResource(R.drawable.border_red_error_edittext)
				binding.tvCorreo2.setTextColor(getColor(R.color.border_edittext_error))
				binding.edCorreo2.setTextColor(getColor(R.color.border_edittext_error))
				binding.lyClave22.setBackgroundResource(R.drawable.border_red_error_edittext)
				binding.tvClave2.setTextColor(getColor(R.color.border_edittext_error))
				binding.edClave2.setTextColor(getColor(R.color.border_edittext_error))
				flag = false
			}
		}
	}


	/**
	 * Sends the names for tipo 2. Gson serializes InsertBasicDataObject(nombre, "", apellido, "",
	 * correo) and the result is parsed back into a JSONObject; if parsing throws, the body stays
	 * an empty JSONObject.
	 */
	private fun services() {
		val nombre = binding.edNombre.text.toString()
		val apellido = binding.edApellido.text.toString()

		val data = InsertBasicDataObject(nombre, "", apellido, "",correo)
		var jsonBody = JSONObject()

		val builder = GsonBuilder()
		val gson = builder.create()
		val jsonCartList = gson.toJson(data)

		try {
			jsonBody = JSONObject(jsonCartList)
		} catch (e: java.lang.Exception) {
		}

		// A non-null ResendOtpResponse parse opens the terms dialog in "Correo" mode. A null
		// parse, a parse exception or a null response opens the error screen.
		val respuesta = Response.Listener<JSONObject> { response ->
			Utils.ocultarDialogoCargando(this)
			if (response != null) {
				try {
					val data = gson.fromJson(response.toString(), ResendOtpResponse::class.java)
					if (data != null) {
						ocultarDialog()
						val customPopUpAlert: DialogFragment = DialogTerminosCondiciones().newInstance("Correo")
						customPopUpAlert.show(supportFragmentManager, "fragment_alert")

					} else {
						ocultarDialog()
						startActivity(Utils.somethingWrong(this, "login", false), Utils.getAnimation(this))
					}

				} catch (e: Exception) {
					startActivity(Utils.somethingWrong(this, "login", false))
				}
			} else {
				startActivity(Utils.somethingWrong(this, "login", false))
			}

		}

		// Stores the HTTP error details when the server answered, and clears Model.errorHttp when
		// there was no network response, before opening the error screen.
		val respuestaError = Response.ErrorListener { error ->
			Utils.ocultarDialogoCargando(this)
			if (error.networkResponse != null) {
				Utils.guardarErrorHttp(error)
			} else {
				Model.errorHttp = ""
			}

			startActivity(Utils.somethingWrong(this, "login", false))

		}

		val jsonObjectRequest = InsertBasicDataRequest(jsonBody, respuesta, respuestaError)
		MySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)

	}

	/**
	 * Loads the user profile. Code 39 goes to Utils.modalSesionInciada. Any other code copies Data
	 * fields into Model, then asks StorageS3ViewModel for the URL of profile.json and hands that
	 * URL to obtenerJsonProfile.
	 */
	private fun servicesProfile() {
		val respuesta = Response.Listener<JSONObject> { response ->
			ocultarDialog()
			if (response != null) {
				try {
					if (response.getInt("Code") == 39) {
						Utils.modalSesionInciada(this)
					} else {
						val statusCode = response.getJSONObject("Data")
						// getString throws when a key is missing, which jumps to the catch and
						// opens the error screen. The optBoolean and optString reads below fall
						// back to false and "" instead.
						val nombre = statusCode.getString("FirstName")
						val apellido = statusCode.getString("FirstLastName")
						val nombreCompleto = statusCode.getString("FullName")
						val email = statusCode.getString("Email")
						val celular = statusCode.getString("PhoneNumber")
						val documento = statusCode.getString("Identification")
						val estaEnroladoVSAM = statusCode.optBoolean("RequestVsamEnrolled", false)
						val direccion = statusCode.optString("Address", "")
						Model.direccion = direccion
						Model.usuarioRegistroVSAM = estaEnroladoVSAM
						Model.usuarioConfrontado = statusCode.optBoolean("ValidateIdentity", false)
						Model.infoUsuarioActualizada = statusCode.optBoolean("IsUpdateInfo", false)
						Model.nombre = nombre
						Model.email = email!!
						Model.nombreCompleto = nombreCompleto!!
						if (celular == null || celular.isEmpty()) {
							Model.celular = ""
						} else {
							Model.celular = celular // phoneNumber
						}

						if (apellido != null && !apellido.isEmpty()) {
							Model.apellido = apellido
						}

						if (documento != null && !documento.isEmpty()) {
							Model.documento = documento // Identification
						}

						// The third argument passed on is true when either ValidateIdentity or
						// IsUpdateInfo was true in the response.
						storageS3ViewModel.getStorageUrl(
							path = "Android/params/profile.json",
							onError = { error ->
								ocultarDialog()
								Log.v("Error onbordig", "Error registering ")
								startActivity(Utils.somethingWrong(this, "login", false), Utils.getAnimation(this))
							},
							onSuccess = { response ->
								obtenerJsonProfile(
									response,
									estaEnroladoVSAM,
									Model.usuarioConfrontado || Model.infoUsuarioActualizada,
									Model.documento
								)
							}
						)
					}
				} catch (e: Exception) {
					startActivity(Utils.somethingWrong(this, "login", false))
				}
			} else {
				startActivity(Utils.somethingWrong(this, "login", false))
			}

		}

		val respuestaError = Response.ErrorListener { error ->
			Utils.ocultarDialogoCargando(this)
			if (error.networkResponse != null) {
				Utils.guardarErrorHttp(error)
			} else {
				Model.errorHttp = ""
			}

			startActivity(Utils.somethingWrong(this, "login", false))

		}

		val jsonObjectRequest = ProfileInformationRequest(respuesta, respuestaError)
		MySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)

	}

	/**
	 * Posts the Cognito id and access tokens plus Model.idPublicidad, and also passes the access
	 * token to the request itself. The response code chooses the next step: "39" opens the session
	 * modal, "5" reopens this screen on the name panel, "6" opens the terms dialog, "8" loads the
	 * profile, and any other code opens the error screen.
	 */
	private fun servicesValidateUser(token: String, acces: String) {
		val idPublicidad = Model.idPublicidad
		var jsonBody = JSONObject()
		try {
			jsonBody.put("accessToken", acces)
			jsonBody.put("tokenId", token)
			jsonBody.put("idAdvertising", idPublicidad)
		} catch (e: Exception) {
		}
		val respuesta = Response.Listener<JSONObject> { response ->
			if (response != null) {
				// Records "Correo" under "red" in the encrypted "red" preferences before the
				// response body is parsed.
				val sharedPreferences = Utils.getEncryptedPrefs(this, "red")
				val editor = sharedPreferences.edit()

				editor.putString("red", "Correo").commit()
				editor.apply()
				try {
					val builder = GsonBuilder()
					val gson = builder.create()
					val data = gson.fromJson(response.toString(), ObjectResponse::class.java)
					if (data != null) {
						if (data.code == "39") {
							ocultarDialog()
							Utils.modalSesionInciada(this)
						} else {
							// toString() of a null data object gives "null", so this catches a
							// response that has no data.
							if (data.data.toString().equals("null", true)) {
								ocultarDialog()
								startActivity(Utils.somethingWrong(this, "login", false))
							} else {
								// The terms text and id are stored before branching, so they are
								// available to the name panel and to the terms dialog.
								Model.terminos = data.data.message
								Model.idTerminos = data.data.termsConditionsId
								if (data.code == "5") {
									ocultarDialog()
									// Reopening the screen with tipo 2 shows only the name panel,
									// whose button then runs services().
									val intent = Intent(this, ActivityRegistro::class.java)
									intent.putExtra("tipo", 2)
									intent.putExtra("terminos", data.data.termsConditionsId)
									startActivity(intent, Utils.getAnimation(this))
								} else if (data.code == "6") {
									ocultarDialog()
									val customPopUpAlert: DialogFragment = DialogTerminosCondiciones().newInstance("Correo")
									customPopUpAlert.show(supportFragmentManager, "fragment_alert")
								} else if (data.code == "8") {
									servicesProfile()
									enviarEventoLoginClevertap("Exitoso")
								} else {
									ocultarDialog()
									startActivity(Utils.somethingWrong(this, "login", false))
								}

							}
						}
					}
				} catch (e: Exception) {
					enviarEventoLoginClevertap("Fallido")
					startActivity(Utils.somethingWrong(this, "login", false))
				}
			} else {
				enviarEventoLoginClevertap("Fallido")
				startActivity(Utils.somethingWrong(this, "login", false))
			}

		}

		val respuestaError = Response.ErrorListener { error ->
			Utils.ocultarDialogoCargando(this)
			enviarEventoLoginClevertap("Fallido")
			if (error.networkResponse != null) {
				Utils.guardarErrorHttp(error)
			} else {
				Model.errorHttp = ""
			}
			startActivity(Utils.somethingWrong(this, "login", false))

		}

		val jsonObjectRequest = ValidateUserRequest(jsonBody, acces, respuesta, respuestaError)
		MySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)

	}


	fun ocultarDialog() {
		Utils.ocultarDialogoCargando(this)
	}

	private fun mostrarDialog() {
		Utils.mostrarDialogCargando(this, "", 1)
	}

	/**
	 * Shows a non-cancelable dialog whose button reopens this screen in sign-in mode (tipo 3) with
	 * the lowercased registration email. CLEAR_TOP and NEW_TASK are added before this instance
	 * finishes. An exception from show() is ignored.
	 */
	private fun modalIngreso() {
		val dialogBuilder = AlertDialog.Builder(this)
		val inflater = this.layoutInflater
		val view1 = inflater.inflate(R.layout.dialog_pop_up_ingreso, null)
		dialogBuilder.setView(view1)
		dialogBuilder.setCancelable(false)

		val dialog = dialogBuilder.create()
		dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		val btnRegistro: Button = view1.findViewById(R.id.btn_register)
		btnRegistro.setOnClickListener {

			dialog.dismiss()
			val intent = Intent(this, ActivityRegistro::class.java)
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
			intent.putExtra("tipo", 3)

			intent.putExtra(
				"correo", binding.edCorreo.text.toString().lowercase()
			)
			startActivity(intent, Utils.getAnimation(this))

			finish()
		}
		try {
			dialog.show()
		} catch (e: Exception) {

		}

	}

	/**
	 * Downloads the profile JSON from the storage URL, saves it through profileDao, then lets the
	 * presenter run hacerUnRegisterVSAM with the enrolment flag, the identity flag and the
	 * document number. A null parse or a parse exception opens the error screen and finishes; a
	 * request error does the same, passing true to Utils.somethingWrong.
	 */
	fun obtenerJsonProfile(url: String, estaEnroladoVSAM: Boolean, usuarioConfrontado: Boolean, numeroDocumento: String) {
		val respuesta = Response.Listener<JSONObject> { response ->
			if (response != null) {

				try {
					val builder = GsonBuilder()
					val gson = builder.create()
					val data = gson.fromJson(response.toString(), ProfileResponse::class.java)
					if (data != null) {
						ocultarDialog()
						MaasApp.database.profileDao().addJson(data.toEntity())
						presenter.hacerUnRegisterVSAM(estaEnroladoVSAM, usuarioConfrontado, numeroDocumento)
					} else {
						ocultarDialog()
						Log.v("Error onbordig", "Error registering ")
						startActivity(Utils.somethingWrong(this, "login", false), Utils.getAnimation(this))
						finish()
					}
				} catch (e: Exception) {
					val intent = Intent(this, SomethingWrong::class.java)
					intent.putExtra("login", false)
					startActivity(intent, Utils.getAnimation(this))
					finish()
				}
			}

		}

		val respuestaError = Response.ErrorListener { error ->
			ocultarDialog()
			if (error.networkResponse != null) {
				Utils.guardarErrorHttp(error)
			} else {
				Model.errorHttp = ""
			}

			startActivity(Utils.somethingWrong(this, "login", true), Utils.getAnimation(this))
			finish()
		}
		val jsonObjectRequest = JsonProfileRequest(url, respuesta, respuestaError)
		MySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)
	}


	/**
	 * Opens HomeActivity and finishes this screen.
	 */
	override fun irAlHome() {
		val intent = Intent(this, HomeActivity::class.java)
		startActivity(intent, Utils.getAnimation(this))
		finish()
	}

	/**
	 * Acts only when the last validator set flag. It hides the keyboard, stops with a no-internet
	 * notice when offline, and shows the loading dialog. Then tipo 1 logs events and signs up with
	 * the lowercased email, tipo 2 calls services(), and tipo 3 signs in with the lowercased
	 * edCorreo2 and the edClave2 text.
	 */
	private fun onClick() {
		Log.d("TAG", "onClick: flag $flag - tipo $tipo")
		if (flag) {
			val viewFlag = currentFocus
			viewFlag?.let { v ->
				Utils.ocultarTeclado(v)
			}
			if (!Utils.isConnected(this)) {
				Utils.sinInternet(this, 2)
				return
			}
			mostrarDialog()
			if (tipo == 1) {
				val params = Bundle()
				params.putString("section", "registro correo")
				params.putString("button", "registrarme")
				Utils.agregarEventoFacebook(this, "register_email", params)
				// Model.correo and Model.pass keep the sign-up credentials for the code validation
				// screen.
				Model.correo = binding.edCorreo.text.toString().lowercase()
				Model.pass = binding.edClave.text.toString()
				amplifyCognito!!.sinUp(Model.correo, Model.pass)
				val eligibleProductsProperties = hashMapOf<String, String>()
				eligibleProductsProperties["Canal"] = "Correo"
				Utils.addEventClevertap2(this, "Signup_Email_maas", eligibleProductsProperties)
				Utils.agregarEventoAnalytics("Signup_maas_Registrarme", null)

			} else if (tipo == 2) {
				services()
			}
			if (tipo == 3) {
				val params = Bundle()
				params.putString("section", "inicio correo")
				params.putString("button", "iniciar_correo")
				Utils.agregarEventoFacebook(this, "login_email", params)
				amplifyCognito!!.signIn(binding.edCorreo2.text.toString().lowercase(), binding.edClave2.text.toString())

			}
		} else {
			binding.btnRegistro.applyStyle(CustomButton.CtaStyle.DISABLED)
		}
	}

	/**
	 * Full check of the sign-in panel with error styling. The password rule here is length only: 1
	 * to 7 characters is an error, and 8 or more passes. For example, "abc1234" (7) shows
	 * tvErrorClave2, while "abcdefgh" passes. The email must be valid and not blocked, so flag
	 * becomes true only when both checks pass.
	 */
	fun validarCorreoContrasena2() {
		if (cambioTipoVista) {
			return
		}
		var flag2 = 0

		val correo = binding.edCorreo2.text.toString()
		//validar el correo
		if (correo.isEmpty()) {
			binding.lyCorreo22.setBackgroundResource(R.drawable.bordes_redondeados_gris)
			binding.tvCorreo2.setTextColor(getColor(R.color.color_texto_principal))
			binding.btnRegistro2.applyStyle(CustomButton.CtaStyle.DISABLED)
			binding.tvErrorCorreo2.visibility = View.INVISIBLE

		} else {
			if (Utils.isValidEmail(correo)) {
				if (!Utils.esDominioBloqueado(listadoBloqueados,correo)){
					flag2++
					binding.lyCorreo22.setBackgroundResource(R.drawable.bordes_redondeados_gris)
					binding.tvCorreo2.setTextColor(getColor(R.color.color_edit_text))
					binding.edCorreo2.setTextColor(getColor(R.color.color_edit_text))
					binding.tvErrorCorreo2.visibility = View.INVISIBLE
				} else {
					binding.lyCorreo22.setBackgroundResource(R.drawable.border_red_error_edittext)
					binding.tvCorreo2.setTextColor(getColor(R.color.border_edittext_error))
					binding.edCorreo2.setTextColor(getColor(R.color.border_edittext_error))
					binding.tvErrorCorreo2.visibility = View.VISIBLE
				}
			} else {
				binding.lyCorreo22.setBackgroundResource(R.drawable.border_red_error_edittext)
				binding.tvCorreo2.setTextColor(getColor(R.color.border_edittext_error))
				binding.edCorreo2.setTextColor(getColor(R.color.border_edittext_error))
				binding.tvErrorCorreo2.visibility = View.VISIBLE
			}

		}
		if (binding.edClave2.text.toString().isNullOrEmpty()) {
			binding.lyClave22.setBackgroundResource(R.drawable.bordes_redondeados_gris)
			binding.tvClave2.setTextColor(getColor(R.color.color_texto_principal))
			binding.btnRegistro2.applyStyle(CustomButton.CtaStyle.DISABLED)
			binding.tvErrorClave2.visibility = View.INVISIBLE
		} else {
			if (binding.edClave2.text.toString().length > 0 && binding.edClave2.text.toString().length < 8) {
				binding.btnRegistro2.applyStyle(CustomButton.CtaStyle.DISABLED)
				binding.lyClave22.setBackgroundResource(R.drawable.border_red_error_edittext)
				binding.tvClave2.setTextColor(getColor(R.color.border_edittext_error))
				binding.edClave2.setTextColor(getColor(R.color.border_edittext_error))
				binding.tvErrorClave2.visibility = View.VISIBLE
			} else {
				flag2++
				binding.lyClave22.setBackgroundResource(R.drawable.bordes_redondeados_gris)
				binding.tvClave2.setTextColor(getColor(R.color.color_edit_text))
				binding.edClave2.setTextColor(getColor(R.color.color_edit_text))
				binding.tvErrorClave2.visibility = View.INVISIBLE
			}
		}


		if (flag2 == 2) {
			binding.btnRegistro2.applyStyle(CustomButton.CtaStyle.PRIMARY)
			flag = true
		} else {
			binding.btnRegistro2.applyStyle(CustomButton.CtaStyle.DISABLED)
			flag = false
		}
	}


	/**
	 * On a touch-down outside the focused EditText, its focus is cleared, which fires that field's
	 * focus-loss validator. The event is still passed to super, so the tapped view gets it.
	 */
	override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
		if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
			val v = currentFocus
			if (v is EditText) {
				val outRect = Rect()
				v.getGlobalVisibleRect(outRect)
				if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
					v.clearFocus()
				}
			}
		}
		return super.dispatchTouchEvent(ev)
	}

	/**
	 * Silent version of validarNombresApellidos: same 2-character rule, but it only sets
	 * btnRegistro3 and flag.
	 */
	fun validarNombresApellidos2() {
		var flag2 = 0

		val largoNombre = binding.edNombre.text.length
		val largoApellido = binding.edApellido.text.length



		if (largoNombre >= 2) {
			flag2++
		}

		if (largoApellido >= 2) {
			flag2++
		}

		if (flag2 == 2) {
			binding.btnRegistro3.applyStyle(CustomButton.CtaStyle.PRIMARY)
			flag = true
		} else {
			binding.btnRegistro3.applyStyle(CustomButton.CtaStyle.DISABLED)
			flag = false
		}

	}

	/**
	 * Silent check for the registration panel, run on every edit. The email must be valid and not
	 * blocked, and the password must pass Utils.isValidPassword. Only btnRegistro and flag change.
	 */
	fun validarCorreoContrasena3() {
		if (cambioTipoVista) {
			return
		}
		binding.tvErrorClave.text = getString(R.string.la_contrasena_no_es_valida)
		var flag2 = 0

		val correo = binding.edCorreo.text.toString()
		//validar el correo
		if(Utils.isValidEmail(correo) && !Utils.esDominioBloqueado(listadoBloqueados,correo)){
			flag2++
		}

		if (Utils.isValidPassword((binding.edClave.text.toString()))) {
			flag2++
		}


		if (flag2 == 2) {
			binding.btnRegistro.applyStyle(CustomButton.CtaStyle.PRIMARY)
			flag = true
		} else {
			binding.btnRegistro.applyStyle(CustomButton.CtaStyle.DISABLED)
			flag = false
		}
	}

	/**
	 * Silent check for the sign-in panel. Unlike validarCorreoContrasena2, it uses
	 * Utils.isValidPassword rather than the 8-character length rule. Only btnRegistro2 and flag
	 * change.
	 */
	fun validarCorreoContrasena4() {
		if (cambioTipoVista) {
			return
		}
		binding.tvErrorClave.text = getString(R.string.la_contrasena_no_es_valida)
		var flag2 = 0

		val correo = binding.edCorreo2.text.toString()
		//validar el correo
		if(Utils.isValidEmail(correo) && !Utils.esDominioBloqueado(listadoBloqueados,correo)){
			flag2++
		}

		if (Utils.isValidPassword((binding.edClave2.text.toString()))) {
			flag2++
		}


		if (flag2 == 2) {
			binding.btnRegistro2.applyStyle(CustomButton.CtaStyle.PRIMARY)
			flag = true
		} else {
			binding.btnRegistro2.applyStyle(CustomButton.CtaStyle.DISABLED)
			flag = false
		}
	}
	/**
	 * Pads the root for the side and bottom system bars but keeps a top padding of 0, so content
	 * extends under the status bar. The bottom padding is then replaced by the larger inset from
	 * the keyboard, system bars and display cutout, which keeps the buttons above the keyboard.
	 */
	private fun setupEdgeToEdge() {
		ViewCompat.setOnApplyWindowInsetsListener(binding.mainRlyActivityRegistro) { view, insets ->
			val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
			view.setPadding(
				systemBars.left,
				0,
				systemBars.right,
				systemBars.bottom
			)

			val keyboardInsets = insets.getInsets(
				WindowInsetsCompat.Type.ime() or
						WindowInsetsCompat.Type.systemBars() or
						WindowInsetsCompat.Type.displayCutout()
			)
			view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, keyboardInsets.bottom)

			insets
		}
		val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
		// Makes the status bar icons dark, to suit a light background.
		windowInsetsController.isAppearanceLightStatusBars = true
	}

	/**
	 * Sends "Login_estado_maasapp" through Utils.addEventClevertap2 with Canal "Correo" and the
	 * given Estado, such as "Exitoso" or "Fallido".
	 */
	fun enviarEventoLoginClevertap(estado: String) {
		val eligibleProductsProperties = hashMapOf<String, String>()
		eligibleProductsProperties["Canal"] = "Correo"
		eligibleProductsProperties["Estado"] = estado
		Utils.addEventClevertap2(this, "Login_estado_maasapp", eligibleProductsProperties)
	}

	/**
	 * Created lazily by viewModels() on first access, which happens in servicesProfile after
	 * onCreate.
	 */
	private val storageS3ViewModel: StorageS3ViewModel by viewModels()

}
