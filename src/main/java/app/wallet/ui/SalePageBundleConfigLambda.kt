/*
 * When invoked, navigates in Replace mode, from the wallet screen's activity, to a
 * DeleteCreditCardFragment whose bundle sets the passcode destination to PayOffline.
 */
package app.wallet.ui

import androidx.core.os.bundleOf
import com.payments91app.sdk.wallet.DeleteCreditCardFragment
import com.payments91app.sdk.wallet.WalletScreen

class SalePageBundleConfigLambda(
    private val fragment: WalletScreen,
) : () -> Unit {

    override fun invoke() {
        Navigator.navigate(
            fragment.requireActivity(),
            DeleteCreditCardFragment(),
            bundleOf("passcode.destination" to "PayOffline"),
            NavigationMode.Replace,
        )
    }
}
