/*
 * Forwards each list request to a top-level fetch function along with the shared repository. The
 * Page object passed in carries the paging state from one call to the next, and each presenter
 * gets a fresh CouponListRepo by default.
 */
package presenter

import com.torlanix.data.model.ecoupon.v2.Coupon
import com.torlanix.data.model.ecoupon.v2.MemberCoupon
import coupon.list.CouponListRepo
import coupon.list.fetchCouponListInternal
import coupon.list.fetchMemberCouponList
import coupon.list.fetchTransferredCouponList
import query.CouponListQuery2

/** Loads the coupon lists page by page: the shop's coupons and the member's. */
class CouponPresenter(private val repo: CouponListRepo = CouponListRepo()) {
    /** A page of a list: its number (from 1), its size, and the list's total count once loaded. */
    class Page(@JvmField var page: Int = 1, @JvmField val pageSize: Int = 50) {
        /**
         * Stays zero until a load fills it. The page number is mutable so callers can advance it,
         * while pageSize stays fixed.
         */
        @JvmField var totalCount: Int = 0
    }

    /**
     * These fetches are suspend functions and must be called from a coroutine.
     */
    suspend fun shopCoupons(query: CouponListQuery2, page: Page): List<Coupon> = fetchCouponListInternal(repo, query, page)

    suspend fun memberCoupons(query: CouponListQuery2, page: Page): List<MemberCoupon> = fetchMemberCouponList(repo, query, page)

    /** The ids of coupons the member gave to someone else. */
    suspend fun transferredCoupons(coupons: List<Coupon>): List<Long> = fetchTransferredCouponList(repo, coupons)
}
