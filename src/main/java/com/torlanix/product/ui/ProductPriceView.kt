/*
 * Shows a cell's current price under its original price. PriceTextHelper fills both texts, and
 * then, for a points product, the price line is rewritten as money plus points.
 */
package com.torlanix.product.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.R
import helper.PriceTextHelper
import priceformat.PriceFormat
import java.math.BigDecimal

/**
 * A product cell's prices: its price and, above it, the original price struck through; a product
 * paid with points shows its price and points ("NT$100 + 50 points").
 */
class ProductPriceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val priceText = TextView(context)
    private val originalPriceText = TextView(context)

    /**
     * Added in this order, so the original price sits above the current price.
     */
    init {
        orientation = VERTICAL
        addView(originalPriceText)
        addView(priceText)
    }

    /**
     * For example, pairPrice 100 and pairPoint 50 replace the price line with the formatted 100
     * and 50 points. With pairPoint 0 or less, the helper's text stays, and a null pairPrice shows
     * as zero.
     */
    fun setupPrice(currentPrice: BigDecimal?, originalPrice: BigDecimal?, pairPrice: BigDecimal? = null, pairPoint: Int = 0) {
        PriceTextHelper.setPrices(PriceTextHelper(originalPriceText, priceText), currentPrice, originalPrice)
        if (pairPoint > 0) {
            priceText.text = context.getString(R.string.promotion_item_pair_points, PriceFormat.format(pairPrice ?: BigDecimal.ZERO), pairPoint)
        }
    }
}
