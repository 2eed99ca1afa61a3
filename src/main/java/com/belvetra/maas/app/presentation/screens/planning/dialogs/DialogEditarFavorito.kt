/*
 * Lets the user edit a saved favorite place in a full-height bottom sheet and send the change to
 * the route planner service. When the view is created, the Place passed under "place" replaces the
 * shared companion lugarFavorito, and its name, address and id are copied into private fields that
 * keep the values seen at open. The form is filled first and the text watchers are attached after,
 * and validarData styles each field and enables saving only when both name and address pass. Each
 * resume re-reads the address from lugarFavorito. Saving either just closes, when nothing differs
 * from the opening values, or posts the update through Volley and reports the answer via a
 * callback, a snackbar or an error screen.
 */
package com.belvetra.maas.app.presentation.screens.planning.dialogs

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.databinding.DialogAgregarFavoritoBinding
import com.belvetra.maas.app.presentation.screens.planning.ActivityFavoritos
import com.belvetra.maas.app.presentation.screens.planning.BuscarLugares
import com.belvetra.maas.app.presentation.screens.planning.adapters.Place
import com.belvetra.maas.app.presentation.util.UiUtils
import com.belvetra.maas.app.presentation.util.Utils
import org.json.JSONObject

class DialogEditarFavorito : BottomSheetDialogFragment() {

    lateinit var binding: DialogAgregarFavoritoBinding
    /**
     * Values as loaded when the sheet opened. The save button compares the form against nombre and
     * direccion, and id names the record in the update request.
     */
    private var nombre = ""
    private var direccion = ""
    private var id = ""
    /**
     * Holds the icon name that is sent as placeImagePath and compared with imagePath. The image
     * view is instead loaded from the full URL that UtilsPlaneador.generarUrlImagenFavorita builds
     * from this value.
     */
    private var urlIcono = ""
    /**
     * Set only by newInstance and kept in fields rather than in the arguments bundle, so an
     * instance recreated by the system has both callbacks null.
     */
    private var actualizarFavoritoBuscar: (() -> Unit)? = null
    private var actualizarFavorito2: (() -> Unit)? = null

    companion object {
        /**
         * Shared by every instance and kept after the dialog closes: validarData writes the
         * current name into lugarFavorito, and actualizar reads its address back on each resume.
         */
        var lugarFavorito: Place? = null
        var editarFavorito = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogAgregarFavoritoBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            tvTitulo.text = getString(R.string.editar_favorito)
            btnConfirmar.text = getString(R.string.guardar)
        }

        requireArguments().run {
            // With the key missing this becomes null, the form stays empty and validarData is not
            // run here.
            lugarFavorito = getObj("place")

            lugarFavorito?.run {
                // The qualifier is needed because inside run on Place the bare names resolve to
                // the Place's own properties.
                this@DialogEditarFavorito.nombre = nombre
                this@DialogEditarFavorito.direccion = direccion
                this@DialogEditarFavorito.id = id
                binding.run {
                    edNombre.setText(lugarFavorito?.nombre)
                    tvDireccion2.setText(lugarFavorito?.direccion)
                    // The non-null assertion means a Place without imagePath throws here.
                    urlIcono = lugarFavorito?.imagePath!!
                    cargarImagenActualFavorito(urlIcono)
                }
                // The watchers are attached later in botones, so the setText calls above trigger
                // nothing; this call does the first validation and button styling.
                validarData()
            }
        }

        botones()

