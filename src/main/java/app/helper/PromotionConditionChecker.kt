/*
 * Classifies promotions by comparing a condition type string with PromotionConditionType enum
 * names and a discount type string with FreeGift. A null condition type matches no set, and a null
 * discount type counts as not FreeGift. The three target tiers exclude gift discounts, while the
 * matches functions pick the page a promotion shows.
 */
package app.helper

import app.promotion2.PromotionConditionType

/**
 * Sorts promotions by their condition (PromotionConditionType's names) and their discount type:
 * price conditions are primary, quantity conditions secondary, member tier conditions tertiary;
 * a "FreeGift" discount is a free gift promotion whatever its condition.
 */
object PromotionConditionChecker {
    private const val FREE_GIFT = "FreeGift"

    private val primary = setOf(PromotionConditionType.TotalPrice.name, PromotionConditionType.TotalPriceV2.name)
    /**
     * ReachQty is also a quantity condition, so it counts as secondary and is matched by
     * matchesReachQty as well.
     */
    private val secondary = setOf(
        PromotionConditionType.TotalQty.name,
        PromotionConditionType.TotalQtyV2.name,
        PromotionConditionType.ReachQty.name,
    )
    private val tertiary = setOf(PromotionConditionType.CrmMemberTierTotalPrice.name)

    @JvmStatic
    fun isPrimaryTargetPromotion(conditionType: String?, discountType: String?): Boolean =
        conditionType in primary && discountType != FREE_GIFT

    @JvmStatic
    fun isSecondaryTargetPromotion(conditionType: String?, discountType: String?): Boolean =
        conditionType in secondary && discountType != FREE_GIFT

    @JvmStatic
    fun isTertiaryTargetPromotion(conditionType: String?, discountType: String?): Boolean =
        conditionType in tertiary && discountType != FREE_GIFT

    /** Reach-quantity promotions show their reach-quantity page. */
    @JvmStatic
    fun matchesReachQty(conditionType: String?, discountType: String?): Boolean =
        conditionType == PromotionConditionType.ReachQty.name && discountType != FREE_GIFT

    /** A price condition that gives gifts shows the total-price page. */
    @JvmStatic
    fun matchesTotalPrice(conditionType: String?, discountType: String?): Boolean = conditionType in primary && discountType == FREE_GIFT

    /**
     * The discount type is ignored here. For example, (TotalQty, FreeGift) matches, while ReachQty
     * never does.
     */
    @JvmStatic
    fun matchesTotalQty(conditionType: String?, discountType: String?): Boolean =
        conditionType in secondary && conditionType != PromotionConditionType.ReachQty.name

    /**
     * Gives the same answer as isPrimaryTargetPromotion.
     */
    @JvmStatic
    fun matchesTotalPriceDiscount(conditionType: String?, discountType: String?): Boolean = isPrimaryTargetPromotion(conditionType, discountType)

    /** Whether the promotion is a target promotion (price, quantity or member tier condition, no gift). */
    @JvmStatic
    fun check(conditionType: String?, discountType: String?): Boolean =
        isPrimaryTargetPromotion(conditionType, discountType) || isSecondaryTargetPromotion(conditionType, discountType) ||
            isTertiaryTargetPromotion(conditionType, discountType)

    /**
     * The condition type is not consulted, so any FreeGift discount counts as a gift promotion,
     * even with a null or unknown condition.
     */
    @JvmStatic
    fun isFreeGiftPromotion(conditionType: String?, discountType: String?): Boolean = discountType == FREE_GIFT
}
