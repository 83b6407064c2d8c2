/*
 * Builds and shows the notice that points were exchanged for a coupon, and hands the member's
 * choice back through Callback.
 */
package ui

import android.app.AlertDialog
import android.content.Context
import app.coupon.detail.ExchangeDetailCallback
import app.vallelor.Coupon2
import resources.CouponStrings

/**
 * Tells the member that points were exchanged for coupon, and offers the member's coupons or the
 * coupon again (reloaded, now held).
 */
class ExchangeResultDialog(
    private val context: Context,
    private val coupon: Coupon2,
    private val callback: Callback,
    private val detail: ExchangeDetailCallback,
) {
    /** Where the dialog leads. */
    interface Callback {
        fun onGoToCollectedList()
        fun onReload()
    }

    /**
     * The positive button calls onGoToCollectedList and then onReload; the negative button calls
     * only onReload. Because of setCancelable(false), a back press or an outside tap does not
     * close the dialog.
     */
    fun show() {
        AlertDialog.Builder(context)
            .setTitle(CouponStrings.coupon_exchange_success)
            .setMessage(detail.message())
            .setCancelable(false)
            .setPositiveButton(CouponStrings.coupon_go_to_my_coupons) { _, _ -> callback.onGoToCollectedList(); callback.onReload() }
            .setNegativeButton(android.R.string.ok) { _, _ -> callback.onReload() }
            .show()
    }
}
