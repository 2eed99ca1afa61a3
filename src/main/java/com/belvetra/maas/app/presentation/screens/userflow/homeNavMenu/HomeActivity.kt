/*
 * Hosts the signed-in home shell: a drawer menu, a lower tab bar and a fragment container, plus
 * NFC card reading, location updates and a check for pending payments. Most menu and tab actions
 * chain asynchronous steps: StorageS3ViewModel resolves a storage URL, a Volley GET fetches JSON
 * that Gson parses, the result is saved through a DAO or encrypted preferences, and then the next
 * screen starts. A shared loading dialog is shown at the first step and hidden on the last step or
 * on error. NFC foreground dispatch is turned on in onResume and off in onPause, and tags arrive
 * through onNewIntent. usuarioBloqueado and toastPendiente carry state between the pending-payment
 * screens and onStart, which otherwise restores the home fragment.
 */
package com.belvetra.maas.app.presentation.screens.userflow.homeNavMenu

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import co.zaldenia.library.vsam.nfc_api
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Granularity
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.material.navigation.NavigationView
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.MaasApp
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.mapper.toEntity
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classResponseObject.GetDeferredTransactionPendingResponse
import com.belvetra.maas.app.data.models.classResponseObject.LogOutResponse
import com.belvetra.maas.app.data.models.classResponseObject.PagoPendienteItem
import com.belvetra.maas.app.data.models.classResponseObject.ProfileResponse
import com.belvetra.maas.app.data.models.classResponseObject.ToastPendiente
import com.belvetra.maas.app.data.models.classResponseObject.TuLLaveResponse
import com.belvetra.maas.app.databinding.ActivityHome2Binding
import com.belvetra.maas.app.domain.models.TermsAndConditions
import com.belvetra.maas.app.domain.use_cases.storageS3.StorageS3ViewModel
import com.belvetra.maas.app.presentation.navigation.Navigation
import com.belvetra.maas.app.presentation.screens.appPolicy.home.WebViewActivity
import com.belvetra.maas.app.presentation.screens.appPolicy.terminosCondiciones.PrivacyLegal
import com.belvetra.maas.app.presentation.screens.cabify.MisViajes
import com.belvetra.maas.app.presentation.screens.commons.somethingWrong.SomethingWrong
import com.belvetra.maas.app.presentation.screens.payments.dialogs.MultiplesPagosPendientesFragment
import com.belvetra.maas.app.presentation.screens.payments.dialogs.PagoPendienteFragment
import com.belvetra.maas.app.presentation.screens.tickets.TicketsActivity
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.TransMiPassS3Response
import com.belvetra.maas.app.presentation.screens.tullave.movimientos.DialogErrorMovimientos
import com.belvetra.maas.app.presentation.screens.tullave.movimientos.DialogMovimientos
import com.belvetra.maas.app.presentation.screens.userflow.home.HomeFragmentNew
import com.belvetra.maas.app.presentation.screens.userflow.homeNavMenu.mvp.InterfacesHomeMain
import com.belvetra.maas.app.presentation.screens.userflow.homeNavMenu.mvp.PresenterHomeActivity
import com.belvetra.maas.app.presentation.screens.userflow.profileInfo.ProfileInfo
import com.belvetra.maas.app.presentation.util.ModalMantenimeintoCompleto
import com.belvetra.maas.app.presentation.util.UiUtils
import com.belvetra.maas.app.presentation.util.Utils
import org.json.JSONObject

class HomeActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener, InterfacesHomeMain.ViewHomeMain {
    lateinit var binding: ActivityHome2Binding
    private lateinit var navigationView: NavigationView
    private var headerView: View? = null
    /**
     * Resolves storage paths such as "Android/params/tullave.json" into fetchable URLs; every
     * storage-backed screen here starts with getStorageUrl and continues in its onSuccess
     * callback.
     */
    private val storageS3ViewModel: StorageS3ViewModel by viewModels()
    /**
     * Created in onCreate with this activity as its view; logout passes through it before
     * servicesLogOut runs via continuarLogout.
     */
    private lateinit var presenter: InterfacesHomeMain.PresenterHomeMain
    private var flagMenu = false
    /**
     * Set while the pending-payment screens occupy the container. onStart checks it so home() does
     * not replace those fragments, because home() only looks for the "home_fragment" tag and would
     * otherwise swap a payment fragment out.
     */
    private var usuarioBloqueado = false
    /**
     * One-shot message handed to the next payment fragment; mostrarListaPagosPendientes and
     * mostrarDetallePago clear it right after passing it on, so it is shown at most once.
     */
    var toastPendiente: ToastPendiente? = null
    var token = ""

    companion object {
        /**
         * Shared across instances through the companion. It is set in onCreate only when the
         * device has an adapter, so it stays null on devices without NFC.
         */
        var nfcAdapter: NfcAdapter? = null
    }

    /**
     * Card-reading library object that onNewIntent uses over the IsoDep connection to get the card
     * identifier and the recent transactions.
     */
    private val nfcApi = nfc_api()


