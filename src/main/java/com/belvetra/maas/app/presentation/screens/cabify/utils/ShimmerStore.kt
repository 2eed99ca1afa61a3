/*
 * Keeps one shimmer handle per view, keyed in a WeakHashMap.
 */
package com.belvetra.maas.app.presentation.screens.cabify.utils

import android.view.View
import java.util.WeakHashMap

internal object ShimmerStore {
    private val map = WeakHashMap<View, ShimmerHandle>()
    fun put(v: View, h: ShimmerHandle) {
        // Stopping the previous handle first means repeated starts on one view do not stack
        // shimmers.
        map[v]?.stop()
        map[v] = h
    }

    fun remove(v: View): ShimmerHandle? = map.remove(v)
    fun get(v: View): ShimmerHandle? = map[v]
    fun has(v: View) = map.containsKey(v)
}
