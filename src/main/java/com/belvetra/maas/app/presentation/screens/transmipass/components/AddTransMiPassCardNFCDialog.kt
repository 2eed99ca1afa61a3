package com.belvetra.maas.app.presentation.screens.transmipass.components

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.belvetra.maas.app.databinding.LyAddTransMiPassCardNfcDialogBinding

/**
 * Asks the user to hold the card to the phone while the screen behind it reads the tag; the button only closes it.
 */
class AddTransMiPassCardNFCDialog() : DialogFragment() {

    private var _binding: LyAddTransMiPassCardNfcDialogBinding? = null

    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LyAddTransMiPassCardNfcDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isCancelable = true
        binding.btnClosedSession.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
