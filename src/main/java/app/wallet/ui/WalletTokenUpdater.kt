/*
 * A function object that forwards each token string it receives to the view model's updateToken.
 */
package app.wallet.ui

import com.payments91app.sdk.wallet.WalletActivityViewModel

class WalletTokenUpdater(
    private val receiver: WalletActivityViewModel,
) : (String) -> Unit {
    override fun invoke(token: String) {
        receiver.updateToken(token)
    }
}
