/*
 * Holds only the listener, on which rows call launchCouponCardActivity with a coupon's code
 * wrapper.
 */
package coupon

/** What a coupon list's rows ask of their screen: the coupon card (its code for the store) opens. */
class CouponPresenter(val listener: Listener) {
    interface Listener {
        fun launchCouponCardActivity(wrapper: CouponItem.CouponCodeWrapper)
    }
}
