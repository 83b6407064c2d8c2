/*
 * Requests one page of coupons using the shop and API version from AppConfig, the page number and
 * size from the page, and the type, seller, channel, shop and sort filters from the query. Any
 * return code other than the success code throws CouponV2Exception carrying that code. Otherwise
 * the response data is returned, and it may be null.
 */
package coupon.list

import presenter.CouponPresenter
import query.CouponListQuery2

internal suspend fun fetchCouponListResult(
    repo: CouponListRepo,
    query: CouponListQuery2,
    page: CouponPresenter.Page
): com.torlanix.data.model.ecoupon.v2.CouponListData? {
    return repo.apiClientProvider.getCouponList(
        com.torlanix.base.config.AppConfig.shopId,
        com.torlanix.base.config.AppConfig.apiVersion,
        page.page,
        page.pageSize,
        query.type,
        query.sellerId,
        query.channel,
        query.shopId,
        query.sort
    ).also { response ->
        // "API0001" is the success return code
        if (response.returnCode != "API0001") {
            throw com.torlanix.module.coupon.uiv2.main.CouponV2Exception(response.returnCode)
        }
    }.data
}
