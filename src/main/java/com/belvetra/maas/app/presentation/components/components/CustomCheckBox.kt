/*
 * Applies a ModelCustomCheckBox to this checkbox in one call: label, checked state, text size,
 * Inter font, text alignment and view id.
 */
package com.belvetra.maas.app.presentation.components.components

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import com.belvetra.maas.app.R
import com.belvetra.maas.app.presentation.components.models.ModelCustomCheckBox
import com.belvetra.maas.app.presentation.ui.theme.TextStyles

class CustomCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : androidx.appcompat.widget.AppCompatCheckBox(context, attrs) {

    public fun loadComponents(modelCustomCheckBox: ModelCustomCheckBox){
        text = modelCustomCheckBox.title
        isChecked = modelCustomCheckBox.isCheck
        // Assigning textSize calls setTextSize(float), which reads the value in scaled pixels
        // (sp).
        textSize = modelCustomCheckBox.textSize
        typeface = when (modelCustomCheckBox.textStyle){
            TextStyles.NORMAL -> ResourcesCompat.getFont(context, R.font.inter_regular)
            TextStyles.BOLD -> ResourcesCompat.getFont(context, R.font.inter_bold)
            // BOLD_ITALIC maps to the medium font, not an italic face, and every style not listed
            // falls back to semibold.
            TextStyles.BOLD_ITALIC -> ResourcesCompat.getFont(context, R.font.inter_medium)
            else -> ResourcesCompat.getFont(context, R.font.inter_semibold)
        }
        textAlignment = modelCustomCheckBox.gravity.gravity
        this.id = modelCustomCheckBox.id
    }
}
