/*
 * Chooses the text of the exchange result dialog for the detail page's coupon.
 */
package app.coupon.detail

import app.vallelor.Coupon2
import resources.CouponStrings

/** What the exchange's result dialog says: the shop's message, or which coupon the points bought. */
class ExchangeDetailCallback(val view: CouponDetailView2, val data: String?, val coupon: Coupon2) {
    /**
     * A null or empty message falls back to the success text, built from the whole-number point
     * cost and the coupon title.
     */
    fun message(): String =
        data?.takeIf { it.isNotEmpty() } ?: view.context.getString(CouponStrings.coupon_exchange_success_message, coupon.exchangePoint.toLong().toString(), coupon.title)
}