        (dialog as? BottomSheetDialog)?.behavior?.run {
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        val background = ResourcesCompat.getDrawable(resources, R.drawable.fondo_dialogo, null)

        // Opens the keyboard with the sheet, applies the rounded background and stretches the
        // window to the full screen in both directions.
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog?.window?.setBackgroundDrawable(background)
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog!!.setCancelable(true)

        binding.run {
            iconoAgregarFavorito.setOnClickListener {
                mostrarDialogoCambioImagenFavoritos()
            }
        }

        (dialog as ComponentDialog).onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // Dismissing with state loss allowed keeps back from throwing if the activity has
                // already saved its state.
                override fun handleOnBackPressed() {
                    dismissAllowingStateLoss()
                }
            }
        )
    }

    /**
     * Called on a throwaway instance. It builds a fresh dialog, stores both callbacks in it and
     * puts tipo and the Place into the arguments, which onViewCreated reads back under "place".
     */
    fun newInstance(tipo: String, funcion: (() -> Unit), funcion2: (() -> Unit), favorito: Place): DialogEditarFavorito {

        val dialog = DialogEditarFavorito()

        dialog.actualizarFavoritoBuscar = funcion

        dialog.actualizarFavorito2 = funcion2

        val bundle = Bundle()
        bundle.putString("tipo", tipo)
        bundle.putParcelable("place", favorito)

        dialog.arguments = bundle

        return dialog
    }

    private fun mostrarDialogoCambioImagenFavoritos() {
        val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
        val bottomDialogCambiarimagenFavorito = BottomDialogCambiarImagenFavorito()
        // The picker returns a full image URL. The name extracted from it is compared with
        // urlIcono, so choosing the current icon again changes neither the field nor the image.
        val cambiarImagenFavorito = bottomDialogCambiarimagenFavorito.newInstance({
            if (urlIcono != UtilsPlaneador.extraerNombreImagenFavorita(it)) {
                urlIcono = UtilsPlaneador.extraerNombreImagenFavorita(it)
                modificarImagenFavoritoEnDialogo(it)
            }
        }, UtilsPlaneador.generarUrlImagenFavorita(urlIcono))
        fragmentTransaction.add(cambiarImagenFavorito, "dialog_cambio_icono_favorito")
        // Allowing state loss avoids the IllegalStateException a plain commit throws after the
        // activity has saved its state.
        fragmentTransaction.commitAllowingStateLoss()
    }

    private fun cargarImagenActualFavorito(urlIcono: String) {
        this.urlIcono = urlIcono
        modificarImagenFavoritoEnDialogo(UtilsPlaneador.generarUrlImagenFavorita(this.urlIcono))
    }

    private fun botones() {
        binding.run {
            // Closes without a request when the name, address and icon match the values loaded at
            // open. Otherwise it sends the update.
            btnConfirmar.setOnClickListener {
                if (edNombre.text.toString() == nombre && tvDireccion2.text.toString() == direccion && urlIcono == lugarFavorito?.imagePath) {
                    dismissAllowingStateLoss()
                } else {
                    actualizarFavorito()
                }
            }
            lyDireccion.setOnClickListener {
                // Sets the shared companion flag before starting the place search; nothing in this
                // class sets it back to false.
                editarFavorito = true
                val intent = Intent(requireActivity(), BuscarLugares::class.java).apply {
                    putExtra(
                        "tipo",
                        "favoritos"
                    )
                }
                startActivity(intent, Utils.getAnimation(requireActivity()))
            }
            edNombre.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(p0: Editable?) {
                    // validarData leaves the styling untouched for an empty name, so limpiarNombre
                    // resets it to neutral before revalidating.
                    if (p0 != null && p0.isNotEmpty()) {
                        validarData()
                    } else {
                        limpiarNombre()
                        validarData()
                    }
                }
            })

            tvDireccion2.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(p0: Editable?) {
                    if (p0 != null) {
                        validarData()
                    }
                }
            })
        }
    }

    /**
     * Recomputes the state of both fields on every edit and on resume. It counts the fields that
     * pass, and only a count of 2 enables the button with the green style; otherwise the button is
     * grey and disabled.
     */
    fun validarData() {
        val nombreFavorito = binding.edNombre.text.toString()
        val direccion = binding.tvDireccion2.text.toString()
        val newNombre = nombreFavorito.replace(" ", "")
        var cant = 0
        // Copies the typed name into the shared Place on every call, before any save happens.
        lugarFavorito?.nombre = nombreFavorito
        // Spaces are ignored when counting. For example, "A B" becomes "AB" with length 2 and
        // passes, while " a " becomes "a" with length 1 and shows the error, and an empty name
        // counts as neither.
        if (newNombre.length >= 2) {
            nombreOk()
            cant++
        } else if (newNombre.isNotEmpty()) {
            mostrarErrorNombre()
        }

        // Any non-empty address passes; an empty one only gets neutral styling and shows no error
        // text.
        if (direccion.isNotEmpty()) {
            direccionOK()
            cant++
        } else {
            limpiarDireccion()
        }

        if (cant == 2) {
            binding.btnConfirmar.run {
                setBackgroundResource(R.drawable.background_gradient_green_button_primary)
                setTextColor(requireContext().getColor(R.color.white))
                isEnabled = true
            }
        } else {
            binding.btnConfirmar.run {
                setBackgroundResource(R.drawable.background_gradient_gray_button_primary)
                setTextColor(requireContext().getColor(R.color.gris_letra_boton))
                isEnabled = false
            }
        }
    }

    private fun mostrarErrorNombre() {
        binding.run {
            tvErrorNomre.visibility = VISIBLE
            lyNombre.setBackgroundResource(R.drawable.borde_rojo_redondo_edit)
            tvNombre.setTextColor(requireContext().getColor(R.color.border_edittext_error))
            edNombre.setTextColor(requireContext().getColor(R.color.border_edittext_error))
        }
    }

    private fun limpiarNombre() {
        binding.run {
            tvErrorNomre.visibility = GONE
            lyNombre.setBackgroundResource(R.color.transparente)
            tvNombre.setTextColor(requireContext().getColor(R.color.color_edit_text))
            edNombre.setTextColor(requireContext().getColor(R.color.color_edit_text))
        }
    }

    private fun nombreOk() {
        binding.run {
            tvErrorNomre.visibility = GONE
            lyNombre.setBackgroundResource(R.drawable.borde_azul_redondo_edit)
            tvNombre.setTextColor(requireContext().getColor(R.color.color_text_select_blue))
            edNombre.setTextColor(requireContext().getColor(R.color.color_text_select_blue))
        }
    }

    private fun limpiarDireccion() {
        binding.run {
            lyDireccion.setBackgroundResource(R.color.transparente)
            tvDireccion.setTextColor(requireContext().getColor(R.color.color_edit_text))
            tvDireccion2.setTextColor(requireContext().getColor(R.color.color_edit_text))
        }
    }

    private fun direccionOK() {
        binding.run {
            lyDireccion.setBackgroundResource(R.drawable.borde_azul_redondo_edit)
            tvDireccion.setTextColor(requireContext().getColor(R.color.color_text_select_blue))
            tvDireccion2.setTextColor(requireContext().getColor(R.color.color_text_select_blue))
        }
    }

    /**
     * Runs on every resume: it hides the keyboard, closes any fragment tagged
     * dialog_buscar_lugares and copies the address from the shared Place into the form, which
     * fires the address watcher as well.
     */
    private fun actualizar() {
        Utils.ocultarTeclado(binding.root)
        val dialogBuscarLugares = requireActivity().supportFragmentManager.findFragmentByTag("dialog_buscar_lugares")
        (dialogBuscarLugares as DialogFragment?)?.dismissAllowingStateLoss()

        if (lugarFavorito != null) {
            binding.tvDireccion2.setText(lugarFavorito?.direccion)
            validarData()
            binding.root.clearFocus()
        }
    }

    private fun actualizarFavorito() {
        val actividad = requireActivity()

        // Without a connection no request is built, and the no-internet screen is shown instead.
        if (Utils.isConnected(actividad)) {
            Utils.mostrarDialogCargando(actividad as AppCompatActivity, "", 1)

            val name = binding.edNombre.text.toString()
            val direccion = binding.tvDireccion2.text.toString()

            val params = JSONObject()
            try {
                params.put("rpCustomerFavoritePlaceId", id)
                params.put("placeName", name)
                params.put("placeAddress", direccion)
                params.put("placeImagePath", urlIcono)
                // Coordinates are not editable in this form and come from the shared Place, which
                // must be non-null here.
                params.put("latitude", lugarFavorito!!.latitud)
                params.put("longitude", lugarFavorito!!.longitud)
            } catch (e: Exception) {
                mostrarAlgoSalioMal()
            }

            val listener = Response.Listener<JSONObject> { response ->
                if (response != null) {
                    try {
                        val mensaje = response.getString("moreInformation")
                        // Success is detected only by a case-insensitive substring of
                        // moreInformation. When a callback is set, this branch neither hides the
                        // loader nor dismisses.
                        if (mensaje.contains("exitosamente", true)) {
                            // A dialog recreated by the system has no callback: it only closes.
                            actualizarFavorito2?.invoke() ?: run {
                                Utils.ocultarDialogoCargando(actividad as AppCompatActivity)
                                dismissAllowingStateLoss()
                            }
                        } else {
                            mostrarError(1)
                        }
                    } catch (e: Exception) {
                        mostrarError(1)
                    }
                } else {
                    mostrarError(1)
                }
            }

            // If the fragment is detached or has no dialog, only the loader is hidden, because
            // mostrarError needs requireActivity and the dialog window. HTTP 400 maps to code 2,
            // the duplicate message; anything else, including a missing response, maps to code 1.
            val error = Response.ErrorListener { error ->
                if (!isAdded || dialog == null) {
                    Utils.ocultarDialogoCargando(actividad as AppCompatActivity)
                } else if (error.networkResponse != null && error.networkResponse!!.statusCode == 400) {
                    mostrarError(2)
                } else {
                    mostrarError(1)
                }
            }

            val jsonObjectRequest = object : JsonObjectRequest(
                Method.POST,
                "https://api.planner.example/api/RoutePlanner/UpdateCustomerFavoritePlace",
                params,
                listener,
                error
            ) {
                // Every request carries the JSON content type, the fixed Localization value and
                // the token and firmware read from Model when the headers are built.
                override fun getHeaders(): MutableMap<String, String> {
                    val headers = HashMap<String, String>()
                    headers["Content-Type"] = "application/json"
                    headers["Localization"] = "Bogota"
                    headers["Authorization"] = Model.accesToken
                    headers["Firmware"] = Model.firmware
                    return headers
                }
            }
            // Queued on the shared Volley queue; both listeners run later on the main thread.
            MySingleton.getInstance(requireContext()).addToRequestQueue(jsonObjectRequest)
        } else {
            Utils.sinInternet(actividad as AppCompatActivity, 2)
        }
    }

    /**
     * Code 1 selects the generic failure text and any other code selects the already-added text.
     */
    private fun mostrarError(code: Int) {
        var mensaje = ""
        if (code == 1) {
            mensaje = getString(R.string.no_ha_sido_posible_agregar_tu_favorito_por_favor_intentalo_nuevamente)
        } else {
            mensaje = getString(R.string.ya_tienes_este_favorito_agregado)
        }

        Utils.ocultarDialogoCargando(requireActivity() as AppCompatActivity)
        // Anchoring to the dialog's decor view draws the snackbar on the sheet's own window, above
        // its content.
        val vista = dialog!!.window!!.decorView
        UiUtils.mostrarSnackBarSuperiorNuevoIcono(vista, requireActivity(), mensaje, false, 3)
    }

    /**
     * Hides the loader, opens the something-wrong screen for "login" and then finishes the current
     * activity.
     */
    private fun mostrarAlgoSalioMal() {
        val actividad = requireActivity() as AppCompatActivity
        Utils.ocultarDialogoCargando(actividad)

        startActivity(
            Utils.somethingWrong(
                actividad,
                "login",
                true
            ), Utils.getAnimation(
                actividad
            )
        )
        actividad.finish()
    }

    /**
     * On API 33 and above it uses the typed getParcelable overload; older versions fall back to
     * the deprecated untyped call, with T inferred at the call site.
     */
    @Suppress("DEPRECATION")
    private inline fun <reified T : Parcelable> Bundle.getObj(key: String): T? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(
            key,
            T::class.java
        ) else getParcelable(key)
    }


    /**
     * Glide loads the image asynchronously and scales it to fit the icon view.
     */
    private fun modificarImagenFavoritoEnDialogo(urlImagen: String) {
        Glide.with(requireContext())
            .load(urlImagen)
            .fitCenter()
            .into(binding.iconoAgregarFavorito)
    }

    /**
     * Clears ActivityFavoritos.lugar each time the view is torn down, whether or not the update
     * was saved.
     */
    override fun onDestroyView() {
        ActivityFavoritos.lugar = null
        super.onDestroyView()
    }

    /**
     * Calling actualizar here means the address is refreshed both on first show and after
     * returning from the place search screen.
     */
    override fun onResume() {
        super.onResume()
        actualizar()
    }
}
