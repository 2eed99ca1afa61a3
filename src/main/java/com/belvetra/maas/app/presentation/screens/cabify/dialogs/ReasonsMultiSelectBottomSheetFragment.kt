/*
 * Shows a bottom sheet where the user ticks any number of cancel reasons, then confirms them or
 * picks another reason. The ticked ids live in one mutable set, seeded from preselectedIds. The
 * adapter reads that set to draw each row and changes it on each tap, and every change re-styles
 * the confirm button. After onCreateView inflates the binding, onViewCreated sets the title, list,
 * listeners and non-cancelable dialog, then the button's first state. Confirm returns the ticked
 * reasons in list order.
 */
package com.belvetra.maas.app.presentation.screens.cabify.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.databinding.FragmentReasonsMultiSelectBottomSheetBinding
import com.belvetra.maas.app.presentation.components.components.CustomButton
import com.belvetra.maas.app.presentation.screens.cabify.CancelReason
import com.belvetra.maas.app.presentation.screens.cabify.adaptadores.ReasonsCheckBoxAdapter

class ReasonsMultiSelectBottomSheetFragment(
    private val title: String = "",
    private val reasons: List<CancelReason> = emptyList(),
    private val preselectedIds: Set<String> = emptySet(),
    private val onConfirm: (List<CancelReason>) -> Unit = {},
    private val onOtherReason: () -> Unit = {},
) : BottomSheetDialogFragment() {
    // Holds a value only between onCreateView and onDestroyView; reading binding outside that
    // window throws through the !! in the getter.
    private var _binding: FragmentReasonsMultiSelectBottomSheetBinding? = null
    private val binding get() = _binding!!

    // A mutable copy, so taps never change the caller's preselectedIds.
    private val selectedIds = preselectedIds.toMutableSet()

    // Lazy, so the adapter is built on first use in setupRecyclerView, when the view exists.
    private val reasonsAdapter by lazy {
        ReasonsCheckBoxAdapter(
            items = reasons,
            isSelected = { selectedIds.contains(it.id) },
            onClick = {
                if (selectedIds.contains(it.id)) {
                    selectedIds.remove(it.id)
                } else {
                    selectedIds.add(it.id)
                }
                val button = reasons.isNotEmpty() && selectedIds.isNotEmpty()
                updateButtonState(button)
            },
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentReasonsMultiSelectBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.tvTitle.text = title
        setupRecyclerView()
        setupListener()
        setupConfig()
        // The first state follows the preselection, so with no preselected ids the button starts
        // DISABLED.
        val isButtonEnabled = reasons.isNotEmpty() && selectedIds.isNotEmpty()
        updateButtonState(isButtonEnabled)
    }

    private fun setupListener() {
        binding.btnRequest.setOnClickListener {
            // Filters reasons rather than mapping ids, so the result keeps list order, not tap
            // order, and any id without a matching reason is left out.
            val selectedReasons = reasons.filter { selectedIds.contains(it.id) }
            onConfirm(selectedReasons)
            dismiss()
        }

        // The current ticks are not passed on here; only onOtherReason runs before the sheet
        // closes.
        binding.tvOtherComment.setOnClickListener {
            onOtherReason.invoke()
            dismiss()
        }

        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    private fun setupConfig() {
        // Back presses and taps outside do not close the sheet; it closes through the dismiss
        // calls in the three listeners.
        dialog?.setCancelable(false)
    }

    private fun setupRecyclerView() {
        binding.rvReasons.apply {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(requireContext())
            adapter = reasonsAdapter
        }
    }

    private fun updateButtonState(isEnabled: Boolean) {
        val ctaStyle = if (isEnabled) {
            CustomButton.CtaStyle.PRIMARY
        } else {
            CustomButton.CtaStyle.DISABLED
        }

        binding.btnRequest.applyStyle(ctaStyle)
    }

    // The binding is cleared before super so no reference to the old view outlives it.
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
