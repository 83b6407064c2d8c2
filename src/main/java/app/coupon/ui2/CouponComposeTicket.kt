/*
 * Pairs a ticket's main info with its stub info as one value.
 */
package app.coupon.ui2

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class CouponComposeTicket(
    val info: CouponComposeTicketInfo,
    val stubInfo: CouponComposeTicketStubInfo,
)
