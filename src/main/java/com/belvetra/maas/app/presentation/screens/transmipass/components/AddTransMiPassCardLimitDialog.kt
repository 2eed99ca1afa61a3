package com.belvetra.maas.app.presentation.screens.transmipass.components

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.belvetra.maas.app.databinding.LyAddCardLimitTransMiPassBinding

/**
 * Tells the user that the card linking limit was reached; the button runs onClick and closes it.
 */
class AddTransMiPassCardLimitDialog(
    private val onClick: () -> Unit = {}
) : DialogFragment() {

    private var _binding: LyAddCardLimitTransMiPassBinding? = null

    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LyAddCardLimitTransMiPassBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isCancelable = false
        binding.btnEntendido.setOnClickListener {
            onClick()
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
