/*
 * Describes each form field kind as a singleton carrying its InputFilter array, an optional forced
 * letter case and a paste-blocking flag that defaults to true. Several kinds share one filter
 * array.
 */
package com.belvetra.maas.app.presentation.util

import android.text.InputFilter

sealed class Field(
    val filters: Array<InputFilter>,
    val case: Field.Case? = null,
    val bloquearPegado: Boolean = true
) {
    enum class Case { LOWER, UPPER }

    object Email : Field(FILTROS_EMAIL, case = Case.LOWER)
    object Password : Field(FILTROS_PASSWORD)
    /**
     * Otp is the only kind that allows pasting.
     */
    object Otp : Field(FILTROS_OTP, bloquearPegado = false)

    object FirstName : Field(FILTROS_NOMBRE)
    object LastName : Field(FILTROS_NOMBRE)
    object FirstNameNoSpace : Field(FILTROS_NOMBRE_SIN_ESPACIO)
    object LastNameNoSpace : Field(FILTROS_NOMBRE_SIN_ESPACIO)
    object TravelCard : Field(FILTROS_TARJETA)
    object PhoneNumber : Field(FILTROS_CELULAR)
    object Address : Field(FILTROS_DIRECCION)
    object DocumentNumber : Field(FILTROS_DOCUMENTO)
    object FavouriteName : Field(FILTROS_FAVORITOS)
    object PlateAlias : Field(FILTROS_ALIAS)
    /**
     * Only Email and PlateCode set a case: lower and upper.
     */
    object PlateCode : Field(FILTROS_PLACA, case = Case.UPPER)
}
