package promotionmodel

/**
 * One promotion of the promotion list as its row shows it: an optional header (title and button),
 * up to three product pictures (protocol-relative urls), title, tags and period; a tap opens
 * [clickTarget], the route of the promotion's page.
 */
class PromotionDiscountWrapper(
    val promotionId: Int,
    val clickTarget: String,
    val title: String,
    val startEndTime: String,
    val imageUrls: List<String> = emptyList(),
    val tags: List<String> = emptyList(),
    val headerTitle: String = "",
    val headerButtonText: String = "",
)
