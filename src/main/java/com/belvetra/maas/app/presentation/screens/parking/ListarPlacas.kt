/*
 * Shows a list of license plates with a notice and an add button that both depend on a plate
 * limit. The first list and limit values come from intent extras in onCreate. Later refreshes come
 * from a GET request in consultarPlacas, run after the add screen returns OK or when the adapter
 * calls back. Both paths render through mostrarPlacas, which reads the four limit fields that the
 * extras and then each server response overwrite. Leaving always returns RESULT_OK, and an empty
 * list closes the screen.
 */
package com.belvetra.maas.app.presentation.screens.parking

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classResponseObject.ListarPlacasUsuarioResponse
import com.belvetra.maas.app.databinding.ActivityListarPlacasBinding
import com.belvetra.maas.app.presentation.screens.parking.adapters.AdapterPlaca
import com.belvetra.maas.app.presentation.screens.parking.adapters.LicensePlateItem
import com.belvetra.maas.app.presentation.util.Utils
import org.json.JSONObject

class ListarPlacas : AppCompatActivity() {
    private lateinit var binding: ActivityListarPlacasBinding
    private lateinit var adapterPlaca: AdapterPlaca
    /**
     * Defaults only hold when an extra or response field is missing; each value is replaced by the
     * extras first and then by every server response that carries it.
     */
    private var placasUsuario: Int = 0
    private var alcanzoLimite: Boolean = true
    private var puedeEditar: Boolean = true
    private var limitePlacas: Int = 10


    /**
     * The list is reloaded only when the add screen reports RESULT_OK; a cancelled add leaves the
     * current list untouched.
     */
    private val contractActualizar = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            consultarPlacas()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding = ActivityListarPlacasBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        enableEdgeToEdge()
        setupEdgeToEdge()


        // Without extras nothing is rendered and no request is made, so the layout keeps its
        // initial state.
        if (intent.extras != null) {
            val placas: ArrayList<LicensePlateItem>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.serializable("placas")
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("placas") as? ArrayList<LicensePlateItem>
            }

            // The "limitePlacas" extra is the reached-limit flag, while the numeric cap comes from
            // "limite" (default 10).
            alcanzoLimite = intent.getBooleanExtra("limitePlacas", true)
            puedeEditar = intent.getBooleanExtra("editar", true)
            placasUsuario = intent.getIntExtra("placasUsuario", 0)
            limitePlacas = intent.getIntExtra("limite", 10)

