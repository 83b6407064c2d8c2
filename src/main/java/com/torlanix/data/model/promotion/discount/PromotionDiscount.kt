package com.torlanix.data.model.promotion.discount

import com.torlanix.data.model.brivanor.FullCostGift

/** The promotions a member's level gets, as the shop lists them. */
data class PromotionDiscount(
    val ReturnCode: String? = null,
    val Data: List<PromotionDiscountItem> = emptyList(),
)

/** One promotion: its id, name, where it applies, when it runs and pictures of its products. */
data class PromotionDiscountItem(
    val promotionId: Int = 0,
    val name: String? = null,
    val isPromotionEngine: Boolean = false,
    val isStoreOnlyPromotion: Boolean = false,
    val startDateTime: FullCostGift.DateTime = FullCostGift.DateTime(),
    val endDateTime: FullCostGift.DateTime = FullCostGift.DateTime(),
    /** Pictures of its first products, protocol-relative. */
    val picUrls: List<String> = emptyList(),
)

/** A promotion left out of a list: its id. */
data class PromotionFilter(val promotionId: Int = 0)

/** The promotions of [discount] not in [filters]; store-only ones only with [includeStoreOnly]. */
fun extractPromotionList(
    discount: PromotionDiscount?,
    includeStoreOnly: Boolean,
    filters: List<PromotionFilter>,
): List<PromotionDiscountItem> {
    val filtered = filters.map { it.promotionId }.toSet()
    return discount?.Data.orEmpty().filter { it.promotionId !in filtered && (includeStoreOnly || !it.isStoreOnlyPromotion) }
}
