/*
 * Lists the four actions a coupon button can trigger, one of which is no action.
 */
package app.coupon.ui2

enum class CouponButtonAction {
    NoAction,
    Take,
    Use,
    UseOffline
}
