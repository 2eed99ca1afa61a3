/*
 * An edit text set up from a ModelCustomEditText2 and then moved between plain, error and selected
 * looks, each of which sets background and text colour together. Enabling and disabling only flip
 * isEnabled and keep the current look.
 */
package com.belvetra.maas.app.presentation.components.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.belvetra.maas.app.R
import com.belvetra.maas.app.presentation.components.models.ModelCustomEditText2

class CustomEditText2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {


    fun loadComponents(modelCustomEditText: ModelCustomEditText2) {
        this.inputType = modelCustomEditText.inputTYpe.inputType
        this.hint = modelCustomEditText.hint
        this.background = ContextCompat.getDrawable(this.context, modelCustomEditText.drawable)
        // The text colour is fixed here and not taken from the model; loadNotError sets the same
        // colour.
        this.setTextColor(ContextCompat.getColor(this.context, R.color.text_register))
    }

    fun loadError() {
        this.background =
            ContextCompat.getDrawable(this.context, R.drawable.border_red_error_edittext)
        this.setTextColor(ContextCompat.getColor(this.context, R.color.border_edittext_error))
    }

    fun loadNotError() {
        // This uses a fixed border drawable, so the model's drawable from loadComponents is not
        // brought back.
        this.background = ContextCompat.getDrawable(this.context, R.drawable.border_edittext)
        this.setTextColor(ContextCompat.getColor(this.context, R.color.text_register))
    }

    fun loadSelected() {
        this.background = ContextCompat.getDrawable(this.context, R.drawable.border_text_select_blue)
        this.setTextColor(ContextCompat.getColor(this.context, R.color.color_text_select_blue))
    }
    fun habilitar() {
        this.isEnabled = true
    }

    fun desHabilitar() {
        this.isEnabled = false
    }



}