            mostrarPlacas(placas)
        }

        binding.imgSimbolo.setColorFilter(Color.parseColor("#606060"))
        botones()

    }


    private fun botones() {
        // Every exit, by system back or the arrow button, reports RESULT_OK, so the caller cannot
        // tell whether plates changed.
        onBackPressedDispatcher.addCallback(this) {
            setResult(Activity.RESULT_OK)
            finish()
        }

        binding.btnBack.setOnClickListener {
            // Sends the arrow through the dispatcher so it runs the same callback as system back.
            onBackPressedDispatcher.onBackPressed()
        }

        binding.btnIngresar.setOnClickListener {
            // Analytics events are sent before the add screen opens, so they fire even if the user
            // then cancels.
            enviarEventoListadoPlacas()
            val intent = Intent(this, AddPlateActivity::class.java).apply {
                putExtra("origen", "lista")
            }
            contractActualizar.launch(intent)
        }

    }


    private fun mostrarPlacas(placas: ArrayList<LicensePlateItem>?) {
        // The loading dialog is hidden here because this is also where a successful or 400 refresh
        // ends.
        Utils.ocultarDialogoCargando(this)

        // Null or empty closes the screen with RESULT_OK; this happens when the last enabled plate
        // is gone or the server answers 400.
        if (placas.isNullOrEmpty()) {
            setResult(Activity.RESULT_OK)
            finish()
            return
        } else {

            // The list is published to the static field on HomeParkingActivity, so that screen
            // sees the latest plates.
            HomeParkingActivity.listaPlacas = placas
            binding.lyNoTienesCarrosRegistrados.visibility = View.GONE
            binding.rvPlacas.visibility = View.VISIBLE

            // When the limit is reached, editing is turned off for the adapter and the add button
            // is greyed and disabled. For example, 10 plates with a limit of 10 show the
            // reached-limit title; 12 plates with a limit of 10 show the keep-current-plates
            // message with both numbers.
            if (alcanzoLimite) {
                puedeEditar = false
                binding.cardLimitePlacas.visibility = View.VISIBLE

                if (placasUsuario == limitePlacas) {
                    binding.tvTituloPlacas.text = getString(R.string.l_mite_de_placas_alcanzado)

                    val mensaje = getString(
                        R.string.ya_tienes_placas_registradas_para_agregar_una_nueva_elimina_una_de_las_placas_registradas,
                        placasUsuario
                    )

                    binding.tvLimitePlacas.text =
                        mensaje

                } else {
                    binding.tvTituloPlacas.text = getString(R.string.mantienes_tus_placas_actuales)
                    binding.tvLimitePlacas.text = getString(
                        R.string.tienes_placas_registradas_aunque_el_l_mite_actual_es_si_eliminas_una_no_podr_s_volver_a_agregarla,
                        placasUsuario,
                        limitePlacas
                    )

                }
                binding.btnIngresar.setBackgroundResource(R.drawable.background_gradient_gray_button_primary)

                binding.btnIngresar.setTextColor(getColor(R.color.white))
                binding.btnIngresar.isEnabled = false

            } else {
                puedeEditar = true
                binding.cardLimitePlacas.visibility = View.GONE
                binding.btnIngresar.setBackgroundResource(R.drawable.bg_cta_primary)
                binding.btnIngresar.setTextColor(getColor(R.color.cta_text_primary))
                binding.btnIngresar.isEnabled = true
            }

            binding.rvPlacas.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            // The adapter is rebuilt on every render with the newly computed puedeEditar; its
            // callback starts a full reload through consultarPlacas.
            adapterPlaca = AdapterPlaca(placas, this, {
                consultarPlacas()
            }, puedeEditar)

            binding.rvPlacas.adapter = adapterPlaca



        }

    }

    /**
     * Reified T lets the API 33+ branch pass the class for a typed lookup; older versions fall
     * back to a safe cast that yields null on a type mismatch.
     */
    inline fun <reified T : java.io.Serializable> Intent.serializable(key: String): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getSerializableExtra(
            key,
            T::class.java
        ) else @Suppress("DEPRECATION") getSerializableExtra(key) as? T


    private fun consultarPlacas() {
        val fragmentManager: FragmentManager = supportFragmentManager
        // Plate, edit and delete dialogs found by tag are dismissed before reloading, and state
        // loss is allowed so this also works after state is saved. A loader is shown only if one
        // is not already present, which avoids stacking them.
        val dialogoPlacas = fragmentManager.findFragmentByTag("dialogo_placas")
        val dialogEditar = fragmentManager.findFragmentByTag("dialog_editar_placa")
        val dialogEliminar = fragmentManager.findFragmentByTag("dialog_eliminar_placa")
        val dialogoLoading = fragmentManager.findFragmentByTag("dialogo_loading")

        if (dialogoPlacas != null) (dialogoPlacas as DialogFragment).dismissAllowingStateLoss()
        if (dialogEditar != null) (dialogEditar as DialogFragment).dismissAllowingStateLoss()
        if (dialogEliminar != null) (dialogEliminar as DialogFragment).dismissAllowingStateLoss()
        if (dialogoLoading == null) Utils.mostrarDialogCargando(this, "", 1)

        val responseListener = Response.Listener<JSONObject?> { jsonLogIn ->
            if (jsonLogIn != null) {
                try {
                    val gson = GsonBuilder().create()
                    val model: ListarPlacasUsuarioResponse = gson.fromJson(
                        jsonLogIn.toString(),
                        ListarPlacasUsuarioResponse::class.java
                    )

                    // Each nullable response field overwrites its stored value only when present;
                    // a failed conversion throws into the catch below.
                    if (model.placasPermitidas != null) {
                        limitePlacas = model.placasPermitidas!!.toInt()
                    }

                    if (model.numeroPlacasUsuario != null) {
                        placasUsuario = model.numeroPlacasUsuario!!.toInt()
                    }
                    if (model.limiteAlcanzado != null) {
                        alcanzoLimite = model.limiteAlcanzado!!
                    }

                    val lista = model.listaPlacas
                    if (lista != null && lista.isNotEmpty()) {
                        val placas = arrayListOf<LicensePlateItem>()
                        // Only enabled entries are kept. For example, 3 entries with one disabled
                        // render 2 rows, and all disabled gives an empty list, which closes the
                        // screen. A null id, plate, name or flag throws and lands in the catch.
                        for (i in lista.indices) {
                            val id = lista[i].customerId
                            val placa = lista[i].numeroPlaca
                            val nombre = lista[i].nombre
                            val habilitado = lista[i].habilitado
                            if (habilitado!!) placas.add(LicensePlateItem(id!!, placa!!, nombre!!))
                        }

                        mostrarPlacas(placas)
                    } else {
                        mostrarPlacas(null)
                    }

                } catch (e: Exception) {
                    // A parse failure opens the error screen but leaves this activity open under
                    // it.
                    Utils.ocultarDialogoCargando(this)
                    this.startActivity(Utils.somethingWrong(this, "login", true))
                }
            } else {
                Utils.ocultarDialogoCargando(this)
                this.startActivity(Utils.somethingWrong(this, "login", true))
            }
        }

        val request: JsonObjectRequest = object : JsonObjectRequest(
            Method.GET,
            "https://api.parking-service.example/api/MTParking/RetrieveMTParkingCustomerRecord",
            null,
            responseListener,
            Response.ErrorListener { jsonLogIn ->
                Utils.ocultarDialogoCargando(this)
                // Status 400 is treated as no registered plates, so the screen closes like an
                // empty list.
                if (jsonLogIn.networkResponse != null && jsonLogIn.networkResponse.statusCode == 400) {
                    mostrarPlacas(null)
                } else {
                    // Other HTTP errors are stored through Utils; failures with no network
                    // response clear Model.errorHttp before the error screen opens.
                    if (jsonLogIn.networkResponse != null) Utils.guardarErrorHttp(jsonLogIn) else Model.errorHttp =
                        ""
                    this.startActivity(Utils.somethingWrong(this, "login", true))
                }
            }) {
            // Each request reads the token and firmware from Model at send time, so a token
            // refreshed elsewhere is picked up.
            override fun getHeaders(): MutableMap<String, String> {
                val headers: MutableMap<String, String> = HashMap()
                headers["Content-Type"] = "application/json"
                headers["Localization"] = "Bogota"
                headers["Authorization"] = Model.accesToken
                headers["Firmware"] = Model.firmware
                return headers
            }
        }

        // Uses the shared queue; the listeners run on the main thread, which lets them touch views
        // directly.
        MySingleton.getInstance(this).addToRequestQueue(request)
    }


    private fun setupEdgeToEdge() {
        // Top padding is left at 0 so content draws under the status bar, and only the sides and
        // bottom are inset.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            // Bottom padding also covers the keyboard and display cutout
            val keypadInsets =
                insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.ime())
            // Replaces the bottom padding with the combined inset, so an open keyboard or a cutout
            // pushes content up instead of covering it.
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, keypadInsets.bottom)
            WindowInsetsCompat.CONSUMED
            insets
        }
        WindowCompat.getInsetsController(window, window.decorView).apply {
            // Dark status bar icons suit the light background that shows through the unpadded top.
            isAppearanceLightStatusBars = true
        }

    }

    /**
     * One tap of the add button reports the same screen event to two trackers, CleverTap and
     * Analytics.
     */
    private fun enviarEventoListadoPlacas() {

        enviarEventoClevertapListadoPlacas()
        enviarEventoAnalyticsListadoPlacas()
    }

    private fun enviarEventoClevertapListadoPlacas() {
        val eventProperties = HashMap<String, String>().apply {
            this["Boton"] = "ingresar_carro"
            this["Screen_name"] = "Parking_carros_registrados"
        }

        Utils.addEventClevertap2(this, "Parking_carros_registrados", eventProperties)
    }

    private fun enviarEventoAnalyticsListadoPlacas() {
        Utils.agregarEventoAnalytics("Parking_carros_registrados", null)
    }


}
