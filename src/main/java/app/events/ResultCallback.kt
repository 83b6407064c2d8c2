package app.events

import app.vallelor.Coupon2

/**
 * Callback that receives a single Coupon2 once a result is ready.
 */
interface ResultCallback {
    fun onResult(coupon: Coupon2)
}
