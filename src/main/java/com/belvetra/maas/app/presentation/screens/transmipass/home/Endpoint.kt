/*
 * Gives each operation the home screen tells apart its own named constant.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.home

enum class Endpoint {
    FETCH_MINIMUM_DAYS,
    FETCH_SUBSCRIBER,
    FETCH_SUBSCRIBER_BALANCE,
    TERMS_AND_CONDITIONS
}
