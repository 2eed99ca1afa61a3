/*
 * Shows a non-cancelable sheet after a ride is canceled, with two ways forward: request another
 * service or change the destination. Each button first sends a tracking event tagged with a button
 * code (1 for change service, 2 for change direction), then runs the matching constructor
 * callback, then dismisses. Back presses and outside taps are blocked, so one of the two buttons
 * is the only way out. The view binding exists only between onCreateView and onDestroyView.
 */
package com.belvetra.maas.app.presentation.screens.cabify.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.databinding.FragmentRideCanceledBottomSheetBinding
import com.belvetra.maas.app.presentation.util.Utils

class RideCanceledBottomSheetFragment(
    private val onChangeService: () -> Unit = {},
    private val onChangeDirection: () -> Unit = {}
) : BottomSheetDialogFragment() {

    private var _binding: FragmentRideCanceledBottomSheetBinding? = null
    // Throws if read outside the view's lifetime, because _binding is set in onCreateView and
    // cleared in onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRideCanceledBottomSheetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListener()
        setupConfig()
    }

    private fun setupListener() {
        binding.btnChangeService.setOnClickListener {
            enviarEventoCancelacionConductor(1)
            onChangeService()
            dismiss()
        }

        binding.btnChangeDirection.setOnClickListener {
            enviarEventoCancelacionConductor(2)
            onChangeDirection()
            dismiss()
        }
    }

    private fun setupConfig() {
        // The dialog is null only if none was created, and then the call is skipped.
        dialog?.setCancelable(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // Sends the same button code to two trackers, one after the other, so both always record the
    // same choice.
    private fun enviarEventoCancelacionConductor(tipoBoton: Int) {
        enviarEventoAnalyticsCancelacionConductor(tipoBoton)
        enviarEventoCleverTapCancelacionConductor(tipoBoton)
    }

    private fun enviarEventoAnalyticsCancelacionConductor(tipoBoton: Int) {
        val evento = Bundle().apply {
            // Any code other than 1 takes the change-direction label, so 2 logs "Cancelado cambiar
            // dirección".
            putString("Taxi_maas", if (tipoBoton == 1) "Cancelado otro viaje" else "Cancelado cambiar dirección")
        }
        Utils.agregarEventoAnalytics("Taxi_cancelacion_conductor", evento)
    }

    private fun enviarEventoCleverTapCancelacionConductor(tipoBoton: Int) {
        val evento = HashMap<String, String>().apply {
            this["Screen Name"] = "Taxi_cancelacion_conductor"
            this["Boton"] = if (tipoBoton == 1) "solicitar_otro" else "cambiar_direccion"
        }
        // requireContext throws if the fragment is detached, but this only runs from click
        // handlers while the view is alive.
        requireContext().let { context ->
            Utils.addEventClevertap2(context, "Taxi_cancelacion_conductor", evento)
        }
    }
}
