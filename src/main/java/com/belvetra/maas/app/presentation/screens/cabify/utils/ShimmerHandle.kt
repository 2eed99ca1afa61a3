/*
 * Undoes one shimmer attachment on a view. stop halts the animation, then puts back the saved
 * foreground or removes the overlay drawable, matching how the shimmer was added. Last, it drops
 * both listeners.
 */
package com.belvetra.maas.app.presentation.screens.cabify.utils

import android.graphics.drawable.Drawable
import android.view.View
import com.facebook.shimmer.ShimmerDrawable

class ShimmerHandle(
    private val view: View,
    private val drawable: ShimmerDrawable,
    private val layoutListener: View.OnLayoutChangeListener,
    private val attachListener: View.OnAttachStateChangeListener,
    private val usedForeground: Boolean,
    private val originalForeground: Drawable?
) {
    fun stop() {
        try {
            drawable.stopShimmer()
        } catch (_: Throwable) {
        }

        if (usedForeground) {
            view.foreground = originalForeground
        } else {
            view.overlay.remove(drawable)
        }

        view.removeOnLayoutChangeListener(layoutListener)
        // Without this removal, a later detach would run its own foreground restore and store
        // removal again.
        view.removeOnAttachStateChangeListener(attachListener)
    }
}
