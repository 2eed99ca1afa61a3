/*
 * Shows a full-screen maintenance notice that cannot be cancelled, and the integer argument "tipo"
 * chooses which notice it is. Type 1 builds its buttons from Model.mantenimientoGeneral. Every
 * other type goes through mapearBotonesTipo, which picks the image, text sizes and Servicio entry
 * that fill the layout. When the user acknowledges a non-general notice, validarServicio resolves
 * a storage URL and actualizarServicios downloads the services JSON, writing each service's on/off
 * flag and maintenance entry into Model. validarEstado then reads those flags to open the feature,
 * dismiss, go home or to login, or send the task to the background.
 */
package com.belvetra.maas.app.presentation.screens.commons.dialogs

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classResponseObject.ServicesResponse
import com.belvetra.maas.app.data.models.classResponseObject.Servicio
import com.belvetra.maas.app.databinding.LyDialogMantenimeintoBinding
import com.belvetra.maas.app.domain.use_cases.storageS3.StorageS3ViewModel
import com.belvetra.maas.app.presentation.navigation.Navigation
import com.belvetra.maas.app.presentation.screens.planning.ActivityBuscarLugares
import com.belvetra.maas.app.presentation.util.Utils
import org.json.JSONObject

class DialogoMantenimiento : DialogFragment() {
    /**
 * Mantenimiento
 * */

    lateinit var binding: LyDialogMantenimeintoBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every other method reads binding, so they can only run after onCreateView has assigned
        // it; attachToParent is false because the fragment hands the root back to the framework.
        binding = LyDialogMantenimeintoBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if no Bundle was set; a Bundle without the key gives 0, which
        // takes the mapearBotonesTipo path with a null entry, hidden texts and one button, and
        // later matches no branch of validarEstado.
        val tipo = requireArguments().getInt("tipo")


        // The legal text starts hidden; only mapearBotonesTipo shows it, and only when the chosen
        // entry has a non-empty legal field, so type 1 never shows it.
        binding.tvLegal.visibility = View.GONE

        // tipo 1 = mantenimiento general
        if(tipo != 1)
        // Applied to all non-general types, but types 11, 14 and 15 replace it with fondo_app,
        // because mapearBotonesTipo runs after this line.
        binding.lyIni.setBackgroundResource(R.drawable.fondo_mantenimiento_2)

        if(tipo == 1) {
            // Three cases: activarBoton2 true gives the two-button layout; false, a null flag or a
            // null content give a single button. On the general notice every exit sends the task
            // to the background instead of checking the services again.
            val content = Model.mantenimientoGeneral

            if (content != null && content.activarBoton2 != null) {
                if (content.activarBoton2 == true) {
                    binding.btnEntendido.setText(content.textoBoton2)
                    binding.btnEntendido.visibility = View.GONE
                    binding.lyServicios.visibility = View.VISIBLE
                    binding.btnRecargaWeb.setText(content.textoBoton2)
                    binding.btnEntendido2.visibility = View.VISIBLE
                    binding.btnRecargaWeb.setOnClickListener {
                        try {
                            // The entry is read again at click time rather than from content; if
                            // it has become null by then, the !! throws and the catch shows the
                            // invalid-URL toast.
                            val value = Model.mantenimientoGeneral!!.url
                            if(!value.isNullOrEmpty()) {
                                // Surrounding whitespace is trimmed before parsing; startActivity
                                // throws when no installed app handles the VIEW intent, and that
                                // exception also lands in the invalid-URL toast.
                                val url = value.trim()
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.data = Uri.parse(url)
                                startActivity(intent)
                            } else Toast.makeText(requireContext(), getString(R.string.url_no_configurada) , Toast.LENGTH_SHORT).show()
                        } catch (e : Exception) {
                            Toast.makeText(requireContext(), getString(R.string.url_no_valida) , Toast.LENGTH_SHORT).show()
                        }
                    }
                    binding.btnEntendido2.setOnClickListener {
                        // moveTaskToBack(true) puts the whole task in the background without
                        // finishing it, so the notice is still showing when the user returns.
                        requireActivity().moveTaskToBack(true)
                    }
                }
                else {
                    binding.btnEntendido.visibility = View.VISIBLE
                    binding.lyServicios.visibility = View.GONE
                    binding.btnEntendido.setOnClickListener {
                        requireActivity().moveTaskToBack(true)
                    }
                }
            }
            else {
                binding.btnEntendido.visibility = View.VISIBLE
                binding.lyServicios.visibility = View.GONE
                binding.btnEntendido.setOnClickListener {
                    requireActivity().moveTaskToBack(true)
                }
            }
        }
        else mapearBotonesTipo(tipo)

