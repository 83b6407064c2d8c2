/*
 * Fetches one page of member coupons by passing the default dispatcher to
 * AsyncCollectUtils.execute, stores the reported total on the page and returns that page's
 * coupons.
 */
package coupon.list

import coroutines.AsyncCollectUtils
import presenter.CouponPresenter
import query.CouponListQuery2

internal suspend fun fetchMemberCouponList(
    repo: CouponListRepo,
    query: CouponListQuery2,
    page: CouponPresenter.Page
): List<com.torlanix.data.model.ecoupon.v2.MemberCoupon> {
    val couponList = AsyncCollectUtils.execute(repo.dispatchers.default) {
        fetchMemberCouponResult(repo, query, page)
    }

    // If execute yields null, totalCount becomes 0 and an empty list is returned.
    page.totalCount = couponList?.totalCount
        ?: 0

    return couponList?.list
        ?: emptyList()
}
