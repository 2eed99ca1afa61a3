/*
 * Runs the app's launch sequence and sends the user to the right first screen. After resetting
 * shared state and checking connectivity and root, it runs a chain of calls in which each step's
 * callback starts the next: advertising ID, onboarding parameters, Cognito session, minimum app
 * version, service status, then user validation against the backend. Results are passed on mainly
 * through the global Model object, the encrypted preferences and the local database, so later
 * screens read what this chain wrote. Any step can end the chain by opening an error, maintenance,
 * update or login screen. When a screen has an ad enabled, the ad is shown before that screen.
 */
package com.belvetra.maas.app.presentation.screens.userflow.splash

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.Window
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.options.AuthFetchSessionOptions
import com.amplifyframework.core.Amplify
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.ImageRequest
import com.android.volley.toolbox.JsonObjectRequest
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Granularity
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.scottyab.rootbeer.RootBeer
import com.belvetra.maas.app.MaasApp
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.mapper.toEntity
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classResponseObject.Advertising
import com.belvetra.maas.app.data.models.classResponseObject.AppVersionResponse
import com.belvetra.maas.app.data.models.classResponseObject.OnBoardingInDTO
import com.belvetra.maas.app.data.models.classResponseObject.ProfileResponse
import com.belvetra.maas.app.data.models.classResponseObject.ServicesResponse
import com.belvetra.maas.app.domain.use_cases.storageS3.StorageS3ViewModel
import com.belvetra.maas.app.presentation.components.components.CustomButton2
import com.belvetra.maas.app.presentation.navigation.Navigation
import com.belvetra.maas.app.presentation.screens.commons.dialogs.DialogTerminosCondiciones
import com.belvetra.maas.app.presentation.screens.commons.somethingWrong.SomethingWrong
import com.belvetra.maas.app.presentation.screens.commons.viewPager.ViewPagerActivity
import com.belvetra.maas.app.presentation.screens.userflow.homeNavMenu.HomeActivity
import com.belvetra.maas.app.presentation.screens.userflow.internetConectionFail.NoInternetConnection
import com.belvetra.maas.app.presentation.screens.userflow.register.ActivityRegistro
import com.belvetra.maas.app.presentation.util.Utils
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ActivitySplash : AppCompatActivity() {

    /**
     * Its getStorageUrl resolves the address from which the profile parameters file is downloaded
     * once the user's profile has loaded.
     */
    private val storageS3ViewModel: StorageS3ViewModel by viewModels()

    private var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Kept so onDestroy can unregister the same callback that iniciarUbicacion registered.
     */
    private var locationCallback: LocationCallback? = null
    private val gson: Gson = GsonBuilder().create()

    /**
     * Read once in inicializar; an empty or missing value means the onboarding was never seen,
     * which sends the user to the carousel instead of login.
     */
    private var onboardingExiste: String? = null
    /** The full-screen ad of servicios.json ("publicidad"), shown before the screen its flags name. */
    private var publicidad: Advertising? = null

    /**
     * The order matters: inicializar runs before the connectivity check, so global state is reset
     * even when the activity jumps to the no-internet screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.launch_screen2)
        enableEdgeToEdge()
        supportActionBar?.hide()

        inicializar()

        if (!Utils.isConnected(this)) {
            sinInternet()
            return
        }

        validarSeguridad()
    }

    override fun onDestroy() {
        // Without this, the location client would keep calling back into a destroyed activity; it
        // is a no-op when permission was never granted.
        locationCallback?.let { fusedLocationClient?.removeLocationUpdates(it) }
        super.onDestroy()
    }

    /**
     * Clears login-related globals so values left from an earlier session cannot leak into this
     * launch.
     */
    private fun inicializar() {
        // Reset estado global
        Model.responseCodeStatus = 0
        Model.celular = ""
        Model.AESKey = ""

        // Borrar caché en background
        lifecycleScope.launch(Dispatchers.IO) {
            // Deleting the cache is best effort; errors are swallowed so they can't block startup.
            try { Utils.deleteCache(this@ActivitySplash) } catch (e: Exception) { }
        }

        // Leemos si vio el onboarding (de EncryptedSharedPreferences)
        onboardingExiste = Utils.getEncryptedPrefs(this, "usuario").getString("onboarding", "")
        FirebaseApp.initializeApp(this)

        // Apagamos la activación pendiente
        val prefsAct = Utils.getEncryptedPrefs(this, "activacion_pendiente")
        // The pending-activation flag is always cleared at launch.
        prefsAct.edit { putBoolean("activar", false) }
    }

    private fun validarSeguridad() {
        val rootBeer = RootBeer(this)
        // Any one of the three checks is enough to block the app. The dialog has no buttons and
        // can't be cancelled, so the launch chain never starts on such devices.
        if (rootBeer.checkForRootNative() || isDeviceRooted() || isMagiskPresent()) {
            findViewById<LottieAnimationView>(R.id.animationSplah)?.pauseAnimation()
            mostrarAvisoSeguridad()
        } else {
            inicializarSDKs()
            procesarDeeplinks()
        }
    }

    private fun inicializarSDKs() {
        FacebookSdk.fullyInitialize()
        FacebookSdk.setIsDebugEnabled(false)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        AppEventsLogger.activateApp(application)

        // Location is only tracked when permission was already granted; this screen never asks for
        // it.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            iniciarUbicacion()
        }
    }

    private fun procesarDeeplinks() {
        val appLinkData = intent?.data
        val uriString = appLinkData?.toString()
        val uriData = uriString?.split("/")

        // Keeps only the last path segment of the deep link, e.g. a link ending in "/promo/ABC"
        // gives "ABC". No link gives "", and a link with a trailing slash also gives "" because
        // Kotlin's split keeps the empty final piece.
        Model.dynamikLink = if (!uriData.isNullOrEmpty()) uriData.last() else ""

        obtenerIdAdvertising()
    }

    private fun obtenerIdAdvertising() {
        // The advertising ID lookup blocks, so it runs on the IO dispatcher. A null ID or any
        // failure falls back to a single space, and the chain always continues on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val advertisingId = try {
                AdvertisingIdClient.getAdvertisingIdInfo(applicationContext).id ?: " "
            } catch (e: Exception) { " " }

            withContext(Dispatchers.Main) {
                Model.idPublicidad = advertisingId
                obtenerParametrosMantenimiento()
            }
        }
    }

    // --- SECUENCIA DE INICIO HTTP ---

    fun obtenerParametrosMantenimiento() {
        val url = "https://example-bucket.s3.amazonaws.com/Android/params/onboarding.json"
        // Both success and failure move on to the session step, so a missing onboarding file never
        // stops startup; the parsed data is only stored when Gson returns an object.
        realizarPeticionHttp(Request.Method.GET, url, null,
            onSuccess = { response ->
                val onboardingData = gson.fromJson(response.toString(), OnBoardingInDTO::class.java)
                if (onboardingData != null) MaasApp.database.onboardingDao().addJson(onboardingData.toEntity())
                obtenerTokenSesion()
            },
            onError = { obtenerTokenSesion() }
        )
    }

    private fun obtenerTokenSesion() {
        // forceRefresh makes Amplify refresh the tokens instead of returning cached ones, so the
        // tokens sent to the backend are current.
        val tokenFetchOptions = AuthFetchSessionOptions.builder().forceRefresh(true).build()
        Amplify.Auth.fetchAuthSession(tokenFetchOptions,
            { result ->
                val sesionCognito = result as? AWSCognitoAuthSession
                // The user counts as logged in only if the session reports signed in and is a
                // Cognito session; tokens fall back to a single space, which realizarPeticionHttp
                // treats as blank and so sends no Authorization header.
                val isLogged = result.isSignedIn && sesionCognito != null

                Model.idToken = sesionCognito?.userPoolTokensResult?.value?.idToken ?: " "
                Model.accesToken = sesionCognito?.userPoolTokensResult?.value?.accessToken ?: " "

                // Amplify delivers results off the UI thread, so each path switches back before
                // the next steps show dialogs or start activities. A failed fetch continues as a
                // signed-out user.
                runOnUiThread { validarVersionApp(isLogged) }
            },
            { runOnUiThread { validarVersionApp(false) } }
        )
    }

    private fun validarVersionApp(autenticado: Boolean) {
        val url = "https://example-bucket.s3.amazonaws.com/Android/params/version.json"
        realizarPeticionHttp(Request.Method.GET, url, null,
            onSuccess = { response ->
                val appVersion = gson.fromJson(response.toString(), AppVersionResponse::class.java)
                val versionActual = getAppVersionCode()

                if (appVersion != null && versionActual < appVersion.version) {
                    showUpdateModal()
                } else {
                    obtenerEstadoServicios(autenticado)
                }
            },
            onError = { mostrarAlgoSalioMal() }
        )
    }

    private fun obtenerEstadoServicios(autenticado: Boolean) {
        val url = "https://example-bucket.s3.amazonaws.com/Android/params/servicios.json"
        realizarPeticionHttp(Request.Method.GET, url, null,
            onSuccess = { response ->
                val serviciosGson = gson.fromJson(response.toString(), ServicesResponse::class.java)
                serviciosGson?.let {
                    // Service flags are only updated when the body parses. The ad is read
                    // separately from the raw "publicidad" object and stays null when that key is
                    // missing.
                    mapServicesToModel(it, response.toString())
                }
                publicidad = response.optJSONObject("publicidad")?.let { gson.fromJson(it.toString(), Advertising::class.java) }

                if (!Model.servicioGeneral) {
                    Utils.mostrarDialogMantenimiento(this, 1)
                } else {
                    validarNavegacion(autenticado)
                }
            },
            onError = { validarNavegacion(autenticado) }
        )
    }

    // --- NAVEGACIÓN Y VALIDACIÓN DEL USUARIO ---

    private fun validarNavegacion(autenticado: Boolean) {
        // A valid session goes to backend validation. Without one, the stored onboarding flag
        // picks login (ad type 2) or the carousel (ad type 3).
        if (autenticado) {
            validateUserAuthenticate()
        } else if (!onboardingExiste.isNullOrEmpty()) {
            // Ya vio el onboarding -> Manda a Login
            conPublicidad(2, publicidad?.visibilidadLogin) { Navigation.goToLogin(this) }
        } else {
            // Es un usuario nuevo absoluto -> Lo mandamos al Carrusel
            conPublicidad(3, publicidad?.visibilidadRegistro) {
                startActivity(Intent(this, ViewPagerActivity::class.java), Utils.getAnimation(this))
                finish()
            }
        }
    }

    private fun validateUserAuthenticate() {
        // The body comes from Utils and is only saved as the last sent device data when it is
        // non-empty and the call succeeded.
        val requestJson = Utils.validarCambioTomarDatos(this)
        realizarPeticionHttp(Request.Method.POST, "https://api.transit.example/api/User/ValidateUserAuthenticate", requestJson,
            onSuccess = { response ->
                if (requestJson.length() > 0) Utils.guardarDatosEnviadosDatosDispositivo(this, requestJson)
                val code = response.optInt("Code")
                if (code == 1) {
                    validateUser()
                } else if (code == 3) {
                    iniciarFlujo()
                } else {
                    Navigation.goToLogin(this)
                }
            },
            onError = { mostrarAlgoSalioMal() }
        )
    }

    private fun validateUser() {
        val requestJson = JSONObject().apply {
            put("accessToken", Model.accesToken)
            put("tokenId", Model.idToken)
            put("idAdvertising", Model.idPublicidad)
        }
        realizarPeticionHttp(Request.Method.POST, "https://api.transit.example/api/User/ValidateUser", requestJson,
            onSuccess = { response ->
                val code = response.optInt("Code")
                val dataObject = response.optJSONObject("Data")

                if (code == 39) { Utils.modalSesionInciada(this); return@realizarPeticionHttp }

                Model.terminos = dataObject?.optString("Message") ?: ""
                Model.idTerminos = dataObject?.optInt("TermsConditionsId") ?: 0

                when (code) {
                    8 -> fetchUserProfile()
                    5 -> { startActivity(Intent(this, ActivityRegistro::class.java).apply { putExtra("tipo", 2) }) }
                    6 -> pedirTerminosCondiciones()
                    else -> Navigation.goToLogin(this)
                }
            },
            onError = { mostrarAlgoSalioMal() }
        )
    }

    private fun fetchUserProfile() {
        // No body is sent. Since the host is not S3, the request carries the Authorization header
        // with the access token.
        realizarPeticionHttp(Request.Method.POST, "https://api.transit.example/api/User/GetProfileInformation", null,
            onSuccess = { response ->
                val dataObject = response.optJSONObject("Data")
                if (dataObject == null) { mostrarAlgoSalioMal(); return@realizarPeticionHttp }

                updateUserModel(dataObject)
                storageS3ViewModel.getStorageUrl("Android/params/profile.json",
                    { mostrarAlgoSalioMal() },
                    { url -> fetchProfileJson(url) }
                )
            },
            onError = { mostrarAlgoSalioMal() }
        )
    }

    private fun fetchProfileJson(url: String) {
        realizarPeticionHttp(Request.Method.GET, url, null,
            onSuccess = { profileResponse ->
                val profile = gson.fromJson(profileResponse.toString(), ProfileResponse::class.java)
                if (profile != null) {
                    // The profile parameters are saved before Home opens, and an ad of type 1 can
                    // come first.
                    MaasApp.database.profileDao().addJson(profile.toEntity())
                    conPublicidad(1, publicidad?.visibilidadHome) {
                        startActivity(Intent(this, HomeActivity::class.java), Utils.getAnimation(this))
                        finish()
                    }
                } else {
                    mostrarAlgoSalioMal()
                }
            },
            onError = { mostrarAlgoSalioMal() }
        )
    }

    // --- HELPERS & VOLLEY ---

    /** Shows the ad (its image loaded into Model for ActivityPublicidad, which then goes on to tipo 1 home, 2 login,
     *  3 carousel) when it is visible there, else goes straight to the destination. */
    private fun conPublicidad(tipo: Int, visible: Boolean?, destino: () -> Unit) {
        val ad = publicidad
        // Goes straight to the destination when there is no ad or its flag for this screen is
        // false or null.
        if (ad == null || visible != true) return destino()
        // Max width and height 0 leave the image at full size. If the image fails to load, the
        // user still goes to the destination, so an ad never blocks navigation.
        MySingleton.getInstance(this).addToRequestQueue(ImageRequest(ad.urlImagen, { imagen ->
            Model.setBitmap(imagen)
            startActivity(Intent(this, ActivityPublicidad::class.java)
                .putExtra("url", ad.url).putExtra("tiempo", ad.tiempo).putExtra("tipo", tipo))
            finish()
        }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, null) { destino() })
    }

    /**
     * Wraps a Volley JsonObjectRequest so each step only supplies its success and error handlers.
     * Any Volley error, including non-2xx responses, reaches onError.
     */
    private fun realizarPeticionHttp(method: Int, url: String, jsonRequest: JSONObject?, onSuccess: (JSONObject) -> Unit, onError: (Exception) -> Unit) {
        val okListener = Response.Listener<JSONObject> { response -> onSuccess(response) }
        val errorListener = Response.ErrorListener { error -> onError(error) }

        val request = object : JsonObjectRequest(method, url, jsonRequest, okListener, errorListener) {
            override fun getHeaders(): MutableMap<String, String> {
                val headers = HashMap<String, String>()
                // Requests to S3 parameter files get no custom headers. All other requests carry
                // the location and firmware headers, plus Authorization only when the token isn't
                // blank.
                if (!url.contains("amazonaws.com")) {
                    headers["Localization"] = "Bogota"
                    headers["Firmware"] = Model.firmware
                    if (Model.accesToken.isNotBlank()) headers["Authorization"] = Model.accesToken
                }
                return headers
            }
        }
        MySingleton.getInstance(this).addToRequestQueue(request)
    }

    private fun mapServicesToModel(s: ServicesResponse, rawJson: String) {
        val prefs = Utils.getEncryptedPrefs(this, "servicios")
        // The raw JSON is kept in encrypted prefs so other screens can read the full service
        // status later.
        prefs.edit { putString("rta", rawJson) }

        // Actualizamos el Modelo Global
        Model.servicioGeneral = s.servicioGeneral?.activo ?: true
        // The section object is kept only when activo is exactly false. For example, a section
        // with activo false sets the matching flag to false and stores the section here, while a
        // missing section gives true and null.
        Model.mantenimientoGeneral = s.servicioGeneral?.takeIf { it.activo == false }
        Model.servicioTullave = s.servicioTuLLave?.activo ?: true
        Model.servicioRecargaTullave = s.servicioRecargaTullave?.activo ?: true
        Model.servicioMovimientosTullave = s.servicioMovimientosTuLlave?.activo ?: true
        Model.servicioParking = s.servicioParking?.activo ?: true
        Model.servicioActivacionRecarga = s.servicioActivarRecarga?.activo ?: true
        Model.servicioNequi = s.servicioNequi?.activo ?: true
        Model.servicioPlaneador = s.servicioPlaneador?.activo ?: true
        Model.servicioTrasmipass = s.servicioTransmipass?.activo ?: true
        Model.servicioStockTransmipass = s.servicioStockTransmipass?.activo ?: true
        Model.servicioCabify = s.servicioCabify?.activo ?: true
        // Texts each service's maintenance dialog shows on its first open (null while the service is on).
        Model.mantenimientoTullave = s.servicioTuLLave?.takeIf { it.activo == false }
        Model.mantenimientoRecargaTullave = s.servicioRecargaTullave?.takeIf { it.activo == false }
        Model.mantenimientoMovimientosTullave = s.servicioMovimientosTuLlave?.takeIf { it.activo == false }
        Model.mantenimientoParking = s.servicioParking?.takeIf { it.activo == false }
        Model.mantenimientoActivacionRecarga = s.servicioActivarRecarga?.takeIf { it.activo == false }
        Model.mantenimientoNequi = s.servicioNequi?.takeIf { it.activo == false }
        Model.mantenimientoPlaneador = s.servicioPlaneador?.takeIf { it.activo == false }
        Model.mantenimientoTrasmipass = s.servicioTransmipass?.takeIf { it.activo == false }
        Model.mantenimientoStockTransmipass = s.servicioStockTransmipass?.takeIf { it.activo == false }
    }

    private fun updateUserModel(data: JSONObject) {
        // optString gives "" and optBoolean gives false for missing keys, so absent fields
        // overwrite older values with empty defaults.
        Model.nombre = data.optString("FirstName")
        Model.email = data.optString("Email")
        Model.nombreCompleto = data.optString("FullName")
        Model.celular = data.optString("PhoneNumber")
        Model.apellido = data.optString("FirstLastName")
        Model.documento = data.optString("Identification")
        Model.usuarioRegistroVSAM = data.optBoolean("RequestVsamEnrolled")
        Model.usuarioConfrontado = data.optBoolean("ValidateIdentity")
        Model.infoUsuarioActualizada = data.optBoolean("IsUpdateInfo")
    }

    private fun getAppVersionCode(): Int {
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName
        // Dots and spaces are removed before parsing, e.g. "3.1.0" becomes 310. A null or
        // non-numeric name gives 0, which counts as outdated against any positive remote version.
        return versionName?.replace(".", "")?.replace(" ", "")?.toIntOrNull() ?: 0
    }

    private fun showUpdateModal() {
        val dialog = Dialog(this, R.style.Theme_Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable and never dismissed, so the user can only leave through the store button.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.activity_pop_up_update_app)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.findViewById<CustomButton2>(R.id.btn_go_play_store).setOnClickListener {
            val marketUri = "market://details?id=${packageName}".toUri()
            val goToMarket = Intent(Intent.ACTION_VIEW, marketUri).apply { setPackage("com.android.vending") }
            // Tries the Play Store app first. If starting that intent throws, for example because
            // the store isn't installed, it opens the store's web page instead.
            try { startActivity(goToMarket) }
            catch (e: Exception) { startActivity(Intent(Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=${packageName}".toUri())) }
        }
        dialog.show()
    }

    private fun pedirTerminosCondiciones() {
        val redJson = Utils.getEncryptedPrefs(this, "red").getString("red", "")
        // A missing stored value is passed on as an empty string.
        DialogTerminosCondiciones().newInstance(redJson.orEmpty()).show(supportFragmentManager, "terms")
    }

    private fun mostrarAvisoSeguridad() {
        AlertDialog.Builder(this)
            .setTitle(R.string.informacion_importante)
            .setMessage(R.string.por_motivos_de_seguridad_no_es_posible_usar_la_aplicacion_maasapp_en_este_dispositivo)
            .setIcon(R.drawable.icono_maas)
            .setCancelable(false)
            .show()
    }

    private fun iniciarUbicacion() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // The last known location is applied right away, if there is one, so coordinates exist
        // before the first update arrives.
        fusedLocationClient?.lastLocation?.addOnSuccessListener { loc -> loc?.let { actualizarUbicacion(it) } }

        // Asks for high-accuracy updates every 10000 ms, with the precision limited to what the
        // granted permission allows. It waits for an accurate first fix.
        val locationRequest: LocationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000).apply {
            setGranularity(Granularity.GRANULARITY_PERMISSION_LEVEL)
            setWaitForAccurateLocation(true)
        }.build()

        val callback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                for (loc in locationResult.locations) { actualizarUbicacion(loc) }
            }
        }
        locationCallback = callback
        // Callbacks are delivered on the main looper, so Model is only written from the UI thread.
        fusedLocationClient?.requestLocationUpdates(locationRequest, callback, Looper.getMainLooper())
    }

    private fun actualizarUbicacion(loc: Location) {
        // A latitude of exactly 0.0 is ignored, keeping the previous coordinates in Model.
        if (loc.latitude == 0.0) return
        Model.lat = loc.latitude
        Model.long = loc.longitude
    }

    private fun isDeviceRooted(): Boolean = checkRootMethod1() || checkRootMethod2() || checkRootMethod3()

    /**
     * Reports root if any of these su or Superuser paths exists.
     */
    private fun checkRootMethod1(): Boolean = arrayOf(
        "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
        "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
        "/system/bin/failsafe/su", "/data/local/su"
    ).any { File(it).exists() }

    private fun checkRootMethod2(): Boolean {
        return try {
            // Reports root if "which su" prints at least one line. Any failure to run it, such as
            // the binary not existing, counts as not rooted.
            val process = Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
            val inReader = BufferedReader(InputStreamReader(process.inputStream))
            val result = inReader.readLine() != null
            process.destroy()
            result
        } catch (e: Exception) { false }
    }

    /**
     * A build signed with test keys counts as rooted.
     */
    private fun checkRootMethod3(): Boolean = Build.TAGS?.contains("test-keys") == true
    private fun isMagiskPresent(): Boolean = File("/data/adb/magisk").exists() || File("/sbin/magisk").exists()

    private fun mostrarAlgoSalioMal() {
        // The "splash" extra marks that the error screen was opened from this launch flow.
        // Finishing keeps Back from returning here.
        val intent = Intent(this, SomethingWrong::class.java).apply { putExtra("splash", "si") }
        startActivity(intent)
        finish()
    }

    private fun iniciarFlujo() {
        // Used when the backend returns code 3. It picks login or carousel from the onboarding
        // flag and finishes in both cases.
        if (!onboardingExiste.isNullOrEmpty()) {
            Navigation.goToLogin(this)
        } else {
            startActivity(Intent(this, ViewPagerActivity::class.java))
        }
        finish()
    }

    private fun sinInternet() {
        // Same extra and finish as the error screen, so the no-internet screen knows it came from
        // the splash.
        val intent = Intent(this, NoInternetConnection::class.java).apply { putExtra("splash", "si") }
        startActivity(intent)
        finish()
    }
}
