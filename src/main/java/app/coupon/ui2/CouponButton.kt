/*
 * Describes one coupon button by its style type, its label text and the action it triggers.
 */
package app.coupon.ui2

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class CouponButton(
    val type: CouponButtonType,
    val text: String,
    val action: CouponButtonAction,
)