    private var isoDep: IsoDep? = null
    /**
     * Lazy because the PendingIntent needs a live context. It targets this same activity with
     * SINGLE_TOP, so a discovered tag is delivered to the running instance through onNewIntent
     * instead of starting a new activity.
     */
    private val pendingIntent2: PendingIntent by lazy {
        // From Android 12 a PendingIntent must state its mutability. NFC dispatch needs
        // FLAG_MUTABLE so the system can add the tag extras to the intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this,
                0,
                Intent(this, this.javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                PendingIntent.FLAG_MUTABLE
            )
        } else {
            PendingIntent.getActivity(
                this,
                0,
                Intent(this, this.javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    /**
     * lateinit because it is assigned inside obtenerUbicacion's try block. onDestroy checks
     * isInitialized before unregistering, which covers the case where a SecurityException fired
     * before the assignment.
     */
    private lateinit var locationCallback: LocationCallback
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the activity is created directly in portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        binding = ActivityHome2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()

        // Configurar Drawer/Navigation
        navigationView = binding.navView

        enableEdgeToEdge()

        // Ajustar padding para evitar que el teclado empuje el layout
        setupEdgeToEdge()

        // listener para abrir/cerrar
        setupDrawerLayout()
        setupListener()

        // presentador
        presenter = PresenterHomeActivity(vista = this, context = this)

        // Ajustar comportamiento del teclado
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        binding.header.textNameUser.text = getString(R.string.hola_usuario,Model.nombre)
        binding.footer.tvVersion.text = getString(R.string.version_numero, "11.9.0")

        navigationView.setNavigationItemSelectedListener(this)
        token = Model.accesToken
        home()
        // The maintenance check runs only on a plain launch; when the activity is started with
        // extras it is skipped.
        if (intent.extras == null) {
            servicioFecha()
        }
        // Registers the signed-in user's email, identity and name, with all four messaging
        // channels enabled, on the analytics profile; the call is skipped when getClevertap
        // returns null.
        val clevertapDefaultInstance =  Utils.getClevertap(this)
        val profile: HashMap<String, Any?> = HashMap<String, Any?>()
        profile["Email"] = Model.email
        profile["Identity"] = Utils.removeSpecialCharacters(Model.email)
        profile["Name"] =  Model.nombreCompleto
        profile["MSG-email"] = true
        profile["MSG-push"] = true
        profile["MSG-sms"] = true
        profile["MSG-whatsapp"] = true
        clevertapDefaultInstance?.onUserLogin(profile)
        // marcar el onboarding como visto
        with(
            Utils.getEncryptedPrefs(this, "usuario").edit())
        {
            putString("onboarding", "si").commit()
            apply()
        }

        // Leaves the shared companion adapter untouched on devices without NFC.
        if (NfcAdapter.getDefaultAdapter(this) != null){
            nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        }

        // Started last so the fused client exists before onDestroy can reference it.
        obtenerUbicacion()
    }

    /**
     * Two inset listeners are used. The root gets side and bottom padding for the system bars and
     * the keyboard, and the footer keeps its own layout padding plus the system or keyboard inset
     * so the drawer buttons stay visible.
     */
    private fun setupEdgeToEdge() {
        // Procesar insets del layout raíz (que contiene el DrawerLayout)
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentRoot) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Aplicar padding lateral y de las barras del sistema abajo
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)

            // También manejar el teclado
            val imeInsets = insets.getInsets(
                WindowInsetsCompat.Type.ime() or
                        WindowInsetsCompat.Type.systemBars() or
                        WindowInsetsCompat.Type.displayCutout()
            )
            // Replaces the bottom padding set just above with the bottom of the combined keyboard,
            // system-bar and cutout insets, so the larger of them wins. For example, a 48 px nav
            // bar with a 300 px keyboard gives 300.
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, imeInsets.bottom)

