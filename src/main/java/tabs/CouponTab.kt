package tabs

/** The coupon screen's tabs, as a host is asked to show them. */
enum class CouponTab { CouponList, CollectedCouponList, History }
