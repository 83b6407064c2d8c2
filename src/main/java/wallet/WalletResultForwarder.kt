/*
 * Passes each WalletRedirectInfo activity result straight to the host's handleDeepLink.
 */
package wallet

import androidx.activity.result.ActivityResultCallback

class WalletResultForwarder(private val host: WalletSdkController) :
    ActivityResultCallback<WalletRedirectInfo> {
    override fun onActivityResult(result: WalletRedirectInfo) {
        host.handleDeepLink(result)
    }
}
