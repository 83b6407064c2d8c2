/*
 * Opens the wallet's stored-value page for the membership card whose code arrives in the
 * StoredValueWallet event.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
import com.payments91app.sdk.wallet.WalletIdType as WalletType
import wallet.WalletLauncher
import wallet.WalletPage

class CardManagerBindingHandler(
    private val activity: MemberCardManagerActivity,
) : (StoredValueWallet) -> Unit {
    override fun invoke(p1: StoredValueWallet) {
        (activity.viewModel as WalletLauncher).setLoadingListener(CardManagerPowerToggleHandler(activity))
        WalletLauncher.WalletNavigator.launchFromDefault(
            activity.viewModel as WalletLauncher,
            WalletPage.StoredValue(
                WalletType.MembershipCard,
                p1.cardCode
            )
        )
    }
}
