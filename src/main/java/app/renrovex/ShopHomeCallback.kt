/*
 * Handles the action click of a shop home dialog by opening coupon screens on the holder's
 * activity. The screen is chosen by the kind of CouponData and by whether a usable coupon id was
 * given.
 */
package app.renrovex

import app.couponrouter.ECouponDialog
import com.torlanix.views.ShopHomeDialogFragment

class ShopHomeCallback(
    val action: CouponData,
    val host: MainScreenHolder,
    val couponId: Long,
) : ShopHomeDialogFragment.Listener {
    override fun onActionClick() {
        // An ECoupon action always opens the e-coupon list, whatever couponId is.
        if (action is CouponData.ECoupon) {
            ECouponDialog.toECouponList().navigate(host.activity, null)
        }
        // -1 means there is no coupon to open
        if (couponId != -1L) {
            // Coupon and Other open the coupon detail and Link opens the link detail; ECoupon
            // matches no branch here.
            when {
                action is CouponData.Coupon || action is CouponData.Other ->
                    ECouponDialog.toCouponDetail(
                        couponId,
                        0,
                        "arg_from_other"
                    ).navigate(host.activity, null)

                action is CouponData.Link ->
                    ECouponDialog.toLinkDetail(couponId, false).navigate(host.activity, null)
            }
        }
    }

    /**
     * Dismissing the dialog triggers nothing.
     */
    override fun onDismiss() {

    }
}
