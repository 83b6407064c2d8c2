/*
 * Ignores the dialog and the button pressed. For kind 1, target must be a CouponDetailView2 or the
 * cast throws; other kinds do nothing.
 */
package app.handlers

import android.content.DialogInterface
import app.coupon.detail.CouponDetailView2

/** After a refused exchange's message: kind 1 loads the coupon detail again, with the member's points as they are now. */
class DialogDismissAction(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            1 -> (target as CouponDetailView2).presenter.loadCouponDetail()
        }
    }
}
