/*
 * A call-to-action button that starts with a fixed look (no all-caps, 16sp, Inter semibold) and is
 * then restyled in one of two ways. The preset states primary, disabled and outline each swap the
 * background, text colour and enabled and clickable flags together, and applyStyle sends a
 * CtaStyle to them while keeping the label. loadComponents instead takes id, text, size, colour,
 * alignment and click action from the model, and leaves the font and the enabled state as they
 * were.
 */
package com.belvetra.maas.app.presentation.components.components

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.belvetra.maas.app.R
import com.belvetra.maas.app.presentation.components.models.ModelCustomButton

class CustomButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatButton(context, attrs) {

    /**
     * This runs after the AppCompatButton constructor has read attrs, so these values override any
     * textAllCaps, textSize or font set in XML.
     */
    init {
        isAllCaps = false
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        setFontStyle(FontStyle.SEMIBOLD)
    }

    /** Cambiar fuente */
    fun setFontStyle(style: FontStyle) {
        val fontRes = when (style) {
            FontStyle.REGULAR   -> R.font.inter_regular
            FontStyle.MEDIUM    -> R.font.inter_medium
            FontStyle.SEMIBOLD  -> R.font.inter_semibold
            FontStyle.BOLD      -> R.font.inter_bold
        }
        // getFont may return null, and in that case the let leaves the current typeface in place.
        ResourcesCompat.getFont(context, fontRes)?.let { typeface = it }
    }

    /** CTA primario ACTIVO */
    fun primary(textLabel: CharSequence? = null) {
        textLabel?.let { text = it }              // si no pasas texto, conserva el actual
        background = ContextCompat.getDrawable(context, R.drawable.bg_cta_primary)
        setTextColor(ContextCompat.getColor(context, R.color.cta_text_primary))
        isEnabled = true
        isClickable = true
    }

    /** CTA DESHABILITADO */
    fun disabled(textLabel: CharSequence? = null) {
        textLabel?.let { text = it }
        background = ContextCompat.getDrawable(context, R.drawable.bg_cta_disabled)
        setTextColor(ContextCompat.getColor(context, android.R.color.white))
        // After disabled, a later loadComponents call makes the view clickable again through
        // setOnClickListener, but isEnabled stays false, so taps are still ignored.
        isEnabled = false
        isClickable = false
    }

    /** CTA OUTLINE */
    fun outline(textLabel: CharSequence? = null) {
        textLabel?.let { text = it }
        background = ContextCompat.getDrawable(context, R.drawable.bg_cta_outline)
        setTextColor(ContextCompat.getColor(context, R.color.cta_text_outline))
        isEnabled = true
        isClickable = true
    }

    /** Helper unificado */
    fun applyStyle(style: CtaStyle) {
        when (style) {
            // The label is passed back as a plain String, so any spans on the current text are
            // lost.
            CtaStyle.PRIMARY  -> primary(text.toString())
            CtaStyle.DISABLED -> disabled(text.toString())
            CtaStyle.OUTLINE  -> outline(text.toString())
        }
    }

    /** Text, look and action of a button built from a [ModelCustomButton]. */
    fun loadComponents(model: ModelCustomButton) {
        id = model.id
        text = model.title
        background = ContextCompat.getDrawable(context, model.drawable)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, model.textSize)
        setTextColor(ContextCompat.getColor(context, model.textColor))
        textAlignment = model.gravity.gravity
        setOnClickListener { model.action.invoke() }
    }

    /** Enums */
    enum class CtaStyle { PRIMARY, DISABLED, OUTLINE }
    enum class FontStyle { REGULAR, MEDIUM, SEMIBOLD, BOLD }
}
