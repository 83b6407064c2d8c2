/*
 * Holds a ticket stub's coupon IDs, date, buttons and a flag to skip counting down.
 */
package app.coupon.ui2

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class CouponComposeTicketStubInfo(
    val couponId: Long,
    val couponSlaveId: Long,
    val dateTime: CouponDateTime,
    val buttons: List<CouponButton>,
    val doNotCountDown: Boolean,
)
