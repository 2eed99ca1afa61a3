/*
 * Draws one dot per pager page, with the current page shown as a wider pill that fills from left
 * to right over a set duration. attachTo links the view to a ViewPager2, so that a page selection
 * sets currentIndex and restarts the fill and its fade-in. Dragging or settling pauses the fill,
 * and idle resumes it from the play time saved so far. When the fill completes, the view either
 * holds it and fires onLastPageProgressComplete, or fades it out and moves the pager forward.
 * Moving the pager starts the cycle again through onPageSelected. onDraw reads progress and
 * fgPaint.alpha, which the animators write.
 */
package com.belvetra.maas.app.presentation.screens.cabify

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.viewpager2.widget.ViewPager2
import com.belvetra.maas.app.R
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.roundToInt

class ProgressDotsIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // ---- Public API ----
    var pageCount: Int = 0
        set(value) {
            // Negative counts become zero, and the measured width depends on the count, so a new
            // layout pass is requested.
            field = max(0, value)
            requestLayout()
            invalidate()
        }

    var currentIndex: Int = 0
        set(value) {
            // Clamps to 0..pageCount-1, and to 0 when there are no pages. The fill restarts on
            // every assignment, even if the value is unchanged.
            val new = value.coerceIn(0, max(0, pageCount - 1))
            field = new
            restartProgress()
        }

    fun setDurationMs(ms: Long) {
        // The new duration only applies from a restart, so the current fill starts again from
        // zero.
        durationMs = ms
        restartProgress()
    }

    fun attachTo(viewPager2: ViewPager2) {
        // Drops any earlier pager first, so only one callback stays registered.
        detachFromPager()
        pager = viewPager2
        val count = viewPager2.adapter?.itemCount ?: 0
        // pageCount is set before currentIndex so that the clamp uses the new count; the adapter's
        // item count is read only here.
        pageCount = count
        currentIndex = viewPager2.currentItem
        callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentIndex = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager2.SCROLL_STATE_DRAGGING,
                    ViewPager2.SCROLL_STATE_SETTLING -> pauseProgress()

                    ViewPager2.SCROLL_STATE_IDLE -> {
                        // Start over if nothing has run yet, otherwise continue the paused progress
                        if (progress == 0f || animator == null) restartProgress() else resumeProgress()
                    }
                }
            }
        }.also { viewPager2.registerOnPageChangeCallback(it) }

        // Detaching from the window cancels the animators and unregisters the callback; attaching
        // again does nothing, so attachTo must be called again.
        addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = Unit
            override fun onViewDetachedFromWindow(v: View) {
                detachFromPager()
            }
        })
    }

    /** Cancel any in-flight animation and unregister callbacks. */
    fun detachFromPager() {
        animator?.cancel()
        fadeInAnimator?.cancel()
        fadeOutAnimator?.cancel()
        // A null animator makes the idle branch restart the fill instead of resuming it.
        animator = null
        pager?.let { vp -> callback?.let { vp.unregisterOnPageChangeCallback(it) } }
        pager = null
        callback = null
    }

    // ---- Auto-advance ----
    var autoAdvance: Boolean = true

    // Fired when the progress completes and the fill is held instead of advancing
    var onLastPageProgressComplete: (() -> Unit)? = null

    // ---- Styling (set via XML) ----
    @ColorInt private var inactiveColor: Int = 0xFFD9D9D9.toInt()  // normal dot bg
    @ColorInt private var progressColor: Int = 0xFF4A5CFF.toInt()  // active fill
    private var dotSizePx: Float = dp(8f)
    private var dotSpacingPx: Float = dp(12f)
    /**
     * The pill width is dotSizePx times this factor, for example 8dp × 2.6 = 20.8dp.
     */
    private var longDotFactor: Float = 2.6f
    private var durationMs: Long = 10_000L

    // Fade timing and animators
    private var fadeInMs: Long = 220L
    private var fadeOutMs: Long = 220L
    private var fadeInAnimator: ValueAnimator? = null
    private var fadeOutAnimator: ValueAnimator? = null

    // ---- Private state ----
    private var pager: ViewPager2? = null
    private var callback: ViewPager2.OnPageChangeCallback? = null
    private var animator: ValueAnimator? = null
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val fgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private var progress: Float = 0f // 0..1 for current dot

    // Reused objects for drawing
    private val progressPath = Path()
    private val tmpRect = RectF()

    // Progress persistence
    private var savedPlaytime: Long = 0L

    init {
        context.obtainStyledAttributes(attrs, R.styleable.ProgressDotsIndicator, 0, 0).apply {
            dotSizePx = getDimension(R.styleable.ProgressDotsIndicator_pdi_dotSize, dotSizePx)
            dotSpacingPx = getDimension(R.styleable.ProgressDotsIndicator_pdi_dotSpacing, dotSpacingPx)
            longDotFactor = getFloat(R.styleable.ProgressDotsIndicator_pdi_longDotFactor, longDotFactor)
            // The attribute is read as an Int and widened to Long.
            durationMs = getInteger(R.styleable.ProgressDotsIndicator_pdi_durationMillis, durationMs.toInt()).toLong()
            autoAdvance = getBoolean(R.styleable.ProgressDotsIndicator_pdi_autoAdvance, true)
            inactiveColor = getColor(R.styleable.ProgressDotsIndicator_pdi_inactiveColor, inactiveColor)
            progressColor = getColor(R.styleable.ProgressDotsIndicator_pdi_progressColor, progressColor)
            recycle()
        }
        bgPaint.color = inactiveColor
        fgPaint.color = progressColor
        // The fill starts invisible, and startFadeIn raises it.
        fgPaint.alpha = 0
    }

    private fun longWidth(): Float = dotSizePx * longDotFactor

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = if (pageCount <= 0) 0 else {
            // Only one dot is long, and no spacing follows the last dot. For example, 4 pages with
            // dot 8, spacing 12 and factor 2.6 give 3 × 20 + 20.8 = 80.8, which rounds up to 81
            // px.
            ceil((pageCount - 1) * (dotSizePx + dotSpacingPx) + longWidth()).toInt()
        }
        val desiredHeight = dotSizePx.roundToInt()
        val w = resolveSize(paddingStart + desiredWidth + paddingEnd, widthMeasureSpec)
        val h = resolveSize(paddingTop + desiredHeight + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (pageCount <= 0) return

        var left = paddingStart.toFloat()
        // The vertical centre of the area inside the padding.
        val cy = paddingTop.toFloat() + (height - paddingTop - paddingBottom) / 2f
        val r = dotSizePx / 2f

        for (i in 0 until pageCount) {
            if (i == currentIndex) {
                val w = longWidth()

                // Background pill
                tmpRect.set(left, cy - r, left + w, cy + r)
                canvas.drawRoundRect(tmpRect, r, r, bgPaint)

                // The fill only draws when alpha > 0
                val fillW = (progress.coerceIn(0f, 1f) * w).coerceIn(0f, w)
                if (fillW > 0f && fgPaint.alpha > 0) {
                    progressPath.reset()
                    progressPath.addRoundRect(tmpRect, r, r, Path.Direction.CW)
                    val count = canvas.save()
                    // Clipping to the rounded pill keeps the rectangular fill inside the pill's
                    // rounded ends.
                    canvas.clipPath(progressPath)
                    canvas.drawRect(left, cy - r, left + fillW, cy + r, fgPaint)
                    canvas.restoreToCount(count)
                }

                left += w + dotSpacingPx
            } else {
                canvas.drawCircle(left + r, cy, r, bgPaint)
                left += dotSizePx + dotSpacingPx
            }
        }
    }

    /* ---------------- Progress logic ---------------- */

    private fun shouldHoldFillAtEnd(): Boolean {
        // With no pager attached the fill is always held.
        val vp = pager ?: return true
        val count = vp.adapter?.itemCount ?: 0
        val last = count - 1
        val isLast = vp.currentItem >= last
        // The fill is held when auto-advance is off, when there are one or no pages, or when the
        // pager is on its last page.
        return !autoAdvance || last <= 0 || isLast
    }

    private fun restartProgress() {
        animator?.cancel()
        fadeInAnimator?.cancel()
        fadeOutAnimator?.cancel()
        progress = 0f
        // Resetting the saved time lets a later resume compute its remaining time from the full
        // duration.
        savedPlaytime = 0L

        // Always start at zero
        fgPaint.alpha = 0

        // Begin fade-in immediately
        startFadeIn()

        // Captured so that completion can check the pager is still on the page this fill started
        // on.
        val startIndex = currentIndex
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = durationMs
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(anim: Animator) {
                    // cancel() also ends an Android animator, so the progress check skips
                    // cancelled runs. A null pager never equals startIndex, so with no pager a
                    // finished fill does nothing.
                    if (progress >= 1f && pager?.currentItem == startIndex) {
                        if (shouldHoldFillAtEnd()) {
                            // Ensure fully visible and invoke callback
                            fgPaint.alpha = 255
                            invalidate()
                            onLastPageProgressComplete?.invoke()
                        } else {
                            pager?.let { vp ->
                                startFadeOut {
                                    // The next index is capped at the last page, so the pager
                                    // never wraps.
                                    val next = (vp.currentItem + 1).coerceAtMost((vp.adapter?.itemCount ?: 1) - 1)
                                    // Moving the pager calls onPageSelected, which sets
                                    // currentIndex and starts a new fill.
                                    if (next != vp.currentItem) vp.setCurrentItem(next, true)
                                }
                            }
                        }
                    }
                }
            })
            start()
        }
    }

    private fun pauseProgress() {
        animator?.let {
            // Accumulate, since a resumed animator only reports time since it was resumed
            savedPlaytime += it.currentPlayTime
            it.cancel() // pause only; don't reset the fill
        }
        // Keep the current alpha; nothing else to do
        fadeInAnimator?.cancel()
        fadeOutAnimator?.cancel()
    }

    private fun resumeProgress() {
        // If previously fully complete, do nothing
        if (progress >= 1f || durationMs <= 0L) return

        // For example, a duration of 10000 ms with 4000 ms saved leaves 6000 ms.
        val remaining = (durationMs - savedPlaytime).coerceAtLeast(0)

        // Make sure we are visible for the remaining time
        if (fgPaint.alpha < 255) {
            startFadeIn()
        }

        // Use the current numeric progress as the starting point so we *continue*
        animator?.cancel()
        // Continues from the current value, for example from 0.4 to 1 over the remaining 6000 ms.
        // Unlike restartProgress, completion does not check which page it started on.
        animator = ValueAnimator.ofFloat(progress, 1f).apply {
            duration = remaining
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(anim: Animator) {
                    if (progress >= 1f) {
                        if (shouldHoldFillAtEnd()) {
                            fgPaint.alpha = 255
                            invalidate()
                            onLastPageProgressComplete?.invoke()
                        } else {
                            pager?.let { vp ->
                                startFadeOut {
                                    val next = (vp.currentItem + 1).coerceAtMost((vp.adapter?.itemCount ?: 1) - 1)
                                    if (next != vp.currentItem) vp.setCurrentItem(next, true)
                                }
                            }
                        }
                    }
                }
            })
            start()
        }
    }

    private fun startFadeIn() {
        fadeOutAnimator?.cancel()
        fadeInAnimator?.cancel()
        val targetAlpha = 255
        val startAlpha = fgPaint.alpha
        if (startAlpha >= targetAlpha) return

        // scale duration based on how far we have to fade in (simple linear scaling)
        val scaledDuration = (fadeInMs * (targetAlpha - startAlpha) / 255f).toLong().coerceAtLeast(0)

        fadeInAnimator = ValueAnimator.ofInt(startAlpha, targetAlpha).apply {
            duration = scaledDuration
            addUpdateListener {
                fgPaint.alpha = it.animatedValue as Int
                invalidate()
            }
            start()
        }
    }

    private fun startFadeOut(onEnd: (() -> Unit)? = null) {
        fadeInAnimator?.cancel()
        fadeOutAnimator?.cancel()
        val startAlpha = fgPaint.alpha
        val endAlpha = 0
        if (startAlpha <= endAlpha) {
            // An already invisible fill runs the callback at once, so the page advance still
            // happens.
            onEnd?.invoke()
            return
        }

        // scale duration based on remaining alpha
        val scaledDuration = (fadeOutMs * startAlpha / 255f).toLong().coerceAtLeast(0)

        fadeOutAnimator = ValueAnimator.ofInt(startAlpha, endAlpha).apply {
            duration = scaledDuration
            addUpdateListener {
                fgPaint.alpha = it.animatedValue as Int
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                // Because cancel() also ends an animator, onEnd runs whether the fade finishes or
                // is cancelled.
                override fun onAnimationEnd(animation: Animator) { onEnd?.invoke() }
            })
            start()
        }
    }

    // ---- utils ----
    private fun dp(v: Float) = v * resources.displayMetrics.density
}
