/*
 * Sets a view's margins in place through a typed layout-params helper; a null side keeps its
 * current margin, and the two-value overload feeds the four-side one.
 */
package com.belvetra.maas.app.presentation.components.extensions

import android.view.View
import android.view.ViewGroup

fun View.margin(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    layoutParams<ViewGroup.MarginLayoutParams> {
        left?.run { leftMargin = this }
        top?.run { topMargin = this }
        right?.run { rightMargin = this }
        bottom?.run { bottomMargin = this }
    }
}

inline fun <reified T : ViewGroup.LayoutParams> View.layoutParams(block: T.() -> Unit) {
    // Params of any other type skip the block entirely.
    if (layoutParams is T) block(layoutParams as T)
}

fun View.margin(verticalMargin: Int? = null, horizontalMargin: Int? = null) {
    margin(left = horizontalMargin, top = verticalMargin, right = horizontalMargin, bottom = verticalMargin)
}
