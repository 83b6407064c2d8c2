/*
 * A Dagger factory that builds a new CouponAdapter on each get, from the provided fragment's
 * context.
 */
package couponfragment

import androidx.fragment.app.Fragment
import couponredeem.CouponAdapter
import dagger.internal.Factory
import javax.inject.Provider

/** Makes the member's coupons page's adapter, the code redeem's view, in its fragment's context. */
class CouponRedeemPresenterFactory(private val fragmentProvider: Provider<*>) : Factory<CouponAdapter> {
    /**
     * The fragment must be attached, since requireContext throws otherwise.
     */
    override fun get(): CouponAdapter = CouponAdapter((fragmentProvider.get() as Fragment).requireContext())
}
