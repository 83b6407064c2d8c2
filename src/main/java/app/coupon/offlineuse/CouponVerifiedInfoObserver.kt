/*
 * Observer that forwards each non-null verified coupon info to the activity layout's
 * setCouponVerifiedInfo, and does nothing on null.
 */
package app.coupon.offlineuse

import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity
import couponinfo.CouponVerifiedInfo

class CouponVerifiedInfoObserver(
    private val activity: CouponOfflineUseActivity
) : (CouponVerifiedInfo?) -> Unit {
    override fun invoke(info: CouponVerifiedInfo?) {
        info?.let {
            activity.couponOfflineUseLayout.value.let {
                it.setCouponVerifiedInfo(info)
            }
        }
    }
}
