/*
 * Two tags that State.Error can carry to name the step that failed.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

enum class Endpoint {
    FETCH_COSTS,
    TRANSACTION
}
