/*
 * Immutable record of one portal: its id, name, lat and long values, and address.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.data.model

data class Portal(
    val id: String,
    val name: String,
    val lat: Double,
    val long: Double,
    val address: String
)
