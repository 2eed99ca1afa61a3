/*
 * Builds the home menus and puts each tap through a chain of gates before opening its feature's
 * screen. First comes the feature's Model switch, then, as the feature needs them, a data check,
 * connectivity, NFC or location permission. onViewCreated starts PresenterHomeFragmentNew's key
 * exchange and block check, and the presenter answers through the ViewHomeFragmentNew callbacks at
 * the end. Those callbacks drive the banners, the card lookups and logout. Card flows run getCard,
 * which saves the params file to the local database, and then consultarTarjeta, whose response
 * code picks the next screen. The binding is null after onDestroyView, so several network
 * callbacks check _binding or isAdded before touching the UI.
 */
package com.belvetra.maas.app.presentation.screens.userflow.home

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.location.Geocoder
import android.nfc.NfcAdapter
import android.os.Bundle
import android.os.Looper
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.MaasApp
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.mapper.toEntity
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.UrlAdvertisingSchedule
import com.belvetra.maas.app.data.models.classResponseObject.HasCardResponse
import com.belvetra.maas.app.data.models.classResponseObject.ServicioCursoResponse
import com.belvetra.maas.app.data.models.classResponseObject.ServicioParking
import com.belvetra.maas.app.data.models.classResponseObject.TuLLaveResponse
import com.belvetra.maas.app.data.models.classResponseObject.cabify.GetJourneyDetailResponse
import com.belvetra.maas.app.data.repositories.ApiMaas
import com.belvetra.maas.app.data.repositories.RepositoryMaas
import com.belvetra.maas.app.databinding.FragmentHomeNewBinding
import com.belvetra.maas.app.domain.use_cases.storageS3.StorageS3ViewModel
import com.belvetra.maas.app.presentation.adapters.ViewPagerPublicidadAdapter
import com.belvetra.maas.app.presentation.navigation.Navigation
import com.belvetra.maas.app.presentation.screens.cabify.DondeQuieresIr
import com.belvetra.maas.app.presentation.screens.cabify.booking.RideBookingActivity
import com.belvetra.maas.app.presentation.screens.cabify.onboarding.OnBoardingCabify
import com.belvetra.maas.app.presentation.screens.commons.MantenimientoActivity
import com.belvetra.maas.app.presentation.screens.commons.dialogs.DialogRecargaCurso
import com.belvetra.maas.app.presentation.screens.parking.ActivityServiciosCurso
import com.belvetra.maas.app.presentation.screens.planning.ActivityBuscarLugares
import com.belvetra.maas.app.presentation.screens.planning.HomePlanning
import com.belvetra.maas.app.presentation.screens.planning.adapters.Place
import com.belvetra.maas.app.presentation.screens.tickets.TicketsActivity
import com.belvetra.maas.app.presentation.screens.tullave.addCard.AgregarTuLLaveActivity
import com.belvetra.maas.app.presentation.screens.tullave.movimientos.DialogLeerMovimientos
import com.belvetra.maas.app.presentation.screens.tullave.rechargeAmount.RecargaTuLLave
import com.belvetra.maas.app.presentation.screens.userflow.confrontador.ConfrontadorDatos
import com.belvetra.maas.app.presentation.screens.userflow.home.mvp.InterfaceHomeFragmentNew
import com.belvetra.maas.app.presentation.screens.userflow.home.mvp.PresenterHomeFragmentNew
import com.belvetra.maas.app.presentation.screens.userflow.homeNavMenu.HomeActivity
import com.belvetra.maas.app.presentation.util.UiUtils
import com.belvetra.maas.app.presentation.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Home tab of HomeActivity: the launcher of the planner, ride hailing, parking and card features.
 * On start it checks the session, exchanges the card-payment keys (/api/Auth and
 * SetSymetricKeyUser), shows the banners and polls the parking service in progress.
 */
class HomeFragmentNew : Fragment(), InterfaceHomeFragmentNew.ViewHomeFragmentNew {

    companion object {
        /** Set while a card-movements read waits for a tag; HomeActivity reads one tap and resets it. */
        @JvmField
        var click = false

        /** Whether the last known location is in Bogotá (the planner prefills it as origin). */
        @JvmField
        var inBogota = false

        @JvmStatic
        fun setClick(valor: Boolean) {
            click = valor
        }
    }

