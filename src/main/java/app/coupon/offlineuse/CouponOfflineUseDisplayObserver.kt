/*
 * Observer for display data: once data arrives, it hides the loading view and hands the data, with
 * the configured round merchant logo URL, to the activity layout.
 */
package app.coupon.offlineuse

import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData

class CouponOfflineUseDisplayObserver(
    private val activity: CouponOfflineUseActivity
) : (CouponOfflineUseDisplayData?) -> Unit {
    override fun invoke(data: CouponOfflineUseDisplayData?) {
        // A null emission is ignored entirely, so the loading view stays as it was and the layout
        // is not touched.
        data?.let {
            activity.hideLoading()
            activity.couponOfflineUseLayout.value.let {
                val couponRoundMerchantLogoUrl = activity.configProvider.config.getCouponRoundMerchantLogoUrl()
                it.setupDisplayData(data, couponRoundMerchantLogoUrl)
            }
        }
    }
}
