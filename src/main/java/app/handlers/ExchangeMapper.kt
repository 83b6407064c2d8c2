/*
 * Returns a Single of the result, with the points text and the description put in by
 * CouponDetailPairMapper.
 */
package app.handlers

import app.coupon.detail.CouponDetailPairMapper
import app.coupon.detail.CouponDetailPresenter
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import resources.CouponStrings
import util.ValuePair

/**
 * Kind 1: gives the coupon detail its two texts under the title: what it costs in points (empty
 * for a free coupon) and its description.
 */
class ExchangeMapper(private val owner: Any, private val kind: Int) :
    Function<CouponDetailPresenter.CouponDetailResult, SingleSource<CouponDetailPresenter.CouponDetailResult>> {
    override fun apply(result: CouponDetailPresenter.CouponDetailResult): SingleSource<CouponDetailPresenter.CouponDetailResult> {
        // owner must be a CouponDetailPresenter, or the cast throws.
        val presenter = owner as CouponDetailPresenter
        val detail = result.eCouponDetail
        val points = detail?.ExchangePoint ?: 0.0
        // A missing detail or price counts as 0 and gives empty text. Points are cut to a whole
        // number, so 120.9 shows as 120.
        val pointsText = if (points > 0) presenter.context.getString(CouponStrings.coupon_points, points.toLong().toString()) else ""
        return Single.just(ValuePair(pointsText, detail?.Description.orEmpty())).map(CouponDetailPairMapper(result))
    }
}
