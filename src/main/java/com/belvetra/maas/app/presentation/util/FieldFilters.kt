package com.belvetra.maas.app.presentation.util

import android.text.InputFilter
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText

/** Keeps only the characters of [permitidos]. */
private fun soloCaracteres(permitidos: Regex) = InputFilter { source, start, end, _, _, _ ->
    val filtrado = source.subSequence(start, end).filter { permitidos.matches(it.toString()) }
    if (filtrado.length == end - start) null else filtrado
}

/** Names: no leading space and no two spaces in a row. */
private val SIN_ESPACIOS_SOBRANTES = InputFilter { source, start, end, dest, dstart, _ ->
    val previo = if (dstart > 0) dest[dstart - 1] else ' '
    val texto = StringBuilder()
    var anterior = previo
    for (c in source.subSequence(start, end)) {
        if (c == ' ' && anterior == ' ') continue
        texto.append(c); anterior = c
    }
    if (texto.length == end - start) null else texto
}

private val LETRAS = Regex("[\\p{L} ]")
private val LETRAS_NUMEROS = Regex("[\\p{L}0-9 ]")

val FILTROS_EMAIL = arrayOf(soloCaracteres(Regex("[A-Za-z0-9@._+-]")), InputFilter.LengthFilter(100))
val FILTROS_PASSWORD = arrayOf(soloCaracteres(Regex("\\S")), InputFilter.LengthFilter(30))
val FILTROS_OTP = arrayOf(soloCaracteres(Regex("[0-9]")), InputFilter.LengthFilter(1))
val FILTROS_NOMBRE = arrayOf(soloCaracteres(LETRAS), InputFilter.LengthFilter(50))
val FILTROS_NOMBRE_SIN_ESPACIO = arrayOf(soloCaracteres(LETRAS), SIN_ESPACIOS_SOBRANTES, InputFilter.LengthFilter(50))
val FILTROS_TARJETA = arrayOf(soloCaracteres(Regex("[0-9 ]")), InputFilter.LengthFilter(19))
val FILTROS_CELULAR = arrayOf(soloCaracteres(Regex("[0-9 ]")), InputFilter.LengthFilter(12))
val FILTROS_DIRECCION = arrayOf(soloCaracteres(Regex("[\\p{L}0-9 #.,/-]")), InputFilter.LengthFilter(100))
val FILTROS_DOCUMENTO = arrayOf(soloCaracteres(Regex("[0-9 ]")), InputFilter.LengthFilter(13))
val FILTROS_FAVORITOS = arrayOf(soloCaracteres(LETRAS_NUMEROS), SIN_ESPACIOS_SOBRANTES, InputFilter.LengthFilter(20))
val FILTROS_ALIAS = arrayOf(soloCaracteres(LETRAS_NUMEROS), SIN_ESPACIOS_SOBRANTES, InputFilter.LengthFilter(15))
val FILTROS_PLACA = arrayOf(soloCaracteres(Regex("[A-Za-z0-9]")), InputFilter.LengthFilter(6))

private val A_MINUSCULAS = InputFilter { source, start, end, _, _, _ ->
    val texto = source.subSequence(start, end).toString()
    if (texto == texto.lowercase()) null else texto.lowercase()
}

/** Sets the field's filters and letter case, and blocks paste where the field asks for it. */
fun EditText.applyField(field: Field) {
    filters = when (field.case) {
        Field.Case.UPPER -> field.filters + InputFilter.AllCaps()
        Field.Case.LOWER -> field.filters + A_MINUSCULAS
        null -> field.filters
    }
    if (field.bloquearPegado) {
        isLongClickable = false
        setTextIsSelectable(false)
        val sinMenu = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = false
            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = false
            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = false
            override fun onDestroyActionMode(mode: ActionMode?) {}
        }
        customSelectionActionModeCallback = sinMenu
        customInsertionActionModeCallback = sinMenu
    }
}

fun applyField(editText: EditText, field: Field) = editText.applyField(field)

/** Groups the digits of a card number in fours with [separador] as they are typed. */
fun EditText.enableCardMask(separador: Char) {
    addTextChangedListener(CardNumberWatcher(this, separador))
}
