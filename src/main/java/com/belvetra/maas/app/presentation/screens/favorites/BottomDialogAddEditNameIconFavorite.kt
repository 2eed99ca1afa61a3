/*
 * A bottom sheet lets the user give a favourite place a name and an icon, either as a new
 * favourite or while editing a place passed in, and it hands the result to a callback with five
 * values. Callers build it through newInstance, which keeps the place and the callback in fields
 * and puts only the edit flag in the arguments. Edits to the name, changes of focus and changes to
 * the address all lead to validarData, which styles the fields and switches the confirm button
 * between its primary and disabled styles. The address and coordinates come from the companion
 * field lugarFavoritoEdit, which every instance shares; onResume reads it and onDestroyView clears
 * it.
 */
package com.belvetra.maas.app.presentation.screens.favorites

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
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.R
import com.belvetra.maas.app.databinding.DialogAgregarFavoritoCabifyBinding
import com.belvetra.maas.app.presentation.components.components.CustomButton
import com.belvetra.maas.app.presentation.screens.planning.adapters.Place
import com.belvetra.maas.app.presentation.screens.planning.dialogs.UtilsPlaneador
import com.belvetra.maas.app.presentation.util.Field
import com.belvetra.maas.app.presentation.util.applyField
import com.belvetra.maas.app.presentation.util.Utils

