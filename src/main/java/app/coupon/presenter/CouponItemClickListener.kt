/*
 * View click listener bound to one coupon; any click on the view passes that coupon to the
 * handler.
 */
package app.coupon.presenter

import android.view.View
import app.vallelor.Coupon2
import com.torlanix.module.coupon.ui.product.CouponItemHandler

class CouponItemClickListener(val handler: CouponItemHandler, val coupon: Coupon2) : View.OnClickListener {
    override fun onClick(v: View?) = handler.onCouponClick(coupon)
}
