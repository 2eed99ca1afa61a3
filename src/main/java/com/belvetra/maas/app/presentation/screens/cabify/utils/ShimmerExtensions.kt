
package com.belvetra.maas.app.presentation.screens.cabify.utils

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerDrawable
import com.belvetra.maas.app.R

/**
 * Draws a ShimmerDrawable over the view's content. The returned handle holds everything stop()
 * needs to undo this.
 */
private fun attachShimmerOverlay(
    view: View,
    baseColor: Int = ContextCompat.getColor(view.context, R.color.gris_deshabilitado),
    highlightColor: Int = ContextCompat.getColor(
        view.context,
        R.color.color_fondo_comprobante_recarga
    ),
    baseAlpha: Float = 1f,
    highlightAlpha: Float = 1f,
    durationMs: Long = 1400L,
    autoStart: Boolean = true
): ShimmerHandle {
    val shimmer = Shimmer.ColorHighlightBuilder()
        .setBaseColor(baseColor)
        .setHighlightColor(highlightColor)
        .setBaseAlpha(baseAlpha)
        .setHighlightAlpha(highlightAlpha)
        .setDuration(durationMs)
        .setAutoStart(autoStart)
        .build()

    // Each call creates its own drawable. Its bounds must track the view size so the highlight
    // covers the whole view.
    val drawable = ShimmerDrawable().apply { setShimmer(shimmer) }

    // Mantener el drawable sincronizado con el tamaño de la vista
    val layoutListener = View.OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
        drawable.setBounds(0, 0, v.width, v.height)
    }
    // Bounds are updated on every relayout, so the highlight keeps covering a view that resizes.
    view.addOnLayoutChangeListener(layoutListener)

    var original: android.graphics.drawable.Drawable? = null

    // Iniciar y detener cuando la vista se adjunta o se desadjunta
    val attachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // When the view is attached, the shimmer starts at the view's current size.
            drawable.setBounds(0, 0, v.width, v.height)
            drawable.startShimmer()
        }

        override fun onViewDetachedFromWindow(v: View) {
            // Errors from stopShimmer are swallowed so that detaching always reaches the drawable
            // removal and the store cleanup.
            try {
                drawable.stopShimmer()
            } catch (_: Throwable) {
            }
            // 👉 Si tomamos overlay en esta vista, quitarlo acá asegura limpieza
            if (v is CardView || v.foreground != null || v.clipToOutline) {
                v.foreground = original
            } else {
                v.overlay.remove(drawable)
            }
            // The store entry is dropped here, so a later stopShimmer() on this view finds no
            // handle.
            ShimmerStore.remove(v)
            v.removeOnLayoutChangeListener(layoutListener)
            v.removeOnAttachStateChangeListener(this)
        }
    }
    view.addOnAttachStateChangeListener(attachListener)

    // Bounds iniciales si ya tiene tamaño
    if (view.width > 0 && view.height > 0) {
        drawable.setBounds(0, 0, view.width, view.height)
    } else {
        // Before the first layout the size is 0x0. This one-shot pre-draw listener sets the bounds
        // once the size is known, then removes itself.
        view.viewTreeObserver.addOnPreDrawListener(object :
            android.view.ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                view.viewTreeObserver.removeOnPreDrawListener(this)
                drawable.setBounds(0, 0, view.width, view.height)
                return true
            }
        })
    }

    // Preferir foreground para CardView o si ya se usa foreground/clip
    val canUseForeground =
        view is CardView || view.foreground != null || view.clipToOutline

    // On the foreground path the previous foreground is saved so stop() can put it back. The
    // overlay path leaves the foreground untouched.
    if (canUseForeground) {
        original = view.foreground
        view.foreground = drawable
    } else {
        view.overlay.add(drawable)
    }

    // Started even when autoStart is false.
    drawable.startShimmer()

    return ShimmerHandle(
        view = view,
        drawable = drawable,
        layoutListener = layoutListener,
        attachListener = attachListener,
        usedForeground = canUseForeground,
        originalForeground = original
    )
}

// =======================
// API limpia
// =======================

/**
 * Inicia el shimmer en esta vista.
 * Ninguna variable colgando; todo queda en ShimmerStore.
 */
