/*
 * Carries the same text settings as ModelCustomTextView but has no type or id, so it is not a
 * Component.
 */
package com.belvetra.maas.app.presentation.components.models

import com.belvetra.maas.app.presentation.ui.theme.Alignment
import com.belvetra.maas.app.presentation.ui.theme.TextStyles

data class ModelCustomTextView2(
    val title: String,
    val textStyle: TextStyles,
    val textSize: Float,
    val textColor: Int,
    val gravity: Alignment,
    val margin: ModelMargin
)
