/*
 * Turns a coupon detail result into a Single of the same result. It takes the coupon's
 * Description, or empty text when the detail or its description is null, and maps it through a
 * CouponDetailTitleMapper built from that result.
 */
package mappers

import app.coupon.detail.CouponDetailPresenter
import app.coupon.detail.CouponDetailTitleMapper
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/** Kind 1: gives the coupon detail its description, that of the shop's coupon. */
class CouponHomeMapper(private val owner: Any, private val kind: Int) :
    Function<CouponDetailPresenter.CouponDetailResult, SingleSource<CouponDetailPresenter.CouponDetailResult>> {
    override fun apply(result: CouponDetailPresenter.CouponDetailResult): SingleSource<CouponDetailPresenter.CouponDetailResult> =
        Single.just(result.eCouponDetail?.Description.orEmpty()).map(CouponDetailTitleMapper(result))
}
