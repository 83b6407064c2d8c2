/*
 * The contract for a screen that switches coupon tabs through its onSelect function.
 */
package couponlist

import tabs.CouponTab

/** A screen holding the coupon tabs: onSelect shows a tab. */
interface CouponListHost {
    val onSelect: (CouponTab) -> Unit
}
