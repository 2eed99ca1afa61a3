package com.belvetra.maas.app.presentation.util

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher that reports each edit as the text before it, the replaced part, the new part
 * and the text after it. Changes made between [startUpdates] and [endUpdates] are not reported.
 */
abstract class TextViewListener : TextWatcher {
    private var antes = ""
    private var viejo = ""
    private var nuevo = ""
    private var despues = ""
    private var actualizando = false

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        antes = s.subSequence(0, start).toString()
        viejo = s.subSequence(start, start + count).toString()
        despues = s.subSequence(start + count, s.length).toString()
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        nuevo = s.subSequence(start, start + count).toString()
    }

    override fun afterTextChanged(s: Editable) {
        if (actualizando) return
        onTextChanged(antes, viejo, nuevo, despues)
    }

    abstract fun onTextChanged(before: String, old: String, aNew: String, after: String)

    fun startUpdates() { actualizando = true }

    fun endUpdates() { actualizando = false }
}
