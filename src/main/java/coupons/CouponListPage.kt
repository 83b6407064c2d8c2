package coupons

/** The pages of the coupon list. */
enum class CouponListPage {
    /** The coupons the member has collected. */
    CollectedCouponList,
}
