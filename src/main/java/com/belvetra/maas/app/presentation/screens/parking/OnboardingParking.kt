package com.belvetra.maas.app.presentation.screens.parking

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle

import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.viewpager2.widget.ViewPager2

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classResponseObject.OnBoardingBlock
import com.belvetra.maas.app.data.models.classResponseObject.OnBoardings
import com.belvetra.maas.app.data.models.classResponseObject.Slide
import com.belvetra.maas.app.databinding.ActivityOnboardingParkingBinding
import com.belvetra.maas.app.presentation.adapters.ViewPagerAdapter
import com.belvetra.maas.app.presentation.navigation.Navigation
import com.belvetra.maas.app.presentation.screens.commons.somethingWrong.SomethingWrong
import com.belvetra.maas.app.presentation.util.Utils

// Clase principal para la pantalla de onboarding de parking
class OnboardingParking : AppCompatActivity() {

    // Variables de vista y navegación
    private lateinit var binding: ActivityOnboardingParkingBinding
    /**
     * Kept in sync by onPageSelected; the skip event reports this page.
     */
    private var paginaActual = 0  // Inicialización de variable de la página actual

    override fun onCreate(savedInstanceState: Bundle?) {
        // Configurar la orientación para modo retrato
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)

        // Inicializar la vista de binding
        binding = ActivityOnboardingParkingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Habilitar edge-to-edge y ajustar los márgenes de la vista
        enableEdgeToEdge()
        setupEdgeToEdge()

