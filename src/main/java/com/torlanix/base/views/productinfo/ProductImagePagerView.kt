/*
 * imageUrls and customSetting drive the view through their setters. A new list starts a load
 * through ImageLoader at once. A new setting changes the scale type and forces a new measure.
 * onMeasure answers that measure from the width alone.
 */
package com.torlanix.base.views.productinfo

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.image.ImageSetting
import n5.ImageLoader

/**
 * A product's pictures: shows the first of [imageUrls], at the height that [customSetting]'s ratio
 * gives its width and in its scale type.
 */
class ProductImagePagerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    var imageUrls: List<String> = emptyList()
        set(value) {
            field = value
            // An empty list passes null to the loader.
            ImageLoader(context).loadImage(this, value.firstOrNull())
        }

    var customSetting: ImageSetting = ImageSetting()
        set(value) {
            field = value
            // FIT_CENTER is used when the setting has no scale type.
            scaleType = value.scaleType ?: ImageView.ScaleType.FIT_CENTER
            // The ratio may have changed, so the height must be measured again.
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The parent's height spec is ignored; for example, a width of 1080 px with a ratio of
        // 0.75 gives 810 px, and toInt drops any fraction.
        setMeasuredDimension(width, (width * customSetting.ratio).toInt())
    }
}
