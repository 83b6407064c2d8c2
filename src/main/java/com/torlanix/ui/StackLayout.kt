/*
 * A flow layout: it measures its children and places them left to right. A child that would pass
 * the right padding wraps to a new row, with an 8 dp gap between children and between rows.
 * onMeasure tests the wrap against the measured width and onLayout against the laid-out width, so
 * a change to the test must be made in both.
 */
package com.torlanix.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/** Lays its children out in rows, as many as fit in each, with a gap between them. */
class StackLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {
    private val gap = (8 * resources.displayMetrics.density).toInt()

    class LayoutParams(width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height)

    /**
     * Children added without params get wrap content both ways.
     */
    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateLayoutParams(p: ViewGroup.LayoutParams?): ViewGroup.LayoutParams = LayoutParams(p?.width ?: ViewGroup.LayoutParams.WRAP_CONTENT, p?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An unspecified width counts as unlimited, so everything lands in one row.
        val width = MeasureSpec.getSize(widthMeasureSpec).takeIf { MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED } ?: Int.MAX_VALUE
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // The x > paddingLeft check keeps a child wider than the row on a row of its own
            // instead of wrapping before it. Example: width 300, no padding, gap 8 and three 100
            // px children. x goes to 108, then 216, then 216 + 100 passes 300, so the third child
            // starts a new row.
            if (x + child.measuredWidth > width - paddingRight && x > paddingLeft) {
                x = paddingLeft
                y += rowHeight + gap
                rowHeight = 0
            }
            x += child.measuredWidth + gap
            // widest includes the trailing gap of its row, which is 216 in that example.
            widest = maxOf(widest, x)
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        val height = y + rowHeight + paddingBottom
        setMeasuredDimension(resolveSize(widest + paddingRight, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (x + child.measuredWidth > r - l - paddingRight && x > paddingLeft) {
                x = paddingLeft
                y += rowHeight + gap
                rowHeight = 0
            }
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth + gap
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }
}
