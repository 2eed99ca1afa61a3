/*
 * Names the three checks that a tickets Error state can report as the one that failed.
 */
package com.belvetra.maas.app.presentation.screens.tickets

enum class Endpoint {
    ACTIVE_CARD,
    SUBSCRIBER_ENABLED,
    SUBSCRIBER_HAS_USER_CARD,
}
