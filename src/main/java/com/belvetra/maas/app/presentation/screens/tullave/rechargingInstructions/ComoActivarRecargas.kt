/*
 * Explains how to activate recharges and, when the user is done, either closes or checks whether
 * the user has a card before moving on. Launch extras pick the normal or NFC layout. The home flag
 * decides whether leaving just finishes the screen or runs the card check. That check runs
 * servicesHasCard, which gates on the service flag and connectivity and shows a loading dialog,
 * then valdiarTarjeta, which posts to the card endpoint through the shared request queue and
 * routes by the returned code. Screen events fire on each onCreate, and recharge events fire when
 * the understood button is pressed with the recarga extra set.
 */
package com.belvetra.maas.app.presentation.screens.tullave.rechargingInstructions

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classResponseObject.HasCardResponse
import com.belvetra.maas.app.databinding.ActivityComoActivarRecargasBinding
import com.belvetra.maas.app.presentation.screens.tullave.addCard.AgregarTuLLaveActivity
import com.belvetra.maas.app.presentation.util.Utils
import org.json.JSONObject

class ComoActivarRecargas : AppCompatActivity() {

    private lateinit var binding: ActivityComoActivarRecargasBinding
    /**
     * Set from the "recarga" extra; it only decides whether the understood button sends its extra
     * events.
     */
    private var isRecharge: Boolean = false
    private var activarNFC: Boolean = false
    /**
     * When true, back and the understood button just finish; when false, they run the card check.
     */
    private var home: Boolean =false
    var token: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        token = Model.accesToken
        isRecharge = false
        binding = ActivityComoActivarRecargasBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        // enableEdgeToEdge lets content draw behind the system bars, and setupEdgeToEdge adds the
        // padding that keeps it clear of them.
        enableEdgeToEdge()
        setupEdgeToEdge()
        supportActionBar?.hide()

        // With no extras, all three flags stay false, so the normal layout shows and leaving runs
        // the card check.
        val extras = intent.extras
        if (extras != null) {
            isRecharge = extras.getBoolean("recarga", false)
            activarNFC = extras.getBoolean("activacionNFC", false)
            home = extras.getBoolean("home", false)
            if (activarNFC == true) {
                // Resource 0 removes the root background, so only the NFC layout's own look shows.
                binding.mainRlyComoActivarRecargas.setBackgroundResource(0)
                binding.layoutActivarNfc.visibility = View.VISIBLE
                binding.layoutActivarNormal.visibility = View.GONE
            }
        }

        enviarEventoMostradoProcesoActivacionEstaciones()

        // Registered on the dispatcher so the system back gesture and btnBack, which forwards
        // here, follow the same home rule.
        onBackPressedDispatcher.addCallback(this) {
            if (home) {
                finish()
            } else {
                servicesHasCard()
            }
        }

        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.btnContinuarActivacionDespuesRecarga.setOnClickListener {
            servicesHasCard()
        }

