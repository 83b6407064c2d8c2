/*
 * Acts on a wallet SDK result according to its type string. Redirect opens the result URL through
 * the host, and DuplicatedLogin logs the user out and starts login again.
 */
package wallet

import android.content.Context
import app.wallet.ui.WalletResult
import services.ServiceLocator

class WalletResultHandler(private val host: WalletSdkController, private val context: Context) :
    (WalletResult) -> Unit {
    override fun invoke(result: WalletResult) {
        // Matching ignores case, and an unknown type gives null, which does nothing.
        when (WalletResultType.values().firstOrNull { it.name.equals(result.type, ignoreCase = true) }) {
            WalletResultType.Redirect -> host.openUrl(context, result.url)
            WalletResultType.DuplicatedLogin -> {
                (ServiceLocator.getInstance().loginManager()).apply {
                    logout()
                    startLogin(context)
                }
            }
            else -> Unit
        }
    }

}
