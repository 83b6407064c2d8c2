/*
 * A Dagger factory for the status repository that wraps an ECouponStatusRepoFactory over the
 * string provider.
 */
package couponcore

import coupon.service.ECouponStatusRepo
import coupon.service.ECouponStatusRepoFactory
import dagger.internal.Factory
import javax.inject.Provider

/** The member coupons' status repository, under the shop's service key the string provider gives (ECouponStatusRepoFactory's). */
class TokenProvider(stringProvider: Provider<String>) : Factory<ECouponStatusRepo> {
    /**
     * Public so CouponServiceParams can hand this same factory to CouponServiceFactory.
     */
    @JvmField val factory = ECouponStatusRepoFactory(stringProvider)

    /**
     * Anything but an ECouponStatusRepo from the inner factory throws ClassCastException.
     */
    override fun get(): ECouponStatusRepo = factory.get() as ECouponStatusRepo
}
