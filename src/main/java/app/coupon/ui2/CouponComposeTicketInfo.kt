/*
 * Holds the display texts for a coupon ticket body, along with tag strings, an image URL and a hot
 * flag.
 */
package app.coupon.ui2

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class CouponComposeTicketInfo(
    val typeText: String,
    val tag: List<String>,
    val discountText: String,
    val memberTierText: String,
    val descriptionText: String,
    val ruleText: String,
    val imageUrl: String,
    val isHot: Boolean,
)
