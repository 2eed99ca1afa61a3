/*
 * Shows a bottom sheet that asks the user to confirm deleting a favorite place. newInstance puts
 * the delete callback and the Place into fields. onViewCreated then checks that the place is
 * there, sets up edge-to-edge layout, wires the two buttons and fills in the name, address and
 * icon. The delete button passes the place id to the callback, and cancel closes the sheet. The
 * binding is valid only between onCreateView and onDestroyView.
 */
package com.belvetra.maas.app.presentation.screens.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.R
import com.belvetra.maas.app.databinding.FragmentDeleteFavoriteCabifyBinding
import com.belvetra.maas.app.presentation.screens.planning.adapters.Place
import com.belvetra.maas.app.presentation.screens.planning.dialogs.UtilsPlaneador

class BottomDialogDeteleFavorite : BottomSheetDialogFragment() {

    private var _binding: FragmentDeleteFavoriteCabifyBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * the view's life.
     */
    private val binding get() = _binding!!

    private var accionBotonEliminar: ((String) -> Unit)? = null
    private lateinit var place: Place

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDeleteFavoriteCabifyBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // place is only set by newInstance and is not kept in the arguments, so a fragment the
        // system recreates lacks it and closes without saving state.
        if (!::place.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        // Needs the dialog window, so it runs here once the view and dialog exist.
        habilitarEdgeToEdge(view)

        binding.btnCancelar.setOnClickListener { dismissAllowingStateLoss() }

        binding.btnEliminar.setOnClickListener {
            // Only hands the place id to the callback; this listener leaves the sheet open.
            accionBotonEliminar?.invoke(place.id)
        }

        dialog!!.setCanceledOnTouchOutside(false) // Evitar que el usuario cierre con un toque fuera
        // The back button can still cancel the sheet, though outside touches cannot.
        dialog!!.setCancelable(true)

        llenarDatosActuales()

    }

    private fun llenarDatosActuales() {
        binding.tituloFavorito.setText(place.nombre)
        binding.direccionFavorito.setText(place.direccion)
        // The icon address comes from UtilsPlaneador.generarUrlImagenFavorita applied to
        // imagePath, and fitCenter scales the whole image to fit the view.
        Glide.with(requireContext())
            .load(UtilsPlaneador.generarUrlImagenFavorita(place.imagePath))
            .fitCenter()
            .into(binding.iconoFavorito)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held by the fragment.
        _binding = null
    }

    /**
     * Builds and returns a separate new fragment; the instance it is called on is not changed.
     */
    fun newInstance(
        accionBotonEliminarFavorito: (String) -> Unit,
        place: Place
    ): BottomDialogDeteleFavorite {
        val fragment = BottomDialogDeteleFavorite()
        fragment.accionBotonEliminar = accionBotonEliminarFavorito
        fragment.place = place
        // The bundle stays empty because the callback and Place are only held in fields.
        fragment.arguments = Bundle()
        return fragment
    }

    /**
     * Expands the sheet, lets the window draw behind the system bars with dark status bar icons,
     * and pads the view so its content clears the bars and keyboard.
     */
    fun habilitarEdgeToEdge(view: View) {
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        dialog?.window?.apply {
            WindowCompat.setDecorFitsSystemWindows(this, false)
            WindowCompat.getInsetsController(this, view).apply {
                isAppearanceLightStatusBars = true // Texto oscuro en la barra superior
            }
        }

        // Ajustar el padding a las barras del sistema y al teclado
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top padding stays 0; this bottom value is replaced on the next padding call. For
            // example, a 48 px navigation bar and a 900 px keyboard give a final bottom padding of
            // 900.
            v.setPadding(systemInsets.left, 0, systemInsets.right, systemInsets.bottom)
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime()) // Obtener altura del teclado
            // Uses the larger of the system-bar bottom and the keyboard height; with the keyboard
            // hidden this is the system-bar bottom.
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, maxOf(systemInsets.bottom, imeInsets.bottom)) // Aplicarlo al padding
            WindowInsetsCompat.CONSUMED
            // Returns the insets it received, so child views still get them.
            insets
        }
    }

    override fun getTheme(): Int {
        // Applies this style to the dialog window.
        return R.style.DialogFullScreenEdgeToEdge
    }

}
