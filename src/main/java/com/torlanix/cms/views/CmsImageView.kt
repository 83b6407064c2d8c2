/*
 * Sizes an image so that its height follows its measured width through a ratio. setPercentage
 * stores a ratio and requests a new layout. picHeight and picWidth are plain fields that request
 * no layout, so set them before measuring.
 */
package com.torlanix.cms.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * A CMS picture as wide as its cell and as high as its shape asks: [percentage] of its width when
 * set, else its picture's height over width ([picHeight] / [picWidth]), else its own height.
 */
class CmsImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    var picHeight = 0
    var picWidth = 0
    private var percentage: Double? = null

    fun setPercentage(percentage: Double?) {
        this.percentage = percentage
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // percentage wins when set. Otherwise picWidth 400 and picHeight 300 give 0.75, and
        // picWidth 0 gives no ratio.
        val ratio = percentage ?: if (picWidth > 0) picHeight.toDouble() / picWidth else null
        // With no ratio or a width of 0, the image view's own measuring applies.
        if (ratio == null || width == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // For example, a 360px cell with ratio 0.75 measures 360 by 270; the fraction is
        // truncated.
        setMeasuredDimension(width, (width * ratio).toInt())
    }
}
