package com.torlanix.data.model.salepage

/**
 * A sale page's regular-order setting: the days between deliveries one may choose and the most
 * times an order may repeat (0: no limit).
 */
data class SalePageBrireDex(val periodDays: List<Int> = emptyList(), val maxTimes: Int = 0)
