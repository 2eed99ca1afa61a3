package com.belvetra.maas.app.presentation.screens.userflow.restorePassword.cambioPassword

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Watches one box of the recovery code: a typed digit moves focus to the next box, a pasted code
 * fills this box and the following ones. Each change re-validates the form of the screen.
 */
class OtpTextWatcher(
    private val digitsOtp: List<EditText>,
    private val actualOtpIndex: Int,
    private val context: CambioPassword
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: return
        if (text.length > 1) {
            val digitos = text.filter { it.isDigit() }.take(digitsOtp.size - actualOtpIndex)
            digitos.forEachIndexed { i, c -> digitsOtp[actualOtpIndex + i].setText(c.toString()) }
            digitsOtp[(actualOtpIndex + digitos.length).coerceAtMost(digitsOtp.lastIndex)].requestFocus()
        } else if (text.length == 1) {
            digitsOtp.getOrNull(actualOtpIndex + 1)?.requestFocus()
        }
        context.validateData2()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
