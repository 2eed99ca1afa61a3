/*
 * Two-button confirmation sheet. Cancel runs onCancel and continue runs onContinue, and each then
 * dismisses. The dialog is made non-cancelable, so back presses and outside taps leave it open.
 */
package com.belvetra.maas.app.presentation.screens.cabify.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.databinding.FragmentRideCancelConfirmWaitingBottomSheetBinding

class RideCancelConfirmWaitingBottomSheetFragment(
    private val onCancel: () -> Unit = {},
    private val onContinue: () -> Unit = {},
) : BottomSheetDialogFragment() {

    private var _binding: FragmentRideCancelConfirmWaitingBottomSheetBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater and no parent, so the container passed
        // in is not used.
        _binding = FragmentRideCancelConfirmWaitingBottomSheetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListener()
        setupConfig()
    }

    private fun setupListener() {
        binding.btnCancel.setOnClickListener{
            this.onCancel.invoke()
            dismiss()
        }
        binding.btnContinue.setOnClickListener{
            this.onContinue.invoke()
            dismiss()
        }
    }

    private fun setupConfig() {
        // The dialog exists by onViewCreated, and the safe call skips the step when there is none.
        this.dialog?.setCancelable(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
