/*
 * A Dagger factory that builds a new ProductListLayout from the provided fragment's context and
 * analytics.
 */
package couponfragment

import androidx.fragment.app.Fragment
import coupon.service.CouponAnalytics
import couponlist.ProductListLayout
import dagger.internal.Factory
import javax.inject.Provider

/** Makes the member's coupons page's list layout in its fragment's context, logging to the app's coupon analytics. */
class ClickableViewHolderFactory(
    private val fragmentProvider: Provider<*>,
    private val analyticsProvider: Provider<CouponAnalytics>,
) : Factory<ProductListLayout> {
    /**
     * requireContext throws IllegalStateException if the fragment is not attached, so get must run
     * after attachment.
     */
    override fun get(): ProductListLayout = ProductListLayout((fragmentProvider.get() as Fragment).requireContext(), analyticsProvider.get())
}
