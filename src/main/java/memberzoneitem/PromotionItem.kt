package memberzoneitem

/** The first promotion of the member's level, under the name the member zone's list gives it. */
typealias PromotionItem = promotion.PromotionData
