/*
 * Runs the parking home screen. It checks for in-progress parking services, loads the user's
 * registered plates and reacts to the saved payment cards. From here it opens the screens for
 * parking lots, tickets, plates, payment methods and services in progress. Each backend call is a
 * Volley request queued on MySingleton; its listener parses JSON with Gson, then updates the
 * binding or starts the next screen. mostrarTarjetas stores the cards and starts
 * validarServicioCurso, which chains into listarPlacasUsuario, which ends in mostrarPlacas, so
 * card state is set before plates and card prompts are shown. State is shared through fields and
 * through the companion's listaPlacas, which outlives any one instance.
 */
package com.belvetra.maas.app.presentation.screens.parking

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.options.AuthFetchSessionOptions
import com.amplifyframework.core.Amplify
import com.android.volley.Response
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classResponseObject.ListarPlacasUsuarioResponse
import com.belvetra.maas.app.data.models.classResponseObject.ListarTicketsResponse
import com.belvetra.maas.app.data.models.classResponseObject.ParqueaderosResponde
import com.belvetra.maas.app.data.models.classResponseObject.ServicioCursoResponse
import com.belvetra.maas.app.data.models.classResponseObject.ServicioParking
import com.belvetra.maas.app.data.models.classResponseObject.TicketParkingResponse
import com.belvetra.maas.app.databinding.ActivityHomeParkingBinding
import com.belvetra.maas.app.domain.use_cases.storageS3.StorageS3ViewModel
import com.belvetra.maas.app.presentation.components.extensions.margin
import com.belvetra.maas.app.presentation.navigation.Navigation
import com.belvetra.maas.app.presentation.screens.appPolicy.home.WebViewActivity
import com.belvetra.maas.app.presentation.screens.parking.adapters.LicensePlateAdapter
import com.belvetra.maas.app.presentation.screens.parking.adapters.LicensePlateItem
import com.belvetra.maas.app.presentation.screens.parking.adapters.TicketParking
import com.belvetra.maas.app.presentation.screens.parking.dialogs.DialogServicioCurso
import com.belvetra.maas.app.presentation.screens.parking.dialogs.DialogVincularMetodoPago
import com.belvetra.maas.app.presentation.screens.parking.mvp.InterfacesHomeParking
import com.belvetra.maas.app.presentation.screens.parking.mvp.PresenterHomeParking
import com.belvetra.maas.app.presentation.screens.payments.PaymentMethodsActivity
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionMetodoPago
import com.belvetra.maas.app.presentation.screens.tullave.rechargeAmount.dialogs.BottomSheetDialogPaymentMethod
import com.belvetra.maas.app.presentation.screens.userflow.confrontador.ConfrontadorDatos
import com.belvetra.maas.app.presentation.util.Utils
import java.io.Serializable
import kotlinx.coroutines.launch
import org.json.JSONObject

@Suppress("DEPRECATION")
class HomeParkingActivity : AppCompatActivity(), InterfacesHomeParking.ViewIntHomeParking {

    /**
     * Assigned in onCreate before any button can launch another screen, so the result callback of
     * contract, which reloads cards through it, finds it initialized.
     */
    private lateinit var presenter: PresenterHomeParking
    private lateinit var binding: ActivityHomeParkingBinding
    /**
     * Rebuilt with a new LicensePlateAdapter on every mostrarPlacas call that receives a non-empty
     * plate list.
     */
    private var licenciasAdapter: LicensePlateAdapter? = null
    private val storageS3ViewModel: StorageS3ViewModel by viewModels()
    /**
     * Position in tarjetas of the chosen card, or -1 when none is chosen. It is set by
     * mostrarTarjetas, by the single-card branch of mostrarPlacas and by the bottom sheet's
     * selection callback.
     */
    private var indexSeleccionado = -1
    /**
     * Cards from the last mostrarTarjetas call. While it is empty, "Ingresar mi carro" and
     * mostrarPlacas show the link-card dialog instead of going on.
     */
    private var tarjetas: ArrayList<InformacionMetodoPago> = arrayListOf()
    /**
     * Card whose full number and franchise are pushed into an open DialogServicioCurso by
     * actualizarDialogServicioCurso.
     */
    private var tarjetaSeleccionada: InformacionMetodoPago? = null
    /**
     * When true, an empty card list still opens the payment-method bottom sheet rather than
     * sending the user to PaymentMethodsActivity.
     */
    private var noDisponible: Boolean = false
    /**
     * indexDefault exactly as received in mostrarTarjetas. mostrarPlacas auto-selects a card or
     * opens the sheet only while this is -1.
     */
    private var indexBack = -1
    /**
     * Services returned by the last in-progress check, replaced with an empty list at the start of
     * each check. A non-empty list makes mostrarPlacas hide the "ver más" link, and the list is
     * passed to ActivityServiciosCurso.
     */
    private var serviciosCurso: ArrayList<ServicioParking> = arrayListOf()
    val time: Long = 10000
    /**
     * Server flag from the plate listing. When true, mostrarPlacas shows the limit card and
     * disables adding a car.
     */
    private var alcanzoLimitePlacas = false
    /**
     * Plate limit; stays 10 until a plate listing carries placasPermitidas, and it is only
     * overwritten when that field is present.
     */
    private var limitePlacas = 10
    /**
     * Count of the user's plates as reported by the server, used for the limit message text.
     */
    private var placasUsuario: Int = 0
    /**
     * Sent to ListarPlacas as "editar"; mostrarPlacas sets it false while the limit is reached and
     * true otherwise.
     */
    private var puedeEditar = true
    /**
     * Module id from the presenter, sent as modulePaymentMethodCardId when a selected card is
     * saved.
     */
    private var idModuloParkingLocal: Int = 0
    /**
     * Allows one token refresh per check: the first 401 in validarServicioCurso sets it and
     * refreshes, and a second 401 falls through to the error screen. mostrarTarjetas clears it.
     */
    private var reintentoToken = false

