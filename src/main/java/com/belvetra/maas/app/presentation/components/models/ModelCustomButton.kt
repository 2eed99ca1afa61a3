/*
 * Describes a button as data, tagged BUTTON for a Component list, with styling, margins and a
 * click callback.
 */
package com.belvetra.maas.app.presentation.components.models

import android.view.View
import com.belvetra.maas.app.presentation.ui.theme.Alignment
import com.belvetra.maas.app.presentation.ui.theme.TextStyles

data class ModelCustomButton(
    override val type: TypeComponent = TypeComponent.BUTTON,
    val title: String,
    val drawable: Int,
    val textSize: Float,
    val textStyle: TextStyles,
    val textColor: Int,
    val gravity: Alignment,
    val margin: ModelMargin,
    val action: () -> Unit,
    val id: Int = View.generateViewId()
) : Component
