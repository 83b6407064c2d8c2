/*
 * Holds one promotion's display and membership data. Every field has a default, and
 * isPromotionEngine is the only flag that starts true.
 */
package promotion

import member.MemberCardSource

data class PromotionData(
    val mainTitle: String = "",
    val iconFontText: String = "",
    val promotionId: Int = 0,
    val promotionName: String = "",
    val isPromotionEngine: Boolean = true,
    val isStoreOnlyPromotion: Boolean = false,
    val showGoToMorePromotion: Boolean = false,
    val memberCardId: Int = 0,
    val memberCollectionIds: List<String> = emptyList()
) : MemberCardSource, PromotionInfo
