/*
 * Replaces a span of text with an icon string drawn in its own typeface. The icon is measured and
 * placed with a copy of the text paint.
 */
package com.torlanix.product.deliverypayment

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.style.ReplacementSpan

/** Draws icon in typeface, centred on a line of lineHeight pixels, so a glyph sits level with the text beside it. */
class AlignedTypefaceSpan(
    private val icon: String,
    private val typeface: Typeface,
    private val lineHeight: Int,
) : ReplacementSpan() {
    /**
     * fm is left untouched, so the line keeps the height of the text around it.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        iconPaint(paint).measureText(icon).toInt()

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val iconPaint = iconPaint(paint)
        val metrics = iconPaint.fontMetrics
        // The baseline puts the glyph's middle on the line's middle. With top 0, lineHeight 40,
        // ascent -30 and descent 8, the centre is 20 and the baseline is 20 + 11 = 31.
        val centre = top + lineHeight / 2f
        canvas.drawText(icon, x, centre - (metrics.ascent + metrics.descent) / 2f, iconPaint)
    }

    /**
     * A copy, so the shared text paint keeps its own typeface.
     */
    private fun iconPaint(paint: Paint): Paint = Paint(paint).also { it.typeface = typeface }
}
