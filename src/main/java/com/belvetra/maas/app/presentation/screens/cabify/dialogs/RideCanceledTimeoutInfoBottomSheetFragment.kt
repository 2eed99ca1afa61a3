/*
 * Shows a non-cancelable sheet after a ride was canceled by timeout, with the same two choices as
 * the other canceled-ride sheet but with no event logging. Each button runs its constructor
 * callback and then dismisses. Both callbacks default to no-ops, so a sheet built without
 * arguments only closes. The binding is valid only between onCreateView and onDestroyView.
 */
package com.belvetra.maas.app.presentation.screens.cabify.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.databinding.FragmentRideCanceledTimeoutInfoBottomSheetBinding

class RideCanceledTimeoutInfoBottomSheetFragment(
    private val onChangeService: () -> Unit = {},
    private val onChangeDirection: () -> Unit = {}
) : BottomSheetDialogFragment() {

    private var _binding: FragmentRideCanceledTimeoutInfoBottomSheetBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing the container with attachToParent false lets layout params come from the parent
        // without adding the view, because the fragment attaches the returned root itself.
        _binding = FragmentRideCanceledTimeoutInfoBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListener()
        setupConfig()
    }

    private fun setupListener() {
        binding.btnChangeService.setOnClickListener {
            onChangeService()
            dismiss()
        }

        binding.btnChangeDirection.setOnClickListener {
            onChangeDirection()
            dismiss()
        }
    }

    private fun setupConfig() {
        dialog?.setCancelable(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the view hierarchy be released while the fragment object
        // lives on.
        _binding = null
    }
}
