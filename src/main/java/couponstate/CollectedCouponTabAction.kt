/*
 * Selects the collected coupon list tab on the host when invoked.
 */
package couponstate

import couponlist.CouponListHost
import tabs.CouponTab

class CollectedCouponTabAction(val host: CouponListHost) : Function0<Unit> {

    override fun invoke() {
        host.onSelect.invoke(CouponTab.CollectedCouponList)
    }

}
