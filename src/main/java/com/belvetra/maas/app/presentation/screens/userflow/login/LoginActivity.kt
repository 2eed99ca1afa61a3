/*
 * Runs the sign-in and sign-up screen: it switches one layout between a login form and a
 * registration form, shows the sign-in method last used (fetched from the backend), and starts
 * email, Google or Facebook sign-in. Social sign-in goes through Amplify's hosted web UI.
 * fetchAuthSession then copies the Cognito id and access tokens into Model, and
 * servicesValidateUser posts them to the backend, whose response Code picks registration, a terms
 * dialog or servicesProfile. servicesProfile fills Model with profile fields, gets a storage URL
 * from StorageS3ViewModel, and obtenerJsonProfile saves the downloaded profile JSON before passing
 * the enrolment flags to presenter.hacerUnRegisterVSAM. Whether btnBack is visible is the shared
 * flag that tells the back handler and both analytics helpers which form is on screen.
 */
package com.belvetra.maas.app.presentation.screens.userflow.login

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthProvider
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.core.Amplify
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Granularity
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.Task
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.MaasApp
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.mapper.toEntity
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classResponseObject.ProfileResponse
import com.belvetra.maas.app.data.repositories.AmplifyCognito
import com.belvetra.maas.app.data.repositories.Callfun
import com.belvetra.maas.app.databinding.ActivityLoginBinding
import com.belvetra.maas.app.domain.use_cases.storageS3.StorageS3ViewModel
import com.belvetra.maas.app.presentation.navigation.Navigation
import com.belvetra.maas.app.presentation.screens.commons.dialogs.DialogTerminosCondiciones
import com.belvetra.maas.app.presentation.screens.commons.somethingWrong.SomethingWrong
import com.belvetra.maas.app.presentation.screens.userflow.homeNavMenu.HomeActivity
import com.belvetra.maas.app.presentation.screens.userflow.login.mvp.InterfacesLoginActivity
import com.belvetra.maas.app.presentation.screens.userflow.login.mvp.ModeloLoginActivity
import com.belvetra.maas.app.presentation.screens.userflow.login.mvp.PresenterLoginActivity
import com.belvetra.maas.app.presentation.screens.userflow.register.ActivityRegistro
import com.belvetra.maas.app.presentation.util.Utils
import org.json.JSONObject
import kotlin.math.roundToInt

/**
 * Acts as the view for PresenterLoginActivity and as the Callfun receiver (onSuccess/onError).
 * Most of its state lives in the shared Model object rather than in fields, so tokens, profile
 * data and coordinates written here are read elsewhere.
 */
class LoginActivity : AppCompatActivity(), Callfun, InterfacesLoginActivity.ViewLoginActivity {
    private lateinit var binding: ActivityLoginBinding
    /**
     * Created in onCreate and dereferenced with !! in the sign-out paths, so those paths must only
     * run after onCreate.
     */
    private var amplifyCognito: AmplifyCognito? = null
    private var click: Boolean = false
    var token = ""
    var putextra =""

    private val storageS3ViewModel: StorageS3ViewModel by viewModels()

    /**
     * Decides what the email button does. mostrarPantallaRegistro sets it to R.string.continuar,
     * which sends the user to Navigation.goToRegistroUsuario. Any other value, including the
     * initial literal and the R.string.iniciar set by mostrarPantallLogin, opens ActivityRegistro
     * with tipo 3.
     */
    private var txtBoton: String = "Iniciar"
    /**
     * Holds the first name and provider from the last mostrarLoginReciente response.
     * buttonAnotherAccount replays them to redraw the recent entry after the presenter shows all
     * options.
     */
    private var nombre: String = ""
    private var red: String = ""
    private lateinit var presenter: PresenterLoginActivity
    /**
     * Sent as the "section" value of the login and register events that servicesValidateUser logs
     * for codes 8 and 6.
     */
    private val INICIAR_SESION_VALOR: String = "Pantalla login"

