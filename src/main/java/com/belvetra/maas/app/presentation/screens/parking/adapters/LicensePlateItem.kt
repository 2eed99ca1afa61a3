/*
 * A license plate with its id and owner name, Serializable so it can go into Bundles.
 */
package com.belvetra.maas.app.presentation.screens.parking.adapters

import java.io.Serializable

data class LicensePlateItem(
    val id: String,
    val numeroPlaca: String,
    val nombre: String
) : Serializable
