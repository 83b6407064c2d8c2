/*
 * Callback that hands each CouponTicketViewInfo it receives to the held CouponTicketView's setup.
 */
package coupon.transfer.ui

import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import coupon2.CouponTicketViewInfo

class CouponTicketBinder(val view: CouponTicketView) : (CouponTicketViewInfo) -> Unit {
    override fun invoke(inputInfo: CouponTicketViewInfo) {
        view.setup(inputInfo)
    }
}
