package giftrule

/**
 * One gift rule of a promotion as its page shows it: the rule's key (its collection or promotion
 * tag), what reaches it, the gift's quantity text and picture; [isMultipleRules] when the promotion
 * has more than one gift rule, [hasPrevious] / [hasNext] when others stand before / after it.
 */
data class GiftRuleItem(
    val key: String,
    val description: String,
    val qtyText: String,
    val picUrl: String,
    val isMultiplePic: Boolean,
    val isMultipleRules: Boolean,
    val hasPrevious: Boolean,
    val hasNext: Boolean,
)
