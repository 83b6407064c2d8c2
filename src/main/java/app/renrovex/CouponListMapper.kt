/*
 * Turns a coupon list query response into a list of CouponCheckData, one entry per feed item,
 * filling any missing id, date or kind with 0 or an empty string so that no entry holds a null.
 */
package app.renrovex

import app.coupon2.CouponCheckData
import app.network.DataResponse
import com.torlanix.graphql.api.CouponListQuery

internal object CouponListMapper : (DataResponse<CouponListQuery.Data>) -> ArrayList<CouponCheckData> {
    override fun invoke(dataResponse: DataResponse<CouponListQuery.Data>): ArrayList<CouponCheckData> {
        // A null response, couponList or feed gives an empty feed list, so the mapper returns an
        // empty list instead of failing.
        val feedList = dataResponse.data?.couponList?.feed ?: ArrayList()
        return ArrayList<CouponCheckData>().also { couponListMapper ->
            for (feed: CouponListQuery.Feed? in feedList) {
                // A null feed item still adds an entry, with id 0, both dates 0 and an empty kind.
                couponListMapper.add(
                    CouponCheckData(
                        id = feed?.coupon?.id?.toInt() ?: 0,
                        startDate = feed?.coupon?.useStartDate?.value ?: 0,
                        endDate = feed?.coupon?.useEndDate?.value ?: 0,
                        kind = feed?.coupon?.kind ?: ""
                    )
                )
            }
        }
    }
}
