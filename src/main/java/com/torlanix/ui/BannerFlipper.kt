/*
 * Shows its child views one at a time, turning to the next every four seconds once attached, and
 * paints a row of dots over them with the current page darker. Changing the gravity redraws at
 * once, so the dots move.
 */
package com.torlanix.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ViewFlipper

/** Pages that turn by themselves every few seconds, with a dot a page (where the indicator gravity puts them; None: no dots). */
class BannerFlipper @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewFlipper(context, attrs) {
    enum class IndicatorGravity { None, Left, Center, Right }

    private var indicatorGravity = IndicatorGravity.Center
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        flipInterval = 4000
        isAutoStart = true
        setWillNotDraw(false)
    }

    fun setIndicatorGravity(gravity: IndicatorGravity) {
        indicatorGravity = gravity
        invalidate()
    }

    /**
     * The dots are drawn after the children so they sit on top; a single page or None draws no
     * dots.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (indicatorGravity == IndicatorGravity.None || childCount < 2) return
        val radius = 3 * resources.displayMetrics.density
        val step = radius * 4
        // Example at density 2: the radius is 6 and the step 24, so three pages span 48 px between
        // the outer centres. Center on a 360 px view starts at 156, which puts the dots at 156,
        // 180 and 204, each 12 px above the bottom.
        val width = step * (childCount - 1)
        val start = when (indicatorGravity) {
            IndicatorGravity.Left -> step
            IndicatorGravity.Right -> this.width - step - width
            else -> (this.width - width) / 2
        }
        for (i in 0 until childCount) {
            paint.color = if (i == displayedChild) Color.DKGRAY else Color.LTGRAY
            canvas.drawCircle(start + i * step, height - step / 2, radius, paint)
        }
    }
}
