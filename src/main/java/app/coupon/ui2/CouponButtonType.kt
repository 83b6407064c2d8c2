/*
 * Lists three button types: primary, secondary and disabled.
 */
package app.coupon.ui2

enum class CouponButtonType {
    Primary,
    Secondary,
    Disable,
}
