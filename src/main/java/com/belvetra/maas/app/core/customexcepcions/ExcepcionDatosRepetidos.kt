/*
 * Failure carrying tipoLogin and correo so whoever catches it can read both values.
 */
package com.belvetra.maas.app.core.customexcepcions

class ExcepcionDatosRepetidos(
    val tipoLogin: String,
    val correo: String,
) : Exception() {
}
