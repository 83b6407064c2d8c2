/*
 * A sealed row model for the cart's coupon selector, so an adapter's when can cover every row
 * kind. Each row is a data class, so equality compares all fields, isSelected included: toggling a
 * row's selection makes it unequal to its old self.
 */
package couponitems

import coupontype.ECouponType

/** A row of the cart's coupon selector: a section title, or a promo code, e-coupon, shipping coupon or gift coupon. */
sealed class CouponItem {
    /**
     * A section header row.
     */
    data class Title(val title: String) : CouponItem()

    data class PromoCode(val promoCode: String, val amountDsc: String) : CouponItem()

    /** invalidMsg is empty for a coupon the cart can use, else why it can't. */
    data class Coupon(
        val eCouponId: Long,
        val slaveId: Long,
        val amountDsc: String,
        val title: String,
        val subtitle: String,
        val ruleSubtitle: String,
        val expireTime: Long,
        val invalidMsg: String,
        val isSelected: Boolean,
    ) : CouponItem()

    /**
     * Has the same fields as Coupon, but its id field is named id.
     */
    data class ShippingCoupon(
        val id: Long,
        val slaveId: Long,
        val amountDsc: String,
        val title: String,
        val subtitle: String,
        val ruleSubtitle: String,
        val expireTime: Long,
        val invalidMsg: String,
        val isSelected: Boolean,
    ) : CouponItem()

    /**
     * Like Coupon, plus eCouponType, which may be null.
     */
    data class GiftCoupon(
        val eCouponId: Long,
        val slaveId: Long,
        val amountDsc: String,
        val title: String,
        val subtitle: String,
        val ruleSubtitle: String,
        val expireTime: Long,
        val eCouponType: ECouponType?,
        val invalidMsg: String,
        val isSelected: Boolean,
    ) : CouponItem()
}
