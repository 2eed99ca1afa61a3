/*
 * Sorting rule for Place lists that compares only the tipo field.
 */
package com.belvetra.maas.app.presentation.screens.cabify

import com.belvetra.maas.app.presentation.screens.planning.adapters.Place

// Orders places of type "direccion" before the rest
class DireccionesPrimeroComparator : Comparator<Place> {
    override fun compare(o1: Place, o2: Place): Int {
        // The arguments are swapped so that true sorts before false; a null tipo counts as false,
        // and two equal flags return 0.
        return compareValues(
            o2.tipo?.equals("direccion", ignoreCase = true) ?: false,
            o1.tipo?.equals("direccion", ignoreCase = true) ?: false
        )
    }
}
