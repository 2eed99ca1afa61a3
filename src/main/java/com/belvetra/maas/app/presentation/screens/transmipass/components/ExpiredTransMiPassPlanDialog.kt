/*
 * Shows a full-screen bottom sheet with one confirmation button that runs the caller's onClick
 * callback and then closes the sheet. The layout is inflated through view binding in onCreateView.
 * After the view exists, onViewCreated styles the dialog window and wires the button, so both
 * steps find the binding and the dialog already in place.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.components

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.databinding.LyExpiredTransMiPassPlanDialogBinding

class ExpiredTransMiPassPlanDialog(
    private val onClick: () -> Unit = {}
) : BottomSheetDialogFragment() {

    // Holds the binding only between onCreateView and onDestroyView; the binding getter
    // force-unwraps it, so any access outside that span throws.
    private var _binding: LyExpiredTransMiPassPlanDialogBinding? = null

    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LyExpiredTransMiPassPlanDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupDialogWindow()
        setupOnClick()
    }

    private fun setupOnClick() = with(binding) {

        btnEntendido.setOnClickListener {

            onClick()
            // The callback runs before dismissal, and dismissAllowingStateLoss still closes the
            // sheet if the host has already saved its state.
            dismissAllowingStateLoss()
        }

    }

    private fun setupDialogWindow() {

        val mWindow: Window = dialog!!.window!!

        mWindow.apply {

            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

            // A back press or an outside tap also closes the sheet, but without calling onClick.
            dialog!!.setCancelable(
                true
            )

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
