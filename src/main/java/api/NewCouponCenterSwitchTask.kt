/*
 * Implements a suspend function type, so it can be passed where a scope-taking block is expected;
 * each invocation makes one API call with couponCenterId.
 */
package api

import app.webapi.continuation.ApiClientProvider
import com.torlanix.data.model.ecoupon.v2.NewCouponCenterSwitch
import kotlinx.coroutines.CoroutineScope

/** Asks whether a coupon center uses the new coupon center; channel is not sent. */
class NewCouponCenterSwitchTask(
    private val couponCenterId: Int,
    private val channel: String?,
) : suspend (CoroutineScope) -> NewCouponCenterSwitch {
    override suspend fun invoke(scope: CoroutineScope): NewCouponCenterSwitch =
        ApiClientProvider.getApi().getNewCouponCenterSwitch(couponCenterId)
}
