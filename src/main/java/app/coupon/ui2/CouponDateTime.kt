/*
 * Pairs a long time value with the type of date text it labels.
 */
package app.coupon.ui2

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class CouponDateTime(
    val timeLong: Long,
    val textType: CouponDateTextType,
)
