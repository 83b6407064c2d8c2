/*
 * Takes an ECouponDetail and looks up the member's status for the presenter's coupon and store. It
 * then zips that status with the detail into a CouponDetailBundle through CouponListLambda. The
 * result is a Single, not a bundle, so the caller has to flatten it.
 */
package app.coupon.presenter

import com.torlanix.data.model.ecoupon.ECouponDetail
import app.renrovex.PriceUtils
import com.torlanix.base.config.CouponType
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class CouponDetailLambda(private val presenter: CouponProductPresenter, private val memberCollectionIds: List<String>) : (Any?) -> Any? {
    override fun invoke(couponDetail: Any?): Any? {
        val coupon = couponDetail as ECouponDetail
        val type = PriceUtils.getCouponType(coupon.discountTypeDef)
        // If the discount type maps to no coupon type, the status lookup falls back to ECOUPON.
        val couponType = type ?: CouponType.ECOUPON

        return presenter.repository.fetchMemberCouponStatus(presenter.couponId, presenter.storeId, couponType)
                .zipWith(Single.just(coupon), BiFunction(
                        CouponListLambda(presenter, memberCollectionIds)
                ))
    }
}
