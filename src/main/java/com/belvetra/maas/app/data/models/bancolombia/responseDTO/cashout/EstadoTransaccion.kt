/*
 * Enum of three transaction states: EXITOSA, CURSO and FALLIDA.
 */
package com.belvetra.maas.app.data.models.bancolombia.responseDTO.cashout

enum class EstadoTransaccion {
    EXITOSA, CURSO, FALLIDA
}
