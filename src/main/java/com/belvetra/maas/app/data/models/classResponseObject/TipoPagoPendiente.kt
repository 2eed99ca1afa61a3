/*
 * Lists the two kinds of pending payment: parking or transport.
 */
package com.belvetra.maas.app.data.models.classResponseObject

enum class TipoPagoPendiente {
    PARKING, TRANSPORTE
}
