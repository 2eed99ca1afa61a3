/*
 * Shows a bottom sheet with two buttons that the user cannot close with back press or an outside
 * tap. Each button runs its own host-supplied callback, edit location or previous location, and
 * then dismisses the sheet. The callback runs first, so the host reacts while the sheet is still
 * attached.
 */
package com.belvetra.maas.app.presentation.screens.cabify.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.databinding.FragmentAddressNotFoundBottomSheetBinding

/**
 * Every parameter has a default, so Kotlin also emits the no-argument constructor the fragment
 * manager needs to rebuild the sheet. Such a rebuilt instance holds only the empty lambdas.
 */
class AddressNotFoundBottomSheetFragment(
    private val onEditLocation: () -> Unit = {},
    private val onPreviousLocation: () -> Unit = {}
) : BottomSheetDialogFragment() {

    private var _binding: FragmentAddressNotFoundBottomSheetBinding? = null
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

        _binding = FragmentAddressNotFoundBottomSheetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListener()
        setupConfig()
    }

    private fun setupListener() {
        binding.btnEditLocation.setOnClickListener {
            onEditLocation()
            dismiss()
        }
        binding.btnPreviousLocation.setOnClickListener {
            onPreviousLocation()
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