            insets
        }

        // Procesar insets del footer para evitar que las barras del sistema lo cubran
        val footerBasePaddingBottom = binding.footer.root.paddingBottom
        // footerBasePaddingBottom is read once, before any insets are applied, so repeated inset
        // passes add to the layout value and never pile up. For example, base 16, nav bar 48 and
        // keyboard 0 give 64.
        ViewCompat.setOnApplyWindowInsetsListener(binding.footer.root) { v, insets ->
            val navBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val bottomPadding = maxOf(navBarInsets.bottom, imeInsets.bottom)
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottomPadding + footerBasePaddingBottom)
            insets
        }

        // Configurar controlador de barras del sistema
        val windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView)
        // Dark status-bar icons, matching the light background drawn behind the bars in
        // edge-to-edge mode.
        windowInsetsController.isAppearanceLightStatusBars = true
    }

    /**
     * Replaces the default drawer scrim with a black scrim whose alpha grows with the slide and
     * ends at 30 of 255, a light dimming.
     */
    private fun setupDrawerLayout(){
        val scrimColor = 0xFF000000.toInt()
        val drawerMaxAlpha = 30
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                // Example: halfway open, slideOffset 0.5 gives an alpha of 15.
                val alpha = (drawerMaxAlpha * slideOffset).toInt()
                binding.drawerLayout.setScrimColor(ColorUtils.setAlphaComponent(scrimColor, alpha))
            }
            override fun onDrawerOpened(drawerView: View) {
                binding.drawerLayout.setScrimColor(ColorUtils.setAlphaComponent(scrimColor, drawerMaxAlpha))
                // Once fully open, the drawer is locked, so a swipe cannot close it; it closes
                // through btnCloseDrawer or Back, and onDrawerClosed unlocks it again.
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN, GravityCompat.START)
            }
            override fun onDrawerClosed(drawerView: View) {
                binding.drawerLayout.setScrimColor(Color.TRANSPARENT)
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.START)
            }
        })
    }

    /**
     * Tab buttons log their analytics number before navigating: 9 for payment methods and 10 for
     * cards, matching the names in agregarEventoClevertapHomeMaasBoton and
     * agregarEventoAnalyticsHomeMaasBoton.
     */
    private fun setupListener() {
        binding.logout.btnLogout.setOnClickListener { callLogoutMaas() }
        binding.footer.btnFacebook.setOnClickListener { linkFace() }
        binding.footer.btnInstagram.setOnClickListener { linkInsta() }
        binding.footer.btnCloseDrawer.setOnClickListener { closeDrawer() }

        binding.lowerMenu.btnMetodoPago.setOnClickListener { agregarEventoHomeMaasBoton(9); callPaymentMethodsScreen() } // Métodos de pago
        binding.lowerMenu.btnPasajes.setOnClickListener { agregarEventoHomeMaasBoton(10); tullave() } // Tarjetas

        // Added disabled, so Back keeps its default handling until the drawer listener below turns
        // the callback on.
        val backCallback = onBackPressedDispatcher.addCallback(this, false) {
            if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                closeDrawer()
            } else {
                moveTaskToBack(true)
            }
        }
        // Enabled only while the drawer is open, so Back closes it there.
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) { backCallback.isEnabled = true }
            override fun onDrawerClosed(drawerView: View) { backCallback.isEnabled = false }
        })
    }


    fun openDrawer() {
        binding.drawerLayout.openDrawer(GravityCompat.START)
    }

    private fun closeDrawer() {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
    }

    private fun tullave() {
        addKey()
    }

    /**
     * Called from onCreate, onStart and anywhere else home is needed. The tag lookup stops a
     * second HomeFragmentNew from replacing an existing one, but a non-home fragment in the
     * container is replaced.
     */
    private fun home() {
        if (supportFragmentManager.findFragmentByTag("home_fragment") == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, HomeFragmentNew(), "home_fragment")
                .commitAllowingStateLoss()
        }
        //indicador del home inferior
        mostrarIconosHome()
    }

    /**
     * Always returns true, so the tapped item is shown as selected even if the target screen
     * aborts for lack of network.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_payment_methods -> callPaymentMethodsScreen()
            R.id.nav_my_trips -> { startActivity(Intent(this, MisViajes::class.java), Utils.getAnimation(this)) }
            R.id.nav_hamburger_profile -> callProfileMaasScreen()
            R.id.nav_hamburger_help -> callHelpScreen()
            R.id.nav_hamburger_privacy -> callPrivacyScreen()
        }
        return true
    }

    override fun onStart() {
        super.onStart()
        // Skipped while pending payments are shown, so returning from another activity does not
        // bring the home fragment over the payment screens.
        if (!usuarioBloqueado) {
            home()
        }
    }

    private fun callProfileMaasScreen() {
        if (!Utils.isConnected(this)) {
            Utils.sinInternet(this, 2)
            return
        }
        startActivity(Intent(this,ProfileInfo::class.java),Utils.getAnimation(this))
    }

    private fun callHelpScreen() {
        if (!Utils.isConnected(this)) {
            Utils.sinInternet(this, 2)
            return
        }
        servicesFrequentQuestions()
    }

    /**
     * First step of a chain: resolve profile.json, obtenerJsonProfile, resolve transmipass.json,
     * obtenerTerminosTransmipass, then PrivacyLegal. The loading dialog shown here stays up until
     * the last step or an error hides it.
     */
    private fun callPrivacyScreen() {
        if (!Utils.isConnected(this)) {
            Utils.sinInternet(this, 2)
            return
        }
        Utils.mostrarDialogCargando(this, "", 1)
        // Obtener URL de S3
        val urlParam = "Android/params/profile.json"
        storageS3ViewModel.getStorageUrl(
            urlParam,
            onError = { error ->
                Utils.ocultarDialogoCargando(this)
                startActivity(Utils.somethingWrong(this, "login", true), Utils.getAnimation(this))
            },
            onSuccess = { url ->
                obtenerJsonProfile(url)
            }
        )
    }

    /**
     * The loading dialog stays up while the presenter works and is hidden in servicesLogOut's
     * listeners.
     */
    private fun callLogoutMaas() {
        if (!Utils.isConnected(this)) {
            Utils.sinInternet(this, 2)
            return
        }
        Utils.mostrarDialogCargando(this, "", 1)
        val documento = Model.documento
        presenter.eliminarRegistroVSAM(documento)
    }

    private fun callPaymentMethodsScreen() {
        Navigation.goToPaymentMethods(this, "home")
    }

    private fun linkInsta() {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            val uri = Uri.parse("https://www.instagram.com/exampletransit")
            intent.data = uri
            startActivity(intent, Utils.getAnimation(this))
        } catch (e: java.lang.Exception) {
            Toast.makeText(this, getString(R.string.no_tiene_un_navegador_para_abrir_la_pagina), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * First tries the social app's own URI scheme. If no app can handle it, startActivity throws
     * and the web address is opened instead. If that also fails, a toast says no browser is
     * available.
     */
    private fun linkFace() {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data =
                Uri.parse("fb://facewebmodal/f?href=" +"https://www.facebook.com/exampletransit")
            startActivity(intent, Utils.getAnimation(this))
        } catch (e: java.lang.Exception) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://www.facebook.com/exampletransit")
                startActivity(intent, Utils.getAnimation(this))
            } catch (exc: java.lang.Exception) {
                Toast.makeText(this, getString(R.string.no_tiene_un_navegador_para_abrir_la_pagina), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * The callbacks check isFinishing and isDestroyed because the URL lookup is asynchronous and
     * the activity may be closing by the time it returns.
     */
    private fun servicesFrequentQuestions() {
        //abrir preguntas frecuentes
        Utils.mostrarDialogCargando(this, "", 1)
        val urlParam = "Android/Questions/frequent questions.html"
        storageS3ViewModel.getStorageUrl(
            urlParam,
            onError = { error ->
                if (!isFinishing && !isDestroyed) {
                    Utils.ocultarDialogoCargando(this)
                    startActivity(Utils.somethingWrong(this, "login", true), Utils.getAnimation(this))
                }
            },
            onSuccess = { url ->
                if (!isFinishing && !isDestroyed) {
                    val intent = Intent(this.applicationContext, WebViewActivity::class.java)
                    intent.putExtra("url", url)
                    intent.putExtra("data", "1")
                    startActivity(intent, Utils.getAnimation(this))
                    // Hides the dialog 300 ms after starting the web view, so it stays up while
                    // the transition starts.
                    Handler(Looper.getMainLooper()).postDelayed({
                        Utils.ocultarDialogoCargando(this)
                    }, 300)
                }
            }
        )
    }


    /**
     * Highlights the cards tab before the fetch starts. The chain then resolves tullave.json,
     * obtenerJsonTullave stores it, and TicketsActivity opens.
     */
    private fun addKey() {
        if (!Utils.isConnected(this)) {
            Utils.sinInternet(this, 2)
            return
        }
        val bundle = Bundle()
        bundle.putString("section", "home")
        bundle.putString("button", "tullave_button")
        Utils.agregarEventoFacebook(this, "option_home", bundle)
        mostrarIconosTullave()
        Utils.mostrarDialogCargando(this, "", 1)
        val urlParam = "Android/params/tullave.json"
        // As with the other storage calls, this error path hides the loading dialog.
        storageS3ViewModel.getStorageUrl(
            urlParam,
            onError = { error ->
                Utils.ocultarDialogoCargando(this)
                startActivity(Utils.somethingWrong(this, "login", true), Utils.getAnimation(this))
            },
            onSuccess = { url ->
                obtenerJsonTullave(url)
            }
        )
    }

    /**
     * Posts the logout with the current access token in the headers. On a parsed response it
     * clears the cache, runs Utils.validateUser and blanks the phone, session, AES and
     * access-token fields held in Model.
     */
    private fun servicesLogOut() {
        if (!Utils.isConnected(this)) {
            Utils.sinInternet(this, 2)
            return
        }

        // Hides the dialog first, so every path below, success or failure, leaves it closed.
        val l: Response.Listener<JSONObject?> = Response.Listener { response: JSONObject? ->
            Utils.ocultarDialogoCargando(this)
            if (response != null) {
                try {
                    val gson = GsonBuilder().create()
                    val logOutResponse = gson.fromJson(response.toString(), LogOutResponse::class.java)
                    if (logOutResponse != null) {
                        try {
                            // The session fields are blanked only after deleteCache and
                            // validateUser return. If either throws, the error screen opens and
                            // Model keeps its values.
                            Utils.deleteCache(this)
                            Utils.validateUser(this)
                            Model.celular = ""
                            Model.numCel = ""
                            Model.sessionToken = ""
                            Model.AESKey = ""
                            Model.accesToken = ""
                        } catch (e: Exception) {
                            startActivity(Utils.somethingWrong(this, "login", true), Utils.getAnimation(this))
                        }
                    } else {
                        startActivity(Utils.somethingWrong(this, "login", true), Utils.getAnimation(this))
                    }
                } catch (e: java.lang.Exception) {
                    startActivity(Utils.somethingWrong(this, "login", false))
                }
            } else {
                startActivity(Utils.somethingWrong(this, "login", false))
            }
        }
        // A server reply is stored through guardarErrorHttp. A failure with no reply, such as a
        // timeout or no connection, clears Model.errorHttp so an earlier error is not shown again.
        val errorListener = Response.ErrorListener { error: VolleyError ->
            Utils.ocultarDialogoCargando(this)
            if (error.networkResponse != null) {
                Utils.guardarErrorHttp(error)
            } else {
                Model.errorHttp = ""
            }
            startActivity(Utils.somethingWrong(this, "login", false))
        }
        val postRequest: JsonObjectRequest =
            object : JsonObjectRequest(
                Request.Method.POST, "https://api.transit.example/api/User/UserLogOut", null, l, errorListener) {
                override fun getHeaders(): MutableMap<String, String> {
                    val params = HashMap<String, String>()
                    params["Content-Type"] = "application/json"
                    params["Localization"] = "Bogota"
                    params["Authorization"] = Model.accesToken
                    params["Firmware"] = Model.firmware
                    return params
                }
            }

        MySingleton.getInstance(this).addToRequestQueue(postRequest)
    }

    /**
     * Model.popUp being non-null is the only trigger for the maintenance modal; its contents are
     * not read here.
     */
    private fun servicioFecha() {
        if ((Model.popUp) != null) {
            val modalMantenimeintoCompleto = ModalMantenimeintoCompleto().newInstance()
            supportFragmentManager.beginTransaction().add(modalMantenimeintoCompleto, "fragment_alert")
                .commitAllowingStateLoss()
        }
    }

    /**
     * terminos defaults to an empty list and is passed unchanged to obtenerTerminosTransmipass, so
     * PrivacyLegal receives an empty "tyc" list unless a caller supplies one.
     */
    private fun obtenerJsonProfile(url: String, terminos: ArrayList<TermsAndConditions> = ArrayList()) {
        //conexion con el json
        val l: Response.Listener<JSONObject?> = Response.Listener { response: JSONObject? ->
            if (response != null) {
                try {
                    val gson = GsonBuilder().create()
                    val mJson = gson.fromJson(response.toString(), ProfileResponse::class.java)
                    if (mJson != null) {
                        //conversion el json en variables y almacenar en bd
                        MaasApp.database.profileDao().addJson(mJson.toEntity())
                        // Usar transmipass.json
                        val urlParam = "Android/params/transmipass.json"
                        // The second lookup runs only after the profile is saved, which keeps the
                        // order profile first, then terms.
                        storageS3ViewModel.getStorageUrl(
                            urlParam,
                            onError = { error ->
                                Utils.ocultarDialogoCargando(this)
                                startActivity(Utils.somethingWrong(this, "login", true), Utils.getAnimation(this))
                                finish()
                            },
                            onSuccess = { url ->
                                obtenerTerminosTransmipass(url, terminos) // llamada directa, pasa terminos
                            }
                        )
                    } else {
                        startActivity(Utils.somethingWrong(this, "login", true), Utils.getAnimation(this))
                        finish()
                    }
                } catch (ignored: Exception) {
                    val intent = Intent(this, SomethingWrong::class.java)
                    intent.putExtra("login", true)
                    startActivity(intent, Utils.getAnimation(this))
                    finish()
                }
            }
        }
        val errorListener = Response.ErrorListener { error: VolleyError ->
            Utils.ocultarDialogoCargando(this)
            if (error.networkResponse != null) {
                Utils.guardarErrorHttp(error)
            } else {
                Model.errorHttp = ""
            }
            startActivity(Utils.somethingWrong(this, "login", true), Utils.getAnimation(this))
            finish()
        }
        // Plain GET to the resolved storage URL. Only location and firmware headers are sent, with
        // no Authorization header.
        val postRequest: JsonObjectRequest =
            object : JsonObjectRequest(Request.Method.GET, url, null, l, errorListener) {
                override fun getHeaders(): MutableMap<String, String> {
                    val params = HashMap<String, String>()
                    params["Localization"] = "Bogota"
                    params["Firmware"] = Model.firmware
                    return params
                }
            }

        MySingleton.getInstance(this).addToRequestQueue(postRequest)
    }


    /**
     * Success and every failure both hide the loading dialog. Failures also finish this activity
     * after starting the error screen.
     */
    private fun obtenerJsonTullave(url: String) {
        //conexion con el json
        val l: Response.Listener<JSONObject?> = Response.Listener { response: JSONObject? ->
            if (response != null) {
                try {
                    val gson = GsonBuilder().create()
                    val mJson = gson.fromJson(response.toString(), TuLLaveResponse::class.java)
                    if (mJson != null) {
                        //conversion el json en variables y almacenar en bd
                        MaasApp.database.tullaveDao().addJson(mJson.toEntity())
                        Utils.ocultarDialogoCargando(this)
                        startActivity(Intent(this, TicketsActivity::class.java), Utils.getAnimation(this))
                    } else {
                        Utils.ocultarDialogoCargando(this)
                        val intent = Intent(this, SomethingWrong::class.java)
                        intent.putExtra("login", true)
                        startActivity(intent, Utils.getAnimation(this))
                        finish()
                    }
                } catch (ignored: Exception) {
                    Utils.ocultarDialogoCargando(this)
                    val intent = Intent(this, SomethingWrong::class.java)
                    intent.putExtra("login", true)
                    startActivity(intent, Utils.getAnimation(this))
                    finish()
                }
            }
        }
        val errorListener = Response.ErrorListener { error: VolleyError ->
            Utils.ocultarDialogoCargando(this)
            if (error.networkResponse != null) {
                Utils.guardarErrorHttp(error)
            } else {
                Model.errorHttp = ""
            }
            startActivity(Utils.somethingWrong(this, "login", true), Utils.getAnimation(this))
            finish()
        }
        val postRequest: JsonObjectRequest =
            object : JsonObjectRequest(Request.Method.GET, url, null, l, errorListener) {
                override fun getHeaders(): MutableMap<String, String> {
                    val params = HashMap<String, String>()
                    params["Localization"] = "Bogota"
                    params["Firmware"] = Model.firmware
                    return params
                }
            }

        MySingleton.getInstance(this).addToRequestQueue(postRequest)
    }

    /**
     * Home tab in the selected blue icon and black text; payments and cards tabs in the disabled
     * grey. mostrarIconosTullave is the mirror case for the cards tab.
     */
    fun mostrarIconosHome() {
        binding.lowerMenu.imgHome.setColorFilter(getColor(R.color.color_text_select_blue))
        binding.lowerMenu.tvHome.setTextColor(getColor(R.color.black))
        binding.lowerMenu.imgPayments.setColorFilter(getColor(R.color.gris_letra_deshabilitado))
        binding.lowerMenu.tvPayments.setTextColor(getColor(R.color.gris_letra_deshabilitado))
        binding.lowerMenu.imgPasajes.setColorFilter(getColor(R.color.gris_letra_deshabilitado))
        binding.lowerMenu.tvPasajes.setTextColor(getColor(R.color.gris_letra_deshabilitado))
    }

    private fun mostrarIconosTullave() {
        binding.lowerMenu.imgPasajes.setColorFilter(getColor(R.color.color_text_select_blue))
        binding.lowerMenu.tvPasajes.setTextColor(getColor(R.color.black))
        binding.lowerMenu.imgPayments.setColorFilter(getColor(R.color.gris_letra_deshabilitado))
        binding.lowerMenu.tvPayments.setTextColor(getColor(R.color.gris_letra_deshabilitado))
        binding.lowerMenu.imgHome.setColorFilter(getColor(R.color.gris_letra_deshabilitado))
        binding.lowerMenu.tvHome.setTextColor(getColor(R.color.gris_letra_deshabilitado))
    }

    /**
     * Dispatch is limited to ACTION_TECH_DISCOVERED tags that support IsoDep. On a device without
     * NFC, nfcAdapter is null, the !! throws, and the catch only prints, so no dispatch is
     * registered.
     */
    override fun onResume() {
        super.onResume()
        try {
            val filters = arrayOfNulls<IntentFilter>(1)
            val intentFilterTech = IntentFilter()
            filters[0] = intentFilterTech
            intentFilterTech.addAction(NfcAdapter.ACTION_TECH_DISCOVERED)
            intentFilterTech.addCategory(Intent.CATEGORY_DEFAULT)
            val techListsArray = arrayOf(arrayOf(IsoDep::class.java.name))
            nfcAdapter!!.enableForegroundDispatch(this, pendingIntent2, filters, techListsArray)
        } catch (e: Exception) {
            println("error $e")
        }
    }

    /**
     * Foreground dispatch may only be active while the activity is resumed, so it is turned off
     * here to pair with onResume.
     */
    override fun onPause() {
        super.onPause()
        nfcAdapter?.disableForegroundDispatch(this)
    }

    /**
     * Unregisters location updates before the activity is torn down, so the callback does not keep
     * referring to this activity.
     */
    override fun onDestroy() {
        if (::locationCallback.isInitialized) {
            fusedLocationClient.removeLocationUpdates(locationCallback)
        }
        super.onDestroy()
    }

    /**
     * Se dispara al acercar la tarjeta al celular
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (NfcAdapter.getDefaultAdapter(this) != null) {
            // Reads only when HomeFragmentNew.click is set. Every outcome below resets it to
            // false, so each arming handles a single tag.
            if (NfcAdapter.ACTION_TECH_DISCOVERED == intent.action && HomeFragmentNew.click) {
                try {
                    // The cast throws if the intent has no tag extra. The catch then shows the
                    // placement error, just as it does for an unreadable card.
                    isoDep = IsoDep.get(intent.getParcelableExtra<Parcelable>(NfcAdapter.EXTRA_TAG) as Tag)
                    val responseIDCard: Array<String> = nfcApi.responceCardId(isoDep)
                    val idCard: String = Utils.obtenerNumeroTarjeta(responseIDCard)
                    val responseLastEvents: Array<String> = nfcApi.responceLastTransaction(isoDep)
                    // The event array must be non-empty with a length that is a whole multiple of
                    // three. For example, 9 entries go to procesarTransacciones, while 0 or 10 go
                    // to the placement error below.
                    if (responseLastEvents.isNotEmpty() && responseLastEvents.size % 3 == 0) {
                        val transacciones = Utils.procesarTransacciones(responseLastEvents)
                        // Dialogo de acercar la tarjeta, ocultar
                        cerrarDialogoAcercarTarjeta()
                        if (transacciones.isNotEmpty()) {
                            Utils.addEventClevertap2(this, "tullave_movimientos_modal", null)
                            HomeFragmentNew.click = false
                            supportFragmentManager.beginTransaction().add(
                                DialogMovimientos().newInstance(transacciones, idCard),
                                "dialogo"
                            ).commitAllowingStateLoss()
                        } else {
                            // Mostrar error si no hay transacciones
                            HomeFragmentNew.click = false
                            val mensajeError = getString(R.string.no_se_encontraron_movimientos_para_esta_tarjeta)
                            mostrarBottomSheetErrorLeerMovimientos(mensajeError)
                        }
                    } else {
                        cerrarDialogoAcercarTarjeta()
                        // Mostrar error
                        HomeFragmentNew.click = false
                        val mensajeError = getString(R.string.por_favor_asegurate_de_colocar_tarjeta_parte_trasera)
                        mostrarBottomSheetErrorLeerMovimientos(mensajeError)
                    }
                } catch (ex: Exception) {
                    // Mostrar error si no es una tarjeta válida
                    HomeFragmentNew.click = false
                    cerrarDialogoAcercarTarjeta()
                    val mensajeError = getString(R.string.por_favor_asegurate_de_colocar_tarjeta_parte_trasera)
                    mostrarBottomSheetErrorLeerMovimientos(mensajeError)
                }
            }
        }
    }

    /**
     * Dismisses the DialogFragment tagged "dialogo_movimientos" if there is one; nothing happens
     * when no fragment has that tag. Allowing state loss lets it run from onNewIntent even after
     * state was saved.
     */
    private fun cerrarDialogoAcercarTarjeta() {
        supportFragmentManager
            .findFragmentByTag("dialogo_movimientos")
            ?.let { it as DialogFragment }
            ?.dismissAllowingStateLoss()
    }

    /**
     * Muestra una burbuja de error cuando no se pueden obtener movimientos
     */
    private fun mostrarBurbujaErrorLeerMovimientos() {
        val mensaje = getString(R.string.algo_salio_mal_al_intentar_ver_los_movimientos_intentalo_nuevamente)
        UiUtils.mostrarSnackBarSuperiorNuevoIcono(
            binding.contentRoot,
            this,
            mensaje,
            false
        )
        Utils.addEventClevertap2(this, "tullave_movimientos_fallido", null)
    }

    /**
     * Muestra un bottom sheet con mensaje de error cuando no se pueden obtener movimientos
     * @param textoSubtitulo Mensaje específico del error (opcional)
     */
    private fun mostrarBottomSheetErrorLeerMovimientos(textoSubtitulo: String = "") {
        // Adds the error sheet and logs the "tullave_movimientos_fallido" event. Both callers in
        // onNewIntent pass a specific message, so the empty default is not used there.
        supportFragmentManager.beginTransaction().add(
            DialogErrorMovimientos().newInstance(textoSubtitulo),
            "dialogo_error_ver_movimientos"
        ).commitAllowingStateLoss()
        Utils.addEventClevertap2(this, "tullave_movimientos_fallido", null)
    }

    // obtener ubicación
    private fun obtenerUbicacion() {
        // Assigned outside the try, so onDestroy can always reach the client.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        try {
            fusedLocationClient.lastLocation.addOnSuccessListener { location ->
                location?.let { Utils.actualizarUbicacion(it) }
            }

            // Updates every 10 seconds at high accuracy, with granularity set by the granted
            // permission level. setWaitForAccurateLocation(true) may delay the first fix until an
            // accurate one is available.
            val locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000L)
                .setGranularity(Granularity.GRANULARITY_PERMISSION_LEVEL)
                .setWaitForAccurateLocation(true)
                .build()

            // A batch can hold several locations. Each one is passed to Utils.actualizarUbicacion
            // in order, so the last one in the batch is applied last.
            locationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    super.onLocationResult(locationResult)
                    for (location in locationResult.locations) {
                        Utils.actualizarUbicacion(location)
                    }
                }
            }
            fusedLocationClient.requestLocationUpdates(
                locationRequest, locationCallback, android.os.Looper.getMainLooper()
            )
        } catch (e: SecurityException) {
            // sin permiso de ubicación
        }
    }

    /**
     * View callback from the presenter, the point where the logout request is actually posted.
     */
    override fun continuarLogout() {
        servicesLogOut()
    }

    /**
     * Last step of the privacy chain, so its listener is where the loading dialog started in
     * callPrivacyScreen is hidden.
     */
    fun obtenerTerminosTransmipass(url: String, terminos: ArrayList<TermsAndConditions>) {
        val l: Response.Listener<JSONObject?> = Response.Listener { response: JSONObject? ->
            Utils.ocultarDialogoCargando(this)
            if (response != null) {
                try {
                    val gson = GsonBuilder().create()
                    val mJson = gson.fromJson(response.toString(), TransMiPassS3Response::class.java)
                    if (mJson != null) {
                        // Guardar disponibilidad y url de los términos en SharedPreferences encriptadas
                        if (mJson.terminosCondiciones != null) {
                            // Saves availability and URL only when the response has a terms block.
                            // Without one, earlier stored values remain, and navigation to
                            // PrivacyLegal still happens.
                            val editor = Utils.getEncryptedPrefs(this, "transmipass").edit()
                            editor.putBoolean("disponible", mJson.terminosCondiciones.disponible)
                            editor.putString("url", mJson.terminosCondiciones.url).commit()
                            editor.apply()
                        }
                        // Navegar a pantalla de términos con los datos obtenidos
                        val intent = Intent(this, PrivacyLegal::class.java)
                        intent.putParcelableArrayListExtra("tyc", terminos)
                        startActivity(intent, Utils.getAnimation(this))
                    } else {
                        startActivity(Utils.somethingWrong(this, "login", true), Utils.getAnimation(this))
                        finish()
                    }
                } catch (ignored: Exception) {
                    val intent = Intent(this, SomethingWrong::class.java)
                    intent.putExtra("login", true)
                    startActivity(intent, Utils.getAnimation(this))
                    finish()
                }
            }
        }
        val errorListener = Response.ErrorListener { error: VolleyError ->
            Utils.ocultarDialogoCargando(this)
            if (error.networkResponse != null) {
                Utils.guardarErrorHttp(error)
            } else {
                Model.errorHttp = ""
            }
            startActivity(Utils.somethingWrong(this, "login", true), Utils.getAnimation(this))
            finish()
        }
        val postRequest: JsonObjectRequest =
            object : JsonObjectRequest(Request.Method.GET, url, null, l, errorListener) {
                override fun getHeaders(): MutableMap<String, String> {
                    val params = HashMap<String, String>()
                    params["Localization"] = "Bogota"
                    params["Firmware"] = Model.firmware
                    return params
                }
            }

        MySingleton.getInstance(this).addToRequestQueue(postRequest)
    }

    //evento boton Tab
    fun agregarEventoHomeMaasBoton(numeroBoton: Int) {
        // Sends the same button number to both trackers, which map it to their own names.
        agregarEventoClevertapHomeMaasBoton(numeroBoton)
        agregarEventoAnalyticsHomeMaasBoton(numeroBoton)
    }

    /**
     * 8, 9 and 10 map to home, payment methods and cards. Any other number is sent with an empty
     * "Boton" value.
     */
    fun agregarEventoClevertapHomeMaasBoton(numeroBoton: Int) {
        var nombreBoton = ""
        when (numeroBoton) {
            9 -> nombreBoton = "Metodos_de_pago"
            10 -> nombreBoton = "Tarjetas"
            8 -> nombreBoton = "Inicio"
        }
        val atributos = HashMap<String, String>()
        atributos["Screen Name"] = "Home_maas"
        atributos["Boton"] = nombreBoton

        Utils.addEventClevertap2(
            this,
            "Home_Maas",
            atributos
        )
    }

    /**
     * Same mapping as the other tracker, with a "Tab_maas_" prefix. Unknown numbers log an event
     * with an empty name.
     */
    private fun agregarEventoAnalyticsHomeMaasBoton(numeroBoton: Int) {
        var nombreBoton = ""
        when (numeroBoton) {
            9 -> nombreBoton = "Tab_maas_Metodos"
            10 -> nombreBoton = "Tab_maas_Tarjetas"
            8 -> nombreBoton = "Tab_maas_Inicio"
        }
        Utils.agregarEventoAnalytics(nombreBoton, null)
    }

    /**
     * Locks the home flow and hides the tab bar. Exactly one debt opens its detail screen
     * directly; zero or several go to the list screen.
     */
    fun mostrarPagosPendientes(items: List<PagoPendienteItem>) {
        usuarioBloqueado = true
        binding.homeBar.visibility = View.GONE
        if (items.size == 1) {
            mostrarDetallePago(items[0], false)
        } else {
            mostrarListaPagosPendientes(items)
        }
    }

    /**
     * Replaces the container under "fragment_lista_pagos", so home()'s "home_fragment" lookup no
     * longer finds the home fragment. This is why usuarioBloqueado must be set.
     */
    fun mostrarListaPagosPendientes(items: List<PagoPendienteItem>) {
        binding.homeBar.visibility = View.GONE
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.container,
                MultiplesPagosPendientesFragment.newInstance(ArrayList(items), toastPendiente),
                "fragment_lista_pagos"
            )
            .commitAllowingStateLoss()
        toastPendiente = null
    }

    /**
     * fromList tells the detail fragment whether it was opened from the list.
     * mostrarPagosPendientes passes false for the single-debt shortcut.
     */
    fun mostrarDetallePago(item: PagoPendienteItem, fromList: Boolean) {
        binding.homeBar.visibility = View.GONE
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.container,
                PagoPendienteFragment.newInstance(item, fromList, toastPendiente),
                "fragment_detalle_pago"
            )
            .commitAllowingStateLoss()
        toastPendiente = null
    }

    /**
     * Unlocks the flow and shows the tab bar again, then checks the debts again before showing
     * home. If debts remain, the payment screens come back.
     */
    fun volverAlHome(toastSinDeudas: ToastPendiente? = null, toastConDeudas: ToastPendiente? = null) {
        usuarioBloqueado = false
        binding.homeBar.visibility = View.VISIBLE
        Utils.mostrarDialogCargando(this, "", 1)
        verificarPagosYNavegar(toastSinDeudas, toastConDeudas)
    }

    /**
     * The two toasts are kept apart: toastSiHayDeudas goes to the payment fragments through
     * toastPendiente, and toastSiNoHayDeudas becomes arguments of the new HomeFragmentNew.
     */
    fun verificarPagosYNavegar(toastSiNoHayDeudas: ToastPendiente? = null, toastSiHayDeudas: ToastPendiente? = null) {
        val url = "https://api.transit.example/api/Payment/GetDeferredTransactionPending"
        val l: Response.Listener<JSONObject> = Response.Listener { response: JSONObject ->
            val jsonStr = response.toString()
            val deferredResponse = GetDeferredTransactionPendingResponse.fromJson(jsonStr)
            Utils.ocultarDialogoCargando(this)
            // A null parse or a response with neither parkings nor transport services counts as no
            // debt and leads to home.
            if (deferredResponse != null && (deferredResponse.hasParkings || deferredResponse.hasTransportServices)) {
                toastPendiente = toastSiHayDeudas
                mostrarPagosPendientes(deferredResponse.toPagoPendienteItems())
            } else {
                // Always builds a new HomeFragmentNew instead of calling home(), so the success
                // toast arguments reach it even when a home fragment is already present.
                mostrarIconosHome()
                val fragment = HomeFragmentNew()
                if (toastSiNoHayDeudas != null) {
                    val args = Bundle().apply {
                        putString("mensaje_exito_pago", toastSiNoHayDeudas.mensaje)
                        putString("bold_exito_pago", toastSiNoHayDeudas.bold)
                        putInt("duracion_toast_pago", toastSiNoHayDeudas.duracion)
                    }
                    fragment.arguments = args
                }
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, fragment, "home_fragment").commitAllowingStateLoss()
            }
        }
        // A failed check falls back to home with the success toast, so a network error never
        // leaves the user on the blocked payment screens.
        val errorListener = Response.ErrorListener { error ->
            if (error.networkResponse != null) {
                Utils.guardarErrorHttp(error)
            } else {
                Model.errorHttp = ""
            }
            Utils.ocultarDialogoCargando(this)
            mostrarIconosHome()
            val fragment = HomeFragmentNew()
            if (toastSiNoHayDeudas != null) {
                val args = Bundle().apply {
                    putString("mensaje_exito_pago", toastSiNoHayDeudas.mensaje)
                    putString("bold_exito_pago", toastSiNoHayDeudas.bold)
                    putInt("duracion_toast_pago", toastSiNoHayDeudas.duracion)
                }
                fragment.arguments = args
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment, "home_fragment").commitAllowingStateLoss()
        }
        // Authenticated GET with the current access token. The headers are built when Volley sends
        // the request, so a token refreshed after queueing is still used.
        val postRequest = object : JsonObjectRequest(Request.Method.GET, url, null, l, errorListener) {
            override fun getHeaders(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                params["Content-Type"] = "application/json"
                params["Localization"] = "Bogota"
                params["Authorization"] = Model.accesToken
                params["Firmware"] = Model.firmware
                return params
            }
        }
        MySingleton.getInstance(this).addToRequestQueue(postRequest)
    }
}
