package price

/** Prices as the shop shows them, under the name the checkout uses. */
typealias PriceFormat = priceformat.PriceFormat
