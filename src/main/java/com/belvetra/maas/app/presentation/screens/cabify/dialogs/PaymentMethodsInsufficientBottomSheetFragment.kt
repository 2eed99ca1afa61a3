/*
 * Shows a non-cancelable bottom sheet whose message is the saldo_insuficiente_tarjeta string
 * formatted with lastNumber. Its Change and Close buttons call onChange or onClose. Neither button
 * dismisses the sheet, so those callbacks decide whether it closes. Back press and outside taps
 * are also disabled.
 */
package com.belvetra.maas.app.presentation.screens.cabify.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.R
import com.belvetra.maas.app.databinding.FragmentPaymentMethodsInsufficientBottomSheetBinding

class PaymentMethodsInsufficientBottomSheetFragment(
    private val lastNumber: String = "",
    private val onChange: () -> Unit = {},
    private val onClose: () -> Unit = {},
): BottomSheetDialogFragment() {

    private var _binding: FragmentPaymentMethodsInsufficientBottomSheetBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Its data and callbacks are not saved, so a sheet that the system rebuilds closes at once.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with the fragment's own layoutInflater and no parent container.
        _binding = FragmentPaymentMethodsInsufficientBottomSheetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // lastNumber fills the format argument of the string resource.
        binding.tvMessage.text = getString(R.string.saldo_insuficiente_tarjeta, lastNumber)
        setupListener()
        setupConfig()
    }

    private fun setupListener() {
        // No dismiss here; with cancel disabled, the sheet stays until a callback or other caller
        // closes it.
        binding.btnChange.setOnClickListener { onChange.invoke() }
        binding.btnClose.setOnClickListener { onClose.invoke() }
    }

    private fun setupConfig() {
        // Blocks back press and outside taps; the dialog exists by onViewCreated.
        dialog?.setCancelable(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
