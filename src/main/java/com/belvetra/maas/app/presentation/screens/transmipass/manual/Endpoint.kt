/*
 * Lists three request kinds for the manual flow as plain enum constants.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.manual

enum class Endpoint {
    LINKING_LIMIT_REACHED,
    VALIDATE_CARD,
    ADD_USER_CARD
}
