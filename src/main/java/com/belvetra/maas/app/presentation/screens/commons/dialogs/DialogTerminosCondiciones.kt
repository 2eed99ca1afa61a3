/*
 * Shows a full-screen, non-cancelable terms-and-conditions dialog during signup and, once the
 * terms are accepted, loads the user's profile and opens HomeActivity. onCreateView builds the
 * presenter with this fragment as its view. The checkbox and contract-list listeners set the
 * shared click flag, and Continue passes control to the presenter only while that flag is true.
 * The presenter's result comes back through the view callbacks: on success, acceptance analytics
 * are sent, servicesProfile posts for profile data and fills Model, storageS3ViewModel resolves a
 * file URL, and obtenerJsonProfile downloads that JSON, stores it and navigates. Failures along
 * this chain open an error screen, except a null profile-JSON response, which only hides the
 * loader.
 */
package com.belvetra.maas.app.presentation.screens.commons.dialogs

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.MaasApp
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.mapper.toEntity
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classObject.ContractsTypeByUserParcelable
import com.belvetra.maas.app.data.models.classResponseObject.ProfileResponse
import com.belvetra.maas.app.domain.use_cases.storageS3.StorageS3ViewModel
import com.belvetra.maas.app.presentation.components.components.CustomButton
import com.belvetra.maas.app.presentation.screens.appPolicy.menuWebView.WebViewMenu
import com.belvetra.maas.app.presentation.screens.commons.dialogs.mvp.InterfacesDialogTerminosCondiciones
import com.belvetra.maas.app.presentation.screens.commons.dialogs.mvp.ModelDialogTerminosCondiciones
import com.belvetra.maas.app.presentation.screens.commons.dialogs.mvp.PresenterDialogTerminosCondiciones
import com.belvetra.maas.app.presentation.screens.commons.dialogs.mvp.TerminosAdapter
import com.belvetra.maas.app.presentation.screens.commons.somethingWrong.SomethingWrong
import com.belvetra.maas.app.presentation.screens.userflow.homeNavMenu.HomeActivity
import com.belvetra.maas.app.presentation.util.Utils
import org.json.JSONObject
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.HashMap