    /**
     * Set only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentHomeNewBinding? = null
    /**
     * The !! throws outside that span, so callbacks that may land late read _binding instead.
     */
    private val binding get() = _binding!!
    /**
     * Built in onViewCreated, since it needs a live context.
     */
    lateinit var presenter: PresenterHomeFragmentNew

    /**
     * Resolved once, on first access, without locking; the store, extras and factory producers
     * below all share this one owner.
     */
    private val owner = lazy(LazyThreadSafetyMode.NONE) { ViewModelStoreOwnerProducer(FragmentProducer(this)).invoke() }
    /**
     * Created on first use: getCard uses it to resolve the params file link, and the banner
     * adapter receives it.
     */
    private val storageS3ViewModel: StorageS3ViewModel by createViewModelLazy(
        StorageS3ViewModel::class, ViewModelStoreProducer(owner), CreationExtrasProducer(null, owner),
        ViewModelFactoryProducer(this, owner)
    )

    /** True while a service-in-progress query runs, so the polling does not stack requests. */
    var enconsulta = false
    /**
     * The latest list from either services query, kept even when the view is gone.
     */
    private var serviciosCurso: ArrayList<ServicioParking> = arrayListOf()
    // True while continuarCabify is rerun after a token refresh, so a second 401 is not refreshed again.
    private var reintentoToken = false

