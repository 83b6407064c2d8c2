package app.cms.model

/** A product card's place in its CMS block: its index among the block's [count] cards. */
data class CardDimension(val index: Int, val count: Int)
