/*
 * Maps a sold-out action string from a sale page to an enum entry by comparing it in any case with
 * each entry's value, and falls back to OUT_OF_STOCK.
 */
package com.torlanix.base.config

/** What a sold-out sale page offers: restock news, no restock, out of stock, or a back-in-stock alert. */
enum class SoldOutActionType(val value: String) {
    RESTOCK("Restock"),
    NO_RESTOCK("NoRestock"),
    OUT_OF_STOCK("OutOfStock"),
    BACK_IN_STOCK_ALERT("BackInStockAlert");

    companion object {
        /** The type whose value is value (any case); OUT_OF_STOCK for null or an unknown value. */
        @JvmStatic
        fun from(value: String?): SoldOutActionType = entries.firstOrNull { it.value.equals(value, true) } ?: OUT_OF_STOCK

        /**
         * Delegates to from, so fromValue("restock") and from("RESTOCK") both give RESTOCK.
         */
        @JvmStatic
        fun fromValue(value: String?): SoldOutActionType = from(value)
    }
}
