/*
 * Asks the user to confirm a cancel during a ride search, or to keep searching. Each button runs
 * its constructor callback and then dismisses the sheet. Because the dialog is made
 * non-cancelable, these two buttons are the only way to close it. Both callbacks default to
 * no-ops.
 */
package com.belvetra.maas.app.presentation.screens.cabify.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.databinding.FragmentRideSearchCancelConfirmBottomSheetBinding

class RideSearchCancelConfirmBottomSheetFragment(
    private val onCancel: () -> Unit = {},
    private val onContinue: () -> Unit = {}
) : BottomSheetDialogFragment() {

    private var _binding: FragmentRideSearchCancelConfirmBottomSheetBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRideSearchCancelConfirmBottomSheetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListener()
        setupConfig()
    }

    private fun setupListener() {
        binding.btnCancel.setOnClickListener {
            onCancel()
            // The callback runs while the sheet is still showing, and the sheet closes only after
            // it returns.
            dismiss()
        }

        binding.btnContinue.setOnClickListener {
            onContinue()
            dismiss()
        }
    }

    private fun setupConfig() {
        // Without this, a back press or an outside tap would close the sheet without calling
        // either callback.
        dialog?.setCancelable(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
