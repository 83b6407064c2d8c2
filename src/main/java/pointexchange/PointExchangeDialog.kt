/*
 * Builds and shows a two-button alert and reports the user's choice to a coupon confirm callback
 * as a boolean. Instances come only from create, because the constructor is private.
 */
package pointexchange

import android.app.AlertDialog
import android.content.Context
import coupondialog.CouponDialogHelper
import com.torlanix.R

/**
 * Asks where a gift coupon bought with points is to be used: online (callback told true: the
 * points are exchanged for it) or in a store (false).
 */
class PointExchangeDialog private constructor(
    private val context: Context,
    private val callback: CouponDialogHelper.ConfirmCallback,
) {
    /**
     * Shows the dialog at once and returns it; closing it without pressing a button never calls
     * the callback.
     */
    fun show(): AlertDialog = AlertDialog.Builder(context)
        .setMessage(R.string.coupon_point_exchange_use_where)
        .setPositiveButton(R.string.coupon_use_now_online) { _, _ -> callback.onConfirmResult(true) }
        .setNegativeButton(R.string.coupon_use_in_store) { _, _ -> callback.onConfirmResult(false) }
        .show()

    companion object {
        // JvmStatic lets Java callers write PointExchangeDialog.create(context, callback).
        @JvmStatic
        fun create(context: Context, callback: CouponDialogHelper.ConfirmCallback) = PointExchangeDialog(context, callback)
    }
}
