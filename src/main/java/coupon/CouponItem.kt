package coupon

/** A coupon of a member's coupon list, with the code it is used with in a store. */
class CouponItem(val couponCodeWrapper: CouponCodeWrapper) {
    /** A coupon's code for the store's cashier: the coupon and the member's copy of it. */
    class CouponCodeWrapper(val couponId: Int, val memberCouponId: Long, val code: String)
}
