/*
 * The choices of page for opening the coupon screen: the full list or the collected coupons.
 */
package couponpage

/** The page of the coupon screen to open. */
enum class CouponPage {
    CouponList,
    /** The member's collected coupons. */
    CollectedCouponList,
}
