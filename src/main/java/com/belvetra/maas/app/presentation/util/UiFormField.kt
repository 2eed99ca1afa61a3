package com.belvetra.maas.app.presentation.util

import android.content.Context
import android.graphics.Color
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.belvetra.maas.app.R

/**
 * Applies neutral, valid or error styling to a group of form views and an optional error label.
 * Each method walks viewList and styles every element by its runtime type. The when runs only the
 * first branch that matches, so the order of type checks decides which styling a subclass gets.
 * The companion object holds stateless helpers for focus, button enablement, clickable text and
 * password masking. A null viewList leaves only the error label handled, and errorMessage is the
 * default text for that label.
 */
class UiFormField (
    private val viewList: List<View>?,
    private val errorView: TextView? = null,
    private val errorMessage: String? = null,
){

    /**
     * Restores neutral styling. There is no Button branch here, so buttons match TextView and get
     * black text, while their background and enabled state stay unchanged. LinearLayouts get the
     * gray rounded background.
     */
    fun reiniciarResaltado(context : Context){
        viewList?.forEach { element ->
            when (element) {
                is TextView -> {
                    element.setTextColor(context.getColor(R.color.black))
                }
                is EditText -> {
                    element.setTextColor(context.getColor(R.color.color_texto_principal))
                }
                is LinearLayout -> {
                    element.setBackgroundResource(R.drawable.bordes_redondeados_gris)
                }
            }
        }
        // The label is hidden, but its text is left as it was.
        errorView?.let {
            errorView.visibility = View.GONE
        }
    }

    /**
     * Enables buttons, applies the neutral colors and hides the error label.
     */
    fun resaltarCorrecto() {
        resaltarComoError(false)
    }

    /**
     * When resaltarComoError is true: buttons are disabled with the disabled background and white
     * text, text and icons turn the error color, LinearLayouts get the red border and the label is
     * shown. Each view supplies its own context for resolving colors.
     */
    fun resaltarComoError(resaltarComoError: Boolean, newErrorMessage: String? = null) {
        viewList?.forEach { element ->
            val context = element.context
            when (element) {
                is Button -> {
                    element.setBackgroundResource(if (resaltarComoError) R.drawable.bg_cta_disabled else R.drawable.bg_cta_primary)
                    element.setTextColor(
                        if (resaltarComoError) Color.WHITE
                        else context.getColor(R.color.cta_text_primary)
                    )
                    element.isEnabled = !resaltarComoError
                }
                is TextView -> {
                    element.setTextColor(
                        if (resaltarComoError) context.getColor(R.color.border_edittext_error)
                        else context.getColor(R.color.color_edit_text)
                    )
                }
                is EditText -> {
                    element.setTextColor(
                        if (resaltarComoError) context.getColor(R.color.border_edittext_error)
                        else context.getColor(R.color.color_edit_text)
                    )
                }
                is LinearLayout -> {
                    element.setBackgroundResource(
                        if (resaltarComoError) R.drawable.border_red_error_edittext
                        else R.drawable.bordes_redondeados_gris
                    )
                }
                is ImageView -> {
                    element.setColorFilter(
                        if (resaltarComoError) context.getColor(R.color.border_edittext_error)
                        else context.getColor(R.color.color_edit_text)
                    )
                }
            }
        }

        errorView?.let {
            errorView.visibility =
                    if (resaltarComoError) View.VISIBLE
                    else View.GONE

            // errorMessage is applied first, and newErrorMessage overrides it when given. If both
            // are null, the label keeps its previous text. The text is set even when the label is
            // being hidden.
            if (errorMessage != null) {
                errorView.text = errorMessage
            }
            if (newErrorMessage != null) {
                errorView.text = newErrorMessage
            }
        }
    }
    companion object {
        /**
         * Making the view focusable in touch mode before requestFocus lets the request succeed on
         * views that are not focusable by default.
         */
        fun getFocus(uiComponent : View){
            uiComponent.hasFocus()
            uiComponent.isFocusableInTouchMode = true
            uiComponent.isFocusable = true
            uiComponent.requestFocus()
        }


        /**
         * Because active defaults to false, a call with only the button disables it. The text
         * color is set after the text appearance so that the explicit color wins over the style's
         * color.
         */
        fun activeButton(button: Button, active: Boolean = false) {
            button.isClickable = active
            button.isEnabled = active
            if (active) {
                button.setTextAppearance(R.style.Theme_Button_GreenGradient_Primary)
                button.setBackgroundResource(R.drawable.background_gradient_green_button_primary)
                button.setTextColor(Color.WHITE)
            } else {
                button.setTextAppearance(R.style.Theme_Button_GrayGradient_Primary)
                button.setBackgroundResource(R.drawable.background_gradient_gray_button_primary)
                button.setTextColor(Color.parseColor("#939094"))
            }
        }


        /**
         * color is a Long so that ARGB literals above Int.MAX_VALUE, such as the default, need no
         * cast. toInt keeps the low 32 bits, which is the ARGB int that setTextColor expects.
         */
        fun activeStateClickedText(textView: TextView, active: Boolean = false, color: Long = 0xFF68D639) {
            textView.isClickable = active
            textView.isEnabled = active
            textView.setTextColor(if (active) color.toInt() else Color.GRAY)
        }


        /**
         * When visible is true, the text is masked and ic_no_ver is shown. When it is false,
         * masking is removed and ic_ver is shown.
         */
        fun togglePasswordVisibility(visible: Boolean, editText: EditText, icon: ImageView){
            if (visible) {
                editText.transformationMethod = PasswordTransformationMethod()
                icon.setImageResource(R.drawable.ic_no_ver)
            } else {
                editText.transformationMethod = null
                icon.setImageResource(R.drawable.ic_ver)
            }
            // Moves the caret back to the end of the text after the transformation changes.
            editText.setSelection(editText.text.length)
        }

    }

}
