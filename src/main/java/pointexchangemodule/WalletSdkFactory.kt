/*
 * Dagger factory that wraps the provided activity in a WalletHostObserver and hands it out through
 * the WalletSdkProvider interface.
 */
package pointexchangemodule

import androidx.activity.ComponentActivity
import dagger.internal.Factory
import javax.inject.Provider
import wallet.WalletHostObserver
import wallet.WalletSdkProvider

/** Makes the exchange list's wallet helper, hung on its activity's lifecycle. */
class WalletSdkFactory(private val activityProvider: Provider<*>) : Factory<WalletSdkProvider> {
    /**
     * The activity must be a ComponentActivity, or the cast throws.
     */
    override fun get(): WalletSdkProvider = WalletHostObserver(activityProvider.get() as ComponentActivity)
}
