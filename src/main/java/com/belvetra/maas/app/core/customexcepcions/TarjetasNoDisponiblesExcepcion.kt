/*
 * Failure told apart only by its type; it carries no message or cause.
 */
package com.belvetra.maas.app.core.customexcepcions

class TarjetasNoDisponiblesExcepcion : Exception()
