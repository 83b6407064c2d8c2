/*
 * Models a product's price either as one price with a suggested price, or as a min-max range with
 * suggested bounds. Both forms carry optional points payment and a label.
 */
package app.sku.ui

import java.math.BigDecimal

sealed class PriceInfo {
    data class Price(
        val price: BigDecimal,
        val suggestPrice: BigDecimal,
        val pointsPayPrice: BigDecimal?,
        val pointsPayPoint: Int?,
        val priceLabel: String?
    ) : PriceInfo()

    data class PriceRange(
        val minPrice: BigDecimal,
        val maxPrice: BigDecimal,
        val minSuggestPrice: BigDecimal,
        val maxSuggestPrice: BigDecimal,
        val pointsPayPrice: BigDecimal?,
        val pointsPayPoint: Int?,
        val priceLabel: String?
    ) : PriceInfo()
}
