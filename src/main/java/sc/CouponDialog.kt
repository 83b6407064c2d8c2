/*
 * Builds and shows an alert whose message comes from callback.getMessage(), read once in show. The
 * positive button navigates to ECouponDialog, built from the two ids and couponType's value. The
 * OK button only closes the dialog. Every way of closing it, either button or a cancel, ends in a
 * dismiss, so onDismiss runs once per showing.
 */
package sc

import android.app.AlertDialog
import android.content.Context
import com.torlanix.R
import com.torlanix.base.config.CouponType
import coupondialog.ECouponDialog

/**
 * Tells that coupon couponId (the member's copy memberCouponId) was taken, with the callback's
 * message; "View" opens the coupon's detail. Dismissed either way, it calls the callback's onDismiss.
 */
class CouponDialog(
    private val context: Context,
    private val couponId: Long,
    private val memberCouponId: Long,
    private val optionalId: Long?,
    private val callback: Callback,
    private val couponType: CouponType,
) {
    /**
     * The message is read when show builds the dialog, so a later change to it does not reach a
     * dialog already shown.
     */
    interface Callback {
        fun getMessage(): String
        fun onDismiss()
    }

    fun show() {
        AlertDialog.Builder(context)
            .setMessage(callback.getMessage())
            .setPositiveButton(R.string.coupon_take_view) { _, _ -> ECouponDialog.create(couponId, memberCouponId, couponType.getValue()).navigate(context, null) }
            .setNegativeButton(android.R.string.ok, null)
            .setOnDismissListener { callback.onDismiss() }
            .show()
    }
}
