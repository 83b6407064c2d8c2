package textformat

/** Prices as the shop shows them, under the name the invite code page uses. */
typealias PriceFormat = formatting.PriceFormat
