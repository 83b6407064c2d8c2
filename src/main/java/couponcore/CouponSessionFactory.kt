/*
 * A Dagger factory that creates a new CouponSession on each get, from the provider's current
 * context.
 */
package couponcore

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider

/** Makes the coupon session over the context the app component provides. */
class CouponSessionFactory(private val contextProvider: Provider<Context>) : Factory<CouponSession> {
    override fun get(): CouponSession = CouponSession(contextProvider.get())
}
