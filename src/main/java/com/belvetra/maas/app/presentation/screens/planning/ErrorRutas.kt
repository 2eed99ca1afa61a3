/*
 * Shows a route-planning screen in its "no routes found" state on the place-search layout. It
 * hides the map controls, fills the origin, destination, transit-filter and date labels from the
 * launching intent's extras and from static fields on ActivityBuscarLugares, and keeps Model.lat
 * and Model.long updated from fused location. Tapping origin or destination opens BuscarLugares,
 * and a RESULT_OK from it closes this screen with RESULT_OK. Picking a different filter stores it
 * in ActivityBuscarLugares.filtro and finishes with RESULT_CANCELED, while back finishes with
 * result code 2.
 */
package com.belvetra.maas.app.presentation.screens.planning

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.view.View
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Granularity
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.databinding.ActivityActiviyBuscarLugaresBinding
import com.belvetra.maas.app.presentation.screens.planning.adapters.Place
import com.belvetra.maas.app.presentation.screens.planning.dialogs.DialogCalendario
import com.belvetra.maas.app.presentation.util.Utils
import java.text.SimpleDateFormat
import java.util.Locale

class ErrorRutas : AppCompatActivity() {

    private lateinit var binding: ActivityActiviyBuscarLugaresBinding
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var locationCallback: LocationCallback
    /**
     * Set from the "tipo" int extra in iniciarLista, defaulting to 0 when absent.
     */
    private var tipo = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation is locked to portrait before the layout is inflated.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        binding = ActivityActiviyBuscarLugaresBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()
        setupEdgeToEdge()
        // Binding must already be set here, because every one of these calls reads views through
        // it.
        iniciarMapa()
        obtenerUbicacion()
        botones()
    }

    private fun iniciarMapa() {
        mostrarErrorRutas()
        iniciarLista()
    }

    /**
     * No permission check happens here, so a missing location permission surfaces as the
     * SecurityException caught below.
     */
    @SuppressLint("MissingPermission")
    private fun obtenerUbicacion() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        try {
            // Obtener la última ubicación conocida
            fusedLocationClient.lastLocation.addOnSuccessListener { location ->
                location?.let { actualizarUbicacion(it) }
            }

            // Configurar actualizaciones de ubicación
            val locationRequest = LocationRequest.Builder(
                Priority.PRIORITY_HIGH_ACCURACY,
                10_000 // 10 segundos
            ).apply {
                // Accuracy is capped at what the granted permission allows, so coarse permission
                // yields coarse fixes.
                setGranularity(Granularity.GRANULARITY_PERMISSION_LEVEL)
                setWaitForAccurateLocation(true)
            }.build()

            // This is assigned only if nothing above throws, which is why onDestroy checks whether
            // it was initialized.
            locationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    super.onLocationResult(locationResult)
                    // Each location in a batch is applied in order, so the newest one is left in
                    // Model.
                    for (location in locationResult.locations) {
                        actualizarUbicacion(location)
                    }
                }
            }

            // Updates run on the main looper, so writes to Model happen on the UI thread.
            fusedLocationClient.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.getMainLooper()
            )
        } catch (e: SecurityException) {
            // Sin permiso de ubicación: se continúa sin actualizar la posición
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skips removal when the callback was never created, for example after a
        // SecurityException.
        if (::locationCallback.isInitialized) {
            fusedLocationClient.removeLocationUpdates(locationCallback)
        }
    }

    /**
     * Writes to shared static state that other screens read, rather than to anything owned by this
     * activity.
     */
    private fun actualizarUbicacion(ubicacion: Location) {
        Model.lat = ubicacion.latitude
        Model.long = ubicacion.longitude
    }

    private fun botones() {
        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Both the toolbar back button and the system back gesture end here, finishing with result
        // code 2.
        onBackPressedDispatcher.addCallback(this, true) {
            setResult(2)
            finish()
        }

        binding.lyOrigen.setOnClickListener {
            val intent = Intent(this, BuscarLugares::class.java)
            intent.putExtra("tipo", "origen")
            contract.launch(intent)
        }

        binding.lyDestino.setOnClickListener {
            val intent = Intent(this, BuscarLugares::class.java)
            intent.putExtra("tipo", "destino")
            contract.launch(intent)
        }

        binding.imgSitp.setOnClickListener {
            // Tapping the filter already active does nothing. With filtro 2, tapping this sets it
            // to 1 and closes the screen.
            if (ActivityBuscarLugares.filtro != 1) {
                ActivityBuscarLugares.filtro = 1
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }

        binding.imgTransmi.setOnClickListener {
            if (ActivityBuscarLugares.filtro != 2) {
                ActivityBuscarLugares.filtro = 2
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }

        binding.cardCalendario.setOnClickListener { mostrarDialogoCalendario() }
    }

    @SuppressLint("SetTextI18n")
    private fun iniciarLista() {
        val bundle = intent.extras
        // Without extras, none of the labels or filter backgrounds are changed from the layout
        // defaults.
        bundle?.let {
            val origen: Place? = getObj(it, "origen")
            val destino: Place? = getObj(it, "destino")
            val filtro = it.getInt("filtro", 0)
            tipo = it.getInt("tipo", 0)

            // The Parcelable extras only act as presence checks. The displayed names come from
            // ActivityBuscarLugares.origen and destino, which must be non-null whenever the
            // matching extra is present.
            origen?.let { binding.edOrigen.text = HtmlCompat.fromHtml("<b>Origen: </b>${ ActivityBuscarLugares.origen!!.nombre}", HtmlCompat.FROM_HTML_MODE_LEGACY) }
            destino?.let { binding.edDestino.text = HtmlCompat.fromHtml("<b>Destino: </b>${ ActivityBuscarLugares.destino!!.nombre}", HtmlCompat.FROM_HTML_MODE_LEGACY) }

            // A filtro of 0 leaves both backgrounds as they are. A value of 1 highlights imgSitp,
            // and any other positive value, such as 2, highlights imgTransmi.
            if (filtro > 0) {
                if (filtro == 1) {
                    binding.imgSitp.setBackgroundResource(R.drawable.circulo_morado_fondo)
                    binding.imgTransmi.setBackgroundResource(R.drawable.fondo_circulo_blanco)
                } else {
                    binding.imgTransmi.setBackgroundResource(R.drawable.circulo_morado_fondo)
                    binding.imgSitp.setBackgroundResource(R.drawable.fondo_circulo_blanco)
                }
            }

            actualizarFecha()
        }
    }

    /**
     * On API 33 and above, the typed overload is used. Older versions use the untyped call, and
     * the reified T supplies the class for the typed one.
     */
    private inline fun <reified T : Parcelable> getObj(bundle: Bundle, key: String): T? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable(key)
        }
    }

    /**
     * Switches the layout to the no-routes panel, hides the zoom, my-location and search controls,
     * and dismisses the loading dialog.
     */
    private fun mostrarErrorRutas() {
        binding.lyNoRutas.visibility = View.VISIBLE
        binding.cardZoom.visibility = View.GONE
        binding.btnMiUbicacion.visibility = View.GONE
        binding.btnBuscar.visibility = View.GONE
        Utils.ocultarDialogoCargando(this)
    }

    @SuppressLint("SetTextI18n")
    fun actualizarFecha() {
        var  dialogoCalendario: DialogFragment? = supportFragmentManager.findFragmentByTag("dialog_calendario_planeador") as DialogFragment?
        if (dialogoCalendario != null) dialogoCalendario.dismissAllowingStateLoss()
        if (ActivityBuscarLugares.fecha != null) {
            // Formats the time in 12-hour form followed by the weekday, day and month, using a
            // Spanish (Colombia) locale.
            val dateFormat = SimpleDateFormat("hh:mm a EEE, dd MMM", Locale("es", "CO"))
            val fechaTexto = dateFormat.format(ActivityBuscarLugares.fecha!!)
            // isSalida selects the "Salida" or "Llegada" prefix. A null date shows the salir_ahora
            // string instead.
            if (ActivityBuscarLugares.isSalida) binding.tvCalendario.text = HtmlCompat.fromHtml("<b>Salida:</b> $fechaTexto", HtmlCompat.FROM_HTML_MODE_LEGACY)
            else binding.tvCalendario.text = HtmlCompat.fromHtml("<b>Llegada:</b> $fechaTexto", HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else binding.tvCalendario.text = getString(R.string.salir_ahora)
    }

    /**
     * Registered as a property initializer so registration happens before the activity starts, as
     * the Activity Result API requires. Only RESULT_OK is passed on; any other result leaves this
     * screen open.
     */
    private val contract = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun setupEdgeToEdge() {
        val backgroundView = binding.mainRlyBuscarLugares

        ViewCompat.setOnApplyWindowInsetsListener(backgroundView) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The first pass applies the system-bar insets to the left, right and bottom while
            // keeping the top at 0.
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom) // top 0, left & right & bottom aplicado

            // The union of keyboard, system-bar and cutout insets replaces the bottom padding, so
            // content stays above the soft keyboard when it opens.
            val bottomInsets = insets.getInsets(
                WindowInsetsCompat.Type.ime() or
                        WindowInsetsCompat.Type.systemBars() or
                        WindowInsetsCompat.Type.displayCutout()
            )
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottomInsets.bottom)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    private fun mostrarDialogoCalendario() {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // The current date is passed in, and funcion2 refreshes the label after a pick.
        val dialogoCalendario = DialogCalendario().newInstance(
            ActivityBuscarLugares.fecha,
            2,
            funcion1 = null, funcion2 = {
                actualizarFecha()
            }
        )

        // This tag matches the one actualizarFecha looks up, which is how the dialog gets
        // dismissed.
        transaction.add(dialogoCalendario, "dialog_calendario_planeador")
        // Allows the dialog to be added even after the activity's state has been saved.
        transaction.commitAllowingStateLoss()
    }


}
