/*
 * Builds the content for one centered text block showing the given title in regular black text of
 * size 16. Its margins are 26 on each side, 0 on top and 48 below. None of them is negative, so
 * mapToViewComponent would use them as given rather than its responsive defaults.
 */
package com.belvetra.maas.app.presentation.components.mock

import com.belvetra.maas.app.R
import com.belvetra.maas.app.presentation.components.models.ComponentsData
import com.belvetra.maas.app.presentation.components.models.ModelCustomTextView
import com.belvetra.maas.app.presentation.components.models.ModelMargin
import com.belvetra.maas.app.presentation.ui.theme.Alignment
import com.belvetra.maas.app.presentation.ui.theme.TextStyles

fun getNFCLinkData(titulo:String) = ComponentsData(
    listOf(
        ModelCustomTextView(
            title = titulo,
            textStyle = TextStyles.REGULAR,
            textSize = 16f,
            textColor = R.color.black,
            gravity = Alignment.CENTER,
            margin = ModelMargin(
                left = 26,
                top = 0,
                right = 26,
                bottom = 48
            )
        )
    )
)
