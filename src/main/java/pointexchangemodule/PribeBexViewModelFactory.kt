/*
 * Dagger factory that builds a view model from three sources: the provided activity, cast to the
 * exchange list screen; the CouponService that serviceParams yields; and a disposable helper.
 */
package pointexchangemodule

import com.torlanix.module.coupon.ui.point.PribeBexExchangeListActivity
import couponcore.CouponServiceParams
import dagger.internal.Factory
import javax.inject.Provider
import pribebex.PribeBexViewModel
import util.CompositeDisposableHelper

/** Makes the exchange list's view model: its activity, a CouponService and the activity's subscriptions. */
class PribeBexViewModelFactory(
    private val activityProvider: Provider<*>,
    private val serviceParams: CouponServiceParams,
    private val disposableProvider: Provider<CompositeDisposableHelper>,
) : Factory<PribeBexViewModel> {
    /**
     * Returns a new view model on every call; the cast throws if the provider's activity is a
     * different screen.
     */
    override fun get(): PribeBexViewModel =
        PribeBexViewModel(activityProvider.get() as PribeBexExchangeListActivity, serviceParams.get(), disposableProvider.get())
}
