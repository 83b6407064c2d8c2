/*
 * Dagger factory that returns a new loader on each get, with its viewModel filled from the
 * provider after construction.
 */
package pointexchangemodule

import dagger.internal.Factory
import javax.inject.Provider
import pribebex.PribeBexLoader
import pribebex.PribeBexViewModel

/** Makes the exchange list's loader over its view model; kind tells the module's factories apart. */
class PribeBexLoaderFactory(private val viewModelProvider: Provider<PribeBexViewModel>, private val kind: Int) : Factory<PribeBexLoader> {
    /**
     * Each call asks the provider again, so loaders share a view model only if that provider hands
     * out the same instance.
     */
    override fun get(): PribeBexLoader = PribeBexLoader().apply { viewModel = viewModelProvider.get() }
}
