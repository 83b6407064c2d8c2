/*
 * Maps one Rx value according to kind: 0 or 1 apply the owner as a function, and any other kind
 * treats the owner as a CouponDetailPresenter and returns a Single of the coupon result.
 */
package app.handlers

import app.coupon.detail.CouponDetailListMapper
import app.coupon.detail.CouponDetailPresenter
import appinfo.AppInfoResult
import io.reactivex.Single
import io.reactivex.functions.Function

class ECouponLocationMapper(
    private val owner: Any,
    private val kind: Int
) : Function<Any?, Any?> {
    override fun apply(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val lambda = owner as Function1<Any?, AppInfoResult>
                return lambda(p1)
            }
            1 -> {
                val lambda = owner as Function1<Any?, List<*>>
                return lambda(p1)
            }
        }
        // Every kind other than 0 or 1 reaches here, so the owner and input must then be the
        // presenter and a CouponDetailResult.
        val presenter = owner as CouponDetailPresenter
        val result = p1 as CouponDetailPresenter.CouponDetailResult
        var single: Single<CouponDetailPresenter.CouponDetailResult> =
                Single.just(result)
        val memberStatus = result.memberECouponStatusList
        if (memberStatus != null) {
            val exchangeLocationId = memberStatus.ExchangeLocationId
            if (exchangeLocationId != null) {
                // Only a positive location id triggers the lookup; a null or zero id returns the
                // result unchanged, wrapped in Single.just.
                if (exchangeLocationId > 0) {
                    val locations = arrayListOf<Int>()
                    locations.add(memberStatus.ExchangeLocationId)
                    single =
                            presenter.couponService.getLocationDetailList(locations)
                                    .map(CouponDetailListMapper(result))
                }
            }
        }
        return single
    }
}
