/*
 * Shows a bottom-sheet form for adding a favorite place: the user types a name, picks an address
 * on the BuscarLugares screen, may pick an icon, then confirms. The companion's shared
 * lugarFavorito links these steps: validarData writes the typed name into it, onResume copies its
 * address into the form, and agregarFavorito reads its coordinates. Text watchers run validarData
 * on every edit, and it enables the confirm button only when both the name and the address pass.
 * Confirming posts the fields through AgregarFavoritoJsonRequest. On a success message it runs the
 * callback that matches tipo; on failure it shows a snackbar or a generic error screen.
 */
package com.belvetra.maas.app.presentation.screens.planning.dialogs

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import com.android.volley.Response
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.R
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.databinding.DialogAgregarFavoritoBinding
import com.belvetra.maas.app.presentation.screens.planning.BuscarLugares
import com.belvetra.maas.app.presentation.screens.planning.adapters.Place
import com.belvetra.maas.app.presentation.util.UiUtils
import com.belvetra.maas.app.presentation.util.Utils
import org.json.JSONObject

class DialogAgregarFavorito : BottomSheetDialogFragment() {
    lateinit var binding: DialogAgregarFavoritoBinding
    /**
     * Sent as placeImagePath. It changes only when the icon picker returns a URL whose extracted
     * image name differs from the current one.
     */
    private var icono = "default"
    /**
     * These callbacks are set only through newInstance; if the fragment is created another way
     * they stay null and a successful save invokes nothing.
     */
    private var actualizarFavorito2: (() -> Unit)? = null
    private var actualizarFavoritoBuscar: (() -> Unit)? = null
    /**
     * Read from the arguments. Only "buscar" or "favorito" selects a callback after a successful
     * save.
     */
    private var tipo = ""

