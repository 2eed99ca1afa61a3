/*
 * Shows a bottom sheet with a single acknowledge button: tapping it runs the host's onFinish
 * callback and then dismisses the sheet. The dialog is made non-cancelable once the view exists,
 * so back press and outside taps leave it open until that button is tapped. The binding lives only
 * between onCreateView and onDestroyView.
 */
package com.belvetra.maas.app.presentation.screens.cabify.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.databinding.FragmentDriverUnavailableBottomSheetBinding
import com.belvetra.maas.app.presentation.util.Utils

/**
 * onFinish defaults to a no-op, which also gives the class the no-argument constructor the
 * fragment manager uses when rebuilding it.
 */
class DriverUnavailableBottomSheetFragment(
    private val onFinish: () -> Unit = {}
) : BottomSheetDialogFragment() {

    private var _binding: FragmentDriverUnavailableBottomSheetBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentDriverUnavailableBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListener()
        setupConfig()
    }

    private fun setupListener() {
        binding.btnEntendido.setOnClickListener {
            onFinish()
            dismiss()
        }
    }

    private fun setupConfig() {
        // Runs from onViewCreated, by which point the dialog has been created, so the ?. call
        // reaches it.
        dialog?.setCancelable(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun enviarEventoCleverTapNoConductorDisponible(){
        val contentHashMap = HashMap<String, String>()
        contentHashMap["Screen Name"] = "Taxi_Conductor_no_disponible"
        contentHashMap["Buscar_conductor"] = "Entendido"
        Utils.addEventClevertap2(requireContext(), "Taxi_Conductor_no_disponible", contentHashMap)
    }
}
