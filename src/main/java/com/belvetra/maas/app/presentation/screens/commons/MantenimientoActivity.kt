/*
 * Shows an information screen for one service, chosen by the integer extra "tipo", and fills it
 * from the services JSON cached in encrypted prefs "servicios" under "rta". A button press
 * refetches that JSON, caches it again, copies each section's activo flag into Model, redraws the
 * screen, and then actualizarEstado sends the user to that service's screen, home, login, or
 * closes. Some routes chain several calls: a stored JSON URL from StorageS3ViewModel, then that
 * JSON saved to the local database, then a card check and the recharge screen. The ride route
 * checks location and terms, then asks for an active journey, with one session refresh on a 401.
 */
package com.belvetra.maas.app.presentation.screens.commons

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.MaasApp
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.mapper.toEntity
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.VolleyCallBackMaas
import com.belvetra.maas.app.data.models.classResponseObject.HasCardResponse
import com.belvetra.maas.app.data.models.classResponseObject.ServicesResponse
import com.belvetra.maas.app.data.models.classResponseObject.Servicio
import com.belvetra.maas.app.data.models.classResponseObject.StusRecargaResponse
import com.belvetra.maas.app.data.models.classResponseObject.TuLLaveResponse
import com.belvetra.maas.app.data.models.classResponseObject.cabify.GetJourneyDetailResponse
import com.belvetra.maas.app.data.repositories.ApiMaas
import com.belvetra.maas.app.data.repositories.RepositoryMaas
import com.belvetra.maas.app.databinding.ActivityMantenimientoBinding
import com.belvetra.maas.app.domain.use_cases.storageS3.StorageS3ViewModel
import com.belvetra.maas.app.presentation.navigation.Navigation.Companion.goToHome
import com.belvetra.maas.app.presentation.navigation.Navigation.Companion.goToLogin
import com.belvetra.maas.app.presentation.navigation.Navigation.Companion.goToPaymentMethods
import com.belvetra.maas.app.presentation.navigation.Navigation.Companion.gotoParking
import com.belvetra.maas.app.presentation.screens.cabify.DondeQuieresIr
import com.belvetra.maas.app.presentation.screens.cabify.booking.RideBookingActivity
import com.belvetra.maas.app.presentation.screens.cabify.dialogs.EnableLocationBottomSheetFragment
import com.belvetra.maas.app.presentation.screens.cabify.dialogs.LocationPermissionDialogFragment
import com.belvetra.maas.app.presentation.screens.cabify.onboarding.OnBoardingCabify
import com.belvetra.maas.app.presentation.screens.commons.dialogs.DialogRecargaCurso
import com.belvetra.maas.app.presentation.screens.commons.viewPager.ViewPagerActivity
import com.belvetra.maas.app.presentation.screens.planning.ActivityBuscarLugares
import com.belvetra.maas.app.presentation.screens.planning.HomePlanning
import com.belvetra.maas.app.presentation.screens.planning.adapters.Place
import com.belvetra.maas.app.presentation.screens.tickets.TicketsActivity
import com.belvetra.maas.app.presentation.screens.tullave.addCard.AgregarTuLLaveActivity
import com.belvetra.maas.app.presentation.screens.tullave.rechargeAmount.RecargaTuLLave
import com.belvetra.maas.app.presentation.screens.userflow.confrontador.ConfrontadorDatos
import com.belvetra.maas.app.presentation.screens.userflow.home.HomeFragmentNew
import com.belvetra.maas.app.presentation.screens.userflow.splash.ActivitySplash
import com.belvetra.maas.app.presentation.util.Utils
import com.belvetra.maas.app.presentation.util.Utils.Companion.getAnimation
import com.belvetra.maas.app.presentation.util.Utils.Companion.getAnimationContract
import com.belvetra.maas.app.presentation.util.Utils.Companion.getEncryptedPrefs
import com.belvetra.maas.app.presentation.util.Utils.Companion.guardarErrorHttp
import com.belvetra.maas.app.presentation.util.Utils.Companion.isConnected
import com.belvetra.maas.app.presentation.util.Utils.Companion.isLocationEnabled
import com.belvetra.maas.app.presentation.util.Utils.Companion.isLocationGranted
import com.belvetra.maas.app.presentation.util.Utils.Companion.modalSesionInciada
import com.belvetra.maas.app.presentation.util.Utils.Companion.mostrarDialogCargando
import com.belvetra.maas.app.presentation.util.Utils.Companion.mostrarDialogServicioCaido
import com.belvetra.maas.app.presentation.util.Utils.Companion.mostrarDialogTarjetaBloqueada
import com.belvetra.maas.app.presentation.util.Utils.Companion.ocultarDialogoCargando
import com.belvetra.maas.app.presentation.util.Utils.Companion.sinInternet
import com.belvetra.maas.app.presentation.util.Utils.Companion.somethingWrong
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import java.io.Serializable
import kotlin.coroutines.resume

class MantenimientoActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMantenimientoBinding
    /**
     * Taken from servicio.url in mostrarInfo; the first button opens it only while btnWebMant is
     * visible.
     */
    private var url:String? = null
    /**
     * Set only by mostrarInfo; until then it is 0, which matches no branch in obtenerServicio or
     * actualizarEstado, so a press before any data arrives does nothing.
     */
    private var tipo: Int = 0
    /**
     * Reset to false by cabify() before each continuarCabify run and set on the first 401, so each
     * run of the ride flow refreshes the session at most once.
     */
    private var reintentoToken = false

    // Implementación del StorageS3ViewModel
    private val storageS3ViewModel: StorageS3ViewModel by viewModels()

    /**
     * Whatever result the settings screen returns, cabify() runs again, so the location and
     * permission checks are repeated after the user comes back.
     */
    private val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            cabify()
        }

    /**
     * Only RESULT_OK from ConfrontadorDatos, launched with aliado "ACTIVACION", goes on to
     * getCard(true); any other result leaves this screen as it was.
     */
    private val contractConfrontadorActivacion = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            getCard(true)
        }
    }

    /**
     * Same pattern as the activation contract, for aliado "PARKING": RESULT_OK opens parking, and
     * anything else stays here.
     */
    private val contractparking = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            gotoParking(this, true)
        }
    }
    /**
     * The binding must exist before setupEdgeToEdge, which puts its insets listener on
     * binding.mainMant, and before inicializar and onClick, which write to its views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMantenimientoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        enableEdgeToEdge()
        setupEdgeToEdge()

        val controller = WindowInsetsControllerCompat(window, window.decorView)
        // true asks for dark status bar icons, for a light background; setupEdgeToEdge sets the
        // same value again through WindowCompat.
        controller.isAppearanceLightStatusBars = true

        inicializar()
        onClick()
    }

    /**
     * Does nothing when there are no extras or no cached "rta", so the layout keeps its defaults.
     * If tipo is 0 or missing, or obtenerServicio finds no section for it, the error screen opens.
     * For example, tipo 3 with a cached JSON that has servicioTuLLave renders that section.
     */
    fun inicializar(){
        val encryptedPrefs = getEncryptedPrefs(this, "servicios")
        val rta = encryptedPrefs.getString("rta", "")

        intent.extras?.let { bundle ->
            if (!rta.isNullOrEmpty()){

                    // This local tipo shadows the field; the field is set only later, inside
                    // mostrarInfo.
                    val tipo = bundle.getInt("tipo", 0)

                    if (tipo > 0){
                        val servicio = obtenerServicio(rta.toString(), tipo)
                        if (servicio != null){
                            mostrarInfo(servicio, tipo)
                        }else{
                            mostrarAlgoSalioMal()
                        }
                    }else{
                        mostrarAlgoSalioMal()
                    }
            }
        }
    }

    /**
     * On API 33 and later the typed getSerializable is used. Older versions use the untyped call
     * with a safe cast, so a value of another type comes back as null instead of throwing.
     */
    @Suppress("DEPRECATION")
    inline fun <reified T : Serializable> Bundle.serializable(key: String): T? = when {
        Build.VERSION.SDK_INT >= 33 -> getSerializable(key, T::class.java)
        else -> getSerializable(key) as? T
    }

    /**
     * url and tipo are stored before any view is touched, so the button listeners use them even if
     * rendering fails later. actulizarEstado is true only when called from actualizarServicios; in
     * that case the routing step runs after the screen is redrawn.
     */
    fun mostrarInfo(servicio: Servicio, tipo: Int, actulizarEstado: Boolean = false) {

        val titulo = servicio.titulo
        val subtitulo = servicio.subtitulo
        val legal = servicio.legal
        val activarBoton2 = servicio.activarBoton2
        val textoBoton2 = servicio.textoBoton2
        val imagen = servicio.imagen
        this.url = servicio.url
        this.tipo = tipo

        try {
            // HTML markup in the texts is rendered in legacy mode; an empty or null title hides
            // its view instead of leaving blank space.
            if (!titulo.isNullOrEmpty())
                binding.tvTituloMant.text = HtmlCompat.fromHtml(titulo, HtmlCompat.FROM_HTML_MODE_LEGACY)
            else
                binding.tvTituloMant.visibility = View.GONE

            if (!subtitulo.isNullOrEmpty())
                binding.tvSubtituloMant.text = HtmlCompat.fromHtml(subtitulo, HtmlCompat.FROM_HTML_MODE_LEGACY)
            else
                binding.tvSubtituloMant.visibility = View.GONE

            if (!legal.isNullOrEmpty()){
                binding.tvLegal.visibility = View.VISIBLE
                binding.tvLegal.text = HtmlCompat.fromHtml(legal, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }else
                binding.tvLegal.visibility = View.GONE

            // Only when activarBoton2 is true and textoBoton2 is not empty: btnWebMant is shown
            // and btnEntendidoMant takes textoBoton2 as its label. This also swaps the click roles
            // in onClick, where btnEntendidoMant then opens url and btnWebMant refreshes. Nothing
            // in this class hides btnWebMant again.
            if (activarBoton2 == true){
                if (!textoBoton2.isNullOrEmpty()){
                    binding.btnWebMant.visibility = View.VISIBLE
                    binding.btnEntendidoMant.text = textoBoton2
                }
            }

            // Glide.with(this) ties the image load to this activity's lifecycle.
            Glide.with(this)
                .load(imagen)
                .centerInside()
                .into(binding.imagenMant)

            // For tipo 1 a refresh always restarts the app at ActivitySplash in a cleared task,
            // and the return means actualizarEstado is not reached from here for tipo 1.
            if (actulizarEstado){
                if (tipo == 1){
                    val intent = Intent(this, ActivitySplash::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent, getAnimation(this))
                    finish()
                    return
                }

                actualizarEstado(tipo)
            }

        }catch (e: Exception){
            // Any exception while filling the views opens the error screen on top of this one.
            mostrarAlgoSalioMal()
        }
    }

    fun onClick() {

        // The empty callback consumes every back press, so system back does nothing here; the
        // screen is left only through the button routes.
        onBackPressedDispatcher.addCallback(this) {

        }

        binding.btnEntendidoMant.setOnClickListener {
            // btnWebMant's visibility decides the role of this button: visible means it opens the
            // configured link, hidden means it refreshes the services like the second button.
            if (binding.btnWebMant.isVisible){
                try {
                    if (!url.isNullOrEmpty()){
                        // url is checked just above, so the !! holds. If no app can handle the
                        // parsed link, startActivity throws, and the catch shows the same toast as
                        // an empty url.
                        val link = url!!.trim()
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(link)
                        startActivity(intent)
                    }else
                        Toast.makeText(this,"Url no configurada", Toast.LENGTH_SHORT).show()
                }catch (e:Exception){
                    Toast.makeText(this,"Url no configurada", Toast.LENGTH_SHORT).show()
                }
                return@setOnClickListener
            }
            // Without a second button, this single button runs the refresh and routing flow.
            accionBoton(tipo)
        }

        binding.btnWebMant.setOnClickListener {
            accionBoton(tipo)
        }
    }

    /**
     * The loader is shown for every tipo except 1, because a tipo 1 refresh restarts the app at
     * the splash screen instead of routing.
     */
    fun accionBoton(tipo: Int){
        if (tipo != 1){
            mostrarDialogCargando(this, "", 1)
        }
        actualizarServicios(tipo)
    }

    /**
     * On a non-null response it caches the raw JSON, copies section flags into Model, and
     * continues only if the section for tipo still exists. In that case mostrarInfo redraws and
     * routes. A Volley error hides the loader and opens the error screen.
     */
    private fun actualizarServicios(tipo: Int) {
        val jsonRequest = ActualizarServiciosJsonRequest({ response: JSONObject? ->
            if (response != null) {
                try {
                    val gson: Gson = GsonBuilder().create()
                    val rta: ServicesResponse? =
                        gson.fromJson(response.toString(), ServicesResponse::class.java)

                    if (rta != null) {
                        val encryptedPrefs = getEncryptedPrefs(this, "servicios")
                        val editor = encryptedPrefs.edit()
                        // Written under the same prefs file and key that inicializar reads, so the
                        // next time this screen opens it uses the fresh data.
                        editor.putString("rta", response.toString()).commit()
                        editor.apply()

                        // servicioGeneral is only ever set to true here, never back to false. For
                        // the other sections a missing section or a null activo leaves the old
                        // Model value: with no servicioParking in the response,
                        // Model.servicioParking keeps what it had.
                        if (rta.servicioGeneral != null && rta.servicioGeneral?.activo == true) {
                            Model.servicioGeneral = true
                        }

                        if (rta.servicioTuLLave != null) {
                            rta.servicioTuLLave?.activo?.let { Model.servicioTullave = it }
                        }

                        if (rta.servicioRecargaTullave != null) {
                            rta.servicioRecargaTullave?.activo?.let {
                                Model.servicioRecargaTullave = it
                            }
                        }

                        if (rta.servicioMovimientosTuLlave != null) {
                            rta.servicioMovimientosTuLlave?.activo?.let {
                                Model.servicioMovimientosTullave = it
                            }
                        }

                        if (rta.servicioParking != null) {
                            rta.servicioParking?.activo?.let { Model.servicioParking = it }
                        }

                        if (rta.servicioActivarRecarga != null) {
                            rta.servicioActivarRecarga?.activo?.let {
                                Model.servicioActivacionRecarga = it
                            }
                        }

                        if (rta.servicioNequi != null) {
                            rta.servicioNequi?.activo?.let { Model.servicioNequi = it }
                        }

                        if (rta.servicioPlaneador != null) {
                            rta.servicioPlaneador?.activo?.let { Model.servicioPlaneador = it }
                        }

                        if (rta.servicioTransmipass != null) {
                            rta.servicioTransmipass?.activo?.let { Model.servicioTrasmipass = it }
                        }

                        if (rta.servicioStockTransmipass != null) {
                            rta.servicioStockTransmipass?.activo?.let {
                                Model.servicioStockTransmipass = it
                            }
                        }

                        if (rta.servicioPse != null) {
                            rta.servicioPse?.activo?.let { Model.servicioPse = it }
                        }

                        if (rta.tarjetas != null) {
                            rta.tarjetas?.activo?.let { Model.servicioTarjetas = it }
                        }

                        if (rta.servicioMetodosPago != null) {
                            rta.servicioMetodosPago?.activo?.let { Model.servicioMetodosPago = it }
                        }

                        if (rta.servicioCabify != null) {
                            rta.servicioCabify?.activo?.let { Model.servicioCabify = it }
                        }

                        // The same response string is parsed a second time to pick the section;
                        // this call also updates urlSoporte, tiempoEsperaConsulta and
                        // onBoardingParking in Model.
                        val servicio = obtenerServicio(response.toString(), tipo)
                        if (servicio != null) {
                            mostrarInfo(servicio, tipo, true)
                            return@ActualizarServiciosJsonRequest
                        }
                    }
                } catch (_: Exception) {
                    mostrarAlgoSalioMal()
                }
            }
        }, {
                // Volley reports failures here, so the loader shown by accionBoton is hidden
                // before the error screen opens.
                error: VolleyError? ->
            ocultarDialogoCargando(this)
            mostrarAlgoSalioMal()
        })

        MySingleton.getInstance(this).addToRequestQueue(jsonRequest)
    }

    /**
     * Besides picking a section, it copies urlSoporte, tiempoEspera and onBoardingParking into
     * Model when present. If Gson returns null, or tipo is not listed (for example 0, 5, 6, 7 or
     * 12), it returns null, and the callers treat that as the error or no-op case.
     */
    fun obtenerServicio(rta: String, tipo: Int): Servicio? {
        val gson: Gson = GsonBuilder().create()
        val rta: ServicesResponse? = gson.fromJson(rta, ServicesResponse::class.java)
        var servicio: Servicio? = null

        if (rta != null) {
            if (!rta.urlSoporte.isNullOrEmpty())
                Model.urlSoporte = rta.urlSoporte

            // Copied only when present, so an older value stays when the response leaves it out.
            if (rta.tiempoEspera != null) {
                try {
                    Model.tiempoEsperaConsulta = rta.tiempoEspera
                } catch (error: Exception) {

                }

            }

            if (!rta.onBoardingParking.isNullOrEmpty()) {
                Model.onBoardingParking = rta.onBoardingParking
            }

            // Each listed tipo matches one section of the response, the same numbering that
            // actualizarEstado uses to route.
            when (tipo) {
                1 -> {
                    servicio = rta.servicioGeneral
                }
                2 -> {
                    servicio = rta.servicioMetodosPago
                }
                3 -> {
                    servicio = rta.servicioTuLLave
                }
                4 -> {
                    servicio = rta.servicioPlaneador
                }
                8 -> {
                    servicio = rta.servicioRecargaTullave
                }
                9 -> {
                    servicio = rta.servicioMovimientosTuLlave
                }
                10 -> {
                    servicio = rta.servicioParking
                }
                11 -> {
                    servicio = rta.servicioActivarRecarga
                }
                13 -> {
                    servicio = rta.servicioNequi
                }
                14 -> {
                    servicio = rta.servicioTransmipass
                }
                15 -> {
                    servicio = rta.servicioStockTransmipass
                }
                16 -> {
                    servicio = rta.servicioCabify
                }
            }
        }

        return servicio
    }

    /**
     * Hides the loader first, then routes by the Model flag that was just refreshed. For most
     * tipos a true flag opens the service and a false flag goes home or closes this screen. Tipo
     * 13 always closes.
     */
    fun actualizarEstado(tipo: Int) {
        ocultarDialogoCargando(this)
        when(tipo) {
            1 -> {
                if (Model.servicioGeneral) {
                    // No access token sends the user to home. With a token, a non-empty
                    // "onboarding" pref sends them to login, otherwise to ViewPagerActivity. A
                    // false flag only moves the task to the background, so this screen stays.
                    if (Model.accesToken.isNullOrEmpty()) {
                        goToHome(this)
                    } else {
                        val encryptedPrefs = getEncryptedPrefs(this, "usuario")
                        val isOnboarding = encryptedPrefs.getString("onboarding", "")

                        if (!isOnboarding.isNullOrEmpty()) {
                            goToLogin(this)
                        } else {
                            startActivity(Intent(
                                this,
                                ViewPagerActivity::class.java
                            ), getAnimation(this))
                            finish()
                        }
                    }
                } else {
                    moveTaskToBack(true)
                }
            }
            2 -> {
                if (Model.servicioMetodosPago) {
                    goToPaymentMethods(this, "home")
                    finish()
                } else {
                    finish()
                }
            }
            3 -> {
                if (Model.servicioTullave) {
                    // The stored JSON URL is fetched first. obtenerJsonTullave with tipo 3 saves
                    // the JSON and then opens TicketsActivity, and a failure to get the URL opens
                    // the error screen.
                    storageS3ViewModel.getStorageUrl("Android/params/tullave.json", {
                        startActivity(somethingWrong(this, "login", true), getAnimation(this))
                    }, { link ->
                        obtenerJsonTullave(link, 3, false, false)
                    })
                } else {
                    goToHome(this)
                }
            }
            4 -> {
                if (Model.servicioPlaneador) {
                    // These static search fields on ActivityBuscarLugares are cleared so that a
                    // previous origin, destination, date or filter does not carry into the new
                    // planning screen.
                    ActivityBuscarLugares.origen = null
                    ActivityBuscarLugares.destino = null
                    ActivityBuscarLugares.fecha = null
                    ActivityBuscarLugares.filtro = 0
                    ActivityBuscarLugares.isSalida = true

                    val intent = Intent(this, HomePlanning::class.java)
                    // Only when HomeFragmentNew.inBogota is true does the planner get a preset
                    // origin, built from Model.direccionUsuario, Model.lat and Model.long under
                    // the label "Mi Ubicación".
                    if (HomeFragmentNew.inBogota) {
                        ActivityBuscarLugares.enBogota = true
                        intent.putExtra(
                            "origen",
                            Place(
                                "00",
                                "",
                                "Mi Ubicación",
                                Model.direccionUsuario,
                                Model.lat,
                                Model.long,
                                "",
                                null,
                                ""
                            )
                        )
                    }

                    startActivity(intent, getAnimation(this))
                    finish()
                } else {
                    goToHome(this)
                }
            }
            8 -> {
                if (Model.servicioRecargaTullave) {
                    // Goes through the connection check, the pending-payment check and the card
                    // lookup before any recharge screen opens.
                    accionBotonRecarga()
                } else {
                    finish()
                }
            }
            9 -> {
                if (Model.servicioMovimientosTullave) {
                    // Here a true flag just closes this screen, returning to whatever is below it;
                    // a false flag goes home.
                    finish()
                } else {
                    goToHome(this)
                }
            }
            10 -> {
                if (Model.servicioParking) {
                    // Data confrontation is needed only when both infoUsuarioActualizada and
                    // usuarioConfrontado are false; if either is true, parking opens directly.
                    if (!Model.infoUsuarioActualizada && !Model.usuarioConfrontado) {
                        val intent = Intent(this, ConfrontadorDatos::class.java)
                        intent.putExtra("aliado", "PARKING")
                        contractparking.launch(intent, getAnimationContract(this))
                    } else {
                        gotoParking(this, true)
                    }
                } else {
                    goToHome(this)
                }
            }
            11 -> {
                if (Model.servicioActivacionRecarga) {
                    if (!Model.infoUsuarioActualizada && !Model.usuarioConfrontado) {
                        val intent = Intent(this, ConfrontadorDatos::class.java)
                        intent.putExtra("aliado", "ACTIVACION")
                        // contractConfrontadorActivacion continues to getCard(true) when the
                        // confrontation returns RESULT_OK.
                        contractConfrontadorActivacion.launch(intent, getAnimationContract(this))
                    } else {
                        getCard(true)
                    }
                } else {
                    finish()
                }
            }
            13 -> {
                // Closes regardless of Model.servicioNequi.
                finish()
            }
            14 -> {
                if (Model.servicioTrasmipass) {
                    // Tipos 14 and 15 open the same TicketsActivity with the "link" extra set to
                    // true; only the flag that is checked differs.
                    val intent = Intent(this, TicketsActivity::class.java)
                    intent.putExtra("link", true)

                    startActivity(intent, getAnimation(this))
                    finish()
                } else {
                    finish()
                }
            }
            15 -> {
                if (Model.servicioStockTransmipass) {
                    val intent = Intent(this, TicketsActivity::class.java)
                    intent.putExtra("link", true)

                    startActivity(intent, getAnimation(this))
                    finish()
                } else {
                    finish()
                }
            }
            16 -> {
                if (Model.servicioCabify) {
                    // Starts the ride flow; this screen stays open until that flow chooses a
                    // screen and finishes it.
                    cabify()
                }else{
                    finish()
                }
            }
        }
    }

    fun mostrarAlgoSalioMal() {
        // This activity is not finished, so it stays under the error screen and can be shown
        // again.
        startActivity(somethingWrong(this, "login", true), getAnimation(this))
    }

    /**
     * Implementación de las funciones para TuLLave
     */

    private fun accionBotonRecarga() {
        // The offline check runs before the loader is shown, so there is nothing to hide on this
        // early return.
        if (!isConnected(this)) {
            sinInternet(this, 2)
            return
        }

        mostrarDialogCargando(this, "",1)

        try {
            // A non-empty "idTransaccionPSE" in storage means an earlier payment may still be in
            // progress, so its status is checked before the card data is loaded.
            val idRecarga = RepositoryMaas().leerMemoria(this, "idTransaccionPSE")
            if (!idRecarga.isNullOrEmpty()){
                validarRecargaCurso(idRecarga)
            }else {
                cargarDatosCuenta()
            }
        }catch (e: Exception){
            mostrarAlgoSalioMal()
        }
    }

    /**
     * Reads Status.Id from the response: 13 or 15 shows the in-progress dialog, and any other id,
     * or a response missing those fields, goes on to load the account data. A network error opens
     * the error screen.
     */
    fun validarRecargaCurso(id: String) {
        val urlAuxiliares = "https://api.transit.example/api/"
        // The stored id is put into the query string as it is, with no encoding.
        val url = "${urlAuxiliares}PSEPayments/GetPaymenStatus?paymentId=$id"
        val request = JsonObjectRequest(
            Request.Method.GET, url, null,
            { response ->
                try {
                    val status = response.getJSONObject("Status")
                    val id = status.getInt("Id")

                    if (id == 13 || id == 15) {
                        mostrarDialogoRecargaCursoPSE()
                    } else {
                        cargarDatosCuenta()
                    }
                }catch (e: Exception){
                    cargarDatosCuenta()
                }

            }, {
                mostrarAlgoSalioMal()
            })

        MySingleton.getInstance(this)
            .addToRequestQueue(request)
    }

    /**
     * The loader is hidden first. commitAllowingStateLoss lets the dialog be added from a network
     * callback even after the activity's state has been saved.
     */
    fun mostrarDialogoRecargaCursoPSE() {
        ocultarDialogoCargando(this)
        val ft = supportFragmentManager.beginTransaction()
        val dialog = DialogRecargaCurso().newInstance(true)
        ft.add(dialog, "dialog_recarga_curso")
        ft.commitAllowingStateLoss()
    }

    /**
     * Follows the same URL-then-JSON chain as getCard, but with tipo 1, so the card check
     * afterwards is servicesHasCard, which ends with finaliza true.
     */
    private fun cargarDatosCuenta()
    {
        // Cargar datos de TuLLave
        storageS3ViewModel.getStorageUrl("Android/params/tullave.json", {
            ocultarDialogoCargando(this)
            startActivity(somethingWrong(this, "login", true), getAnimation(this))
        }, { link ->
            obtenerJsonTullave(link, 1, false, false)
        })
    }

    /**
     * The parsed JSON is stored through tullaveDao().addJson before any next step. tipo picks that
     * step: 1 runs servicesHasCard, 3 opens TicketsActivity and closes this screen, and any other
     * value (2 from getCard) runs servicesHasCard2 with the two activation flags.
     */
    private fun obtenerJsonTullave(url: String, tipo: Int, iniciarActivacion: Boolean, recuperarActivacion: Boolean) {
        val jsonRequest = ObtenerJsonTullaveJsonRequest(url, { response: JSONObject? ->
            if (response != null) {
                try {
                    val gson: Gson = GsonBuilder().create()
                    val rta: TuLLaveResponse? = gson.fromJson(response.toString(), TuLLaveResponse::class.java)

                    if (rta != null) {
                        MaasApp.database.tullaveDao().addJson(
                            rta.toEntity()
                        )
                        if (tipo == 1)
                            servicesHasCard()
                        else if (tipo == 3){
                            val intent = Intent(this, TicketsActivity::class.java)
                            startActivity(intent, getAnimation(this))
                            finish()
                        } else
                            servicesHasCard2(iniciarActivacion, recuperarActivacion)
                    } else {
                        ocultarDialogoCargando(this)
                        mostrarAlgoSalioMal()
                    }
                } catch (error: Exception) {
                    ocultarDialogoCargando(this)
                    mostrarAlgoSalioMal()
                }
            }
        }, { error: VolleyError? ->
            ocultarDialogoCargando(this)
            // When the error has an HTTP response, guardarErrorHttp records it; otherwise
            // Model.errorHttp is cleared so an older error is not shown for this failure.
            if (error!!.networkResponse != null)
                guardarErrorHttp(error)
            else
                Model.errorHttp = ""
            mostrarAlgoSalioMal()
        })

        MySingleton.getInstance(this).addToRequestQueue(jsonRequest)
    }

    /**
     * Maps the response code string: "31" opens AgregarTuLLaveActivity, "39" shows
     * modalSesionInciada, "54" and "55" show mostrarDialogTarjetaBloqueada, "65" and "66" show
     * mostrarDialogServicioCaido with 2 and 1, and any other code goes to this class's
     * validarEstadorecarga with finaliza true. A parse failure or a null body opens the error
     * screen.
     */
    private fun servicesHasCard(){
        val jsonRequest = ServicesHasCardJsonRequest({ response: JSONObject? ->
            ocultarDialogoCargando(this)
            if (response != null) {
                try {
                    val gson: Gson = GsonBuilder().create()
                    val rta: HasCardResponse = gson.fromJson(response.toString(), HasCardResponse::class.java)

                    when (rta.code) {
                        "31" -> {
                            startActivity(Intent(this, AgregarTuLLaveActivity::class.java), getAnimation(this))
                        }

                        "39" -> {
                            modalSesionInciada(this)
                        }

                        "54", "55" -> {
                            mostrarDialogTarjetaBloqueada(this, false)
                        }

                        "65" -> {
                            mostrarDialogServicioCaido(this, 2, false)
                        }

                        "66" -> {
                            mostrarDialogServicioCaido(this, 1, false)
                        }

                        else -> {
                            validarEstadorecarga(rta, this, true)
                        }
                    }
                }catch (error: Exception){
                    startActivity(somethingWrong(this, "login", true), getAnimation(this))
                }
            } else {
                startActivity(somethingWrong(this, "login", true), getAnimation(this))
            }
        }, { error: VolleyError? ->
            ocultarDialogoCargando(this)
            if (error!!.networkResponse != null)
                guardarErrorHttp(error)
            else
                Model.errorHttp = ""

            startActivity(somethingWrong(this, "login", true), getAnimation(this))
        })

        MySingleton.getInstance(this).addToRequestQueue(jsonRequest)
    }

    /**
     * Uses the same code table as servicesHasCard, but any other code goes to
     * Utils.validarEstadorecarga with the activation flags instead of this class's own method.
     */
    private fun servicesHasCard2(iniciarActivacion: Boolean, recuperarActivacion: Boolean){
        val jsonRequest = ServicesHasCard2JsonRequest({ response: JSONObject? ->
            ocultarDialogoCargando(this)
            if (response != null) {
                try {
                    val gson: Gson = GsonBuilder().create()
                    val rta: HasCardResponse = gson.fromJson(response.toString(), HasCardResponse::class.java)

                    when (rta.code) {
                        "31" -> {
                            startActivity(Intent(this, AgregarTuLLaveActivity::class.java), getAnimation(this))
                        }

                        "39" -> {
                            modalSesionInciada(this)
                        }

                        "54", "55" -> {
                            mostrarDialogTarjetaBloqueada(this, false)
                        }

                        "65" -> {
                            mostrarDialogServicioCaido(this, 2, false)
                        }

                        "66" -> {
                            mostrarDialogServicioCaido(this, 1, false)
                        }

                        else -> {
                            Utils.validarEstadorecarga(rta, this, iniciarActivacion, recuperarActivacion, false, true)
                        }
                    }
                }catch (error: Exception){
                    mostrarAlgoSalioMal()
                }
            } else {
                mostrarAlgoSalioMal()
            }
        }, { error: VolleyError? ->
            ocultarDialogoCargando(this)
            if (error!!.networkResponse != null)
                guardarErrorHttp(error)
            else
                Model.errorHttp = ""

            startActivity(somethingWrong(this, "login", true), getAnimation(this))
        })

        MySingleton.getInstance(this).addToRequestQueue(jsonRequest)
    }

    /**
     * Only a recharge stored in prefs "recarga" for the same card as the response triggers a
     * status request; otherwise the recharge screen opens at once. The activity parameter is used
     * only for the loader and the request queue, while the prefs and dialogs use this activity.
     */
    fun validarEstadorecarga(respuesta: HasCardResponse, activity: AppCompatActivity, finaliza: Boolean = false) {
        val encryptedPrefs = getEncryptedPrefs(this, "recarga")
        val idRecarga = encryptedPrefs.getString("idRecarga", "")
        val tarjetaRecarga = encryptedPrefs.getString("tarjeta", "")

        if (!idRecarga.isNullOrEmpty() && !tarjetaRecarga.isNullOrEmpty()){
            // If data or cardBalance is null, the !! throws, and the try around the calling code
            // in servicesHasCard turns that into the error screen.
            if (tarjetaRecarga == respuesta.data!!.cardBalance!!.card){
                val urlStatus = "https://api.transit.example/api/"
                val url = "${urlStatus}Card/RetrieveStatusRecharge/$idRecarga"

                val jsonRequest = ValidarEstadorecargaJsonRequest(url, {
                        responseStatus: JSONObject? ->
                    if (responseStatus != null) {
                        val gson: Gson = GsonBuilder().create()
                        try {
                            val statusRta: StusRecargaResponse = gson.fromJson(responseStatus.toString(), StusRecargaResponse::class.java)

                            // A "PENDIENTE" status (case ignored) with checkIn false shows the
                            // in-progress dialog, but there is no return, so the newStatus check
                            // below still runs.
                            if (statusRta.data != null && statusRta.data!!.status.equals("PENDIENTE", true) && statusRta.data!!.checkIn == false){
                                ocultarDialogoCargando(activity)
                                mostrarDialogoRecargaCursoPSE()
                            }
                            // A non-null newStatus other than "EXITOSA" stops here, keeping the
                            // stored ids and opening no screen. For example, newStatus "PENDIENTE"
                            // leaves only the dialog, while a null newStatus or "EXITOSA" clears
                            // the ids and opens the recharge screen.
                            if (statusRta.data!!.newStatus != null && !statusRta.data!!.newStatus.equals("EXITOSA", true)){
                                return@ValidarEstadorecargaJsonRequest
                            }

                            // Clearing both values makes the next validation skip the status
                            // request and go straight to the recharge screen.
                            val editor = encryptedPrefs.edit()
                            editor.putString("idRecarga", "")
                            editor.putString("tarjeta", "").commit()
                            editor.apply()

                            recargarTullave(respuesta, finaliza)
                        }catch (error: Exception){
                            // A parse failure or missing data still opens the recharge screen, but
                            // finaliza falls back to false, so this screen stays below it.
                            recargarTullave(respuesta)
                        }
                    }else
                        recargarTullave(respuesta)
                }, { error: VolleyError? ->
                    ocultarDialogoCargando(activity)
                    if (error!!.networkResponse != null)
                        guardarErrorHttp(error)
                    else
                        Model.errorHttp = ""

                    recargarTullave(respuesta)
                })

                MySingleton.getInstance(activity).addToRequestQueue(jsonRequest)
                return
            }
        }
        recargarTullave(respuesta, finaliza)
    }

    /**
     * Passes the card number, virtualBalance as "saldoPendiente" and balance as "saldoTarjeta",
     * both as Int. finaliza true also closes this screen.
     */
    private fun recargarTullave(respuesta: HasCardResponse, finaliza: Boolean = false) {
        ocultarDialogoCargando(this)

        val saldo = respuesta.data!!.cardBalance!!.virtualBalance
        val saldoOriginal = respuesta.data!!.cardBalance!!.balance
        val intent = Intent(this, RecargaTuLLave::class.java)
        intent.putExtra("tarjeta", respuesta.data!!.cardBalance!!.card!!)
        intent.putExtra("saldoPendiente", saldo.toInt())
        intent.putExtra("saldoTarjeta", saldoOriginal.toInt())
        startActivity(intent, getAnimation(this))
        if (finaliza) finish()
    }

    /**
     * Shows the loader, then uses tipo 2 in obtenerJsonTullave, so the flow ends in
     * servicesHasCard2 with these two flags passed through unchanged.
     */
    fun getCard(iniciarActivacion: Boolean = false, recuperarActivacion: Boolean = false) {
        mostrarDialogCargando(this, "",1)

        storageS3ViewModel.getStorageUrl("Android/params/tullave.json", {
            ocultarDialogoCargando(this)
            mostrarAlgoSalioMal()
        }, { link ->
            obtenerJsonTullave(link, 2, iniciarActivacion, recuperarActivacion)
        })
    }

    /**
     * Fin implementación de las funciones para TuLLave
     */

    private fun setupEdgeToEdge() {
        // First pads all four sides by the system bars. The bottom is then replaced by the
        // combined inset of keyboard, system bars and display cutout, which is the largest of the
        // three, so an open keyboard lifts the content.
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainMant) { v, windowInsets ->
            val statusBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            v.updatePadding(
                left = statusBars.left,
                top = statusBars.top,
                right = statusBars.right,
                bottom = statusBars.bottom
            )

            val flags = WindowInsetsCompat.Type.ime() or
                    WindowInsetsCompat.Type.systemBars() or
                    WindowInsetsCompat.Type.displayCutout()

            val insets = windowInsets.getInsets(flags)
            v.updatePadding(bottom = insets.bottom)

            WindowInsetsCompat.CONSUMED
            // The insets given in are returned unchanged, so child views still receive them.
            windowInsets
        }

        // Fix status bar icons color
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.isAppearanceLightStatusBars = true
    }

    /**
     * The checks run in order: location services on, then permission granted; each missing one
     * shows its sheet and stops. Once both pass, any leftover location dialogs are dismissed and a
     * coroutine checks the profile and terms before continuarCabify.
     */
    private fun cabify() {
        // Verificar permisos
        if (!isLocationEnabled(this)) {
            showEnableGpsSheet(false)
            return
        }

        if (!isLocationGranted(this)) {
            showPermissionDialog()
            return
        }

        dismiss("LocationPermissionDialogFragment")
        dismiss("EnableLocationBottomSheetFragment")

        // En caso de tener los permisos
        lifecycleScope.launch {
            Utils.mostrarDialogCargando(this@MantenimientoActivity,"",1)
            // Reads appRegistroCabify from the stored profile; a missing profile also gives null.
            val appRegistroCabify = MaasApp.database.profileDao()
                .getProfileJson()?.appRegistroCabify

            // Without a stored profile or appRegistroCabify the terms are asked for; their screen
            // shows the error.
            val pedirTerminos = appRegistroCabify == null || validarAceptacionTerminosCabify(appRegistroCabify, this@MantenimientoActivity)

            // Continuar con el flujo
            reintentoToken = false
            continuarCabify(pedirTerminos)
        }
    }

    /**
     * Any earlier sheet with the same tag is dismissed, and executePendingTransactions runs that
     * removal before the new sheet is shown, so only one copy is on screen. One action opens
     * settings and the other only dismisses the sheet.
     */
    private fun showEnableGpsSheet(toAppPermissions: Boolean) {
        val existing = supportFragmentManager.findFragmentByTag("EnableLocationBottomSheetFragment")
        if (existing is DialogFragment) {
            existing.dismissAllowingStateLoss()
        }

        supportFragmentManager.executePendingTransactions()

        EnableLocationBottomSheetFragment(
            {
                goToSettings(toAppPermissions)
            },
            {
                dismiss("EnableLocationBottomSheetFragment")
            }
        ).show(supportFragmentManager, "EnableLocationBottomSheetFragment")
    }

    /**
     * The three callbacks rerun cabify(), show the location sheet aimed at app permissions, or
     * open the app's settings directly; an earlier copy is removed first, as in
     * showEnableGpsSheet.
     */
    private fun showPermissionDialog() {
        val existing = supportFragmentManager.findFragmentByTag("LocationPermissionDialogFragment")
        if (existing is DialogFragment) {
            existing.dismissAllowingStateLoss()
        }

        supportFragmentManager.executePendingTransactions()

        val sheet = LocationPermissionDialogFragment(
            { cabify() },
            { showEnableGpsSheet(true) },
            { goToSettings(true) }
        )
        sheet.show(supportFragmentManager, "LocationPermissionDialogFragment")
    }

    /**
     * Does nothing when no fragment has the tag or when it is not a DialogFragment.
     */
    @Suppress("DEPRECATION")
    private fun dismiss(tag: String) {
        (supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)
            ?.dismissAllowingStateLoss()
    }

    /**
     * true opens this app's details page, where permissions are set, built from packageName; false
     * opens the system location settings. Both go through settingsLauncher, so cabify() reruns
     * when the user returns.
     */
    private fun goToSettings(appPermissions: Boolean) {
        val intent = if (appPermissions) {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", packageName, null)
            }
        } else {
            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        }
        settingsLauncher.launch(intent)
    }

    /**
     * Suspends until ValidarAceptacionTerminosCallback resumes the continuation with a Boolean.
     * cabify() uses that value as pedirTerminos, so true leads to the terms onboarding screen.
     */
    suspend fun validarAceptacionTerminosCabify(valorKeyCabify: String, context: Context): Boolean =
        suspendCancellableCoroutine { continuation ->
            val callBackMaas = ValidarAceptacionTerminosCallback(continuation)

            RepositoryMaas().retrieveContractsTypesByUser(
                "Bogota",
                Model.accesToken,
                Model.firmware,
                context,
                callBackMaas,
                valorKeyCabify
            )
        }

    /**
     * pedirTerminos true goes straight to OnBoardingCabify and closes this screen. Otherwise the
     * connection is checked and the journey-detail request decides between resuming an active ride
     * and starting a new one.
     */
    fun continuarCabify(pedirTerminos: Boolean) {
        if (pedirTerminos) {
            ocultarDialogoCargando(this)
            startActivity(Intent(this, OnBoardingCabify::class.java), getAnimation(this))
            finish()
            return
        }

        ocultarDialogoCargando(this)

        // Verificar internet
        if (!isConnected(this)) {
            // The loader was already hidden above, so the offline dialog appears over the plain
            // screen.
            sinInternet(this, 2)
            return
        }

        // Validar estado de la sesion de Cabify.
        val requestDetail = ContinuarCabifyJsonRequest(
            "https://api.transit.example/api/PrivateTransportationJourney/GetJourneyDetail/1?activeJourney=true",
            {
                ocultarDialogoCargando(this)

                // En caso de tener un session activa lo llevo al mapa, sino continuo.
                GetJourneyDetailResponse.fromJson(it.toString())?.takeIf { resp -> resp.hasActiveJourney }?.let { getJourneyDetail ->
                    val journeyReference = getJourneyDetail.data?.referenceJourneyPlatform

                    // typePrivateTransportService is always 1 from this screen, and
                    // journeyReference may be null if the response has no data.
                    startActivity(Intent(this, RideBookingActivity::class.java).apply {
                        putExtra("journeyReference", journeyReference)
                        putExtra("typePrivateTransportService", 1)
                    }, getAnimation(this))
                    finish()
                    return@ContinuarCabifyJsonRequest
                }

                startActivity(Intent(this, DondeQuieresIr::class.java), getAnimation(this))
                finish()
            },
            { error: VolleyError? ->
                ocultarDialogoCargando(this)
                // A first 401 refreshes the session and retries the whole flow once. If the refresh
                // reports false, or a 401 comes again, nothing else happens and the screen stays
                // open with the loader already hidden.
                when (error?.networkResponse?.statusCode) {
                    401 -> if (!reintentoToken) {
                        reintentoToken = true
                        // Refrescar la sesion y reintentar
                        lifecycleScope.launch {
                            if (refrescarToken()) {
                                continuarCabify(pedirTerminos)
                            }
                        }
                    }
                    // A 403 shows modalSesionInciada and leaves this screen open. Any other
                    // status, including errors with no HTTP response, opens the destination
                    // screen.
                    403 -> modalSesionInciada(this)
                    else -> {
                        startActivity(
                            Intent(this, DondeQuieresIr::class.java),
                            getAnimation(this)
                        )
                        finish()
                    }
                }

                // Runs after the routing above for every status, so even the 401 retry path
                // records or clears Model.errorHttp.
                if (error!!.networkResponse != null)
                    guardarErrorHttp(error!!)
                else
                    Model.errorHttp = ""
            }
        )

        MySingleton.getInstance(this).addToRequestQueue(requestDetail)
    }

    /**
     * Turns the fetchSesionAuth callback into a suspend call returning its success flag. The
     * isActive check drops a result that arrives after the coroutine was cancelled, for example
     * when lifecycleScope ends with the activity.
     */
    suspend fun refrescarToken(): Boolean = suspendCancellableCoroutine { continuation ->
        ApiMaas().fetchSesionAuth { exito: Boolean ->
            if (continuation.isActive) {
                continuation.resume(exito)
            }
        }
    }
}
