/*
 * Lists which kind of date text a coupon shows, or none.
 */
package app.coupon.ui2

enum class CouponDateTextType {
    Exchange,
    Take,
    Use,
    NoTime
}
