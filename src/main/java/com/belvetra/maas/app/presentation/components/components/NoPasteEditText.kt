package com.belvetra.maas.app.presentation.components.components

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import android.widget.EditText

class NoPasteEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : EditText(context, attrs, defStyleAttr) {

    /**
     * Returns null when the base view offers no connection.
     */
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val ic = super.onCreateInputConnection(outAttrs) ?: return null
        // Passing false means the wrapper's target cannot be swapped later.
        return object : InputConnectionWrapper(ic, false) {
            /**
             * Returning true reports success to the IME while inserting nothing. A commit that
             * replaces the word being composed (autocorrect, a suggestion, swipe typing) goes in.
             */
            override fun commitText(text: CharSequence?, newCursorPosition: Int): Boolean {
                // Multi-character commits with no composition under way (pastes) are swallowed
                if (text != null && text.length > 1 && BaseInputConnection.getComposingSpanStart(getText()) == -1) return true
                return super.commitText(text ?: "", newCursorPosition)
            }
            override fun setComposingText(text: CharSequence?, newCursorPosition: Int): Boolean {
                // Null composing text becomes empty, which clears the current composition.
                return super.setComposingText(text ?: "", newCursorPosition)
            }

        }
    }

    /**
     * Keeps the IME from showing suggestions for this field.
     */
    override fun isSuggestionsEnabled(): Boolean = false
}
