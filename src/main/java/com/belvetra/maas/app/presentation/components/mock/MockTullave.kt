/*
 * Builds the content for two left-aligned text blocks in the main text color, each with 16 on both
 * sides. The first shows texto1 as bold size-22 text, and the second shows texto2 as normal
 * size-16 text. List order is display order when mapped, so the heading comes first. The body's
 * top margin of 40 separates it from the heading, and the heading's top of 0 is kept as is.
 */
package com.belvetra.maas.app.presentation.components.mock

import com.belvetra.maas.app.R
import com.belvetra.maas.app.presentation.components.models.ComponentsData
import com.belvetra.maas.app.presentation.components.models.ModelCustomTextView
import com.belvetra.maas.app.presentation.components.models.ModelMargin
import com.belvetra.maas.app.presentation.ui.theme.Alignment
import com.belvetra.maas.app.presentation.ui.theme.TextStyles

fun getTextAddCard( texto1 :String,texto2:String) = ComponentsData(
    listOf(
        ModelCustomTextView(
            title = texto1,
            textStyle = TextStyles.BOLD,
            textSize = 22f,
            textColor = R.color.color_texto_principal,
            gravity = Alignment.LEFT,
            margin = ModelMargin(
                left = 16,
                top = 0,
                right= 16,
                bottom = 0
            )
        ),
        ModelCustomTextView(
            title = texto2,
            textStyle = TextStyles.NORMAL,
            textSize = 16f,
            textColor = R.color.color_texto_principal,
            gravity = Alignment.LEFT,
            margin = ModelMargin(
                left = 16,
                top=40,
                right= 16,
                bottom = 0
            )
        )
    )
)