    /**
     * Both location fields stay uninitialised unless fine-location permission was already granted
     * when checkGps ran, which is why onDestroy checks isInitialized before using them.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var locationCallback: LocationCallback
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityLoginBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // enableEdgeToEdge lets content draw behind the system bars, and setupEdgeToEdge then pads
        // the root so the buttons stay clear of the navigation bar and keyboard.
        enableEdgeToEdge()
        setupEdgeToEdge()
        amplifyCognito = AmplifyCognito(this)
        click = false
        val mainIntent = intent
        binding.txtDescripcion.visibility = View.VISIBLE
        // Starts with every recent-session widget hidden. mostrarLoginReciente or the presenter
        // later decides which single entry, if any, to show.
        ocultarSesionesRecientes()

        presenter = PresenterLoginActivity(this, ModeloLoginActivity(), context = this)
        // The presenter picks the initial form from the launch extras. Whether btnBack ends up
        // visible after this call decides, further down, whether the recent-login request runs at
        // all.
        presenter.validarPantallaMostrar(mainIntent.extras)

        binding.txtRegistarme.setOnClickListener {
            // mostrarPantallaRegistro sets this text to the HTML-underlined "Inicia sesión", and
            // toString() of that Spanned is the plain text, so this branch runs on the
            // registration form and switches back to login.
            if (binding.txtRegistarme.text.toString() == "Inicia sesión") {
                mostrarPantallLogin()
                enviarEventoClertap("iniciar_sesion")
                enviarEventoAnalytics("iniciar_sesion")
            } else {
                // Events are sent after the layout switch, so they see the new btnBack state. For
                // example, tapping "Registrarme" on the login form first shows the registration
                // form, which makes btnBack visible, so the event is logged under Signup_maas.
                mostrarPantallaRegistro()
                enviarEventoClertap("registrarme")
                enviarEventoAnalytics("registrarme")
            }
        }
        // The normal and the "recent" version of each provider button start the same flow. Only
        // the layout the user tapped differs, and the analytics label is the provider name.
        binding.layoutGoogle.setOnClickListener {
            accionBotonGoogle()
            enviarEventoClertap("Google")
            enviarEventoAnalytics("Google")
        }
        binding.layoutGoogleReciente.setOnClickListener {
            accionBotonGoogle()
            enviarEventoClertap("Google")
            enviarEventoAnalytics("Google")
        }
        binding.layoutFacebook.setOnClickListener {
            accionBotonFacebook()
            enviarEventoClertap("Facebook")
            enviarEventoAnalytics("Facebook")
        }
        binding.layoutFacebookReciente.setOnClickListener {
            accionBotonFacebook()
            enviarEventoClertap("Facebook")
            enviarEventoAnalytics("Facebook")
        }
        // The email button and its recent-session twin share accionBotonContinuarCorreo, whose
        // target depends on txtBoton rather than on which button was tapped.
        binding.buttonContinue.setOnClickListener {
            accionBotonContinuarCorreo()
            enviarEventoClertap("Correo")
            enviarEventoAnalytics("Correo")
        }
        binding.layoutCorreoReciente.setOnClickListener {
            accionBotonContinuarCorreo()
            enviarEventoClertap("Correo")
            enviarEventoAnalytics("Correo")
        }
        // Routes the on-screen back arrow through the dispatcher so it gets the same handling as
        // the system back gesture registered below.
        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        validarAmbiente()

        // Cierra cualquier sesión previa de Cognito
        Amplify.Auth.fetchAuthSession(
            { result ->
                if (result.isSignedIn) {
                    // If a Cognito session from an earlier run is still signed in, the Model
                    // tokens are reset and the user is signed out, so the next social sign-in
                    // starts from a new session. Failures to fetch the session are ignored.
                    Model.accesToken = ""
                    Model.idToken = " "
                    amplifyCognito!!.signOut()
                }

            },
            {

            }
        )
        // On the registration form (btnBack visible), back returns to ViewPagerActivity with
        // NEW_TASK and CLEAR_TOP and finishes this activity. On the login form it only moves the
        // whole task to the background, so the user never leaves the login screen by going back
        // into the app.
        onBackPressedDispatcher.addCallback(this) {
                if (binding.btnBack.visibility == View.VISIBLE) {
                    val intent = Intent(
                        applicationContext,
                        com.belvetra.maas.app.presentation.screens.commons.viewPager.ViewPagerActivity::class.java
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent, Utils.getAnimation(this@LoginActivity))
                    finish()
                    return@addCallback
                } else {
                    moveTaskToBack(true)
                }
            }

        // The three delete buttons make the same presenter call. The provider of the entry being
        // removed is not passed.
        binding.borrarSesionFacebook.setOnClickListener {
            presenter.borrarSesionReciente()
        }
        binding.borrarSesionGoogle.setOnClickListener {
            presenter.borrarSesionReciente()
        }
        binding.borrarSesionCorreo.setOnClickListener {
            presenter.borrarSesionReciente()
        }

        // Shows all options, then redraws the stored recent entry with validar = false so the
        // normal buttons are not hidden again. An empty or unknown provider just restores the
        // normal buttons.
        binding.buttonAnotherAccount.setOnClickListener {
            presenter.mostrarTodasOpciones()
            when (red) {
                "EMAIL" -> {
                    mostrarSesionRecienteCorreo(true, nombre, false)
                }
                "Facebook" -> {
                    mostrarSesionRecienteFacebook(nombre, false)
                }
                "Google" -> {
                    mostrarSesionRecienteGoogle(false, nombre, false)
                }
                else -> {
                    borrarSesionesRecientes()
                }
            }
        }
        // The recent-login request only makes sense on the login form. When the presenter has
        // already switched to registration, it is skipped.
        if (binding.btnBack.visibility != View.VISIBLE) {
            mostrarLoginReciente()
        }

        // Clears the "activar" flag in the encrypted "activacion_pendiente" preferences every time
        // this screen is created.
        val tinyDB = Utils.getEncryptedPrefs(this, "activacion_pendiente").edit()
        tinyDB.putBoolean("activar", false).commit()
        tinyDB.apply()

        // Only starts location updates if permission is already granted. This screen never asks
        // for it.
        checkGps()

        Model.sessionToken=""
    }

    private fun validarAmbiente() {

    }

    /**
     * Requires a connection first. Utils.sinInternet shows the offline notice (mode 2) and nothing
     * else happens.
     */
    private fun accionBotonContinuarCorreo() {
        if (!Utils.isConnected(this)) {
            Utils.sinInternet(this, 2)
            return
        }
        // On the registration form (txtBoton equals R.string.continuar) this opens the
        // registration flow with type 1. Otherwise it opens ActivityRegistro with tipo 3 and an
        // empty email extra.
        if (txtBoton == getString(R.string.continuar)) {
            Navigation.goToRegistroUsuario(this, 1, " ")

        } else {
            val intent = Intent(this, ActivityRegistro::class.java)
            intent.putExtra("tipo", 3)
            intent.putExtra("correo", "")
            startActivity(intent, Utils.getAnimation(this))
        }
    }

