package com.belvetra.maas.app.presentation.util

import android.text.InputFilter
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged

/**
 * Applies a Field to an input: its filters, its letter case and, unless the field allows it, no
 * paste (no long-press menu and no text-selection actions).
 */
fun EditText.applyField(field: Field) {
    val caseFilter: InputFilter? = when (field.case) {
        Field.Case.UPPER -> InputFilter.AllCaps()
        // Text already in lower case is kept as typed, with the keyboard's composing span.
        Field.Case.LOWER -> InputFilter { source, start, end, _, _, _ ->
            val texto = source.subSequence(start, end).toString()
            if (texto == texto.lowercase()) null else texto.lowercase()
        }
        null -> null
    }
    filters = if (caseFilter == null) field.filters else field.filters + caseFilter
    // Deleting the text between two spaces, or before the first one, leaves a space that no filter sees.
    if (SIN_ESPACIOS_SOBRANTES in field.filters) doAfterTextChanged { texto ->
        val i = if (texto?.startsWith(" ") == true) 0 else texto?.indexOf("  ") ?: -1
        if (i >= 0) texto!!.delete(i, i + 1)
    }
    if (field.bloquearPegado) {
        isLongClickable = false
        setTextIsSelectable(false)
        customSelectionActionModeCallback = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = false
            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = false
            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = false
            override fun onDestroyActionMode(mode: ActionMode?) {}
        }
    }
}

/**
 * Groups the typed card number in fours with the separator, e.g. "1234-5678-9012-3456".
 */
fun EditText.enableCardMask(separator: Char = ' ') {
    addTextChangedListener(CardNumberWatcher(this, separator))
}
