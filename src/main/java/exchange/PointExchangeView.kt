/*
 * Builds and shows the alert after points are exchanged for a coupon, and its buttons and its
 * closing call back into the Listener.
 */
package exchange

import android.app.AlertDialog
import android.content.Context
import app.vallelor.Coupon2
import app.vallelor.ValleLorPoint
import resources.CouponStrings

/** Tells the member that points were exchanged for coupon; leads to the member's coupons, and the points load again when it closes. */
class PointExchangeView(
    private val context: Context,
    private val coupon: Coupon2,
    private val result: ValleLorPoint?,
    private val listener: Listener,
) {
    /** Where the result leads. */
    interface Listener {
        fun openCollectedCouponList()

        fun reloadPoints()
    }

    fun show() {
        // The server's text (result.data) is shown when it is non-empty; otherwise the string is
        // filled with the points, fraction dropped by toLong, and the coupon title. Closing by
        // either button or by back runs reloadPoints, so reloadPoints also runs after
        // openCollectedCouponList.
        AlertDialog.Builder(context)
            .setTitle(CouponStrings.coupon_exchange_success)
            .setMessage(result?.data?.takeIf { it.isNotEmpty() }
                ?: context.getString(CouponStrings.coupon_exchange_success_message, coupon.exchangePoint.toLong().toString(), coupon.title))
            .setPositiveButton(CouponStrings.coupon_go_to_my_coupons) { _, _ -> listener.openCollectedCouponList() }
            .setNegativeButton(android.R.string.ok, null)
            .setOnDismissListener { listener.reloadPoints() }
            .show()
    }
}
