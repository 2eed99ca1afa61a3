/*
 * Shows a bottom sheet of edit options for a favorite place. newInstance stores three callbacks
 * and the Place. onViewCreated fills in the title, address and icon, expands the sheet and wires
 * the buttons. The edit name, change icon and delete rows each only invoke their callback, while
 * the exit and save buttons both close the sheet. While the view exists, callers can refresh the
 * shown icon and text through cambiarIconoFavorito and cambiarNombreDireccion.
 */
package com.belvetra.maas.app.presentation.screens.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.databinding.FragmentEditFavoriteCabifyBinding
import com.belvetra.maas.app.presentation.screens.planning.adapters.Place
import com.belvetra.maas.app.presentation.screens.planning.dialogs.UtilsPlaneador

class BottomDialogEditFavorite : BottomSheetDialogFragment() {

    private var _binding: FragmentEditFavoriteCabifyBinding? = null
    /**
     * Throws if read outside the span between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    private var funcionEditarNombre: (() -> Unit)? = null
    private var funcionCambiarIcono: (() -> Unit)? = null
    private var funcionEliminarDireccion: (() -> Unit)? = null

    private lateinit var place: Place

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEditFavoriteCabifyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A sheet recreated by the system has neither place nor callbacks, so it closes.
        if (!::place.isInitialized) {
            dismissAllowingStateLoss()
            return
        }

        llenarDatosActuales()

        val dialog = dialog as? BottomSheetDialog
        // Opens the sheet at full height rather than its collapsed peek height.
        dialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        mapearBotones()
    }

    /**
     * The passed value goes through UtilsPlaneador.generarUrlImagenFavorita before loading; it
     * needs a live view.
     */
    fun cambiarIconoFavorito(urlNuevaIcono: String) {
        cambiarIcono(urlNuevaIcono, true)
    }

    /**
     * Changes only the displayed text; the stored place keeps its old name and address.
     */
    fun cambiarNombreDireccion(nombre: String, direccion: String) {
        binding.tituloFavorito.setText(nombre)
        binding.direccionFavorito.setText(direccion)
    }

    private fun mapearBotones() {
        binding.iconoSalir.setOnClickListener { dismissAllowingStateLoss() }

        binding.tvEditarNombreDireccion.setOnClickListener { funcionEditarNombre?.invoke() }

        binding.tvCambiarIcono.setOnClickListener { funcionCambiarIcono?.invoke() }

        binding.tvEliminarDireccion.setOnClickListener { funcionEliminarDireccion?.invoke() }

        // Closes the sheet exactly like the exit icon; nothing is stored here.
        binding.btnGuardarAjustes.setOnClickListener { dismissAllowingStateLoss() }
    }


    private fun llenarDatosActuales() {
        binding.tituloFavorito.setText(place.nombre)
        binding.direccionFavorito.setText(place.direccion)
        // imagePath must not be null here, or the assertion throws.
        cambiarIcono(place.imagePath!!, true)
    }

    /**
     * With generarUrl false the string is loaded as given; both callers in this class pass true.
     */
    private fun cambiarIcono(urlIcono: String, generarUrl: Boolean = false) {
        Glide.with(requireContext())
            .load(if (generarUrl) UtilsPlaneador.generarUrlImagenFavorita(urlIcono) else urlIcono)
            .fitCenter()
            .into(binding.iconoFavorito)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding once the view is destroyed.
        _binding = null
    }

    fun newInstance(
        funcionEditarNombre: () -> Unit,
        funcionCambiarIcono: () -> Unit,
        funcionEliminarDireccion: () -> Unit,
        place: Place
    ): BottomDialogEditFavorite {
        val fragment = BottomDialogEditFavorite()
        fragment.funcionEditarNombre = funcionEditarNombre
        fragment.funcionCambiarIcono = funcionCambiarIcono
        fragment.funcionEliminarDireccion = funcionEliminarDireccion
        fragment.place = place

        // Configurar Argumentos
        val args = Bundle()
        // The bundle stays empty; callbacks and place live only in fields, so a recreated sheet
        // lacks them.
        fragment.arguments = args
        return fragment
    }
}
