/*
 * Formats BigDecimal prices into display strings with priceFormat, using a string resource for
 * points pricing.
 */
package app.helper

import android.content.Context
import c6.priceFormat
import com.torlanix.R
import java.math.BigDecimal

/** A product card's prices as text: the price (with points, for a points-pay price) and the listed price. */
class SalePagePriceFormatter(private val context: Context) {
    data class FormattedPrice(val price: String, val suggestPrice: String)

    /** The listed price is empty where it is not above the price; pairsPrice and pairsPoint give a points-pay price. */
    fun format(price: BigDecimal, suggestPrice: BigDecimal, pairsPrice: BigDecimal?, pairsPoint: Int?): FormattedPrice {
        /**
         * Both pair values must be present; if only one is set, the plain price is shown.
         */
        val priceText = if (pairsPrice != null && pairsPoint != null) {
            context.getString(R.string.product_card_points_price, pairsPoint, pairsPrice.priceFormat())
        } else {
            price.priceFormat()
        }
        /**
         * The comparison uses compareTo, so 100.0 and 100 count as equal and give an empty listed
         * price; with price 80 and listed price 100, both are shown.
         */
        return FormattedPrice(priceText, if (suggestPrice > price) suggestPrice.priceFormat() else "")
    }
}
