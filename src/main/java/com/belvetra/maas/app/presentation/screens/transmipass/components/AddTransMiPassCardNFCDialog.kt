package com.belvetra.maas.app.presentation.screens.transmipass.components

import com.belvetra.maas.app.databinding.LyAddTransMiPassCardNfcDialogBinding

/**
 * Asks the user to hold the card to the phone while the screen behind it reads the tag; the button only closes it.
 */
class AddTransMiPassCardNFCDialog() :
    TransMiPassDialog<LyAddTransMiPassCardNfcDialogBinding>(LyAddTransMiPassCardNfcDialogBinding::inflate, true) {

    override fun bind() {
        binding.btnClosedSession.setOnClickListener { dismissAllowingStateLoss() }
    }
}
