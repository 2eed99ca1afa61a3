/*
 * Builds the InputFilter arrays for each kind of form field. Each array has a whitelist filter
 * that keeps one character at a time by regex, sometimes SIN_ESPACIOS_SOBRANTES, and then a
 * LengthFilter. The field applies them in array order, so characters are stripped before the space
 * rule and the length cap see the text. The two top-level wrappers at the end forward to the
 * EditText extensions for screens that call them as plain functions.
 */
package com.belvetra.maas.app.presentation.util

import android.text.InputFilter
import android.widget.EditText

/** Keeps only the characters of [permitidos]. */
private fun soloCaracteres(permitidos: Regex) = InputFilter { source, start, end, _, _, _ ->
    val filtrado = source.subSequence(start, end).filter { permitidos.matches(it.toString()) }
    // Returning null keeps the input as typed, with its spans; filtered text is returned only when
    // something was removed. With LETRAS, "a1b" becomes "ab": 2 ≠ 3, so "ab" replaces it.
    if (filtrado.length == end - start) null else filtrado
}

/** Names: no leading space and no two spaces in a row. */
internal val SIN_ESPACIOS_SOBRANTES = InputFilter { source, start, end, dest, dstart, dend ->
    val previo = if (dstart > 0) dest[dstart - 1] else ' '
    val siguiente = dest.getOrNull(dend)
    val texto = StringBuilder()
    var anterior = previo
    for (c in source.subSequence(start, end)) {
        if (c == ' ' && anterior == ' ') continue
        texto.append(c); anterior = c
    }
    // Drops a trailing inserted space when the existing text goes on with a space. For example,
    // typing " " at index 3 of "Ana Luz" first appends the space after 'a', then removes it
    // because the next character is ' ', so "" is returned.
    if (anterior == ' ' && siguiente == ' ' && texto.isNotEmpty()) texto.setLength(texto.length - 1)
    if (texto.length == end - start) null else texto
}

/**
 * \p{L} matches any Unicode letter, accented ones included, so names like "Peña" pass.
 */
private val LETRAS = Regex("[\\p{L} ]")
private val LETRAS_NUMEROS = Regex("[\\p{L}0-9 ]")

val FILTROS_EMAIL = arrayOf(soloCaracteres(Regex("[A-Za-z0-9@._+-]")), InputFilter.LengthFilter(100))
val FILTROS_PASSWORD = arrayOf(soloCaracteres(Regex("\\S")), InputFilter.LengthFilter(30))
val FILTROS_OTP = arrayOf(soloCaracteres(Regex("[0-9]")), InputFilter.LengthFilter(1))
val FILTROS_NOMBRE = arrayOf(soloCaracteres(LETRAS), InputFilter.LengthFilter(50))
val FILTROS_NOMBRE_SIN_ESPACIO = arrayOf(soloCaracteres(LETRAS), SIN_ESPACIOS_SOBRANTES, InputFilter.LengthFilter(50))
/**
 * The cap of 19 leaves room for 16 digits in four groups with three separating spaces.
 */
val FILTROS_TARJETA = arrayOf(soloCaracteres(Regex("[0-9 ]")), InputFilter.LengthFilter(19))
val FILTROS_CELULAR = arrayOf(soloCaracteres(Regex("[0-9 ]")), InputFilter.LengthFilter(12))
val FILTROS_DIRECCION = arrayOf(soloCaracteres(Regex("[\\p{L}0-9 #.,/-]")), InputFilter.LengthFilter(100))
val FILTROS_DOCUMENTO = arrayOf(soloCaracteres(Regex("[0-9 ]")), InputFilter.LengthFilter(13))
val FILTROS_FAVORITOS = arrayOf(soloCaracteres(LETRAS_NUMEROS), SIN_ESPACIOS_SOBRANTES, InputFilter.LengthFilter(20))
val FILTROS_ALIAS = arrayOf(soloCaracteres(LETRAS_NUMEROS), SIN_ESPACIOS_SOBRANTES, InputFilter.LengthFilter(15))
val FILTROS_PLACA = arrayOf(soloCaracteres(Regex("[A-Za-z0-9]")), InputFilter.LengthFilter(6))

/** [applyField] in the call form some screens use. */
fun applyField(editText: EditText, field: Field) = editText.applyField(field)

/** [enableCardMask] in the call form some screens use. */
fun enableCardMask(editText: EditText, separator: Char = ' ') = editText.enableCardMask(separator)
