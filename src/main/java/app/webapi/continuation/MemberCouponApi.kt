/*
 * Fetches a page of the member's coupons by forwarding to the coupon list repository's service.
 */
package app.webapi.continuation

import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.ecoupon.v2.CouponChannel
import com.torlanix.data.model.ecoupon.v2.CouponSort
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.data.model.ecoupon.v2.CouponV2Response
import com.torlanix.data.model.ecoupon.v2.MemberCouponData
import coupon.list.CouponListRepo

/** The member's coupons at the shop, through the coupon lists' call; memberId is the signed-in member, whom the shop knows by the session. */
object MemberCouponApi {
    /**
     * A new CouponListRepo is made on each call. AppConfig.apiVersion is put after shopId, and the
     * other forwarded arguments keep their order.
     */
    suspend fun getMemberCoupons(
        shopId: Int,
        memberId: Int,
        page: Int,
        pageSize: Int,
        type: CouponType,
        sellerId: Long,
        channel: CouponChannel,
        storeId: Long,
        sort: CouponSort,
        couponIds: List<Long>,
    ): CouponV2Response<MemberCouponData> =
        CouponListRepo().memberCouponApi.getMemberCouponList(shopId, AppConfig.apiVersion, page, pageSize, type, sellerId, channel, storeId, sort, couponIds)
}
