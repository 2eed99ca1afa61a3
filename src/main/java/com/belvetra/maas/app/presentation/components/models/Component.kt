/*
 * Lets different component models share one list, told apart by their type.
 */
package com.belvetra.maas.app.presentation.components.models

interface Component {
    val type: TypeComponent
}
