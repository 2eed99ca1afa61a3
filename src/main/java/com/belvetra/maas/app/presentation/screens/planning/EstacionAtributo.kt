/*
 * Pairs a map marker's options with a mutable map of named attribute values.
 */
package com.belvetra.maas.app.presentation.screens.planning

import com.google.android.gms.maps.model.MarkerOptions
import java.io.Serializable

data class EstacionAtributo (
    var marcador: MarkerOptions,
    val atributos: MutableMap<String, Any?> = mutableMapOf()
) : Serializable
