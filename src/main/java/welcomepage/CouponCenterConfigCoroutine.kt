/*
 * Fetches the new coupon center switch and saves its flag into CouponCenterConfig, then throws for
 * any return code but API0001, choosing the error mapper by code.
 */
package welcomepage

import com.torlanix.base.config.CouponCenterConfig
import coroutine.AsyncCollectUtils

internal suspend inline fun couponCenterConfigCoroutine(viewModel: WelcomePageViewModel): Unit {
    val fetcher = CouponCenterConfigResponseFetcher(viewModel)

    val newCouponCenterSwitch = AsyncCollectUtils.withErrorHandler(viewModel.uiFlows.errorOnDefault) { fetcher.fetch() }
    val repository = viewModel.repository
    // A null data field is saved as false.
    val isNewCouponCenterEnabled = newCouponCenterSwitch.data ?: false
    val couponCenterConfig = CouponCenterConfig(repository.context)
    // This is written before the return code check, so the flag is saved even when the call then
    // throws.
    couponCenterConfig.newCouponCenter = isNewCouponCenterEnabled
    if (newCouponCenterSwitch.returnCode == "API0001") {
    } else {
        val exception = Exception("fetchNewCouponCenterConfig returnCode: ${newCouponCenterSwitch.returnCode}")
        // API0009 goes through errorOnOther, and every other failing code goes through
        // errorOnDefault.
        if (newCouponCenterSwitch.returnCode != "API0009") {
            throw viewModel.uiFlows.errorOnDefault(exception)
        }
        throw viewModel.uiFlows.errorOnOther(exception)
    }
}
