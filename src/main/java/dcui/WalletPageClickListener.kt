/*
 * When a page is chosen, hands that page and the web view's walletSdk value to WalletLauncher's
 * navigator.
 */
package dcui

import com.torlanix.web.nywebview.quasatra.LegacyDcWebView
import wallet.WalletLauncher
import wallet.WalletPage
import wallet.WalletPageListener

/** Opens the wallet page chosen in the design-cloud web page's bottom bar, through the page's wallet launcher. */
class WalletPageClickListener(private val activity: LegacyDcWebView) : WalletPageListener {
    override fun onPageSelected(page: WalletPage) {
        // walletSdk.value is read at each choice, not when the listener is built.
        WalletLauncher.WalletNavigator.launchFromDefault(activity.walletSdk.value, page)
    }
}