class BottomDialogAddEditNameIconFavorite : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView. Any method that touches it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogAgregarFavoritoCabifyBinding

    /**
     * Set only by newInstance. In edit mode it supplies the address, name and icon shown; its
     * imagePath must be non-null there or the !! throws.
     */
    private var place: Place? = null
    /**
     * Holds the icon name, not a URL, and is passed to the callback as imagePath. In edit mode the
     * place's imagePath replaces it; otherwise the name taken from a URL picked in the icon sheet
     * does.
     */
    private var icono: String = "default"

    /**
     * Blocks the icon picker and the automatic save while true. Tapping the address row sets it to
     * false, after which both work again.
     */
    private var editarFavorito: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Its data and callbacks are not saved, so a sheet that the system rebuilds closes at once.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogAgregarFavoritoCabifyBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the "editar" flag is read from the arguments. The place and callback are plain
        // fields set by newInstance, so a sheet that the system recreates closes in onCreate.
        editarFavorito = this.requireArguments().getBoolean("editar", false)

        if (editarFavorito) {
            binding.tvTitulo.text = getString(R.string.editar_favorito)
            binding.btnConfirmar.text = getString(R.string.guardar)
            // In edit mode the title and button text change even when place is null; the fields
            // are filled only when a place was given.
            if (place != null) {
                binding.tvDireccion2.text = place!!.direccion
                binding.edNombre.setText(place!!.nombre)
                icono = place!!.imagePath!!
                modificarImagenFavoritoEnDialogo(UtilsPlaneador.generarUrlImagenFavorita(place!!.imagePath!!))
            }
        }

        // Uses dialog!! and window!!, so it needs the dialog to exist, as it does when the
        // fragment is shown as a dialog.
        this.habilitarEdgeToEdge(view)
        setupEdiTextFavorite()
        mapearBotones()

        // Lets a tap outside the name field land on the container, whose listener clears focus and
        // hides the keyboard. The blur then runs the focus listener's validation.
        binding.lyAll.isClickable = true
        binding.lyAll.isFocusableInTouchMode = true

        binding.lyAll.setOnClickListener {
            if(binding.edNombre.hasFocus()) {
                binding.edNombre.clearFocus()
                Utils.ocultarTeclado(binding.root)
            }
        }

        (dialog as ComponentDialog).onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                dismissAllowingStateLoss()
            }
        })

        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        // Back and the cancel button close the sheet, but a touch outside it does not.
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(false)

        binding.iconoAgregarFavorito.setOnClickListener {
            if (!editarFavorito) {
                mostrarDialogoCambioImagenFavoritos()
            }
        }

        binding.btnCancelar.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Only new favourites load the default icon; edit mode already loaded the place's icon
        // above and hides the plus sign.
        if (!editarFavorito){
            cargarImagenDefaultFavorito()
        } else {
            binding.iconoMas.visibility = View.INVISIBLE
        }
    }

    /**
     * A member function, so it is called on a spare instance and returns a new one. The place and
     * callback live only in fields, not in the Bundle.
     */
    fun newInstance(editarFavorito: Boolean, place: Place?, accionAgregarFavorito: (nombre: String, direccion: String, imagePath: String, latitud: Double, longitud: Double) -> Unit): BottomDialogAddEditNameIconFavorite {
        val frag = BottomDialogAddEditNameIconFavorite()
        frag.funcionAgregarFavorito = accionAgregarFavorito
        frag.place = place
        val args = Bundle()
        args.putBoolean("editar", editarFavorito)
        frag.arguments = args
        return frag
    }

    private fun setupEdiTextFavorite() {
        binding.edNombre.apply {
            applyField(Field.FavouriteName)
        }
    }

    private fun mostrarDialogoCambioImagenFavoritos() {
        val fragmentManager = requireActivity().supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // The icon sheet is added to the activity's fragment manager and receives the current
        // icon's URL and whether this is a new favourite. Its callback updates icono and the image
        // only when the extracted name differs, but it always runs validarCerradoAutomatico.
        fragmentTransaction.add(
            BottomDialogChangeIcon().newInstance({ url ->
                if (icono != UtilsPlaneador.extraerNombreImagenFavorita(url)) {
                    icono = UtilsPlaneador.extraerNombreImagenFavorita(url)
                    modificarImagenFavoritoEnDialogo(url)
                }

                validarCerradoAutomatico()
            }, UtilsPlaneador.generarUrlImagenFavorita(icono), !editarFavorito),
            "dialog_cambio_icono_favorito"
        )
        // Commits even after the state has been saved; such a transaction is not kept if the
        // activity is restored.
        fragmentTransaction.commitAllowingStateLoss()
    }

    private fun cargarImagenDefaultFavorito() {
        val urlImagen = UtilsPlaneador.generarUrlImagenFavorita("")

        modificarImagenFavoritoEnDialogo(urlImagen)
    }

    /**
     * Runs after the icon sheet returns. With a valid name and address on a new favourite, picking
     * an icon saves and closes at once.
     */
    private fun validarCerradoAutomatico() {
        if (binding.btnConfirmar.isEnabled && !editarFavorito) accionBotonGuardarFavorito()
    }

    /**
     * When the callback is null the sheet still closes without saving. The name is sent as typed,
     * inner spaces included, and each coordinate falls back to 0.0 when lugarFavoritoEdit is null.
     */
    private fun accionBotonGuardarFavorito() {
        funcionAgregarFavorito?.let { funcionAgregarFavorito ->
            val nombre = binding.edNombre.text.toString()
            val direccion = binding.tvDireccion2.text.toString()
            val imagePath = icono
            val latitud = lugarFavoritoEdit?.latitud ?: 0.0
            val longitud = lugarFavoritoEdit?.longitud ?: 0.0

            funcionAgregarFavorito(nombre, direccion, imagePath, latitud, longitud)
        }
        dismissAllowingStateLoss()
    }

    private fun mapearBotones() {
        binding.btnConfirmar.setOnClickListener {
            Utils.ocultarTeclado(binding.root)
            accionBotonGuardarFavorito()
        }

        // When this sheet resumes afterwards, actualizarOnResume shows the address from
        // lugarFavoritoEdit if that field has been set.
        binding.lyDireccion.setOnClickListener {
            editarFavorito = false
            val navigateSaveAddressFavoritesActivity = Intent(requireActivity(), SaveAddressFavoritesActivity::class.java)
            startActivity(navigateSaveAddressFavoritesActivity, Utils.getAnimation(requireActivity()))
        }

        binding.edNombre.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            // Spaces are removed before counting: "a b" gives "ab", 2 characters, which is valid;
            // " a " gives "a" and shows the error; "   " gives an empty string and resets to
            // neutral. validarData then sets the button style.
            override fun afterTextChanged(p0: Editable?) {
                val text = p0?.toString() ?: ""
                val editadoSinEspacios = text.replace(" ", "")

                when {
                    editadoSinEspacios.isEmpty() -> {
                        limpiarNombre()
                    }
                    editadoSinEspacios.length < 2 -> {
                        mostrarErrorNombre()
                    }

                    else -> {
                        nombreOk()
                    }
                }

                validarData()
            }
        })

        // While focused, the border is blue and the error is hidden even for a short name. On
        // blur, a valid name gets a grey border, unlike nombreOk's blue one.
        binding.edNombre.setOnFocusChangeListener { view, hasFocus ->
            val editadoSinEspacios = binding.edNombre.text.toString().replace(" ", "")
            if (hasFocus) {
                binding.tvErrorNomre.visibility = View.GONE
                binding.lyNombre.setBackgroundResource(R.drawable.borde_azul_redondo_edit_cabify)
                binding.edNombre.setTextColor(requireContext().getColor(R.color.color_text_select_blue))
            } else {
                    if (editadoSinEspacios.isEmpty()) {
                        limpiarNombre()
                    }else {
                        if (editadoSinEspacios.length < 2) mostrarErrorNombre()
                        else {
                            binding.tvErrorNomre.visibility = View.GONE
                            binding.lyNombre.setBackgroundResource(R.drawable.bordes_redondeados_gris_cabify)
                            binding.edNombre.setTextColor(requireContext().getColor(R.color.color_edit_text))
                        }
                    }
            }
        }

        binding.tvDireccion2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                // A changed address revalidates so the button follows it.
                if(p0 != null) validarData()
            }
        })

    }

    companion object {
        /**
         * Shared by every instance. It fills the address on resume and supplies the coordinates
         * that are saved.
         */
        var lugarFavoritoEdit : Place? = null
        /**
         * The property already creates a JVM setter named setLugarFavoritoEdit taking a Place, so
         * this function needs a different JVM name to avoid a clash.
         */
        @JvmName("setLugarFavoritoEditPlace") fun setLugarFavoritoEdit(valor: Place?) { lugarFavoritoEdit = valor }
    }

    /**
     * Stays null unless newInstance set it.
     */
    private var funcionAgregarFavorito: ((nombre: String, direccion: String, imagePath: String, latitud: Double, longitud: Double) -> Unit)? = null

    /**
     * Counts two checks. Name "Ana" with any address gives 2, so the button turns PRIMARY; name
     * "A" shows the error and gives at most 1, so it stays DISABLED. An empty name leaves the name
     * field's style unchanged.
     */
    fun validarData() {

        val nombre = binding.edNombre.text.toString()
        val direccion = binding.tvDireccion2.text.toString()
        val nombreSinEspacios = nombre.replace(" ", "")

        var validados = 0
        if(nombreSinEspacios.length >= 2) {
            nombreOk()
            validados++
        } else {
            if (nombreSinEspacios.isNotEmpty()) mostrarErrorNombre()
        }

        if(direccion.isNotEmpty()) {
            direccionOK()
            validados++
        } else {
            limpiarDireccion()
        }

        if(validados==2) binding.btnConfirmar.applyStyle(CustomButton.CtaStyle.PRIMARY)
        else binding.btnConfirmar.applyStyle(CustomButton.CtaStyle.DISABLED)
    }

    private fun mostrarErrorNombre() {
        binding.tvErrorNomre.visibility = View.VISIBLE
        binding.lyNombre.setBackgroundResource(R.drawable.borde_rojo_redondo_edit_cabify)
        binding.edNombre.setTextColor(requireContext().getColor(R.color.border_edittext_error))
    }

    private fun limpiarNombre() {
        binding.tvErrorNomre.visibility = View.GONE
        binding.lyNombre.setBackgroundResource(R.drawable.bordes_redondeados_gris_cabify)
        binding.edNombre.setTextColor(requireContext().getColor(R.color.color_edit_text))
    }

    /**
     * Differs from limpiarNombre only in the blue border.
     */
    private fun nombreOk() {
        binding.tvErrorNomre.visibility = View.GONE
        binding.lyNombre.setBackgroundResource(R.drawable.borde_azul_redondo_edit_cabify)
        binding.edNombre.setTextColor(requireContext().getColor(R.color.color_edit_text))
    }

    private fun limpiarDireccion() {
        binding.lyDireccion.setBackgroundResource(R.drawable.bordes_redondeados_gris_cabify)
        binding.tvDireccion2.setTextColor(requireContext().getColor(R.color.color_edit_text))
    }

    private fun direccionOK() {
        binding.lyDireccion.setBackgroundResource(R.drawable.bordes_redondeados_gris_cabify)
        binding.tvDireccion2.setTextColor(requireContext().getColor(R.color.color_edit_text))
    }

    /**
     * Does nothing until lugarFavoritoEdit is set. When it is, its address replaces the shown one,
     * even in edit mode. Clearing focus triggers the name's blur styling before validating.
     */
    private fun actualizarOnResume() {
        if (lugarFavoritoEdit != null){
            binding.tvDireccion2.text = lugarFavoritoEdit!!.direccion
            binding.root.clearFocus()
            validarData()
        }
    }

    /**
     * Glide ties the load to the context, and a later call replaces the image shown.
     */
    private fun modificarImagenFavoritoEnDialogo(urlImagen: String) {
        Glide.with(requireContext())
            .load(urlImagen)
            .fitCenter()
            .into(binding.iconoAgregarFavorito)
    }

    override fun onDestroyView() {
        // Cleared before super, so a later sheet starts without this one's address or coordinates.
        lugarFavoritoEdit = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        actualizarOnResume()
    }

    override fun getTheme(): Int {
        return R.style.DialogFullScreenEdgeToEdge
    }

    fun habilitarEdgeToEdge(view: View) {
        // Habilitar edge-to-edge para el BottomSheetDialogFragment
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)

            WindowCompat.getInsetsController(window, view).apply {
                isAppearanceLightStatusBars = true
            }
        }
        // Top padding is always 0. The insets are returned unconsumed, so child views still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Aplicar padding a los lados derecho e izquierdo y abajo
            v.setPadding(
                systemBarsInsets.left,
                0,
                systemBarsInsets.right,
                systemBarsInsets.bottom
            )

            val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            // The bottom padding is the larger of the system-bar inset and the keyboard height.
            // With an 800 px keyboard it becomes 800; with the keyboard hidden it keeps the bar inset.
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, maxOf(systemBarsInsets.bottom, imeBottom))

            insets
        }
    }
}
