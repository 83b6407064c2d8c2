/*
 * Turns the selector's CouponItem list into CouponWrapper values that keep only a slave id and a
 * selected flag, with one subclass per kind of choice. of() keeps the input order and drops every
 * item that is neither a Coupon nor a ShippingCoupon, so its list can be shorter than its input.
 */
package app.couponitems

import couponitems.CouponItem

/** The coupon selector's choices by kind, each by the member's coupon id (its slave id), as the checkout takes them. */
sealed class CouponWrapper {
    abstract val id: Long

    /** A shop e-coupon: one at most is selected. */
    data class ShopCoupon(override val id: Long, val isSelected: Boolean) : CouponWrapper()

    /** A coupon ticked on or off beside the others (a shipping coupon). */
    data class CheckableCoupon(override val id: Long, val isChecked: Boolean) : CouponWrapper()

    /** A common discount: one at most is selected. */
    data class CommonDiscount(override val id: Long, val isSelected: Boolean) : CouponWrapper()

    companion object {
        /** The choices the selector's rows show. */
        fun of(items: List<CouponItem>): List<CouponWrapper> = items.mapNotNull {
            // CommonDiscount is never made here; only Coupon and ShippingCoupon items get a
            // wrapper.
            when (it) {
                is CouponItem.Coupon -> ShopCoupon(it.slaveId, it.isSelected)
                is CouponItem.ShippingCoupon -> CheckableCoupon(it.slaveId, it.isSelected)
                else -> null
            }
        }
    }
}
