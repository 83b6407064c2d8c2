/*
 * Click listener that hands its coupon to the holder callback's onCouponClick, and is ignored when
 * the callback is null.
 */
package coupon.product.ui

import android.view.View
import app.vallelor.Coupon2

internal class CouponClickListener(val holder: CouponTicketViewHolder, val coupon: Coupon2): View.OnClickListener {
    override fun onClick(v: View?) {
        holder.callback?.onCouponClick(coupon)
    }
}
