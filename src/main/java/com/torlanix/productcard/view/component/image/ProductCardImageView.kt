/*
 * Draws a card's first picture, its first badge in the top-start corner and, over both, a
 * restricted cover. setupData loads the images and sets the cover's visibility and the click
 * listener from the data.
 */
package com.torlanix.productcard.view.component.image

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torlanix.R
import n5.ImageLoader
import yl.ImagePagerData

/**
 * A product card's picture: its first picture with that picture's badge drawn in a corner; a
 * restricted product's picture stays covered ("18+") until the visitor says they are of age.
 */
class ProductCardImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Crops the picture to fill the card without distortion.
     */
    private val picture = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val badge = ImageView(context)
    val restrictedCover = TextView(context).apply {
        gravity = Gravity.CENTER
        setText(R.string.promotion_item_restricted)
        setBackgroundColor(ContextCompat.getColor(context, R.color.promotion_item_restricted_cover))
        setTextColor(android.graphics.Color.WHITE)
    }

    init {
        addView(picture, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // 32 dp in pixels; at density 2 the badge is 64 by 64 pixels.
        val size = (32 * resources.displayMetrics.density).toInt()
        addView(badge, LayoutParams(size, size, Gravity.TOP or Gravity.START))
        // Added last, so it draws over the picture and the badge.
        addView(restrictedCover, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setupData(data: ImagePagerData) {
        // With no image items, both loads get null.
        val item = data.data.imageItems.firstOrNull()
        ImageLoader(context).loadImage(picture, item?.imageUrl)
        ImageLoader(context).loadImage(badge, item?.badgeImageUrls?.firstOrNull())
        restrictedCover.visibility = if (data.data.isRestricted) VISIBLE else GONE
        // Set only when the data has a listener; otherwise any earlier listener stays.
        data.data.onClickListener?.let(::setOnClickListener)
    }
}
