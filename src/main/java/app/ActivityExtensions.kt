/*
 * Activities call these helpers with themselves. One ties the wallet launcher's loading state to
 * whether the window takes touches; the other locks the drawer when the screen is opened from the
 * cart.
 */
package app

import android.app.Activity
import android.view.WindowManager
import androidx.drawerlayout.widget.DrawerLayout
import com.torlanix.activity.NyBaseDrawerActivity
import wallet.WalletLauncher

/** What screens that host the wallet or open from the shopping cart share. */
object ActivityExtensions {
    /** While the wallet loads, the activity takes no touches. */
    fun attachWalletSdk(activity: Activity, launcher: WalletLauncher) {
        launcher.setLoadingListener { loading ->
            if (loading) {
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            } else {
                // The flag stays set until the launcher reports false.
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }
        }
    }

    /** Opened from the shopping cart, the screen's drawer stays shut: its bar goes back to the cart. */
    fun applyShoppingCartMode(activity: NyBaseDrawerActivity, isShoppingCart: Boolean) {
        // When isShoppingCart is false nothing changes, and a null drawerLayout is skipped.
        if (isShoppingCart) activity.drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }
}
