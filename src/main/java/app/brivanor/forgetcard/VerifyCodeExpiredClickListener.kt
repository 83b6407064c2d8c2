/*
 * Handles clicks based on the action code. Code 0 dismisses a VerifyCodeExpiredPopup. Any other
 * code treats the target as a CouponDetailView2 and tries to take its coupon. A logged-in user
 * either takes the coupon through the view's presenter or, when the coupon needs a store choice,
 * is sent to store selection. A user who is not logged in sees a message dialog that carries a
 * CouponLoginClickListener.
 */
package app.brivanor.forgetcard

import android.view.View
import app.config.FeatureFlags
import app.coupon.detail.CouponDetailView2
import app.coupon.detail.CouponLoginClickListener
import app.coupon.strings.CouponStrings
import app.route.RouteFactory
import com.torlanix.base.config.StoreSelectConfig
import com.torlanix.base.router.args.coupon.CouponStoreChooseActivityArg
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeExpiredPopup
import ui.dialog.DialogUtils

class VerifyCodeExpiredClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                (target as VerifyCodeExpiredPopup).dismiss()
            }
            else -> {
                (target as CouponDetailView2).also {
                    if (FeatureFlags.isLoggedIn()) {
                        val coupon = it.coupon
                        // When a store choice is needed but StoreSelectConfig is not enabled, the
                        // click does nothing.
                        if (coupon.needsStoreChoice) {
                            if (StoreSelectConfig(it.context).isEnabled()) {
                                // The gift check and the custom check are separate ifs. A coupon
                                // that passes both starts store selection twice, and a coupon that
                                // passes neither starts nothing.
                                if (it.coupon.isGift()) {
                                    RouteFactory.couponStoreChoose(
                                            CouponStoreChooseActivityArg(it.coupon.couponId, CouponType.Gift)
                                    ).navigate(it.context, null)
                                }
                                if (it.coupon.isECouponCustom()) {
                                    RouteFactory.couponStoreChoose(
                                            CouponStoreChooseActivityArg(it.coupon.couponId, CouponType.ECouponCustom)
                                    ).navigate(it.context, null)
                                }
                            }
                        } else {
                            // Coupons that need no store choice are taken at once, with no config
                            // check.
                            it.presenter.takeCoupon(coupon)
                        }
                    } else {
                        DialogUtils.showMessageDialog(
                                it.context,
                                it.context.getString(CouponStrings.coupon_take_login_dialog_message),
                                CouponLoginClickListener(
                                        it
                                )
                        )
                    }
                }
            }
        }
    }
}
