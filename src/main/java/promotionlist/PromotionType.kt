/*
 * Chooses whether a promotion list loads the shop's promotions or member-level ones.
 */
package promotionlist

/** Which promotions a promotion list shows: the shop's, or those of the member's level (from the member zone). */
enum class PromotionType {
    Shop,
    BrivaNorPromotion,
}
