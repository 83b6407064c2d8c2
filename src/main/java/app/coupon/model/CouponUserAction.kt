/*
 * Lists the three actions a user can take on a coupon, one of which is no action.
 */
package app.coupon.model

enum class CouponUserAction {
    Collect,
    Use,
    NoAction,
}
