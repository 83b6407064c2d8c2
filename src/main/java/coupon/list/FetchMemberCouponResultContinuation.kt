/*
 * Requests one page of member coupons, sending the same AppConfig, page and query values as the
 * plain coupon list request. Any return code other than the success code throws CouponV2Exception
 * with that code. Otherwise the response data is returned, and it may be null.
 */
package coupon.list

import presenter.CouponPresenter
import query.CouponListQuery2

internal suspend fun fetchMemberCouponResult(
    repo: CouponListRepo,
    query: CouponListQuery2,
    page: CouponPresenter.Page
): com.torlanix.data.model.ecoupon.v2.MemberCouponData? {
    return repo.memberCouponApi.getMemberCouponList(
        com.torlanix.base.config.AppConfig.shopId,
        com.torlanix.base.config.AppConfig.apiVersion,
        page.page,
        page.pageSize,
        query.type,
        query.sellerId,
        query.channel,
        query.shopId,
        query.sort,
        emptyList()
    ).also { response ->
        // "API0001" is the success return code
        if (response.returnCode != "API0001") {
            throw com.torlanix.module.coupon.uiv2.main.CouponV2Exception(response.returnCode)
        }
    }.data
}
