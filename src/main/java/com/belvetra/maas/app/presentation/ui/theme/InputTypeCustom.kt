/*
 * Maps input kinds to InputType flags; EMAIL adds the email-address variation to text.
 */
package com.belvetra.maas.app.presentation.ui.theme

import android.text.InputType

enum class InputTypeCustom(val inputType: Int) {
    NUMBER(InputType.TYPE_CLASS_NUMBER),
    TEXT(InputType.TYPE_CLASS_TEXT),
    EMAIL(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
}
