/*
 * Works as the zip function for coupon detail. It expects the member status list first and the
 * detail second, matching the order of the zipWith call, and packs both with the collection ids
 * into a CouponDetailBundle.
 */
package app.coupon.presenter

import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList

class CouponListLambda(
    presenter: CouponProductPresenter,
    private val memberCollectionIds: List<String>
) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        val memberStatusList = first as ECouponMemberECouponStatusList
        val coupon = second as ECouponDetail
        return CouponProductPresenter.CouponDetailBundle(coupon, memberStatusList, memberCollectionIds)
    }
}
