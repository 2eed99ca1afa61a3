/*
 * Holds three stateless checks called through the companion: a minimum whole-year gap between two
 * dates, a length-and-prefix rule for a cedula, and a plate pattern; each returns false instead of
 * throwing.
 */
package com.belvetra.maas.app.presentation.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class Validations {

    companion object {

        /**
         * Returns true when fComparacion falls at least aniosDeDiferencia whole years after
         * fReferencia, with both dates as yyyy/MM/dd; for example, 2000/05/20 against 2018/05/19
         * gives false, while against 2018/05/20 it gives true.
         */
        fun validarDiferenciaFechasEnAnios(fReferencia: String, fComparacion: String, aniosDeDiferencia: Int = 18): Boolean {
            var iniciarValidacion = true

            //Si no se trae alguna de las fechas, la validacion falla.
            if (fComparacion.isEmpty() || fReferencia.isEmpty()) return false

            // Any parse failure, including a null result hit by !!, lands in the catch and yields
            // false.
            try {
                val dateFormat = SimpleDateFormat("yyyy/MM/dd")

                val fechaReferencia: Date = dateFormat.parse(fReferencia)!!
                val fechaComparacion: Date = dateFormat.parse(fComparacion)!!

                val calReferencia = Calendar.getInstance()
                calReferencia.time = fechaReferencia

                val calComparacion = Calendar.getInstance()
                calComparacion.time = fechaComparacion

                val yearDifference = calComparacion[Calendar.YEAR] - calReferencia[Calendar.YEAR]

                val monthDifference = calComparacion[Calendar.MONTH] - calReferencia[Calendar.MONTH]

                val dayDifference = calComparacion[Calendar.DAY_OF_MONTH] - calReferencia[Calendar.DAY_OF_MONTH]


                //Mes y dia solo se validan si el ano es igual a los anos pedidos por parametro.
                if (yearDifference >= aniosDeDiferencia) {
                    iniciarValidacion = true
                } else {
                    return false
                }
                // A larger year gap passes without further checks; an exact gap still fails if the
                // comparison month is earlier, or if the month is the same and the day is earlier.
                if (yearDifference == aniosDeDiferencia) {
                    iniciarValidacion = true
                    if (monthDifference < 0) {
                        iniciarValidacion = false
                        //Se devuelve el valor sin profundizar mas.
                        return iniciarValidacion
                    } else {
                        if (monthDifference == 0) {
                            if (dayDifference < 0) {
                                iniciarValidacion = false
                            }
                        }
                    }
                }


            } catch (e: Exception){
                //Fecha invalida.
                iniciarValidacion = false
            }

            return iniciarValidacion
            }

        /**
         * Spaces anywhere in the string are removed before measuring; for example, "12 345 678"
         * becomes 8 characters and passes, while "123456789" (9 characters) and "0123456" fail.
         */
        fun validateCedula(cedula: String): Boolean {
            val cedulaSinEspaciosFrontales = cedula.trim()
            val cedulaSinEspacios = cedulaSinEspaciosFrontales.trim().replace(" ", "")
            val tamano = cedulaSinEspacios.length
            return tamano >= 6 && tamano != 9 && cedulaSinEspacios.startsWith("0").not()
        }

        fun isValidCarPlate(plate: String): Boolean {
            // The whole string must be three uppercase ASCII letters followed by three digits:
            // "ABC123" passes, while "abc123" and "ABC 123" fail.
            val carPlateRegex = "^[A-Z]{3}[0-9]{3}\$"
            val pattern = Regex(carPlateRegex)
            return pattern.matches(plate)
        }

    }

}
