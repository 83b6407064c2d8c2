/*
 * Three button actions; only COLLECT requires login in CouponBottomButtonClickListener.
 */
package app.coupon.presenter

enum class CollectAction {
    COLLECT, NON_COLLECT, NO_SHOW
}