    /**
     * Shows the loading dialog, then runs the Facebook hosted-UI sign-in. Every failure branch
     * hides the dialog. On success the dialog stays up until the servicesValidateUser response
     * handler hides it.
     */
    private fun accionBotonFacebook() {
        if (!Utils.isConnected(this)) {
            Utils.sinInternet(this, 2)
            return
        }
        mostrarDialog()
        Amplify.Auth.signInWithSocialWebUI(
            AuthProvider.facebook(),
            this,
            { result -> Log.i("AuthQuickstart", result.toString())
                try {
                    Amplify.Auth.fetchAuthSession(
                        { session ->
                            val cognitoAuthSession = session as AWSCognitoAuthSession
                            // If userPoolTokensResult has no value, the safe call yields null and
                            // toString() turns it into the literal text "null", which is what gets
                            // stored in Model and sent to the backend.
                            Model.idToken =
                                cognitoAuthSession.userPoolTokensResult.value?.idToken.toString()
                            Model.accesToken =cognitoAuthSession.userPoolTokensResult.value?.accessToken.toString()
                            // The access token is passed twice: Model.accesToken goes into the
                            // request body, and this argument becomes the Authorization header.
                            servicesValidateUser("Facebook",Model.accesToken)
                        },
                        { error ->
                            ocultarDialog()
                            println("error--> $error")
                        }
                    )

                } catch (error: AuthException) {
                    ocultarDialog()
                }
            },
            {
                ocultarDialog()
            }
        )
    }

    /**
     * Same sequence as the Facebook flow with the Google provider: loading dialog, hosted-UI
     * sign-in, fetch session tokens into Model, then validation with provider "Google".
     */
    private fun accionBotonGoogle() {
        if (!Utils.isConnected(this)) {
            Utils.sinInternet(this, 2)
            return
        }
        mostrarDialog()
        Amplify.Auth.signInWithSocialWebUI(
            AuthProvider.google(),
            this,
            {
                result ->
                Log.i("AuthQuickstart", result.toString())
                try {
                    Amplify.Auth.fetchAuthSession(
                        { session ->
                            val cognitoAuthSession = session as AWSCognitoAuthSession
                            Model.idToken = cognitoAuthSession.userPoolTokensResult.value?.idToken.toString()
                            Model.accesToken =cognitoAuthSession.userPoolTokensResult.value?.accessToken.toString()
                            servicesValidateUser("Google",Model.accesToken)
                        },
                        {
                            ocultarDialog()
                        }
                    )

                } catch (error: AuthException) {
                    Log.e("AuthQuickStart", "Failed to fetch session", error)
                    ocultarDialog()
                }
            },
            {
                ocultarDialog()
            })
    }

    /**
     * The string argument is ignored. The session is fetched again on the UI thread. Only when it
     * is signed in are the tokens copied and validated, with an empty provider name, so the
     * Google/Facebook events for codes 8 and 6 do not fire on this path and "" is what gets saved
     * as "red".
     */
    override fun onSuccess(s: String) {
        runOnUiThread {

                mostrarDialog()
                Amplify.Auth.fetchAuthSession(
                    { result ->
                        if (result.isSignedIn) {
                            val cognitoAuthSession: AWSCognitoAuthSession =
                                result as AWSCognitoAuthSession
                            Model.accesToken = cognitoAuthSession.userPoolTokensResult.value?.accessToken.toString()
                            Model.idToken = cognitoAuthSession.userPoolTokensResult.value?.idToken.toString()

                            servicesValidateUser("",Model.accesToken)

                        }else
                        {
                            ocultarDialog()
                        }
                    },
                    {

                        ocultarDialog()
                    })


        }
    }

