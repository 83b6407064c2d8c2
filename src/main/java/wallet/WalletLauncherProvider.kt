/*
 * Lazily builds one WalletLauncher per provider and caches it; the wallet feature flag picks the
 * SDK controller or the context-only launcher.
 */
package wallet

import androidx.fragment.app.Fragment

/** A provider for [WalletLauncher] management with lazy initialization  */
class WalletLauncherProvider(private val fragment: Fragment) : WalletSdkProvider {

    @Volatile private var cachedLauncher: WalletLauncher? = null

    override fun getSdk(): WalletLauncher {
        // Double-checked locking: the volatile read skips the lock once cached, and the second
        // check stops two threads each creating a launcher.
        return cachedLauncher ?: synchronized(this) {
            // The flag is read only at first creation; later changes keep the cached launcher.
            cachedLauncher ?: (if (WalletLauncher.WalletFeatureFlags.isWalletEnabled()) {
                WalletSdkController(fragment)
            } else {
                ContextWalletLauncher(fragment.requireContext())
            })
                .also { cachedLauncher = it }
        }
    }
}