    private val contractParking = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Parking opens only when the data check returns RESULT_OK; a cancel leaves the user on
        // home.
        if (it.resultCode == AppCompatActivity.RESULT_OK) Navigation.gotoParking(activity as AppCompatActivity)
    }
    private val contractActivacion = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // After a successful data check the activation lookup runs with iniciarActivacion true.
        if (it.resultCode == AppCompatActivity.RESULT_OK) getCard(true)
    }
    private val permisoUbicacion = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        // Runs whether or not the permission was granted; validarUbicacionCabify checks again and
        // skips the location fix when it was denied.
        validarUbicacionCabify()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHomeNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = PresenterHomeFragmentNew(vista = this, context = requireContext())
        // The environment tag, in-progress banner and ads start hidden; the banner and ads appear
        // only once their data arrive.
        binding.tvAmbienteDesarrollo.visibility = View.GONE
        binding.lyServicioCurso.visibility = View.GONE
        binding.lyPublicidad.visibility = View.GONE
        // Card movements and recharge activation read the card over NFC, so they show only with
        // an NFC adapter.
        val conNfc = NfcAdapter.getDefaultAdapter(requireContext()) != null
        binding.lyMenusConNfc.visibility = if (conNfc) View.VISIBLE else View.GONE
        binding.lyMenusSinNfc.visibility = if (conNfc) View.GONE else View.VISIBLE
        configurarBotones()
        mostrarToastPago()
        // Fills Model.lat/long and, after the address lookup, inBogota, which abrirPlaneador reads
        // later.
        ubicarUsuario()
        presenter.hacerIntercambioLlaves()
        presenter.verificarBloqueoUsuario()
        // Launched in the fragment's lifecycleScope rather than the view's, so it keeps running
        // after onDestroyView until the fragment itself is destroyed.
        lifecycleScope.launch {
            EstadoServicioCursoLifecycle(requireActivity() as AppCompatActivity, this@HomeFragmentNew).start()
        }
    }

    override fun onDestroyView() {
        // The presenter's job is ended before _binding is cleared.
        presenter.terminarJob()
        _binding = null
        super.onDestroyView()
    }

    private fun configurarBotones() {
        // The as? cast means the drawer opens only when the host is a HomeActivity.
        binding.btnBackHamburger.setOnClickListener { (activity as? HomeActivity)?.openDrawer() }
        // getClevertap can return null, and then the tap does nothing.
        binding.btnNotificaciones.setOnClickListener { Utils.getClevertap(requireContext())?.showAppInbox() }
        binding.menuPlaneaTuViaje.setOnClickListener { abrirPlaneador() }
        binding.menuPlaneaTuViaje2.setOnClickListener { abrirPlaneador() }
        binding.menuParqueadero.setOnClickListener { abrirParking() }
        binding.menuParqueadero2.setOnClickListener { abrirParking() }
        binding.menuCabify.setOnClickListener { abrirCabify() }
        binding.menuRecargarLlave.setOnClickListener { abrirRecarga() }
        binding.menuActivaRecarga.setOnClickListener { abrirActivacion() }
        binding.menuMovimientosTuLlave.setOnClickListener { leerMovimientos() }
        binding.menuTarjetaTp2.setOnClickListener { abrirTarjetas() }
        binding.lyServicioCurso.setOnClickListener { abrirServiciosCurso() }
    }

    /** Shows the payment toast HomeActivity hands over after settling debts. */
    private fun mostrarToastPago() {
        // With no message in the arguments there is nothing to show; the other payment arguments
        // are optional.
        val mensaje = arguments?.getString("mensaje_exito_pago") ?: return
        // An empty bold text passes no spans; otherwise the pair of that text and a bold style is
        // handed on.
        val bold = arguments?.getString("bold_exito_pago").orEmpty()
        UiUtils.mostrarSnackBarSuperiorNuevoIcono(
            binding.homeFragment, requireContext(), mensaje, true,
            arguments?.getInt("duracion_toast_pago", 3) ?: 3,
            spans = if (bold.isEmpty()) emptyList() else listOf(Pair(bold, StyleSpan(Typeface.BOLD)))
        )
    }

    /**
     * The cast throws if the host is not an AppCompatActivity.
     */
    private fun actividad() = requireActivity() as AppCompatActivity

    private fun abrirPlaneador() {
        // Every feature checks its Model switch first; when it is off, a maintenance dialog with
        // that feature's own number opens instead.
        if (!Model.servicioPlaneador) {
            Utils.mostrarDialogMantenimiento(actividad(), 4)
            return
        }
        // Resets the planner's shared state so an earlier search does not carry into the new one.
        ActivityBuscarLugares.origen = null
        ActivityBuscarLugares.destino = null
        ActivityBuscarLugares.fecha = null
        ActivityBuscarLugares.filtro = 0
        ActivityBuscarLugares.isSalida = true
        val intent = Intent(requireContext(), HomePlanning::class.java)
        // inBogota comes from ubicarUsuario's address lookup; until that finishes, or outside
        // Bogotá, no origin is prefilled.
        if (inBogota) {
            ActivityBuscarLugares.enBogota = true
            intent.putExtra("origen", Place("00", "", "Mi Ubicación", Model.direccionUsuario, Model.lat, Model.long, "", null, ""))
        }
        startActivity(intent, Utils.getAnimation(actividad()))
    }

    private fun abrirParking() {
        if (!Model.servicioParking) {
            Utils.mostrarDialogMantenimiento(actividad(), 10)
            return
        }
        // The data check runs only when both flags are false; either one being true skips it.
        if (!Model.infoUsuarioActualizada && !Model.usuarioConfrontado) {
            contractParking.launch(Intent(requireContext(), ConfrontadorDatos::class.java).putExtra("aliado", "PARKING"))
        } else {
            Navigation.gotoParking(actividad())
        }
    }

    private fun abrirTarjetas() {
        if (!Model.servicioTrasmipass) {
            Utils.mostrarDialogMantenimiento(actividad(), 14)
            return
        }
        startActivity(Intent(requireContext(), TicketsActivity::class.java), Utils.getAnimation(actividad()))
    }

    private fun abrirRecarga() {
        if (!Model.servicioRecargaTullave) {
            Utils.mostrarDialogMantenimiento(actividad(), 8)
            return
        }
        // Connectivity is checked before the loading dialog shows.
        if (!Utils.isConnected(requireContext())) {
            Utils.sinInternet(actividad(), 2)
            return
        }
        mostrarCargando()
        // The outcome comes back through the view callbacks; continuarProceso, for one, starts
        // getCard with recarga true.
        presenter.validarRecargaCurso()
    }

    private fun abrirActivacion() {
        if (!Model.servicioActivacionRecarga) {
            Utils.mostrarDialogMantenimiento(actividad(), 11)
            return
        }
        if (!Model.infoUsuarioActualizada && !Model.usuarioConfrontado) {
            contractActivacion.launch(Intent(requireContext(), ConfrontadorDatos::class.java).putExtra("aliado", "ACTIVACION"))
        } else {
            getCard(true)
        }
    }

    private fun leerMovimientos() {
        if (!Model.servicioMovimientosTullave) {
            Utils.mostrarDialogMantenimiento(actividad(), 9)
            return
        }
        val nfcAdapter = NfcAdapter.getDefaultAdapter(requireContext())
        // A missing adapter and a switched-off one both get the same NFC hint.
        if (nfcAdapter == null || !nfcAdapter.isEnabled) {
            UiUtils.mostrarToast(requireContext(), getString(R.string.active_la_funcion_nfc_en_su_celular))
            return
        }
        // Set before the dialog is added, so the next tag read goes to the movements flow.
        click = true
        // Committed allowing state loss so the add does not throw after state was saved.
        parentFragmentManager.beginTransaction()
            .add(DialogLeerMovimientos().newInstance(), "dialogo_movimientos").commitAllowingStateLoss()
    }

    // --- Ride hailing ---

    private fun abrirCabify() {
        if (!Model.servicioCabify) {
            // Unlike the other features, ride hailing opens a full maintenance screen, with tipo
            // 16.
            startActivity(Intent(requireContext(), MantenimientoActivity::class.java).putExtra("tipo", 16), Utils.getAnimation(actividad()))
            return
        }
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permisoUbicacion.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        } else {
            validarUbicacionCabify()
        }
    }

    /** Takes one fresh location (RefreshLocationCallback), then checks the ride terms. */
    private fun validarUbicacionCabify() {
        // Rechecked because this also runs from the permission callback. Without the permission,
        // the terms check runs at once, with no fresh location.
        val granted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        if (!granted) {
            presenter.checkAcceptedTermsConditionsCabify()
            return
        }
        val fusedClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        // High accuracy, 1000 ms interval and a single update; the callback runs on the main
        // looper.
        val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000L).setMaxUpdates(1).build()
        fusedClient.requestLocationUpdates(request, RefreshLocationCallback(fusedClient, this), Looper.getMainLooper())
    }

    override fun continuarCabify(pedirTerminos: Boolean) {
        // Reads and clears the flag in one step, so only the call made while a refresh is running
        // sees true.
        val reintento = reintentoToken.also { reintentoToken = false }
        // Nothing runs once the view is gone.
        if (_binding == null) return
        // When pedirTerminos is true the onboarding screen opens and no journey request is sent.
        if (pedirTerminos) {
            ocultarCargando()
            startActivity(Intent(requireContext(), OnBoardingCabify::class.java), Utils.getAnimation(actividad()))
            return
        }
        if (!Utils.isConnected(requireContext())) {
            Utils.sinInternet(actividad(), 2)
            return
        }
        mostrarCargando()
        // Asks the server whether the user has an active journey.
        val request = ContinuarCabifyRequest(
            "https://api.mobility.example/api/PrivateTransportationJourney/GetJourneyDetail/1?activeJourney=true",
            { response ->
                ocultarCargando()
                val detalle = GetJourneyDetailResponse.fromJson(response.toString())
                // An active journey resumes in the booking screen; no journey, or a body that does
                // not parse, opens the destination picker.
                if (detalle != null && detalle.hasActiveJourney) {
                    startActivity(Intent(requireContext(), RideBookingActivity::class.java).apply {
                        putExtra("journeyReference", detalle.data?.referenceJourneyPlatform)
                        putExtra("typePrivateTransportService", 1)
                    }, Utils.getAnimation(actividad()))
                } else {
                    startActivity(Intent(requireContext(), DondeQuieresIr::class.java), Utils.getAnimation(actividad()))
                }
            },
            { error ->
                ocultarCargando()
                // Only 401 and 403 get their own handling; any other status, or none, opens the
                // destination picker.
                when (error.networkResponse?.statusCode) {
                    // A 401 on the rerun goes straight to the destination picker; a first 401
                    // triggers one token refresh.
                    401 -> if (reintento) startActivity(Intent(requireContext(), DondeQuieresIr::class.java), Utils.getAnimation(actividad()))
                    else lifecycleScope.launch {
                        // Set for the span of refresh(), so a rerun of continuarCabify during it
                        // counts as the retry; cleared when refresh returns.
                        reintentoToken = true
                        ContinuarCabifyTokenRefresh(this@HomeFragmentNew, pedirTerminos).refresh()
                        reintentoToken = false
                    }
                    403 -> Utils.modalSesionInciada(actividad())
                    else -> startActivity(Intent(requireContext(), DondeQuieresIr::class.java), Utils.getAnimation(actividad()))
                }
                // An error with a response is stored by guardarErrorHttp; an error without one
                // clears Model.errorHttp.
                if (error.networkResponse != null) Utils.guardarErrorHttp(error) else Model.errorHttp = ""
            })
        MySingleton.getInstance(requireContext()).addToRequestQueue(request)
    }

    /**
     * Wraps the callback-based fetchSesionAuth as a suspend call that resumes through
     * RefrescarTokenCallback.
     */
    suspend fun refrescarToken(): Boolean = suspendCancellableCoroutine { continuation ->
        ApiMaas().fetchSesionAuth(RefrescarTokenCallback(continuation))
    }

    // --- Card recharge and activation ---

    /** Loads the card params (tullave.json) and asks the server for the user's card. */
    private fun getCard(iniciarActivacion: Boolean = false, recuperarActivacion: Boolean = false, recarga: Boolean = false) {
        mostrarCargando()
        // The storage link for the params file comes first: the first lambda handles failure and
        // the second gets the link.
        storageS3ViewModel.getStorageUrl("Android/params/tullave.json", {
            ocultarCargando()
            mostrarAlgoSalioMal()
        }, { link ->
            val request = ObtenerJsonTullaveRequest(link, { response ->
                try {
                    val rta = GsonBuilder().create().fromJson(response.toString(), TuLLaveResponse::class.java)
                    // Saved before the card query, so later screens can read the params from the
                    // local database.
                    MaasApp.database.tullaveDao().addJson(rta.toEntity())
                    // The loading dialog stays up until consultarTarjeta's answer hides it.
                    consultarTarjeta(iniciarActivacion, recuperarActivacion, recarga)
                } catch (e: Exception) {
                    ocultarCargando()
                    mostrarAlgoSalioMal()
                }
            }, { error -> errorServicio(error) })
            MySingleton.getInstance(requireContext()).addToRequestQueue(request)
        })
    }

    private fun consultarTarjeta(iniciarActivacion: Boolean, recuperarActivacion: Boolean, recarga: Boolean) {
        val listener = Response.Listener<JSONObject> { response ->
            ocultarCargando()
            try {
                val rta = GsonBuilder().create().fromJson(response.toString(), HasCardResponse::class.java)
                // Listed codes each open a fixed screen or dialog, and "31" opens card linking;
                // any other code goes on to recharge or activation handling.
                when (rta.code) {
                    "31" -> startActivity(Intent(requireContext(), AgregarTuLLaveActivity::class.java), Utils.getAnimation(actividad()))
                    "39" -> Utils.modalSesionInciada(actividad())
                    "54", "55" -> Utils.mostrarDialogTarjetaBloqueada(actividad(), false)
                    "65" -> Utils.mostrarDialogServicioCaido(actividad(), 2, false)
                    "66" -> Utils.mostrarDialogServicioCaido(actividad(), 1, false)
                    else -> if (recarga) recargarTullave(rta)
                        else Utils.validarEstadorecarga(rta, actividad(), iniciarActivacion, recuperarActivacion, false, false)
                }
            } catch (e: Exception) {
                mostrarAlgoSalioMal()
            }
        }
        val errorListener = Response.ErrorListener { error -> errorServicio(error) }
        // recarga wins when both flags are set. Example: continuarProceso gives
        // ServicesHasCardRequest, enviarAActivar gives LeerActivacionPendienteRequest, and
        // abrirActivacion gives ServicesHasCard2Request.
        val request = when {
            recarga -> ServicesHasCardRequest(listener, errorListener)
            recuperarActivacion -> LeerActivacionPendienteRequest(listener, errorListener)
            else -> ServicesHasCard2Request(listener, errorListener)
        }
        MySingleton.getInstance(requireContext()).addToRequestQueue(request)
    }

    private fun recargarTullave(respuesta: HasCardResponse) {
        // Expects data, cardBalance and card to be present; both balances are passed converted
        // with toInt.
        val tarjeta = respuesta.data!!.cardBalance!!
        val intent = Intent(requireContext(), RecargaTuLLave::class.java)
        intent.putExtra("tarjeta", tarjeta.card!!)
        intent.putExtra("saldoPendiente", tarjeta.virtualBalance.toInt())
        intent.putExtra("saldoTarjeta", tarjeta.balance.toInt())
        startActivity(intent, Utils.getAnimation(actividad()))
    }

    /**
     * Shared error path for the card and services requests: it hides loading, records the HTTP
     * error and opens the error screen.
     */
    private fun errorServicio(error: VolleyError) {
        ocultarCargando()
        if (error.networkResponse != null) Utils.guardarErrorHttp(error) else Model.errorHttp = ""
        mostrarAlgoSalioMal()
    }

    private fun mostrarAlgoSalioMal() {
        // The isAdded check covers callbacks that land after the fragment has left its activity.
        if (isAdded) startActivity(Utils.somethingWrong(requireContext(), "login", true), Utils.getAnimation(actividad()))
    }

    // --- Parking service in progress ---

    /** Polled every 10 s: shows the in-progress parking banner when the user has active services. */
    fun consultarServiciosCurso() {
        // Polled from outside this class; a detached fragment sends nothing.
        if (!isAdded) return
        // Both listeners clear the flag, so a failed query does not stop later polls.
        enconsulta = true
        val request = ConsultarServiciosCursoRequest({ response ->
            enconsulta = false
            try {
                val rta = GsonBuilder().create().fromJson(response.toString(), ServicioCursoResponse::class.java)
                // A null list and a parse failure both count as no services, which hides the
                // banner.
                mostrarServiciosCurso(rta.listaServicios ?: arrayListOf())
            } catch (e: Exception) {
                mostrarServiciosCurso(arrayListOf())
            }
        }, {
            enconsulta = false
        })
        MySingleton.getInstance(requireContext()).addToRequestQueue(request)
    }

    private fun mostrarServiciosCurso(servicios: ArrayList<ServicioParking>) {
        // Stored before the view check, so the latest list is kept even without a view.
        serviciosCurso = servicios
        val b = _binding ?: return
        if (servicios.isEmpty()) {
            b.lyServicioCurso.visibility = View.GONE
            return
        }
        b.lyServicioCurso.visibility = View.VISIBLE
        // One service shows its start date when formatting yields one; several show an arrow and
        // no date.
        if (servicios.size == 1) {
            b.tvServicioCurso.text = getString(R.string.servicio_en_curso)
            b.imgFlecha.visibility = View.GONE
            val fecha = servicios[0].fechaInicio?.let { Utils.formatoFechaMostrarParking(it) }.orEmpty()
            b.tvFechaMensaje.text = fecha
            b.tvFechaMensaje.visibility = if (fecha.isEmpty()) View.GONE else View.VISIBLE
        } else {
            b.tvServicioCurso.text = getString(R.string.servicios_en_curso)
            b.imgFlecha.visibility = View.VISIBLE
            b.tvFechaMensaje.visibility = View.GONE
        }
    }

    private fun abrirServiciosCurso() {
        mostrarCargando()
        val request = ValidarServicioCursoRequest({ response ->
            ocultarCargando()
            val rta = GsonBuilder().create().fromJson(response.toString(), ServicioCursoResponse::class.java)
            val servicios = rta.listaServicios ?: arrayListOf()
            mostrarServiciosCurso(servicios)
            // The banner is refreshed either way, but the list screen opens only when services
            // remain.
            if (servicios.isNotEmpty()) {
                val intent = Intent(requireContext(), ActivityServiciosCurso::class.java).apply {
                    putParcelableArrayListExtra("servicios", servicios)
                    putExtra("origen", "home")
                }
                startActivity(intent, Utils.getAnimation(actividad()))
            }
        }, { error -> errorServicio(error) })
        MySingleton.getInstance(requireContext()).addToRequestQueue(request)
    }

    // --- Location ---

    private fun ubicarUsuario() {
        // Without fine location permission nothing is looked up, and the address and inBogota keep
        // their previous values.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) return
        // lastLocation can be null when no fix is cached, and then nothing changes.
        LocationServices.getFusedLocationProviderClient(requireActivity()).lastLocation.addOnSuccessListener { location ->
            if (location == null) return@addOnSuccessListener
            Model.lat = location.latitude
            Model.long = location.longitude
            val geocoder = Geocoder(requireContext())
            // The lookup blocks on the network, so it runs off the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                // Any failure or an empty result gives an empty address, which leaves inBogota
                // false.
                val direccion = try {
                    @Suppress("DEPRECATION")
                    geocoder.getFromLocation(location.latitude, location.longitude, 1)
                        ?.firstOrNull()?.getAddressLine(0).orEmpty()
                } catch (e: Exception) {
                    ""
                }
                // Back on the main thread to write the shared fields.
                withContext(Dispatchers.Main) {
                    // Matched on the accented city name in the first address line: a line ending
                    // "Bogotá, Colombia" sets it, while one spelled without the accent does not.
                    inBogota = direccion.contains("Bogotá")
                    // Only a Bogotá address replaces Model.direccionUsuario.
                    if (inBogota) Model.direccionUsuario = direccion
                }
            }
        }
    }

    // --- ViewHomeFragmentNew ---

    override fun mostrarCargando() {
        if (isAdded) Utils.mostrarDialogCargando(actividad(), "", 1)
    }

    override fun ocultarCargando() {
        if (isAdded) Utils.ocultarDialogoCargando(actividad())
    }

    override fun actualizarIp(ipPublica: String) {
        // Stores the public IP the presenter found, for later requests to read from Model.
        Model.ipDevice = ipPublica
    }

    override fun continuarProceso() {
        // Runs the card lookup in recharge mode, which ends in RecargaTuLLave for a code not
        // handled earlier.
        getCard(recarga = true)
    }

    override fun mostrarError(volleyError: VolleyError?) {
        // Records the error first, then shows the snackbar only if the view still exists.
        if (volleyError?.networkResponse != null) Utils.guardarErrorHttp(volleyError) else Model.errorHttp = ""
        val b = _binding ?: return
        UiUtils.mostrarSnackBarSuperiorNuevoIcono(b.homeFragment, requireContext(), getString(R.string.error_llaves_tarjetas), false)
    }

    override fun enviarAActivar() {
        // Recovers a pending activation through LeerActivacionPendienteRequest.
        getCard(iniciarActivacion = false, recuperarActivacion = true)
    }

    /** Shows the home banners (profile.json schedule) once the keys are in place. */
    override fun obtenerPublicidadVista() {
        val b = _binding ?: return
        // With no stored profile, no banners are shown.
        val profile = MaasApp.database.profileDao().getProfileJson() ?: return
        val anuncios = ArrayList<UrlAdvertisingSchedule>()
        profile.urlAdvertisingSchedule.forEach {
            // An ad is kept only when fechaValida accepts its date and its visibility is true.
            if (Utils.fechaValida(it.dateAdvertising) && it.visibility) anuncios.add(it)
        }
        if (anuncios.isEmpty()) {
            b.lyPublicidad.visibility = View.GONE
            return
        }
        val adapter = ViewPagerPublicidadAdapter(storageS3ViewModel, requireActivity(), true)
        adapter.setupList(anuncios)
        b.viewPagerPublicidad.adapter = adapter
        // Links the tab dots to the pages; the empty lambda sets no tab text.
        TabLayoutMediator(b.tabLayout, b.viewPagerPublicidad) { _, _ -> }.attach()
        b.lyPublicidad.visibility = View.VISIBLE
    }

    override fun realizarCierreSesion() {
        if (isAdded) Utils.modalSesionInciada(actividad())
    }

    override fun mostrarDialogoRecargaCursoPSE() {
        ocultarCargando()
        parentFragmentManager.beginTransaction()
            .add(DialogRecargaCurso().newInstance(false), "dialog_recarga_curso").commitAllowingStateLoss()
    }

    /** The server reports the account blocked: the pending debts are shown once. */
    override fun bloquearUsuario() {
        val repository = RepositoryMaas()
        // The stored flag makes this run once: later calls return early until
        // ocultarDialogoBloqueo clears it.
        if (repository.leerMemoriaBoolean(requireContext(), "usuarioBloqueado")) return
        repository.guardarMemoria(requireContext(), "usuarioBloqueado", true)
        (activity as? HomeActivity)?.verificarPagosYNavegar()
    }

    override fun ocultarDialogoBloqueo() {
        // Clearing the flag lets a later block show the debts again.
        if (isAdded) RepositoryMaas().guardarMemoria(requireContext(), "usuarioBloqueado", false)
    }
}