    /**
     * Hides the loading dialog and signs out of Cognito on the UI thread, leaving the user on this
     * screen to try again.
     */
    override fun onError(s: String) {
        println("error $s")
        ocultarDialog()
        runOnUiThread {
            amplifyCognito!!.signOut()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Sends the hardware back key to the same dispatcher callback as the gesture and the
        // on-screen arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return true
    }

    /**
     * Posts the Cognito tokens and the advertising id to the validation endpoint and branches on
     * the response Code. 39 shows the "session already started" modal, 5 opens ActivityRegistro
     * with tipo 2, 8 logs a successful login and loads the profile, and 6 opens the terms dialog.
     * Any other code with a readable Data object only hides the loading dialog, which the listener
     * does first.
     */
    private fun servicesValidateUser(red: String, acces: String) {
        val body = JSONObject()
        // JSON puts and the encrypted-preference write of the provider share one try, and failures
        // are swallowed, so the request is sent even with an incomplete body.
        try {
            body.put("accessToken", Model.accesToken)
            body.put("tokenId", Model.idToken)
            body.put("idAdvertising", Model.idPublicidad)
            val tinyDB = Utils.getEncryptedPrefs(this, "red").edit()
            tinyDB.putString("red", red).commit()
            tinyDB.apply()
        } catch (e: Exception) {
        }
        val request = object : JsonObjectRequest(
            Method.POST,
            "https://api.mobility.example/api/User/ValidateUser",
            body,
            Response.Listener { response ->
                Utils.ocultarDialogoCargando(this)
                // A null body is treated as a failed login: a "Fallido" event is logged and the
                // generic error screen opens.
                if (response == null) {
                    enviarEventoLoginClevertap(red, "Fallido")
                    startActivity(Utils.somethingWrong(this, "login",false))
                    return@Listener
                }
                try {
                    // A missing or non-integer Code throws here and reaches the outer catch, which
                    // logs "Fallido" and shows the error screen.
                    val code = response.getInt("Code")
                    if(code == 39)
                    {
                        ocultarDialog()
                        Utils.modalSesionInciada(this)
                        return@Listener
                    }
                    // getJSONObject throws when Data is absent or not an object. So a response
                    // without it goes to the outer catch for any Code other than 39.
                    val data = response.getJSONObject("Data")
                    try {
                        if(code == 39)
                        {
                            ocultarDialog()
                            Utils.modalSesionInciada(this)
                            return@Listener
                        }
                        if(data==null)
                        {
                            return@Listener
                        }
                        // Message and TermsConditionsId are read before the code is checked. For
                        // example, a code 8 response whose Data lacks TermsConditionsId makes
                        // getInt throw, so the inner catch reports a failure instead of loading
                        // the profile.
                        val messageTerminos = data.getString("Message")
                        Model.terminos = messageTerminos
                        Model.idTerminos = data.getInt("TermsConditionsId")
                        // Code 5 opens ActivityRegistro with tipo 2 and keeps this activity on the
                        // back stack, since finish is not called.
                        if (code == 5) {
                            ocultarDialog()
                            val intent = Intent(this, ActivityRegistro::class.java)
                            intent.putExtra("tipo", 2)
                            startActivity(intent, Utils.getAnimation(this))
                        }

                        // Code 8 is the successful login. For Google or Facebook it logs a "login"
                        // event with the provider, then logs "Exitoso" and continues to
                        // servicesProfile, returning so no later branch runs.
                        if(code==8)
                        {
                            try {
                                if(red == "Google")
                                {
                                    val bundle = Bundle()
                                    bundle.putString("section", INICIAR_SESION_VALOR)
                                    bundle.putString("option_login", "google")
                                    Utils.agregarEventoFacebook(this, "login", bundle)
                                }

                                if(red == "Facebook")
                                {
                                    val bundle = Bundle()
                                    bundle.putString("section", INICIAR_SESION_VALOR)
                                    bundle.putString("option_login", "facebook")
                                    Utils.agregarEventoFacebook(this, "login", bundle)
                                }
                            }catch (error:Exception)
                            {
                                println("error--> $error")
                            }
                            enviarEventoLoginClevertap(red, "Exitoso")
                            servicesProfile()
                            return@Listener
                        }
                        // Code 6 hides the loader, logs a "register" event for Google or Facebook,
                        // and shows DialogTerminosCondiciones with the provider name.
                        if (code == 6) {
                            ocultarDialog()
                            try {
                                if(red == "Google")
                                {
                                    val bundle = Bundle()
                                    bundle.putString("section", INICIAR_SESION_VALOR)
                                    bundle.putString("option_registrer", "google")
                                    Utils.agregarEventoFacebook(this, "register", bundle)
                                }

                                if(red == "Facebook")
                                {
                                    val bundle = Bundle()
                                    bundle.putString("section", INICIAR_SESION_VALOR)
                                    bundle.putString("option_registrer", "facebook")
                                    Utils.agregarEventoFacebook(this, "register", bundle)
                                }

                            } catch (error:Exception)
                            {
                                println("error--> $error")
                            }
                            val transaccion = supportFragmentManager.beginTransaction()
                            val dialogo = DialogTerminosCondiciones().newInstance(red)
                            transaccion.add(dialogo, "dialogo_loading")
                            // commitAllowingStateLoss lets the dialog be added even if the
                            // response arrives after the activity saved its state. In that case
                            // the dialog is not restored afterwards.
                            transaccion.commitAllowingStateLoss()
                        }

                    }
                    catch (error:Exception)
                    {
                        enviarEventoLoginClevertap(red, "Fallido")
                        startActivity(Utils.somethingWrong(this, "login",false))
                    }

                } catch (e: Exception) {
                    enviarEventoLoginClevertap(red, "Fallido")
                    startActivity(Utils.somethingWrong(this, "login",false))
                }
            }, Response.ErrorListener { error ->
                Utils.ocultarDialogoCargando(this)
                // A transport or HTTP failure is logged as "Fallido". When the server did answer,
                // its details are saved through Utils.guardarErrorHttp. Otherwise Model.errorHttp
                // is reset to "" so the error screen does not show an older error.
                enviarEventoLoginClevertap(red, "Fallido")
                if (error.networkResponse != null) {
                    Utils.guardarErrorHttp(error)
                } else {
                    Model.errorHttp = ""
                }
                startActivity(Utils.somethingWrong(this, "login",false))

            }) {
            // The token goes into Authorization as is, with no scheme prefix. Localization is a
            // fixed value and Firmware comes from Model.
            override fun getHeaders(): MutableMap<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["Content-Type"] = "application/json"
                params["Localization"] = "Bogota"
                params["Authorization"] =  acces
                params.put("Firmware", Model.firmware)
                return params
            }
        }
        // Requests go through the shared MySingleton queue. Volley delivers the listeners on the
        // main thread, which is why they can touch views and start activities directly.
        MySingleton.getInstance(this).addToRequestQueue(request)
    }

