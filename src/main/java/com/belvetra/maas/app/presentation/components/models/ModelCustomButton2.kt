/*
 * Holds the same button fields as ModelCustomButton but implements no Component, so it has no type
 * tag or generated view id.
 */
package com.belvetra.maas.app.presentation.components.models

import com.belvetra.maas.app.presentation.ui.theme.Alignment
import com.belvetra.maas.app.presentation.ui.theme.TextStyles

data class ModelCustomButton2(
    val title: String,
    val drawable: Int,
    val textSize: Float,
    val textStyle: TextStyles,
    val textColor: Int,
    val gravity: Alignment,
    val margin: ModelMargin,
    val action: () -> Unit
)
