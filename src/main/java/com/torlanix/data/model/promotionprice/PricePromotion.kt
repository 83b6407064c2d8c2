/*
 * Turns the shop's PromotionPriceData, whose fields may all be null, into a PricePromotion with no
 * nulls, which PricePromotionMapper then filters by time and membership.
 */
package com.torlanix.data.model.promotionprice

import java.math.BigDecimal

/**
 * A promotion's price of a product: the price, the label it shows, when it runs (epoch
 * milliseconds) and the member collections it is limited to (none: everyone).
 */
data class PricePromotion(
    val promotionId: Int,
    val price: BigDecimal,
    val label: String,
    val startTime: Long,
    val endTime: Long,
    val memberCollectionIds: List<String>,
) {
    companion object {
        @JvmStatic
        fun from(raw: PromotionPriceData?): PricePromotion = PricePromotion(
            raw?.promotionId ?: 0,
            raw?.price ?: BigDecimal.ZERO,
            raw?.label.orEmpty(),
            raw?.startDateTime ?: 0L,
            raw?.endDateTime ?: Long.MAX_VALUE,
            raw?.memberCollectionIds.orEmpty(),
        )
    }
}

/** A promotion price as the shop sends it. */
data class PromotionPriceData(
    val promotionId: Int? = null,
    val price: BigDecimal? = null,
    val label: String? = null,
    val startDateTime: Long? = null,
    val endDateTime: Long? = null,
    val memberCollectionIds: List<String>? = null,
) {
    fun toSkuPricePromotion(): PricePromotion = PricePromotion.from(this)
}