        // Cargar la configuración de los onboardings desde el JSON
        onBoardingJson()
    }

    // Configuración de los listeners de clic para los botones
    private fun setupListener() {
        // Listener para retroceder
        binding.btnBackContainer.setOnClickListener { handleRetornar() }
        // Both back controls share the same per-page back logic.
        binding.btnBack.setOnClickListener { handleRetornar() }

        // Listener para omitir el onboarding
        binding.btnOmitir.setOnClickListener {
            // Code 2 marks the event as "omite" (skip).
            enviarEventoOnBoardingParking(2, paginaActual)
            onClick()
        }

        // Listener para continuar al siguiente paso o finalizar
        binding.btnContinuar.setOnClickListener { handleContinuar() }

        // Listener para el botón de retroceso en la actividad
        onBackPressedDispatcher.addCallback(this) { handleRetornar() }
    }

    // Método para manejar la acción de "Continuar"
    private fun handleContinuar() {
        val viewPager = binding.viewPager
        val totalPages = viewPager.adapter?.itemCount ?: 0
        // Without an adapter or slides, Continuar does nothing and sends no event.
        if (totalPages == 0) return

        val currentPage = viewPager.currentItem
        // On the last page Continuar ends the onboarding instead of paging.
        if (currentPage >= totalPages - 1) {
            // Si es la última página, finalizar onboarding
            onClick()
        } else {
            // Si no es la última página, ir a la siguiente
            viewPager.setCurrentItem(currentPage + 1, true)
        }
        // The event reports the page the user was on before moving, with code 1 for "continua".
        enviarEventoOnBoardingParking(1, currentPage)
    }

    // Método para manejar la acción de "Retornar"
    private fun handleRetornar() {
        val viewPager = binding.viewPager
        val currentPage = viewPager.currentItem
        // Back goes one page back; on the first page it leaves for Home.
        if (currentPage > 0) {
            // Si no estamos en la primera página, retroceder
            viewPager.setCurrentItem(currentPage - 1, true)
        } else {
            // Si estamos en la primera página, ir a la pantalla principal
            Navigation.goToHome(this@OnboardingParking)
        }
    }

    // Acción al hacer clic en "Continuar" o "Omitir", redirige a la pantalla principal de parking
    private fun onClick() {
        // This activity is not finished, so it stays on the back stack under HomeParkingActivity.
        startActivity(
            Intent(this, HomeParkingActivity::class.java),
            Utils.getAnimation(this)
        )
    }

    // Recuperar los onboardings desde un archivo JSON remoto
    private fun onBoardingJson() {
        // The loading dialog is hidden on both the success and the error path.
        Utils.mostrarDialogCargando(this, "", 1)

        val jsonObjectRequest = object : JsonObjectRequest(
            Method.GET,
            "https://config.example/Android/params/onboarding.json",
            null,
            Response.Listener { response ->
                Utils.ocultarDialogoCargando(this)

                response?.let {
                    val jsonString = it.toString()
                    val onBoardings = OnBoardings.fromJson(jsonString)

                    // If the JSON can't be parsed into OnBoardings, the user is sent to
                    // SomethingWrong with "login" false and this screen closes.
                    onBoardings?.let { boardings ->
                        setupUI(boardings.parking)
                    } ?: run {
                        val intent = Intent(this, SomethingWrong::class.java)
                        intent.putExtra("login", false)
                        startActivity(intent, Utils.getAnimation(this))
                        finish()
                    }
                } ?: run {
                    val intent = Intent(this, SomethingWrong::class.java)
                    intent.putExtra("login", false)
                    startActivity(intent, Utils.getAnimation(this))
                    finish()
                }
            },
            Response.ErrorListener { error ->
                Utils.ocultarDialogoCargando(this)
                // In Volley a null networkResponse means no HTTP reply arrived, so there is no
                // status to store and errorHttp is cleared.
                if (error.networkResponse != null) {
                    Utils.guardarErrorHttp(error)
                } else {
                    com.belvetra.maas.app.core.Model.errorHttp = ""
                }
                startActivity(
                    Utils.somethingWrong(this, "login", true),
                    Utils.getAnimation(this)
                )
                finish()
            }
        ) {
            override fun getHeaders(): MutableMap<String, String> {
                return HashMap<String, String>().apply {
                    put("Localization", "Bogota")
                    put("Firmware", com.belvetra.maas.app.core.Model.firmware)
                }
            }
        }
        MySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)
    }

    // Configurar la interfaz de usuario con los botones y el ViewPager
    private fun setupUI(onBoarding: OnBoardingBlock?) {
        setupViewPager(onBoarding)
        setupButtons(onBoarding)
    }

    // Configurar el ViewPager para mostrar las páginas del onboarding
    private fun setupViewPager(onBoarding: OnBoardingBlock?) {
        val slides: List<Slide> = onBoarding?.slides ?: emptyList()
        val baseUrl: String = onBoarding?.baseUrl ?: ""
        // Missing values fall back to no slides, an empty base URL and a 10 000 ms indicator
        // duration.
        val durationMs: Long = onBoarding?.durationMs ?: 10_000L  // Usar un valor por defecto en milisegundos

        val pagerAdapter = ViewPagerAdapter().apply {
            setupList(slides, baseUrl)
        }
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                paginaActual = position
            }
        })

        // Actualizar el indicador con la duración proporcionada del JSON
        binding.pagerIndicator.setDurationMs(durationMs)  // Asignar la duración en ms
        binding.pagerIndicator.attachTo(binding.viewPager)

        // Cuando la barra de progreso llegue al final, ejecutar onClick (only while this screen is shown: the
        // indicator's timer goes on after the user has left for parking home, which would open it a second time)
        binding.pagerIndicator.onLastPageProgressComplete = {
            if (lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) onClick()
        }
    }

    // Configurar los textos y listeners de los botones
    private fun setupButtons(onBoarding: OnBoardingBlock?) {
        // If the config has no button texts, the buttons are left with empty labels.
        binding.btnContinuar.setText(onBoarding?.buttonText ?: "")
        binding.btnOmitir.setText(onBoarding?.buttonText2 ?: "")
        // Listeners, including the back callback, are only registered after the config has loaded.
        setupListener()
    }

    // Configurar el Edge-to-Edge y ajustar el UI al área segura
    private fun setupEdgeToEdge() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only system bars are applied here; the keyboard inset is not.
            v.updatePadding(
                left = systemBars.left,
                top = 0,
                right = systemBars.right,
                bottom = systemBars.bottom  // Aplicamos el padding inferior
            )
            insets
        }

        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = true
    }

    // Función para enviar eventos de análisis de uso cuando se interactúa con los botones o se pasa de página
    private fun enviarEventoOnBoardingParking(numeroBoton: Int, numeroBoarding: Int) {
        enviarEventoClevertapOnBoardingParking(numeroBoton, numeroBoarding)
        enviarEventoAnalyticsOnBoardingParking(numeroBoton)
    }

    // Función para enviar el evento de análisis en Clevertap
    private fun enviarEventoClevertapOnBoardingParking(numeroBoton: Int, numeroBoarding: Int) {
        // Any page index from 2 upward is reported as "Parking_Onboarding_3".
        val screenName: String = when (numeroBoarding) {
            0 -> "Parking_Onboarding_1"
            1 -> "Parking_Onboarding_2"
            else -> "Parking_Onboarding_3"
        }

        val eventProperties = HashMap<String, String>()
        // Any button code other than 1 is recorded as "omite".
        eventProperties["Boton"] = if (numeroBoton == 1) "continua" else "omite"
        eventProperties["Screen_name"] = screenName

        Utils.addEventClevertap2(this, screenName, eventProperties)
    }

    // Función para enviar el evento de análisis en Analytics
    private fun enviarEventoAnalyticsOnBoardingParking(numeroBoton: Int) {
        val eventoNombre = if (numeroBoton == 1) {
            "Parking_Continuar_onboarding"
        } else {
            "Parking_Omitir_onboarding"
        }
        Utils.agregarEventoAnalytics(eventoNombre, null)
    }
}
