/*
 * Lists cancellation reasons in a RecyclerView inside a non-cancelable, fully expanded sheet.
 * Tapping a reason passes it to onCancel and dismisses, and the continue button calls onContinue
 * and dismisses. Reasons and callbacks come only from the constructor, so onCreate dismisses a
 * sheet the system restores. With an empty list, only the continue button is left as a way out.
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
import com.belvetra.maas.app.databinding.FragmentRideSearchCancelReasonBottomSheetBinding
import com.belvetra.maas.app.presentation.screens.cabify.CancelReason
import com.belvetra.maas.app.presentation.screens.cabify.adaptadores.ReasonsAdapter

class RideSearchCancelReasonBottomSheetFragment(
    private val reasons: List<CancelReason> = emptyList(),
    private val onCancel: (CancelReason) -> Unit = {},
    private val onContinue: () -> Unit = {}
) : BottomSheetDialogFragment() {

    private var _binding: FragmentRideSearchCancelReasonBottomSheetBinding? = null
    private val binding get() = _binding!!

    // Built once per fragment on first access in setupRecyclerView, so a recreated view reuses the
    // same adapter and reason list.
    private val reasonsAdapter by lazy {
        ReasonsAdapter(reasons) { reason ->
            onCancel(reason)
            dismiss()
        }
    }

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
        _binding = FragmentRideSearchCancelReasonBottomSheetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListener()
        setupConfig()
        // Runs after setupConfig, but both only need the binding, which onCreateView has already
        // set.
        setupRecyclerView()
    }

    private fun setupListener() {
        binding.btnContinue.setOnClickListener {
            onContinue()
            dismiss()
        }
    }

    private fun setupConfig() {
        dialog?.setCancelable(false)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun setupRecyclerView() {
        binding.rvReasons.apply {
            // Keeps the list from joining nested scrolling, so drags are handled by the sheet
            // instead of being split with the list.
            isNestedScrollingEnabled = false
            // Lays the reasons out as one vertical column.
            layoutManager = LinearLayoutManager(requireContext())
            adapter = reasonsAdapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
