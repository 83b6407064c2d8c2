/*
 * A single-method callback that a coupon list calls with the tapped ticket and its action.
 */
package couponaction

import app.coupon.model.CouponActionWithInfo

/** What a coupon list does with a ticket: collect it, use it, open it. */
fun interface CouponAction {
    fun onAction(item: CouponActionWithInfo)
}
