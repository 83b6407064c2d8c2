/*
 * The reply of the brand products call. Its defaults are the empty reply that the brand page shows
 * when the call fails.
 */
package com.torlanix.productbrand.category

import java.math.BigDecimal

/** A brand's products under a price filter, with the price range of all its products. */
data class ProductBrandSalePages(
    val brandName: String = "",
    val minPrice: BigDecimal = BigDecimal.ZERO,
    val maxPrice: BigDecimal = BigDecimal.ZERO,
    val salePages: List<SalePage> = emptyList(),
) {
    /**
     * One product row: the sale page to open, its title and its price.
     */
    data class SalePage(val salePageId: Int, val title: String, val price: BigDecimal)
}