fun View.startShimmer(
    baseColor: Int = ContextCompat.getColor(context, R.color.gris_deshabilitado),
    highlightColor: Int = ContextCompat.getColor(
        context,
        R.color.color_fondo_comprobante_recarga
    ),
    baseAlpha: Float = 1f,
    highlightAlpha: Float = 1f,
    durationMs: Long = 1400L,
    autoStart: Boolean = true
) {
    val handle = attachShimmerOverlay(
        view = this,
        baseColor = baseColor,
        highlightColor = highlightColor,
        baseAlpha = baseAlpha,
        highlightAlpha = highlightAlpha,
        durationMs = durationMs,
        autoStart = autoStart
    )
    // put() stops any earlier handle for this view, so calling startShimmer twice leaves a single
    // shimmer.
    ShimmerStore.put(this, handle) // guarda/internalizar
}

/**
 * Detiene y limpia el shimmer de esta vista.
 */
fun View.stopShimmer() {
    // Does nothing when the view has no stored handle.
    ShimmerStore.remove(this)?.stop()
}

// =======================
// Azúcar opcional: wrapper genérico de tiempo mínimo
// (NO es otra pista de shimmer, solo el “aplazador”)
// =======================

/**
 * Ejecuta un bloque con shimmer activo, y al final
 * aplaza la salida del shimmer si la operación fue demasiado rápida.
 *
 * Uso:
 * view.runWithShimmer(minShimmerMs = 850) { onDone ->
 *     catApi.fetchOne(c.id) { cat ->
 *         // render...
 *         onDone(true) // marca fin; el shimmer se va tras cumplir el mínimo
 *     }
 * }
 */
fun <T> View.runWithShimmer(
    minShimmerMs: Long = 800L,
    work: ((T) -> Unit) -> Unit,
    onResult: (T) -> Unit
) {
    val start = SystemClock.uptimeMillis()
    startShimmer()

    // With minShimmerMs 800, a result after 300 ms waits 500 ms more. A result after 1000 ms waits
    // 0 but is still posted, so onResult runs after the shimmer is removed.
    val callback: (T) -> Unit = { result ->
        val delta = SystemClock.uptimeMillis() - start
        val wait = (minShimmerMs - delta).coerceAtLeast(0)
        postDelayed({
            stopShimmer()
            onResult(result)
        }, wait)
    }

    // If work never calls the callback, the shimmer stays until stopShimmer() or detach.
    work(callback)
}


fun ImageView.loadWithShimmer(
    url: Any?,
    minShimmerMs: Long = 2000L,
    fadeMs: Long = 2000L,
    @ColorInt baseColor: Int = Color.LTGRAY,
    @ColorInt highlightColor: Int = Color.WHITE,
    errorDrawable: Drawable? = null
) {
    val start = SystemClock.uptimeMillis()
    runCatching { Glide.with(this).clear(this) }
    // Alphas and duration keep their defaults.
    startShimmer(baseColor, highlightColor)

    val target = object : CustomViewTarget<ImageView, Drawable>(this) {
        private var showRunnable: Runnable? = null

        override fun onLoadFailed(errorDrawableFromGlide: Drawable?) {
            // Cancels a pending delayed show, so an earlier image cannot appear after the failure.
            showRunnable?.let { view.removeCallbacks(it) }
            stopShimmer()
            // Glide's error drawable takes priority. If both are null, the image is cleared.
            setImageDrawable(errorDrawableFromGlide ?: errorDrawable)
        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            val elapsed = SystemClock.uptimeMillis() - start
            // With the 2000 ms minimum, a load that took 1500 ms is held 500 ms more.
            val wait = (minShimmerMs - elapsed).coerceAtLeast(0L)

            val r = Runnable {
                stopShimmer()
                setImageDrawable(resource)

                // crossfade logrado con alpha
                if (fadeMs > 0) {
                    alpha = 0f
                    animate().alpha(1f).setDuration(fadeMs).start()
                }
            }
            showRunnable = r
            // Runs synchronously when the minimum has already passed.
            if (wait == 0L) r.run() else postDelayed(r, wait)
        }

        override fun onResourceCleared(placeholder: Drawable?) {
            // Cancels the pending show so a cleared resource is never set.
            showRunnable?.let { view.removeCallbacks(it) }
            stopShimmer()
        }

        override fun onResourceLoading(placeholder: Drawable?) { /* no-op */
        }
    }

    try {
        Glide.with(this)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate()          // evitamos crossfade interno; usamos nuestro alpha
            .into(target)
    } catch (ex: Exception) {
        // Any exception while starting the load ends the shimmer and shows errorDrawable.
        Log.d("loadWithShimmer", "glide ${ex.message}")
        stopShimmer()
        setImageDrawable(errorDrawable)
    }
}

/**
 * The start/stop pair for callers that name the views as arguments.
 */
object ShimmerExtensions {
    fun startShimmer(view: View) = view.startShimmer()
    fun stopShimmer(view: View) = view.stopShimmer()
}
