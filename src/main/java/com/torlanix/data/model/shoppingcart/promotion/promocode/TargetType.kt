/*
 * from() matches names ignoring case; null or any other text gives Unknown rather than failing.
 */
package com.torlanix.data.model.shoppingcart.promotion.promocode

/** What a promo code applies to: some sale pages, or the whole shop. */
enum class TargetType {
    SalePage,
    Shop,
    Unknown;

    companion object {
        fun from(value: String?): TargetType = entries.firstOrNull { it.name.equals(value, true) } ?: Unknown
    }
}
