/*
 * Names the remote calls whose failure an error state can report.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionrejected

enum class Endpoint {
    FETCH_COSTS
}
