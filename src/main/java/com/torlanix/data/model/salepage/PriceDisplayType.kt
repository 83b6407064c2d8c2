/*
 * Lets callers always get a display type, so an unfamiliar value from the shop shows as a plain
 * price rather than failing.
 */
package com.torlanix.data.model.salepage

/** How a sale page's price shows: money alone (Price) or points plus money (PointPay). */
enum class PriceDisplayType {
    Price,
    PointPay;

    companion object {
        /** The type named name (any case); Price for null or an unknown name. */
        @JvmStatic
        fun from(name: String?): PriceDisplayType = entries.firstOrNull { it.name.equals(name, true) } ?: Price
    }
}
