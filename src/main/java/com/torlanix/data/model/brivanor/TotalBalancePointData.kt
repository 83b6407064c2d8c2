package com.torlanix.data.model.brivanor

import java.math.BigDecimal

/**
 * The member's loyalty points and what they are worth; the points that expire first, the valid
 * points by expiry date, and whether the page shows the history's tabs.
 */
data class TotalBalancePointData(
    val totalBalancePoint: BigDecimal? = null,
    val pointsToDollars: BigDecimal? = null,
    val earliestExpirationPoint: LoyaltyPointInfo? = null,
    val pointList: List<LoyaltyPointInfo>? = null,
    val isPointHistoryTabBarEnabled: Boolean = false,
)
