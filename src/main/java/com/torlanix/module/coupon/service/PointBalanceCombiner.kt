/*
 * Used as an RxJava BiFunction, so two streams can be zipped into one point balance with its
 * coupons. The response must carry return code API0001; any other code throws
 * ExchangeCouponException with the code and message.
 */
package com.torlanix.module.coupon.service

import app.vallelor.Coupon2
import com.torlanix.data.model.brivanor.TotalBalancePointData
import com.torlanix.data.model.ecoupon.ECouponDetail
import io.reactivex.functions.BiFunction
import pribebex.DefaultPointBalance
import java.util.Date

/**
 * Joins the member's points with the shop's coupons bought with points, as the coupons the screens
 * show; the shop's refusal of the list fails with its message.
 */
class PointBalanceCombiner(private val couponService: CouponService) :
    BiFunction<TotalBalancePointData, CouponResponse<List<ECouponDetail>>, DefaultPointBalance> {
    override fun apply(balance: TotalBalancePointData, response: CouponResponse<List<ECouponDetail>>): DefaultPointBalance {
        if (response.returnCode != "API0001") throw ExchangeCouponException(response.returnCode, response.message)
        // One timestamp serves every coupon, so all items are built against the same moment.
        val now = Date()
        // Null data is treated as an empty list; each coupon's Description, or an empty text, is
        // passed into the factory.
        val coupons: List<Coupon2> = response.data.orEmpty().map { CouponDetailFactory().create(it, null, now, null, "", it.Description.orEmpty(), emptyList()) }
        // Coupons whose exchangePoint is 0 or less are dropped; points 0, 50 and 200 keep only the
        // 50 and 200.
        return DefaultPointBalance(balance, coupons.filter { it.exchangePoint > 0 })
    }
}
