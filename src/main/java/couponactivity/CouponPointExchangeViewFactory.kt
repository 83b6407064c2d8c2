/*
 * A Dagger factory that builds a new CouponPointExchangeView on each get, from the activity its
 * provider supplies.
 */
package couponactivity

import android.app.Activity
import dagger.internal.Factory
import exchangeview.CouponPointExchangeView
import javax.inject.Provider

/** Makes the coupon list's way to the point exchange in its activity. */
class CouponPointExchangeViewFactory(private val activityProvider: Provider<*>) : Factory<CouponPointExchangeView> {
    /**
     * The provider must give an Activity; anything else throws ClassCastException here.
     */
    override fun get(): CouponPointExchangeView = CouponPointExchangeView(activityProvider.get() as Activity)
}
