/*
 * A text view whose text, font, size, colour and gravity are all set in one call from a
 * ModelCustomTextView2.
 */
package com.belvetra.maas.app.presentation.components.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.belvetra.maas.app.R
import com.belvetra.maas.app.presentation.components.models.ModelCustomTextView2
import com.belvetra.maas.app.presentation.ui.theme.TextStyles

class CustomTextView2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs){

    fun loadComponent(modelCustomTextView: ModelCustomTextView2){
        this.text = modelCustomTextView.title
        // BOLD and NORMAL each pick their own face, and any other style, BOLD_ITALIC included,
        // gets the medium face, whereas CustomButton2 falls back to semibold.
        this.typeface = when(modelCustomTextView.textStyle){
            TextStyles.BOLD -> ResourcesCompat.getFont(this.context, R.font.inter_bold)
            TextStyles.NORMAL -> ResourcesCompat.getFont(this.context, R.font.inter_regular)
            else -> ResourcesCompat.getFont(this.context, R.font.inter_medium)
        }
        this.textSize = modelCustomTextView.textSize
        this.setTextColor(ContextCompat.getColor(this.context, modelCustomTextView.textColor))
        // This sets View gravity, so the model value places the text inside the view's bounds.
        this.gravity = modelCustomTextView.gravity.gravity
    }

}