    /**
     * Posts with no body, authorised by Model.accesToken. It copies the profile into Model and
     * then fetches the profile parameters file from storage. A Code of 39 shows the "session
     * already started" modal and stops there.
     */
    private fun servicesProfile() {
        val URL = "https://api.mobility.example/api/User/GetProfileInformation"

        val jsonObjectRequest = object : JsonObjectRequest(Method.POST, URL, null,
            Response.Listener { response ->
                // Process the json
                Utils.ocultarDialogoCargando(this)
                if (response == null) {
                    startActivity(Utils.somethingWrong(this, "login",false))
                    return@Listener
                }
                try {
                    var code:Int = response.getInt("Code")
                    if (code==39)
                    {
                        Utils.modalSesionInciada(this)
                        return@Listener
                    }
                    val dataa = response.getJSONObject("Data")

                    // getString throws if any of these six keys is missing, which sends the user
                    // to the error screen. The optXxx reads below fall back to false or ""
                    // instead.
                    val nombre = dataa.getString("FirstName")
                    val apellido = dataa.getString("FirstLastName")
                    val completeName = dataa.getString("FullName")
                    val correo = dataa.getString("Email")
                    val celular = dataa.getString("PhoneNumber")
                    val documento = dataa.getString("Identification")
                    val requestVsamEnrolled = dataa.optBoolean("RequestVsamEnrolled", false)
                    val direccion = dataa.optString("Address", "")
                    Model.direccion = direccion
                    Model.usuarioRegistroVSAM = requestVsamEnrolled
                    Model.usuarioConfrontado = dataa.optBoolean("ValidateIdentity",false)
                    Model.infoUsuarioActualizada =  dataa.optBoolean("IsUpdateInfo",false)
                    Model.nombre = nombre
                    Model.email = correo
                    Model.nombreCompleto = completeName
                    // An empty phone number is stored as "" rather than left as the old Model
                    // value. Surname and document below are only overwritten when non-empty, so an
                    // empty value keeps whatever Model held before.
                    if (celular.isNullOrEmpty()) {
                        Model.celular = ""
                    } else {
                        Model.celular = celular

                    }

                    if(!apellido.isNullOrEmpty())
                    {
                        Model.apellido = apellido
                    }
                    if(!documento.isNullOrEmpty())
                    {
                        Model.documento = documento
                    }

                    // Resolves a download URL for the stored profile parameters. On failure it
                    // hides the loader and opens the error screen. On success it passes the
                    // enrolment flag, whether the user is validated or has updated info (either
                    // one is enough), and Model.documento to obtenerJsonProfile.
                    storageS3ViewModel.getStorageUrl("Android/params/profile.json",{
                        _ ->
                        ocultarDialog()
                        Log.v("Error onbordig", "Error registering ")
                        startActivity(Utils.somethingWrong(this, "login",false), Utils.getAnimation(this))
                    }){
                            url ->
                        obtenerJsonProfile(
                            url,
                            requestVsamEnrolled,
                            Model.usuarioConfrontado || Model.infoUsuarioActualizada,
                            Model.documento
                        )
                    }

                } catch (e: Exception) {
                    // Any parsing failure here opens the error screen without logging a
                    // login-outcome event.
                    startActivity(Utils.somethingWrong(this, "login",false))
                }
                return@Listener
            }, Response.ErrorListener { error ->
                Utils.ocultarDialogoCargando(this)
                if (error.networkResponse != null) {
                    Utils.guardarErrorHttp(error)
                } else {
                    Model.errorHttp = ""
                }
                startActivity(Utils.somethingWrong(this, "login",false))
            }) {
            override fun getHeaders(): MutableMap<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["Content-Type"] = "application/json"
                params["Localization"] = "Bogota"
                params["Authorization"] = Model.accesToken
                params.put("Firmware", Model.firmware)
                return params
            }
        }
        // Access the RequestQueue
        MySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Public so code outside this activity can also close the shared loading dialog through the
     * same Utils call.
     */
    fun ocultarDialog() {
        Utils.ocultarDialogoCargando(this)
    }

    private fun mostrarDialog() {

        Utils.mostrarDialogCargando(this, "", 1)
    }

    /**
     * presenter.terminarJob stops the presenter's work. Updates are removed only when both
     * location fields were set: without permission iniciarUbicacion never ran, and touching the
     * fields would throw UninitializedPropertyAccessException.
     */
    override fun onDestroy() {
        presenter.terminarJob()
        if (::fusedLocationClient.isInitialized && ::locationCallback.isInitialized) {
            fusedLocationClient.removeLocationUpdates(locationCallback)
        }
        super.onDestroy()
    }

