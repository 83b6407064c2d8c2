/*
 * Casts the received ids to a string list and returns the presenter's member coupon fetch for
 * those ids.
 */
package app.coupon.presenter

class MemberCollectionLambda(private val presenter: CouponProductPresenter) : VoidCallback {
    override fun invoke(ecouponIds: Any?): Any? {
        val memberCollectionIds = ecouponIds as List<String>
        return presenter.fetchMemberCoupons(memberCollectionIds)
    }
}
