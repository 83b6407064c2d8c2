/*
 * Reads the coupon center id from AppConfig, runs a NewCouponCenterSwitchTask for it on the IO
 * dispatcher and returns the resulting NewCouponCenterSwitch.
 */
package welcomepage

import api.NewCouponCenterSwitchTask
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.ecoupon.v2.NewCouponCenterSwitch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CouponCenterConfigResponseFetcher(private val viewModel: WelcomePageViewModel) {

    suspend open fun fetch(): NewCouponCenterSwitch {
        val couponCenterId = AppConfig.getCouponCenterId()
        return withContext(Dispatchers.IO, NewCouponCenterSwitchTask(couponCenterId, null))
    }
}
