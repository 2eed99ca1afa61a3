/*
 * Activity that lists the contracts the user must accept, previews the selected one in a WebView,
 * and gates acceptance behind a location check. The accept button sends analytics and enters
 * maybeAskForLocation, which shows the GPS sheet, the permission dialog or a settings screen.
 * Returning from settings re-enters the same check, so the loop repeats until location is both
 * enabled and granted, and only then does the presenter accept the terms. The presenter's outcomes
 * come back through the overridden view methods, and versionTerminos carries the first contract's
 * version from the list display to the CleverTap profile update.
 */
package com.belvetra.maas.app.presentation.screens.cabify

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvetra.maas.app.R
import com.belvetra.maas.app.data.models.classObject.ContractsTypeByUserParcelable
import com.belvetra.maas.app.databinding.ActivityTerminosCondicionesCabifyBinding
import com.belvetra.maas.app.presentation.components.components.CustomButton
import com.belvetra.maas.app.presentation.navigation.Navigation
import com.belvetra.maas.app.presentation.screens.cabify.dialogs.EnableLocationBottomSheetFragment
import com.belvetra.maas.app.presentation.screens.cabify.dialogs.LocationPermissionDialogFragment
import com.belvetra.maas.app.presentation.screens.cabify.mvp.PresenterTerminosCondicionesCabify
import com.belvetra.maas.app.presentation.screens.cabify.mvp.TerminosCondicionesCabifyInterfaces
import com.belvetra.maas.app.presentation.screens.cabify.onboarding.OnBoardingCabify
import com.belvetra.maas.app.presentation.screens.commons.dialogs.mvp.TerminosAdapter
import com.belvetra.maas.app.presentation.util.Utils
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class TerminosCondicionesCabify : AppCompatActivity(),
    TerminosCondicionesCabifyInterfaces.ViewTerminosCondicionesCabify {
    private lateinit var binding: ActivityTerminosCondicionesCabifyBinding
    private lateinit var presenter: PresenterTerminosCondicionesCabify

    /**
     * Registered in a property initializer so the launcher exists before the activity starts, as
     * the Activity Result API requires. Whatever the settings screen returns, the location check
     * runs again, so the flow resumes after the user changes a switch.
     */
    private val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            maybeAskForLocation()
        }

    /**
     * Empty until mostrarTerminosCondiciones runs; it is later sent as Version_TyC_Taxi.
     */
    private var versionTerminos: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityTerminosCondicionesCabifyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupEdgeToEdge()
        // Created after the binding is inflated, so view callbacks from the presenter can use the
        // views.
        presenter = PresenterTerminosCondicionesCabify(this, context = this)

        // On API 30 and above this sets the platform light-status-bar flag directly;
        // setupEdgeToEdge sets the same appearance through WindowCompat, which also covers older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.setSystemBarsAppearance(
                APPEARANCE_LIGHT_STATUS_BARS,
                APPEARANCE_LIGHT_STATUS_BARS
            )
        }

        binding.webviewTerminosCabify.setBackgroundResource(R.color.transparente)

        botones()

    }

    fun botones() {
        // The acceptance events are sent on every tap, before the location check decides whether
        // the flow can continue.
        binding.bntAceptarTerminos.setOnClickListener {
            enviarEventos()
            maybeAskForLocation()
        }
        binding.btnBack.setOnClickListener {
            startActivity(
                Intent(this, OnBoardingCabify::class.java),
                Utils.getAnimation(this)
            )
            // Finishing keeps this screen off the back stack once onboarding is reopened.
            finish()
        }
    }

    private fun maybeAskForLocation() {
        // The system location switch is checked before the app permission, so a user with both off
        // sees the GPS sheet first.
        when {
            !Utils.isLocationEnabled(this) -> {
                // system switch OFF → ask system switch
                showEnableGpsSheet(toAppPermissions = false)
            }

            !Utils.isLocationGranted(this) -> {
                // app permission OFF → ask app permission
                showPermissionDialog()
            }

            else -> {
                // Clears any sheet or dialog left from earlier passes before accepting. The tags
                // must match the ones used in showEnableGpsSheet and showPermissionDialog.
                dismiss("LocationPermissionDialogFragment")
                dismiss("EnableLocationBottomSheet")
                presenter.aceptarTerminosYCondiciones()
            }
        }
    }


    /**
     * toAppPermissions decides which settings screen the sheet's onGranted opens: false opens
     * system location settings, true opens this app's details page.
     */
    private fun showEnableGpsSheet(toAppPermissions: Boolean) {
        (supportFragmentManager.findFragmentByTag("EnableLocationBottomSheet") as? DialogFragment)
            ?.dismissAllowingStateLoss()
        // Flushes the dismissal at once, so the new sheet is not added while an old one with the
        // same tag is still attached.
        supportFragmentManager.executePendingTransactions()
        EnableLocationBottomSheetFragment(
            onGranted = { goToSettings(toAppPermissions) },
            onGoHome = { Navigation.goToHome(this) }
        ).show(supportFragmentManager, "EnableLocationBottomSheet")
    }

    private fun showPermissionDialog() {
        (supportFragmentManager.findFragmentByTag("LocationPermissionDialogFragment") as? DialogFragment)
            ?.dismissAllowingStateLoss()
        supportFragmentManager.executePendingTransactions()

        // Granting sends a true event and re-runs the check, which now either accepts or asks for
        // the system switch. The rationale path shows the GPS sheet pointing at app settings.
        // Denial opens app settings directly. Each path's result returns through settingsLauncher
        // or the re-run.
        LocationPermissionDialogFragment(
            onGranted = {
                enviarEventoUbicacion(true)
                maybeAskForLocation()
            },                          // user granted -> keep flow
            onRational = {
                enviarEventoUbicacion(false)
                showEnableGpsSheet(true)
            },               // deny -> show GPS sheet
            onDenied = {
                enviarEventoUbicacion(false)
                goToSettings(true)
            }            // open app settings
        ).show(supportFragmentManager, "LocationPermissionDialogFragment")
    }


    private fun goToSettings(appPermissions: Boolean) {
        // A package-scheme URI built from this app's package name targets its own details page.
        val intent = if (appPermissions) {
            Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", packageName, null)
            }
        } else {
            Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        }
        settingsLauncher.launch(intent)
    }

    /**
     * Dismissing with state loss allowed avoids an exception if the activity state was already
     * saved. Nothing happens if no fragment has the tag or if it is not a DialogFragment.
     */
    private fun dismiss(tag: String) {
        (supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)
            ?.dismissAllowingStateLoss()
    }

    private fun setupEdgeToEdge() {

        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The top is left at 0 so content can draw under the status bar. Left, right and
            // bottom follow the system bars.
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            // getInsets on a union of types returns the largest inset per side. For example, with
            // a 48px navigation bar and a 300px keyboard open, the bottom padding becomes 300;
            // with the keyboard closed it returns to 48.
            val imeWInsets = insets.getInsets(
                WindowInsetsCompat.Type.ime()
                        or WindowInsetsCompat.Type.systemBars()
                        or WindowInsetsCompat.Type.displayCutout()
            )
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, imeWInsets.bottom)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }

        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
        }
    }

    override fun mostrarAlgoSalioMal() {
        startActivity(
            Utils.somethingWrong(
                this,
                "login",
                true
            ), Utils.getAnimation(this)
        )
    }

    /**
     * Runs after the presenter reports success: it records the signature event and profile, then
     * opens DondeQuieresIr and finishes so the user cannot go back to the terms.
     */
    override fun continuarDespuesContratosAceptados() {
        enviarEventoCleverTapAceptacionTerminosCondiciones()
        startActivity(
            Intent(this, DondeQuieresIr::class.java),
            Utils.getAnimation(this)
        )
        finish()
    }

    private fun cargarUrlWebView(urlString: String) {
        binding.webviewTerminosCabify.loadUrl(urlString)
    }

    /**
     * Expects at least one contract whose url is non-null, because the first contract's URL is
     * loaded into the WebView as the initial preview.
     */
    override fun mostrarTerminosCondiciones(contratos: ArrayList<ContractsTypeByUserParcelable>) {

        val recyclerContratos = binding.recyclerContratos

        recyclerContratos.layoutManager = LinearLayoutManager(this)

        val terminosAdapter = TerminosAdapter(contratos)

        recyclerContratos.adapter = terminosAdapter

        // The button is styled PRIMARY only when every item is checked; unchecking any item sets
        // it back to DISABLED. Only the style changes here; the click listener set in botones
        // stays attached.
        terminosAdapter.setOnCheckedChangeListener { position, isChecked ->

            val allChecked = terminosAdapter.areAllItemsChecked()

            if (allChecked) {
                binding.bntAceptarTerminos.applyStyle(CustomButton.CtaStyle.PRIMARY)
            } else {
                binding.bntAceptarTerminos.applyStyle(CustomButton.CtaStyle.DISABLED)
            }
        }

        // Tapping a contract's text replaces the WebView content with that contract's URL.
        terminosAdapter.setOnTextPressListener { url ->

            cargarUrlWebView(url)

        }

        cargarUrlWebView(contratos[0].url!!)

        // Only the first contract's version is kept, falling back to empty when it is missing.
        versionTerminos = contratos.getOrNull(0)?.version ?: ""
    }

    /**
     * Both the Analytics and the CleverTap event use the name Taxi_onboarding_TYC.
     */
    private fun enviarEventos() {
        enviarEventoAcepterTerminosCondicionesAnalytics()
        enviarEventoCleverTapTerminosCondiciones()
    }

    private fun enviarEventoCleverTapTerminosCondiciones(){
        val evento = "Taxi_onboarding_TYC"
        val atributos = HashMap<String, Any>()
        atributos["Screen Name"] = evento
        atributos["Boton"] = "Estoy de acuerdo"
        Utils.addEventClevertap2(this, evento, atributos)
    }

    private fun enviarEventoCleverTapAceptacionTerminosCondiciones(){
        val evento = "Firma_Taxi_tyc"
        val atributos = HashMap<String, Any>()
        atributos["Screen Name"] = evento
        atributos["Aceptado"] = true
        Utils.addEventClevertap2(this, evento, atributos)
        actualizarProfileCleverTap()
    }

    private fun enviarEventoAcepterTerminosCondicionesAnalytics(){
        val evento = "Taxi_onboarding_TYC"
        val atributos = Bundle()
        atributos.putString("Taxi_maas", "Aceptar TYC")
        Utils.agregarEventoAnalytics(evento, atributos)
    }

    /**
     * The same choice is sent to both Analytics and CleverTap, with wording that differs per
     * service.
     */
    private fun enviarEventoUbicacion(permiteUbicacion: Boolean){
        enviarEventoAnalyticsUbicacion(permiteUbicacion)
        enviarEventoCleverTapUbicacion(permiteUbicacion)
    }

    private fun enviarEventoCleverTapUbicacion(permiteUbicacion: Boolean){
        val evento = "Pop_up_aceptar_ubicacion_taxis"
        val atributos = HashMap<String, Any>()
        atributos["Screen Name"] = evento
        atributos["Boton"] = if (permiteUbicacion) "Permitir" else "No Permitir"
        Utils.addEventClevertap2(this, evento, atributos)
    }

    private fun enviarEventoAnalyticsUbicacion(permiteUbicacion: Boolean){
        val evento = "Taxi_ubicacion"
        val atributos = Bundle()
        atributos.putString("Taxi_maas", if (permiteUbicacion) "Permitir Ubicacion" else "Rechazar Ubicacion")
        Utils.agregarEventoAnalytics(evento, atributos)
    }

    /**
     * The timestamp uses the device's local time with no zone, formatted as yyyy-MM-dd HH:mm:ss.
     * The safe call skips the profile update when no CleverTap instance is returned.
     */
    private fun actualizarProfileCleverTap(){
        val clevertap = Utils.getClevertap(this@TerminosCondicionesCabify)
        val now: LocalDateTime = LocalDateTime.now()
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val fechaAceptacionTyCiTAXI: String = now.format(formatter)
        val profile = HashMap<String, Any>()
        profile["TyC_taxi"] = true
        profile["Fecha_aceptacion_TyC_Taxi"] = fechaAceptacionTyCiTAXI
        profile["Version_TyC_Taxi"] = versionTerminos
        clevertap?.onUserLogin(profile)
    }

}
