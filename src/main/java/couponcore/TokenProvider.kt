package couponcore

import coupon.service.ECouponStatusRepo
import dagger.internal.Factory
import javax.inject.Provider

/** The member coupons' status repository, under the shop's service key the string provider gives. */
class TokenProvider(private val stringProvider: Provider<String>) : Factory<ECouponStatusRepo> {
    override fun get(): ECouponStatusRepo = ECouponStatusRepo(stringProvider.get())
}
