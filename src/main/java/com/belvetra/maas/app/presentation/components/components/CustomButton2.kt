/*
 * A button filled entirely from a ModelCustomButton2 (text, background, size, font, colour,
 * alignment and click action) and then switched between looks by three helpers. The helpers only
 * swap background and text colour. They leave the enabled state and the model's click action
 * untouched, so a button shown as unavailable still runs the action when tapped.
 */
package com.belvetra.maas.app.presentation.components.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.belvetra.maas.app.R
import com.belvetra.maas.app.presentation.components.models.ModelCustomButton2
import com.belvetra.maas.app.presentation.ui.theme.TextStyles

class CustomButton2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatButton(context, attrs) {
    init {
        this.isAllCaps = false
    }

    fun loadComponents(modelCustomButton: ModelCustomButton2) {
        this.text = modelCustomButton.title
        this.background = ContextCompat.getDrawable(this.context, modelCustomButton.drawable)
        // The textSize setter works in sp, so a model value of 14f gives 14sp.
        this.textSize = modelCustomButton.textSize
        this.typeface = when (modelCustomButton.textStyle) {
            TextStyles.BOLD ->  ResourcesCompat.getFont(this.context, R.font.inter_bold)
            // BOLD_ITALIC maps to the medium face, and any style not listed falls to semibold.
            TextStyles.BOLD_ITALIC -> ResourcesCompat.getFont(this.context, R.font.inter_medium)
            TextStyles.NORMAL -> ResourcesCompat.getFont(this.context, R.font.inter_regular)
            else -> ResourcesCompat.getFont(this.context, R.font.inter_semibold)
        }
        this.setTextColor(ContextCompat.getColor(this.context, modelCustomButton.textColor))
        this.textAlignment = modelCustomButton.gravity.gravity
        this.setOnClickListener {
            modelCustomButton.action.invoke()
        }
    }

    fun loadDisableButton() {
        this.background =
            ContextCompat.getDrawable(this.context, R.drawable.background_not_available_button)
        this.setTextColor(ContextCompat.getColor(this.context, R.color.black))
    }

    fun loadDisableButton2() {
        this.background =
            ContextCompat.getDrawable(this.context, R.drawable.background_not_available_button)
        this.setTextColor(ContextCompat.getColor(this.context, R.color.gris_letra_boton))
    }

    /**
     * This restores a fixed green gradient and white text, not the drawable and colour the model
     * gave.
     */
    fun loadDefaultButton() {
        this.background = ContextCompat.getDrawable(
            this.context,
            R.drawable.background_gradient_green_button_primary
        )
        this.setTextColor(ContextCompat.getColor(this.context, R.color.white))

    }


}
