/*
 * Maps a result code through WalletResult.fromCode and navigates the owning fragment's activity to
 * that result.
 */
package app.wallet.ui

import com.payments91app.sdk.wallet.WalletResult
import com.payments91app.sdk.wallet.WalletResultFragment

class ResultCodeRunnable(
    private val owner: WalletResultFragment,
    private val resultCode: String,
) : Runnable {
    override fun run() {
        navigateToResult(owner.requireActivity(), WalletResult.fromCode(resultCode))
    }
}
