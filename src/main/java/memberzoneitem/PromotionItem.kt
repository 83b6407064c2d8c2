package memberzoneitem

import com.torlanix.data.model.promotion.discount.PromotionFilter

/** The first promotion of the member's level; hasMore when the level has others. */
class PromotionItem(
    val title: String,
    val icon: String,
    val promotionId: Int,
    val name: String?,
    val isPromotionEngine: Boolean,
    val isStoreOnlyPromotion: Boolean,
    val hasMore: Boolean,
    val memberCardId: Int,
    val promotionFilterList: List<PromotionFilter>,
)
