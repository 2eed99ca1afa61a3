package com.belvetra.maas.app.presentation.screens.transmipass.components

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.belvetra.maas.app.databinding.LyDeleteTransMiPassCardDialogBinding

/**
 * Asks the user to confirm unlinking the card; only the delete button runs onDeleteButtonPressed.
 */
class DeleteTransMiPassCardDialog(
    private val onDeleteButtonPressed: () -> Unit = {}
) : DialogFragment() {

    private var _binding: LyDeleteTransMiPassCardDialogBinding? = null

    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LyDeleteTransMiPassCardDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isCancelable = true
        binding.btnDeleteCard.setOnClickListener {
            onDeleteButtonPressed()
            dismissAllowingStateLoss()
        }
        binding.btnCancelar.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
