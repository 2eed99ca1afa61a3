/*
 * Applies a ModelCustomEditText in one call: input type, hint, id, focusable and enabled state
 * come from the model, while the background and text colors come from fixed selector drawables.
 */
package com.belvetra.maas.app.presentation.components.components

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.belvetra.maas.app.R
import com.belvetra.maas.app.presentation.components.models.ModelCustomEditText

class CustomEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : androidx.appcompat.widget.AppCompatEditText(context, attrs)  {

    public fun loadComponents(modelCustomEditText: ModelCustomEditText){
        this.inputType = modelCustomEditText.inputTYpe.inputType
        hint = modelCustomEditText.hint
        background = ContextCompat.getDrawable(context, R.drawable.text_view_selector)
        setTextColor(ContextCompat.getColorStateList(context, R.drawable.text_color_selector))
        id = modelCustomEditText.id
        focusable = modelCustomEditText.focusable
        isEnabled = modelCustomEditText.enabled
        // The hint uses the same color state list as the text, so both follow the view's state.
        setHintTextColor(ContextCompat.getColorStateList(context, R.drawable.text_color_selector))
    }
}
