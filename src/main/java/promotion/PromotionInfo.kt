package promotion

/** A promotion as the member zone lists it (PromotionData). */
interface PromotionInfo