        (dialog as ComponentDialog).onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(
            true
        ) {
            // Registered with this fragment as lifecycle owner and enabled from the start, so it
            // handles back for as long as the dialog is shown. The general notice sends the app to
            // the background; any other type returns to home.
            override fun handleOnBackPressed() {
                if (tipo == 1) requireActivity().moveTaskToBack(true)
                else Navigation.goToHome(requireContext())
            }
        })

        /**
         * Asignar tamaño de la ventana
         * */

        val window = requireDialog().window
        // The window must exist here, or the !! throws. A transparent background and MATCH_PARENT
        // on both sides let the layout's own drawables fill the screen. Making the dialog not
        // cancelable stops outside taps and the default back dismissal, which leaves the callback
        // above as the only handler for back.
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        requireDialog().setCancelable(false)
    }

    /**
     * An instance method, so a caller needs some DialogoMantenimiento to get a new one; it stores
     * tipo under the "tipo" key that onViewCreated reads.
     */
    fun newInstance(tipo: Int): DialogoMantenimiento {
        val f = DialogoMantenimiento()
        val args = Bundle()
        args.putInt("tipo", tipo)
        f.arguments = args
        return f
    }

    fun validarServicio(tipo: Int) {
        // The viewModels delegate is scoped to this fragment and creates the view model lazily on
        // first access.
        val storageViewModel: StorageS3ViewModel by viewModels()

        // The loading dialog opened here is closed by validarEstado or by the error paths in
        // actualizarServicios.
        Utils.mostrarDialogCargando(requireActivity() as AppCompatActivity, "", 1)

        /** Llamada al storage para obtener lista de servicios */
        /** Servicio Storage */
        storageViewModel.getStorageUrl(
            "Android/params/servicios.json",
            {
                // The first lambda starts the screen built by Utils.somethingWrong; the second
                // receives the resolved URL and continues the check.
                startActivity(
                    Utils.somethingWrong(
                requireActivity(), "login", true
            ), Utils.getAnimation(requireActivity()))},
            {
                // tipo is passed on so that the routing after the download knows which notice
                // asked for the check.
                actualizarServicios(tipo,it)
            }
        )

    }

    /**
     * Downloads the services JSON with a Volley GET and parses it with Gson into ServicesResponse.
     * The order matters: the general switch is checked first, then type 1 returns early, then each
     * service's state is written to Model, and only then does validarEstado read those flags.
     */
    private fun actualizarServicios(tipo: Int, url: String) {
        /** Servicio para obtener params de servicios */

        val requestUserMaster = object : JsonObjectRequest(
            Request.Method.GET, url,null, Response.Listener<JSONObject> { response ->
                if(response != null){
                    try {
                         // The org.json object is turned back into text so that Gson can map it
                         // onto ServicesResponse.
                         val gson: Gson = GsonBuilder().create()
                         val myResponse = gson.fromJson(response.toString(), ServicesResponse::class.java)
                             ?: throw IllegalStateException("Respuesta vacía")
                         if(myResponse != null) {

                             /** Validamos Servicio General */
                             if (myResponse.servicioGeneral?.activo != null && !myResponse.servicioGeneral?.activo!!) {
                                 // A general switch set to false overrides whatever type asked;
                                 // for example, tipo 8 with servicioGeneral.activo false sends the
                                 // task to the background. A null activo counts as active.
                                 // return@Listener leaves the listener lambda, so no per-service
                                 // flag is updated.
                                 validarEstado(1, false)
                                 return@Listener
                             }

                             // The general notice needs only the general switch; validarEstado
                             // then goes to login when Model.accesToken is empty and to home
                             // otherwise, and the per-service flags stay as they were.
                             if (tipo == 1) {
                                 validarEstado(1, true)
                                 return@Listener
                             }

                             /** onBoardingParking */
                             if (myResponse.onBoardingParking != null) Model.onBoardingParking = myResponse.onBoardingParking

                             /** Servicio Tu LLave */
                             val mantenimientoTullave: Servicio? = myResponse.servicioTuLLave
                             // Same rule for every service below: a missing entry leaves Model
                             // untouched; activo false clears the flag and keeps the entry so
                             // mapearBotonesTipo can show its texts; activo true or null sets the
                             // flag and drops the stored entry.
                             if(mantenimientoTullave != null) {
                                 if (mantenimientoTullave.activo == false) {
                                     Model.servicioTullave = false
                                     Model.mantenimientoTullave = mantenimientoTullave
                                 }
                                 else {
                                     Model.servicioTullave = true
                                     Model.mantenimientoTullave = null
                                 }
                             }

                             /** Servicio Planeador */
                             val mantenimientoPlaneador = myResponse.servicioPlaneador
                             if(mantenimientoPlaneador != null) {
                                 if (mantenimientoPlaneador.activo == false) {
                                     Model.servicioPlaneador = false
                                     Model.mantenimientoPlaneador = mantenimientoPlaneador
                                 }
                                 else {
                                     Model.servicioPlaneador = true
                                     Model.mantenimientoPlaneador = null
                                 }
                             }

                             /** Servicio Métodos de Pago */
                             val mantenimientoMetodosPago: Servicio? = myResponse.servicioMetodosPago
                             if(mantenimientoMetodosPago != null) {
                                 if (mantenimientoMetodosPago.activo == false) {
                                     Model.servicioMetodosPago = false
                                     Model.mantenimientoMetodosPago = mantenimientoMetodosPago
                                 }
                                 else {
                                     Model.servicioMetodosPago = true
                                     Model.mantenimientoMetodosPago = null
                                 }
                             }

                             /** Servicio Recargar Tu LLave */
                             val mantenimientoRecargarTullave = myResponse.servicioRecargaTullave
                             if(mantenimientoRecargarTullave != null) {
                                 if (mantenimientoRecargarTullave.activo == false) {
                                     Model.servicioRecargaTullave = false
                                     Model.mantenimientoRecargaTullave = mantenimientoRecargarTullave
                                 }
                                 else {
                                     Model.servicioRecargaTullave = true
                                     Model.mantenimientoRecargaTullave = null
                                 }
                             }

                             /** Servicio Movimientos Tu LLave */
                             val mantenimientoMovimientosTullave = myResponse.servicioMovimientosTuLlave
                             if(mantenimientoMovimientosTullave != null) {
                                 if (mantenimientoMovimientosTullave.activo == false) {
                                     Model.servicioMovimientosTullave = false
                                     Model.mantenimientoMovimientosTullave = mantenimientoMovimientosTullave
                                 }
                                 else {
                                     Model.servicioMovimientosTullave = true
                                     Model.mantenimientoMovimientosTullave = null
                                 }
                             }

                             /** Servicio Parking */
                             val mantenimientoParking = myResponse.servicioParking
                             if(mantenimientoParking != null) {
                                 if (mantenimientoParking.activo == false) {
                                     Model.servicioParking = false
                                     Model.mantenimientoParking = mantenimientoParking
                                 }
                                 else {
                                     Model.servicioParking = true
                                     Model.mantenimientoParking = null
                                 }
                             }

                             /** Servicio Activacion Recarga */
                             val mantenimientoActivacionRecarga: Servicio? = myResponse.servicioActivarRecarga
                             if(mantenimientoActivacionRecarga != null) {
                                 if (mantenimientoActivacionRecarga.activo == false) {
                                     Model.servicioActivacionRecarga = false
                                     Model.mantenimientoActivacionRecarga = mantenimientoActivacionRecarga
                                 }
                                 else {
                                     Model.servicioActivacionRecarga = true
                                     Model.mantenimientoActivacionRecarga = null
                                 }
                             }

                             /** Servicio Pse */
                             val mantenimientoPse = myResponse.servicioPse
                             if(mantenimientoPse != null) {
                                 if (mantenimientoPse.activo == false) {
                                     Model.servicioPse = false
                                     Model.mantenimientoPse = mantenimientoPse
                                 }
                                 else {
                                     Model.servicioPse = true
                                     Model.mantenimientoPse = null
                                 }
                             }

                             /** Servicio Nequi */
                             val mantenimientoNequi = myResponse.servicioNequi
                             if(mantenimientoNequi != null) {
                                 if (mantenimientoNequi.activo == false) {
                                     Model.servicioNequi = false
                                     Model.mantenimientoNequi = mantenimientoNequi
                                 }
                                 else {
                                     Model.servicioNequi = true
                                     Model.mantenimientoNequi = null
                                 }
                             }

                             /** Servicio Transmipass */
                             val mantenimientoTransmipass = myResponse.servicioTransmipass
                             if(mantenimientoTransmipass != null) {
                                 if (mantenimientoTransmipass.activo == false) {
                                     Model.servicioTrasmipass = false
                                     Model.mantenimientoTrasmipass = mantenimientoTransmipass
                                 }
                                 else {
                                     Model.servicioTrasmipass = true
                                     Model.mantenimientoTrasmipass = null
                                 }
                             }

                             /** Servicio Stock Transmipass */
                             val mantenimientoStockTransmipass = myResponse.servicioStockTransmipass
                             if(mantenimientoStockTransmipass != null) {
                                 if (mantenimientoStockTransmipass.activo == false) {
                                     Model.servicioStockTransmipass = false
                                     Model.mantenimientoStockTransmipass = mantenimientoStockTransmipass
                                 }
                                 else {
                                     Model.servicioStockTransmipass = true
                                     Model.mantenimientoStockTransmipass = null
                                 }
                             }

                             /** Servicio Cabify */
                             if (myResponse.servicioCabify != null) Model.servicioCabify = myResponse.servicioCabify.activo != false

                             // check is true because the general switch passed; routing now uses
                             // the flags written just above.
                             validarEstado(tipo, true)

                         }
                    }
                    catch (ex: java.lang.Exception) {
                        // Respuesta inválida: se vuelve al inicio
                        Utils.ocultarDialogoCargando(requireActivity() as AppCompatActivity)
                        // Any exception while parsing or writing Model, such as malformed JSON
                        // rejected by Gson, closes the loader and returns to home.
                        Navigation.goToHome(requireActivity())
                    }
                }
            },
            Response.ErrorListener { error ->
                Utils.ocultarDialogoCargando(requireActivity() as AppCompatActivity)
                // A network or HTTP error takes the same route as an unparsable response: close
                // the loader and go home.
                Navigation.goToHome(requireActivity())
            }) {
            // Returns a new map, so each request carries just these two custom headers from this
            // override, with Firmware taken from Model.firmware at the moment the request is sent.
            override fun getHeaders(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["Localization"] = "Bogota"
                params["Firmware"] =  Model.firmware
                return params
            }
        }
        // Both listeners call requireActivity(), so the fragment must still be attached when the
        // response is delivered, or that call throws.
        MySingleton.getInstance(requireActivity()).addToRequestQueue(requestUserMaster)
    }

    private fun validarEstado(tipo: Int, check: Boolean) {
        // Types 2, 6 and 7 always go home. Types 3, 4, 5, 10 and 12 open their feature when the
        // flag is back on and go home otherwise. Types 8, 9 and 11 dismiss and reveal the screen
        // below, and types 13 to 15 dismiss without reading any flag. check is read only for type
        // 1, and an unlisted type does nothing beyond closing the loader.
        when (tipo) {
            // General
            1 -> if (!check) requireActivity().moveTaskToBack(true) else if(Model.accesToken.isEmpty()) Navigation.goToLogin(requireActivity()) else Navigation.goToHome(requireActivity())
            2, 6, 7 -> Navigation.goToHome(requireActivity())
            // Tu Llave
            3 -> if (Model.servicioTullave) Utils.hasCard(requireActivity() as AppCompatActivity) else Navigation.goToHome(requireActivity())
            // Planeador
            4 -> if (Model.servicioPlaneador) {
                // The static origin and destination are cleared so that the planner opens with no
                // places filled in.
                ActivityBuscarLugares.destino = null
                ActivityBuscarLugares.origen = null
                val intent = Intent(requireActivity(), ActivityBuscarLugares::class.java)
                startActivity(intent, Utils.getAnimation(requireActivity()))
                // dismissAllowingStateLoss also works after the host has saved its state, where a
                // plain dismiss would throw.
                dismissAllowingStateLoss()
            } else Navigation.goToHome(requireActivity())
            // Métodos de pago
            5 -> if (Model.servicioMetodosPago) Navigation.goToPaymentMethods(requireActivity() as AppCompatActivity, "home") else Navigation.goToHome(requireActivity())
            // Recarga Tu Llave
            8 -> if (Model.servicioRecargaTullave) dismissAllowingStateLoss() else Navigation.goToHome(requireActivity())
            // Movimientos Tu Llave
            9 -> if (Model.servicioMovimientosTullave) dismissAllowingStateLoss() else Navigation.goToHome(requireActivity())
            // Parking
            10 -> if (Model.servicioParking) Navigation.gotoParking(requireActivity() as AppCompatActivity) else Navigation.goToHome(requireActivity())
            // Activación recarga
            11 -> if (Model.servicioActivacionRecarga) dismissAllowingStateLoss() else Navigation.goToHome(requireActivity())
            // PSE
            12 -> if (Model.servicioPse) Utils.hasCard(requireActivity() as AppCompatActivity) else Navigation.goToHome(requireActivity())
            // Nequi
            13 -> dismissAllowingStateLoss()
            // Transmipass
            14 -> dismissAllowingStateLoss()
            // Stock Transmipass
            15 -> dismissAllowingStateLoss()
        }
        // Runs after every branch, including unlisted types, so the loader opened in
        // validarServicio is closed once routing starts.
        Utils.ocultarDialogoCargando(requireActivity() as AppCompatActivity)
    }

    /**
     * Fills the layout for non-general types and wires the buttons so that acknowledging the
     * notice runs validarServicio to check the services again.
     */
    fun mapearBotonesTipo(tipo: Int) {

        /** Mapear botones dependiendo del tipo */

        var evento = ""
        var mantenimiento: Servicio? = null

        when (tipo) {
            // Only types 1, 3 and 8 have an analytics event name; every other type keeps the empty
            // string and logs nothing.
            1 -> evento = "Maas_ventana_mantenimiento"
            3 -> evento = "Maas_ventana_mantenimiento_tullave"
            8 -> evento = "Maas_ventana_mantenimiento_tullave_recarga"
            else -> evento = ""
        }

        if(evento.isNotEmpty()) Utils.addEventClevertap2(requireContext(), evento, null)

        // Each block below runs on its own and picks an image plus the Model entry kept by
        // actualizarServicios; types with no block, such as 2, 6 and 7, leave mantenimiento null,
        // so all texts are hidden and the single button is shown.
        if (tipo == 3) {
            binding.imageViewAlert.setImageResource(R.drawable.ic_mantenimiento_tullave)
            mantenimiento = Model.mantenimientoTullave
        }
        if (tipo == 4) {
            binding.imageViewAlert.setImageResource(R.drawable.ic_mantenimiento_planea)
            mantenimiento = Model.mantenimientoPlaneador
        }
        if (tipo == 5) {
            binding.imageViewAlert.setImageResource(R.drawable.ic_mantenimiento_metodos_pago)
            mantenimiento = Model.mantenimientoMetodosPago
        }
        if (tipo == 8) {
            binding.imageViewAlert.setImageResource(R.drawable.ic_mantenimiento_recarga_tullave)
            mantenimiento = Model.mantenimientoRecargaTullave
        }
        if (tipo == 9) {
            binding.imageViewAlert.setImageResource(R.drawable.ic_mantenimiento_movimientos_tullave)
            mantenimiento = Model.mantenimientoMovimientosTullave
        }

        if (tipo == 10) {
            binding.imageViewAlert.setImageResource(R.drawable.ic_mantenimiento_parking)
            mantenimiento = Model.mantenimientoParking
        }

        if (tipo == 11) {
            // The layout background is replaced here and the image gets its own shadow background;
            // the 14sp subtitle survives because the later size override covers only types below
            // 11.
            binding.lyIni.setBackgroundResource(R.drawable.fondo_app)
            binding.imageViewAlert.setImageResource(R.drawable.mantenimiento_activacion_tu_llave)
            binding.imageViewAlert.setBackgroundResource(R.drawable.sombreado_fondo)
            binding.tvSubtitulo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            mantenimiento = Model.mantenimientoActivacionRecarga
        }

        if (tipo == 12) {
            binding.imageViewAlert.setImageResource(R.drawable.ic_mantenimiento_pse)
            binding.tvTitulo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
            binding.tvSubtitulo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            mantenimiento = Model.mantenimientoPse
        }

        if (tipo == 13) {
            binding.imageViewAlert.setImageResource(R.drawable.ic_mantenimiento_nequi)
            binding.tvTitulo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
            binding.tvSubtitulo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            mantenimiento = Model.mantenimientoNequi
        }

        if (tipo == 14) {
            val scale = resources.displayMetrics

            binding.lyIni.setBackgroundResource(R.drawable.fondo_app)
            binding.imageViewAlert.setImageResource(R.drawable.tarjeta_tp_mantenimiento)
            val layoutParams = binding.imageViewAlert.layoutParams
            // The image height is 150 dp converted to pixels and truncated; at density 2.0 it is
            // 300 px, and at 2.625 it becomes 393.75, stored as 393.
            layoutParams.height =    (scale.density * 150).toInt()
            binding.imageViewAlert.layoutParams = layoutParams

            binding.tvTitulo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
            binding.tvSubtitulo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            mantenimiento = Model.mantenimientoTrasmipass
        }

        if (tipo == 15) {
            val scale = resources.displayMetrics

            binding.lyIni.setBackgroundResource(R.drawable.fondo_app)
            binding.imageViewAlert.setImageResource(R.drawable.tarjeta_tp_sin_stock)
            val layoutParams = binding.imageViewAlert.layoutParams
            layoutParams.height =    (scale.density * 150).toInt()
            binding.imageViewAlert.layoutParams = layoutParams

            binding.tvTitulo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
            binding.tvSubtitulo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            // Only the out-of-stock notice switches the subtitle and legal text to the Inter fonts
            // and enlarges the legal text.
            binding.tvSubtitulo.typeface = resources.getFont(R.font.inter_regular)
            binding.tvLegal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            binding.tvLegal.typeface = resources.getFont(R.font.inter_medium)
            mantenimiento = Model.mantenimientoStockTransmipass
        }

        // The safe call makes a null entry count as empty, so the !! only runs once the text is
        // known to be present; flag 0 is the legacy HTML mode, so the server text may carry simple
        // markup.
        if (!mantenimiento?.titulo.isNullOrEmpty()) {
            binding.tvTitulo.visibility = View.VISIBLE
            binding.tvTitulo.text = HtmlCompat.fromHtml(mantenimiento!!.titulo!!, 0)
        }
        else binding.tvTitulo.visibility = View.GONE

        if (!mantenimiento?.subtitulo.isNullOrEmpty()) {
            binding.tvSubtitulo.visibility = View.VISIBLE
            binding.tvSubtitulo.text = HtmlCompat.fromHtml(mantenimiento!!.subtitulo!!, 0)
        }
        else binding.tvSubtitulo.visibility = View.GONE

        if (!mantenimiento?.legal.isNullOrEmpty()) {
            binding.tvLegal.visibility = View.VISIBLE
            binding.tvLegal.text = HtmlCompat.fromHtml(mantenimiento!!.legal!!, 0)
        } else binding.tvLegal.visibility = View.GONE

        // Types 3 to 10 get 20sp for both title and subtitle, overriding nothing since their
        // blocks set no size; types 11 and above keep the sizes their own blocks chose, for
        // example 22sp and 16sp for type 12.
        if (tipo < 11) {
            binding.tvTitulo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            binding.tvSubtitulo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        }

        // The two-button layout appears only when the entry enables it; the second button checks
        // the services again just as the single button does.
        if (mantenimiento?.activarBoton2 == true) {
            binding.btnEntendido.visibility = View.GONE
            binding.lyServicios.visibility = View.VISIBLE
            binding.btnRecargaWeb.setText(mantenimiento!!.textoBoton2)
            binding.btnRecargaWeb.setOnClickListener {
                try {
                    // The lambda captures the local var and reads its url at click time, showing
                    // literal toast texts in place of string resources; as in the general branch,
                    // an empty url gives the not-configured toast and a launch failure gives the
                    // invalid one.
                    if(!mantenimiento!!.url.isNullOrEmpty()) {
                        val url = mantenimiento!!.url!!.trim()
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url)
                        startActivity(intent)
                    } else Toast.makeText(requireContext(), "Url no configurada" , Toast.LENGTH_SHORT).show()
                } catch (e : Exception) {
                    Toast.makeText(requireContext(), "Url no válida" , Toast.LENGTH_SHORT).show()
                }
            }
            binding.btnEntendido2.setOnClickListener {
                validarServicio(tipo)
            }
        } else {
            binding.btnEntendido.visibility = View.VISIBLE
            binding.lyServicios.visibility = View.GONE
            binding.btnEntendido.setOnClickListener {
                validarServicio(tipo)
            }
        }
    }
}
