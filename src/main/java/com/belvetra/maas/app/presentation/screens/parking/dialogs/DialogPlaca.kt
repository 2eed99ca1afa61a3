/*
 * Shows a bottom sheet with a plate number and name read from its arguments, and two rows that
 * open an edit dialog or a delete dialog for the same plate id. newInstance builds the sheet,
 * keeping the caller's callback in a field and the plate data in arguments, and onViewCreated
 * reads that data back. Both child dialogs get a lambda that forwards to this sheet's callback.
 * Each tap and each view creation also sends an analytics event, and edge-to-edge insets are
 * applied to the root view.
 */
package com.belvetra.maas.app.presentation.screens.parking.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.R
import com.belvetra.maas.app.databinding.DialogPlacaBinding
import com.belvetra.maas.app.presentation.util.Utils

class DialogPlaca : BottomSheetDialogFragment() {

    /**
     * Callback reached by the edit and delete dialogs through a forwarding lambda; it lives only
     * in this field, not in the arguments.
     */
    private var myFunction: (() -> Unit)? = null

    lateinit var binding: DialogPlacaBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogPlacaBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Configurar Edge-to-Edge
        habilitarEdgeToEdge(view)
        // Obtenemos datos pasados por arguments por medio del método
        val numeroPlaca = requireArguments().getString("numeroPlaca", " ")
        // Each missing string argument becomes a single space, and a missing editar flag becomes
        // true.
        val nombre = requireArguments().getString("nombre", " ")
        val id = requireArguments().getString("id", " ")
        val editar = requireArguments().getBoolean("editar", true)

        binding.tvPlaca.setText(numeroPlaca)
        binding.tvNombrePlaca.setText(nombre)

        binding.lyEditar.setOnClickListener {
            // The tap is logged first; the transaction below then casts the context to
            // AppCompatActivity, so the sheet must be hosted by one or the cast throws.
            enviarEventDialogEditarPlacas(1)
            //Llamamos al fragmento para editar la placa
            val f: FragmentTransaction =
                (context as AppCompatActivity).supportFragmentManager.beginTransaction();
            // The forwarding lambda reads myFunction only when it is invoked, so if the field is
            // null the call does nothing.
            val cuadro = DialogEditarPlaca().newInstance(
                numeroPlaca = numeroPlaca,
                nombre = nombre,
                id = id,
                { myFunction?.invoke() },
                editar
            )
            // The child dialog goes into the activity's fragment manager rather than this sheet's
            // child manager, so it is independent of this sheet, which stays open;
            // commitAllowingStateLoss avoids the exception thrown once state has been saved.
            f.add(cuadro, "dialog_editar_placa");
            f.commitAllowingStateLoss();
        }

        binding.lyEliminar.setOnClickListener {
            // Button 2 is logged as eliminar; the delete dialog needs only the id and the same
            // forwarding callback.
            enviarEventDialogEditarPlacas(2)
            val f: FragmentTransaction =
                (context as AppCompatActivity).supportFragmentManager.beginTransaction();
            val cuadro = DialogEliminarPlaca().newInstance(
                id =  id,
                { myFunction?.invoke() }
            )
            f.add(cuadro, "dialog_eliminar_placa");
            f.commitAllowingStateLoss();
        }

        (dialog as ComponentDialog).onBackPressedDispatcher.addCallback(
            this,
            object :
                OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back closes the sheet even after state has been saved.
                    dismissAllowingStateLoss()
                }
            })

        dialog!!.setCancelable(true)
        // Back can close the sheet, but a tap outside it does not.
        dialog!!.setCanceledOnTouchOutside(false)
        // Sent on every view creation, including after the fragment is recreated.
        enviarEventoAnalyticsEditarPlaca()
    }

    // Añadir método para pasar variables al argumento y configurar el diálogo
    fun newInstance(
        numeroPlaca: String,
        nombre: String,
        id: String,
        funcion: () -> Unit,
        editar: Boolean
    ): DialogPlaca {
        // A new fragment is built and returned; the instance this is called on is left untouched.
        val fragment = DialogPlaca()
        fragment.myFunction = funcion
        val args = Bundle()
        // These keys must match the ones read in onViewCreated; the callback cannot go into the
        // Bundle, so it stays in the field and is absent if the system recreates the fragment.
        args.putString("numeroPlaca", numeroPlaca)
        args.putString("nombre", nombre)
        args.putString("id", id)
        args.putBoolean("editar", editar)
        fragment.arguments = args
        return fragment
    }

    fun habilitarEdgeToEdge(rootView: View) {
        val window = dialog?.window
        if (window != null) {
            // Lets the dialog window draw behind the system bars; this step is skipped when the
            // dialog has no window.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val windowInsetsController = WindowCompat.getInsetsController(window, rootView)
            windowInsetsController.isAppearanceLightStatusBars = true // Cambiar según el tipo de tema
        }

        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top padding is always zero here; the bottom value set on this line is replaced a few
            // lines later.
            view.setPadding(insets.left, 0, insets.right, insets.bottom)

            // Manejar la visibilidad del teclado (opcional)
            val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
            val keyboardHeight = imeInsets.bottom
            // The bottom padding is the larger of the navigation bar and the keyboard: with a
            // 48 px navigation bar and no keyboard it is 48.
            view.updatePadding(bottom = maxOf(insets.bottom, keyboardHeight))

            WindowInsetsCompat.CONSUMED
            // The lambda returns its last expression, the received insets, so dispatch continues
            // to child views.
            windowInsets
        }
    }

    // Agregar el tema al Fragmento
    override fun getTheme(): Int {
        return R.style.DialogFullScreenEdgeToEdge
    }

    private fun enviarEventDialogEditarPlacas(numeroBoton: Int) {
        val map = HashMap<String, String>()
        // Any number other than 1 is reported as eliminar.
        map["editar_placa"] = if (numeroBoton == 1) "editar" else "eliminar"
        map["Screen_name"] = "Parking_detalle_placa"
        Utils.addEventClevertap2(requireContext(), "Parking_detalle_placa", map)
    }

    private fun enviarEventoAnalyticsEditarPlaca(){
        Utils.agregarEventoAnalytics("Parking_detalle_placa", null)
    }
}
