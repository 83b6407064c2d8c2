/*
 * On click, navigates to the coupon list opened with the CouponList list type and Shipping coupon
 * type, using the options view's context.
 */
package app.payment.views

import android.view.View
import com.torlanix.base.router.args.coupon.CouponListRoute
import com.torlanix.data.model.ecoupon.v2.CouponType
import j5.CouponListType

class CouponListClickListener(
    private val view: PaymentOptionsView,
) : View.OnClickListener {
    override fun onClick(v: View) {
        CouponListRoute(view.context)
            .toRoute(CouponListType.CouponList, CouponType.Shipping)
            .navigate(view.context, null)
    }
}
