/*
 * A text view styled like CustomTextView2 from a model that also carries padding, an underline
 * switch and a click action. loadComponent sets everything in one pass, so calling it again with
 * another model replaces the padding, underline state and listener rather than adding to them.
 */
package com.belvetra.maas.app.presentation.components.components

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.belvetra.maas.app.R
import com.belvetra.maas.app.presentation.components.models.ModelCustomTextViewClickable
import com.belvetra.maas.app.presentation.ui.theme.TextStyles

class CustomTextViewClickable @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs){

    fun loadComponent(modelCustomTextViewClickable: ModelCustomTextViewClickable){
        this.text = modelCustomTextViewClickable.title
        this.typeface = when(modelCustomTextViewClickable.textStyle){
            TextStyles.BOLD -> ResourcesCompat.getFont(this.context, R.font.inter_bold)
            TextStyles.NORMAL -> ResourcesCompat.getFont(this.context, R.font.inter_regular)
            else -> ResourcesCompat.getFont(this.context, R.font.inter_medium)
        }
        this.textSize = modelCustomTextViewClickable.textSize
        this.setTextColor(ContextCompat.getColor(this.context, modelCustomTextViewClickable.textColor))
        this.gravity = modelCustomTextViewClickable.gravity.gravity

        // setPadding takes raw pixels, so the model's padding values are not converted from dp.
        this.setPadding(
            modelCustomTextViewClickable.padding.left,
            modelCustomTextViewClickable.padding.top,
            modelCustomTextViewClickable.padding.right,
            modelCustomTextViewClickable.padding.bottom
        )

        if(modelCustomTextViewClickable.underLine){
            // The underline flag is added to the current flag set; when underLine is
            // false it is removed and the other flags stay as they are.
            this.paintFlags = this.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        } else {
            // For example, flags 0x09 (anti-alias plus underline) masked with the inverse of 0x08
            // leave 0x01.
            this.paintFlags = this.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        }
        // Setting a listener also marks the view clickable, so no separate isClickable call is
        // needed.
        this.setOnClickListener{
            modelCustomTextViewClickable.action.invoke()
        }



    }

}
