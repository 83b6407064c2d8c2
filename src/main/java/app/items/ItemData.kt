package app.items

/** A product card's data, under the name the coupon products page's listener gives it. */
typealias ItemData = item.ItemData
