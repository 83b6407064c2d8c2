/*
 * Groups the callback interfaces of the coupon detail's point calls; the refund one declares no
 * methods.
 */
package callback

import app.vallelor.ValleLorPoint

/** Callbacks of the coupon detail's point calls. */
object CouponCallbacks {
    /** Hears of a refund of points. */
    interface CouponPointCallback

    /** Hears what exchanging points for a coupon gave: the member's new copy, or the error. */
    interface CouponPointBindCallback {
        fun onSuccess(result: ValleLorPoint?)
        fun onError(throwable: Throwable?)
    }
}