        // The recharge events are sent before the home branch, so they fire whether the screen
        // then finishes or runs the card check.
        binding.btnUnderstood.setOnClickListener {
            if (isRecharge) {
                Utils.agregarEventoFacebook(
                    this,
                    "Activacion_Recarga", null
                )
                Utils.addEventClevertap2(
                    this,
                    "Activacion_Recarga", null
                )
            }
            if (home) {
                finish()
            } else {
                servicesHasCard()
            }
        }

    }

    private fun servicesHasCard() {
        // Checks run in order: the maintenance flag, then connectivity. The loading dialog and
        // request happen only when both pass, and each earlier failure shows its own dialog and
        // stops.
        if (!Model.servicioTullave) {
            Utils.mostrarDialogMantenimiento(this, 3)
        } else {
            if (!Utils.isConnected(this)) {
                Utils.sinInternet(this, 2)
            } else {
                Utils.mostrarDialogCargando(this, "", 1)
                valdiarTarjeta()


            }

        }
    }
    /**
     * The success listener parses the body into HasCardResponse with Gson and picks one outcome
     * per code. Any unmatched code falls through to Utils.validarEstadorecarga, which also
     * receives activarNFC.
     */
    private fun valdiarTarjeta() {
        val listeners =
            Response.Listener<JSONObject> { response ->
                if (response != null) {
                    try {
                        val gson = GsonBuilder().create()
                        val hasCaRd = gson.fromJson<HasCardResponse>(
                            response.toString(),
                            HasCardResponse::class.java
                        )

                        if (hasCaRd != null) {
                            // Code 39 calls Utils.modalSesionInciada; 65 and 66 both call
                            // mostrarDialogServicioCaido, differing only in the second argument;
                            // 54 and 55 both show the blocked-card dialog.
                            if (hasCaRd.code == "39") {
                                Utils.ocultarDialogoCargando(this) //dismiss progressDialog
                                Utils.modalSesionInciada(this)
                            } else if (hasCaRd.code == "65"){//servicio caido
                                Utils.ocultarDialogoCargando(this)
                                Utils.mostrarDialogServicioCaido(this, 2, true)
                            }else if (hasCaRd.code == "66"){//servicio caido
                                Utils.ocultarDialogoCargando(this)
                                Utils.mostrarDialogServicioCaido(this, 1, true)
                            }else if (hasCaRd.code == "54" || hasCaRd.code == "55"){//tarjeta bloqueada
                                Utils.ocultarDialogoCargando(this)
                                Utils.mostrarDialogTarjetaBloqueada(this, false)
                            }else if (hasCaRd.code == "31") {
                                Utils.ocultarDialogoCargando(this) //dismiss progressDialog
                                val intent = Intent(this, AgregarTuLLaveActivity::class.java)
                                startActivity(intent, Utils.getAnimation(this))
                                finish()
                            } else {
                                Utils.validarEstadorecarga(hasCaRd,this,activarNFC)
                            }
                        }

                    } catch (ex: Exception) {
                        Utils.ocultarDialogoCargando(this) //dismiss progressDialog
                        val intent = Utils.somethingWrong(this, "login", true)
                        startActivity(intent, Utils.getAnimation(this))
                        finish()
                    }
                } else {
                    Utils.ocultarDialogoCargando(this) //dismiss progressDialog
                    val intent = Utils.somethingWrong(this, "login", true)
                    startActivity(intent, Utils.getAnimation(this))
                    finish()
                }
            }
        // Request failures take that exit too. The HTTP error is stored through
        // Utils.guardarErrorHttp only when a response arrived; otherwise Model.errorHttp is
        // cleared so an earlier error is not carried over.
        val errorListeners = Response.ErrorListener { error ->
            Utils.ocultarDialogoCargando(this)
            if (error.networkResponse != null) {
                Utils.guardarErrorHttp(error)
            } else {
                Model.errorHttp = ""
            }
            val intent = Utils.somethingWrong(this, "login", true)
            startActivity(intent, Utils.getAnimation(this))
            finish()
        }
        // The request body is null, so the POST carries only the headers below.
        val jsonObjectRequest: JsonObjectRequest = object : JsonObjectRequest(
            Method.POST, "https://api.transit.example/api/Card/HasCardDirect", null,
            listeners, errorListeners
        ) {
            @Throws(AuthFailureError::class)
            override fun getHeaders(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                params["Content-Type"] = "application/json"
                params["Localization"] = "Bogota"
                params["Authorization"] = Model.accesToken
                params["Firmware"] = Model.firmware
                return params
            }
        }
        // The non-null assertion throws if MySingleton.getInstance returns null.
        MySingleton.getInstance(this)!!
            .addToRequestQueue(jsonObjectRequest)
    }




    private fun setupEdgeToEdge() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainRlyComoActivarRecargas) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // This padding is provisional; the bottom value is overwritten just below.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            // ⚡ Ajuste de teclado
            val imeInsets = insets.getInsets(
                WindowInsetsCompat.Type.ime()
                        or WindowInsetsCompat.Type.systemBars()
                        or WindowInsetsCompat.Type.displayCutout()
            )
            // The bottom padding becomes the largest bottom inset among the keyboard, the system
            // bars and the cutout. For example, with a 48 px nav bar and a 300 px keyboard it is
            // 300, and it returns to 48 once the keyboard hides.
            v.setPadding(
                v.paddingLeft,
                v.paddingTop,
                v.paddingRight,
                imeInsets.bottom
            )
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }

        val windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView)
        // Requests dark status-bar icons, which suit the light content drawn behind the
        // transparent bar.
        windowInsetsController.isAppearanceLightStatusBars = true

    }


    /**
     * Sends the analytics and the CleverTap screen events. It runs on every onCreate, so
     * recreating the activity sends them again.
     */
    private fun enviarEventoMostradoProcesoActivacionEstaciones() {
        enviarEventoAnalyticsMostradoProcesoActivacion()
        enviarEventoClevertapMostradoProcesoActivacion()

    }

    /**
     * Only this event carries a Screen_name payload; the analytics call below passes null.
     */
    private fun enviarEventoClevertapMostradoProcesoActivacion() {
        val data = HashMap<String, String>()
        data["Screen_name"] = "Activacion_estaciones_tullave_maas"
        Utils.addEventClevertap2(
            this,
            "Activacion_estaciones_tullave_maas",
            data
        )
    }

    private fun enviarEventoAnalyticsMostradoProcesoActivacion() {
        Utils.agregarEventoAnalytics(
            "Activacion_estaciones_tullave_maas", null
        )
    }
}
