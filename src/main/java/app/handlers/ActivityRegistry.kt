/*
 * Writes the given activity into AppState.activity, where null clears it. The two-argument
 * register also replaces walletLauncher, after setting the activity.
 */
package app.handlers

import android.app.Activity

/** Keeps the activity on screen where AppState's holders read it. */
object ActivityRegistry {
    @JvmStatic
    fun setCurrentActivity(activity: Activity?) {
        AppState.activity = activity
    }

    /** The wallet launcher of the screen registered last, which opens its wallet pages. */
    @JvmField
    var walletLauncher: wallet.WalletLauncher? = null

    /** Registers activity as the one on screen (a screen without wallet pages). */
    @JvmStatic
    fun register(activity: Activity) = setCurrentActivity(activity)

    /** Registers activity as the one on screen, with the wallet launcher its wallet pages open through. */
    @JvmStatic
    fun register(activity: Activity, launcher: wallet.WalletLauncher) {
        setCurrentActivity(activity)
        // walletLauncher is a mutable static field that keeps its value until another two-argument
        // register call replaces it.
        walletLauncher = launcher
    }
}
