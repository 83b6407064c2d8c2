/*
 * Result callback that ignores every WalletResult, used when no listener is set.
 */
package wallet

import app.wallet.ui.WalletResult

object NoOpResultCallback : (WalletResult) -> Unit {
    override fun invoke(result: WalletResult) = Unit
}
