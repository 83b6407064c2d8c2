package promotion

/** A promotion row of the promotion list, under the name its mutually exclusive notice uses. */
typealias PromotionViewHolder = promotiondiscount.PromotionViewHolder
