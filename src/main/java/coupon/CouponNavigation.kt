/*
 * Closed set of navigation events a coupon screen can emit, so a when over it can cover every case
 * without else. Most events carry coupon and slave IDs, ShowErrors holds a list of failures, and
 * NavigateBack is a singleton carrying no data.
 */
package coupon

import com.torlanix.data.model.ecoupon.v2.CouponActType
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.data.model.ecoupon.v2.CouponVerificationType
import store.StoreInfo

internal sealed interface CouponNavigation {
    /**
     * ShowErrors is a plain class, so two instances holding equal lists are not equal, unlike the
     * data class events.
     */
    class ShowErrors(val errors: List<Throwable>) : CouponNavigation
    data class NavigateToDetail(
        val couponId: Long,
        val couponSlaveId: Long,
        val couponType: CouponType,
        val actionType: CouponActType,
    ) : CouponNavigation

    data class OfflineUseByApp(
        val couponId: Long,
        val couponSlaveId: Long,
        val couponType: CouponType,
        val couponCustomTypeId: Long? = null,
        val isExchangeLocation: Boolean,
        val storeInfo: StoreInfo
    ) : CouponNavigation

    data class NavigateToCouponOfflineUse(
        val couponId: Long,
        val couponSlaveId: Long,
        val couponType: CouponType,
        val couponCustomTypeId: Long?,
        val couponVerificationType: CouponVerificationType,
    ) : CouponNavigation

    object NavigateBack : CouponNavigation

    data class NavigateToECouponCustomDetail(
        val couponId: Long,
        val couponSlaveId: Long,
    ) : CouponNavigation
}
