/*
 * Names the engine's rule types, with Unknown as the fallback that from gives.
 */
package com.torlanix.data.model.promotion.v3

/** The promotion engine's rule types: Type1 and Type2 take an amount off, Type3 and Type4 a percentage; the free-gift types give gifts on reaching a price or a number of pieces. */
enum class PromotionEngineTypeEnum {
    Type1,
    Type2,
    Type3,
    Type4,
    DiscountReachPriceWithFreeGift,
    DiscountReachPieceWithFreeGift,
    Unknown;

    companion object {
        /**
         * Matches names ignoring case, so "TYPE1" gives Type1; null or an unrecognized string
         * gives Unknown.
         */
        fun from(value: String?): PromotionEngineTypeEnum = entries.firstOrNull { it.name.equals(value, true) } ?: Unknown
    }
}
