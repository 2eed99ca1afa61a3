/*
 * Lists cancel reasons for a single choice. Tapping a row passes that reason to onCancel and
 * closes the sheet, while the continue button runs onContinue and closes it. The dialog is
 * non-cancelable and opens expanded, so the only ways out in this code are a reason tap or
 * continue.
 */
package com.belvetra.maas.app.presentation.screens.cabify.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.databinding.FragmentRideCancelReasonBottomSheetBinding
import com.belvetra.maas.app.presentation.screens.cabify.CancelReason
import com.belvetra.maas.app.presentation.screens.cabify.adaptadores.ReasonsAdapter

class RideCancelReasonBottomSheetFragment(
    private val reasons: List<CancelReason> = emptyList(),
    private val onCancel: (CancelReason) -> Unit = {},
    private val onContinue: () -> Unit = {},
) : BottomSheetDialogFragment() {
    private var _binding: FragmentRideCancelReasonBottomSheetBinding? = null
    private val binding get() = _binding!!
    // Lazy, so the adapter is built only when setupRecyclerView assigns it; each row tap both
    // reports the reason and dismisses.
    private val reasonsAdapter by lazy {
        ReasonsAdapter(
            items = this.reasons,
            onClick = {
                onCancel.invoke(it)
                dismiss()
            },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Its data and callbacks are not saved, so a sheet that the system rebuilds closes at once.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without the container, so the parent's layout params are not applied to the
        // root.
        _binding = FragmentRideCancelReasonBottomSheetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListener()
        setupConfig()
        setupRecyclerView()
    }

    private fun setupListener() {
        binding.btnContinue.setOnClickListener {
            onContinue.invoke()
            dismiss()
        }
    }

    private fun setupConfig() {
        this.dialog?.setCancelable(false)
        val bottomSheetDialog = this.dialog as? BottomSheetDialog
        // Opening expanded shows the full reason list at once instead of a peeked portion.
        bottomSheetDialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun setupRecyclerView() {
        binding.rvReasons.apply {
            // With nested scrolling off, the list does not pass its scroll gestures to the sheet.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(requireContext())
            adapter = reasonsAdapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
