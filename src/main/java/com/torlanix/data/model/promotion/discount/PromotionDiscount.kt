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
    val name: String = "",
    val isPromotionEngine: Boolean = false,
    val isStoreOnlyPromotion: Boolean = false,
    val startDateTime: FullCostGift.DateTime = FullCostGift.DateTime(),
    val endDateTime: FullCostGift.DateTime = FullCostGift.DateTime(),
    /** Pictures of its first products, protocol-relative. */
    val picUrls: List<String> = emptyList(),
    /** The member collections it is for; none: every member of the level. */
    val memberCollectionIds: List<String> = emptyList(),
)

/**
 * The promotions of [discount] for a member of the collections [memberCollectionIds] (none known:
 * every promotion); store-only ones only with [includeStoreOnly].
 */
fun extractPromotionList(
    discount: PromotionDiscount?,
    includeStoreOnly: Boolean,
    memberCollectionIds: List<String>,
): List<PromotionDiscountItem> =
    discount?.Data.orEmpty().filter { promotion ->
        (memberCollectionIds.isEmpty() || promotion.memberCollectionIds.isEmpty() || promotion.memberCollectionIds.any { it in memberCollectionIds }) &&
            (includeStoreOnly || !promotion.isStoreOnlyPromotion)
    }
