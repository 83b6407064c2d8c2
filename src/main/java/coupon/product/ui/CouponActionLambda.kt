/*
 * Forwards its coupon to the holder callback's onCouponAction, and does nothing when there is no
 * callback.
 */
package coupon.product.ui

import app.vallelor.Coupon2

internal class CouponActionLambda(val holder: CouponTicketViewHolder, val coupon: Coupon2): () -> Unit {
    override fun invoke() {
        holder.callback?.onCouponAction(coupon)
    }
}
