/*
 * Describes one text-view Component, whose type defaults to TEXT_VIEW.
 */
package com.belvetra.maas.app.presentation.components.models

import android.view.View
import com.belvetra.maas.app.presentation.ui.theme.Alignment
import com.belvetra.maas.app.presentation.ui.theme.TextStyles

/**
 * Each instance built without an id gets a fresh View.generateViewId() value, while copy() keeps
 * the old id.
 */
data class ModelCustomTextView(
    override val type: TypeComponent = TypeComponent.TEXT_VIEW,
    val title: String,
    val textStyle: TextStyles,
    val textSize: Float,
    val textColor: Int,
    val gravity: Alignment,
    val margin: ModelMargin,
    val id: Int = View.generateViewId()
): Component