    /**
     * Hides every recent entry plus "another account" and restores the three normal sign-in
     * buttons.
     */
    override fun borrarSesionesRecientes() {
        ocultarSesionesRecientes()
        mostrarSesionesNormales()
    }

    /**
     * Hides both the normal and the recent form of all three providers and shows "another
     * account", so the caller can then show just one recent entry.
     */
    override fun limpiarSesionRecienteInicial() {
        binding.layoutFacebook.visibility = View.GONE
        binding.layoutGoogle.visibility = View.GONE
        binding.buttonContinue.visibility = View.GONE

        binding.layoutFacebookReciente.visibility = View.GONE
        binding.layoutGoogleReciente.visibility = View.GONE
        binding.layoutCorreoReciente.visibility = View.GONE

        binding.buttonAnotherAccount.visibility = View.VISIBLE
    }

    override fun mostrarCargando() {
        mostrarDialog()
    }

    override fun ocultarCargando() {
        ocultarDialog()
    }

    /**
     * With validar = true, everything else is hidden first, leaving only the recent Facebook
     * entry. With false (from "another account"), the normal buttons stay and only the Facebook
     * one is swapped for its recent form.
     */
    override fun mostrarSesionRecienteFacebook(nombre: String, validar: Boolean) {
        if (validar) {
            ocultarSesionesRecientes()
            limpiarSesionRecienteInicial()
        }
        binding.layoutO.visibility = View.VISIBLE
        binding.layoutOB.visibility = View.GONE

        binding.layoutFacebook.visibility = View.GONE
        binding.layoutFacebookReciente.visibility = View.VISIBLE
        binding.txtFacebookDos.text = nombre
    }

    override fun mostrarSesionRecienteGoogle(padding: Boolean, nombre: String, validar: Boolean) {
        if (validar) {
            ocultarSesionesRecientes()
            limpiarSesionRecienteInicial()
        }
        // The multiplier uses the system display density rounded to an integer. For example,
        // density 2.625 rounds to 3, so 45 becomes 135 px and 5 becomes 15 px, rather than the
        // unrounded 118 and 13.
        if (padding) {
            binding.layoutGoogleReciente.setPadding(
                0,
                Resources.getSystem().displayMetrics.density.roundToInt() * 45,
                0,
                0)
        } else {
            binding.layoutGoogleReciente.setPadding(
                0,
                Resources.getSystem().displayMetrics.density.roundToInt() * 5,
                0,
                0)
        }
        binding.layoutO.visibility = View.VISIBLE
        binding.layoutOB.visibility = View.GONE

        binding.layoutGoogle.visibility = View.GONE
        binding.layoutGoogleReciente.visibility = View.VISIBLE
        binding.txtGoogleDos.text = nombre
    }

    /**
     * The padding flag also picks the separator: true shows layoutOB and hides layoutO, and false
     * does the reverse with zero padding. The normal email button is always hidden here.
     */
    override fun mostrarSesionRecienteCorreo(padding: Boolean, nombre: String, validar: Boolean) {
        if (validar) {
            ocultarSesionesRecientes()
            limpiarSesionRecienteInicial()
        }
        if (padding) {
            binding.layoutCorreoReciente.setPadding(
                0,
                Resources.getSystem().displayMetrics.density.roundToInt() * 45,
                0,
                0)
            binding.layoutO.visibility = View.GONE
            binding.layoutOB.visibility = View.VISIBLE
        } else {
            binding.layoutCorreoReciente.setPadding(0, 0, 0, 0)
            binding.layoutO.visibility = View.VISIBLE
            binding.layoutOB.visibility = View.GONE
        }
        binding.buttonContinue.visibility = View.GONE
        binding.layoutCorreoReciente.visibility = View.VISIBLE
        binding.txtCorreo2.text = nombre
    }

    /**
     * Switches the shared layout to registration wording and colours. Setting txtBoton to
     * R.string.continuar changes the email action, and making btnBack visible changes the back
     * behaviour and the analytics event names.
     */
    override fun mostrarPantallaRegistro() {
        ocultarSesionesRecientes()
        mostrarSesionesNormales()
        binding.txtTile.text = getString(R.string.no_te_compliques_reg_strate_como_prefieras_two_lines)
        binding.txtDescripcion.visibility = View.GONE
        binding.layoutFacebook.setBackgroundResource(R.drawable.btn_red_social_azul)
        binding.txtFacebook.text = getString(R.string.regitro_facebook)
        binding.txtFacebook.setTextColor(getColor(R.color.txt_registro))

        binding.layoutGoogle.setBackgroundResource(R.drawable.btn_red_social_azul)
        binding.txtGoogle.text = getString(R.string.registro_google)
        binding.txtGoogle.setTextColor(getColor(R.color.txt_registro))


        binding.buttonContinue.text = getString(R.string.registro_correo)

        binding.txtRegistarmeTxt.text = getString(R.string.ya_tienes_maas)
        binding.txtRegistarme.text = getString(R.string.txt_inicia_session)
        binding.txtRegistarme.text = HtmlCompat.fromHtml("<u>Inicia sesión</u>", 0)
        binding.txtO.text = getString(R.string.o_inicia_sesion2)
        txtBoton = getString(R.string.continuar)
        binding.btnBack.visibility = View.VISIBLE
        binding.lyEnd.visibility = View.VISIBLE
    }