    /**
     * Receives the result of PaymentMethodsActivity. Only RESULT_OK is handled, in this order: an
     * "actualizar" flag reloads cards through the presenter, otherwise existing cards reopen the
     * payment sheet, otherwise existing plates are reloaded. With no cards and no plates nothing
     * happens.
     */
    private val contract = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            val actualizar = data!!.getBooleanExtra("actualizar", false)
            if (actualizar) {
                presenter.cargarTarjetas(true)
            } else if (tarjetas!!.isNotEmpty()) {
                mostrarModalMetodosPago()
            } else if (!listaPlacas!!.isEmpty()) {
                Utils.mostrarDialogCargando(this, "", 1)
                listarPlacasUsuario()
            }
        }
    }

    /**
     * Receives the result of ListarPlacas. On RESULT_OK it shows the loading dialog and reloads
     * plates and limit counts; mostrarPlacas hides the dialog when done.
     */
    private val contractActualizar = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            Utils.mostrarDialogCargando(this, "", 1)
            listarPlacasUsuario()
        }
    }

    companion object {
        /**
         * Static plate list shared by every instance and kept after this activity finishes.
         * mostrarPlacas replaces it with the latest enabled plates, or with an empty list when
         * there are none, and "ver más" hands it to ListarPlacas.
         */
        var listaPlacas: ArrayList<LicensePlateItem> = arrayListOf()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Portrait is locked before the layout is attached.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding = ActivityHomeParkingBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // ✅ CRÍTICO: Habilitar edge-to-edge ANTES de configurar insets
        enableEdgeToEdge()

        // Configurar insets dinámicos
        setupEdgeToEdge()

        // The activity is passed both as the context and as the view the presenter reports back
        // to.
        presenter = PresenterHomeParking(this, this)
        mapearActionBack()
        mapeoBotones()

        binding.imgSimbolo.setColorFilter(Color.parseColor("#606060"))

        // repeatOnLifecycle starts validarServicioCursoLoop each time the screen reaches STARTED
        // and cancels it when the screen drops below that state, so the loop runs only while the
        // screen is visible.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                validarServicioCursoLoop()
            }
        }
    }

    private fun mapeoBotones() {
        binding.btnBack.setOnClickListener {
            accionAtras()
        }

        // Button event 4. With no linked card, the link-card dialog opens instead, marked
        // mandatory when plates already exist. Otherwise AddPlateActivity opens with origen "home"
        // and this screen finishes, so it leaves the back stack.
        binding.btnIngresarMiCarro.setOnClickListener {
            enviarEventoHomeParking(4)
            if (tarjetas!!.isEmpty()) {
                ocultarCargando()
                if (listaPlacas!!.isEmpty()) {
                    dialogAgregarMetodoPago(false)
                } else {
                    dialogAgregarMetodoPago(true)
                }
            } else {
                enviarEventoCleverTap("Parking_home_ingresar_carro")
                val intent = Intent(this, AddPlateActivity::class.java).apply {
                    putExtra("origen", "home")
                }
                startActivity(intent, Utils.getAnimation(this))
                finish()
            }
        }

        // Resolves a storage URL for the FAQ page and opens it in WebViewActivity. Both callbacks
        // hide the loading dialog first, and a failure shows the error screen.
        binding.btnAyuda.setOnClickListener {
            Utils.mostrarDialogCargando(this, "", 1)
            val path = "Android/Questions/frequent questions.html"
            storageS3ViewModel.getStorageUrl(path,
                onError = {
                    Utils.ocultarDialogoCargando(this)
                    mostrarAlgoSalioMal()
                },
                onSuccess = {
                    Utils.ocultarDialogoCargando(this)
                    val intent = Intent(applicationContext, WebViewActivity::class.java)
                    intent.putExtra("url", it)
                    intent.putExtra("data", "1")
                    startActivity(intent, Utils.getAnimation(this))
                })
        }

        // Button event 3 opens the payment-method sheet, or the data confirmation screen or
        // payment screen, depending on mostrarModalMetodosPago.
        binding.lyMetodosDePagos.setOnClickListener {
            mostrarModalMetodosPago()
            enviarEventoHomeParking(3)
        }

        // Button event 2, then the ticket list is fetched.
        binding.lyMisTickets.setOnClickListener {
            enviarEventoHomeParking(2)
            listarTickets()
        }

        // Button event 1, then the parking lots are fetched.
        binding.lyBuscaParqueadero.setOnClickListener {
            enviarEventoHomeParking(1)
            cargarParqueaderos()
        }

        // Connectivity is checked before the fresh services request made by validarServicioCurso2,
        // which always ends by opening ActivityServiciosCurso unless the server returns a non-400
        // error.
        binding.lyServicioCurso.setOnClickListener {
            enviarEventoServicioCurso()
            if (!Utils.isConnected(this)) {
                Utils.sinInternet(this, 2)
                return@setOnClickListener
            }
            validarServicioCurso2()
        }

        // Sends the plate list as a Serializable together with the limit state. Launching through
        // contractActualizar reloads the plates when ListarPlacas returns RESULT_OK.
        binding.verMaas.setOnClickListener {
            val intent = Intent(this, ListarPlacas::class.java)
            intent.putExtra("placas", listaPlacas as Serializable?)
            intent.putExtra("limitePlacas", alcanzoLimitePlacas)
            intent.putExtra("editar", puedeEditar)
            intent.putExtra("placasUsuario", placasUsuario)
            intent.putExtra("limite", limitePlacas)
            contractActualizar.launch(intent)
        }

        // Only hides the card; mostrarPlacas shows it again on the next plate reload while the
        // limit is still reached.
        binding.imgCloseToast.setOnClickListener {
            binding.cardLimitePlacas.visibility = View.GONE
        }
    }

    /**
     * Back always goes to the home screen through Navigation, not to the previous screen.
     */
    private fun accionAtras() {
        Navigation.goToHome(this)
    }

    private fun mapearActionBack() {
        // From API 33 (TIRAMISU) the platform dispatcher takes the callback; older versions use
        // the AndroidX dispatcher, which stays enabled for the activity's lifetime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) { accionAtras() }
        } else {
            onBackPressedDispatcher.addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        accionAtras()
                    }
                })
        }
    }

    override fun mostrarCargando() {
        Utils.mostrarDialogCargando(this, "", 1)
    }

    override fun ocultarCargando() {
        Utils.ocultarDialogoCargando(this)
    }

    /**
     * Stores the cards, the module id and the default index from the presenter. A card is selected
     * only while cards exist and both Model.servicioTarjetas and Model.servicioMetodosPago are
     * true. The method then always re-runs the in-progress check.
     */
    override fun mostrarTarjetas(
        noDisponible: Boolean,
        tarjetas: ArrayList<InformacionMetodoPago>,
        abrirModal: Boolean,
        indexDefault: Int,
        idModuloParking: Int,
    ) {
        this.noDisponible = noDisponible
        this.tarjetas = tarjetas
        this.idModuloParkingLocal = idModuloParking
        indexBack = indexDefault
        // When this gate fails, tarjetas is still replaced above but indexSeleccionado and
        // tarjetaSeleccionada keep their previous values.
        if (tarjetas.isNotEmpty() && Model.servicioTarjetas && Model.servicioMetodosPago) {
            // With no default (-1), one card is chosen automatically; for example, a list of one
            // card gives index 0. With three cards the previous index is kept, which is -1 on a
            // fresh screen. Any other default is used as given.
            if (indexDefault == -1) {
                if (tarjetas.size == 1) {
                    indexSeleccionado = 0
                }
            } else {
                indexSeleccionado = indexDefault
            }

            if (indexSeleccionado >= 0) {
                tarjetaSeleccionada = tarjetas[indexSeleccionado]
            }

            this.tarjetas = tarjetas
            if (abrirModal) {
                mostrarModalMetodosPago()
            }
        }
        // Cleared before the check so that a 401 during this new check may refresh the token once.
        reintentoToken = false
        validarServicioCurso()
    }

    /**
     * Does nothing when cards exist. Otherwise the link-card dialog opens, mandatory when plates
     * exist.
     */
    override fun mostrarModalVincularMetodoPago() {
        if (tarjetas!!.isEmpty()) {
            ocultarCargando()
            if (listaPlacas!!.isEmpty()) {
                dialogAgregarMetodoPago(false)
            } else {
                dialogAgregarMetodoPago(true)
            }
        }
    }

    /**
     * A user who is neither updated nor confirmed goes to ConfrontadorDatos first. Otherwise, no
     * cards and an available service go to the payment screen, and every other case opens the
     * bottom sheet.
     */
    private fun mostrarModalMetodosPago() {
        val actualizado = Model.infoUsuarioActualizada
        if (!actualizado && !Model.usuarioConfrontado) {
            startActivity(Intent(this, ConfrontadorDatos::class.java).apply {
                putExtra("parking", true)
                putExtra("aliado", "PARKING")
            }, Utils.getAnimation(this))
        } else {
            if (tarjetas!!.isEmpty() && !noDisponible) {
                enviarAMetodosPago()
            } else {
                // With the card service off, the sheet receives an empty list and the false
                // servicioTarjetas flag, even when cards are stored.
                val nuevaListaTarjetas = if (Model.servicioTarjetas) {
                    tarjetas!!
                } else {
                    arrayListOf()
                }

                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(
                    BottomSheetDialogPaymentMethod().newInstance(
                        indexSeleccionado,
                        { informacionMetodoPago, index ->
                            enviarEventoAnalyticsHomeAgregarContinuar()
                            // Selection callback. It records the card and index, refreshes an open
                            // service dialog, then saves the choice on the server through
                            // actualizarTarjeta, which marks the index in the sheet on success.
                            tarjetaSeleccionada = informacionMetodoPago
                            indexSeleccionado = index
                            actualizarDialogServicioCurso()
                            actualizarTarjeta(indexSeleccionado, informacionMetodoPago)
                        }, {
                            // Add-card callback: sends the events, then goes through
                            // enviarAMetodosPago and its maintenance and confirmation checks.
                            enviarEventoHomeAgregarTarjetaParking()
                            enviarAMetodosPago()
                        }, nuevaListaTarjetas,
                        noDisponible,
                        Model.servicioTarjetas,
                    ), "dialog_metodos_pago"
                )
                // commitAllowingStateLoss lets the sheet be added even when state has already been
                // saved, which can happen when this runs from a network or result callback.
                transaction.commitAllowingStateLoss()
                // Pushes the current card into DialogServicioCurso if that dialog is showing; this
                // does nothing when it is not.
                actualizarDialogServicioCurso()
            }
        }
    }

    /**
     * The dialog receives the callback to the payment screen, whether plates exist, and whether
     * linking is mandatory; callers pass true for mandatory exactly when plates exist.
     */
    private fun dialogAgregarMetodoPago(obligatorio: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(
            DialogVincularMetodoPago().newInstance(
                {
                    enviarAMetodosPago()
                }, listaPlacas!!.isNotEmpty(), obligatorio
            ), "dialog_vincular_metodo_pago"
        )
        transaction.commitAllowingStateLoss()
    }

    /**
     * Looks up DialogServicioCurso by its tag and, only while it is added, shows the selected
     * card's full number and franchise.
     */
    private fun actualizarDialogServicioCurso() {
        val dialogRecargas =
            supportFragmentManager.findFragmentByTag("dialog_servicio_curso") as? DialogServicioCurso
        if (dialogRecargas != null && dialogRecargas.isAdded) {
            dialogRecargas.actualizarIu(
                tarjetaSeleccionada!!.numeroCompleto,
                tarjetaSeleccionada!!.franquiciaEnum
            )
        }
    }

    /**
     * With the card service off, the maintenance dialog appears and nothing else happens.
     * Unconfirmed users go to ConfrontadorDatos. Otherwise PaymentMethodsActivity opens in
     * add-card mode through contract, whose result decides what to refresh.
     */
    private fun enviarAMetodosPago() {
        if (!Model.servicioTarjetas) {
            Utils.mostrarDialogMantenimiento(this, 5)
            return
        }
        val actualizado = Model.infoUsuarioActualizada
        if (!actualizado && !Model.usuarioConfrontado) {
            startActivity(Intent(this, ConfrontadorDatos::class.java).apply {
                putExtra("parking", true)
                putExtra("aliado", "PARKING")
            }, Utils.getAnimation(this))
        } else {
            val intent = Intent(this, PaymentMethodsActivity::class.java).apply {
                putExtra("origen", "parking")
                putExtra("agregarTarjeta", true)
                putExtra("moduloAgregarTarjeta", "Parking")
            }
            contract.launch(intent)
        }
    }

    // LLAMADO DE SERVICIOS
    private fun cargarParqueaderos() {
        // Offline, the no-internet screen is shown and no request is made.
        if (!Utils.isConnected(this)) {
            Utils.sinInternet(this, 2)
            return
        }
        Utils.mostrarDialogCargando(this, "", 1)
        // The loading dialog is hidden before parsing. A parse failure or a null body shows the
        // error screen.
        val listener = Response.Listener { response: JSONObject? ->
            Utils.ocultarDialogoCargando(this)
            response?.let {
                try {
                    val gson = GsonBuilder().create()
                    val parqueaderosResponde = gson.fromJson(
                        response.toString(),
                        ParqueaderosResponde::class.java
                    )
                    val intent = Intent(this, ListarParqueaderos::class.java)
                    // The raw response is passed as "rta" only when the lot list is non-empty;
                    // ListarParqueaderos opens either way, without data when the list is empty.
                    parqueaderosResponde.info?.let { info ->
                        if (!info.listaParqueaderos.isNullOrEmpty()) {
                            intent.putExtra("rta", response.toString())
                        }
                    }
                    startActivity(intent, Utils.getAnimation(this))
                } catch (e: Exception) {
                    startActivity(Utils.somethingWrong(this, "login", true))
                }
            } ?: run {
                // quiere decir que viene vacío
                startActivity(Utils.somethingWrong(this, "login", true))
            }
        }
        // A 400 is taken as "no lots" and opens ListarParqueaderos without data. Any other error
        // records the HTTP error when a response exists, or resets Model.errorHttp when there is
        // none, and then shows the error screen.
        val errorListener = Response.ErrorListener {
            Utils.ocultarDialogoCargando(this)
            if (it.networkResponse != null && it.networkResponse.statusCode == 400) {
                val intent = Intent(this, ListarParqueaderos::class.java)
                startActivity(intent, Utils.getAnimation(this))
            } else {
                it.networkResponse?.let { response ->
                    Utils.guardarErrorHttp(it)
                } ?: run {
                    Model.errorHttp = ""
                }
                mostrarAlgoSalioMal()
            }
        }
        val jsonObjectRequest = CargarParqueaderosJsonRequest(listener, errorListener)
        MySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Offline, the no-internet screen is shown and no request is made. Otherwise every outcome
     * except a non-400 error opens ListarTicketsParking.
     */
    private fun listarTickets() {
        if (!Utils.isConnected(this)) {
            Utils.sinInternet(this, 2)
            return
        }
        Utils.mostrarDialogCargando(this, "", 1)
        val listener = Response.Listener { response: JSONObject? ->
            response?.let {
                try {
                    val gson = GsonBuilder().create()
                    val listarTicketsResponse = gson.fromJson(
                        response.toString(),
                        ListarTicketsResponse::class.java
                    )
                    // Only a non-empty list goes through llenarTiquets, which hides the loading
                    // dialog itself. Empty, null and unparsable bodies open the ticket screen with
                    // no tickets.
                    if (!listarTicketsResponse.listaTickets.isNullOrEmpty()) {
                        llenarTiquets(listarTicketsResponse.listaTickets)
                    } else {
                        Utils.ocultarDialogoCargando(this)
                        val intent = Intent(this, ListarTicketsParking::class.java)
                        startActivity(intent, Utils.getAnimation(this))
                    }
                } catch (e: java.lang.Exception) {
                    Utils.ocultarDialogoCargando(this)
                    val intent = Intent(this, ListarTicketsParking::class.java)
                    startActivity(intent, Utils.getAnimation(this))
                }
            } ?: run {
                Utils.ocultarDialogoCargando(this)
                val intent = Intent(this, ListarTicketsParking::class.java)
                startActivity(intent, Utils.getAnimation(this))
            }
        }
        val errorListener = Response.ErrorListener {
            Utils.ocultarDialogoCargando(this)
            // A 400 is taken as "no tickets". Other errors are recorded and the error screen is
            // shown.
            if (it.networkResponse != null && it.networkResponse.statusCode == 400) {
                val intent = Intent(this, ListarTicketsParking::class.java)
                startActivity(intent, Utils.getAnimation(this))
            } else {
                it.networkResponse?.let { response ->
                    Utils.guardarErrorHttp(it)
                } ?: run {
                    Model.errorHttp = ""
                }
                mostrarAlgoSalioMal()
            }
        }
        val jsonObjectRequest = ListarTicketsJsonRequest(listener, errorListener)
        MySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Any tipo above 0 returns without a request. For example, validarServicioCurso(1) re-checks
     * services but leaves the plate list untouched, while the default 0 reloads plates.
     */
    private fun listarPlacasUsuario(tipo: Int = 0) {
        if (tipo > 0) {
            return
        }
        // This listener never hides the loading dialog itself; mostrarPlacas does that at its end,
        // while the parse-failure and null-body paths go straight to the error screen.
        val listener = Response.Listener { response: JSONObject? ->
            response?.let {
                try {
                    val gson = GsonBuilder().create()
                    val listarPlacaResponse = gson.fromJson(
                        response.toString(),
                        ListarPlacasUsuarioResponse::class.java
                    )
                    // Each limit field is overwritten only when the response carries it, so a
                    // missing field keeps the previous value (10 for the limit on a fresh screen).
                    listarPlacaResponse.placasPermitidas?.let {
                        limitePlacas = it
                    }
                    listarPlacaResponse.numeroPlacasUsuario?.let {
                        placasUsuario = it
                    }
                    listarPlacaResponse.limiteAlcanzado?.let {
                        alcanzoLimitePlacas = it
                    }
                    if (!listarPlacaResponse.listaPlacas.isNullOrEmpty()) {
                        val placa = arrayListOf<LicensePlateItem>()
                        for (i in listarPlacaResponse.listaPlacas!!.indices) {
                            // The display name is nombre when it is non-empty, otherwise nombre2.
                            val nombre = listarPlacaResponse.listaPlacas!![i].nombre.takeIf { nombre ->
                                !nombre.isNullOrEmpty()
                            } ?: listarPlacaResponse.listaPlacas!![i].nombre2
                            // Solo se listan las placas habilitadas
                            if (listarPlacaResponse.listaPlacas!![i].habilitado!!) {
                                placa.add(
                                    LicensePlateItem(
                                        listarPlacaResponse.listaPlacas!![i].customerId!!,
                                        listarPlacaResponse.listaPlacas!![i].numeroPlaca!!,
                                        nombre!!,
                                    )
                                )
                            }
                        }
                        // Whether services are in progress decides the second argument, which
                        // makes mostrarPlacas hide "ver más".
                        if (serviciosCurso.isEmpty()) {
                            mostrarPlacas(placa, false)
                        } else {
                            mostrarPlacas(placa, true)
                        }
                    } else {
                        if (serviciosCurso.isEmpty()) {
                            mostrarPlacas(null, false)
                        } else {
                            mostrarPlacas(null, true)
                        }
                    }
                } catch (e: Exception) {
                    mostrarAlgoSalioMal()
                }
            } ?: run {
                mostrarAlgoSalioMal()
            }
        }
        // The loading dialog is hidden at once. A 400 is taken as "no plates" and still runs
        // mostrarPlacas, so the card prompts and the limit state are applied. Other errors are
        // recorded and show the error screen.
        val errorListener = Response.ErrorListener {
            ocultarCargando()
            if (it.networkResponse != null && it.networkResponse.statusCode == 400) {
                if (serviciosCurso.isEmpty()) {
                    mostrarPlacas(null, false)
                } else {
                    mostrarPlacas(null, true)
                }
            } else {
                it.networkResponse?.let { response ->
                    Utils.guardarErrorHttp(it)
                } ?: run {
                    Model.errorHttp = ""
                }
                mostrarAlgoSalioMal()
            }
        }
        val jsonObjectRequest = ListarPlacasUsuarioJsonRequest(listener, errorListener)
        MySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Shows either the horizontal plate list or the "no cars registered" layout and stores the
     * list in listaPlacas. It closes stale plate dialogs, prompts for a card or selects one,
     * applies the plate limit and finally hides the loading dialog.
     */
    fun mostrarPlacas(placas: ArrayList<LicensePlateItem>?, servicioCurso: Boolean) {
        // Sends the plate numbers to the CleverTap profile; nothing is sent for a null or empty
        // list.
        actualizarProfileClevertap(placas)
        if (!placas.isNullOrEmpty()) {
            binding.verMaas.visibility = View.VISIBLE
            listaPlacas = placas
            // Marks onboarding as seen in the encrypted "parking" preferences once the user has at
            // least one enabled plate.
            val editor = Utils.getEncryptedPrefs(this, "parking").edit()
            editor.putString("onBoarding", "si").commit()
            editor.apply()
            binding.lyNoTienesCarrosRegistrados.visibility = View.GONE
            binding.lyPlacasListado.visibility = View.VISIBLE
            val placasRecycler = binding.recyclerPlacas
            placasRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            licenciasAdapter = LicensePlateAdapter(
                placas!!,
            )
            placasRecycler.adapter = licenciasAdapter
        } else {
            binding.lyNoTienesCarrosRegistrados.visibility = View.VISIBLE
            binding.lyPlacasListado.visibility = View.GONE
            listaPlacas = arrayListOf()
            binding.verMaas.visibility = View.GONE
        }

        // Closes any edit or delete plate dialog still open, because the list they were built from
        // has just been replaced.
        val fragmentManager = supportFragmentManager
        val dialogEditarPlaca = fragmentManager.findFragmentByTag("dialog_editar_placa")
        val dialogEliminarPlaca = fragmentManager.findFragmentByTag("dialog_eliminar_placa")
        if (dialogEditarPlaca != null) {
            (dialogEditarPlaca as DialogFragment).dismissAllowingStateLoss()
        }
        if (dialogEliminarPlaca != null) {
            (dialogEliminarPlaca as DialogFragment).dismissAllowingStateLoss()
        }
        // With no cards, the link-card dialog opens, mandatory when plates exist. With cards and
        // no default index from the presenter, a single card is selected and saved on the server,
        // and several cards open the sheet for the user to choose.
        if (tarjetas!!.isEmpty()) {
            if (listaPlacas!!.isEmpty()) {
                dialogAgregarMetodoPago(false)
            } else {
                dialogAgregarMetodoPago(true)
            }
        } else {
            if (indexBack == -1) {
                if (tarjetas!!.size == 1) {
                    indexSeleccionado = 0
                    val pago = tarjetas!![0]
                    actualizarTarjeta(indexSeleccionado, pago)
                } else {
                    mostrarModalMetodosPago()
                }
            }
        }
        // INVISIBLE keeps the space of "ver más" in the layout while services are in progress.
        if (servicioCurso) {
            binding.verMaas.visibility = View.INVISIBLE
        }
        // While the limit is reached, editing is turned off, the limit card appears and adding a
        // car is disabled; otherwise all three are restored.
        if (alcanzoLimitePlacas) {
            puedeEditar = false
            binding.cardLimitePlacas.visibility = View.VISIBLE
            // The title depends on whether the count equals the limit. For example, 10 plates with
            // a limit of 10 gives the "limit reached" text. 12 plates with a limit of 10 gives the
            // "keep your current plates" text, which includes both numbers.
            if (placasUsuario == limitePlacas) {
                binding.tvTituloPlacas.text = getString(R.string.l_mite_de_placas_alcanzado)
                binding.tvLimitePlacas.text = getString(
                    R.string.ya_tienes_placas_registradas_para_agregar_una_nueva_elimina_una_de_las_placas_registradas,
                    placasUsuario
                )
            } else {
                binding.tvTituloPlacas.text = getString(R.string.mantienes_tus_placas_actuales)
                binding.tvLimitePlacas.text = getString(
                    R.string.tienes_placas_registradas_aunque_el_l_mite_actual_es_si_eliminas_una_no_podr_s_volver_a_agregarla,
                    placasUsuario,
                    limitePlacas
                )
            }
            binding.btnIngresarMiCarro.setBackgroundResource(R.drawable.background_gradient_gray_button_primary)
            binding.btnIngresarMiCarro.setTextColor(getColor(R.color.white))
            binding.btnIngresarMiCarro.isEnabled = false
        } else {
            puedeEditar = true
            binding.cardLimitePlacas.visibility = View.GONE
            binding.btnIngresarMiCarro.setBackgroundResource(R.drawable.bg_cta_primary)
            binding.btnIngresarMiCarro.setTextColor(getColor(R.color.cta_text_primary))
            binding.btnIngresarMiCarro.isEnabled = true
        }
        ocultarCargando()
    }

    //SERVICIO PARA VALIDAR SI TIENE UN SERVICIO EN CURSO
    @SuppressLint("ResourceAsColor")
    internal fun validarServicioCurso(tipo: Int = 0) {
        serviciosCurso = arrayListOf()
        val listener = Response.Listener { response: JSONObject? ->
            response?.let {
                try {
                    val gson = GsonBuilder().create()
                    val servicioCursoResponse = gson.fromJson(
                        response.toString(),
                        ServicioCursoResponse::class.java
                    )
                    // A null service list throws here, so that response takes the catch branch,
                    // which hides the banner and still loads plates.
                    serviciosCurso = servicioCursoResponse.listaServicios!!
                    servicioCursoResponse.listaServicios?.let {
                        if (it.isNotEmpty()) {
                            binding.verMaas.visibility = View.GONE
                            binding.lyServicioCurso.visibility = View.VISIBLE
                            // With exactly one service its start date is formatted for the banner,
                            // and the date line is hidden when formatting returns an empty string.
                            // Several services hide the date and show the arrow and the plural
                            // title.
                            if (servicioCursoResponse.listaServicios!!.size == 1) {
                                val fechaEncontrada = servicioCursoResponse.listaServicios!![0].fechaInicio!!
                                val fecha = Utils.formatoFechaMostrarParking(fechaEncontrada)
                                if (fecha.isNotEmpty()) {
                                    binding.tvFechaMensaje.text = fecha
                                } else {
                                    binding.tvFechaMensaje.visibility = View.GONE
                                }
                            } else {
                                binding.tvFechaMensaje.visibility = View.GONE
                                binding.imgFlecha.visibility = View.VISIBLE
                                binding.tvServicioCurso.text = getString(R.string.servicios_en_curso)
                            }
                            serviciosCurso = servicioCursoResponse.listaServicios!!
                            listarPlacasUsuario(tipo)
                        } else {
                            binding.verMaas.visibility = View.VISIBLE
                            // With no services the title gets a top margin of 100 and the banner
                            // is hidden.
                            binding.txtTile.margin(0, 100, 0, 0)
                            binding.lyServicioCurso.visibility = View.GONE
                            listarPlacasUsuario(tipo)
                        }
                    } ?: run {
                        binding.txtTile.margin(0, 100, 0, 0)
                        binding.lyServicioCurso.visibility = View.GONE
                        listarPlacasUsuario(tipo)
                    }
                } catch (e: Exception) {
                    binding.txtTile.margin(0, 100, 0, 0)
                    binding.lyServicioCurso.visibility = View.GONE
                    listarPlacasUsuario(tipo)

                }
            } ?: run {
                binding.txtTile.margin(0, 100, 0, 0)
                binding.lyServicioCurso.visibility = View.GONE
                listarPlacasUsuario(tipo)
            }
        }
        // A 400 means "no services": the banner is hidden and plates are loaded. For example, a
        // first 401 sets reintentoToken, and refrescarToken re-runs this check with the same tipo;
        // a second 401 reaches the last branch and shows the error screen. An error with no
        // response at all also shows the error screen.
        val errorLister = Response.ErrorListener {
            it.networkResponse?.let { response ->
                if (it.networkResponse.statusCode == 400) {
                    binding.lyServicioCurso.visibility = View.GONE
                    binding.verMaas.visibility = View.VISIBLE
                    binding.txtTile.margin(0, 100, 0, 0)
                    listarPlacasUsuario(tipo)
                } else if (it.networkResponse.statusCode == 401 && !reintentoToken) {
                    reintentoToken = true
                    refrescarToken(tipo)
                } else {
                    Utils.guardarErrorHttp(it)
                    ocultarCargando()
                    mostrarAlgoSalioMal()
                }
            } ?: run {
                Model.errorHttp = ""
                ocultarCargando()
                mostrarAlgoSalioMal()
            }
        }
        val stringRequest = ValidarServicioCursoJsonRequest(listener, errorLister)
        MySingleton.getInstance(this).addToRequestQueue(stringRequest)
    }

    /**
     * Saves the chosen card for the parking module on the server. The body is AES-encrypted with
     * Utils.encriptarAESFormato and the response is decrypted with Utils.desEncriptarAES.
     */
    private fun actualizarTarjeta(index: Int, tarjeta: InformacionMetodoPago) {
        // The loading dialog is shown only when no fragment with the "dialogo_loading" tag exists,
        // so a dialog already on screen is not stacked.
        val dialogLoading = supportFragmentManager.findFragmentByTag("dialogo_loading")
        if (dialogLoading == null) Utils.mostrarDialogCargando(this, "", 1)

        val serializacionJson = JSONObject()
        var payload = JSONObject()
        try {
            serializacionJson.put("pwCustomerCardId", tarjeta.cardId)
            serializacionJson.put("modulePaymentMethodCardId", idModuloParkingLocal)
            payload = Utils.encriptarAESFormato(serializacionJson)
        } catch (e: Exception) {
            mostrarAlgoSalioMal()
        }
        val listener: Response.Listener<JSONObject?> = Response.Listener { response ->
            response?.let {
                try {
                    val serializacion = Utils.desEncriptarAES(response)
                    val codigoRta = serializacion.getInt("httpCode")
                    // The decrypted httpCode decides the outcome: 200 to 300 inclusive counts as
                    // success (for example, 201 passes and 302 fails). On success, an open payment
                    // sheet marks the index as selected.
                    if (codigoRta >= 200 && codigoRta <= 300) {
                        val dialogMetodosPago = supportFragmentManager.findFragmentByTag("dialog_metodos_pago") as BottomSheetDialogPaymentMethod?
                        dialogMetodosPago?.let {
                            it.actualizarSeleccionado(index)
                        }
                        ocultarCargando()
                    } else {
                        ocultarCargando()
                        mostrarAlgoSalioMal()
                    }
                } catch (e: Exception) {
                    ocultarCargando()
                    mostrarAlgoSalioMal()
                }
            } ?: run {
                ocultarCargando()
                mostrarAlgoSalioMal()
            }
        }
        // Any transport error hides the loading dialog, records the error when a response exists
        // and shows the error screen.
        val errorListener = Response.ErrorListener {
            ocultarCargando()
            it.networkResponse?.let { response ->
                Utils.guardarErrorHttp(it)
            } ?: run {
                Model.errorHttp = ""
            }
            mostrarAlgoSalioMal()
        }
        val jsonObjectRequest = ActualizarTarjetaJsonRequest(payload, listener, errorListener)
        MySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)
    }

    //ENVIAR EVENTOS

    private fun enviarEventoCleverTap(nombreEvento: String) {
        // Sends a CleverTap event with the given name and no properties.
        Utils.addEventClevertap2(this, nombreEvento, null)
    }

    //TICKETS
    private fun llenarTiquets(listaTickets: List<TicketParkingResponse>?) {
        Utils.ocultarDialogoCargando(this)
        val ticketParking = arrayListOf<TicketParking>()
        val intent = Intent(this, ListarTicketsParking::class.java)
        try {
            for (i in listaTickets!!.indices) {
                try {
                var fechaInicio = listaTickets[i].fechaInicio!!
                // The part before "T" is split on "-" and rebuilt as day/month/two-digit year: a
                // value shaped yyyy-MM-dd becomes dd/MM/yy, with the year cut to its last two
                // digits.
                fechaInicio = fechaInicio.split("T")[0]
                var fechaL: List<String> = fechaInicio.split("-")
                val fecha =
                    "${fechaL[2]}" + "/" + "${fechaL[1]}" + "/" + "${fechaL[0].substring(2, 4)}"
                val parqueadero = listaTickets[i].nombrePar ?: "Desconocido"
                var estado = listaTickets[i].estado!!
                // Case-insensitive substring check: any state containing "paid", "confirmed" or
                // "succes" (so "success" and "successful" too) becomes "Pagado", and every other
                // state becomes "Fallido".
                var estadoFinal = if (estado.contains("paid", ignoreCase = true)
                    || estado.contains("confirmed", ignoreCase = true)
                    || estado.contains("succes", ignoreCase = true)
                ) "Pagado" else "Fallido"
                val tarjeta =
                    if (!listaTickets[i].tarjeta.isNullOrEmpty()) listaTickets[i].tarjeta!! else ""
                val franquicia =
                    if (!listaTickets[i].franquicia.isNullOrEmpty()) listaTickets[i].franquicia!! else ""
                val idTransaccion = listaTickets[i].idTranx ?: ""
                val horaInicio = Utils.formatoHoraTicket(listaTickets[i].fechaInicio!!)
                val horaFinal = Utils.formatoHoraTicket(listaTickets[i].fechaFin!!)
                // The formatted end date has each "-" replaced by " de ", then it is joined with
                // the end time for the ticket heading.
                val fechaFin = Utils.formatoFechaTicket(listaTickets[i].fechaFin!!).replace("-", " de ")
                val diaHoraTicket = "$fechaFin - Hora: $horaFinal"
                val ticket = TicketParking(
                    listaTickets[i].idSession,
                    diaHoraTicket,
                    fecha,
                    horaInicio,
                    horaFinal,
                    parqueadero,
                    "",
                    estadoFinal,
                    listaTickets[i].montoDescontado.toString(),
                    tarjeta,
                    franquicia,
                    idTransaccion,
                    listaTickets[i].tiempo!!,
                    listaTickets[i].cobroMaas!!,
                    listaTickets[i].valorMinuto!!,
                    listaTickets[i].pendientePagar?.takeIf{it >0}?.toInt()?.toString() ?: "0",
                    listaTickets[i].placa!!
                )
                ticketParking.add(ticket)
                } catch (e: Exception) {
                    // A ticket with a missing field or a malformed date is left out; the rest are listed.
                }
            }
            // The extra is left out when every ticket was skipped, so the list screen receives no
            // "tickets" key.
            if (ticketParking.isNotEmpty()) {
                intent.putParcelableArrayListExtra("tickets", ticketParking)
            }
            startActivity(intent, Utils.getAnimation(this))
        } catch (e: Exception) {
            startActivity(intent, Utils.getAnimation(this))
        }
    }



    /**
     * Pads the root layout for the system bars on the sides and bottom, never at the top, and lets
     * the bottom follow the keyboard.
     */
    private fun setupEdgeToEdge() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.constraintHomeParking) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Solo left, right y bottom, nunca top
            view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)

            // The bottom padding is set a second time from the combined keyboard, system bar and
            // cutout insets, so it grows while the keyboard is open. The top keeps the 0 set by
            // the first call.
            val imeInsets = insets.getInsets(
                WindowInsetsCompat.Type.ime() or
                        WindowInsetsCompat.Type.systemBars() or
                        WindowInsetsCompat.Type.displayCutout()
            )
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, imeInsets.bottom)
            // Returning the insets unconsumed lets child views receive them as well.
            insets
        }
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Requests dark status bar icons, as used on light backgrounds.
        windowInsetsController.isAppearanceLightStatusBars = true
    }

    /**
     * Same service check as validarServicioCurso, but started from the banner tap. It shows its
     * own loading dialog and ends by opening ActivityServiciosCurso instead of loading plates,
     * even when the list turned out empty. It has no token refresh on 401.
     */
    private fun validarServicioCurso2() {
        Utils.mostrarDialogCargando(this, "", 1)
        serviciosCurso = arrayListOf()
        val listener = Response.Listener { response: JSONObject? ->
            response?.let {
                try {
                    val gson = GsonBuilder().create()
                    val servicioCursoResponse = gson.fromJson(
                        response.toString(),
                        ServicioCursoResponse::class.java
                    )
                    // A null service list throws here and is handled by the catch branch, which
                    // still opens the services screen.
                    serviciosCurso = servicioCursoResponse.listaServicios!!
                    servicioCursoResponse.listaServicios?.let {
                        if (it.isNotEmpty()) {
                            // INVISIBLE here, where validarServicioCurso uses GONE for the same
                            // link.
                            binding.verMaas.visibility = View.INVISIBLE
                            binding.lyServicioCurso.visibility = View.VISIBLE
                            if (servicioCursoResponse.listaServicios!!.size == 1) {
                                val fechaEncontrada = servicioCursoResponse.listaServicios!![0].fechaInicio!!
                                val fecha = Utils.formatoFechaMostrarParking(fechaEncontrada)
                                if (fecha.isNotEmpty()) {
                                    binding.tvFechaMensaje.text = fecha
                                } else {
                                    binding.tvFechaMensaje.visibility = View.GONE
                                }
                            } else {
                                binding.tvFechaMensaje.visibility = View.GONE
                                binding.imgFlecha.visibility = View.VISIBLE
                                binding.tvServicioCurso.text = getString(R.string.servicios_en_curso)
                            }
                            serviciosCurso = servicioCursoResponse.listaServicios!!
                            irServicioCurso()
                        } else {
                            binding.verMaas.visibility = View.VISIBLE
                            binding.txtTile.margin(0, 100, 0, 0)
                            binding.lyServicioCurso.visibility = View.GONE
                            irServicioCurso()
                        }
                    } ?: run {
                        binding.txtTile.margin(0, 100, 0, 0)
                        binding.lyServicioCurso.visibility = View.GONE
                        irServicioCurso()
                    }
                } catch (e: Exception) {
                    binding.txtTile.margin(0, 100, 0, 0)
                    binding.lyServicioCurso.visibility = View.GONE
                    irServicioCurso()
                }
            } ?: run {
                binding.txtTile.margin(0, 100, 0, 0)
                binding.lyServicioCurso.visibility = View.GONE
                irServicioCurso()
            }
        }
        // Only a 400 still opens the services screen. Any other status, or no response, hides the
        // loading dialog and shows the error screen.
        val errorLister = Response.ErrorListener {
            it.networkResponse?.let { response ->
                if (it.networkResponse.statusCode == 400) {
                    binding.lyServicioCurso.visibility = View.GONE
                    binding.verMaas.visibility = View.VISIBLE
                    binding.txtTile.margin(0, 100, 0, 0)
                    irServicioCurso()
                } else {
                    ocultarCargando()
                    Utils.guardarErrorHttp(it)
                    mostrarAlgoSalioMal()
                }
            } ?: run {
                ocultarCargando()
                Model.errorHttp = ""
                mostrarAlgoSalioMal()
            }
        }
        val stringRequest = ValidarServicioCurso2JsonRequest(listener, errorLister)
        MySingleton.getInstance(this).addToRequestQueue(stringRequest)
    }

    /**
     * Hides the loading dialog and passes the current serviciosCurso, which may be empty, to
     * ActivityServiciosCurso.
     */
    fun irServicioCurso() {
        Utils.ocultarDialogoCargando(this)
        val intent = Intent(this, ActivityServiciosCurso::class.java).apply {
            putParcelableArrayListExtra("servicios", serviciosCurso)
            putExtra("origen", "home")
        }
        startActivity(intent, Utils.getAnimation(this))
    }

    /**
     * Forces a fresh Cognito session through Amplify instead of a cached one. When the user is
     * signed in, both tokens are stored in Model and the service check is retried with the same
     * tipo. Otherwise both are set to a single space and the error screen is shown.
     */
    fun refrescarToken(tipo: Int = 0) {
        val options = AuthFetchSessionOptions.builder().forceRefresh(true).build()
        Amplify.Auth.fetchAuthSession(options, { result ->
            if (result.isSignedIn) {
                // When the token result has no value, toString on the null yields the text "null",
                // which is what gets stored.
                Model.idToken = (result as AWSCognitoAuthSession).userPoolTokensResult.value?.idToken.toString()
                Model.accesToken = (result).userPoolTokensResult.value?.accessToken.toString()
                validarServicioCurso(tipo)
            } else {
                Model.idToken = " "
                Model.accesToken = " "
                mostrarAlgoSalioMal()
            }
        }) {
            Model.idToken = " "
            Model.accesToken = " "
            mostrarAlgoSalioMal()
        }
    }

    /**
     * Every failure path on this screen goes through this one error screen, started with "login"
     * and true.
     */
    fun mostrarAlgoSalioMal() {
        startActivity(Utils.somethingWrong(this, "login", true))
    }

    //ENVIAR EVENTOS CLEVERTAP Y ANALYTICS

    private fun enviarEventoHomeParking(numeroBoton: Int) {
        // enviar evento clevertap
        enviarEventoCleverTapHomeParking(numeroBoton)
        enviarEventoAnalyticsHomeParking(numeroBoton)
    }

    /**
     * Button numbers match the click handlers: 1 parking search, 2 tickets, 3 payment methods, 4
     * add car; any other number sends an empty button name.
     */
    private fun enviarEventoCleverTapHomeParking(numeroBoton: Int) {
        val botonCleverTap = when (numeroBoton) {
            // buscar parqueadero
            1 -> "Buscar"
            //Mis tickets
            2 -> "Mis_Tickets"
            //Metodos de pago
            3 -> "Metodos_de_pago"
            // Ingresar carro
            4 -> "Ingresar_carro"
            else -> ""
        }
        // Every home button event carries the same screen name, "Parking_home", plus the mapped
        // button.
        val data = hashMapOf<String, Any>()
        data["Boton"] = botonCleverTap
        data["Screen_name"] = "Parking_home"
        Utils.addEventClevertap2(
            this,
            "Parking_home",
            data
        )
    }

    /**
     * Same numbering as the CleverTap mapping, sent to analytics with no parameters.
     */
    private fun enviarEventoAnalyticsHomeParking(numeroBoton: Int) {
        val botonAnalytics = when (numeroBoton) {
            // buscar parqueadero
            1 -> "Parking_Buscar_parqueadero"
            //Mis tickets
            2 -> "Parking_Mis_tickets"
            //Metodos de pago
            3 -> "Parking_Metodos_de_pago"
            // Ingresar carro
            4 -> "Parking_Ingresar_carro"
            else -> ""
        }
        Utils.agregarEventoAnalytics(
            botonAnalytics,
            null
        )
    }

    /**
     * Fired from the add-card action of the payment sheet, before enviarAMetodosPago runs.
     */
    private fun enviarEventoHomeAgregarTarjetaParking() {
        // enviar evento clevertap
        enviarEventoClevertapHomeAgregarTarjetaParking()
        //enviar evento analytics
        enviarEventoAnalyticsHomeAgregarTarjetaParking()
    }

    private fun enviarEventoClevertapHomeAgregarTarjetaParking() {
        // Both CleverTap properties are fixed: button "agregar_nueva_tarjeta" and screen
        // "Parking_vinculacion_tarjeta".
        val data = hashMapOf<String, Any>("Boton" to "agregar_nueva_tarjeta")
        data.put("Screen_name", "Parking_vinculacion_tarjeta")
        Utils.addEventClevertap2(
            this,
            "Parking_vinculacion_tarjeta",
            data
        )
    }

    private fun enviarEventoAnalyticsHomeAgregarTarjetaParking() {
        val botonAnalytics = "Parking_Agregar_nuevo_metodo"
        Utils.agregarEventoAnalytics(
            botonAnalytics,
            null
        )
    }

    /**
     * Fired each time a card is picked in the payment sheet, before the choice is stored and
     * saved.
     */
    private fun enviarEventoAnalyticsHomeAgregarContinuar() {
        val botonAnalytics = "Parking_Metodos_continuar"
        Utils.agregarEventoAnalytics(
            botonAnalytics,
            null
        )
    }

    /**
     * Fired on every banner tap, before the connectivity check, so it is sent even when offline.
     */
    private fun enviarEventoServicioCurso() {
        // enviar evento clevertap
        enviarEventoCleverTapServicioCurso()
        enviarEventoAnalyticsServicioCurso()
    }

    private fun enviarEventoCleverTapServicioCurso() {
        // Uses the same event name and screen name as the home buttons; only the button value
        // "parking_en_curso" tells it apart.
        val botonCleverTap = "parking_en_curso"
        val data = hashMapOf<String, Any>("Boton" to botonCleverTap)
        data.put("Screen_name", "Parking_home")
        Utils.addEventClevertap2(
            this,
            "Parking_home",
            data
        )
    }

    private fun enviarEventoAnalyticsServicioCurso() {
        val botonAnalytics = "Parking_Servicios_en_curso"
        Utils.agregarEventoAnalytics(
            botonAnalytics,
            null
        )
    }

    /**
     * Updates the CleverTap profile with the plate numbers joined by commas; two plates A and B
     * give "A,B". The update is skipped when the list is null or empty, or when Utils.getClevertap
     * returns null.
     */
    private fun actualizarProfileClevertap(placas: ArrayList<LicensePlateItem>?) {
        if (placas.isNullOrEmpty()) return
        val placasJoin = placas.joinToString(",") { it.numeroPlaca.toString() }
        val cleverTap = Utils.getClevertap(this)
        val profileJson = hashMapOf<String, Any>()
        profileJson["Placas"] = placasJoin
        cleverTap?.onUserLogin(profileJson)
    }
}
