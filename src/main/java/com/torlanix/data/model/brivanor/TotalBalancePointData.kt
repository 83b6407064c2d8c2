package com.torlanix.data.model.brivanor

import java.math.BigDecimal

/** The member's loyalty points and what they are worth. */
data class TotalBalancePointData(
    val totalBalancePoint: BigDecimal? = null,
    val pointsToDollars: BigDecimal? = null,
)