    override fun ocultarBotonBack() {
        binding.btnBack.visibility = View.GONE
    }

    /**
     * Restores the login wording and styles, hides btnBack so back and analytics revert to login
     * mode, and requests the recent login method again each time.
     */
    override fun mostrarPantallLogin() {
        binding.txtDescripcion.visibility = View.VISIBLE
        binding.txtTile.text = getString(R.string.inicia_tu_session)
        binding.txtDescripcion.text = getString(R.string.txt_inicia_tu_session)
        binding.layoutFacebook.setBackgroundResource(R.drawable.btn_red_social_activo)
        binding.txtFacebook.text = getString(R.string.sesion_facebook)
        binding.txtFacebook.setTextColor(getColor(R.color.txt_color_redes_green))

        binding.layoutGoogle.setBackgroundResource(R.drawable.btn_red_social_activo)
        binding.txtGoogle.text = getString(R.string.sesion_google)
        binding.txtGoogle.setTextColor(getColor(R.color.txt_color_redes_green))

        binding.buttonContinue.text = getString(R.string.iniciar_correo)

        binding.txtRegistarmeTxt.text = getString(R.string.no_tienes_cuenta)
        binding.txtRegistarme.text = HtmlCompat.fromHtml("<u>Registrarme</u>", 0)
        binding.txtO.text = getString(R.string.o_inicia_sesion)
        txtBoton = getString(R.string.iniciar)
        binding.btnBack.visibility = View.GONE
        mostrarLoginReciente()
    }

