/*
 * Describes one clickable text view: its text, style, size, color, alignment, padding, whether it
 * is underlined, and the callback to run on click.
 */
package com.belvetra.maas.app.presentation.components.models

import com.belvetra.maas.app.presentation.ui.theme.Alignment
import com.belvetra.maas.app.presentation.ui.theme.TextStyles

data class ModelCustomTextViewClickable(
    val title:String,
    val textStyle:TextStyles,
    val textSize:  Float,
    val textColor: Int,
    val gravity: Alignment,
    val padding: ModelMargin,
    val underLine: Boolean,
    val action: () -> Unit
)
