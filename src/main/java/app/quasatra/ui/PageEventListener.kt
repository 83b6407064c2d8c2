package app.quasatra.ui

import com.torlanix.quasatra.QuasaTraActivity
import com.torlanix.navigationpage.NavigationPageFragment
import wallet.WalletLauncher
import wallet.WalletPage
import wallet.WalletPageListener

internal class PageEventListener(private val target: Any, private val kind: Int) : WalletPageListener {

    override fun onPageSelected(page: WalletPage) {
        // Kind 0 means the target is a QuasaTraActivity; any other kind casts the target to
        // NavigationPageFragment, so a mismatched pair fails with ClassCastException.
        when (kind) {
            0 -> WalletLauncher.WalletNavigator.launchFromDefault(
                (target as QuasaTraActivity).viewModelLazy.value,
                page
            )
            else -> {
                val fragment = target as NavigationPageFragment
                // A null wallet launcher on the fragment silently drops the page selection.
                fragment.walletLauncher?.let { launcher -> WalletLauncher.WalletNavigator.launchFromDefault(launcher, page) }
            }
        }
    }
}
