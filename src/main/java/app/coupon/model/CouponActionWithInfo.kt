/*
 * Bundles a user action, a coupon and the ticket view info for them, and reports a fixed count of
 * 19.
 */
package app.coupon.model

import androidx.compose.runtime.internal.StabilityInferred
import app.vallelor.Coupon2
import coupon2.CouponTicketParser
import coupon2.CouponTicketViewInfo

@StabilityInferred(parameters = 0)
class CouponActionWithInfo(
    val action: CouponUserAction,
    val coupon: Coupon2,
    val couponTicketViewInfo: CouponTicketViewInfo,
) : CountProvider {

    override fun getCount(): Int = 19

    /**
     * The secondary constructor derives the view info by parsing the coupon together with the
     * action.
     */
    constructor(action: CouponUserAction, coupon: Coupon2, parser: CouponTicketParser) : this(
        action,
        coupon,
        parser.parse(coupon, action),
    )
}
