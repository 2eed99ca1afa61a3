package com.belvetra.maas.app.presentation.screens.transmipass.components

import com.belvetra.maas.app.databinding.LyDeleteTransMiPassCardDialogBinding

/**
 * Asks the user to confirm unlinking the card; only the delete button runs onDeleteButtonPressed.
 */
class DeleteTransMiPassCardDialog(
    private val onDeleteButtonPressed: () -> Unit = {}
) : TransMiPassDialog<LyDeleteTransMiPassCardDialogBinding>(LyDeleteTransMiPassCardDialogBinding::inflate, true) {

    override fun bind() {
        binding.btnDeleteCard.setOnClickListener {
            onDeleteButtonPressed()
            dismissAllowingStateLoss()
        }
        binding.btnCancelar.setOnClickListener { dismissAllowingStateLoss() }
    }
}
