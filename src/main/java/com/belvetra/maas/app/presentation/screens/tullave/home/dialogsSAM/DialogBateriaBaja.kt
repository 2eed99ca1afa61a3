/*
 * Shows a bottom sheet whose btnVolver button dismisses it. onCreateView inflates the layout into
 * binding. onViewCreated runs after it, attaches the click listener and styles the dialog window
 * so it fills the screen fully expanded. newInstance returns a separate fragment with an empty
 * arguments bundle.
 */
package com.belvetra.maas.app.presentation.screens.tullave.home.dialogsSAM

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvetra.maas.app.R
import com.belvetra.maas.app.databinding.DialogoBateriaBaja2Binding

class DialogBateriaBaja : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogoBateriaBaja2Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogoBateriaBaja2Binding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnVolver.setOnClickListener {
            // Allowing state loss lets the dismiss proceed even after the host has saved its
            // state.
            this.dismissAllowingStateLoss()
        }

        val background = ResourcesCompat.getDrawable(resources, R.drawable.fondo_dialogo, null)

        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog!!.window?.setBackgroundDrawable(background)
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog!!.setCancelable(true)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun newInstance(): DialogBateriaBaja {
        val args = Bundle()
        val fragment = DialogBateriaBaja()
        fragment.arguments = args
        return fragment
    }
}
