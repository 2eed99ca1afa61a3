/*
 * Shows a vertical list of parking services in progress, received as a parcelable list in the
 * launching intent. onCreate locks portrait mode, inflates the binding, sets up edge-to-edge
 * insets, reads the "servicios" extra, wires back handling and buttons, and logs an analytics
 * event. It builds the list last, so serviciosCurso must be filled before consultarParqueaderos
 * runs. The help button asks StorageS3ViewModel for a storage URL and opens it in WebViewActivity,
 * or opens an error screen if the request fails.
 */
package com.belvetra.maas.app.presentation.screens.parking

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvetra.maas.app.data.models.classResponseObject.ServicioParking
import com.belvetra.maas.app.databinding.ActivityServiciosCursoBinding
import com.belvetra.maas.app.domain.use_cases.storageS3.StorageS3ViewModel
import com.belvetra.maas.app.presentation.screens.appPolicy.home.WebViewActivity
import com.belvetra.maas.app.presentation.screens.parking.adapters.AdapterServicioCurso
import com.belvetra.maas.app.presentation.screens.parking.adapters.ServicioCurso
import com.belvetra.maas.app.presentation.util.Utils

class ActivityServiciosCurso : AppCompatActivity() {

    private lateinit var binding: ActivityServiciosCursoBinding
    private var serviciosCurso = arrayListOf<ServicioParking>()
    private val storageS3ViewModel: StorageS3ViewModel by viewModels()
    private lateinit var adaptadorServicios: AdapterServicioCurso
    private var servicios = arrayListOf<ServicioCurso>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation is requested before super.onCreate so the activity starts in portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        binding = ActivityServiciosCursoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()
        setupEdgeToEdge()

        // If the intent has no extras, serviciosCurso stays empty and the list shows no rows.
        intent?.extras?.let { extras ->
            serviciosCurso = extras.parcelableArrayList<ServicioParking>("servicios") as java.util.ArrayList<ServicioParking>
        }

        mapearActionBack()
        botones()
        enviarEventoAnalyticsListadoServiciosCurso()
        consultarParqueaderos()
    }

    private fun mapearActionBack() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and later, back gestures go through the platform OnBackInvokedDispatcher.
            // Older versions use the AndroidX dispatcher tied to this activity's lifecycle. Both
            // routes end in accionAtras.
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) { accionAtras() }
        } else {
            onBackPressedDispatcher.addCallback(this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        accionAtras()
                    }
                })
        }
    }

    private fun accionAtras() {
        finish()
    }

    private fun botones() {
        binding.btnBack.setOnClickListener {
            accionAtras()
        }
        binding.lyAyuda.setOnClickListener {
            // Without a connection, only the no-internet notice from Utils.sinInternet appears and
            // no URL is requested.
            if (!Utils.isConnected(this@ActivityServiciosCurso)) {
                Utils.sinInternet(
                    this@ActivityServiciosCurso,
                    2
                )
                return@setOnClickListener
            }
            val key = "Android/Questions/frequent questions.html"
            // The first lambda is the failure path and the second receives the resolved link. Both
            // hide the loading dialog before starting the next activity.
            storageS3ViewModel.getStorageUrl(key, {
                Utils.ocultarDialogoCargando(this)
                startActivity(
                    Utils.somethingWrong(this,"login",true),
                    Utils.getAnimation(this@ActivityServiciosCurso)
                )
            }, { link ->
                Utils.ocultarDialogoCargando(this)
                val intent = Intent(this,WebViewActivity::class.java)
                intent.putExtra("url",link)
                intent.putExtra("data","1")
                startActivity(
                    intent,
                    Utils.getAnimation(this@ActivityServiciosCurso)
                )
            })
        }
    }

    /**
     * servicios is rebuilt from scratch, so repeated calls do not duplicate rows.
     */
    private fun consultarParqueaderos(){
        servicios = arrayListOf()

        serviciosCurso.forEach {
            // fechaCreaccion, placa and tiempo must be non-null, because the !! operators throw
            // otherwise. Only the parking name has a fallback, "Desconocido".
            val fecha = Utils.formatoHoraParking(it.fechaCreaccion!!)
            val placa = it.placa
            val nombre = it.nombreParqueadero ?: "Desconocido"
            val tiempo = it.tiempo
            servicios.add(ServicioCurso(nombre,fecha,placa!!,tiempo!!))
        }

        // Configurar el adaptador
        adaptadorServicios = AdapterServicioCurso(servicios,this)
        binding.rvServicioCurso.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvServicioCurso.adapter = adaptadorServicios
    }

    /**
     * Opens the error screen without a transition animation and finishes this activity, so back
     * does not return here.
     */
    fun mostrarAlgosalioMal() {
        startActivity(
            Utils.somethingWrong(this,"login",true)
        )
        finish()
    }

    //region incompatibility functions

    private inline fun <reified T : Parcelable> Bundle.parcelableArrayList(key: String): java.util.ArrayList<T>? = when {
        // API 33 and later uses the type-checked overload with T's class. Older versions use the
        // deprecated untyped overload. Both return null when the key is absent.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelableArrayList(key, T::class.java)
        else -> @Suppress("DEPRECATION") getParcelableArrayList(key)
    }

    //endregion

    //region UI Adjustments
    private fun setupEdgeToEdge() {
        // Configurar padding dinámico para que el layout principal se ajuste correctamente
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainRlyActivityServiciosCurso) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top padding is zero so content can draw under the status bar. The bottom value set
            // here is overwritten below.
            view.updatePadding(left = systemBars.left, top = 0, right = systemBars.right, bottom = systemBars.bottom)
            // Obtener las insets para evitar el teclado en pantalla
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars() or
                    WindowInsetsCompat.Type.ime() or
                    WindowInsetsCompat.Type.displayCutout())

            // Ajustar dinámicamente el paddingBottom para evitar el teclado en pantalla
            val adjustedBottomPadding = imeInsets.bottom

            // Aplicar el padding ajustado al layout principal
            view.updatePadding(bottom = adjustedBottomPadding)

            // Retornar las insets originales sin consumirlas completamente
            insets
        }

        // Requests dark status bar icons, suited to a light background behind the bar.
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true
    }
    //endregion

    //region Analytics
    private fun enviarEventoAnalyticsListadoServiciosCurso() {
        // Logs "Parking_servicios_activos" with no parameters each time the activity is created.
        Utils.agregarEventoAnalytics(
            "Parking_servicios_activos",
            null
        )
    }
    //endregion
}