class DialogTerminosCondiciones : DialogFragment(),
    InterfacesDialogTerminosCondiciones.ViewDialogTerminosCondiciones {
    var token = ""
    /**
     * Gate for the Continue button. Both validateChecks and the contract adapter's listener write
     * it, so whichever check event fired last decides whether a tap reaches the presenter.
     */
    var click = false
    /**
     * The current states of the two fixed checkboxes. They are read together in validateChecks, so
     * each listener stores its own state before calling it.
     */
    private var isChecked1 = false
    private var isChecked2 = false

    /**
     * The root of the inflated layout, assigned in onCreateView. onViewCreated and mostrarTerminos
     * look up their views through it, so they must not run before onCreateView.
     */
    lateinit var v: View
    private lateinit var presenterDialogTerminosCondiciones: PresenterDialogTerminosCondiciones
    private lateinit var botonContinuar: CustomButton
    private lateinit var txtPrivacyPolicy: TextView
    private lateinit var txtUseTerms: TextView
    private val storageS3ViewModel: StorageS3ViewModel by viewModels()
    /**
     * Registration channel taken from the "red" argument. It is sent as "Canal" in the analytics
     * events, and a non-empty value turns on the registration-success reporting in
     * obtenerJsonProfile.
     */
    private var red = ""
    /**
     * Comma-joined versions of the shown contracts, built in mostrarTerminos and sent with the
     * acceptance record in mostrarExitoAceptacionTerminos.
     */
    private var versionTerminos = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The presenter is created before inflation, with this fragment as its view, so the
        // interface callbacks below can reach the fragment. The fragment's own storageS3ViewModel
        // instance is passed in, so the presenter and servicesProfile use the same one.
        presenterDialogTerminosCondiciones = PresenterDialogTerminosCondiciones(
            this,
            ModelDialogTerminosCondiciones(),
            requireContext(),
            storageS3ViewModel
        )
        v = inflater.inflate(R.layout.activity_terms_and_conditions, container)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        habilitarEdgeToEdge(view)
        token = Model.accesToken
        // requireArguments throws if the dialog was built without arguments, so the dialog must be
        // created through newInstance or given an equivalent Bundle. A missing key yields a single
        // space, which is non-empty and still triggers the registration-success branch later.
        red = requireArguments().getString("red", " ")
        val check1 =
            v.findViewById<View?>(R.id.checked_terms_and_conditions) as MaterialCheckBox
        val check2 =
            v.findViewById<View?>(R.id.checked_privacy_policy) as MaterialCheckBox
        red = requireArguments().getString("red", " ")
        botonContinuar =
            v.findViewById(R.id.custom_button_continue)
        txtUseTerms =
            v.findViewById(R.id.txt_use_terms_register)
        txtPrivacyPolicy =
            v.findViewById(R.id.txt_privacy_policy_register)

        // Each checkbox records its own state and then re-runs the combined check, so Continue
        // turns on only while both boxes are ticked.
        check1.setOnCheckedChangeListener { _, isChecked ->
            isChecked1 = isChecked
            validateChecks()
        }

        check2.setOnCheckedChangeListener { _, isChecked ->
            isChecked2 = isChecked
            validateChecks()
        }

        // A tap while click is false does nothing. The button is only restyled as disabled and
        // keeps its listener.
        botonContinuar.setOnClickListener {
            if (click) {
                presenterDialogTerminosCondiciones.aceptarTerminosConditions()
            }
        }

        // Back presses do not dismiss the dialog, so the user leaves it only through the flows
        // started from Continue.
        dialog!!.setCancelable(false)

        Utils.agregarEventoAnalytics("Signup_tyc_maas", null)
    }

    /**
     * Enables Continue only when both checkboxes are ticked. For example, ticking the first box
     * gives true/false, so the button stays DISABLED; ticking the second makes both true, so click
     * becomes true and the style becomes PRIMARY.
     */
    private fun validateChecks() {
        if (isChecked1 && isChecked2) {
            click = true
            botonContinuar.applyStyle(CustomButton.CtaStyle.PRIMARY)
        } else {
            click = false
            botonContinuar.applyStyle(CustomButton.CtaStyle.DISABLED)
        }
    }

    /**
     * Builds a fresh dialog whose "red" argument is read back in onViewCreated. It is an instance
     * method, so callers need an existing instance to call it.
     */
    fun newInstance(red: String): DialogTerminosCondiciones {
        val dialog = DialogTerminosCondiciones()
        val bundle = Bundle()
        bundle.putString("red", red)
        dialog.arguments = bundle
        return dialog
    }

    /**
     * Posts for the signed-in user's profile and copies it into Model, then resolves the
     * profile-JSON location through storageS3ViewModel. Only a success of that lookup reaches
     * obtenerJsonProfile. The lookup failure callback hides the loader, starts the error screen
     * and finishes the activity.
     */
    private fun servicesProfile() {
        val jsonObjectRequest = object : JsonObjectRequest(
            Method.POST,
            "https://api.transit.example/api/User/GetProfileInformation",
            null,
            Response.Listener { response ->
                if (response != null) {
                    try {
                        val code = response.getInt("Code")
                        // When Code is 39 the listener shows the Utils.modalSesionInciada modal
                        // and returns, so Model is not updated and no storage lookup starts.
                        if (code == 39) {
                            Utils.modalSesionInciada(
                                requireActivity() as AppCompatActivity
                            )
                            return@Listener
                        }
                        // getJSONObject and getString throw when a key is missing, which jumps to
                        // the catch block and the error screen. The opt* reads below fall back to
                        // false or an empty string instead.
                        val data = response.getJSONObject("Data")
                        val nombre = data.getString("FirstName")
                        val apellido = data.getString("FirstLastName")
                        val nombreCompleto = data.getString("FullName")
                        val email = data.getString("Email")
                        val celular = data.getString("PhoneNumber")
                        val documento = data.getString("Identification")
                        val usuarioRegistroVSAM =
                            data.optBoolean("RequestVsamEnrolled", false)
                        val direccion = data.optString("Address", "")

                        Model.direccion = direccion
                        Model.usuarioRegistroVSAM = usuarioRegistroVSAM
                        Model.usuarioConfrontado =
                            data.optBoolean("ValidateIdentity", false)
                        Model.infoUsuarioActualizada =
                            data.optBoolean("IsUpdateInfo", false)

                        Model.nombre = nombre
                        Model.email = email
                        Model.nombreCompleto = nombreCompleto
                        // getString does not return null, so this in effect tests for an empty
                        // value. Either way Model.celular is overwritten.
                        if (!celular.isNullOrEmpty()) {
                            Model.celular = celular
                        } else {
                            Model.celular = ""
                        }


                        // Unlike celular, an empty surname or identification leaves the value
                        // already in Model unchanged.
                        if (!apellido.isNullOrEmpty()) {
                            Model.apellido = apellido
                        }

                        if (!documento.isNullOrEmpty()) {
                            Model.documento = documento
                        }
                        storageS3ViewModel.getStorageUrl(
                            "Android/params/profile.json", {
                                Utils.ocultarDialogoCargando(
                                    requireActivity() as AppCompatActivity
                                )
                                val pinAct = Utils.somethingWrong(
                                    requireActivity(),
                                    "login",
                                    false
                                )
                                startActivity(pinAct, Utils.getAnimation(requireActivity()))
                                requireActivity().finish()
                            }, {
                                obtenerJsonProfile(it)
                            }
                        )
                    } catch (e: Exception) {
                        Utils.ocultarDialogoCargando(
                            requireActivity() as AppCompatActivity
                        )
                        val act = Utils.somethingWrong(
                            requireActivity(),
                            "login",
                            false
                        )
                        startActivity(act)
                    }
                } else {
                    Utils.ocultarDialogoCargando(requireActivity() as AppCompatActivity)
                    val act = Utils.somethingWrong(
                        requireActivity(),
                        "login",
                        false
                    )
                    startActivity(act)
                }
            },
            Response.ErrorListener { error ->
                Utils.ocultarDialogoCargando(requireActivity() as AppCompatActivity)

                // Manejo explícito del error conocido
                if (error.networkResponse != null) {
                    Utils.guardarErrorHttp(error)
                } else {
                    Model.errorHttp = ""
                }
                val act = Utils.somethingWrong(
                    requireActivity(), "login", false
                )
                startActivity(act)
            }
        ) {
            // Headers are built when Volley sends the request, so Authorization carries
            // Model.accesToken as it is at send time, not the token copied in onViewCreated.
            override fun getHeaders(): MutableMap<String, String> {
                val headers: MutableMap<String, String> =
                    HashMap()
                headers["Content-Type"] = "application/json"
                headers["Localization"] = "Bogota"
                headers["Authorization"] = Model.accesToken
                headers["Firmware"] = Model.firmware
                return headers
            }

            // Volley calls this before the listener receives the response, so
            // Model.responseCodeStatus holds this request's HTTP status by the time the listener
            // runs.
            override fun parseNetworkResponse(response: NetworkResponse): Response<JSONObject> {
                Model.responseCodeStatus = response.statusCode
                val codigo = "codigo-->" + Model.responseCodeStatus
                println(codigo)
                return super.parseNetworkResponse(response)
            }
        }
        // Volley delivers the listener on the main thread. requireActivity inside it throws if the
        // fragment has been detached by then.
        MySingleton.getInstance(requireActivity()).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Downloads the profile JSON from the URL resolved in servicesProfile and parses it with Gson
     * into ProfileResponse. It saves the mapped entity through profileDao, optionally reports
     * registration, clears the stored channel and replaces the current activity with HomeActivity.
     */
    fun obtenerJsonProfile(url: String) {
        val jsonObjectRequest = object : JsonObjectRequest(
            Method.GET,
            url,
            null,
            Response.Listener { response ->
                Utils.ocultarDialogoCargando(requireActivity() as AppCompatActivity)
                // A null response only hides the loader above. No navigation follows, and the
                // dialog stays open.
                if (response != null) {
                    try {
                        val gson = GsonBuilder().create()
                        val data =
                            gson.fromJson(
                                response.toString(),
                                ProfileResponse::class.java
                            )
                        if (data != null) {
                            Utils.ocultarDialogoCargando(
                                requireActivity() as AppCompatActivity
                            )
                            MaasApp.database.profileDao().addJson(data.toEntity())
                            // Runs only for a non-empty channel. It sends a user-login profile
                            // keyed by the email with special characters removed, plus a
                            // registration-success event tagged with the channel.
                            if (red.isNotEmpty()) {
                                val cleverTap = Utils.getClevertap(requireContext())
                                val profileUpdate: HashMap<String?, Any?> = HashMap<String?, Any?>()
                                profileUpdate["Email"] = Model.email
                                profileUpdate["Identity"] =
                                    Utils.removeSpecialCharacters(Model.email)
                                profileUpdate["Name"] = Model.nombreCompleto
                                profileUpdate["Sign up date"] = Date()
                                profileUpdate["MSG-whatsapp"] = true
                                cleverTap?.onUserLogin(profileUpdate)

                                val hashMapClevertapStatusOpertation = HashMap<String, Any>()
                                hashMapClevertapStatusOpertation["Canal"] = red
                                Utils.addEventClevertap2(
                                    requireContext(),
                                    "Maas_registro_exitoso",
                                    hashMapClevertapStatusOpertation
                                )
                            }

                            // After a successful load, the "red" entry is removed from the
                            // encrypted preferences file of the same name, so the stored channel
                            // is not reused.
                            val editPrefs = Utils.getEncryptedPrefs(
                                requireContext(), "red"
                            ).edit()
                            editPrefs.remove("red")
                            editPrefs.apply()

                            val intent = Intent(
                                activity,
                                HomeActivity::class.java
                            )
                            startActivity(intent, Utils.getAnimation(requireActivity()))
                            requireActivity().finish()
                        } else {
                            Utils.ocultarDialogoCargando(
                                requireActivity() as AppCompatActivity
                            )
                            val TAG = "Error onbordig"
                            Log.v(
                                TAG,
                                "Error registering "
                            )
                            val act = Utils.somethingWrong(
                                requireActivity() as AppCompatActivity,
                                "login",
                                false
                            )
                            startActivity(act, Utils.getAnimation(requireActivity()))
                            requireActivity().finish()
                        }
                    } catch (e: Exception) {
                        Utils.ocultarDialogoCargando(
                            requireActivity() as AppCompatActivity
                        )
                        val intent =
                            Intent(requireActivity(), SomethingWrong::class.java)
                        intent.putExtra("splash", "si")
                        startActivity(intent, Utils.getAnimation(requireActivity()))
                        requireActivity().finish()
                    }
                }
            },
            Response.ErrorListener { error ->
                Utils.ocultarDialogoCargando(requireActivity() as AppCompatActivity)

                // Manejo explícito del error conocido
                if (error.networkResponse != null) {
                    Utils.guardarErrorHttp(error)
                } else {
                    Model.errorHttp = ""
                }
                val act = Utils.somethingWrong(
                    requireActivity() as AppCompatActivity,
                    "login",
                    false
                )
                startActivity(act, Utils.getAnimation(requireActivity()))
                requireActivity().finish()
            }
        ) {
            // This request sends only these two headers, with no Authorization or Content-Type,
            // unlike the profile POST.
            override fun getHeaders(): MutableMap<String, String> {
                val headers: MutableMap<String, String> =
                    HashMap()
                headers["Localization"] = "Bogota"
                headers["Firmware"] = Model.firmware
                return headers
            }

            override fun parseNetworkResponse(response: NetworkResponse): Response<JSONObject> {
                Model.responseCodeStatus = response.statusCode
                return super.parseNetworkResponse(response)
            }
        }
        MySingleton.getInstance(requireContext()).addToRequestQueue(jsonObjectRequest)
    }

    override fun mostrarCargando() {
        Utils.mostrarDialogCargando(requireActivity() as AppCompatActivity, "", 1)
    }

    override fun ocultarCargando() {
        Utils.ocultarDialogoCargando(requireActivity() as AppCompatActivity)
    }

    /**
     * Lists the contracts with an adapter that takes over the Continue gate: each check change
     * sets click from areAllItemsChecked. Tapping an item's text opens WebViewMenu on a fixed base
     * URL followed by the value the adapter passes.
     */
    override fun mostrarTerminos(contratos: ArrayList<ContractsTypeByUserParcelable>) {
        val recyclerView =
            v.findViewById<RecyclerView>(R.id.recycler_contratos)
        recyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = TerminosAdapter(contratos, true)
        recyclerView.adapter = adapter
        // Joins the versions with commas and then drops the trailing comma. For example, versions
        // 1.0 and 2.1 give "1.0,2.1," and then "1.0,2.1". An empty list leaves an empty string,
        // because dropLast on an empty string returns it unchanged.
        for (element in contratos) {
            versionTerminos += element.version + ","
        }
        versionTerminos = versionTerminos.dropLast(1)
        adapter.setOnCheckedChangeListener { _, _ ->
            if (adapter.areAllItemsChecked()) {
                click = true
                botonContinuar.applyStyle(CustomButton.CtaStyle.PRIMARY)
            } else {
                click = false
                botonContinuar.applyStyle(CustomButton.CtaStyle.DISABLED)
            }
        }
        adapter.setOnTextPressListener {
            val intent = Intent(context, WebViewMenu::class.java)
            intent.putExtra(
                "url",
                "https://app-config.example/Android/$it"
            )
            startActivity(intent)
        }
    }

    /**
     * Reports the failed acceptance as two analytics events and then opens the error screen. A
     * null error clears Model.errorHttp. A non-null error without a network response leaves
     * Model.errorHttp as it was.
     */
    override fun mostrarErrorAceptacionTerminos(error: VolleyError?) {
        val hashMapClevertapStatusOpertation1 = HashMap<String, Any>()
        hashMapClevertapStatusOpertation1["Canal"] = red
        hashMapClevertapStatusOpertation1["Estado"] = "Fallido"
        Utils.addEventClevertap2(
            requireContext(),
            "Signup_estado_maas",
            hashMapClevertapStatusOpertation1
        )
        val hashMapClevertapPopUpTYC = HashMap<String, Any>()
        hashMapClevertapPopUpTYC["Boton"] = "continuar"
        hashMapClevertapPopUpTYC["Screen_name"] = "Signup_tyc_maas"
        hashMapClevertapPopUpTYC["Estado"] = "Fallido"
        Utils.addEventClevertap2(requireContext(), "Signup_tyc_maas", hashMapClevertapPopUpTYC)
        if (error != null) {
            if (error.networkResponse != null) {
                Utils.guardarErrorHttp(error)
            }
        } else {
            Model.errorHttp = ""
        }
        val intentError =
            Utils.somethingWrong(requireActivity(), "login", false)
        startActivity(intentError)
    }



    /**
     * Records the acceptance first, as events and as profile fields with local date (yyyy-MM-dd),
     * time (HH:mm) and versionTerminos, and then starts the profile chain through servicesProfile.
     */
    override fun mostrarExitoAceptacionTerminos() {
        val hashMapClevertapPopUpTYC = HashMap<String, Any>()
        hashMapClevertapPopUpTYC["Boton"] = "continuar"
        hashMapClevertapPopUpTYC["Screen_name"] = "Signup_tyc_maas"
        hashMapClevertapPopUpTYC["Estado"] = "Exitoso"
        Utils.addEventClevertap2(requireContext(), "Signup_tyc_maas", hashMapClevertapPopUpTYC)
        val hashMapClevertapStatusOpertation = HashMap<String, Any>()
        hashMapClevertapStatusOpertation["Canal"] = red
        hashMapClevertapStatusOpertation["Estado"] = "Exitoso"
        Utils.addEventClevertap2(requireContext(), "Signup_estado_maas", hashMapClevertapStatusOpertation)
        val cleverTap = Utils.getClevertap(requireContext())
        // The date and the time come from two separate now() calls, so around midnight they can
        // describe different days.
        val fechaActual = LocalDateTime.now()
        val formatoFecha = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val fecha = fechaActual.format(formatoFecha)
        val formato = DateTimeFormatter.ofPattern("HH:mm")
        val horaActual = LocalDateTime.now().format(formato)

        val profileUpdate: HashMap<String?, Any?> = HashMap<String?, Any?>()
        profileUpdate["Terminos condiciones Maas"] = true
        profileUpdate["Fecha_aceptacion"] = fecha
        profileUpdate["Hora_aceptacion"] = horaActual
        profileUpdate["Version T&C"] = versionTerminos
        cleverTap?.onUserLogin(profileUpdate)
        servicesProfile()
    }

    /**
     * Lets the dialog draw behind the system bars with dark status-bar icons and pads the root
     * view so its content stays clear of the bars and the keyboard.
     */
    fun habilitarEdgeToEdge(view: View) {
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // Habilitar Edge-to-Edge
                WindowCompat.setDecorFitsSystemWindows(window, false)

                // Aplicamos esto usando WindowInsetsControllerCompat
                val insetsController = WindowCompat.getInsetsController(window, view)
                // Iconos oscuros en la status bar (fondo claro)
                insetsController.isAppearanceLightStatusBars = true
            }
        }

        // Listener para insets en tu vista
        ViewCompat.setOnApplyWindowInsetsListener(view) { v: View, insets: WindowInsetsCompat ->
            val systemInsets = insets.getInsets(
                WindowInsetsCompat.Type.systemBars()
            )
            // The top padding is set to 0, so content may extend under the status bar, while the
            // sides and bottom avoid the system bars.
            v.setPadding(systemInsets.left, 0, systemInsets.right, systemInsets.bottom)
            // Ajustar inferior para IME (teclado)
            val imeInsets = insets.getInsets(
                WindowInsetsCompat.Type.ime()
            )
            // The larger of the two insets wins. For example, a 48px navigation bar with a 300px
            // keyboard gives 300, and with the keyboard hidden the IME inset is 0, so the padding
            // is 48.
            val bottomPadding = maxOf(imeInsets.bottom, systemInsets.bottom)
            // The final bottom padding is the larger of the keyboard inset and the system-bar
            // bottom set just above.
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottomPadding)
            WindowInsetsCompat.CONSUMED
            insets
        }
    }

    /**
     * DialogFragment uses this style when it creates its dialog, which gives the full-screen
     * window that habilitarEdgeToEdge then configures.
     */
    override fun getTheme(): Int {
        return R.style.DialogFullScreenEdgeToEdge
    }
}
