/*
 * Turns a list of component models into custom views inside a LinearLayout, in list order. Each
 * model's type picks the view class, the model is loaded into the new view, the view is appended
 * to the container and its margins are then set. A negative top or right margin means "use the
 * responsive default": top falls back to a height-based value computed once per call, and right
 * falls back to a width-based value from getWidthResponsive with argument 2.
 */
package com.belvetra.maas.app.presentation.components.extensions

import android.widget.LinearLayout

import com.belvetra.maas.app.core.UtilsMaass
import com.belvetra.maas.app.presentation.components.components.CustomButton
import com.belvetra.maas.app.presentation.components.components.CustomCheckBox
import com.belvetra.maas.app.presentation.components.components.CustomEditText
import com.belvetra.maas.app.presentation.components.components.CustomTextView
import com.belvetra.maas.app.presentation.components.models.Component
import com.belvetra.maas.app.presentation.components.models.ModelCustomButton
import com.belvetra.maas.app.presentation.components.models.ModelCustomCheckBox
import com.belvetra.maas.app.presentation.components.models.ModelCustomEditText
import com.belvetra.maas.app.presentation.components.models.ModelCustomTextView
import com.belvetra.maas.app.presentation.components.models.TypeComponent

/**
 * Each model's type must match its model class (EDIT_TEXT with ModelCustomEditText, and so on), or
 * the cast throws ClassCastException. An empty list adds no views.
 */
fun List<Component>.mapToViewComponent(container: LinearLayout) {
    val responsive = UtilsMaass.GetHeightResponsive
    // Computed once before the loop and shared by every component whose top margin is negative.
    val defaultMarginTop = responsive.getHeigtResponsive(container.context)

    forEach { component ->
        when (component.type) {
            TypeComponent.EDIT_TEXT -> {
                val view = CustomEditText(container.context)
                view.loadComponents(component as ModelCustomEditText)
                container.addView(view)
                // Only strictly negative values fall back: a top of -1 becomes defaultMarginTop,
                // while a top of 0 stays 0. Left and bottom are always used as given.
                view.margin(
                    left = component.margin.left,
                    top = if (component.margin.top < 0) defaultMarginTop else component.margin.top,
                    right = if (component.margin.right < 0) responsive.getWidthResponsive(container.context, 2) else component.margin.right,
                    bottom = component.margin.bottom
                )
            }
            TypeComponent.BUTTON -> {
                val view = CustomButton(container.context)
                view.loadComponents(component as ModelCustomButton)
                container.addView(view)
                view.margin(
                    left = component.margin.left,
                    top = if (component.margin.top < 0) defaultMarginTop else component.margin.top,
                    right = if (component.margin.right < 0) responsive.getWidthResponsive(container.context, 2) else component.margin.right,
                    bottom = component.margin.bottom
                )
            }
            TypeComponent.CHECK_BOX -> {
                val view = CustomCheckBox(container.context)
                view.loadComponents(component as ModelCustomCheckBox)
                container.addView(view)
                view.margin(
                    left = component.margin.left,
                    top = if (component.margin.top < 0) defaultMarginTop else component.margin.top,
                    right = if (component.margin.right < 0) responsive.getWidthResponsive(container.context, 2) else component.margin.right,
                    bottom = component.margin.bottom
                )
            }
            // Any other type is rendered as a text view
            else -> {
                // This branch also takes every type not listed above, so its model must be a
                // ModelCustomTextView or the cast fails.
                val view = CustomTextView(container.context)
                view.loadComponent(component as ModelCustomTextView)
                container.addView(view)
                view.margin(
                    left = component.margin.left,
                    top = if (component.margin.top < 0) defaultMarginTop else component.margin.top,
                    right = if (component.margin.right < 0) responsive.getWidthResponsive(container.context, 2) else component.margin.right,
                    bottom = component.margin.bottom
                )
            }
        }
    }
}
