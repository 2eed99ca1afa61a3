/*
 * Shows a bottom sheet with a fare amount and accept and cancel buttons, and passes the choice
 * back through host-supplied callbacks. The amount string is written into the view in
 * onViewCreated, once the binding exists, and each button runs its callback before dismissing.
 * Making the dialog non-cancelable leaves the two buttons as the user's only way to close it.
 */
package com.belvetra.maas.app.presentation.screens.cabify.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.databinding.FragmentConfirmNewFareBottomSheetBinding

class ConfirmNewFareBottomSheetFragment(
    private val amountText: String = "",
    private val onAccept: () -> Unit = {},
    private val onCancel: () -> Unit = {}
) : BottomSheetDialogFragment() {

    private var _binding: FragmentConfirmNewFareBottomSheetBinding? = null
    // Non-null only from onCreateView until onDestroyView clears it; the !! throws if the binding
    // is read outside that span.
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Its data and callbacks are not saved, so a sheet that the system rebuilds closes at once.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentConfirmNewFareBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // amountText is shown exactly as passed, with no formatting here.
        binding.tvAmount.text = amountText
        setupListener()
        setupConfig()
    }

    private fun setupListener() {
        binding.btnAccept.setOnClickListener {
            onAccept()
            dismiss()
        }
        binding.btnCancel.setOnClickListener {
            onCancel()
            dismiss()
        }
    }

    private fun setupConfig() {
        dialog?.setCancelable(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
