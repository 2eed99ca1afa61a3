/*
 * Shows the NFC card-reading layout as a bottom sheet that fills the screen and opens fully
 * expanded. onCreateView inflates the binding, and onViewCreated then configures the dialog
 * window, because the dialog is only available after creation. Pressing back dismisses the sheet
 * and clears AgregarTuLLaveActivity.leerTarjeta, so the add-card screen stops treating a read as
 * pending.
 */
package com.belvetra.maas.app.presentation.screens.tullave.linkNFC

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.R
import com.belvetra.maas.app.databinding.ActivityLinkNfcBinding
import com.belvetra.maas.app.presentation.screens.tullave.addCard.AgregarTuLLaveActivity

class DialogLeerNfc : BottomSheetDialogFragment() {
    lateinit var binding: ActivityLinkNfcBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with attachToParent set to false because the fragment attaches the returned
        // root itself.
        binding = ActivityLinkNfcBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val background: Drawable? = ResourcesCompat.getDrawable(
            resources, R.drawable.fondo_dialogo, null
        )

        // Requests that the soft keyboard be shown when the window gets focus.
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        // getDrawable may return null, which setBackgroundDrawable accepts.
        dialog!!.window?.setBackgroundDrawable(background)

        // Make dialog cover the whole screen
        dialog!!.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // Handle back button press to dismiss the dialog
        (dialog as ComponentDialog)
            .onBackPressedDispatcher
            .addCallback(this, object : OnBackPressedCallback(true) {
                // The callback is tied to this fragment's lifecycle, so it is removed when the
                // fragment is destroyed.
                override fun handleOnBackPressed() {
                    // The state-loss variant allows dismissal even after the host has saved its
                    // state.
                    dismissAllowingStateLoss()
                    AgregarTuLLaveActivity.leerTarjeta = false
                }
            })

        // The safe cast leaves the state unchanged if the dialog is not a BottomSheetDialog.
        val dialogBs = dialog as? BottomSheetDialog
        // STATE_EXPANDED skips the collapsed peek height, so the whole layout is visible at once.
        dialogBs?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        // Allow the dialog to be cancelled
        dialog!!.setCancelable(true)
    }

    /**
     * This is a member, not a companion function, so it needs an existing instance and returns a
     * new one unrelated to it.
     */
    fun newInstance(): DialogLeerNfc {
        return DialogLeerNfc()
    }
}
