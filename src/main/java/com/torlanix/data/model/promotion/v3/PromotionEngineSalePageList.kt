/*
 * Data pairs totalSize with salePageList. Every field has a default, so an omitted part reads as
 * zero, empty or null rather than failing.
 */
package com.torlanix.data.model.promotion.v3

import java.math.BigDecimal

/** A page of the products a promotion applies to. */
data class PromotionEngineSalePageList(
    val returnCode: String? = null,
    val data: Data? = null,
) {
    data class Data(val totalSize: Int = 0, val salePageList: List<SalePage> = emptyList())

    /**
     * maxPurchase defaults to 10, not 0, when built without it.
     */
    data class SalePage(
        val salePageId: Int = 0,
        val title: String = "",
        val price: BigDecimal = BigDecimal.ZERO,
        val suggestPrice: BigDecimal? = null,
        val picUrl: String? = null,
        val isSoldOut: Boolean = false,
        val saleProductSKUId: Long = 0,
        val maxPurchase: Int = 10,
    )
}
