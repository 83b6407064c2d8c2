/*
 * Exposes a promotion as plain JvmField fields for Java callers. Until set, they default to 0,
 * empty strings and an empty target list.
 */
package com.torlanix.data.model.promotion

/** A running promotion: its condition, its discount and what it applies to. */
class Promotion {
    @JvmField
    var PromotionId: Long = 0

    @JvmField
    var PromotionConditionType: String = ""

    @JvmField
    var PromotionConditionDiscountType: String = ""

    /** "Category", "SalePage" or "Shop". */
    @JvmField
    var PromotionTargetType: String = ""

    @JvmField
    var PromotionTargetList: List<Long> = emptyList()
}
