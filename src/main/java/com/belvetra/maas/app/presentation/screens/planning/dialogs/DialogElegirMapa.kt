/*
 * Full-screen dialog in which the user taps a point on a map and confirms it as a place for
 * another screen. When the map is ready, onMapReady installs a tap listener, and
 * validarLocalizacion centres the camera on Model.lat/Model.long or on the fixed start point,
 * depending on ActivityBuscarLugares.enBogota. Each tap is reverse-geocoded. An address line
 * containing "Bogotá" becomes a marker and updates latitud, longitud and dire; any other result
 * hides the info card and shows a snackbar. The confirm button wraps those fields in a Place and
 * passes it to a static setter chosen by the "tipo" argument.
 */
package com.belvetra.maas.app.presentation.screens.planning.dialogs

import android.app.Activity.RESULT_OK
import android.location.Address
import android.location.Geocoder
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.databinding.LyElegirMapaBinding
import com.belvetra.maas.app.presentation.screens.favorites.BottomDialogAddEditNameIconFavorite
import com.belvetra.maas.app.presentation.screens.planning.ActivityBuscarLugares
import com.belvetra.maas.app.presentation.screens.planning.HomePlanning
import com.belvetra.maas.app.presentation.screens.planning.adapters.Place
import com.belvetra.maas.app.presentation.util.UiUtils
import com.belvetra.maas.app.presentation.util.Utils
import java.util.Locale

/**
 * Implements OnMapReadyCallback so that getMapAsync(this) in onViewCreated delivers the GoogleMap
 * to onMapReady.
 */
class DialogElegirMapa : DialogFragment(), OnMapReadyCallback {

    /**
     * The theme is applied to the dialog window, and habilitarEdgeToEdge later turns off
     * system-window fitting on that same window.
     */
    override fun getTheme(): Int = R.style.DialogFullScreenEdgeToEdge
    private lateinit var binding: LyElegirMapaBinding
    private lateinit var mapView: MapView
    /**
     * mapa is assigned only in onMapReady, so code that can run before it, such as
     * mostrarUbicacionUsuario and mostrarMapaBogota, checks ::mapa.isInitialized first.
     */
    private lateinit var mapa: GoogleMap
    /**
     * Holds the one marker on screen; addMarker removes it before adding the next, so at most one
     * is shown.
     */
    private var marcador: Marker? = null
    /**
     * Read from the "tipo" argument in onViewCreated; it chooses both the pin icon and where the
     * confirmed Place is sent.
     */
    private var tipo:String=""
    /**
     * dire, latitud and longitud keep their initial values until the first accepted tap, and the
     * confirm button packages whatever they hold when pressed.
     */
    private var dire = ""

    private var latitud:Double =0.0
    private var longitud:Double =0.0

    // Latitud y LOngitud donde centra el mapa al entrar a pantalla de elegir el punto en el mapa
    private val latInicio = Model.LATITUD_INICIO
    private val longInicio = Model.LONGITUD_INICIO

