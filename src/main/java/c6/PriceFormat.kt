package c6

/** Prices as the shop shows them, under the name the payment options view uses. */
typealias PriceFormat = priceformat.PriceFormat
