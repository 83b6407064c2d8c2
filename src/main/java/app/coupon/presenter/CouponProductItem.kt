/*
 * Wraps a Coupon2 as a list item with the fixed view type 3, and gives back that coupon as its
 * data.
 */
package app.coupon.presenter

import app.vallelor.Coupon2

class CouponProductItem(data: Coupon2) : ListItem<Any> {
    private val viewType = 3
    val coupon = data

    override fun getViewType(): Int {
        return viewType
    }

    override val itemData: Any get() {
        return coupon
    }
}
