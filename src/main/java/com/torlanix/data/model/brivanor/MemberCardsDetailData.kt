/*
 * Holds per-card details. data is private, so getData() is its only accessor, and it is null when
 * no list came.
 */
package com.torlanix.data.model.brivanor

import java.math.BigDecimal

/** Each asked card's points, their worth in money and its stored-value balance. */
class MemberCardsDetailData(private val data: List<Detail>? = null) {
    fun getData(): List<Detail>? = data

    /**
     * code defaults to "" but the amounts stay null, so a missing balance differs from a zero one.
     */
    class Detail(
        private val code: String = "",
        private val point: BigDecimal? = null,
        private val pointsToDollars: BigDecimal? = null,
        private val walletAmount: BigDecimal? = null,
    ) {
        fun getCode(): String = code
        fun getPoint(): BigDecimal? = point
        fun getPointsToDollars(): BigDecimal? = pointsToDollars
        fun getWalletAmount(): BigDecimal? = walletAmount
    }
}
