/*
 * Shows a CouponTransferFragment for one coupon, passing the listener, the couponId and the
 * slaveId widened to Long.
 */
package coupon.product.ui

import androidx.fragment.app.FragmentActivity
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment
import app.vallelor.Coupon2
import coupon2.CouponTicketViewInfo

internal class CouponTransferLambda(
    val coupon: Coupon2,
    val view: CouponTicketView,
    val listener: CouponTicketViewInfo
) : () -> Unit {
    override fun invoke() {
        // Both canTransfer and isMember must be true, and the view's context must be a
        // FragmentActivity. In any other case it returns without showing anything.
        if (coupon.canTransfer && coupon.isMember) {
            (view.context as? FragmentActivity)?.supportFragmentManager?.let { fm ->
                CouponTransferFragment.newInstance(listener, coupon.couponId, coupon.slaveId.toLong())
                    .show(fm, "CouponTransferFragment")
            }
        }
    }
}
