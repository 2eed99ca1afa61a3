/*
 * Sets up this text view in one loadComponent call from a ModelCustomTextView, which supplies
 * text, style, size, color resource, gravity and id.
 */
package com.belvetra.maas.app.presentation.components.components

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.belvetra.maas.app.R
import com.belvetra.maas.app.presentation.components.models.ModelCustomTextView
import com.belvetra.maas.app.presentation.ui.theme.TextStyles

class CustomTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : androidx.appcompat.widget.AppCompatTextView(context, attrs) {

    public fun loadComponent(modelCustomTextView: ModelCustomTextView){
        text = modelCustomTextView.title
        // Only BOLD and NORMAL get their own Inter fonts; every other style, including any italic
        // one, uses the medium font.
        typeface = when (modelCustomTextView.textStyle){
            TextStyles.BOLD -> ResourcesCompat.getFont(context, R.font.inter_bold)
            TextStyles.NORMAL -> ResourcesCompat.getFont(context, R.font.inter_regular)
            else -> ResourcesCompat.getFont(context, R.font.inter_medium)
        }
        textSize = modelCustomTextView.textSize
        // textColor is a color resource id, resolved through ContextCompat.getColor, not a raw
        // color value.
        setTextColor(ContextCompat.getColor(context, modelCustomTextView.textColor))
        gravity = modelCustomTextView.gravity.gravity
        this.id = modelCustomTextView.id
    }
}
