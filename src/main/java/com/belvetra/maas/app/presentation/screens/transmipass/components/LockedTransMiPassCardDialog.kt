/*
 * Shows a full-screen dialog that cannot be cancelled and offers two choices. Each choice runs its
 * own caller callback and then dismisses the dialog. The view is inflated through view binding in
 * onCreateView, and onViewCreated then configures the window and attaches both button listeners.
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
import androidx.fragment.app.DialogFragment
import com.belvetra.maas.app.databinding.LyLockedTransMiPassCardDialogBinding

class LockedTransMiPassCardDialog(
    private val onAcquireCard: () -> Unit = {},
    private val onUnderstood: () -> Unit = {}
) : DialogFragment() {

    // Non-null only while the view exists; it is cleared in onDestroyView so the fragment keeps no
    // reference to a destroyed view hierarchy.
    private var _binding: LyLockedTransMiPassCardDialogBinding? = null

    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LyLockedTransMiPassCardDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupDialogWindow()
        setupOnClick()
    }

    private fun setupOnClick() = with(binding) {

        btnAcquireCard.setOnClickListener {

            onAcquireCard()
            // Both buttons dismiss with state loss allowed, so a click that arrives after the host
            // saved its state does not throw.
            dismissAllowingStateLoss()
        }

        btnOk.setOnClickListener {

            onUnderstood()
            dismissAllowingStateLoss()
        }

    }

    private fun setupDialogWindow() {

        val mWindow: Window = dialog!!.window!!

        mWindow.apply {

            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // With a transparent background and MATCH_PARENT in both directions, the inflated
            // layout alone draws what is visible across the whole window.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

            // Because the dialog is not cancelable, back presses and outside taps are ignored, and
            // only one of the two buttons can close it.
            dialog!!.setCancelable(false
            )

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
