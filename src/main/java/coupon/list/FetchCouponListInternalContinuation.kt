/*
 * Fetches one page of coupons by passing the IO dispatcher to AsyncCollectUtils.execute, stores
 * the reported total on the page and returns that page's coupons.
 */
package coupon.list

import coroutines.AsyncCollectUtils
import presenter.CouponPresenter
import query.CouponListQuery2

internal suspend fun fetchCouponListInternal(
    repo: CouponListRepo,
    query: CouponListQuery2,
    page: CouponPresenter.Page
): List<com.torlanix.data.model.ecoupon.v2.Coupon> {
    val couponList = AsyncCollectUtils.execute(repo.dispatchers.io) {
        fetchCouponListResult(repo, query, page)
    }

    // If execute yields null, totalCount becomes 0 and an empty list is returned.
    page.totalCount = couponList?.totalCount
        ?: 0

    return couponList?.list
        ?: emptyList()
}
