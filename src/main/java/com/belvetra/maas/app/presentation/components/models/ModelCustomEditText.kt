/*
 * Holds the settings for one edit-text Component, whose type defaults to EDIT_TEXT.
 */
package com.belvetra.maas.app.presentation.components.models

import android.view.View
import com.belvetra.maas.app.presentation.ui.theme.InputTypeCustom

/**
 * The default id is generated for each new instance, while copy() keeps the old id.
 */
data class ModelCustomEditText(
    override val type: TypeComponent = TypeComponent.EDIT_TEXT,
    val inputTYpe: InputTypeCustom,
    val hint: String,
    val drawable: Int,
    val margin: ModelMargin,
    val id: Int = View.generateViewId(),
    val focusable: Int,
    val enabled: Boolean,
    val textColorHint: Int,
    val action: () -> Unit
) : Component
