/*
 * Holds one WalletLauncher per activity, built lazily and chosen by the wallet feature flag. It
 * registers itself on the activity's lifecycle so that it builds the launcher in onCreate and
 * calls observe on it at each onStart.
 */
package wallet

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class WalletHostObserver(private val activity: ComponentActivity) : DefaultLifecycleObserver,
    WalletSdkProvider {
    init {
        activity.lifecycle.addObserver(this)
    }

    @Volatile
    private var handler: WalletLauncher? = null

    override fun getSdk(): WalletLauncher {
        // Double-checked locking on the volatile field limits concurrent callers to a single
        // instance.
        return handler ?: synchronized(this) {
            handler ?: if (WalletLauncher.WalletFeatureFlags.isWalletEnabled()) {
                WalletSdkController(activity)
            } else {
                ContextWalletLauncher(activity)
            }.also { handler = it }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        handler = getSdk()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        handler?.observe(owner)
    }
}
