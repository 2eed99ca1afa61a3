/*
 * Shows a non-cancelable bottom sheet with a checkbox, a call button and a cancel button. The call
 * button passes the checkbox state to the host's onCallDriver and dismisses. Cancel only
 * dismisses, so the host hears nothing when the user backs out.
 */
package com.belvetra.maas.app.presentation.screens.cabify.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.databinding.FragmentExternalCallConfirmBottomSheetBinding

class ExternalCallConfirmBottomSheetFragment(
    private val onCallDriver: (isChecked: Boolean) -> Unit = {}
) : BottomSheetDialogFragment() {

    private var _binding: FragmentExternalCallConfirmBottomSheetBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentExternalCallConfirmBottomSheetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListener()
        setupConfig()
    }

    private fun setupListener() {
        binding.btnCallDriver.setOnClickListener {
            // isChecked is read at tap time, so the host gets the box's state as the user left it.
            onCallDriver(binding.checked.isChecked)
            dismiss()
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    private fun setupConfig() {
        // Called after the dialog exists, so back press and outside taps are blocked and the two
        // buttons are the only way out.
        dialog?.setCancelable(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
