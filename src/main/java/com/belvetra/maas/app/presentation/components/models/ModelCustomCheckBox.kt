/*
 * Describes a checkbox as data, tagged CHECK_BOX for a Component list, with a label, checked flag,
 * text styling and margins; each instance gets a fresh view id unless one is given.
 */
package com.belvetra.maas.app.presentation.components.models

import android.view.View
import com.belvetra.maas.app.presentation.ui.theme.Alignment
import com.belvetra.maas.app.presentation.ui.theme.TextStyles

data class ModelCustomCheckBox(
    override val type: TypeComponent = TypeComponent.CHECK_BOX,
    val title: String,
    val isCheck: Boolean,
    val textStyle: TextStyles,
    val textSize: Float,
    val gravity: Alignment,
    val margin: ModelMargin,
    val id: Int = View.generateViewId()
) : Component
