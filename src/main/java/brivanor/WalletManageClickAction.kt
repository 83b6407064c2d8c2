package brivanor

import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import wallet.WalletLauncher
import wallet.WalletPage

/** A tap on the wallet entry opens the wallet's member cards page. */
class WalletManageClickAction(private val fragment: BrivaNorFragmentV3) : () -> Unit {
    override fun invoke() {
        fragment.loginHelper?.let { WalletLauncher.WalletNavigator.launchFromDefault(it, WalletPage.MemberCards) }
    }
}