    /**
     * Shows the loader and asks the backend for the last login method, without an Authorization
     * header. Provider values are matched case-sensitively against "EMAIL", "Facebook" and
     * "Google". Any other value, a missing key or a request error restores the normal buttons.
     */
    private fun mostrarLoginReciente() {
        Utils.mostrarDialogCargando(this, "", 1)
        val request = object : JsonObjectRequest(
            Method.GET, "https://api.mobility.example/api/LoginMethod/RetrieveLoginMethod", null,
            Response.Listener { response ->
                if (response == null) {
                    borrarSesionesRecientes()
                    return@Listener
                }
                try {
                    // These assignments update the fields before the branch runs, so "another
                    // account" later replays the last response even when its provider was
                    // unrecognised.
                    nombre = response.getString("FirstName")
                    red = response.getString("Provider")
                    when (red) {
                        "EMAIL" -> {
                            mostrarSesionRecienteCorreo(true, nombre, true)
                        }
                        "Facebook" -> {
                            mostrarSesionRecienteFacebook(nombre, true)
                        }
                        "Google" -> {
                            mostrarSesionRecienteGoogle(false, nombre, true)
                        }
                        else -> {
                            borrarSesionesRecientes()
                        }
                    }
                    Utils.ocultarDialogoCargando(this)
                } catch (e: Exception) {
                    Utils.ocultarDialogoCargando(this)
                    borrarSesionesRecientes()
                }
            }, Response.ErrorListener { error ->
                Utils.ocultarDialogoCargando(this)
                borrarSesionesRecientes()
            }) {
            override fun getHeaders(): MutableMap<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["Content-Type"] = "application/json"
                params["Localization"] = "Bogota"
                params.put("Firmware", Model.firmware)
                return params
            }
        }
        MySingleton.getInstance(this).addToRequestQueue(request)
    }

    /**
     * Left, right and bottom padding come from the system bars, and top is 0 so the layout draws
     * under the status bar. The bottom value is then replaced by the per-side maximum over
     * keyboard, bars and cutout. For example, a 48 px navigation bar with a 300 px keyboard open
     * gives 300 px.
     */
    private fun setupEdgeToEdge() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainRlyActivityLogin) {
            v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(left = systemBars.left, top = 0, right = systemBars.right, bottom = systemBars.bottom)
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime()
                    or WindowInsetsCompat.Type.systemBars()
                    or WindowInsetsCompat.Type.displayCutout()) // covers IME + nav bar
            v.updatePadding(bottom = imeInsets.bottom)
            WindowInsetsCompat.CONSUMED
            // The listener returns the original insets, so child views still receive them.
            insets
        }
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Asks for dark status-bar icons, suited to a light background behind the transparent
        // status bar.
        insetsController.isAppearanceLightStatusBars = true
    }


    /**
     * Chooses the event name from the current form: Signup_maas when btnBack is visible, otherwise
     * login_maas. It sends the same name as "Screen Name" and the tapped option under "Boton".
     */
    fun enviarEventoClertap(red: String) {
        val event = HashMap<String, Any>()
        val event_name: String
        if (binding.btnBack.visibility == View.VISIBLE) {
            event_name = "Signup_maas"
            event.put("Screen Name", "Signup_maas")
            event.put("Boton", red)
        } else {
            event_name = "login_maas"
            event.put("Screen Name", "login_maas")
            event.put("Boton", red)
        }

        Utils.addEventClevertap2(this, event_name, event)
    }

    /**
     * Builds the analytics name from the form and the option. For example, Google on the login
     * form gives "login_maas_Google".
     */
    fun enviarEventoAnalytics(red: String) {
        if (binding.btnBack.visibility == View.VISIBLE) {
            Utils.agregarEventoAnalytics("Signup_maas_${red}",null)
        } else {
            Utils.agregarEventoAnalytics("login_maas_${red}",null)
        }
    }

    /**
     * Records the outcome of a validation attempt under "Login_estado_maasapp". The channel is the
     * provider passed to servicesValidateUser, which is "" for the onSuccess path.
     */
    fun enviarEventoLoginClevertap(red: String, estado:String) {
        val event = HashMap<String, Any>()
        event.put("Canal", red)
        event.put("Estado", estado)
        Utils.addEventClevertap2(this, "Login_estado_maasapp", event)
    }

    /**
     * Starts location only when fine location is already granted. Coarse-only permission leaves
     * location off.
     */
    fun checkGps()
    {
        if(checkSelfPermission(
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        )iniciarUbicacion()

    }

    /**
     * Stores the last known fix at once if there is one, then asks for high-accuracy updates every
     * 10000 ms on the main looper. Each delivered location goes through guardarUbicacion. A
     * SecurityException, for example from permission revoked after checkGps, is swallowed and no
     * updates are registered.
     */
    private fun iniciarUbicacion() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        try {
            val lastLocationTask: Task<Location> = fusedLocationClient.lastLocation
            lastLocationTask.addOnSuccessListener { location ->
                if (location != null) {
                guardarUbicacion(location)
                }
            }

            val locationRequest = LocationRequest.Builder(
                Priority.PRIORITY_HIGH_ACCURACY,
                10000
            )
                .setGranularity(Granularity.GRANULARITY_PERMISSION_LEVEL)
                .setWaitForAccurateLocation(true)
                .build()

            // Assigned before requestLocationUpdates so onDestroy can remove exactly this
            // callback.
            locationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    super.onLocationResult(locationResult)
                    for (location in locationResult.locations) {
                        guardarUbicacion(location)
                    }
                }
            }

            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())


        } catch (ex:SecurityException)
        {

        }
    }

    /**
     * Skips a fix if either coordinate is exactly 0.0, so a location at latitude 4.6, longitude
     * 0.0 is ignored and Model keeps its previous coordinates.
     */
    fun guardarUbicacion(ubicacion: Location) {
        if (ubicacion.latitude == 0.0) {
            return
        }
        if (ubicacion.longitude == 0.0) {
            return
        }

        Model.lat = ubicacion.latitude
        Model.long = ubicacion.longitude
    }
    //Operacion ACTUALIZAR PROFILE
    fun obtenerJsonProfile(url:String,estaEnroladoVSAM:Boolean, usuarioConfrontado: Boolean, numeroDocumento: String) {
        val request = object : JsonObjectRequest(
            Request.Method.GET, url, null,
            Response.Listener { response ->
                if (response == null) {

                    return@Listener
                }
                try {
                    val gson = GsonBuilder().create()
                    val  profilesResponse = gson.fromJson(response.toString(), ProfileResponse::class.java)
                    if((profilesResponse) != null)
                    {
                        MaasApp.database.profileDao().addJson(profilesResponse.toEntity())
                        presenter.hacerUnRegisterVSAM(estaEnroladoVSAM,usuarioConfrontado,numeroDocumento)
                    }
                    else
                    {
                        ocultarDialog()
                        Log.v("Error onbordig", "Error registering ")
                        startActivity(Utils.somethingWrong(this, "login",false), Utils.getAnimation(this))
                    }


                } catch (e: Exception) {
                    ocultarDialog()


                    val intent = Intent(this, SomethingWrong::class.java)
                    intent.putExtra("login",false)

                    startActivity(intent, Utils.getAnimation(this))
                    finish()

                }
            }, Response.ErrorListener { error ->
                ocultarDialog()
                if (error.networkResponse != null) {
                    Utils.guardarErrorHttp(error)
                } else {
                    Model.errorHttp = ""
                }
                startActivity(Utils.somethingWrong(this, "login",true), Utils.getAnimation(this))
                finish()

            }) {
            override fun getHeaders(): MutableMap<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["Localization"] = "Bogota"
                params.put("Firmware", Model.firmware)
                return params
            }
        }

        MySingleton.getInstance(this).addToRequestQueue(request)
    }
    /**
     * Ends the login flow by opening HomeActivity and finishing this screen, so back does not
     * return here.
     */
    override fun continuarAlHome()
    {
        startActivity(Intent(this, HomeActivity::class.java),Utils.getAnimation(this))
        finish()
    }
    /**
     * Leaves layoutO unchanged and hides only layoutOB. Callers that need the normal separator
     * follow with mostrarSesionesNormales.
     */
    private fun ocultarSesionesRecientes() {
        binding.layoutFacebookReciente.visibility = View.GONE
        binding.layoutGoogleReciente.visibility = View.GONE
        binding.layoutCorreoReciente.visibility = View.GONE

        binding.buttonAnotherAccount.visibility = View.GONE

        binding.layoutOB.visibility = View.GONE
    }

    /**
     * Shows the three normal sign-in buttons and the normal separator. It does not restore their
     * texts or styles, which mostrarPantallLogin and mostrarPantallaRegistro set.
     */
    private fun mostrarSesionesNormales() {
        binding.layoutFacebook.visibility = View.VISIBLE
        binding.layoutGoogle.visibility = View.VISIBLE
        binding.buttonContinue.visibility = View.VISIBLE
        binding.layoutO.visibility = View.VISIBLE
    }
}
