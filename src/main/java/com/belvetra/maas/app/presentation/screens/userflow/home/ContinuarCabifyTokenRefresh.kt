package com.belvetra.maas.app.presentation.screens.userflow.home

/**
 * Refreshes the token and retries [HomeFragmentNew.continuarCabify] when the refresh succeeds.
 */
internal class ContinuarCabifyTokenRefresh(
    private val homeFragment: HomeFragmentNew,
    private val pedirTerminos: Boolean,
) {
    suspend fun refresh() {
        // A failed refresh skips the retry; nothing here reports the failure.
        if (homeFragment.refrescarToken()) {
            homeFragment.continuarCabify(pedirTerminos)
        }
    }
}
