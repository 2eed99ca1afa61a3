/*
 * Immutable value type for one vehicle option; equality and hashing compare all four string
 * fields.
 */
package com.belvetra.maas.app.presentation.screens.cabify.servicequote.adapters

data class VehicleOption(
    val id: String,
    val title: String,
    val price: String,
    val coming: String,
)
