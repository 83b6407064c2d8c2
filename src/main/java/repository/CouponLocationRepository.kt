/*
 * Lists and collects a location-bound coupon through CouponListApi, using the shop id from
 * AppConfig and the coupon id fixed at construction. The api parameter defaults to
 * CouponListRepo's client and can be replaced, for example in tests.
 */
package repository

import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.ecoupon.v2.CollectAssignLocationCouponRequest
import com.torlanix.data.model.ecoupon.v2.CouponAvailableLocation
import com.torlanix.data.model.ecoupon.v2.CouponV2Response
import coupon.list.CouponListApi
import coupon.list.CouponListRepo

/** The stores where coupon couponId can be taken, and taking it at one of them. */
class CouponLocationRepository(val couponId: Long, private val api: CouponListApi = CouponListRepo().apiClientProvider) {
    /**
     * A null data field gives an empty list.
     */
    suspend fun getAvailableLocations(): List<CouponAvailableLocation> =
        api.getCouponAvailableLocations(AppConfig.getShopId(), couponId).data.orEmpty()

    /** Takes the coupon at the store of locationCode: the shop's answer, with its message. */
    suspend fun collectAtLocation(locationCode: String, guid: String): CouponV2Response<Any> =
        api.collectAssignLocationCoupon(CollectAssignLocationCouponRequest(AppConfig.getShopId(), couponId, locationCode, guid, "App", 1))
}
