/*
 * Holds edit-text settings without a component type, view id or action, and is not a Component.
 */
package com.belvetra.maas.app.presentation.components.models

import com.belvetra.maas.app.presentation.ui.theme.InputTypeCustom

data class ModelCustomEditText2(
    val inputTYpe: InputTypeCustom,
    val hint: String,
    val drawable: Int,
    val margin: ModelMargin
)