    /**
     * Zoom levels passed to newLatLngZoom: 15 for the fixed start point and 16 for the user's
     * position.
     */
    private val zoomBogota = 15f
    private val zoomUsuario = 16f

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The loading indicator opened here is hidden in validarLocalizacion, 2000 ms after the
        // map becomes ready.
        Utils.mostrarDialogCargando(requireActivity() as AppCompatActivity,"",1)
        binding = LyElegirMapaBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The two-argument getString returns the default when the key is missing or holds null, so
        // the assertion holds; a single-space default matches none of the branches in botones.
        tipo  = requireArguments().getString("tipo" ," ")!!
        dialog.let {
            // Back presses dismiss with dismissAllowingStateLoss; the callback is bound to this
            // fragment's lifecycle, so it is removed along with the fragment.
            val callback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    dismissAllowingStateLoss()
                }
            }
            (it as ComponentDialog).onBackPressedDispatcher.addCallback(this, callback)
        }

        habilitarEdgeToEdge(view)
        mapView = binding.fragmentMap
        // MapView needs onCreate with the saved state before getMapAsync, and the lifecycle
        // overrides below forward each later stage to it.
        mapView.onCreate(savedInstanceState)
        mapView.getMapAsync(this)

        botones()

        // Disables cancelling at dialog level, which leaves back navigation to the callback
        // registered above.
        dialog!!.setCancelable(false)
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    /**
     * onPause and onStop forward to the MapView before calling super, the reverse order of onStart
     * and onResume.
     */
    override fun onPause() {
        mapView.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapView.onStop()
        super.onStop()
    }

    /**
     * The MapView is destroyed with the view, since it comes from the view's binding.
     */
    override fun onDestroyView() {
        mapView.onDestroy()
        super.onDestroyView()
    }

    /**
     * Builds a new dialog whose "tipo" argument is read later in onViewCreated; as a member
     * function, it needs an existing instance to be called.
     */
    fun newInstance(tipo: String): DialogElegirMapa {
        val mapa = DialogElegirMapa()

        val args = Bundle()
        args.putString("tipo", tipo)
        mapa.arguments = args

        return mapa
    }

    private fun botones(){
        binding.btnMiUbicacion.setOnClickListener {
            mostrarUbicacionUsuario()
        }

        binding.btnElegirUbicacion.setOnClickListener{
            // The two "00" fields and "map" are fixed values, and dire serves as both the name and
            // the address.
            val place = Place("00","00",dire,dire,latitud,longitud,"map",null, "")
            // Each branch stores the place through a static holder and then finishes the host
            // activity rather than just dismissing the dialog.
            when(tipo){
                "origen"->{
                    ActivityBuscarLugares.setOrigen(place)
                    requireActivity().setResult(RESULT_OK)
                    requireActivity().finish()
                }
                "destino"->{
                    ActivityBuscarLugares.setDestino(place)
                    requireActivity().setResult(RESULT_OK)
                    requireActivity().finish()
                }
                "home" -> {
                    HomePlanning.setPlaceHome(place)
                    requireActivity().setResult(RESULT_OK)
                    requireActivity().finish()
                }
                "favoritos" -> {
                    // The planner's favourite dialogs read their own place, as a searched address does.
                    if (DialogEditarFavorito.editarFavorito) DialogEditarFavorito.lugarFavorito = place
                    else DialogAgregarFavorito.lugarFavorito = place
                    requireActivity().finish()
                }
                "cabify" -> {
                    BottomDialogAddEditNameIconFavorite.setLugarFavoritoEdit(place)
                    requireActivity().finish()
                }
            }
        }

        binding.btnBack.setOnClickListener{
            dismissAllowingStateLoss()
        }
    }

    /**
     * Called from onMapReady. It picks the starting view from ActivityBuscarLugares.enBogota, then
     * schedules hiding of the loading indicator. The activity is captured first so that the
     * delayed call does not depend on the fragment.
     */
    private fun validarLocalizacion(){

        ThreadUtils.runOnUiThread {
            if (ActivityBuscarLugares.enBogota){
                mostrarUbicacionUsuario()
            }
            else{
                binding.btnMiUbicacion.visibility = View.GONE
                mostrarMapaBogota()
            }
        }
        val actividad = requireActivity() as AppCompatActivity
        Thread{
            // The Handler is bound to the main Looper, so the hide runs on the UI thread 2000 ms
            // later, whatever thread posts it.
            Handler(Looper.getMainLooper()).postDelayed({
                Utils.ocultarDialogoCargando(actividad)
            },2000)
        }.start()
    }

    /**
     * Marks the user as inside coverage in both HomePlanning and ActivityBuscarLugares. It enables
     * the map's location layer without its built-in button, since btnMiUbicacion is used instead.
     * It then moves to Model.lat/Model.long at zoom 16 and publishes that point as "Mi Ubicación"
     * through HomePlanning.setPlace.
     */
    fun mostrarUbicacionUsuario(){
        ThreadUtils.runOnUiThread{
            HomePlanning.setInBogota(true)
            ActivityBuscarLugares.enBogota = true

            binding.btnMiUbicacion.visibility = View.VISIBLE
            if (::mapa.isInitialized) {
                mapa.uiSettings.isMyLocationButtonEnabled = false
                mapa.isMyLocationEnabled = true
            }

            val latLong = LatLng(Model.lat ,Model.long)
            if (::mapa.isInitialized) {
                mapa.animateCamera(CameraUpdateFactory.newLatLngZoom(latLong, zoomUsuario))
            }
            val placeSeleccionado = Place(
                "00",
                "00",
                "Mi Ubicación",
                Model.direccionUsuario,
                Model.lat,
                Model.long,
                "map",
                null,
                ""
            )

            HomePlanning.setPlace(placeSeleccionado)
        }
    }

    /**
     * Counterpart of mostrarUbicacionUsuario: it clears the same two flags, hides the location
     * button and moves to the start point at zoom 15, but publishes no Place.
     */
    fun mostrarMapaBogota(){
        ThreadUtils.runOnUiThread{
            binding.btnMiUbicacion.visibility = View.GONE
            HomePlanning.setInBogota(false)
            ActivityBuscarLugares.enBogota = false

            val latLong = LatLng(latInicio,longInicio)
            if (::mapa.isInitialized) {
                mapa.animateCamera(CameraUpdateFactory.newLatLngZoom(latLong, zoomBogota))
            }
        }
    }

    /**
     * Reverse-geocodes the tapped point to one address, using the listener form on API 33 and
     * later. Both paths accept a result only when its first address line contains "Bogotá", and
     * they add the marker on the UI thread. An empty list, another city or an exception leads to
     * mostrarErrorMapa.
     */
    private fun mostrarDireccion(latitud: Double, longitud: Double) {
        val geocoder = Geocoder(requireActivity(), Locale.getDefault())

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocation(latitud ,longitud,1, object : Geocoder.GeocodeListener {
              override fun onGeocode(addresses: MutableList<Address>) {
                try {
                    // getAddressLine(0) can be null, in which case contains throws and the catch
                    // routes to mostrarErrorMapa.
                    if(!addresses.isEmpty() && addresses[0].getAddressLine(0).contains("Bogotá")){
                        requireActivity().runOnUiThread{
                            addMarker(latitud,longitud,addresses[0].getAddressLine(0))
                        }
                    }
                    else{
                        // Si esta fuera de la cobertura no muestra la dirección / hace el clic desactiva los botones de seleccionar
                        mostrarErrorMapa()
                    }
                }
                catch (e: Exception) {
                    // El lugar seleccionado no se encuenta dentro de la cobertura
                    mostrarErrorMapa()
                }
              }

              // Any geocoder error is reported with the same out-of-coverage message.
              override fun onError(errorMessage: String?) {
                  mostrarErrorMapa()
              }
            })
        }
        else{
            // Below API 33 this lookup blocks the calling thread, so it runs on a worker thread
            // and the marker is added through runOnUiThread.
            Thread {
                try {
                    val addresses = geocoder.getFromLocation(latitud, longitud, 1) as List<Address>
                    if(!addresses.isEmpty() && addresses[0].getAddressLine(0).contains("Bogotá")){
                        requireActivity().runOnUiThread{
                            addMarker(latitud,longitud,addresses[0].getAddressLine(0))
                        }
                    }
                    else{
                        // Si esta fuera de la cobertura no muestra la dirección / hace el clic desactiva los botones de seleccionar
                        mostrarErrorMapa()
                    }
                } catch (e: Exception) {
                    // El lugar seleccionado no se encuenta dentro de la cobertura
                    mostrarErrorMapa()
                }
            }.start()
        }
    }

    /**
     * Runs on the UI thread. It records the tapped coordinates, shortens and labels the address,
     * and replaces the previous marker with a pin chosen by tipo.
     */
    private fun addMarker(latitude: Double, longitude: Double,dir:String) {
        binding.cardInfo.visibility = View.VISIBLE

        this.latitud = latitude
        this.longitud = longitude
        var direccion = dir

        // For example, "Calle 1 # 2-3, Bogotá, Colombia" splits into three parts and becomes
        // "Calle 1 # 2-3, Bogotá"; an address with two or fewer parts is kept whole.
        val partes = dir.split(",")
        if (partes.size > 2){
            direccion = partes[0] + "," + partes[1]
        }

        // Shortening can drop the city: "A, B, Bogotá" becomes "A, B", so " Bogotá" is appended to
        // give "A, B Bogotá".
        if(direccion.contains("Bogotá"))
            binding.tvDireccion.text = direccion
        else
            binding.tvDireccion.text = direccion + " Bogotá"

        // dire is read back from the TextView so that the confirmed Place carries exactly the text
        // shown.
        dire = binding.tvDireccion.text.toString()
        val latLng = LatLng(latitude, longitude)

        val ic =  com.belvetra.maas.app.presentation.util.Utils.obtenerPinOrigen(requireContext())
        val id =  com.belvetra.maas.app.presentation.util.Utils.obtenerPinDestino(requireContext())

        val markerOptions = MarkerOptions().position(latLng)
        // Only "origen" gets the origin pin; every other tipo, including "home" and "favoritos",
        // gets the destination pin.
        if (tipo == "origen") {
            binding.imgBuscar.setImageResource(R.drawable.pin_ubicacion_origen)
            markerOptions.icon(ic)
        }
        else {
            binding.imgBuscar.setImageResource(R.drawable.pin_ubicacion_destino)
            markerOptions.icon(id)
        }

        marcador?.remove()
        marcador = mapa.addMarker(markerOptions)
    }

    /**
     * Hides the card and the marker but leaves latitud, longitud and dire at the last accepted
     * point. It posts to the UI thread because it is reached from the geocoder listener or worker
     * thread.
     */
    private fun mostrarErrorMapa() {
        ThreadUtils.runOnUiThread {
            binding.cardInfo.visibility = View.GONE
            marcador?.remove()
            UiUtils.mostrarSnackBarSuperiorNuevoIcono(
                dialog!!.window!!.decorView,
                requireActivity(),
                "El lugar seleccionado no se encuenta dentro de la cobertura.",
                false,
                2
            )
        }
    }

    /**
     * Lets the dialog draw under the system bars and sets dark status-bar icons.
     */
    fun habilitarEdgeToEdge(view:View) {
        dialog?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val insetsController = WindowCompat.getInsetsController(window, view)
            insetsController.isAppearanceLightStatusBars = true  // para iconos oscuros en status bar
        }

        // Esto evita que el teclado o las barras tapen el contenido
        dialog?.window?.decorView?.let { rootView ->
            ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
                val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
                val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

                // Top padding is forced to 0 so content reaches under the status bar, while bottom
                // padding is the larger of the keyboard and system-bar insets: 0 and 48 px give
                // 48, and an 800 px keyboard gives 800.
                v.setPadding(
                    v.paddingLeft,
                    0,
                    v.paddingRight,
                    maxOf(imeInsets.bottom, systemInsets.bottom)
                )

                // Returning the insets unconsumed passes them on to child views as well.
                insets
            }

            // Requests a fresh inset pass so that the listener applies at once instead of waiting
            // for the next change.
            ViewCompat.requestApplyInsets(rootView)
        }
    }

    /**
     * Taps are handled only after the map exists, and validarLocalizacion runs here so that its
     * camera moves find mapa initialised.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mapa = googleMap

        //--------------------------- ***** MAPA DE FONDO *****

        mapa.setOnMapClickListener {
            mostrarDireccion(it.latitude,it.longitude)
        }

        validarLocalizacion()
    }

}
