/*
 * Converts an e-coupon list query response into ECouponDetail objects, reading only the first
 * shop's e-coupon list. Each item's id, discount percent, discount type, type and discount price
 * are copied with zero defaults. The start and end timestamps are wrapped in TorlanixDate values
 * built from the raw number.
 */
package app.renrovex

import app.network.DataResponse
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.graphql.api.ECouponListQuery
import java.math.BigDecimal

internal object ECouponListMapper : (DataResponse<ECouponListQuery.Data>) -> ArrayList<ECouponDetail> {
    override fun invoke(dataResponse: DataResponse<ECouponListQuery.Data>): ArrayList<ECouponDetail> {
        // Only the element at index 0 of shopECouponList is read; a null or empty shop list gives
        // an empty result.
        val feedList = dataResponse.data?.shopECouponList?.elementAtOrNull(0)?.eCouponList ?: ArrayList()
        return ArrayList<ECouponDetail>().also { eCouponListMapper ->
            for (feed: ECouponListQuery.ECouponList? in feedList) {
                eCouponListMapper.add(
                    ECouponDetail().apply {
                        Id = feed?.id?.toLong() ?: 0
                        DiscountPercent = feed?.discountPercent ?: 0.0
                        DiscountTypeDef = feed?.discountTypeDef
                        TypeDef = feed?.typeDef
                        // A missing discount price becomes BigDecimal.valueOf(0.0), never null.
                        DiscountPrice = BigDecimal.valueOf(feed?.discountPrice ?: 0.0)
                    }.also { eCouponDetail ->
                        (feed?.startDateTime?.value ?: 0L).let { startDateTimeValue ->
                            eCouponDetail.StartDateTime =
                                TorlanixDate("/Date($startDateTimeValue)/", startDateTimeValue.toString(), "0")
                        }
                        (feed?.endDateTime?.value ?: 0L).let { endDateTimeValue ->
                            eCouponDetail.EndDateTime =
                                TorlanixDate("/Date($endDateTimeValue)/", endDateTimeValue.toString(), "0")
                        }
                    }
                )
            }
        }
    }
}
