/*
 * Launches the URL with the host's picker launcher when the wallet feature flag is on, and
 * otherwise with its permission launcher.
 */
package wallet

import com.torlanix.base.config.AppConfig

class LaunchWalletLambda(private val host: WalletSdkController) :
    (String) -> Unit {
    override fun invoke(url: String) {
        if (AppConfig.getInstance().getAppSettings().getFeatureSettings().isWalletEnabled()) {
            host.pickerLauncher.launch(url)
        } else {
            host.permissionLauncher.launch(url)
        }
    }
}
