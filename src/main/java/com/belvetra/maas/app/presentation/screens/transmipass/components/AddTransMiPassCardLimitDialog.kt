package com.belvetra.maas.app.presentation.screens.transmipass.components

import com.belvetra.maas.app.databinding.LyAddCardLimitTransMiPassBinding

/**
 * Tells the user that the card linking limit was reached; the button runs onClick and closes it.
 */
class AddTransMiPassCardLimitDialog(
    private val onClick: () -> Unit = {}
) : TransMiPassDialog<LyAddCardLimitTransMiPassBinding>(LyAddCardLimitTransMiPassBinding::inflate, false) {

    override fun bind() {
        binding.btnEntendido.setOnClickListener {
            onClick()
            dismissAllowingStateLoss()
        }
    }
}
