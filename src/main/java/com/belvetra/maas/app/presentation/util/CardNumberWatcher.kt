/*
 * Reformats an EditText as the user types, keeping at most maxDigits digits and putting sep
 * between blocks of group digits. afterTextChanged rebuilds the string and writes it back. The
 * selfChange flag keeps that write from re-entering the watcher.
 */
package com.belvetra.maas.app.presentation.util

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.widget.EditText

class CardNumberWatcher(
    private val editText: EditText,
    private val sep: Char = ' ',
    private val group: Int = 4,
    private val maxDigits: Int = 16
) : TextWatcher {
    /**
     * True only while this watcher is replacing the text itself.
     */
    private var selfChange = false

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (selfChange || s == null) return

        // Solo dígitos, limitar a maxDigits
        val digits = s.filter { it.isDigit() }.take(maxDigits)

        // Reconstruir con separador cada `group`
        val formatted = buildString {
            var digitCount = 0
            for (ch in digits) {
                // With group 4, a separator goes before digits 5, 9 and 13, so 16 digits become
                // four blocks of four.
                if (digitCount > 0 && digitCount % group == 0) append(sep)
                append(ch)
                digitCount++
            }
        }

        // When the text already matches, nothing is replaced and the cursor stays put.
        if (formatted != s.toString()) {
            selfChange = true
            val oldFilters = editText.filters
            // Filters are cleared so they cannot reject the rebuilt text with its separators. They
            // are restored right after the replace.
            editText.filters = emptyArray()

            s.replace(0, s.length, formatted)

            // Posición del cursor: final del texto formateado
            val desired = formatted.length.coerceAtMost(s.length)

            // Mover cursor a desired
            Selection.setSelection(s, desired)

            editText.filters = oldFilters
            selfChange = false
        }
    }
}
