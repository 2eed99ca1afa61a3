/*
 * Holds a list of Component models in any mix of types.
 */
package com.belvetra.maas.app.presentation.components.models

data class ComponentsData(
    val component: List<Component>
)
