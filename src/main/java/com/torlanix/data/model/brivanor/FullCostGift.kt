/*
 * Wraps the spending target: its deadline, the amount still needed and the presents it yields.
 */
package com.torlanix.data.model.brivanor

import java.math.BigDecimal

/** The gift a member gets on reaching a spending amount before a date. */
data class FullCostGift(val ReturnCode: String? = null, val Data: FullCostGiftData? = null) {
    /**
     * getGiftCount sums the list passed in, not willGetPresents; presents of count 1 and 3 give 4.
     */
    data class FullCostGiftData(
        val endDateTime: DateTime = DateTime(),
        val stillNeedCost: BigDecimal = BigDecimal.ZERO,
        val willGetPresents: List<Present> = emptyList(),
    ) {
        /** How many gifts the member will get. */
        fun getGiftCount(presents: List<Present>): Int = presents.sumOf { it.count }
    }

    /**
     * count defaults to 1, so a present sent without a count counts once.
     */
    data class Present(val name: String? = null, val count: Int = 1)

    /** A moment as milliseconds and its zone's offset (e.g. "+8"). */
    data class DateTime(val timeLong: Long = 0, val timezone: String = "+8")
}
