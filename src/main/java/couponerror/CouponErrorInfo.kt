/*
 * Groups the two enums that tag a coupon error's source and module.
 */
package couponerror

/** Where a coupon error comes from and which page met it. */
object CouponErrorInfo {
    enum class CouponErrorSource { ECoupon, O2OApi2 }

    enum class CouponErrorModule { CouponOfflineUse }
}
