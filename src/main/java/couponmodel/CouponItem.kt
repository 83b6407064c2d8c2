/*
 * Two kinds of coupon list row, each a coupon with its position; as data classes they are equal
 * only when coupon and position both are.
 */
package couponmodel

import app.vallelor.Coupon2

/** A row of a coupon list: a coupon, at its position in the list. */
sealed class CouponItem {
    data class Detail(val item: Coupon2, val position: Int) : CouponItem()

    /** An option row of a coupon, at its position. */
    data class Option(val item: Coupon2, val position: Int) : CouponItem()
}
