/*
 * An ImageView that clips everything it draws to a rounded rectangle the size of the view. Every
 * constructor creates the Path once through init. Each onDraw then rebuilds the rectangle and path
 * before ImageView draws into the clipped canvas.
 */
package com.belvetra.maas.app.presentation.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView

class RoundRectCornerImageView : ImageView {
    /**
     * The corner radius is in canvas pixels, not dp, so its visible size changes with screen
     * density.
     */
    private val radius = 18.0f
    private var path: Path? = null
    private var rect: RectF? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    private fun init() {
        path = Path()
    }

    override fun onDraw(canvas: Canvas) {
        // The rectangle is rebuilt on every draw, so a change in the view's size is picked up
        // without extra hooks.
        rect = RectF(0f, 0f, this.width.toFloat(), this.height.toFloat())
        path!!.reset()
        path!!.addRoundRect(rect!!, radius, radius, Path.Direction.CW)
        // The clip must be set before super.onDraw, or the image would be drawn with square
        // corners.
        canvas.clipPath(path!!)
        super.onDraw(canvas)
    }
}
