/*
 * Styles a text span as a bold, underlined link in a fixed color and runs the given callback on
 * tap.
 */
package com.belvetra.maas.app.presentation.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableHtmlSpan(private val onClickAction: () -> Unit, private val defaultColor: Int) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClickAction()
    }

    override fun updateDrawState(ds: TextPaint) {
        // Runs first so that the color set below replaces the default link color.
        super.updateDrawState(ds)
        ds.color = defaultColor
        ds.isUnderlineText = true
        ds.isFakeBoldText = true
    }
}
