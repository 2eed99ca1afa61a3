/*
 * A TextWatcher that regroups the text into blocks of groupLength characters joined by separator.
 * For example, with " " and 4, "12345678" becomes "1234 5678". Only afterTextChanged does any
 * work.
 */
package com.belvetra.maas.app.presentation.util

import android.text.Editable
import android.text.TextWatcher

class TextChangedListenerAccounts(private val separator: String, private var groupLength: Int) : TextWatcher {

    /**
     * Holds the last text this watcher wrote. Writing text back re-enters afterTextChanged, and
     * the equality check at the top ends that second pass.
     */
    private var fieldValue = ""

    override fun afterTextChanged(pEditable: Editable) {
        if (fieldValue == pEditable.toString()) return
        // Existing separators are removed first, so grouping always restarts from the raw
        // characters wherever the user edited.
        pEditable.toString().replace(separator, "").let { no_separator ->
            buildString {
                for (i in no_separator.indices) {
                    // The i > 0 test prevents a leading separator. For example, with groupLength 4
                    // a separator goes before indices 4, 8 and so on. A groupLength of 0 makes the
                    // modulo throw an ArithmeticException.
                    if (i > 0 && i % groupLength == 0)
                        append(separator)
                    append(no_separator[i])
                }
            }
        }.also {
            fieldValue = it
            pEditable.replace(0, pEditable.length, fieldValue)
        }
    }

    override fun beforeTextChanged(pCharSequence: CharSequence, pStart: Int, pCount: Int, pAfter: Int) {
        /* no op */
    }

    override fun onTextChanged(pCharSequence: CharSequence, pStart: Int, pBefore: Int, pCount: Int) {
        /* no op */
    }

}
