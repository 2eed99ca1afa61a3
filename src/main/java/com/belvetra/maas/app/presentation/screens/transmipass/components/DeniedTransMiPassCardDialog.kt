package com.belvetra.maas.app.presentation.screens.transmipass.components

import com.belvetra.maas.app.databinding.LyTransMiPassDeniedDialogBinding

/**
 * Tells the user that the card cannot be acquired, with the contact channels; the button runs onClick and closes it.
 */
class DeniedTransMiPassCardDialog(
    private val onClick: () -> Unit = {}
) : TransMiPassDialog<LyTransMiPassDeniedDialogBinding>(LyTransMiPassDeniedDialogBinding::inflate, false) {

    override fun bind() {
        binding.btnEntendido.setOnClickListener {
            onClick()
            dismissAllowingStateLoss()
        }
    }
}
