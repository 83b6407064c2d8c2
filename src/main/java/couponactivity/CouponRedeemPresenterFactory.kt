/*
 * A Dagger factory that builds a new CouponAdapter on each get, from the provided activity.
 */
package couponactivity

import android.app.Activity
import couponredeem.CouponAdapter
import dagger.internal.Factory
import javax.inject.Provider

/** Makes a coupon list's code redeem adapter in its activity. */
class CouponRedeemPresenterFactory(private val activityProvider: Provider<*>) : Factory<CouponAdapter> {
    /**
     * The provider's value must be an Activity, or the cast throws.
     */
    override fun get(): CouponAdapter = CouponAdapter(activityProvider.get() as Activity)
}
