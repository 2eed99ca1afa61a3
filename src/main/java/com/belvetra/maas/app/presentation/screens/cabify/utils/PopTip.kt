/*
 * Shows a bubble-style popup holding an optional title and a description, drawn on a rounded
 * background with a triangular arrow, positioned next to an anchor view. A Builder fills a Config,
 * and build() hands a copy of it to PopTip, which creates the TipView and PopupWindow lazily on
 * first use. Each show call measures the content against the sizing bounds and then places it. The
 * align-based calls also pick a side that fits, compute a clamped position in root-view
 * coordinates, point the arrow at the anchor's centre, show, fade in and schedule auto-dismiss. A
 * lifecycle observer dismisses the popup when the owner is destroyed.
 */
package com.belvetra.maas.app.presentation.screens.cabify.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.view.Gravity
import android.view.View
import android.view.View.MeasureSpec
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.belvetra.maas.app.R
import kotlin.math.roundToInt

/**
 * Owns a single PopupWindow and its TipView. Every show call repositions that same window, and all
 * coordinates it computes are in the anchor's root view space.
 */
class PopTip private constructor(
    private val context: Context,
    private val config: Config
) : DefaultLifecycleObserver {
    // --- Auto-dismiss bookkeeping ---
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the one pending auto-dismiss callback, so that both rescheduling and an early dismiss
     * can remove it from the handler.
     */
    private var autoDismissRunnable: Runnable? = null

    /**
     * Built from the same Config as the popup. It is created on the first access to popup, content
     * or isShowing.
     */
    private val content: TipView by lazy { TipView(context, config) }
    /**
     * WRAP is passed here, but each show call overwrites width and height with the measured
     * content size before showing. The transparent background drawable lets the popup's own
     * background, including the arrow strip, show through.
     */
    private val popup: PopupWindow by lazy {
        PopupWindow(content, SizeSpec.WRAP, SizeSpec.WRAP, config.focusable).apply {
            isOutsideTouchable = config.dismissWhenTouchOutside
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            elevation = config.elevation
            animationStyle = android.R.style.Animation_Dialog
            setOnDismissListener {
                // A dismiss from any source (outside touch, click, lifecycle or timer) cancels a
                // pending auto-dismiss, so the timer never fires on an already dismissed popup.
                autoDismissRunnable?.let { handler.removeCallbacks(it) }
            }
        }
    }

    /**
     * Recorded by each show call. The placement code receives the side as a parameter rather than
     * reading this field.
     */
    private var desiredAlign: Align = Align.BOTTOM

    init {
        // The popup is tied to the owner's lifecycle so that onDestroy dismisses it. When no owner
        // is set, the context is used if it is one. Without an owner it stays open until dismissed
        // or auto-dismissed.
        (config.lifecycleOwner ?: context as? LifecycleOwner)?.lifecycle?.addObserver(this)
        // When enabled, a tap anywhere on the bubble, including its padding and arrow area, closes
        // it.
        if (config.dismissWhenClicked) content.setOnClickListener { dismiss() }
    }

    /**
     * These overrides only delegate to the interface's empty defaults. onDestroy is the only
     * lifecycle callback that does work.
     */
    override fun onCreate(owner: LifecycleOwner) = super.onCreate(owner)
    override fun onPause(owner: LifecycleOwner) = super.onPause(owner)
    override fun onResume(owner: LifecycleOwner) = super.onResume(owner)
    override fun onStart(owner: LifecycleOwner)  = super.onStart(owner)
    override fun onStop(owner: LifecycleOwner)   = super.onStop(owner)

    /**
     * Reading this forces the lazy popup and content to be created if they have not been yet.
     */
    val isShowing: Boolean get() = popup.isShowing

    /**
     * Same placement as showAlignBottom. Each variant only fixes the preferred side, and
     * chooseAlignToFit may still flip it to the opposite side.
     */
    fun showAsDropDown(anchor: View, xOff: Int = 0, yOff: Int = 0) = showInternal(anchor, Align.BOTTOM, xOff, yOff)
    fun showAlignTop(anchor: View, xOff: Int = 0, yOff: Int = 0) = showInternal(anchor, Align.TOP, xOff, yOff)
    fun showAlignBottom(anchor: View, xOff: Int = 0, yOff: Int = 0) = showInternal(anchor, Align.BOTTOM, xOff, yOff)
    fun showAlignStart(anchor: View, xOff: Int = 0, yOff: Int = 0) = showInternal(anchor, Align.START, xOff, yOff)
    fun showAlignEnd(anchor: View, xOff: Int = 0, yOff: Int = 0) = showInternal(anchor, Align.END, xOff, yOff)

    /**
     * Centres the popup on the sizing bounds, not on the anchor. The anchor only supplies the root
     * view. No side selection, arrow update or edge clamping happens here, so the xOff/yOff and
     * config offsets are applied unclamped.
     */
    fun showAtCenter(
        anchor: View,
        xOff: Int = 0,
        yOff: Int = 0,
        centerAlign: CenterAlign = CenterAlign.TOP
    ) {
        desiredAlign = when (centerAlign) {
            CenterAlign.TOP -> Align.TOP
            CenterAlign.BOTTOM -> Align.BOTTOM
        }
        // Measuring first is required, because the centring arithmetic below reads measuredWidth
        // and measuredHeight.
        measureContent(anchor)

        val host = decorView(anchor)
        val (xBounds, yBounds) = measurementRectsInRoot(host)
        // x and y put the popup's centre on the centre of the sizing bounds. The arrow orientation
        // and position are left as they were.
        val x = (xBounds.left + xBounds.right) / 2 - content.measuredWidth / 2
        // Example: y bounds 0..2000 and a measured height 300 give y = 1000 - 150 = 850.
        val y = (yBounds.top + yBounds.bottom) / 2 - content.measuredHeight / 2

        // Fixing the window to the measured size keeps PopupWindow from re-measuring the content
        // with different constraints.
        popup.width = content.measuredWidth
        popup.height = content.measuredHeight
        // Starts fully transparent so that animateIn can fade it to opaque after it is attached.
        popup.contentView.alpha = 0f
        popup.showAtLocation(host, Gravity.NO_GRAVITY, x + xOff + config.offsetX, y + yOff + config.offsetY)

        animateIn()
        scheduleAutoDismiss()
    }

    fun dismiss() = popup.dismiss()

    /**
     * The owner passed in is the one registered in init (the config owner, or the context when it
     * is a LifecycleOwner). The observer is removed so a destroyed lifecycle keeps no reference to
     * this popup.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        dismiss()
        owner.lifecycle.removeObserver(this)
    }

    /**
     * The steps run in a fixed order: measure, convert the anchor into root coordinates, pick a
     * side, set the arrow edge, compute the position, then place the arrow. Each step needs the
     * result of the one before it.
     */
    private fun showInternal(anchor: View, desired: Align, xOff: Int, yOff: Int) {
        desiredAlign = desired
        measureContent(anchor)

        val host = decorView(anchor)
        // Uses the anchor's visible (clipped) rectangle, so a partly scrolled-off anchor is
        // measured by the part still on screen.
        val anchorRectRoot = toRootCoords(globalRect(anchor), host)

        // The measured size decides whether the preferred side has enough room, so measureContent
        // must already have run.
        val chosen = chooseAlignToFit(host, anchorRectRoot, content.measuredWidth, content.measuredHeight, desiredAlign)
        // The arrow sits on the popup edge that faces the anchor. A popup above the anchor (TOP)
        // gets its arrow on its bottom edge, and so on.
        content.setArrowOrientation(
            when (chosen) {
                Align.TOP -> ArrowOrientation.BOTTOM
                Align.BOTTOM -> ArrowOrientation.TOP
                Align.START -> ArrowOrientation.END
                Align.END -> ArrowOrientation.START
            }
        )

        // The returned point already includes the edge-margin clamp and both offsets.
        val pos = computeLocation(
            host, anchorRectRoot,
            content.measuredWidth, content.measuredHeight,
            chosen, xOff, yOff
        )
        // Receives the final position, so after clamping and offsets the arrow still lines up with
        // the anchor's centre whenever that centre lies inside the allowed range.
        content.updateArrowPosition(
            anchorRect = anchorRectRoot,
            popupLocation = pos,
            align = chosen,
            w = content.measuredWidth,
            h = content.measuredHeight
        )

        popup.width = content.measuredWidth
        popup.height = content.measuredHeight
        popup.contentView.alpha = 0f
        popup.showAtLocation(host, Gravity.NO_GRAVITY, pos.x, pos.y)

        animateIn()
        scheduleAutoDismiss()
    }

    // --- Measure helpers (ratios, margins, constraints) ---

    private fun measureContent(anchor: View) {
        // Width and height follow the same rule: a ratio takes precedence, then MATCH, then a
        // fixed pixel size, and anything else is treated as WRAP. Example: x bounds 1080 wide with
        // 12 px margins give a maximum of 1056, and widthRatio 0.8 gives an EXACTLY spec of 864.
        val (xBounds, yBounds) = measurementRectsInRoot(decorView(anchor))

        // The ratio applies to the full bounds width, before the edge margins are removed. toInt
        // truncates the result.
        val ratioW = config.widthRatio?.let { (xBounds.width() * it).toInt() }
        val desiredW = when {
            ratioW != null -> ratioW
            config.width == SizeSpec.MATCH -> xBounds.width() - (config.edgeMarginL + config.edgeMarginR)
            // Any negative value other than MATCH (-1), including WRAP (-2), falls through to the
            // WRAP branch.
            config.width >= 0 -> config.width
            else -> null // WRAP
        }
        // The effective maximum is the smaller of the configured maxWidth and the bounds minus
        // both edge margins. This maximum caps a ratio, MATCH or fixed width alike.
        val maxWAllowed = minOf(config.maxWidth, xBounds.width() - (config.edgeMarginL + config.edgeMarginR))
        val minW = config.minWidth
        val wSpec = if (desiredW != null) {
            // coerceIn throws when minWidth exceeds maxWAllowed, so a minimum larger than the
            // available bounds minus margins cannot be used.
            MeasureSpec.makeMeasureSpec(desiredW.coerceIn(minW, maxWAllowed), MeasureSpec.EXACTLY)
        } else {
            // WRAP lets the content size itself, but never wider than the allowed maximum.
            MeasureSpec.makeMeasureSpec(maxWAllowed, MeasureSpec.AT_MOST)
        }

        // Same derivation as the width, using the y bounds, the vertical edge margins and the
        // height limits.
        val ratioH = config.heightRatio?.let { (yBounds.height() * it).toInt() }
        val desiredH = when {
            ratioH != null -> ratioH
            config.height == SizeSpec.MATCH -> yBounds.height() - (config.edgeMarginT + config.edgeMarginB)
            config.height >= 0 -> config.height
            else -> null // WRAP
        }
        val maxHAllowed = minOf(config.maxHeight, yBounds.height() - (config.edgeMarginT + config.edgeMarginB))
        val minH = config.minHeight
        val hSpec = if (desiredH != null) {
            MeasureSpec.makeMeasureSpec(desiredH.coerceIn(minH, maxHAllowed), MeasureSpec.EXACTLY)
        } else {
            MeasureSpec.makeMeasureSpec(maxHAllowed, MeasureSpec.AT_MOST)
        }

        // After this call, measuredWidth and measuredHeight hold the final popup size used for
        // placement.
        content.measure(wSpec, hSpec)
    }

    /**
     * Returns separate rectangles for the x and y axes. Each is the reference view's rectangle in
     * root coordinates when one is set for that axis, and the root's visible area otherwise.
     */
    private fun measurementRectsInRoot(root: View): Pair<Rect, Rect> {
        val windowRect = windowRect(root)
        val xRef = config.sizingRefViewX
        val yRef = config.sizingRefViewY
        val xRect = xRef?.let {
            // With the visible-bounds flag, the clipped on-screen part is used. Otherwise the
            // view's full laid-out width and height are used, starting at its screen location.
            val src = if (config.sizingUseVisibleBoundsX) globalRect(it) else globalMeasuredRect(it)
            toRootCoords(src, root)
        } ?: windowRect
        val yRect = yRef?.let {
            val src = if (config.sizingUseVisibleBoundsY) globalRect(it) else globalMeasuredRect(it)
            toRootCoords(src, root)
        } ?: windowRect
        return xRect to yRect
    }

    // --- Placement helpers ---

    private fun chooseAlignToFit(
        root: View,
        anchorRectRoot: Rect,
        w: Int,
        h: Int,
        desired: Align
    ): Align {
        // Free space is measured from the anchor to the bounds edges. The sizing rectangle serves
        // as these bounds only when clamping is enabled and a reference view exists on that axis.
        val windowRect = windowRect(root)
        val (measuredXBounds, measuredYBounds) = measurementRectsInRoot(root)
        val boundsX = if (config.clampToSizingBoundsX && config.sizingRefViewX != null) measuredXBounds else windowRect
        val boundsY = if (config.clampToSizingBoundsY && config.sizingRefViewY != null) measuredYBounds else windowRect

        // These values can be negative when the anchor extends past the bounds, and then that side
        // never fits.
        val spaceTop = anchorRectRoot.top - boundsY.top
        val spaceBottom = boundsY.bottom - anchorRectRoot.bottom
        val spaceStart = anchorRectRoot.left - boundsX.left
        val spaceEnd = boundsX.right - anchorRectRoot.right

        fun fitsTop() = h <= spaceTop
        fun fitsBottom() = h <= spaceBottom
        fun fitsStart() = w <= spaceStart
        fun fitsEnd() = w <= spaceEnd

        // Tries the preferred side, then its opposite. If neither has room, it takes the roomier
        // one. Example: desired TOP, h = 300, spaceTop = 150 and spaceBottom = 120 fit neither
        // side, so TOP wins. The axis never changes; TOP and BOTTOM never turn into START or END.
        return when (desired) {
            Align.TOP -> when {
                fitsTop() -> Align.TOP
                fitsBottom() -> Align.BOTTOM
                else -> bestVertical(spaceTop, spaceBottom)
            }
            Align.BOTTOM -> when {
                fitsBottom() -> Align.BOTTOM
                fitsTop() -> Align.TOP
                else -> bestVertical(spaceTop, spaceBottom)
            }
            Align.START -> when {
                fitsStart() -> Align.START
                fitsEnd() -> Align.END
                else -> bestHorizontal(spaceStart, spaceEnd)
            }
            Align.END -> when {
                fitsEnd() -> Align.END
                fitsStart() -> Align.START
                else -> bestHorizontal(spaceStart, spaceEnd)
            }
        }
    }

    /**
     * Ties go to BOTTOM.
     */
    private fun bestVertical(spaceTop: Int, spaceBottom: Int): Align =
        if (spaceBottom >= spaceTop) Align.BOTTOM else Align.TOP

    /**
     * Ties go to END. START and END are measured as left and right throughout, with no
     * layout-direction mirroring.
     */
    private fun bestHorizontal(spaceStart: Int, spaceEnd: Int): Align =
        if (spaceEnd >= spaceStart) Align.END else Align.START

    /**
     * Picks the bounds the same way as chooseAlignToFit, so both functions use the same edges.
     */
    private fun computeLocation(
        root: View,
        anchorRectRoot: Rect,
        w: Int,
        h: Int,
        align: Align,
        xOff: Int,
        yOff: Int
    ): Point {
        val windowRect = windowRect(root)
        val (measuredXBounds, measuredYBounds) = measurementRectsInRoot(root)
        val boundsX = if (config.clampToSizingBoundsX && config.sizingRefViewX != null) measuredXBounds else windowRect
        val boundsY = if (config.clampToSizingBoundsY && config.sizingRefViewY != null) measuredYBounds else windowRect

        var x: Int
        var y: Int

        // Centres the popup on the anchor along the shared axis and places it beyond the anchor's
        // edge on the other axis, separated by that side's gap.
        when (align) {
            Align.TOP -> {
                x = anchorRectRoot.centerX() - w / 2
                y = anchorRectRoot.top - h - config.gapTop
            }
            Align.BOTTOM -> {
                x = anchorRectRoot.centerX() - w / 2
                y = anchorRectRoot.bottom + config.gapBottom
            }
            Align.START -> {
                x = anchorRectRoot.left - w - config.gapStart
                y = anchorRectRoot.centerY() - h / 2
            }
            Align.END -> {
                x = anchorRectRoot.right + config.gapEnd
                y = anchorRectRoot.centerY() - h / 2
            }
        }

        // Clamps to the bounds minus the edge margins, then adds the offsets, so the offsets can
        // push the popup past the margins. coerceIn throws when w plus both margins exceeds the
        // bounds width. Example: an anchor centred at x = 200 with w = 400 gives 0, which is
        // raised to 12 in a 1080-wide window with 12 px margins.
        x = x.coerceIn(boundsX.left + config.edgeMarginL, boundsX.right - w - config.edgeMarginR) + xOff + config.offsetX
        y = y.coerceIn(boundsY.top + config.edgeMarginT, boundsY.bottom - h - config.edgeMarginB) + yOff + config.offsetY
        return Point(x, y)
    }

    // --- Root view helper ---

    private fun decorView(anchor: View): View = anchor.rootView

    // --- Rect helpers ---

    private fun globalRect(v: View): Rect = Rect().also { v.getGlobalVisibleRect(it) }

    /**
     * Unlike getGlobalVisibleRect, this ignores clipping and uses the full laid-out size.
     */
    private fun globalMeasuredRect(v: View): Rect {
        val loc = IntArray(2)
        v.getLocationOnScreen(loc)
        return Rect(loc[0], loc[1], loc[0] + v.width, loc[1] + v.height)
    }

    /**
     * Shifts a screen-space rectangle by the root's screen position, so the result matches the
     * coordinate space that showAtLocation uses on the root.
     */
    private fun toRootCoords(src: Rect, root: View): Rect {
        val rootLoc = IntArray(2)
        root.getLocationOnScreen(rootLoc)
        return Rect(
            src.left - rootLoc[0],
            src.top - rootLoc[1],
            src.right - rootLoc[0],
            src.bottom - rootLoc[1]
        )
    }

    /**
     * Reports the root's visible area in the same space as the other root-relative rectangles. All
     * bounds and clamping derive from this when no sizing reference is set.
     */
    private fun windowRect(root: View): Rect {
        // Visible area of the root, in root coordinates
        val globalVisible = Rect().also { root.getGlobalVisibleRect(it) }
        return toRootCoords(globalVisible, root)
    }

    // --- Animation helpers ---

    private fun animateIn() {
        // Pairs with the alpha of 0 set just before showAtLocation, giving a 150 ms fade-in on the
        // content view.
        popup.contentView.animate().alpha(1f).setDuration(150L).start()
    }

    // --- AUTO-DISMISS ---
    private fun scheduleAutoDismiss() {
        // A duration of zero or less disables auto-dismiss.
        if (config.autoDismissDurationMillis <= 0L) return
        // Cancels a timer left from an earlier show, so showing again restarts the countdown
        // rather than adding a second one.
        autoDismissRunnable?.let { handler.removeCallbacks(it) }
        autoDismissRunnable = Runnable { dismiss() }
        // Runs on the main looper, where dismissing the PopupWindow is permitted.
        handler.postDelayed(autoDismissRunnable!!, config.autoDismissDurationMillis)
    }

    // --- Types/config ---

    enum class Align { TOP, BOTTOM, START, END }
    /**
     * Names the popup edge that carries the arrow, which is always the edge facing the anchor,
     * opposite to Align.
     */
    enum class ArrowOrientation { TOP, BOTTOM, START, END }
    /**
     * Only used by showAtCenter, where it sets desiredAlign.
     */
    enum class CenterAlign { TOP, BOTTOM }

    /**
     * Every value is a mutable var in pixels, sp or raw colour. Only Builder writes them, and
     * PopTip receives a copy.
     */
    private data class Config(
        // Texts
        var title: CharSequence? = null,
        var titleSizeSp: Float = 12f,
        var titleColor: Int = Color.WHITE,
        var titleTypeface: Typeface? = null,
        var titleMaxLines: Int = Int.MAX_VALUE,
        var titleDescriptionSpacing: Int = 8,
        // Per-view margins
        var titleMarginL: Int = 0, var titleMarginT: Int = 0, var titleMarginR: Int = 0, var titleMarginB: Int = 0,

        var text: CharSequence = "",
        var textSizeSp: Float = 12f,
        var textColor: Int = Color.WHITE,
        var typeface: Typeface? = null,
        var textMaxLines: Int = Int.MAX_VALUE,
        var descMarginL: Int = 0, var descMarginT: Int = 0, var descMarginR: Int = 0, var descMarginB: Int = 0,
        // Background & shape
        var backgroundColor: Int = Color.parseColor("#262626"),
        var cornerRadius: Float = 16f,
        var strokeWidth: Float = 0f,
        var strokeColor: Int = Color.TRANSPARENT,
        // Arrow
        var arrowOrientation: ArrowOrientation = ArrowOrientation.TOP,
        var arrowWidth: Float = 18f,
        var arrowHeight: Float = 10f,
        var arrowPositionFraction: Float = 0.5f,
        var arrowSidePadding: Float = 0f,
        // Size
        var width: Int = SizeSpec.WRAP,
        var height: Int = SizeSpec.WRAP,
        var widthRatio: Float? = null,
        var heightRatio: Float? = null,
        var minWidth: Int = 0,
        var maxWidth: Int = Int.MAX_VALUE,
        var minHeight: Int = 0,
        var maxHeight: Int = Int.MAX_VALUE,
        // Margins (screen/host space)
        var edgeMarginL: Int = 12,
        var edgeMarginT: Int = 12,
        var edgeMarginR: Int = 12,
        var edgeMarginB: Int = 12,
        // Gaps (distance from anchor to popup)
        var gapStart: Int = 0,
        var gapTop: Int = 0,
        var gapEnd: Int = 0,
        var gapBottom: Int = 0,
        // Offsets
        var offsetX: Int = 0,
        var offsetY: Int = 0,
        // Sizing reference per axis
        var sizingRefViewX: View? = null,
        var sizingRefViewY: View? = null,
        var clampToSizingBoundsX: Boolean = false,
        var clampToSizingBoundsY: Boolean = false,
        var sizingUseVisibleBoundsX: Boolean = true,
        var sizingUseVisibleBoundsY: Boolean = true,
        // Padding
        var padL: Int = 20,
        var padT: Int = 30,
        var padR: Int = 20,
        var padB: Int = 30,
        // Flags
        var elevation: Float = 8f,
        var dismissWhenTouchOutside: Boolean = true,
        var dismissWhenClicked: Boolean = false,
        var focusable: Boolean = false,
        var autoDismissDurationMillis: Long = 0,
        var lifecycleOwner: LifecycleOwner? = null
    )

    /**
     * Sentinels for the width and height fields, matching the Android layout-params values for
     * MATCH_PARENT and WRAP_CONTENT. TipView also passes them straight to LayoutParams.
     */
    object SizeSpec { const val MATCH = -1; const val WRAP = -2 }

    /**
     * Each setter returns the builder for chaining and only writes Config. Nothing is validated
     * until show time, apart from the clamped ratios.
     */
    class Builder(private val context: Context) {
        /**
         * A single Config is mutated across calls and is copied only in build().
         */
        private val c = Config()

        fun setTitle(text: CharSequence?) = apply { c.title = text }
        fun setTitleSizeSp(sp: Float) = apply { c.titleSizeSp = sp }
        fun setTitleColor(@ColorInt color: Int) = apply { c.titleColor = color }
        fun setTitleTypeface(typeface: Typeface?) = apply { c.titleTypeface = typeface }
        fun setTitleMaxLines(lines: Int) = apply { c.titleMaxLines = lines }
        fun setTitleDescriptionSpacing(spacing: Int) = apply { c.titleDescriptionSpacing = spacing }

        fun setText(text: CharSequence) = apply { c.text = text }
        /**
         * An alias of setText. Title and description are separate fields.
         */
        fun setDescription(text: CharSequence) = setText(text)
        fun setTextSizeSp(sp: Float) = apply { c.textSizeSp = sp }
        fun setTextColor(@ColorInt color: Int) = apply { c.textColor = color }
        fun setTypeface(typeface: Typeface?) = apply { c.typeface = typeface }
        fun setDescriptionTypeface(typeface: Typeface?) = setTypeface(typeface)
        fun setTextMaxLines(lines: Int) = apply { c.textMaxLines = lines }

        fun setBackgroundColor(@ColorInt color: Int) = apply { c.backgroundColor = color }
        fun setCornerRadius(radius: Float) = apply { c.cornerRadius = radius }
        fun setStroke(width: Float, @ColorInt color: Int) = apply {
            c.strokeWidth = width
            c.strokeColor = color
        }

        fun setArrowOrientation(orientation: ArrowOrientation) = apply { c.arrowOrientation = orientation }
        fun setArrowSize(width: Float, height: Float) = apply {
            c.arrowWidth = width
            c.arrowHeight = height
        }
        fun setArrowPosition(fraction: Float) = apply { c.arrowPositionFraction = fraction }
        /**
         * Takes whole pixels and stores them as a float, which is the type the arrow clamping math
         * uses.
         */
        fun setArrowSidePadding(px: Int) = apply { c.arrowSidePadding = px.toFloat() }

        /**
         * Clears any ratio, because measureContent checks the ratio before the fixed width.
         * Without this, a fixed width set after a ratio would be ignored.
         */
        fun setWidth(width: Int) = apply { c.width = width; c.widthRatio = null }
        fun setHeight(height: Int) = apply {
            c.height = height; c.heightRatio = null
        }
        /**
         * Out-of-range values are clamped to 0..1. The ratio then overrides width until setWidth
         * is called.
         */
        fun setWidthRatio(ratio: Float) = apply { c.widthRatio = ratio.coerceIn(0f, 1f) }
        fun setHeightRatio(ratio: Float) = apply { c.heightRatio = ratio.coerceIn(0f, 1f) }
        /**
         * Both bounds are set together, so calling this with one argument resets the other to its
         * default.
         */
        fun setMinMaxWidth(min: Int = 0, max: Int = Int.MAX_VALUE) = apply {
            c.minWidth = min
            c.maxWidth = max
        }

        fun setMinMaxHeight(min: Int = 0, max: Int = Int.MAX_VALUE) = apply {
            c.minHeight = min
            c.maxHeight = max
        }

        /**
         * Edge margins keep the popup away from the bounds edges. They shrink the allowed size and
         * also limit the clamped position.
         */
        fun setMargin(all: Int) = apply {
            c.edgeMarginL = all
            c.edgeMarginT = all
            c.edgeMarginR = all
            c.edgeMarginB = all
        }

        fun setMarginHorizontal(px: Int) = apply {
            c.edgeMarginL = px
            c.edgeMarginR = px
        }

        fun setMarginVertical(px: Int) = apply {
            c.edgeMarginT = px
            c.edgeMarginB = px
        }

        fun setMarginLeft(px: Int) = apply { c.edgeMarginL = px }
        fun setMarginTop(px: Int) = apply { c.edgeMarginT = px }
        fun setMarginRight(px: Int) = apply { c.edgeMarginR = px }
        fun setMarginBottom(px: Int) = apply { c.edgeMarginB = px }

        /**
         * Gaps are the distance between the anchor and the popup on each side. computeLocation
         * uses only the gap of the chosen side.
         */
        fun setAnchorGap(all: Int) = apply {
            c.gapStart = all
            c.gapTop = all
            c.gapEnd = all
            c.gapBottom = all
        }

        fun setAnchorGapHorizontal(px: Int) = apply {
            c.gapStart = px
            c.gapEnd = px
        }

        fun setAnchorGapVertical(px: Int) = apply {
            c.gapTop = px
            c.gapBottom = px
        }

        fun setAnchorGapStart(px: Int) = apply { c.gapStart = px }
        fun setAnchorGapTop(px: Int) = apply { c.gapTop = px }
        fun setAnchorGapEnd(px: Int) = apply { c.gapEnd = px }
        fun setAnchorGapBottom(px: Int) = apply { c.gapBottom = px }

        /**
         * These offsets are added after clamping, so they can move the popup outside the edge
         * margins.
         */
        fun setOffset(x: Int = 0, y: Int = 0) = apply {
            c.offsetX = x
            c.offsetY = y
        }

        /**
         * The view is used for both axes. Sizing and showAtCenter always use it once set, but
         * placement only uses it when clampToBounds is true.
         */
        fun setSizingRelativeTo(
            view: View,
            clampToBounds: Boolean = false,
            useVisibleBounds: Boolean = true
        ) = apply {
            c.sizingRefViewX = view
            c.clampToSizingBoundsX = clampToBounds
            c.sizingUseVisibleBoundsX = useVisibleBounds
            c.sizingRefViewY = view
            c.clampToSizingBoundsY = clampToBounds
            c.sizingUseVisibleBoundsY = useVisibleBounds
        }

        fun setSizingWidthRelativeTo(
            view: View,
            clampToBounds: Boolean = false,
            useVisibleBounds: Boolean = true
        ) = apply {
            c.sizingRefViewX = view
            c.clampToSizingBoundsX = clampToBounds
            c.sizingUseVisibleBoundsX = useVisibleBounds
        }

        fun setSizingHeightRelativeTo(
            view: View,
            clampToBounds: Boolean = false,
            useVisibleBounds: Boolean = true
        ) = apply {
            c.sizingRefViewY = view
            c.clampToSizingBoundsY = clampToBounds
            c.sizingUseVisibleBoundsY = useVisibleBounds
        }

        /**
         * Null leaves that axis unchanged. Clamping to a sizing bound still needs a reference view
         * on that axis.
         */
        fun setClampAxes(horizontal: Boolean? = null, vertical: Boolean? = null) = apply {
            horizontal?.let { c.clampToSizingBoundsX = it }
            vertical?.let { c.clampToSizingBoundsY = it }
        }

        /**
         * Delegates to the two-argument setContentPadding, so horizontal goes to left and right
         * and vertical goes to top and bottom.
         */
        fun setPadding(horizontal: Int, vertical: Int) = apply { setContentPadding(horizontal, vertical) }
        fun setContentPadding(all: Int) = apply {
            c.padL = all; c.padT = all; c.padR = all; c.padB = all
        }

        fun setContentPadding(horizontal: Int, vertical: Int) = apply {
            c.padL = horizontal; c.padR = horizontal; c.padT = vertical; c.padB = vertical
        }

        fun setContentPadding(left: Int, top: Int, right: Int, bottom: Int) = apply {
            c.padL = left; c.padT = top; c.padR = right; c.padB = bottom
        }

        fun setContentPaddingHorizontal(px: Int) = apply { c.padL = px; c.padR = px }
        fun setContentPaddingVertical(px: Int) = apply { c.padT = px; c.padB = px }

        fun setTitleMargins(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) = apply {
            c.titleMarginL = left; c.titleMarginT = top; c.titleMarginR = right; c.titleMarginB = bottom
        }

        fun setDescriptionMargins(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) = apply {
            c.descMarginL = left; c.descMarginT = top; c.descMarginR = right; c.descMarginB = bottom
        }

        /**
         * Rounds to the nearest pixel. For example, 8 dp at density 2.75 is 22 px.
         */
        private fun toPx(dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()

        fun setContentPaddingDp(allDp: Int) = apply { setContentPadding(toPx(allDp)) }
        fun setMarginDp(allDp: Int) = apply { setMargin(toPx(allDp)) }
        fun setAnchorGapDp(allDp: Int) = apply { setAnchorGap(toPx(allDp)) }
        /**
         * Calls setWidth and setHeight, so any width or height ratio set earlier is cleared.
         */
        fun setSize(
            width: Int = SizeSpec.WRAP,
            height: Int = SizeSpec.WRAP
        ) = apply { setWidth(width); setHeight(height) }

        /**
         * copy() snapshots the current field values, so later setter calls on this builder do not
         * reach a PopTip that was already built.
         */
        fun build(): PopTip = PopTip(context, c.copy())
    }

    // ===== Arrow & Content TipView =====

    private class ArrowDrawable(
        private var fill: Int,
        private var radius: Float,
        private var arrowWidth: Float,
        private var arrowHeight: Float,
        var orientation: ArrowOrientation,
        private var strokeWidth: Float,
        private var strokeColor: Int,
        private var defaultFraction: Float
    ) : Drawable() {

        private val pFill = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
        private val pStroke = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
        private val path = Path()
        /**
         * Position of the arrow's tip along the arrow edge, in drawable-local pixels. While null,
         * draw uses defaultFraction of the edge length.
         */
        var arrowCenterOnSide: Float? = null

        /**
         * Rebuilds the whole path on every draw from the current bounds and orientation, so
         * orientation or arrow position changes only need an invalidate.
         */
        override fun draw(canvas: Canvas) {
            val w = bounds.width().toFloat()
            val h = bounds.height().toFloat()

            pFill.color = fill
            pStroke.strokeWidth = strokeWidth
            pStroke.color = strokeColor

            path.reset()
            // Reserves an arrowHeight strip along the arrow edge and draws the rounded body in the
            // remaining area.
            val body = when (orientation) {
                ArrowOrientation.TOP -> RectF(0f, arrowHeight, w, h)
                ArrowOrientation.BOTTOM -> RectF(0f, 0f, w, h - arrowHeight)
                ArrowOrientation.START -> RectF(arrowHeight, 0f, w, h)
                ArrowOrientation.END -> RectF(0f, 0f, w - arrowHeight, h)
            }
            // All eight values are radius, giving every corner the same circular radius.
            path.addRoundRect(body, floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius), Path.Direction.CW)

            // Each triangle has its tip on the outer edge and its base on the body edge. The base
            // ends are clamped between the corner radii so they stay off the rounded corners.
            when (orientation) {
                ArrowOrientation.TOP -> {
                    val center = arrowCenterOnSide ?: (defaultFraction * w)
                    // Example: width 400, radius 16, arrow width 18 and centre 188 give a base
                    // from 179 to 197. A centre of 5 would pull the left end up to 16.
                    val left = (center - arrowWidth / 2f).coerceIn(radius, w - radius)
                    val right = (center + arrowWidth / 2f).coerceIn(radius, w - radius)
                    path.moveTo(center, 0f)
                    path.lineTo(left, arrowHeight)
                    path.lineTo(right, arrowHeight)
                    path.close()
                }
                ArrowOrientation.BOTTOM -> {
                    val center = arrowCenterOnSide ?: (defaultFraction * w)
                    val left = (center - arrowWidth / 2f).coerceIn(radius, w - radius)
                    val right = (center + arrowWidth / 2f).coerceIn(radius, w - radius)
                    path.moveTo(center, h)
                    path.lineTo(right, h - arrowHeight)
                    path.lineTo(left, h - arrowHeight)
                    path.close()
                }
                ArrowOrientation.START -> {
                    // On the vertical edges, arrowWidth runs along the height and arrowHeight
                    // becomes the arrow's horizontal depth.
                    val center = arrowCenterOnSide ?: (defaultFraction * h)
                    val top = (center - arrowWidth / 2f).coerceIn(radius, h - radius)
                    val bottom = (center + arrowWidth / 2f).coerceIn(radius, h - radius)
                    path.moveTo(0f, center)
                    path.lineTo(arrowHeight, top)
                    path.lineTo(arrowHeight, bottom)
                    path.close()
                }
                ArrowOrientation.END -> {
                    val center = arrowCenterOnSide ?: (defaultFraction * h)
                    val top = (center - arrowWidth / 2f).coerceIn(radius, h - radius)
                    val bottom = (center + arrowWidth / 2f).coerceIn(radius, h - radius)
                    path.moveTo(w, center)
                    path.lineTo(w - arrowHeight, bottom)
                    path.lineTo(w - arrowHeight, top)
                    path.close()
                }
            }

            // The save count is restored in finally, so the canvas state is returned even when a
            // draw call throws.
            val saved = canvas.save()
            try {
                canvas.drawPath(path, pFill)
                // The stroke is skipped when its width is zero or its colour is transparent. When
                // drawn, it follows the combined body-and-arrow outline.
                if (strokeWidth > 0f && strokeColor != Color.TRANSPARENT) {
                    canvas.drawPath(path, pStroke)
                }
            } finally {
                canvas.restoreToCount(saved)
            }
        }

        /**
         * Alpha and the colour filter are applied to both paints, so fill and stroke change
         * together.
         */
        override fun setAlpha(alpha: Int) {
            pFill.alpha = alpha; pStroke.alpha = alpha; invalidateSelf()
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            pFill.colorFilter = colorFilter; pStroke.colorFilter = colorFilter; invalidateSelf()
        }

        /**
         * Reports TRANSLUCENT because the rounded corners and the arrow strip leave pixels
         * uncovered.
         */
        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }

    /**
     * The popup's content view. It holds a vertical title-and-description column with Config
     * padding, and an ArrowDrawable background that PopTip reorients and repositions before each
     * show.
     */
    private class TipView(c: Context, private val cfg: Config) : FrameLayout(c) {
        private val container = LinearLayout(c).apply {
            orientation = LinearLayout.VERTICAL
        }

        private val title = TextView(c)
        private val text = TextView(c)
        /**
         * Created with the configured orientation. showInternal replaces the orientation before
         * the popup appears.
         */
        private val bg = ArrowDrawable(
            fill = cfg.backgroundColor,
            radius = cfg.cornerRadius,
            arrowWidth = cfg.arrowWidth,
            arrowHeight = cfg.arrowHeight,
            orientation = cfg.arrowOrientation,
            strokeWidth = cfg.strokeWidth,
            strokeColor = cfg.strokeColor,
            defaultFraction = cfg.arrowPositionFraction
        )
        /**
         * Both fonts are loaded from app resources and applied to the title and description below.
         */
        private val inter_bold = ResourcesCompat.getFont(c, R.font.inter_bold)
        private val inter_medium = ResourcesCompat.getFont(c, R.font.inter_medium)

        init {
            setWillNotDraw(false)
            // The padding comes only from Config. The arrow strip is drawn inside the view's
            // bounds, so the padding must be large enough for the text to clear it.
            setPadding(cfg.padL, cfg.padT, cfg.padR, cfg.padB)

            title.text = cfg.title
            // An empty or null title is hidden, so the description sits alone in the column.
            title.isVisible = !cfg.title.isNullOrEmpty()
            title.setTextColor(cfg.titleColor)
            title.textSize = cfg.titleSizeSp
            title.typeface = inter_bold
            title.maxLines = cfg.titleMaxLines

            text.text = cfg.text
            text.setTextColor(cfg.textColor)
            text.textSize = cfg.textSizeSp
            text.typeface = inter_medium
            text.maxLines = cfg.textMaxLines
            text.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            text.gravity = Gravity.START
            // Inter-word justification spreads wrapped lines across the text width. The last line
            // stays start-aligned.
            text.justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
            text.breakStrategy = Layout.BREAK_STRATEGY_HIGH_QUALITY
            text.hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NORMAL

            // Both children use WRAP, so a narrow title or description does not stretch to the
            // column width.
            val titleLP = LinearLayout.LayoutParams(SizeSpec.WRAP, SizeSpec.WRAP).apply {
                setMargins(cfg.titleMarginL, cfg.titleMarginT, cfg.titleMarginR, cfg.titleMarginB)
            }

            val textLP = LinearLayout.LayoutParams(SizeSpec.WRAP, SizeSpec.WRAP).apply {
                setMargins(cfg.descMarginL, cfg.descMarginT, cfg.descMarginR, cfg.descMarginB)
            }

            container.addView(title, titleLP)
            container.addView(text, textLP)

            // Adds the column inside this FrameLayout, so the padding set above surrounds it.
            addView(container, LayoutParams(SizeSpec.WRAP, SizeSpec.WRAP))

            // Set as the background, so the drawable's bounds follow this view's size on every
            // layout.
            ViewCompat.setBackground(this, bg)
            elevation = cfg.elevation
        }

        /**
         * Only the drawable changes. The padding stays as configured whichever edge gets the
         * arrow.
         */
        fun setArrowOrientation(orientation: ArrowOrientation) {
            bg.orientation = orientation
            invalidate()
        }

        // Arrow position follows the anchor on the relevant axis; clamped to keep the arrow on an edge-safe area
        fun updateArrowPosition(
            anchorRect: Rect,
            popupLocation: Point,
            align: Align,
            w: Int,
            h: Int
        ) {
            // Converts the anchor centre into popup-local coordinates along the arrow's edge, then
            // clamps it so the arrow's base clears the corners plus arrowSidePadding.
            when (align) {
                Align.TOP, Align.BOTTOM -> {
                    // Example: anchor centre x = 200 and popup x = 12 give a local offset of 188.
                    val local = (anchorRect.centerX() - popupLocation.x).toFloat()
                    // With radius 16, arrow width 18 and no side padding, the allowed range for
                    // the arrow centre is 25 to w - 25.
                    val minX = cfg.cornerRadius + cfg.arrowWidth / 2f + cfg.arrowSidePadding
                    val maxX = w - cfg.cornerRadius - cfg.arrowWidth / 2f - cfg.arrowSidePadding
                    bg.arrowCenterOnSide = local.coerceIn(minX, maxX)
                }
                Align.START, Align.END -> {
                    val local = (anchorRect.centerY() - popupLocation.y).toFloat()
                    val minY = cfg.cornerRadius + cfg.arrowWidth / 2f + cfg.arrowSidePadding
                    val maxY = h - cfg.cornerRadius - cfg.arrowWidth / 2f - cfg.arrowSidePadding
                    bg.arrowCenterOnSide = local.coerceIn(minY, maxY)
                }
            }
            // Triggers a redraw, since draw reads arrowCenterOnSide only at draw time.
            invalidate()
        }
    }
}
