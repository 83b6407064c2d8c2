/*
 * Reads the engine's basket calculation. Every field has a default, so an empty answer gives zero
 * totals, no match, and empty sale page and gift lists.
 */
package com.torlanix.data.model.promotion.v3

import java.math.BigDecimal

/** The promotion engine's calculation of a basket: its discount and what is missing to the next threshold. */
data class PromotionEngineCalculateReturnCode(
    val returnCode: String? = null,
    val message: String? = null,
    val data: Data? = null,
) {
    /**
     * missingPrice and missingQty are the only nullable amounts; they stay null when the answer
     * omits them.
     */
    data class Data(
        val totalPrice: BigDecimal = BigDecimal.ZERO,
        val totalQty: Int = 0,
        val discount: BigDecimal = BigDecimal.ZERO,
        val isMatched: Boolean = false,
        val missingPrice: BigDecimal? = null,
        val missingQty: Int? = null,
        val salePageList: List<PromotionEngineCalculateSalePage> = emptyList(),
        val giftList: List<PromotionEngineDetailGiftRule> = emptyList(),
    )
}
