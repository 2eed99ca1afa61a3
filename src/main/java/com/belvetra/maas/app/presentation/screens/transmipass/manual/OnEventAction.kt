/*
 * Sends a screen event to the matching view-model method; calling the instance like a function
 * runs it once for the event it was built with.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.manual

internal class OnEventAction(
    private val event: AddCardManuallyTransMiPassEvent,
    private val viewModel: AddCardManuallyTransMiPassViewModel
) {

    operator fun invoke() {
        when(event) {
            is AddCardManuallyTransMiPassEvent.Submit -> viewModel.onSubmit(
                context = event.context,
                cardNumber = event.cardNumber
            )
        }
    }

}
