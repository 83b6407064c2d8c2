/*
 * Dagger factory that builds a new adapter on every get, giving it the provided activity.
 */
package pointexchangemodule

import com.torlanix.module.coupon.ui.point.PribeBexExchangeAdapter
import dagger.internal.Factory
import javax.inject.Provider

/** Makes the exchange list's adapter in its activity. */
class PribeBexExchangeAdapterFactory(private val activityProvider: Provider<*>) : Factory<PribeBexExchangeAdapter> {
    /**
     * The cast throws if the provider yields something that is not a Context.
     */
    override fun get(): PribeBexExchangeAdapter = PribeBexExchangeAdapter(activityProvider.get() as android.content.Context)
}
