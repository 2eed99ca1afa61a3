/*
 * Formats an EditText's contents as a currency amount with no decimals while the user types, and
 * reports each edit's raw text to a callback. onTextChanged picks the symbols the shared formatter
 * will use: empty text gets no currency symbol and a blank zero digit. afterTextChanged then
 * strips separators via parseCurrencyValue, reformats, and writes the result back. The formatter
 * lives in the companion object, so every instance configures and uses the same DecimalFormat.
 */
package com.belvetra.maas.app.presentation.screens.tullave.pricingText

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import java.util.Objects

class PricingTextWatcher(
    editText: EditText,
    private val afterTextChanged: ((String) -> Unit)
) : TextWatcher {


    /**
     * Held weakly so the watcher does not keep the view alive; every use null-checks it.
     */
    private val editTextWeakReference: WeakReference<EditText>


    init {
        editTextWeakReference = WeakReference(editText)

        // Whole units only, rounded down: 1500.9 would format as 1500.
        formatter.maximumFractionDigits = 0
        formatter.roundingMode = RoundingMode.FLOOR

    }

    override fun onTextChanged(
        sequence: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {

        val editText = editTextWeakReference.get()
        val decimalFormatSymbols = DecimalFormatSymbols(
            locale
        )
        // Stays empty when the field holds nothing but "$", so no symbol is shown then.
        var currencySymbol = ""
        if (editText?.text.toString().replace("$", "").isEmpty()) {
            decimalFormatSymbols.zeroDigit = ' '
        } else {
            currencySymbol = decimalFormatSymbols.currencySymbol
        }
        decimalFormatSymbols.currencySymbol = currencySymbol

        formatter.decimalFormatSymbols = decimalFormatSymbols

        formatter.minimumFractionDigits = 0
    }

    override fun afterTextChanged(editable: Editable) {
        val editText = editTextWeakReference.get()
        // The callback runs before the empty check, so it also receives the empty string when the
        // field is cleared.
        afterTextChanged(editText?.text.toString().replace("$", ""))
        if ((editText?.text?.toString() ?: "").isEmpty()) {
            return
        }
        val textWatcher: TextWatcher = this
        // Detaching first stops the setText below from re-entering this watcher recursively; it is
        // reattached at the end.
        editText!!.removeTextChangedListener(textWatcher)

        val parsed = parseCurrencyValue(editText.text.toString())
        val formatted = formatter.format(parsed).replace(" ", "")
        editText?.setText(formatted)
        // Keeps the cursor at the end after the text is replaced.
        editText?.setSelection(formatted.length)

        editText?.addTextChangedListener(textWatcher)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Don't do anything here.
    }

    companion object {

        private val locale = Locale("es", "CO")
        private val formatter: DecimalFormat =
            NumberFormat.getCurrencyInstance(locale) as DecimalFormat

        fun parseCurrencyValue(value: String): BigDecimal {
            try {
                // Builds a character class of the currency symbol, comma, dot and whitespace, all
                // of which are deleted.
                val replaceable = String.format("[%s,.\\s]", Objects.requireNonNull(formatter.currency).getSymbol(locale))
                val cleanString = value.replace(Regex(replaceable), "")
                // Since both separators are removed, "1.500" becomes 1500; text with nothing left
                // makes BigDecimal throw, which falls through to ZERO.
                return BigDecimal(if (("" != cleanString)) cleanString else "")
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return BigDecimal.ZERO
        }
    }
}
