package com.belvetra.maas.app.presentation.util

import android.text.Editable
import android.text.TextWatcher

/**
 * TextWatcher that reports each edit once it is done, split into the text before it, the text it
 * replaced, the text it put in and the text after it. Between startUpdates() and endUpdates() the
 * listener ignores edits, so onTextChanged can change the field without calling itself again.
 */
abstract class TextViewListener : TextWatcher {
    private var before = ""
    private var old = ""
    private var aNew = ""
    private var after = ""
    private var editing = false

    override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {
        before = sequence.subSequence(0, start).toString()
        old = sequence.subSequence(start, start + count).toString()
        this.after = sequence.subSequence(start + count, sequence.length).toString()
    }

    override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
        aNew = sequence.subSequence(start, start + count).toString()
    }

    override fun afterTextChanged(sequence: Editable) {
        if (editing) return
        onTextChanged(before, old, aNew, after)
    }

    protected fun startUpdates() {
        editing = true
    }

    protected fun endUpdates() {
        editing = false
    }

    abstract fun onTextChanged(before: String, old: String, aNew: String, after: String)
}