    companion object {

        /**
         * Shared static state that outlives this dialog. agregarFavorito dereferences it with !!
         * to get latitude and longitude, so it must be set before confirming.
         */
        var lugarFavorito: Place? = null
        /**
         * JvmName gives this setter a different JVM name, so it does not clash with the setter
         * Kotlin generates for the var property, which has the same signature.
         */
        @JvmName("setLugarFavoritoPlace") fun setLugarFavorito(valor: Place?) { lugarFavorito = valor }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogAgregarFavoritoBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // If the argument is missing, the default " " matches neither tipo value, so no success
        // callback would run.
        tipo = requireArguments().getString("tipo", " ")
        botones()
        (dialog as ComponentDialog).onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Allowing state loss lets back dismiss the sheet even after the host has
                    // saved its state.
                    dismissAllowingStateLoss()
                }
            }
        )
        (dialog as? BottomSheetDialog)?.behavior?.state =
            BottomSheetBehavior.STATE_EXPANDED
        val drawable = ResourcesCompat.getDrawable(resources, R.drawable.fondo_dialogo, null)

        // Asks for the soft keyboard to show when the window opens, so the name field is ready to
        // type into.
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog!!.window?.setBackgroundDrawable(drawable)
        // Stretches the window to full screen inside the dialog's custom background.
        dialog!!.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        dialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        dialog!!.setCancelable(true)

        binding.iconoAgregarFavorito.setOnClickListener {
            mostrarDialogoCambioImagenFavoritos()
        }

        cargarImagenDefaultFavorito()
    }

    fun newInstance(
        tipo: String,
        funcion: () -> Unit,
        funcion2: () -> Unit
    ): DialogAgregarFavorito {
        val dialog = DialogAgregarFavorito()
        dialog.actualizarFavoritoBuscar = funcion
        dialog.actualizarFavorito2 = funcion2
        val args = Bundle()
        args.putString("tipo", tipo)
        dialog.arguments = args
        return dialog
    }

    @SuppressLint("CommitTransaction")
    private fun mostrarDialogoCambioImagenFavoritos() {
        val transaction = requireActivity().supportFragmentManager.beginTransaction()

        // The picker gets the current icon's URL and a callback. For example, if it returns a URL
        // whose extracted name equals icono, neither the field nor the image changes.
        val newFragment = BottomDialogCambiarImagenFavorito().newInstance(
            { nuevaUrlImagen ->
                if (icono != UtilsPlaneador.extraerNombreImagenFavorita(nuevaUrlImagen)) {
                    icono = UtilsPlaneador.extraerNombreImagenFavorita(nuevaUrlImagen)

                    modificarImagenFavoritoEnDialogo(nuevaUrlImagen)
                }
            },
            UtilsPlaneador.generarUrlImagenFavorita(icono)
        )

        transaction.add(newFragment, "dialog_cambio_icono_favorito")
        // Allows the picker to open even if the activity has already saved its state.
        transaction.commitAllowingStateLoss()
    }

    private fun cargarImagenDefaultFavorito() {
        modificarImagenFavoritoEnDialogo(UtilsPlaneador.generarUrlImagenFavorita(""))
    }

    private fun botones() {
        binding.btnConfirmar.setOnClickListener {
            agregarFavorito()
        }

        // The address is never typed here. Tapping opens the search screen with tipo "favoritos",
        // and onResume later fills the field from lugarFavorito.
        binding.lyDireccion.setOnClickListener {
            DialogEditarFavorito.editarFavorito = false
            val intent = Intent(requireActivity(), BuscarLugares::class.java)
            intent.putExtra("tipo", "favoritos")
            startActivity(intent, Utils.getAnimation(requireActivity()))
        }
        binding.edNombre.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Este método se llama cuando el texto ha cambiado
                if (s == null || s.isEmpty()) {
                    limpiarNombre()
                    validarData()
                } else {
                    validarData()
                }
            }
        })

        binding.tvDireccion2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Este método se llama cuando el texto ha cambiado
                s?.let {
                    validarData()
                }
            }
        })
    }

    fun validarData() {
        // Counts the fields that pass. Exactly 2 enables the confirm button; any lower count greys
        // it out and disables it.
        var validados = 0
        val nombre = binding.edNombre.text.toString()
        val direccion = binding.tvDireccion2.text.toString()
        // Spaces are removed before measuring. "a b" becomes "ab" (length 2) and passes; " a "
        // becomes "a" and shows the error; "   " becomes "" and leaves the styling unchanged.
        val nombreFinal = nombre.replace(" ", "")
        // The raw text, spaces included, is copied into the shared place on each validation.
        lugarFavorito?.nombre = nombre
        if (nombreFinal.length >= 2) {
            validados++
            nombreOk()
        } else if (nombreFinal.isNotEmpty()) {
            mostrarErrorNombre()
        }

        // The address only has to be non-empty. Its text comes from the chosen place, not from
        // typing.
        if (direccion.isNotEmpty()) {
            validados++
            direccionOK()
        } else {
            limpiarDireccion()
        }
        if (validados == 2) {
            binding.btnConfirmar.setBackgroundResource(R.drawable.background_gradient_green_button_primary)
            binding.btnConfirmar.setTextColor(
                requireContext().getColor(
                    R.color.white
                )
            )
            binding.btnConfirmar.isEnabled = true
        } else {
            binding.btnConfirmar.setBackgroundResource(R.drawable.background_gradient_gray_button_primary)
            binding.btnConfirmar.setTextColor(
                requireContext().getColor(
                    R.color.gris_letra_boton
                )
            )
            binding.btnConfirmar.isEnabled = false
        }
    }

    private fun mostrarErrorNombre() {
        binding.tvErrorNomre.visibility = View.VISIBLE
        binding.lyNombre.setBackgroundResource(R.drawable.borde_rojo_redondo_edit)
        binding.tvNombre.setTextColor(requireContext().getColor(R.color.border_edittext_error))
        binding.edNombre.setTextColor(requireContext().getColor(R.color.border_edittext_error))
    }

    private fun limpiarNombre() {
        binding.tvErrorNomre.visibility = View.GONE
        binding.lyNombre.setBackgroundResource(R.color.transparente)
        binding.tvNombre.setTextColor(requireContext().getColor(R.color.color_edit_text))
        binding.edNombre.setTextColor(requireContext().getColor(R.color.color_edit_text))
    }

    private fun nombreOk() {
        binding.tvErrorNomre.visibility = View.GONE
        binding.lyNombre.setBackgroundResource(R.drawable.borde_azul_redondo_edit)
        binding.tvNombre.setTextColor(requireContext().getColor(R.color.color_text_select_blue))
        binding.edNombre.setTextColor(requireContext().getColor(R.color.color_text_select_blue))
    }

    private fun limpiarDireccion() {
        binding.lyDireccion.setBackgroundResource(R.color.transparente)
        binding.tvDireccion.setTextColor(requireContext().getColor(R.color.color_edit_text))
        binding.tvDireccion2.setTextColor(requireContext().getColor(R.color.color_edit_text))
    }

    private fun direccionOK() {
        binding.lyDireccion.setBackgroundResource(R.drawable.borde_azul_redondo_edit)
        binding.tvDireccion.setTextColor(requireContext().getColor(R.color.color_text_select_blue))
        binding.tvDireccion2.setTextColor(requireContext().getColor(R.color.color_text_select_blue))
    }

    private fun actualizar() {
        // This runs only once a place exists. Setting the text also fires the address watcher.
        // Clearing focus moves the cursor out of the name field.
        if (lugarFavorito != null) {
            binding.tvDireccion2.text = lugarFavorito!!.direccion
            binding.root.clearFocus()
            validarData()
        }
    }

    private fun agregarFavorito() {
        // When offline, no request is built and the no-connection screen is shown instead.
        if (Utils.isConnected(requireActivity())) {
            // The loading dialog stays up until a response path hides it in mostrarError,
            // mostrarAlgoSalioMal or the "favorito" branch.
            Utils.mostrarDialogCargando(
                requireActivity() as AppCompatActivity,
                "",
                1
            )
            Utils.ocultarTeclado(binding.root)
            val nombre = binding.edNombre.text.toString()
            val direccion = binding.tvDireccion2.text.toString()
            val params = JSONObject()
            try {
                params.put("placeName", nombre)
                params.put("placeAddress", direccion)
                params.put("placeImagePath", icono)
                // The coordinates come from the shared place, not from the form. Only the address
                // text is shown to the user.
                params.put("latitude", lugarFavorito!!.latitud)
                params.put("longitude", lugarFavorito!!.longitud)
            } catch (e: Exception) {
                mostrarAlgoSalioMal()
            }
            val listener =
                Response.Listener<JSONObject> { response ->
                    if (response != null) {
                        try {
                            val mensaje: String = response.getString("moreInformation")
                            // Success means that "moreInformation" contains "exitosamente",
                            // compared without regard to case. If the key is missing, getString
                            // throws and the catch treats it as error 1.
                            if (mensaje.contains("exitosamente", true)) {
                                if (tipo == "buscar") {
                                    actualizarFavoritoBuscar?.invoke()
                                }
                                // In this branch the loading dialog is hidden before the callback
                                // runs.
                                if (tipo == "favorito") {

                                    (requireActivity() as AppCompatActivity?)?.let {
                                        Utils.ocultarDialogoCargando(
                                            it
                                        )
                                    }

                                    actualizarFavorito2?.invoke()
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

            val errorListener = Response.ErrorListener { error ->
                if (error.networkResponse != null && error.networkResponse.statusCode == 400) {
                    mostrarError(2)
                } else {
                    mostrarAlgoSalioMal()
                }
            }

            val jsonObjectRequest =
                AgregarFavoritoJsonRequest(params, listener, errorListener)

            MySingleton.getInstance(requireContext()).addToRequestQueue(jsonObjectRequest)
        } else {
            Utils.sinInternet(requireActivity() as AppCompatActivity, 2)
        }
    }

    /**
     * tipo : indica el error en la agregacion de favoritos
     * 1-> no fue posible agregar el favorito
     * 2-> 400 el favorito ya existe
     * */

    private fun mostrarError(tipo: Int) {
        // Any value other than 1 shows the "already added" message.
        var mensaje = ""
        if (tipo == 1) {
            mensaje =
                getString(R.string.no_ha_sido_posible_agregar_tu_favorito_por_favor_intentalo_nuevamente)
        } else {
            mensaje = getString(R.string.ya_tienes_este_favorito_agregado)
        }

        (requireActivity() as AppCompatActivity?)?.let {
            Utils.ocultarDialogoCargando(
                it
            )
        }
        // The snackbar is anchored to the dialog's own decor view, so it appears above the sheet
        // rather than behind it.
        UiUtils.mostrarSnackBarSuperiorNuevoIcono(
            dialog!!.window!!.decorView,
            requireActivity(),
            mensaje,
            false,
            3
        )
    }

    private fun mostrarAlgoSalioMal() {
        (requireActivity() as AppCompatActivity?)?.let {
            Utils.ocultarDialogoCargando(
                it
            )
        }
        // Opens the generic error screen with the "login" argument and finishes the host activity,
        // so the user does not return to this form.
        startActivity(Utils.somethingWrong(requireActivity() as AppCompatActivity, "login", true),
            Utils.getAnimation(requireActivity()))
        requireActivity().finish()
    }

    private fun modificarImagenFavoritoEnDialogo(nuevaUrlImagen: String) {
        // Loads the image from the URL into the icon view, scaled with fitCenter.
        Glide.with(requireContext()).load(nuevaUrlImagen).fitCenter().into(
            binding.iconoAgregarFavorito
        )
    }

    override fun onResume() {
        super.onResume()
        // This runs on the first display and again on each return from the search screen, so a
        // newly chosen place appears in the form.
        actualizar()
    }
}
